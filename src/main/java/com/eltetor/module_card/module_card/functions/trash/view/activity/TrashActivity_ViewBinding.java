/*
 * Connects TrashActivity's three view fields to their views by id and disconnects them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. unbind nulls the fields and can succeed only once per binding.
 */
package com.eltetor.module_card.module_card.functions.trash.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;

public class TrashActivity_ViewBinding implements Unbinder {
  private TrashActivity target;

  @UiThread
  public TrashActivity_ViewBinding(TrashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrashActivity_ViewBinding(TrashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.trashListRv = Utils.findRequiredViewAsType(source, R.id.trash_list_rv, "field 'trashListRv'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.trashListRv = null;
    target.mEmptyView = null;
  }
}
