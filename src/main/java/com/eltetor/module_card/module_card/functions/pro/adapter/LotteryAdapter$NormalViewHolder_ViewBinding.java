/*
 * Binds the four text views of a normal lottery row holder by looking up required views in the
 * row's layout and storing them in the holder's fields. unbind later sets each field back to null.
 * The constructor must run first, and unbind may be called only once.
 */
package com.eltetor.module_card.module_card.functions.pro.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class LotteryAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private LotteryAdapter.NormalViewHolder target;

  @UiThread
  public LotteryAdapter$NormalViewHolder_ViewBinding(LotteryAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
    target.mTvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'mTvList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryAdapter.NormalViewHolder target = this.target;
    // A repeated unbind sees the stored holder already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvGift = null;
    target.mTvList = null;
  }
}
