/*
 * Binds TimeWidgetConfigureActivity's RecyclerView field to the rv_list_time view. It searches a
 * given source view, or the window's decor view by default. unbind clears the field, and a second
 * unbind throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class TimeWidgetConfigureActivity_ViewBinding implements Unbinder {
  private TimeWidgetConfigureActivity target;

  @UiThread
  public TimeWidgetConfigureActivity_ViewBinding(TimeWidgetConfigureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeWidgetConfigureActivity_ViewBinding(TimeWidgetConfigureActivity target, View source) {
    this.target = target;

    // Fails at bind time if rv_list_time is absent or of the wrong type, naming field 'mListRv' in
    // the error.
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list_time, "field 'mListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeWidgetConfigureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
  }
}
