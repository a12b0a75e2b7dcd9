/*
 * Connects LoginActivity's view fields and click handlers to the inflated layout, and undoes both
 * on unbind. Each clickable view is looked up once, cast into its activity field where there is
 * one, kept in a private field here, and given a debouncing listener that calls the matching
 * handler. The return button has a handler but no field. unbind clears the activity's fields and
 * removes each kept view's listener, and it throws if called a second time.
 */
package com.eltetor.module_user.module_user.functions.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View tvLoginView;
  private View tvRegisterView;
  private View forgetPwdView;
  private View loginRegisterView;
  private View qqLoginView;
  private View wechatLoginView;
  private View returnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so the error for a missing view lists
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onLoginTypeClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener ignores a click that comes too soon after one it has handled, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onRegisterTypeClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterTypeClick();
      }
    });
    // Input fields have no click handlers, so a typed lookup is enough and no view is kept for
    // them.
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mEmailEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    target.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'mConfirmPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'mForgetPwdTv' and method 'onForgetPwdClick'");
    target.mForgetPwdTv = Utils.castView(view, R.id.forget_pwd_tv, "field 'mForgetPwdTv'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "field 'mLoginRegisterTv' and method 'onLoginClick'");
    target.mLoginRegisterTv = Utils.castView(view, R.id.login_register_tv, "field 'mLoginRegisterTv'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_login, "field 'mLlQQLogin' and method 'onQQLoginClick'");
    target.mLlQQLogin = Utils.castView(view, R.id.ll_qq_login, "field 'mLlQQLogin'", LinearLayout.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'mLlWechatLogin' and method 'onWechatLoginClick'");
    target.mLlWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'mLlWechatLogin'", LinearLayout.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatLoginClick();
      }
    });
    // The return button is bound only for its click and has no activity field.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onReturnClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed. Each of the seven kept views is non-null
    // here, because the constructor either sets it or throws.
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mEmailEt = null;
    target.mPasswordEt = null;
    target.mConfirmPasswordEt = null;
    target.mForgetPwdTv = null;
    target.mLoginRegisterTv = null;
    target.mLlQQLogin = null;
    target.mLlWechatLogin = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
