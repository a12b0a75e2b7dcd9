/*
 * Fills the five bound fields of a DataView from a view tree when constructed and nulls them again
 * on unbind. There are no click bindings, so unbind only clears fields and needs no listener
 * cleanup.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class DataView_ViewBinding implements Unbinder {
  private DataView target;

  @UiThread
  public DataView_ViewBinding(DataView target) {
    // Searches the DataView itself, so its layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public DataView_ViewBinding(DataView target, View source) {
    this.target = target;

    // Throws if a view id is absent or the view has the wrong type, naming the field in the
    // message.
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mLlDataName = Utils.findRequiredViewAsType(source, R.id.ll_data_name, "field 'mLlDataName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataView target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCategory = null;
    target.mTvName = null;
    target.mTvValue = null;
    target.mTvUnit = null;
    target.mLlDataName = null;
  }
}
