/*
 * Connects ServerDialog to its inflated layout and can later undo that. The constructor writes the
 * two EditText fields straight onto the dialog. It also attaches debouncing click listeners that
 * call the dialog's four click handlers, keeping each clicked view so unbind can detach it. After
 * unbind the dialog's fields are null, and a second unbind throws.
 */
package com.eltetor.module_card.module_card.functions.backup.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ServerDialog_ViewBinding implements Unbinder {
  private ServerDialog target;

  private View cancelView;
  private View loginView;
  private View wechatLoginView;
  private View qqLoginView;

  @UiThread
  public ServerDialog_ViewBinding(ServerDialog target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the layout lacks the id, and the error message
    // names the field or method involved.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onWechatLoginClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_login, "method 'onQQLoginClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQQLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerDialog target = this.target;
    // Clearing target right away is what makes a repeated unbind fail here, not later with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer keep it reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
  }
}
