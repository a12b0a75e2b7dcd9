package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

/**
 * Binds mTvTitle to tv_title. A missing view or a non-TextView throws when the holder is bound.
 */
public class CardTextViewHolder_ViewBinding implements Unbinder {
  private CardTextViewHolder target;

  @UiThread
  public CardTextViewHolder_ViewBinding(CardTextViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
