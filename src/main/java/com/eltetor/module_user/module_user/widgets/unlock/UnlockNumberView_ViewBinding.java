/*
 * ButterKnife binder for UnlockNumberView. It looks up the indicator and keypad RecyclerViews by
 * id in the source view and throws if either is missing or has another type. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.eltetor.module_user.module_user.widgets.unlock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class UnlockNumberView_ViewBinding implements Unbinder {
  private UnlockNumberView target;

  @UiThread
  public UnlockNumberView_ViewBinding(UnlockNumberView target) {
    // The single-argument form searches the target view itself for the two ids.
    this(target, target);
  }

  @UiThread
  public UnlockNumberView_ViewBinding(UnlockNumberView target, View source) {
    this.target = target;

    target.mPwdNumberRv = Utils.findRequiredViewAsType(source, R.id.unlock_pwd_rv, "field 'mPwdNumberRv'", RecyclerView.class);
    target.mInputRv = Utils.findRequiredViewAsType(source, R.id.unlock_input_rv, "field 'mInputRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockNumberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdNumberRv = null;
    target.mInputRv = null;
  }
}
