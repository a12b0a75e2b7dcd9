/*
 * Wires the three option rows of a HomeMainDialog to its click methods using ButterKnife
 * debouncing listeners. Each row view is kept in a field so that unbind can detach its listener.
 * unbind may be called only once.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class HomeMainDialog_ViewBinding implements Unbinder {
  private HomeMainDialog target;

  private View focusView;
  private View listView;
  private View manageView;

  @UiThread
  public HomeMainDialog_ViewBinding(final HomeMainDialog target, View source) {
    this.target = target;

    // One local variable is reused for each lookup, and the fields keep the three views after it
    // moves on.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onFocusClick'");
    focusView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFocusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list, "method 'onListClick'");
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage, "method 'onManageClick'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous listener object, which holds a reference to the
    // dialog as target.
    focusView.setOnClickListener(null);
    focusView = null;
    listView.setOnClickListener(null);
    listView = null;
    manageView.setOnClickListener(null);
    manageView = null;
  }
}
