/*
 * Binds NewContactDialog to its layout for ButterKnife: the constructor looks up six text fields,
 * the switch and the save button and routes save clicks to onSaveClick, and unbind clears them all
 * once.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class NewContactDialog_ViewBinding implements Unbinder {
  private NewContactDialog target;

  private View view2131493354;

  @UiThread
  public NewContactDialog_ViewBinding(final NewContactDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the inflated layout or has another type, so the
    // layout must contain every one of these ids.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mEtOther'", EditText.class);
    target.mSwitchAddToContacts = Utils.findRequiredViewAsType(source, R.id.switch_add_to_contacts, "field 'mSwitchAddToContacts'", Switch.class);
    // The save button is bound both as a field and as a click source, and the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClick'");
    // castView checks that the found view is a TextView before it is stored in mTvSave.
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view2131493354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded, so onSaveClick can pass the real button on to its
        // listener.
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewContactDialog target = this.target;
    // Unbinding twice throws rather than repeating the cleanup.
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

    // Removing the listener drops the button's reference to the dialog captured by the anonymous
    // class.
    view2131493354.setOnClickListener(null);
    view2131493354 = null;
  }
}
