/*
 * Centered tip dialog with continue and add buttons, each of which dismisses it and stores true
 * under "show_tip_data". The add button additionally forwards the clicked view to an optional
 * OnAddClickListener. Clicks come in through TipDataDialog_ViewBinding, and the listener must be
 * set before the user taps for it to be called.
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

public class TipDataDialog extends BaseDialog {
	/**
	 * When left null, onAddClick behaves like onContinueClick.
	 */
	private OnAddClickListener mOnAddClickListener;

	public static TipDataDialog newInstance() {
		return new TipDataDialog();
	}

	@Override
	public int $styleId() {
		return R.style.dialog_center;
	}

	@Override
	public int $layoutId() {
		return R.layout.dialog_tip_data;
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void setDialog(Dialog dialog) {
		setGravity(Gravity.CENTER);
		// Prevents closing by tapping outside, leaving the two buttons as the way to close it.
		dialog.setCanceledOnTouchOutside(false);
	}

	@OnClick(R2.id.tv_continue_use)
	public void onContinueClick() {
		dismiss();
		PreferencesUtils.setBoolean("show_tip_data", true);
	}

	@OnClick(R2.id.tv_add)
	public void onAddClick(View view) {
		dismiss();
		PreferencesUtils.setBoolean("show_tip_data", true);
		// Skipped when no listener was set, so the dialog still closes and records the flag.
		if (mOnAddClickListener != null) {
			mOnAddClickListener.onClick(view);
		}
	}

	public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
		this.mOnAddClickListener = onAddClickListener;
	}

	public interface OnAddClickListener {
		void onClick(View view);
	}

}
