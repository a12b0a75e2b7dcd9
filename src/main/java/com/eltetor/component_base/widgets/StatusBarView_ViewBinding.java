/*
 * Fills StatusBarView.mView from the layout and clears it on unbind, which may be called only
 * once.
 */
package com.eltetor.component_base.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

public class StatusBarView_ViewBinding implements Unbinder {
  private StatusBarView target;

  @UiThread
  public StatusBarView_ViewBinding(StatusBarView target) {
    // Uses the StatusBarView as its own lookup root, so the view with id view must be found within
    // it.
    this(target, target);
  }

  @UiThread
  public StatusBarView_ViewBinding(StatusBarView target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusBarView target = this.target;
    // target also marks whether the binding is live: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
