/*
 * Wires a CategorySettingAdapter.ViewHolder to its item view. The constructor looks up the icon,
 * name and check views by id and stores them in the holder's fields. unbind clears those fields
 * and its own target reference.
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

public class CategorySettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategorySettingAdapter.ViewHolder target;

  @UiThread
  public CategorySettingAdapter$ViewHolder_ViewBinding(CategorySettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when its id is absent from source or the view found is of another class.
    // The quoted text names the field in that error.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySettingAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so a binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvName = null;
    target.mIvCheck = null;
  }
}
