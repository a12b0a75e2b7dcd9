/*
 * Binds the three views of a CustomAdapter.NormalViewHolder: the constructor looks up each one by
 * id in the item view and assigns it into the holder's fields, and unbind clears those fields
 * along with the stored target.
 */
package com.eltetor.module_card.module_card.functions.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class CustomAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private CustomAdapter.NormalViewHolder target;

  @UiThread
  public CustomAdapter$NormalViewHolder_ViewBinding(CustomAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAdapter.NormalViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvName = null;
    target.mIvAction = null;
  }
}
