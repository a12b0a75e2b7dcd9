/*
 * Wires the add-notification dialog's two buttons to its click methods and can undo that wiring
 * once. The constructor looks up both views in the inflated layout, keeps them in fields and
 * installs debouncing listeners, and unbind clears the listeners and the references.
 */
package com.eltetor.component_base.widgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

public class AddNotificationDialog_ViewBinding implements Unbinder {
  private AddNotificationDialog target;

  private View view7f0c0157;

  private View view7f0c0152;

  @UiThread
  public AddNotificationDialog_ViewBinding(AddNotificationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the text names the method the view
    // was meant for.
    view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueClick'");
    view7f0c0157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClick'");
    view7f0c0152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than touching the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0c0157.setOnClickListener(null);
    view7f0c0157 = null;
    view7f0c0152.setOnClickListener(null);
    view7f0c0152 = null;
  }
}
