/*
 * Binds CardPictureViewHolder's NineImageLayout field to the nine_image_layout id in the row view
 * and resets it to null on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.ninegridlayout.NineImageLayout;
import com.eltetor.module_card.R;

public class CardPictureViewHolder_ViewBinding implements Unbinder {
  private CardPictureViewHolder target;

  @UiThread
  public CardPictureViewHolder_ViewBinding(CardPictureViewHolder target, View source) {
    this.target = target;

    // Throws if nine_image_layout is absent from source or is not a NineImageLayout.
    target.mNineGridLayout = Utils.findRequiredViewAsType(source, R.id.nine_image_layout, "field 'mNineGridLayout'", NineImageLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardPictureViewHolder target = this.target;
    // After the first unbind target is null, so any second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNineGridLayout = null;
  }
}
