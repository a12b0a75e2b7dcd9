/*
 * Finds the board list RecyclerView and its empty view by id and assigns them to the activity's
 * rvList and emptyView fields; unbind nulls both and drops the activity reference. Each lookup
 * throws if the id is missing or the view has another type.
 */
package com.eltetor.module_card.module_card.functions.app_widget.configuration;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;

public class WidgetBoardConfigurationActivity_ViewBinding implements Unbinder {
  private WidgetBoardConfigurationActivity target;

  public WidgetBoardConfigurationActivity_ViewBinding(WidgetBoardConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WidgetBoardConfigurationActivity_ViewBinding(WidgetBoardConfigurationActivity target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.widget_board_list_rv, "field 'rvList'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.widget_board_empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    WidgetBoardConfigurationActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.emptyView = null;
  }
}
