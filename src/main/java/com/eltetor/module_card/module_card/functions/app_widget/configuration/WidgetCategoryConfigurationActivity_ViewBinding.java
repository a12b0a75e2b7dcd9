/*
 * Assigns the RecyclerView with id widget_category_list_rv to the activity's rvList, and clears it
 * on unbind. The lookup throws if the view is missing or is not a RecyclerView. A second unbind
 * throws IllegalStateException, because the first call drops the target.
 */
package com.eltetor.module_card.module_card.functions.app_widget.configuration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class WidgetCategoryConfigurationActivity_ViewBinding implements Unbinder {
  private WidgetCategoryConfigurationActivity target;

  public WidgetCategoryConfigurationActivity_ViewBinding(WidgetCategoryConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WidgetCategoryConfigurationActivity_ViewBinding(WidgetCategoryConfigurationActivity target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.widget_category_list_rv, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WidgetCategoryConfigurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
