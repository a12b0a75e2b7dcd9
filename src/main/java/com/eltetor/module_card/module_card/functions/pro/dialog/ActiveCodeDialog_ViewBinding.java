/*
 * Attaches a click listener to the dialog's close icon that calls onCloseClick, and keeps the
 * target and the icon so that unbind can detach the listener later.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ActiveCodeDialog_ViewBinding implements Unbinder {
    private ActiveCodeDialog target;

    private View ivClose;

    @UiThread
    public ActiveCodeDialog_ViewBinding(final ActiveCodeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the source view has no child with this id, so the dialog
        // layout must contain the close icon.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        ivClose = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous one has
        // been handled, so rapid taps do not call onCloseClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing the target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivClose.setOnClickListener(null);
        ivClose = null;
    }
}
