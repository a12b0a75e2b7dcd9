/*
 * Fills the seven bound fields of a DayDetailView by id from a view tree and nulls them on unbind.
 * The view has no click bindings, so nothing else is released.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class DayDetailView_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; while it is non-null the bindings are still live.
   */
  private DayDetailView target;

  @UiThread
  public DayDetailView_ViewBinding(DayDetailView target) {
    // Searches the target's own view tree. The two-argument form lets a caller pass a different
    // root.
    this(target, target);
  }

  @UiThread
  public DayDetailView_ViewBinding(DayDetailView target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view cannot be cast, and the
    // quoted text names the field in the message.
    target.mClRootLayout = Utils.findRequiredViewAsType(source, R.id.cl_root_layout, "field 'mClRootLayout'", ConstraintLayout.class);
    target.mTvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'mTvEvent'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_day_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDetailView target = this.target;
    // A double unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClRootLayout = null;
    target.mTvEvent = null;
    target.mTvDay = null;
    target.mTvDescribe = null;
    target.mTvDate = null;
    target.mIvBg = null;
    target.mTvType = null;
  }
}
