package com.eltetor.component_base.widgets.dialog.tip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

/**
 * Binds a TipMoodDialog. For the add view it both fills the mTvAdd field and attaches the add
 * click handler; for the continue view it attaches only the click handler. unbind clears the field
 * and both listeners, and a second call throws because target is already null.
 */
public class TipMoodDialog_ViewBinding implements Unbinder {
  private TipMoodDialog target;

  private View view2131493375;

  private View view2131493380;

  @UiThread
  public TipMoodDialog_ViewBinding(TipMoodDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the method, so the description lists both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onAddClick'");
    // castView throws with the field name if tv_add is not a TextView.
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view2131493375 = view;
    // The debouncing listener ignores clicks until the main thread re-enables them, so a quick
    // double tap runs onAddClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueClick'");
    view2131493380 = view;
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
    // The local copy lets the field be nulled first, marking the binding cleared, while the dialog
    // is still reachable for resetting mTvAdd.
    TipMoodDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view reference leaves the dialog holding no view from this binding.
    target.mTvAdd = null;

    view2131493375.setOnClickListener(null);
    view2131493375 = null;
    view2131493380.setOnClickListener(null);
    view2131493380 = null;
  }
}
