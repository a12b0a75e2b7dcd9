/*
 * Connects NightModeTimePickerDialog to its inflated layout. The constructor looks up both
 * hour-minute pickers, stores them in the dialog's fields, and attaches click listeners on the
 * cancel and confirm views that forward to onCancelClick and onConfirmClick. unbind reverses all
 * of this: it clears the fields, removes the listeners and drops the held views.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;
import com.lany.picker.HourMinutePicker;

public class NightModeTimePickerDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null means the bindings were already released.
   */
  private NightModeTimePickerDialog target;

  /**
   * Held only so that unbind can remove the cancel listener.
   */
  private View view2131493211;

  /**
   * Held only so that unbind can remove the confirm listener.
   */
  private View view2131493213;

  @UiThread
  public NightModeTimePickerDialog_ViewBinding(NightModeTimePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, so a bad layout fails at bind time.
    target.mHourMinutePickerStart = Utils.findRequiredViewAsType(source, R.id.hour_minute_picker_start, "field 'mHourMinutePickerStart'", HourMinutePicker.class);
    target.mHourMinutePickerEnd = Utils.findRequiredViewAsType(source, R.id.hour_minute_picker_end, "field 'mHourMinutePickerEnd'", HourMinutePicker.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131493211 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view2131493213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NightModeTimePickerDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHourMinutePickerStart = null;
    target.mHourMinutePickerEnd = null;

    view2131493211.setOnClickListener(null);
    view2131493211 = null;
    view2131493213.setOnClickListener(null);
    view2131493213 = null;
  }
}
