/*
 * Binds a label row's name text and check icon onto its view holder by id; unbind() drops the
 * references to those views and to the holder, and throws if called again after the bindings are
 * cleared.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class LabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabelAdapter.ViewHolder target;

  @UiThread
  public LabelAdapter$ViewHolder_ViewBinding(LabelAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup: the row layout must contain both ids with matching view types.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvName'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvCheck = null;
  }
}
