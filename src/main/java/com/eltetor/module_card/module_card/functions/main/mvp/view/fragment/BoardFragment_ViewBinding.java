/*
 * Assigns BoardFragment's recycler view and empty view from the inflated layout, throwing if
 * either id is missing or has the wrong type. It clears both fields again on unbind, and a second
 * unbind throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;

public class BoardFragment_ViewBinding implements Unbinder {
  private BoardFragment target;

  @UiThread
  public BoardFragment_ViewBinding(BoardFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
