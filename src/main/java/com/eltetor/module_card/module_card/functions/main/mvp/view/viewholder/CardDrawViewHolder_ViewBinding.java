/*
 * Binds CardDrawViewHolder's ImageViewWithPreview field to the iv_preview id in the row view and
 * sets it back to null on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.ImageViewWithPreview;
import com.eltetor.module_card.R;

public class CardDrawViewHolder_ViewBinding implements Unbinder {
  private CardDrawViewHolder target;

  @UiThread
  public CardDrawViewHolder_ViewBinding(CardDrawViewHolder target, View source) {
    this.target = target;

    // Throws if iv_preview is absent from source or is not an ImageViewWithPreview.
    target.mImageViewWithPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'mImageViewWithPreview'", ImageViewWithPreview.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardDrawViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewWithPreview = null;
  }
}
