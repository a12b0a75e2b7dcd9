/*
 * Connects the two share rows in a ShareDialog's view to the dialog's click handlers, and removes
 * those connections on unbind.
 */
package com.eltetor.module_card.module_card.functions.tool.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    private View view7f0c01c2;
    private View view7f0c01c3;

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if ll_share_image is missing from source, naming
        // onShareImageClick in its message. The view is kept so that unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_share_image, "method 'onShareImageClick'");
        view7f0c01c2 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to the
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShareImageClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_text, "method 'onShareTextClick'");
        view7f0c01c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShareTextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because the first one set target to null. Clearing the listeners
        // and fields releases the dialog and its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0c01c2.setOnClickListener(null);
        view7f0c01c2 = null;
        view7f0c01c3.setOnClickListener(null);
        view7f0c01c3 = null;
    }
}
