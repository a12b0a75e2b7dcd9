/*
 * Binds AddDataCategoryDialog's name and unit fields and routes debounced clicks on the save view
 * to onSaveClick, passing the clicked view. unbind nulls the fields, detaches the listener and
 * throws if called twice.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddDataCategoryDialog_ViewBinding implements Unbinder {
  private AddDataCategoryDialog target;

  private View saveView;

  @UiThread
  public AddDataCategoryDialog_ViewBinding(final AddDataCategoryDialog target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
    // The save view has no field on the dialog, so it is kept here only so unbind can clear its
    // listener.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDataCategoryDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtUnit = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
