/*
 * Binds SecurityLockActivity's views by id into its fields and wires three of them to click
 * handlers with ButterKnife's helpers. The constructor looks up each required view, which throws
 * if the id is missing or the view has the wrong type, and stores it on the target. It also keeps
 * the clickable views so unbind can detach their listeners. unbind clears the target's fields and
 * listeners, and a second call throws.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class SecurityLockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private SecurityLockActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View useFingerprintLlView;

  private View tvUserSecurityLockView;

  private View flLockBackgroundView;

  /**
   * Binds against the activity's whole decor view, so the content view must already be set.
   */
  @UiThread
  public SecurityLockActivity_ViewBinding(SecurityLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityLockActivity_ViewBinding(final SecurityLockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.use_fingerprint_ll, "field 'mUseFingerprintLl' and method 'onUseFingerprintClick'");
    target.mUseFingerprintLl = Utils.castView(view, R.id.use_fingerprint_ll, "field 'mUseFingerprintLl'", FrameLayout.class);
    useFingerprintLlView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper runs again, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseFingerprintClick();
      }
    });
    target.mFingerprintSw = Utils.findRequiredViewAsType(source, R.id.use_fingerprint_sw, "field 'mFingerprintSw'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_user_security_lock, "field 'mUserSecurityLockTv' and method 'onSettingNumPwdClick'");
    target.mUserSecurityLockTv = Utils.castView(view, R.id.tv_user_security_lock, "field 'mUserSecurityLockTv'", TextView.class);
    tvUserSecurityLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingNumPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_lock_background, "field 'mFlLockBackground' and method 'onLockBackgroundClick'");
    target.mFlLockBackground = Utils.castView(view, R.id.fl_lock_background, "field 'mFlLockBackground'", FrameLayout.class);
    flLockBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockBackgroundClick();
      }
    });
    target.mTvLockState = Utils.findRequiredViewAsType(source, R.id.tv_lock_state, "field 'mTvLockState'", TextView.class);
    target.mFingerprintTextTv = Utils.findRequiredViewAsType(source, R.id.fingerprint_text_tv, "field 'mFingerprintTextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityLockActivity target = this.target;
    // A second unbind finds target null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseFingerprintLl = null;
    target.mFingerprintSw = null;
    target.mUserSecurityLockTv = null;
    target.mFlLockBackground = null;
    target.mTvLockState = null;
    target.mFingerprintTextTv = null;

    // The listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    useFingerprintLlView.setOnClickListener(null);
    useFingerprintLlView = null;
    tvUserSecurityLockView.setOnClickListener(null);
    tvUserSecurityLockView = null;
    flLockBackgroundView.setOnClickListener(null);
    flLockBackgroundView = null;
  }
}
