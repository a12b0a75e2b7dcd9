/*
 * Screen for backing up and restoring the app's data. It reads the WebDAV server, account and
 * password from preferences to choose the status texts and whether the auto-backup switch can be
 * used, and it sends each bound row click to a dialog or a helper call. Uploads to the WebDAV
 * server and to local storage go through BackupHelper after a confirmation dialog, with a loading
 * dialog shown until the helper's listener reports success or error. A server download first
 * checks on an IO thread, using Sardine, that the backup folder exists, then opens
 * BackupFileDialog on the main thread. The auto-backup choice is kept under the "auto_backup_disc"
 * preference key and saved each time the switch changes.
 */
package com.eltetor.module_card.module_card.functions.backup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.eventbus.event.LogoutEvent;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.backup.dialog.BackupFileDialog;
import com.eltetor.module_card.module_card.functions.backup.dialog.DiscConfDialog;
import com.eltetor.module_card.module_card.functions.tool.BrowserActivity;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class BackupActivity extends BaseActivity {

    /**
     * The binding class fills these four views and sets them back to null on unbind, so code that
     * runs late, such as dialog callbacks, must not assume they are still set.
     */
    @BindView(R2.id.tv_disc_conf_status)
    TextView mTvDiscConfStatus;
    @BindView(R2.id.tv_server_status)
    TextView mTvServerStatus;
    @BindView(R2.id.switch_auto_backup)
    Switch mSwitchAutoBackup;
    @BindView(R2.id.tv_auto_backup_intro)
    TextView mTvAutoBackupIntro;

    /**
     * Passes no extras, so the screen rebuilds all of its state from preferences each time it
     * opens.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BackupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        // The switch starts off when the key has never been written.
        boolean autoBackupDisc = PreferencesUtils.getBoolean("auto_backup_disc", false);
        mSwitchAutoBackup.setChecked(autoBackupDisc);

        // The listener is attached after setChecked, so restoring the stored value does not write
        // it straight back; each later toggle is saved at once.
        mSwitchAutoBackup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.setBoolean("auto_backup_disc", isChecked);
            }
        });
    }

    @Override
    protected void initView() {
        String webdavServer = PreferencesUtils.getString("webdav_server");
        String webdav_account = PreferencesUtils.getString("webdav_account");
        String webdav_password = PreferencesUtils.getString("webdav_password");

        // The server counts as configured only when all three values are non-empty; any empty or
        // missing value leaves it unconfigured.
        if (TextUtils.isEmpty(webdavServer)
                || TextUtils.isEmpty(webdav_account)
                || TextUtils.isEmpty(webdav_password)) {

            // Disabling the switch only stops the user from toggling it; the stored auto-backup
            // value is left as it was.
            mSwitchAutoBackup.setEnabled(false);
            mTvAutoBackupIntro.setText(R.string.auto_backup_intro_no_conf_info);
            mTvDiscConfStatus.setText(mContext.getString(R.string.no_configuration));

        } else {
            mTvDiscConfStatus.setText(mContext.getString(R.string.has_configuration));

            mSwitchAutoBackup.setEnabled(true);
            mTvAutoBackupIntro.setText(R.string.auto_backup_intro);
        }

        // The server row shows only the "sign_in" flag, which deleteUser sets back to false.
        boolean isLogin = PreferencesUtils.getBoolean("sign_in");
        if (isLogin) {
            mTvServerStatus.setText(mContext.getString(R.string.has_login));
        } else {
            mTvServerStatus.setText(mContext.getString(R.string.no_login));
        }
    }

    @Override
    public int $layout() {
        return R.layout.activity_backup;
    }

    @OnClick(R2.id.tv_backup_explanation)
    public void onBackupExplanationClick() {
        BackupInfoActivity.actionStart(mContext);
    }

    @OnClick(R2.id.fl_net_disc_tutorial)
    public void onDiscTutorialClick() {
        // Opens a help page bundled in the app's assets inside the in-app browser rather than an
        // external app.
        BrowserActivity.actionStart(mContext, "file:///android_asset/webdav/webdav_help.html");
    }

    /**
     * Empty and badly formed URLs are reported with a toast and stop early; if no installed app
     * handles ACTION_VIEW, the ActivityNotFoundException is caught and shown as a toast instead of
     * crashing the screen.
     */
    public void intentToUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortToast(mContext, R.string.link_address_is_empty);
            return;
        }
        if (!TextUtil.isURL(url)) {
            ToastUtil.showShortToast(mContext, R.string.format_is_error);
            return;
        }
        if (mContext == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(mContext, mContext.getString(R.string.no_brower_app));
        }
    }

    @OnClick(R2.id.fl_net_disc_conf)
    public void onNetDiscConf() {
        DiscConfDialog discConfDialog = DiscConfDialog.newInstance();
        discConfDialog.show(getSupportFragmentManager(), discConfDialog.getClass().getSimpleName());
        // The listener is set after show() and fires only on confirm; the labels switch to the
        // configured state directly instead of re-reading preferences.
        discConfDialog.setOnConfirmClickListener(new DiscConfDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(View v) {
                // If the activity was destroyed while the dialog was open, unbind has already
                // nulled these views and nothing is updated.
                if (mTvDiscConfStatus == null
                        || mSwitchAutoBackup == null
                        || mTvAutoBackupIntro == null) {
                    return;
                }
                mTvDiscConfStatus.setText(mContext.getString(R.string.has_configuration));

                mSwitchAutoBackup.setEnabled(true);
                mTvAutoBackupIntro.setText(R.string.auto_backup_intro);
            }
        });
    }

    @OnClick(R2.id.fl_net_disc_upload)
    public void onDiscUpload() {
        // The configuration is checked again here because it can change after initView ran, for
        // example through the configuration dialog.
        String webdavServer = PreferencesUtils.getString("webdav_server");
        String webdav_account = PreferencesUtils.getString("webdav_account");
        String webdav_password = PreferencesUtils.getString("webdav_password");
        if (TextUtils.isEmpty(webdavServer)
                || TextUtils.isEmpty(webdav_account)
                || TextUtils.isEmpty(webdav_password)) {
            ToastUtil.showShortToast(mContext, R.string.webdav_server_info_is_empty);
            return;
        }

        final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                mContext.getString(R.string.upload_data),
                mContext.getString(R.string.disc_upload_data_content));
        confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
        confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                // The confirm dialog is dismissed before the long-running upload starts, so only
                // the loading dialog stays on screen.
                confirmDialog.dismiss();

                showLoadingDialog(9);

                BackupHelper backupHelper = new BackupHelper(mContext);
                // The helper returns errors as ready-made message strings, and they are shown in a
                // toast unchanged.
                backupHelper.discUpload(true, new BackupHelper.OnUploadListener() {
                    @Override
                    public void onSuccess() {
                        hideLoadingDialog();

                        ToastUtil.showShortToast(mContext,
                                mContext.getString(R.string.upload_success));
                    }

                    @Override
                    public void onError(String error) {
                        hideLoadingDialog();

                        ToastUtil.showShortToast(mContext, error);
                    }
                });
            }

            @Override
            public void OnCancel(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @OnClick(R2.id.fl_net_disc_download)
    public void onDiscDownload() {
        String webdavServer = PreferencesUtils.getString("webdav_server");
        String webdav_account = PreferencesUtils.getString("webdav_account");
        String webdav_password = PreferencesUtils.getString("webdav_password");
        if (TextUtils.isEmpty(webdavServer)
                || TextUtils.isEmpty(webdav_account)
                || TextUtils.isEmpty(webdav_password)) {
            ToastUtil.showShortToast(mContext, R.string.webdav_server_info_is_empty);
            return;
        }

        // subscribeOn moves the network check onto an IO thread, and observeOn delivers the result
        // on the main thread, where the dialogs and toasts must be shown.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                String backupDir;
                if (webdavServer.endsWith("/")) {
                    backupDir = webdavServer + "SparrowNote" + File.separator;
                } else {
                    backupDir = webdavServer + File.separator + "SparrowNote" + File.separator;
                }

                // Each click creates a new client with the stored credentials. An IOException from
                // exists goes to onError; otherwise the Boolean result goes to onNext.
                Sardine sardine = new OkHttpSardine();
                sardine.setCredentials(webdav_account, webdav_password);
                try {
                    e.onNext(sardine.exists(backupDir));
                } catch (IOException e1) {
                    e1.printStackTrace();
                    e.onError(e1);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean existsBackupFile) {
                        if (existsBackupFile) {
                            // The dialog is opened with 1 for server backups here, and with 0 for
                            // local files in onLocalRead.
                            BackupFileDialog backupFileDialog = BackupFileDialog.newInstance(1);
                            backupFileDialog.show(getSupportFragmentManager(),
                                    backupFileDialog.getClass().getSimpleName());
                        } else {
                            ToastUtil.showShortToast(mContext, R.string.no_backup_file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error from the check shows the same connection-error toast,
                        // whatever its cause.
                        ToastUtil.showShortToast(mContext, R.string.connect_server_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R2.id.fl_local_backup)
    public void onLocalBackup() {
        // Follows the same confirm, load and toast flow as onDiscUpload but calls localUpload, so
        // it needs no WebDAV configuration.
        final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                mContext.getString(R.string.local_backup),
                mContext.getString(R.string.local_backup_content));
        confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
        confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                confirmDialog.dismiss();

                showLoadingDialog(9);

                BackupHelper backupHelper = new BackupHelper(mContext);
                backupHelper.localUpload(new BackupHelper.OnUploadListener() {
                    @Override
                    public void onSuccess() {
                        hideLoadingDialog();

                        ToastUtil.showShortToast(mContext,
                                mContext.getString(R.string.backup_success));
                    }

                    @Override
                    public void onError(String error) {
                        hideLoadingDialog();

                        ToastUtil.showShortToast(mContext, error);
                    }
                });
            }

            @Override
            public void OnCancel(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @OnClick(R2.id.fl_local_read)
    public void onLocalRead() {
        // Opens the backup file dialog with 0; no server details are checked, because this lists
        // local backups.
        BackupFileDialog backupFileDialog = BackupFileDialog.newInstance(0);
        backupFileDialog.show(getSupportFragmentManager(),
                backupFileDialog.getClass().getSimpleName());
    }

    @OnClick(R2.id.fl_server_download)
    public void onServerDownload() {
    }

    /**
     * Signs the user out locally. It clears the sign-in flag, the object id and the sync time,
     * resets the stored primary colour to the base module's default, logs out of CloudService,
     * deletes the database, posts a LogoutEvent and clears caches. Only after all of this does it
     * update the server label and show a toast.
     */
    private void deleteUser() {
        PreferencesUtils.setBoolean("sign_in", false);
        PreferencesUtils.setString("object_id", "");
        PreferencesUtils.setString("sync_update_time", "");
        // getColor(int) resolves the colour without a theme, and the result is stored as a raw
        // ARGB int.
        PreferencesUtils.setInt("color_primary",
                mContext.getResources().getColor(com.eltetor.component_base.R.color.colorPrimary));
        CloudService.logout();
        BaseApplication.deleteSQL();

        EventManager.postLogoutEvent(new LogoutEvent());
        SystemUtil.clearAllCache(mContext);

        mTvServerStatus.setText(mContext.getString(R.string.no_login));
        ToastUtil.showShortToast(mContext, mContext.getString(R.string.logout_success));
    }
}
