/*
 * Connects a LongClickAddAdapter.LongClickViewHolder to its row view. The constructor finds the
 * name text and the image by id and assigns them to the holder. unbind nulls both fields and drops
 * the holder reference.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class LongClickAddAdapter$LongClickViewHolder_ViewBinding implements Unbinder {
  private LongClickAddAdapter.LongClickViewHolder target;

  @UiThread
  public LongClickAddAdapter$LongClickViewHolder_ViewBinding(
      LongClickAddAdapter.LongClickViewHolder target, View source) {
    this.target = target;

    // Either lookup fails if its id is missing from source or the view there has a different
    // class.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongClickAddAdapter.LongClickViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvImage = null;
  }
}
