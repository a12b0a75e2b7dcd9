/*
 * Connects the backup dialog's backup and continue buttons to onBackupClick and onContinueClick.
 * It holds each found view so that unbind can detach its listener and drop the reference; unbind
 * may run only once per binding.
 */
package com.eltetor.component_base.widgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

public class BackupInfoDialog_ViewBinding implements Unbinder {
  private BackupInfoDialog target;

  private View view7f0c0153;

  private View view7f0c0157;

  @UiThread
  public BackupInfoDialog_ViewBinding(BackupInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_backup, "method 'onBackupClick'");
    view7f0c0153 = view;
    // The debouncing listener ignores a click that follows too soon after the previous one, so a
    // double tap does not run onBackupClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackupClick(p0);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, so the views no longer call into the
    // cleared target.
    view7f0c0153.setOnClickListener(null);
    view7f0c0153 = null;
    view7f0c0157.setOnClickListener(null);
    view7f0c0157 = null;
  }
}
