/*
 * Fills the four TextView fields of an InfoDialog from a source view by id, using required lookups
 * that fail when an id is missing or has another type. unbind nulls those fields, and it can run
 * only once per binding.
 */
package com.eltetor.component_base.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

public class InfoDialog_ViewBinding implements Unbinder {
  private InfoDialog target;

  public InfoDialog_ViewBinding(InfoDialog target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mContentTv = null;
    target.mConfirmTv = null;
    target.mCancelTv = null;
  }
}
