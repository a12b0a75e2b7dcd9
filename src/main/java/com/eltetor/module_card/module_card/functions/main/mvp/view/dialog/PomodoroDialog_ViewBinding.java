/*
 * Binds PomodoroDialog's spinner and name field, and wires the data and start text views to
 * onDataClick and onStartClick through debouncing listeners. unbind nulls both fields, detaches
 * both listeners and clears the target. It throws if called a second time.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class PomodoroDialog_ViewBinding implements Unbinder {
  private PomodoroDialog target;

  private View view2131493684;

  private View view2131493740;

  @UiThread
  public PomodoroDialog_ViewBinding(PomodoroDialog target, View source) {
    this.target = target;

    View view;
    // Both views must exist with these classes; a missing id or a wrong class throws here, before
    // any listener is set.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'onDataClick'");
    view2131493684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onStartClick'");
    view2131493740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the dialog's fields can still be
    // nulled below.
    PomodoroDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mEtName = null;

    view2131493684.setOnClickListener(null);
    view2131493684 = null;
    view2131493740.setOnClickListener(null);
    view2131493740 = null;
  }
}
