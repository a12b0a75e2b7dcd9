/*
 * Looks up the dialog's radio group and its system-option button and stores them in the dialog's
 * fields. It also routes cancel taps to onCancelClick. unbind reverses both steps.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class ThemeBgPickerDialog_ViewBinding implements Unbinder {
  private ThemeBgPickerDialog target;

  private View tvCancel;

  @UiThread
  public ThemeBgPickerDialog_ViewBinding(final ThemeBgPickerDialog target, View source) {
    this.target = target;

    View view;
    target.mRgTheme = Utils.findRequiredViewAsType(source, R.id.rg_theme, "field 'mRgTheme'", RadioGroup.class);
    target.mRbSystem = Utils.findRequiredViewAsType(source, R.id.rb_system_default, "field 'mRbSystem'", RadioButton.class);
    // The cancel view is kept in a field so that unbind can remove its click listener. The lookup
    // throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancel = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a double tap calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ThemeBgPickerDialog target = this.target;
    // Binding can be released only once. A second unbind finds the target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgTheme = null;
    target.mRbSystem = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
