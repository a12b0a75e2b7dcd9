/*
 * Assigns the rv_list RecyclerView to a LongClickAddDialog's field, and sets that field back to
 * null on unbind.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class LongClickAddDialog_ViewBinding implements Unbinder {
  private LongClickAddDialog target;

  @UiThread
  public LongClickAddDialog_ViewBinding(LongClickAddDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongClickAddDialog target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
