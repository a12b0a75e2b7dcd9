/*
 * Centered tip dialog offering a backup action or continuing. Both buttons store true under the
 * "tips_view_backup" key before dismissing. The backup button then hands the clicked view to an
 * optional OnBackupClickListener. BackupInfoDialog_ViewBinding routes the clicks, and the caller
 * sets the listener before showing the dialog.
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

public class BackupInfoDialog extends BaseDialog {

	/**
	 * Null until setOnBackupClickListener runs; then the backup button only records the flag and
	 * closes.
	 */
	private OnBackupClickListener mOnBackupClickListener;

	public static BackupInfoDialog newInstance() {
		return new BackupInfoDialog();
	}

	@Override
	public int $styleId() {
		return R.style.dialog_center;
	}

	@Override
	public int $layoutId() {
		return R.layout.dialog_backup_info;
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void setDialog(Dialog dialog) {
		setGravity(Gravity.CENTER);
		// Touches outside the dialog are ignored, so it closes through its buttons, each of which
		// writes the flag.
		dialog.setCanceledOnTouchOutside(false);
	}

	@OnClick(R2.id.tv_backup)
	public void onBackupClick(View view) {
		// The flag is written before dismiss here, the reverse of the order used by the sibling
		// tip dialogs.
		PreferencesUtils.setBoolean("tips_view_backup", true);
		dismiss();
		// Without a registered listener, no backup action follows the click.
		if (mOnBackupClickListener != null) {
			mOnBackupClickListener.onBackup(view);
		}
	}

	@OnClick(R2.id.tv_continue_use)
	public void onContinueClick() {
		PreferencesUtils.setBoolean("tips_view_backup", true);
		dismiss();
	}

	public void setOnBackupClickListener(OnBackupClickListener onBackupClickListener) {
		this.mOnBackupClickListener = onBackupClickListener;
	}

	public interface OnBackupClickListener {
		void onBackup(View view);
	}
}
