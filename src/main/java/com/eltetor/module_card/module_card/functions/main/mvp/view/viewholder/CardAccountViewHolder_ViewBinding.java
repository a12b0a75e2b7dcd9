/*
 * Connects CardAccountViewHolder's annotated view field to the inflated layout. The constructor
 * finds the view with the account_view id as an AccountView and stores it in the holder. unbind
 * clears that field and the link to the holder, and a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.AccountView;

public class CardAccountViewHolder_ViewBinding implements Unbinder {
  private CardAccountViewHolder target;

  @UiThread
  public CardAccountViewHolder_ViewBinding(CardAccountViewHolder target, View source) {
    this.target = target;

    // Fails if the layout has no account_view, or if that view is not an AccountView. The quoted
    // field name is used to identify the field in the failure.
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'mAccountView'", AccountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAccountViewHolder target = this.target;
    // The target is set to null below, so this check makes a second unbind fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountView = null;
  }
}
