/*
 * Looks up the activity's eleven bound views by id, assigns them to its fields, and nulls them all
 * again on unbind. The one-argument constructor uses the window's decor view as the root, so the
 * content layout must already be set when it runs. Each lookup throws if the id is missing or the
 * view has a different type, and the exception message names the field. unbind works once, because
 * it clears target before the fields.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ProAccountActivity_ViewBinding implements Unbinder {

  private ProAccountActivity target;

  public ProAccountActivity_ViewBinding(ProAccountActivity target) {
    // The lookups search the decor view, so they fail if setContentView has not run yet.
    this(target, target.getWindow().getDecorView());
  }

  public ProAccountActivity_ViewBinding(ProAccountActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when this view is missing or
    // has the wrong type.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.pro_account_account_tv, "field 'mTvAccount'", TextView.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.pro_account_pwd_ll, "field 'mLlPwd'", LinearLayout.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.pro_account_pwd_tv, "field 'mTvPwd'", TextView.class);
    target.mTvDevices = Utils.findRequiredViewAsType(source, R.id.pro_account_devices_tv, "field 'mTvDevices'", TextView.class);
    target.mTvFail = Utils.findRequiredViewAsType(source, R.id.pro_account_unlock_fail_tv, "field 'mTvFail'", TextView.class);
    target.mTvRecover = Utils.findRequiredViewAsType(source, R.id.pro_account_recover_tv, "field 'mTvRecover'", TextView.class);
    target.mTvContactUs = Utils.findRequiredViewAsType(source, R.id.pro_account_contact_us_tv, "field 'mTvContactUs'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.pro_account_type_tv, "field 'mTvType'", TextView.class);
    target.mTvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
    target.mLlLogout = Utils.findRequiredViewAsType(source, R.id.pro_account_logout_ll, "field 'mLlLogout'", LinearLayout.class);
    target.mTvDeleteProAccount = Utils.findRequiredViewAsType(source, R.id.pro_account_delete_account_tv, "field 'mTvDeleteProAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above instead of silently clearing the
    // fields again.
    this.target = null;

    // Nulling each field stops the activity from keeping references to views after unbinding.
    target.mTvAccount = null;
    target.mLlPwd = null;
    target.mTvPwd = null;
    target.mTvDevices = null;
    target.mTvFail = null;
    target.mTvRecover = null;
    target.mTvContactUs = null;
    target.mTvType = null;
    target.mTvUnlock = null;
    target.mLlLogout = null;
    target.mTvDeleteProAccount = null;
  }
}
