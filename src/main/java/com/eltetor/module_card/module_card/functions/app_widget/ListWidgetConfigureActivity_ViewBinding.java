/*
 * Connects ListWidgetConfigureActivity's six layout fields and its "all" button. The constructor
 * finds each view by id and assigns it to the activity, then attaches a click listener that calls
 * onAllClick and keeps that view. unbind nulls all six fields and removes the listener, and it may
 * run only once.
 */
package com.eltetor.module_card.module_card.functions.app_widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ListWidgetConfigureActivity_ViewBinding implements Unbinder {
    private ListWidgetConfigureActivity target;

    private View view2131493649;

    @UiThread
    public ListWidgetConfigureActivity_ViewBinding(ListWidgetConfigureActivity target) {
        // The one-argument form searches the whole window, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListWidgetConfigureActivity_ViewBinding(final ListWidgetConfigureActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails right away with an exception quoting its field description if the id
        // is missing or the view has another type. This way a layout change shows up at bind time.
        target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
        target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
        target.mLlQuadrant = Utils.findRequiredViewAsType(source, R.id.ll_quadrant, "field 'mLlQuadrant'", LinearLayout.class);
        target.mRvQuadrant = Utils.findRequiredViewAsType(source, R.id.rv_quadrant, "field 'mRvQuadrant'", RecyclerView.class);
        target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
        target.mTagFlowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout_label, "field 'mTagFlowLayoutLabel'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onAllClick'");
        view2131493649 = view;
        // The debouncing listener drops taps that arrive before the first has been handled, so a
        // quick double tap does not run onAllClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListWidgetConfigureActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlType = null;
        target.mRvType = null;
        target.mLlQuadrant = null;
        target.mRvQuadrant = null;
        target.mLlLabel = null;
        target.mTagFlowLayoutLabel = null;

        view2131493649.setOnClickListener(null);
        view2131493649 = null;
    }
}
