/*
 * Binds and clears the activity's RecyclerView field: the constructors find rv_list_time in the
 * given root view, which is the window's decor view by default, and assign it, and unbind nulls it
 * once.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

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
  public TimeWidgetConfigureActivity_ViewBinding(TimeWidgetConfigureActivity target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, naming the field in the message.
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list_time, "field 'mListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeWidgetConfigureActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
  }
}
