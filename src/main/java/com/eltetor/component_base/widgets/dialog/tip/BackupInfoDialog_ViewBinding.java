package com.eltetor.component_base.widgets.dialog.tip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

/**
 * Binds a BackupInfoDialog's backup and continue views to its click handlers. Each found view is
 * kept in a field so that unbind can detach its listener later. The binding holds the dialog as
 * target until unbind clears it, and after that any further unbind call throws
 * IllegalStateException.
 */
public class BackupInfoDialog_ViewBinding implements Unbinder {
  private BackupInfoDialog target;

  private View view2131493376;

  private View view2131493380;

  @UiThread
  public BackupInfoDialog_ViewBinding(BackupInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks tv_backup, so a renamed or removed view
    // fails at bind time, not on click.
    view = Utils.findRequiredView(source, R.id.tv_backup, "method 'onBackupClick'");
    view2131493376 = view;
    // The debouncing listener suppresses repeat clicks until the main thread re-enables clicks,
    // which keeps onBackupClick from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackupClick(v);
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
    // Guards against unbinding twice; target doubles as the bound or unbound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners capture the constructor's target, so they must be cleared explicitly to release
    // the dialog.
    view2131493376.setOnClickListener(null);
    view2131493376 = null;
    view2131493380.setOnClickListener(null);
    view2131493380 = null;
  }
}
