/*
 * Connects the four buttons in MainActivity's view tree to the activity's click methods and
 * removes those connections in unbind. Each button is looked up as a required view and given a
 * debouncing listener that forwards to the matching method, and the views are kept so unbind can
 * detach them. unbind may be called once; a second call throws.
 */
package com.eltetor.module_user.module;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can clear each button's listener.
   */
  private View loginView;
  private View fingerprintView;
  private View settingsView;
  private View aboutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onLoginClick'");
    loginView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fingerprint_bt, "method 'onFingerprintClick'");
    fingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFingerprintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_bt, "method 'onSettingsClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_bt, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first and doubles as the bound flag, which makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    fingerprintView.setOnClickListener(null);
    fingerprintView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
