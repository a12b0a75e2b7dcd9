/*
 * Binds the two views of a data category row onto its view holder: the constructor looks each one
 * up by id in the row and stores it in the holder's field, and unbind() later clears those fields
 * and the stored holder so the row's views are no longer referenced.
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

public class DataCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataCategoryAdapter.ViewHolder target;

  @UiThread
  public DataCategoryAdapter$ViewHolder_ViewBinding(DataCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCategoryAdapter.ViewHolder target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvAction = null;
  }
}
