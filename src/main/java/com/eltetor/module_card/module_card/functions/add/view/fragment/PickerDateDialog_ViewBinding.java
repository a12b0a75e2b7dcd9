/*
 * Connects a PickerDateDialog to its inflated layout. The constructor finds the date picker and
 * stores it in the dialog's field, then wires the confirm and cancel views to the dialog's click
 * handlers, keeping both views so unbind can detach them. unbind may run only once; it clears the
 * field and both listeners so the binding holds no views.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.github.lany192.picker.DatePicker;

public class PickerDateDialog_ViewBinding implements Unbinder {
  private PickerDateDialog target;

  private View view2131493669;

  private View view2131493661;

  @UiThread
  public PickerDateDialog_ViewBinding(final PickerDateDialog target, View source) {
    this.target = target;

    View view;
    // Fails right away with an exception quoting the field description if date_picker is missing
    // or is not a DatePicker, so a layout change shows up at bind time.
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view2131493669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131493661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerDateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePicker = null;

    view2131493669.setOnClickListener(null);
    view2131493669 = null;
    view2131493661.setOnClickListener(null);
    view2131493661 = null;
  }
}
