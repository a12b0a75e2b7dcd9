/*
 * Connects the dialog's two check-mark ImageViews to its fields and the white and black tap areas
 * to its click methods. It keeps the tap views so unbind can detach their listeners. The fields
 * stay valid only between construction and unbind.
 */
package com.eltetor.module_card.module_card.functions.app_widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class WidgetDayCustomDialog_ViewBinding implements Unbinder {
  private WidgetDayCustomDialog target;

  private View flWhiteView;

  private View flBlackView;

  @UiThread
  public WidgetDayCustomDialog_ViewBinding(WidgetDayCustomDialog target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id, so the dialog layout must contain both check
    // views.
    target.mIvCheckBlack = Utils.findRequiredViewAsType(source, R.id.iv_check_black, "field 'mIvCheckBlack'", ImageView.class);
    target.mIvCheckWhite = Utils.findRequiredViewAsType(source, R.id.iv_check_white, "field 'mIvCheckWhite'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_white, "method 'onWhiteClick'");
    flWhiteView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap writes the preference once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWhiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_black, "method 'onBlackClick'");
    flBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBlackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetDayCustomDialog target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheckBlack = null;
    target.mIvCheckWhite = null;

    // Removing the listeners stops the tap views from calling into the dialog after unbind.
    flWhiteView.setOnClickListener(null);
    flWhiteView = null;
    flBlackView.setOnClickListener(null);
    flBlackView = null;
  }
}
