/*
 * Binds CardEmojiViewHolder's emoji ImageView and time TextView to the iv_emoji and tv_time ids in
 * the row, and clears both on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class CardEmojiViewHolder_ViewBinding implements Unbinder {
  private CardEmojiViewHolder target;

  @UiThread
  public CardEmojiViewHolder_ViewBinding(CardEmojiViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the expected
    // class.
    target.mIvEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'mIvEmoji'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardEmojiViewHolder target = this.target;
    // Only one unbind is allowed; once target is null, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmoji = null;
    target.mTvTime = null;
  }
}
