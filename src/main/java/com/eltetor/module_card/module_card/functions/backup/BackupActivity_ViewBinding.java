/*
 * Connects BackupActivity to its layout. The constructor looks up the three text views and the
 * switch by id and assigns them to the activity's fields, then finds each clickable row and gives
 * it a DebouncingOnClickListener that calls the matching @OnClick handler. Each clickable view is
 * kept in its own field so unbind can remove its listener later. unbind may run only once: it
 * clears the target and every field, and a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.backup;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class BackupActivity_ViewBinding implements Unbinder {
  private BackupActivity target;

  private View view2131493654;

  private View view2131493172;

  private View view2131493170;

  private View view2131493173;

  private View view2131493171;

  private View view2131493166;

  private View view2131493167;

  private View view2131493179;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs,
   * or the required lookups throw.
   */
  @UiThread
  public BackupActivity_ViewBinding(BackupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupActivity_ViewBinding(final BackupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mTvDiscConfStatus = Utils.findRequiredViewAsType(source, R.id.tv_disc_conf_status, "field 'mTvDiscConfStatus'", TextView.class);
    target.mTvServerStatus = Utils.findRequiredViewAsType(source, R.id.tv_server_status, "field 'mTvServerStatus'", TextView.class);
    target.mSwitchAutoBackup = Utils.findRequiredViewAsType(source, R.id.switch_auto_backup, "field 'mSwitchAutoBackup'", Switch.class);
    target.mTvAutoBackupIntro = Utils.findRequiredViewAsType(source, R.id.tv_auto_backup_intro, "field 'mTvAutoBackupIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_backup_explanation, "method 'onBackupExplanationClick'");
    view2131493654 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a fast double tap cannot run a handler twice and open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackupExplanationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_net_disc_tutorial, "method 'onDiscTutorialClick'");
    view2131493172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscTutorialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_net_disc_conf, "method 'onNetDiscConf'");
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetDiscConf();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_net_disc_upload, "method 'onDiscUpload'");
    view2131493173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_net_disc_download, "method 'onDiscDownload'");
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_local_backup, "method 'onLocalBackup'");
    view2131493166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalBackup();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_local_read, "method 'onLocalRead'");
    view2131493167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_server_download, "method 'onServerDownload'");
    view2131493179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServerDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so any later call fails the
    // null check.
    BackupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDiscConfStatus = null;
    target.mTvServerStatus = null;
    target.mSwitchAutoBackup = null;
    target.mTvAutoBackupIntro = null;

    // Each listener is removed before its field is dropped, so the views no longer keep the
    // activity reachable through the click callbacks.
    view2131493654.setOnClickListener(null);
    view2131493654 = null;
    view2131493172.setOnClickListener(null);
    view2131493172 = null;
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
    view2131493173.setOnClickListener(null);
    view2131493173 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493166.setOnClickListener(null);
    view2131493166 = null;
    view2131493167.setOnClickListener(null);
    view2131493167 = null;
    view2131493179.setOnClickListener(null);
    view2131493179 = null;
  }
}
