/*
 * Binds AddBankActivity's view fields to views in its layout by id and clears them again on
 * unbind. The base binding runs first, so the inherited fields are set before these are.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.BankCardView;
import com.eltetor.module_card.module_card.widgets.colorpicker.ColorPickerView;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

public class AddBankActivity_ViewBinding extends BaseAddActivity_ViewBinding {
    private AddBankActivity target;

    @UiThread
    public AddBankActivity_ViewBinding(AddBankActivity target) {
        // Without an explicit root view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup finds the view by id and casts it to the field type, and it fails when the
        // view is missing or of another type.
        target.mBankView = Utils.findRequiredViewAsType(source, R.id.credit_card_view, "field 'mBankView'", BankCardView.class);
        target.mColorPickerView = Utils.findRequiredViewAsType(source, R.id.color_picker_view, "field 'mColorPickerView'", ColorPickerView.class);
        target.mBankCardEt = Utils.findRequiredViewAsType(source, R.id.bank_card_et, "field 'mBankCardEt'", ContentWithSpaceEditText.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        target.mEtBankType = Utils.findRequiredViewAsType(source, R.id.et_bank_type, "field 'mEtBankType'", EditText.class);
        target.mEtHolderName = Utils.findRequiredViewAsType(source, R.id.et_bank_holder_name, "field 'mEtHolderName'", EditText.class);
        target.mEtOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank_name, "field 'mEtOpenBank'", EditText.class);
    }

    @Override
    public void unbind() {
        AddBankActivity target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what saveData's null checks guard against.
        target.mBankView = null;
        target.mColorPickerView = null;
        target.mBankCardEt = null;
        target.mEtBankName = null;
        target.mEtBankType = null;
        target.mEtHolderName = null;
        target.mEtOpenBank = null;

        super.unbind();
    }
}
