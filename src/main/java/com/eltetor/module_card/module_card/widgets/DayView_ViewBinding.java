/*
 * Fills DayView's six view fields by looking each one up by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the DayView itself as the source, so its
 * layout must already be inflated. A missing id or a view of the wrong type makes the lookup
 * throw.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class DayView_ViewBinding implements Unbinder {
  private DayView target;

  /**
   * Convenience form for when the bound views sit inside the target itself.
   */
  @UiThread
  public DayView_ViewBinding(DayView target) {
    this(target, target);
  }

  @UiThread
  public DayView_ViewBinding(DayView target, View source) {
    this.target = target;

    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'mRootRl'", RelativeLayout.class);
    target.mEventTv = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'mEventTv'", TextView.class);
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.tv_day_counts, "field 'mDayTv'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvDayText = Utils.findRequiredViewAsType(source, R.id.tv_day_text, "field 'mTvDayText'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayView target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRl = null;
    target.mEventTv = null;
    target.mDayTv = null;
    target.mIvBg = null;
    target.mTvDayText = null;
    target.mTvDate = null;
  }
}
