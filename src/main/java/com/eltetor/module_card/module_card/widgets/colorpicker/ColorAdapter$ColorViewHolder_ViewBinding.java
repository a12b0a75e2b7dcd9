/*
 * Binds the two child views of a color picker row to the holder's fields and clears them again.
 * The constructor fills the fields from the row view, and unbind nulls them; after that the holder
 * must not touch them.
 */
package com.eltetor.module_card.module_card.widgets.colorpicker;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.CircleImageView;
import com.eltetor.module_card.R;

public class ColorAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ColorViewHolder target;

  @UiThread
  public ColorAdapter$ColorViewHolder_ViewBinding(ColorAdapter.ColorViewHolder target,
      View source) {
    this.target = target;

    // A view that is missing under civ_color or iv_check, or has the wrong type, makes this lookup
    // fail at bind time instead of leaving a null field.
    target.mColorCiv = Utils.findRequiredViewAsType(source, R.id.civ_color, "field 'mColorCiv'", CircleImageView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorAdapter.ColorViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorCiv = null;
    target.mIvCheck = null;
  }
}
