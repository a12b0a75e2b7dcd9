/*
 * Finds PayDialog's two price TextViews and its code EditText, and routes taps on fl_alipay,
 * fl_wechat and tv_active to the matching handlers through debouncing listeners. unbind clears all
 * three fields and all three listeners. Each required view must be present in source, or
 * construction throws.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View view2131493156;
    private View view2131493180;
    private View view2131493642;

    @UiThread
    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        View view;
        // These assignments fill the fields initView reads. Each call also checks that the found
        // view has the expected class.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
        target.mEtActiveCode = Utils.findRequiredViewAsType(source, R.id.et_active_code, "field 'mEtActiveCode'", EditText.class);
        // Each clickable view is kept in its own field so unbind can detach exactly the listener
        // it added.
        view = Utils.findRequiredView(source, R.id.fl_alipay, "method 'onAlipayClick'");
        view2131493156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through, and PayDialog forwards it to its
                // OnPayClickListener.
                target.onAlipayClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_wechat, "method 'onWechatClick'");
        view2131493180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatClick(p0);
            }
        });
        // tv_active leads to the code check in onActiveClick, not straight to the listener.
        view = Utils.findRequiredView(source, R.id.tv_active, "method 'onActiveClick'");
        view2131493642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActiveClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the dialog's fields be cleared after this.target is nulled; a second
        // unbind throws here.
        PayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog's view fields are null, so any later tap handler or initView call
        // would hit a null reference.
        target.mTvPrice = null;
        target.mTvOriginalPrice = null;
        target.mEtActiveCode = null;

        // Detaching each listener drops its captured reference to the dialog.
        view2131493156.setOnClickListener(null);
        view2131493156 = null;
        view2131493180.setOnClickListener(null);
        view2131493180 = null;
        view2131493642.setOnClickListener(null);
        view2131493642 = null;
    }
}
