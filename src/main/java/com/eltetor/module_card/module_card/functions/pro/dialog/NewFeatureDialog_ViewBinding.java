/*
 * Attaches a debouncing click listener to NewFeatureDialog's iv_close view that calls onBackClick,
 * and removes it in unbind. The constructor needs the dialog's inflated view as source, and unbind
 * may run only once.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class NewFeatureDialog_ViewBinding implements Unbinder {
    private NewFeatureDialog target;

    private View view2131493239;

    @UiThread
    public NewFeatureDialog_ViewBinding(final NewFeatureDialog target, View source) {
        this.target = target;

        View view;
        // Throws if iv_close is absent; the description names onBackClick for that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackClick'");
        view2131493239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // After the first unbind target is null, so calling again throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listener drops its captured reference to the dialog.
        view2131493239.setOnClickListener(null);
        view2131493239 = null;
    }
}
