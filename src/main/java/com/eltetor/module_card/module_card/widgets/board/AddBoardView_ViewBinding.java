/*
 * Binds AddBoardView's RecyclerView by id from a source view and clears the field again on unbind.
 * The one-argument constructor searches the view itself.
 */
package com.eltetor.module_card.module_card.widgets.board;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddBoardView_ViewBinding implements Unbinder {
  private AddBoardView target;

  @UiThread
  public AddBoardView_ViewBinding(AddBoardView target) {
    this(target, target);
  }

  @UiThread
  public AddBoardView_ViewBinding(AddBoardView target, View source) {
    this.target = target;

    // Throws if rv_list is absent or is not a RecyclerView; the quoted field name appears in that
    // error.
    target.mRvLabels = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvLabels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBoardView target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLabels = null;
  }
}
