/*
 * Connects MineFragment's layout to its fields and click handler, and releases both in unbind. The
 * constructor resolves three views into fields and attaches a debounced listener to nine views.
 * Each listener passes the clicked view to onSettingsClick, so the fragment can branch on its id.
 * Every listened view is also kept in its own field, which unbind uses to detach the listeners
 * after clearing the target's references.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    private MineFragment target;

    /**
     * One field per clickable view, kept only so that unbind can remove that view's listener.
     */
    private View view2131493449;
    private View view2131493756;
    private View view2131493737;
    private View view2131493752;
    private View view2131493653;
    private View view2131493702;
    private View view2131493639;
    private View view2131493306;
    private View view2131493683;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // rl_pay is both a field and a click source, so it is found once, cast for the field, then
        // given a listener. A missing id throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.rl_pay, "field 'mRlPay' and method 'onSettingsClick'");
        target.mRlPay = Utils.castView(view, R.id.rl_pay, "field 'mRlPay'", RelativeLayout.class);
        view2131493449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 rather than binding a fixed action is what lets one handler serve
                // every entry through its id checks.
                target.onSettingsClick(p0);
            }
        });
        // tv_pro_feature is only displayed, so it is bound by type with no listener.
        target.mTvProFeature = Utils.findRequiredViewAsType(source, R.id.tv_pro_feature, "field 'mTvProFeature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'mTvUnlock' and method 'onSettingsClick'");
        target.mTvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
        view2131493756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });
        // The remaining seven views are not stored in fragment fields; they are looked up only to
        // attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onSettingsClick'");
        view2131493737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trash, "method 'onSettingsClick'");
        view2131493752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backup, "method 'onSettingsClick'");
        view2131493653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onSettingsClick'");
        view2131493702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onSettingsClick'");
        view2131493639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_night_mode, "method 'onSettingsClick'");
        view2131493306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom, "method 'onSettingsClick'");
        view2131493683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Throws on a repeated unbind instead of calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears only the three fragment fields this class set; the fragment's other state is
        // untouched.
        target.mRlPay = null;
        target.mTvProFeature = null;
        target.mTvUnlock = null;

        // Detaching each listener frees the captured target from the view, then the field is
        // nulled so this object holds no view either.
        view2131493449.setOnClickListener(null);
        view2131493449 = null;
        view2131493756.setOnClickListener(null);
        view2131493756 = null;
        view2131493737.setOnClickListener(null);
        view2131493737 = null;
        view2131493752.setOnClickListener(null);
        view2131493752 = null;
        view2131493653.setOnClickListener(null);
        view2131493653 = null;
        view2131493702.setOnClickListener(null);
        view2131493702 = null;
        view2131493639.setOnClickListener(null);
        view2131493639 = null;
        view2131493306.setOnClickListener(null);
        view2131493306 = null;
        view2131493683.setOnClickListener(null);
        view2131493683 = null;
    }
}
