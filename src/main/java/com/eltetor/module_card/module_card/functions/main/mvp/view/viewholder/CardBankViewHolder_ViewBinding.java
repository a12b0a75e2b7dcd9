/*
 * Connects a CardBankViewHolder to its inflated row view. The constructor looks up the
 * BankCardView and the root LinearLayout by id and stores them in the holder's fields, and unbind
 * sets those fields back to null.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.BankCardView;

public class CardBankViewHolder_ViewBinding implements Unbinder {
  private CardBankViewHolder target;

  @UiThread
  public CardBankViewHolder_ViewBinding(CardBankViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view has another type, so a
    // layout without both ids fails here.
    target.mBankCardView = Utils.findRequiredViewAsType(source, R.id.bank_mini_view, "field 'mBankCardView'", BankCardView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardBankViewHolder target = this.target;
    // Clearing target on the first call makes any second unbind fail loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankCardView = null;
    target.mLlRoot = null;
  }
}
