/*
 * Fills a list row holder's preview image, name text and add button from its item view, failing at
 * once if any id is missing or has the wrong view type. unbind clears all three fields. It nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.app_widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.google.android.material.button.MaterialButton;

public class AppWidgetListAdapter$AppWidgetListViewHolder_ViewBinding implements Unbinder {

  private AppWidgetListAdapter.AppWidgetListViewHolder target;

  public AppWidgetListAdapter$AppWidgetListViewHolder_ViewBinding(
      AppWidgetListAdapter.AppWidgetListViewHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.item_widget_preview_iv, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_widget_name_tv, "field 'mTvName'", TextView.class);
    // The row layout must use a MaterialButton for this id, or the type check throws.
    target.mAddBt = Utils.findRequiredViewAsType(source, R.id.item_widget_add_bt, "field 'mAddBt'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    AppWidgetListAdapter.AppWidgetListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvName = null;
    target.mAddBt = null;
  }
}
