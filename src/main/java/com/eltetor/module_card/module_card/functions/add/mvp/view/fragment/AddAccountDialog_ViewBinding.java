/*
 * Links AddAccountDialog to its layout in the way ButterKnife bindings work. The constructor finds
 * each required view by id and assigns it to the dialog's fields. It also routes the confirm and
 * cancel views to the dialog's click methods through debouncing listeners. unbind undoes all of
 * this and may be called only once.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddAccountDialog_ViewBinding implements Unbinder {
    private AddAccountDialog target;

    /**
     * Kept so unbind can remove their click listeners.
     */
    private View viewConfirm;
    private View viewCancel;

    @UiThread
    public AddAccountDialog_ViewBinding(final AddAccountDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and
        // its error message names the field.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_cloud, "field 'mSwitch'", Switch.class);
        viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
        // one burst of taps runs onConfirmClick once.
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    /**
     * Clearing target first makes a second call throw instead of running twice. The views then
     * lose their listeners, so they no longer call into the dialog.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddAccountDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtAccount = null;
        target.mEtPwd = null;
        target.mSwitch = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
