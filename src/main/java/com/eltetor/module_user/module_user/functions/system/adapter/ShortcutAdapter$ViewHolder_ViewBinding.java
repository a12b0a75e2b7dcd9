/*
 * Binds a ShortcutAdapter.ViewHolder to its item view by looking up the icon, name and check views
 * by id into the holder's fields. unbind clears all three fields and the target, so the holder no
 * longer points at those views.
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

public class ShortcutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortcutAdapter.ViewHolder target;

  @UiThread
  public ShortcutAdapter$ViewHolder_ViewBinding(ShortcutAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup fails when its id is missing from source or the view is of another class.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvName = null;
    target.mIvCheck = null;
  }
}
