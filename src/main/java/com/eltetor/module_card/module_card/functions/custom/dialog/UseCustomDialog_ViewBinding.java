/*
 * Sets UseCustomDialog's mRvList to the rv_list view in the dialog layout and sets it back to null
 * on unbind; the dialog's scroll callback checks that field before loading more.
 */
package com.eltetor.module_card.module_card.functions.custom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class UseCustomDialog_ViewBinding implements Unbinder {
  private UseCustomDialog target;

  @UiThread
  public UseCustomDialog_ViewBinding(UseCustomDialog target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCustomDialog target = this.target;
    // A repeated unbind throws, since the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
