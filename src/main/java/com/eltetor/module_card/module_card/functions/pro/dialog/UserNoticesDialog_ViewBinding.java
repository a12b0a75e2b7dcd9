/*
 * Binds the two clickable views of UserNoticesDialog, the recover link and the refresh button, to
 * their handlers through debounced listeners and removes those listeners in unbind. No view fields
 * are assigned, so only the click handlers rely on this binding.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class UserNoticesDialog_ViewBinding implements Unbinder {
  private UserNoticesDialog target;

  private View tvRecoverProView;

  private View unlockErrorToRefreshView;

  @UiThread
  public UserNoticesDialog_ViewBinding(final UserNoticesDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups: a layout lacking either id fails at bind time rather than leaving a button
    // that does nothing.
    view = Utils.findRequiredView(source, R.id.tv_recover_pro, "method 'onRecoverProClick'");
    tvRecoverProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoverProClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_error_to_refresh, "method 'onRefreshTradeNoClick'");
    unlockErrorToRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshTradeNoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNoticesDialog target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvRecoverProView.setOnClickListener(null);
    tvRecoverProView = null;
    unlockErrorToRefreshView.setOnClickListener(null);
    unlockErrorToRefreshView = null;
  }
}
