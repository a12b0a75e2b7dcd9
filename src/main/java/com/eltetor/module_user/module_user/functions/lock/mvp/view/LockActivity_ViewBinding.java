/*
 * Binds LockActivity's mUnlockNumberView to the view with id unlock_number_view inside source,
 * failing if that view is absent or of another type. unbind clears the field and drops the target.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.widgets.unlock.UnlockNumberView;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target, View source) {
    this.target = target;

    target.mUnlockNumberView = Utils.findRequiredViewAsType(source, R.id.unlock_number_view, "field 'mUnlockNumberView'", UnlockNumberView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnlockNumberView = null;
  }
}
