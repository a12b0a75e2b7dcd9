package com.eltetor.component_base.widgets.dialog.tip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

/**
 * Binds an UpdateInfoDialog's OK and continue views to onOkClick and onContinueClick. The views
 * are stored so unbind can detach their listeners, and the dialog is held as target until unbind
 * clears it. A repeat unbind throws.
 */
public class UpdateInfoDialog_ViewBinding implements Unbinder {
  private UpdateInfoDialog target;

  private View view2131493382;

  private View view2131493380;

  @UiThread
  public UpdateInfoDialog_ViewBinding(UpdateInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_ok is missing, with a message naming onOkClick.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOkClick'");
    view2131493382 = view;
    // The debouncing listener ignores clicks until the main thread re-enables them, so a double
    // tap triggers logout and login navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueClick'");
    view2131493380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is null only after a previous unbind, so this rejects the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners hold the dialog itself, so they are removed to release it and stop
    // further clicks.
    view2131493382.setOnClickListener(null);
    view2131493382 = null;
    view2131493380.setOnClickListener(null);
    view2131493380 = null;
  }
}
