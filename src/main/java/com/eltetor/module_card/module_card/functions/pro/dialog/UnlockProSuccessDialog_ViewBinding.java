/*
 * Wires the close icon of UnlockProSuccessDialog to onCloseClick through a debounced click
 * listener and detaches it again in unbind.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class UnlockProSuccessDialog_ViewBinding implements Unbinder {
  private UnlockProSuccessDialog target;

  private View ivCloseView;

  @UiThread
  public UnlockProSuccessDialog_ViewBinding(final UnlockProSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without iv_close fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockProSuccessDialog target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the view's reference back to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
