/*
 * Binds the dialog's send-email text view to its field from the given root view, and clears the
 * field again on unbind.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ContactUsDialog_ViewBinding implements Unbinder {

  private ContactUsDialog target;

  public ContactUsDialog_ViewBinding(ContactUsDialog target, View source) {
    this.target = target;

    target.mTvSendEmail = Utils.findRequiredViewAsType(source, R.id.tv_send_email, "field 'mTvSendEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsDialog target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSendEmail = null;
  }
}
