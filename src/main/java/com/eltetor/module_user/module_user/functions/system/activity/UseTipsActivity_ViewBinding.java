/*
 * Binds UseTipsActivity's five view fields (three switches, two labels) and four click targets by
 * id, and releases them in unbind. The one-argument constructor searches the window decor view, so
 * the content view must be set first. The field views are stored on the activity, while the
 * clickable views are kept here because unbind needs them to clear their listeners.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class UseTipsActivity_ViewBinding implements Unbinder {
    private UseTipsActivity target;

    private View flCustomSplashTextView;
    private View tvAddCardTipsView;
    private View flLongClickAddView;
    private View flNightModeView;

    @UiThread
    public UseTipsActivity_ViewBinding(UseTipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseTipsActivity_ViewBinding(final UseTipsActivity target,
                                       View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type. The
        // quoted text names the field in that message.
        target.mInnerBrowserSwitch = Utils.findRequiredViewAsType(source,
                R.id.switch_inner_browser,
                "field 'mInnerBrowserSwitch'", Switch.class);
        target.mTvNightModeTime =
                Utils.findRequiredViewAsType(source, R.id.tv_night_mode_time,
                        "field 'mTvNightModeTime'", TextView.class);
        target.mSwitchAutoNight =
                Utils.findRequiredViewAsType(source, R.id.switch_auto_night,
                "field 'mSwitchAutoNight'", Switch.class);
        target.mSwitchSplash =
                Utils.findRequiredViewAsType(source, R.id.switch_splash,
                        "field 'mSwitchSplash'", Switch.class);
        target.mTvLongClickAdd =
                Utils.findRequiredViewAsType(source, R.id.tv_long_click_add,
                        "field 'mTvLongClickAdd'", TextView.class);

        // view is reused for each click target, and each view is copied into its own field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.fl_custom_splash_text,
                "method 'onCustomSplashTextClick'");
        flCustomSplashTextView = view;
        // DebouncingOnClickListener guards against repeated clicks arriving together, so a quick
        // double tap does not start the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCustomSplashTextClick();
            }
        });
        view =
                Utils.findRequiredView(source, R.id.tv_add_card_tips,
                        "method 'onAddCardTipsClick'");
        tvAddCardTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCardTipsClick();
            }
        });
        view =
                Utils.findRequiredView(source, R.id.fl_long_click_add,
                        "method 'onLongClickAdd'");
        flLongClickAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLongClickAdd();
            }
        });
        view =
                Utils.findRequiredView(source, R.id.fl_night_mode,
                        "method 'onNightModeClick'");
        flNightModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNightModeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UseTipsActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings " +
                "already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's view references. Removing the listeners below
        // stops the views from holding the activity through the anonymous listener classes, which
        // capture target.
        target.mInnerBrowserSwitch = null;
        target.mTvNightModeTime = null;
        target.mSwitchAutoNight = null;
        target.mSwitchSplash = null;
        target.mTvLongClickAdd = null;

        flCustomSplashTextView.setOnClickListener(null);
        flCustomSplashTextView = null;
        tvAddCardTipsView.setOnClickListener(null);
        tvAddCardTipsView = null;
        flLongClickAddView.setOnClickListener(null);
        flLongClickAddView = null;
        flNightModeView.setOnClickListener(null);
        flNightModeView = null;
    }
}
