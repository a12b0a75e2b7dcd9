/*
 * Binds the three text views of a bind-device row holder by looking up required views in the row's
 * layout and assigning them to the holder's fields. unbind later sets those fields back to null.
 * The constructor must run before unbind, and unbind works only once.
 */
package com.eltetor.module_card.module_card.functions.pro.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class BindDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BindDeviceAdapter.ViewHolder target;

  @UiThread
  public BindDeviceAdapter$ViewHolder_ViewBinding(BindDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvBindTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'mTvBindTime'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceAdapter.ViewHolder target = this.target;
    // A second unbind finds the stored holder already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceName = null;
    target.mTvBindTime = null;
    target.mTvAction = null;
  }
}
