/*
 * Puts the RecyclerView with id rv_list_time into the day widget configuration activity's mListRv
 * field, and clears that field again on unbind. The one-argument constructor searches from the
 * window's decor view.
 */
package com.eltetor.module_card.module_card.functions.app_widget.configuration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class DayWidgetConfigurationActivity_ViewBinding implements Unbinder {
  private DayWidgetConfigurationActivity target;

  public DayWidgetConfigurationActivity_ViewBinding(DayWidgetConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DayWidgetConfigurationActivity_ViewBinding(DayWidgetConfigurationActivity target, View source) {
    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list_time, "field 'mListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DayWidgetConfigurationActivity target = this.target;
    // Unbind can only run once, because the first call drops the target reference and a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
  }
}
