/*
 * Connects NewContactDialog's six text inputs, its switch and its save button to the dialog's
 * fields, and routes save taps to onSaveClick. Each view is a required lookup by id. unbind clears
 * all eight fields and detaches the save listener, and it may run only once.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class NewContactDialog_ViewBinding implements Unbinder {
  private NewContactDialog target;

  private View tvSaveView;

  @UiThread
  public NewContactDialog_ViewBinding(final NewContactDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted field name, so a layout change that drops an input fails
    // at bind time rather than later in onSaveClick.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mEtOther'", EditText.class);
    target.mSwitchAddToContacts = Utils.findRequiredViewAsType(source, R.id.switch_add_to_contacts, "field 'mSwitchAddToContacts'", Switch.class);
    // The save button is both a field and a click target, so it is looked up once and then cast,
    // keeping one view for both uses.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    // Debouncing drops quick repeat taps, which keeps one burst of taps from starting several
    // permission requests or contact writes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewContactDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtEmail = null;
    target.mEtCompany = null;
    target.mEtAddress = null;
    target.mEtOther = null;
    target.mSwitchAddToContacts = null;
    target.mTvSave = null;

    // Clearing the listener drops the anonymous class's reference to the dialog.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
