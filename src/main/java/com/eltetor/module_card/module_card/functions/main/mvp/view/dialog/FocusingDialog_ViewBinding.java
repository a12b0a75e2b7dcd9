/*
 * Wires FocusingDialog's pomodoro and abandon text views to onPomodoroClick and onAbandonClick
 * with debouncing listeners. Both views are kept so unbind can remove the listeners. Only click
 * handlers are bound, with no dialog fields.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class FocusingDialog_ViewBinding implements Unbinder {
  private FocusingDialog target;

  private View view2131493717;

  private View view2131493638;

  @UiThread
  public FocusingDialog_ViewBinding(FocusingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the handler in
    // the error.
    view = Utils.findRequiredView(source, R.id.tv_pomodoro, "method 'onPomodoroClick'");
    view2131493717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPomodoroClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abandon, "method 'onAbandonClick'");
    view2131493638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbandonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131493717.setOnClickListener(null);
    view2131493717 = null;
    view2131493638.setOnClickListener(null);
    view2131493638 = null;
  }
}
