/*
 * Centered tip dialog where both buttons dismiss it and store true under "tip_pro_show". The add
 * button then opens the pro screen through Router.startProActivity instead of calling a listener.
 * TipProDialog_ViewBinding delivers the clicks.
 */
package com.eltetor.component_base.widgets.dialog.tip;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;

public class TipProDialog extends BaseDialog {

	public static TipProDialog newInstance() {
		return new TipProDialog();
	}

	@Override
	public int $styleId() {
		return R.style.dialog_center;
	}

	@Override
	public int $layoutId() {
		return R.layout.dialog_tip_pro;
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void setDialog(Dialog dialog) {
		setGravity(Gravity.CENTER);
		// Tapping outside does not close it.
		dialog.setCanceledOnTouchOutside(false);
	}

	@OnClick(R2.id.tv_continue_use)
	public void onContinueClick() {
		dismiss();
		PreferencesUtils.setBoolean("tip_pro_show", true);
	}

	@OnClick(R2.id.tv_add)
	public void onAddClick(View view) {
		dismiss();
		PreferencesUtils.setBoolean("tip_pro_show", true);
		// Runs after the dialog is dismissed and the flag saved; the view argument is not used.
		Router.startProActivity();
	}

}
