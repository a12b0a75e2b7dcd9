/*
 * Binds two TextViews of a PomodoroAdapter.StatisticsViewHolder, the tv_duration and tv_times
 * views, into its fields, and clears them again on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class PomodoroAdapter$StatisticsViewHolder_ViewBinding implements Unbinder {
  private PomodoroAdapter.StatisticsViewHolder target;

  @UiThread
  public PomodoroAdapter$StatisticsViewHolder_ViewBinding(
      PomodoroAdapter.StatisticsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing from source or is not a TextView, so the
    // row layout must contain both ids.
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PomodoroAdapter.StatisticsViewHolder target = this.target;
    // Clearing target on the first unbind makes a second call throw here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDuration = null;
    target.mTvTimes = null;
  }
}
