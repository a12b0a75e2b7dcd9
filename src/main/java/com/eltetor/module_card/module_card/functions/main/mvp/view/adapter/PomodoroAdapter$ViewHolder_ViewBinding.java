/*
 * Fills the three TextView fields of a PomodoroAdapter.ViewHolder (start time, name and duration)
 * from views found by id in the row, and sets them back to null on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class PomodoroAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PomodoroAdapter.ViewHolder target;

  @UiThread
  public PomodoroAdapter$ViewHolder_ViewBinding(PomodoroAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not a TextView, so the
    // item layout must contain all three.
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field makes any later unbind fail fast with
    // IllegalStateException.
    PomodoroAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartTime = null;
    target.mTvName = null;
    target.mTvDuration = null;
  }
}
