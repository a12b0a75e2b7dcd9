/*
 * Connects a RegisterTipDialog's two action views in source to onContinueClick and onSetClick,
 * keeping the views for unbind. No dialog fields are set, so unbind clears only listeners and
 * references.
 */
package com.eltetor.component_base.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

public class RegisterTipDialog_ViewBinding implements Unbinder {
  private RegisterTipDialog target;

  private View continueUseView;

  private View setView;

  @UiThread
  public RegisterTipDialog_ViewBinding(final RegisterTipDialog target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in source; if one is missing, construction throws.
    view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueClick'");
    continueUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onSetClick'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterTipDialog target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each listener breaks the link from that view back to the dialog.
    continueUseView.setOnClickListener(null);
    continueUseView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
