/*
 * Binds CardContactViewHolder's ContactView field to the view with id contact_view inside the row,
 * and clears it again on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.ContactView;

public class CardContactViewHolder_ViewBinding implements Unbinder {
  private CardContactViewHolder target;

  @UiThread
  public CardContactViewHolder_ViewBinding(CardContactViewHolder target, View source) {
    this.target = target;

    // Throws if contact_view is missing from source or is not a ContactView.
    target.mContactView = Utils.findRequiredViewAsType(source, R.id.contact_view, "field 'mContactView'", ContactView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardContactViewHolder target = this.target;
    // Only the first unbind finds a target; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactView = null;
  }
}
