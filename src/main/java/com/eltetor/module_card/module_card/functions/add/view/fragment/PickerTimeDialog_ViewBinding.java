/*
 * Connects a PickerTimeDialog to its inflated layout. The constructor assigns the hour-minute
 * picker to the dialog's field and routes taps on the confirm and cancel views to onConfirmClick
 * and onCancelClick, keeping those views. unbind clears the field and both listeners and may be
 * called only once.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.github.lany192.picker.HourMinutePicker;

public class PickerTimeDialog_ViewBinding implements Unbinder {
  private PickerTimeDialog target;

  private View view2131493669;

  private View view2131493661;

  @UiThread
  public PickerTimeDialog_ViewBinding(final PickerTimeDialog target, View source) {
    this.target = target;

    View view;
    // The description string is what the failure message names if hour_minute_picker is missing or
    // is not a HourMinutePicker.
    target.mHourMinutePicker = Utils.findRequiredViewAsType(source, R.id.hour_minute_picker, "field 'mHourMinutePicker'", HourMinutePicker.class);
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
    PickerTimeDialog target = this.target;
    // A second unbind is an error, not a no-op, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHourMinutePicker = null;

    view2131493669.setOnClickListener(null);
    view2131493669 = null;
    view2131493661.setOnClickListener(null);
    view2131493661 = null;
  }
}
