/*
 * Looks up the toolbar, the list and the empty view in LabelActivity's layout and stores them in
 * its three bound fields, casting each to its declared type; unbind sets the fields back to null.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // The decor view is the search root, so all three ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    target.mCustomToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mCustomToolbar'", CustomToolbar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolbar = null;
    target.mRvList = null;
    target.mEmptyView = null;
  }
}
