/*
 * Finds the recycler view and the empty view in the given root view and assigns them to
 * DataCategoryActivity's fields. By default the root is the window's decor view. unbind sets both
 * fields back to null.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;

public class DataCategoryActivity_ViewBinding implements Unbinder {
  private DataCategoryActivity target;

  @UiThread
  public DataCategoryActivity_ViewBinding(DataCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataCategoryActivity_ViewBinding(DataCategoryActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here, and the quoted field name appears in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCategoryActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
