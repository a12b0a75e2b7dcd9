/*
 * Binds PenSettingsView's two RecyclerViews for ButterKnife and clears them again on unbind.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class PenSettingsView_ViewBinding implements Unbinder {
  private PenSettingsView target;

  @UiThread
  public PenSettingsView_ViewBinding(PenSettingsView target) {
    // The view is its own layout root, so it is both the target and the source searched for ids.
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPenColor = null;
    target.mRvPenSize = null;
  }
}
