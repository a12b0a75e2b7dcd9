/*
 * Binds the activity's RecyclerView field to R.id.rv_list_time inside a given view tree and clears
 * it again on unbind.
 */
package com.eltetor.module_card.module_card.functions.app_widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class TimeWidgetConfigureActivity_ViewBinding implements Unbinder {
  private TimeWidgetConfigureActivity target;

  @UiThread
  public TimeWidgetConfigureActivity_ViewBinding(TimeWidgetConfigureActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeWidgetConfigureActivity_ViewBinding(TimeWidgetConfigureActivity target,
      View source) {
    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list_time, "field 'mListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeWidgetConfigureActivity target = this.target;
    // Unbinding works once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
  }
}
