/*
 * Finds the tips card's two ImageViews and two TextViews by id, checks their types and stores them
 * in the holder's fields. unbind nulls those fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class CardTipsViewHolder_ViewBinding implements Unbinder {
  private CardTipsViewHolder target;

  public CardTipsViewHolder_ViewBinding(CardTipsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has a different
    // type.
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.card_bg_iv, "field 'mBgIv'", ImageView.class);
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.iv_tips_image, "field 'mImageIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text_content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CardTipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of silently
    // re-nulling fields.
    this.target = null;

    target.mBgIv = null;
    target.mImageIv = null;
    target.titleTv = null;
    target.contentTv = null;
  }
}
