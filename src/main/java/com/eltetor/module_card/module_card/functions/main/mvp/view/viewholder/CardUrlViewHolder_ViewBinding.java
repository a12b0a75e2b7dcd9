/*
 * Binds CardUrlViewHolder's LinkView field to the link_view id in the row view and resets it to
 * null on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.LinkView;

public class CardUrlViewHolder_ViewBinding implements Unbinder {
  private CardUrlViewHolder target;

  @UiThread
  public CardUrlViewHolder_ViewBinding(CardUrlViewHolder target, View source) {
    this.target = target;

    // Throws if link_view is missing from source or is not a LinkView.
    target.mLinkView = Utils.findRequiredViewAsType(source, R.id.link_view, "field 'mLinkView'", LinkView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardUrlViewHolder target = this.target;
    // The first unbind nulls target, so any second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkView = null;
  }
}
