/*
 * Fills PenSettingsView's two RecyclerView fields by required id lookup and clears them again on
 * unbind. It attaches no click listeners, and the one-argument constructor searches the view
 * itself.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class PenSettingsView_ViewBinding implements Unbinder {
  private PenSettingsView target;

  @UiThread
  public PenSettingsView_ViewBinding(PenSettingsView target) {
    this(target, target);
  }

  @UiThread
  public PenSettingsView_ViewBinding(PenSettingsView target, View source) {
    this.target = target;

    target.mRvPenColor = Utils.findRequiredViewAsType(source, R.id.rv_pen_color, "field 'mRvPenColor'", RecyclerView.class);
    target.mRvPenSize = Utils.findRequiredViewAsType(source, R.id.rv_pen_size, "field 'mRvPenSize'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenSettingsView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPenColor = null;
    target.mRvPenSize = null;
  }
}
