/*
 * Centered two-button tip dialog whose clicks arrive through AddNotificationDialog_ViewBinding.
 * Both buttons dismiss it and store true under the "add_notification_tips" preference key. The add
 * button then passes the clicked view to a listener the caller may register with
 * setOnAddClickListener before showing the dialog.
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

public class AddNotificationDialog extends BaseDialog {
	/**
	 * Stays null until setOnAddClickListener is called; while null, the add button just dismisses
	 * and records the flag.
	 */
	private OnAddClickListener mOnAddClickListener;

	public static AddNotificationDialog newInstance() {
		return new AddNotificationDialog();
	}

	@Override
	public int $styleId() {
		return R.style.dialog_center;
	}

	@Override
	public int $layoutId() {
		return R.layout.dialog_add_notification;
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void setDialog(Dialog dialog) {
		setGravity(Gravity.CENTER);
		// A tap outside the window does not close the dialog, so the user has to answer with one
		// of the buttons.
		dialog.setCanceledOnTouchOutside(false);
	}

	@OnClick(R2.id.tv_continue_use)
	public void onContinueClick() {
		dismiss();
		PreferencesUtils.setBoolean("add_notification_tips", true);
	}

	@OnClick(R2.id.tv_add)
	public void onAddClick(View view) {
		dismiss();
		PreferencesUtils.setBoolean("add_notification_tips", true);
		// The null check lets the dialog be shown without any listener registered.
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
