/*
 * Connects a NoNetworkDialog to its layout. The constructor fills mTvTips, wires the two action
 * views to dialog methods, and keeps those views so that unbind can detach them. unbind may run
 * only once.
 */
package com.eltetor.component_base.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

public class NoNetworkDialog_ViewBinding implements Unbinder {
  private NoNetworkDialog target;

  private View continueUseView;

  private View setNetworkView;

  @UiThread
  public NoNetworkDialog_ViewBinding(final NoNetworkDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from source, so the layout must contain tv_tips,
    // tv_continue_use and tv_set_network.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueUseClick'");
    continueUseView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding one to the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueUseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_network, "method 'onSetNetworkClick'");
    setNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetNetworkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoNetworkDialog target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous classes.
    continueUseView.setOnClickListener(null);
    continueUseView = null;
    setNetworkView.setOnClickListener(null);
    setNetworkView = null;
  }
}
