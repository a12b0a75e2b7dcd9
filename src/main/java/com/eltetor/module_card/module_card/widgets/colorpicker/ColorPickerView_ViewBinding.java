/*
 * Fills ColorPickerView's RecyclerView field from the view tree by id and clears it in unbind. A
 * missing or wrongly typed view makes the lookup fail at bind time, and a second unbind throws.
 */
package com.eltetor.module_card.module_card.widgets.colorpicker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ColorPickerView_ViewBinding implements Unbinder {
  private ColorPickerView target;

  @UiThread
  public ColorPickerView_ViewBinding(ColorPickerView target) {
    // With one argument, the picker itself is the root that is searched for the child view.
    this(target, target);
  }

  @UiThread
  public ColorPickerView_ViewBinding(ColorPickerView target, View source) {
    this.target = target;

    target.mColorRv = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'mColorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorPickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorRv = null;
  }
}
