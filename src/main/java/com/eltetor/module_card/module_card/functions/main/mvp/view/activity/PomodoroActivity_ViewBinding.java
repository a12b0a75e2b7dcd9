/*
 * Connects PomodoroActivity's annotated fields and click handlers to the views in its layout, and
 * undoes the connection on unbind. The one-argument constructor searches the window's decor view.
 * The two-argument form looks up the three display views by id and attaches debounced click
 * listeners for close and end. It keeps those two clickable views in fields so unbind can detach
 * their listeners.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.skyfishjy.library.RippleBackground;

public class PomodoroActivity_ViewBinding implements Unbinder {
  private PomodoroActivity target;

  private View ivCloseView;
  private View tvEndView;

  @UiThread
  public PomodoroActivity_ViewBinding(PomodoroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PomodoroActivity_ViewBinding(final PomodoroActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at once; the quoted text names the field in that
    // error.
    target.mRippleBackground = Utils.findRequiredViewAsType(source, R.id.ripple_bg, "field 'mRippleBackground'", RippleBackground.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    // The debouncing listener drops repeated clicks that arrive together, so a fast double tap
    // calls onCloseClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'onEndClick'");
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PomodoroActivity target = this.target;
    // Unbinding is allowed once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleBackground = null;
    target.mTvTime = null;
    target.mTvName = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
