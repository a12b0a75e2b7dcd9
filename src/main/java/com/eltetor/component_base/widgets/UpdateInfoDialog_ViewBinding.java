/*
 * Binds the update dialog's ok and continue buttons to onOkClick and onContinueClick through
 * debouncing click listeners. It keeps both views so that a single unbind call can detach and
 * release them.
 */
package com.eltetor.component_base.widgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

public class UpdateInfoDialog_ViewBinding implements Unbinder {
  private UpdateInfoDialog target;

  private View view7f0c0158;

  private View view7f0c0157;

  @UiThread
  public UpdateInfoDialog_ViewBinding(UpdateInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_ok is missing from the inflated layout; the given text names onOkClick in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOkClick'");
    view7f0c0158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because onOkClick takes no arguments.
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueClick'");
    view7f0c0157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0c0158.setOnClickListener(null);
    view7f0c0158 = null;
    view7f0c0157.setOnClickListener(null);
    view7f0c0157 = null;
  }
}
