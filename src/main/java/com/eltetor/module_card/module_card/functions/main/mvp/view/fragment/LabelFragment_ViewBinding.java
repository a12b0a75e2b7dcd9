/*
 * Binds LabelFragment's list and empty-view widgets from an inflated view and clears them again.
 * The constructor looks up each id in source and writes the view into the fragment's
 * package-private field. unbind nulls the target first, so a second call throws
 * IllegalStateException, and then nulls both fields.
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

public class LabelFragment_ViewBinding implements Unbinder {
  private LabelFragment target;

  @UiThread
  public LabelFragment_ViewBinding(LabelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'mRvLabel'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLabel = null;
    target.mEmptyView = null;
  }
}
