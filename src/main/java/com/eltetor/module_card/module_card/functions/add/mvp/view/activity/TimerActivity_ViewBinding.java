/*
 * Wires TimerActivity's annotated fields and click handlers to the views under a given root. The
 * constructor looks up each required view, stores it in the activity's field, and attaches
 * debounced click listeners that call onAddClick, onChooseDateClick and onCloseClick. It keeps the
 * three clicked views so unbind can detach their listeners. unbind clears the target's fields and
 * works once; a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.InputLayout;
import com.eltetor.module_card.module_card.widgets.SwitchView;

public class TimerActivity_ViewBinding implements Unbinder {
  private TimerActivity target;

  /**
   * Held only so unbind can remove the listener; the close view has no field on the activity at
   * all.
   */
  private View addCardView;

  private View chooseDateView;

  private View closeView;

  public TimerActivity_ViewBinding(final TimerActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLayoutLl = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'mRootLayoutLl'", LinearLayout.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.add_card_layout_fl, "field 'addLayoutFl' and method 'onAddClick'");
    target.addLayoutFl = Utils.castView(view, R.id.add_card_layout_fl, "field 'addLayoutFl'", FrameLayout.class);
    addCardView = view;
    // Debounced so a burst of taps reaches onAddClick once, on top of the button being disabled
    // inside it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
    target.mEventLayout = Utils.findRequiredViewAsType(source, R.id.event_input, "field 'mEventLayout'", InputLayout.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitchView'", SwitchView.class);
    target.mRemarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_input, "field 'mRemarkLayout'", InputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'mChooseDateTv' and method 'onChooseDateClick'");
    target.mChooseDateTv = Utils.castView(view, R.id.tv_choose_date, "field 'mChooseDateTv'", TextView.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseDateClick();
      }
    });
    target.mAddCardBgView = Utils.findRequiredView(source, R.id.view_add_card_bg, "field 'mAddCardBgView'");
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimerActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayoutLl = null;
    target.mStatusBarView = null;
    target.addLayoutFl = null;
    target.mEventLayout = null;
    target.mSwitchView = null;
    target.mRemarkLayout = null;
    target.mChooseDateTv = null;
    target.mAddCardBgView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    addCardView.setOnClickListener(null);
    addCardView = null;
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
