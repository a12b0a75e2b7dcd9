/*
 * Binds the views of a UserInfoActivity's layout into its fields and wires four clickable views to
 * its handler methods. The constructor looks up each view under the given root view, assigns the
 * toolbar, logout text, avatar and nickname fields, and attaches debounced click listeners that
 * call onLogoutClick, onDeleteAccountClick, onAvatarClick and onNicknameClick. The clickable views
 * are kept here so that unbind can detach their listeners. unbind must be called at most once; it
 * clears the activity's fields and the listeners.
 */
package com.eltetor.module_user.module_user.functions.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.CircleImageView;
import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.module_user.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View logoutView;

  private View deleteAccountView;

  private View avatarView;

  private View nicknameView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    // One lookup serves both the mLogoutTv field and the click handler; the description string
    // names both so that a missing-view error points at each use.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogoutTv' and method 'onLogoutClick'");
    target.mLogoutTv = Utils.castView(view, R.id.tv_logout, "field 'mLogoutTv'", TextView.class);
    // The view is kept here because unbind clears mLogoutTv on the target before it detaches this
    // listener.
    logoutView = view;
    // The debouncing listener ignores clicks that repeat in quick succession, so a double tap
    // calls onLogoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    // This view has no field on the activity; this binding holds the only reference, which unbind
    // uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete_account, "method 'onDeleteAccountClick'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onAvatarClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onNicknameClick'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNicknameClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target right after this check makes any second unbind call throw instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLogoutTv = null;
    target.mCivAvatar = null;
    target.mTvNickname = null;

    // Removing each listener drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    logoutView.setOnClickListener(null);
    logoutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
