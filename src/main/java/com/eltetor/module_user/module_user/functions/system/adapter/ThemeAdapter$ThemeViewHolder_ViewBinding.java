/*
 * Wires a theme row's three child views into the holder's fields by resource id, and clears them
 * again on unbind. The constructor fails at once if any required view is missing or has the wrong
 * type.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.CircleImageView;
import com.eltetor.module_user.R;

public class ThemeAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.ThemeViewHolder target;

  @UiThread
  public ThemeAdapter$ThemeViewHolder_ViewBinding(ThemeAdapter.ThemeViewHolder target, View source
      ) {
    this.target = target;
    target.mColorCiv = Utils.findRequiredViewAsType(source, R.id.civ_color, "field 'mColorCiv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_color_name, "field 'mNameTv'", TextView.class);
    target.mUseTv = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mUseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeAdapter.ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mColorCiv = null;
    target.mNameTv = null;
    target.mUseTv = null;
  }
}
