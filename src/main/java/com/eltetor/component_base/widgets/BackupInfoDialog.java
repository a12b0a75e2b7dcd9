/*
 * Shows a centered backup notice that does not close on outside taps. Both buttons store true
 * under "tips_view_backup" before dismissing, and the backup button also passes the tapped view to
 * a listener registered with setOnBackupClickListener.
 */
package com.eltetor.component_base.widgets;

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
     * Stays null unless set; onBackupClick skips the callback in that case.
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
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R2.id.tv_backup)
    public void onBackupClick(View view) {
        // The flag and dismiss both run before the listener, so the notice counts as seen even if
        // the listener call fails.
        PreferencesUtils.setBoolean("tips_view_backup", true);
        dismiss();
        if (mOnBackupClickListener != null) mOnBackupClickListener.onBackup(view);
    }

    @OnClick(R2.id.tv_continue_use)
    public void onContinueClick() {
        // Continue records the same flag as the backup button, so either choice marks the notice
        // as seen.
        PreferencesUtils.setBoolean("tips_view_backup", true);
        dismiss();
    }

    public void setOnBackupClickListener(OnBackupClickListener onBackupClickListener) {
        mOnBackupClickListener = onBackupClickListener;
    }

    public interface OnBackupClickListener {
        void onBackup(View view);
    }
}
