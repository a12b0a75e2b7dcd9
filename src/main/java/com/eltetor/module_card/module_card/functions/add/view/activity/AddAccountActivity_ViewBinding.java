/*
 * Binds AddAccountActivity's three EditText fields to the views with the matching ids, after the
 * base binding has bound its own fields. The one-argument constructor searches the window's decor
 * view. unbind clears these fields and then the base ones, and throws if the binding was already
 * cleared.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddAccountActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddAccountActivity target;

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the view is missing or of
    // another type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtAccount = null;
    target.mEtPwd = null;

    super.unbind();
  }
}
