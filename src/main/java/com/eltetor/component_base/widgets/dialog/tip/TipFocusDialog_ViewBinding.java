package com.eltetor.component_base.widgets.dialog.tip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

/**
 * Connects a TipFocusDialog's continue view to onContinueClick. It holds the view so the listener
 * can be removed, and it holds the dialog as target, which unbind clears exactly once.
 */
public class TipFocusDialog_ViewBinding implements Unbinder {
  private TipFocusDialog target;

  private View view2131493380;

  @UiThread
  public TipFocusDialog_ViewBinding(TipFocusDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no tv_continue_use view.
    view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueClick'");
    view2131493380 = view;
    // The debouncing listener ignores clicks until the main thread re-enables them, so a double
    // tap does not call onContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captured the dialog, so it is removed to stop further calls.
    view2131493380.setOnClickListener(null);
    view2131493380 = null;
  }
}
