/*
 * Looks up the splash layout's five views and stores them in the activity's fields, and unbind
 * sets those fields to null. The single-argument constructor searches from the window's decor
 * view, so it only succeeds after the activity's content view has been set.
 */
package com.eltetor.module_card.module_card.functions.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.DayDetailView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the error message.
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mTvCardText = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCardText'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvXiaoMI = Utils.findRequiredViewAsType(source, R.id.iv_xiaomi, "field 'mIvXiaoMI'", ImageView.class);
    target.mDayDetailView = Utils.findRequiredViewAsType(source, R.id.day_detail_view, "field 'mDayDetailView'", DayDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The target is read into a local and the field is cleared first, so a repeated unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClRoot = null;
    target.mTvCardText = null;
    target.mIvIcon = null;
    target.mIvXiaoMI = null;
    target.mDayDetailView = null;
  }
}
