/*
 * Finds BindDeviceDialog's RecyclerView and attaches a debouncing click listener that routes
 * iv_close taps to onCloseClick. unbind clears the field and the listener. mRvList is filled here,
 * and initView dereferences it, so this binding must happen before initView runs.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class BindDeviceDialog_ViewBinding implements Unbinder {
    private BindDeviceDialog target;

    private View view2131493239;

    @UiThread
    public BindDeviceDialog_ViewBinding(final BindDeviceDialog target, View source) {
        this.target = target;

        View view;
        // Throws if rv_list is missing or is not a RecyclerView, rather than leaving mRvList null.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        view2131493239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the dialog reachable while its fields are cleared after this.target
        // is nulled.
        BindDeviceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field means later use of mRvList on the dialog fails with a null reference
        // instead of touching a detached view.
        target.mRvList = null;

        // Removing the listener drops its captured reference to the dialog.
        view2131493239.setOnClickListener(null);
        view2131493239 = null;
    }
}
