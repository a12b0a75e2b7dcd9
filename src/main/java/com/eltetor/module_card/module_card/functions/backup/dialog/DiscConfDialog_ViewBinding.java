/*
 * Generated binding for the dialog. It looks up the three EditText fields by id and sets them on
 * the target. It wires the confirm view to onConfirmClick and the cancel view to onCancelClick
 * through debouncing listeners. unbind reverses this work once.
 */
package com.eltetor.module_card.module_card.functions.backup.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class DiscConfDialog_ViewBinding implements Unbinder {
  private DiscConfDialog target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0c0325;
  private View view7f0c031d;

  @UiThread
  public DiscConfDialog_ViewBinding(DiscConfDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or has the wrong type, and the quoted description
    // names the field in that error.
    target.mEtServerAddress = Utils.findRequiredViewAsType(source, R.id.et_server_address, "field 'mEtServerAddress'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view7f0c0325 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two server
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view7f0c031d = view;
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
    DiscConfDialog target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtServerAddress = null;
    target.mEtAccount = null;
    target.mEtPassword = null;

    // Detaching the listeners stops the views' callbacks from keeping the dialog reachable.
    view7f0c0325.setOnClickListener(null);
    view7f0c0325 = null;
    view7f0c031d.setOnClickListener(null);
    view7f0c031d = null;
  }
}
