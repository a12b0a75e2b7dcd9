/*
 * Binds the layout's rv_list into AddImageActivity.mRvList on top of the base screen's bindings.
 * unbind clears that field before the base bindings, and a second unbind throws
 * IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddImageActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddImageActivity target;

  @UiThread
  public AddImageActivity_ViewBinding(AddImageActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddImageActivity_ViewBinding(AddImageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming mRvList if rv_list is missing or is not a RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mRvList = null;

    super.unbind();
  }
}
