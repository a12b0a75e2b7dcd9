/*
 * Binds ThemeBgPickerDialog's radio group and system-default button to the layout, and routes
 * clicks on the cancel text to onCancelClick. unbind detaches that listener and clears the fields,
 * and it may run only once per binding.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ThemeBgPickerDialog_ViewBinding implements Unbinder {
  private ThemeBgPickerDialog target;

  private View tvCancel;

  @UiThread
  public ThemeBgPickerDialog_ViewBinding(ThemeBgPickerDialog target, View source) {
    this.target = target;

    // Both lookups throw if the view is missing or has another type, and the message names the
    // field.
    target.mRgTheme = Utils.findRequiredViewAsType(source, R.id.rg_theme, "field 'mRgTheme'", RadioGroup.class);
    target.mRbSystem = Utils.findRequiredViewAsType(source, R.id.rb_system_default, "field 'mRbSystem'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeBgPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgTheme = null;
    target.mRbSystem = null;

    // The cancel view is kept in this binding, so its click listener can still be removed after
    // the dialog's fields are cleared.
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
