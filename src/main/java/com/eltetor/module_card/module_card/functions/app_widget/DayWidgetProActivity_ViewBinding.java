/*
 * Connects DayWidgetProActivity to its views. The constructor assigns the time list and the pro
 * layout to the activity's fields, then sends taps on the unlock view to onUnlockClick and keeps
 * that view. unbind may run only once; it nulls both fields and removes the listener.
 */
package com.eltetor.module_card.module_card.functions.app_widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class DayWidgetProActivity_ViewBinding implements Unbinder {
  private DayWidgetProActivity target;

  private View view2131493756;

  @UiThread
  public DayWidgetProActivity_ViewBinding(DayWidgetProActivity target) {
    // Searches from the window's decor view, so it only works after setContentView has installed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayWidgetProActivity_ViewBinding(final DayWidgetProActivity target, View source) {
    this.target = target;

    View view;
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list_time, "field 'mListRv'", RecyclerView.class);
    target.mLlPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'mLlPro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_unlock, "method 'onUnlockClick'");
    view2131493756 = view;
    // Uses a debouncing listener, so taps that arrive before the first one has been handled do not
    // open ProActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayWidgetProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
    target.mLlPro = null;

    view2131493756.setOnClickListener(null);
    view2131493756 = null;
  }
}
