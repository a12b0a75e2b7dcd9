/*
 * Binds the activity's single list field. The one-argument constructor looks the field up from the
 * window's decor view, and the two-argument one looks it up from any given root. unbind nulls the
 * field and throws IllegalStateException on a second call.
 */
package com.eltetor.module_card.module_card.functions.app_widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AppWidgetInfoActivity_ViewBinding implements Unbinder {

  private AppWidgetInfoActivity target;

  public AppWidgetInfoActivity_ViewBinding(AppWidgetInfoActivity target) {
    // The decor view holds the content only after the layout is set, so the required lookup fails
    // if binding runs earlier.
    this(target, target.getWindow().getDecorView());
  }

  public AppWidgetInfoActivity_ViewBinding(AppWidgetInfoActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_app_widget_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppWidgetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
