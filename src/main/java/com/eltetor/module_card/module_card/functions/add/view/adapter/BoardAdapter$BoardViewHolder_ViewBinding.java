/*
 * Fills BoardViewHolder's name text and check image from the item view given as source, and clears
 * both on unbind.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class BoardAdapter$BoardViewHolder_ViewBinding implements Unbinder {
  private BoardAdapter.BoardViewHolder target;

  @UiThread
  public BoardAdapter$BoardViewHolder_ViewBinding(BoardAdapter.BoardViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvName'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardAdapter.BoardViewHolder target = this.target;
    // unbind may run only once; a second call throws IllegalStateException because the first set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvCheck = null;
  }
}
