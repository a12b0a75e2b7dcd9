/*
 * Connects the views in AddReminderDialog's layout to its fields and click handlers, and undoes
 * that connection on unbind. The constructor looks up the date and time views and stores them in
 * the dialog's TextView fields. It sets debounced click listeners that call onDateClick,
 * onTimeClick, onConfirmClick and onCancelClick. Each clicked view is kept in a field so that
 * unbind can clear its listener.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddReminderDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private AddReminderDialog target;

  private View view2131493335;

  private View view2131493364;

  private View view2131493329;

  private View view2131493323;

  @UiThread
  public AddReminderDialog_ViewBinding(final AddReminderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onDateClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view2131493335 = view;
    // Debounced listener that passes the clicked view to onDateClick, which needs the view to hide
    // the keyboard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onTimeClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view2131493364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view2131493329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131493323 = view;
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
    AddReminderDialog target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvTime = null;

    // Removing the listeners stops these views from holding references back to the dialog.
    view2131493335.setOnClickListener(null);
    view2131493335 = null;
    view2131493364.setOnClickListener(null);
    view2131493364 = null;
    view2131493329.setOnClickListener(null);
    view2131493329 = null;
    view2131493323.setOnClickListener(null);
    view2131493323 = null;
  }
}
