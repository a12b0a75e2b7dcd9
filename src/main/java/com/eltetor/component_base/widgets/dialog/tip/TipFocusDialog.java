/*
 * Single-button centered tip dialog. Its continue button, wired by TipFocusDialog_ViewBinding,
 * dismisses it and stores true under the "show_tip_focus" preference key. It has no listener.
 */
package com.eltetor.component_base.widgets.dialog.tip;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;

public class TipFocusDialog extends BaseDialog {

	public static TipFocusDialog newInstance() {
		return new TipFocusDialog();
	}

	@Override
	public int $styleId() {
		return R.style.dialog_center;
	}

	@Override
	public int $layoutId() {
		return R.layout.dialog_tip_focus;
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void setDialog(Dialog dialog) {
		setGravity(Gravity.CENTER);
		// Outside taps do not close it, so the continue button, which records the flag, is the way
		// out.
		dialog.setCanceledOnTouchOutside(false);
	}

	@OnClick(R2.id.tv_continue_use)
	public void onContinueClick() {
		dismiss();
		PreferencesUtils.setBoolean("show_tip_focus", true);
	}
}
