/*
 * Binds PomodoroDataActivity's single list field to the rv_list view, searching the window's decor
 * view by default, and clears that field on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.module_card.R;

public class PomodoroDataActivity_ViewBinding implements Unbinder {
  private PomodoroDataActivity target;

  @UiThread
  public PomodoroDataActivity_ViewBinding(PomodoroDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PomodoroDataActivity_ViewBinding(PomodoroDataActivity target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not an EmptyRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PomodoroDataActivity target = this.target;
    // Unbinding twice throws, because target is already null on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
