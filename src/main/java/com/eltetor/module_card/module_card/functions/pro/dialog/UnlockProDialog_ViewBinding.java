/*
 * Connects UnlockProDialog to its inflated layout with ButterKnife. The constructor fills the six
 * view fields and attaches debounced click listeners that call the dialog's handlers; unbind
 * undoes both. Each lookup uses a required-view call, so a layout missing any of these ids fails
 * at bind time, not on a later click.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class UnlockProDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private UnlockProDialog target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View tvChangeView;

  private View tvNextStepView;

  private View llQqLoginView;

  private View llWechatLoginView;

  private View tvRecoverProView;

  @UiThread
  public UnlockProDialog_ViewBinding(final UnlockProDialog target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    target.mLlLoginAccount = Utils.findRequiredViewAsType(source, R.id.ll_account_login, "field 'mLlLoginAccount'", LinearLayout.class);
    target.mLlLoginThird = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'mLlLoginThird'", LinearLayout.class);
    // tv_change is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onLoginChangeClick'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    tvChangeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap cannot run a
    // handler twice, for example calling the next-step listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginChangeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onNextStepClick'");
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so the dialog's listener receives it.
        target.onNextStepClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_login, "method 'onQQClick'");
    llQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onWechatClick'");
    llWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recover_pro, "method 'onRecoverProClick'");
    tvRecoverProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoverProClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockProDialog target = this.target;
    // A second unbind throws here instead of failing on the cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mEtPasswordConfirm = null;
    target.mLlLoginAccount = null;
    target.mLlLoginThird = null;
    target.mTvChange = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the dialog.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    llQqLoginView.setOnClickListener(null);
    llQqLoginView = null;
    llWechatLoginView.setOnClickListener(null);
    llWechatLoginView = null;
    tvRecoverProView.setOnClickListener(null);
    tvRecoverProView = null;
  }
}
