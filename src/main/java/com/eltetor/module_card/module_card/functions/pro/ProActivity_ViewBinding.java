/*
 * Connects ProActivity to its layout. The constructor finds each required view by id and casts it
 * into the matching field. It then attaches debouncing click listeners that call onCloseClick,
 * onPriceClick with the tapped view, and onUserNoticesClick. The clickable views are also kept
 * here, so unbind can detach their listeners after clearing the activity's fields. A missing or
 * mistyped view makes the lookup throw, and unbind throws if it runs twice.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ProActivity_ViewBinding implements Unbinder {
  private ProActivity target;

  private View viewClose;

  private View viewUnlock;

  private View viewUserNotices;

  @UiThread
  public ProActivity_ViewBinding(ProActivity target) {
    // Without an explicit root, the decor view covering the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProActivity_ViewBinding(final ProActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDiscountInfo = Utils.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'mTvDiscountInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, before passing it on
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'mTvUnlock' and method 'onPriceClick'");
    target.mTvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
    viewUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    target.mRlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price_info, "field 'mRlPrice'", RelativeLayout.class);
    // tv_user_notices has a click method but no field, so the view is held only so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_notices, "method 'onUserNoticesClick'");
    viewUserNotices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNoticesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mRvList = null;
    target.mTvTitle = null;
    target.mTvDiscountInfo = null;
    target.mIvClose = null;
    target.mTvUnlock = null;
    target.mRlPrice = null;

    // Clearing the listeners stops the views from keeping references back to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewUnlock.setOnClickListener(null);
    viewUnlock = null;
    viewUserNotices.setOnClickListener(null);
    viewUserNotices = null;
  }
}
