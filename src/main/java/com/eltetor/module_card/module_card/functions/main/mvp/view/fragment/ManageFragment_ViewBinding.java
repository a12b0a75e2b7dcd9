/*
 * Wires ManageFragment's views and click handlers from an inflated layout, and undoes that wiring
 * in unbind. The constructor looks up each required view by id and stores it in the target's
 * fields. It gives each of the three tabs and the search icon a debounced listener that calls the
 * matching fragment method. The four view fields keep those clickable views so unbind can detach
 * their listeners after the fragment's own references are nulled.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.NavigationViewPager;
import com.eltetor.module_card.R;

public class ManageFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ManageFragment target;

    private View view2131493659;
    private View view2131493705;
    private View view2131493724;
    private View view2131493262;

    @UiThread
    public ManageFragment_ViewBinding(final ManageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names when the layout lacks this
        // id, so a renamed id surfaces at binding time rather than at first use.
        view = Utils.findRequiredView(source, R.id.tv_board,
                "field 'mTvBoard' and method 'onBoardClick'");
        target.mTvBoard = Utils.castView(view, R.id.tv_board, "field 'mTvBoard'", TextView.class);
        view2131493659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBoardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label,
                "field 'mTvLabel' and method 'onLabelClick'");
        target.mTvLabel = Utils.castView(view, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        view2131493705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLabelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quadrant,
                "field 'mTvQuadrant' and method 'onQuadrantClick'");
        target.mTvQuadrant = Utils.castView(view, R.id.tv_quadrant, "field 'mTvQuadrant'", TextView.class);
        view2131493724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuadrantClick();
            }
        });
        // The pager and the new button get no listener here: the fragment attaches its page
        // listener in initData and the new-button listener in setTabStatus.
        target.mNavigationViewPager = Utils.findRequiredViewAsType(source, R.id.navigation_vp, "field 'mNavigationViewPager'", NavigationViewPager.class);
        target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
        view2131493262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageFragment target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBoard = null;
        target.mTvLabel = null;
        target.mTvQuadrant = null;
        target.mNavigationViewPager = null;
        target.mIvNew = null;

        // Removing each listener drops the anonymous class that captures target, so the views stop
        // referencing the fragment; the field is then nulled so this object holds no view either.
        view2131493659.setOnClickListener(null);
        view2131493659 = null;
        view2131493705.setOnClickListener(null);
        view2131493705 = null;
        view2131493724.setOnClickListener(null);
        view2131493724 = null;
        view2131493262.setOnClickListener(null);
        view2131493262 = null;
    }
}
