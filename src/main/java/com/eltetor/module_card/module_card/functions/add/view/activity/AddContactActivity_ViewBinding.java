/*
 * Connects AddContactActivity to its layout: the constructor looks up the five input fields and
 * the add-from-contacts view by id, assigns the fields to the activity, and routes clicks on that
 * view to onAddFromContactsClick through a listener that ignores rapid repeats. unbind() reverses
 * this and may run only once.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddContactActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddContactActivity target;

  private View viewAddFromContacts;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    // The parent binds the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not an EditText; the
    // quoted text names the field in that error.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_from_contact, "method 'onAddFromContactsClick'");
    viewAddFromContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFromContactsClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    // A second unbind throws rather than failing later on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtEmail = null;
    target.mEtAddress = null;
    target.mEtRemark = null;

    // Removing the listener drops its reference to the activity.
    viewAddFromContacts.setOnClickListener(null);
    viewAddFromContacts = null;

    super.unbind();
  }
}
