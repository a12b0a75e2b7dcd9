/*
 * Binds CardDayViewHolder's public DayView field to the day_view id in the row and clears it on
 * unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.DayView;

public class CardDayViewHolder_ViewBinding implements Unbinder {
  private CardDayViewHolder target;

  @UiThread
  public CardDayViewHolder_ViewBinding(CardDayViewHolder target, View source) {
    this.target = target;

    // Throws if day_view is missing from source or is not a DayView.
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'mDayView'", DayView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardDayViewHolder target = this.target;
    // Guards against a second unbind: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayView = null;
  }
}
