/*
 * Centered dialog with an OK button and a continue button, wired by UpdateInfoDialog_ViewBinding.
 * Both buttons store true under the "4.5.0" key. OK also resets the stored sign-in state, logs out
 * of CloudService and opens the login screen. Continue just closes.
 */
package com.eltetor.component_base.widgets.dialog.tip;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;

public class UpdateInfoDialog extends BaseDialog {

	public static UpdateInfoDialog newInstance() {
		return new UpdateInfoDialog();
	}

	@Override
	public int $styleId() {
		return R.style.dialog_center;
	}

	@Override
	public int $layoutId() {
		return R.layout.dialog_update_info;
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void setDialog(Dialog dialog) {
		setGravity(Gravity.CENTER);
		// Outside taps are ignored, so one of the two buttons must be chosen.
		dialog.setCanceledOnTouchOutside(false);
	}

	@OnClick(R2.id.tv_ok)
	public void onOkClick() {
		dismiss();
		PreferencesUtils.setBoolean("4.5.0", true);
		// Marks the user as not signed in and overwrites object_id and sync_update_time with empty
		// strings before logging out.
		PreferencesUtils.setBoolean("sign_in", false);
		PreferencesUtils.setString("object_id", "");
		PreferencesUtils.setString("sync_update_time", "");
		CloudService.logout();
		// The login screen opens after the local state is reset and the cloud logout has been
		// called.
		Router.startLoginActivity();
	}

	@OnClick(R2.id.tv_continue_use)
	public void onContinueClick() {
		dismiss();
		PreferencesUtils.setBoolean("4.5.0", true);
	}
}
