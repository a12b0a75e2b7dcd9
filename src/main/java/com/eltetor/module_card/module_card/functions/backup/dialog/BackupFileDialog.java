/*
 * Bottom dialog that lists database backups, either from the local backup folder or from a WebDAV
 * server, and restores the chosen one over the app's card.db. newInstance puts the backup type
 * into the fragment arguments, onCreate reads it, and initView uses it to pick the loader that
 * fills mBackupBeanList, which the adapter also holds. Tapping a row opens a confirmation dialog.
 * After confirming, a local file is copied in directly, while a remote one is first downloaded on
 * an io thread by readFile and then swapped in on the main thread. A successful swap refreshes the
 * app widgets and restarts the app through an alarm followed by a process exit.
 */
package com.eltetor.module_card.module_card.functions.backup.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.utils.FileUtils;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.backup.adapter.BackupFileAdapter;
import com.eltetor.module_card.module_card.functions.backup.bean.BackupBean;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.thegrizzlylabs.sardineandroid.DavResource;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BackupFileDialog extends BaseDialog {

    /**
     * Key under which newInstance stores the backup type for onCreate to read.
     */
    private static final String BACKUP_TYPE = "backup_type";
    /**
     * Values for the backup type argument; getBackupFiles ignores any other value and leaves the
     * list empty.
     */
    public static final int BACKUP_LOCAL = 0;
    public static final int BACKUP_DISC = 1;

    @BindView(R2.id.rv_list)
    EmptyRecyclerView mRvList;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;

    private int mBackupType;
    private BackupFileAdapter mBackupFileAdapter;

    /**
     * Shared with the adapter by reference; both loaders change this list in place and then notify
     * the adapter.
     */
    private List<BackupBean> mBackupBeanList = new ArrayList<>();

    /**
     * Passing the type through the arguments bundle rather than a constructor lets the fragment
     * rebuild it when it is re-created.
     */
    public static BackupFileDialog newInstance(int backupType) {
        Bundle args = new Bundle();
        args.putInt(BACKUP_TYPE,backupType);
        BackupFileDialog fragment = new BackupFileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the type keeps its default of 0, which equals BACKUP_LOCAL.
        if(getArguments() != null) {
            mBackupType = getArguments().getInt(BACKUP_TYPE);
        }
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_bottom;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_backup_file;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(View view) {
        // The adapter must exist and be attached before getBackupFiles runs, because both loaders
        // call notifyDataSetChanged on it.
        mBackupFileAdapter = new BackupFileAdapter(mContext,mBackupBeanList);

        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mBackupFileAdapter);

        mRvList.setEmptyView(mEmptyView);

        mBackupFileAdapter.setOnBackupFileClickListener(new BackupFileAdapter.OnBackupFileClickListener() {
            @Override
            public void onClick(View v, BackupBean backupBean) {
                restoreDB(backupBean);
            }
        });

        getBackupFiles(mBackupType);

    }

    private void getBackupFiles(int backupType) {

        // Local branch: only files directly under Constants.BACKUP_PATH that pass judgeIsDBFile
        // are listed. A missing path, a path that is not a directory, or an empty folder leaves
        // the list empty.
        if(backupType == BACKUP_LOCAL) {
            if(FileUtils.isFileExists(Constants.BACKUP_PATH)) {
                if (FileUtils.isDir(Constants.BACKUP_PATH)) { //判断是否是目录
                    List<File> files = FileUtils.listFilesInDir(Constants.BACKUP_PATH); //循环读出文件夹的文件
                    if (files != null && files.size() > 0) {
                        mRvList.setVisibility(View.VISIBLE);
                        for (File file : files) {
                            // judgeIsDBFile opens every file whose name matches and checks it for
                            // a CARD table.
                            if(judgeIsDBFile(file)) { //判断是否是数据库文件
                                mBackupBeanList.add(new BackupBean(file));
                            }
                        }
                        // Sorts newest first. With ba1 at 100 and ba2 at 200, temp is 100, the
                        // method returns 1, and ba1 is placed after ba2.
                        Collections.sort(mBackupBeanList, new Comparator<BackupBean>() {
                            @Override
                            public int compare(BackupBean ba1, BackupBean ba2) {

                                // The long difference is mapped to -1, 0 or 1 rather than cast to
                                // int, because a cast could wrap a large gap and flip the order.
                                long temp = (ba2.getFile().lastModified() - ba1.getFile().lastModified());
                                if (temp > 0) {
                                    return 1;
                                } else if (temp < 0) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        mBackupFileAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if(backupType == BACKUP_DISC) {

            // Remote branch: the address, account and password are read here on the calling thread
            // and captured by the block below.
            String serverAddress = PreferencesUtils.getString("webdav_server");
            String serverAccount = PreferencesUtils.getString("webdav_account");
            String serverPassword = PreferencesUtils.getString("webdav_password");

            Observable.create(new ObservableOnSubscribe<List<DavResource>>() {
                @Override
                public void subscribe(ObservableEmitter<List<DavResource>> e) throws Exception {

                    String path ;
                    // An address ending in "/" gets "SparrowNote/" appended directly; otherwise a
                    // separator goes in first. So "server/dav" and "server/dav/" both become
                    // "server/dav/SparrowNote/".
                    if (serverAddress.endsWith("/")) {
                        path = serverAddress + "SparrowNote" + File.separator;
                    } else {
                        path = serverAddress + File.separator + "SparrowNote" + File.separator;
                    }
                    Sardine sardine = new OkHttpSardine();
                    sardine.setCredentials(serverAccount, serverPassword);
                    // An IOException reaches onError like any other exception; the list stays as
                    // it was.
                    try {
                        // Because of subscribeOn below, this listing runs on an io thread, and its
                        // result arrives in onNext on the main thread.
                        List<DavResource> resources = sardine.list(path);
                        e.onNext(resources);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        e.onError(e1);
                    }
                }
            }).subscribeOn(Schedulers.io()) //被观察者在子线程中运行
                    .observeOn(AndroidSchedulers.mainThread()) //观察者在主线程中运行
                    .subscribe(new Observer<List<DavResource>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<DavResource> davResources) {
                            // A null or empty listing changes nothing. Otherwise the list is
                            // cleared before it is refilled, so a second load cannot duplicate
                            // entries.
                            if (davResources != null && davResources.size() > 0) {
                                mRvList.setVisibility(View.VISIBLE);
                                mBackupBeanList.clear();
                                for (DavResource davResource : davResources) {
                                    // Keeps only files named like local backups. The file contents
                                    // are not checked here; that check happens after download in
                                    // readFile.
                                    if (!davResource.isDirectory() && davResource.getName().startsWith("SparrowNoteBackups") && davResource.getName().endsWith(".db")) {
                                        mBackupBeanList.add(new BackupBean(davResource));
                                    }
                                }
                                Collections.sort(mBackupBeanList, new Comparator<BackupBean>() {
                                    @Override
                                    public int compare(BackupBean ba1, BackupBean ba2) {

                                        // Remote entries are ordered by the time parsed from their
                                        // names, newest first. A name without an underscore counts
                                        // as 0 and so sorts last.
                                        long temp = (getFileCreateTime(ba2.getDavResource().getName()) - getFileCreateTime(ba1.getDavResource().getName()));
                                        if (temp > 0) {
                                            return 1;
                                        } else if (temp < 0) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    }
                                });
                                mBackupFileAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached when the listing fails or when anything else in the
                            // subscribe block throws.
                            ToastUtil.showShortToast(mContext,R.string.connect_server_error);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Returns the time parsed from the text between the first and second underscore, or 0 when
     * there is no underscore. For "a_b_c" only "b" is parsed.
     */
    private long getFileCreateTime(String fileName) {
        String[] data = fileName.split("_");
        long t = 0;
        if(data.length > 1) {
            t = TimeUtil.string2Millis(data[1], "yyyy-MM-dd-HH-mm-ss");
        }
        return t;
    }

    /**
     * Downloads the chosen remote backup into Constants.BACKUP_PATH under its own name, then
     * checks it and swaps it in on the main thread. The credentials and server address are read
     * again inside the io-thread block rather than passed in.
     */
    private void readFile(DavResource davResource) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                String account = PreferencesUtils.getString("webdav_account");
                String password = PreferencesUtils.getString("webdav_password");
                Sardine sardine = new OkHttpSardine();
                sardine.setCredentials(account, password);

                String serverAddress = PreferencesUtils.getString("webdav_server");

                String server = "";
                if (serverAddress.endsWith("/")) {
                    server = serverAddress + "SparrowNote" + File.separator;
                } else {
                    server = serverAddress + File.separator + "SparrowNote" + File.separator;
                }

                // The URL and the local copy both use getName.
                String path = server + davResource.getName();
                //存储文件
                InputStream inputStream = sardine.get(path);
                if (inputStream != null) {
                    try {
                        File file = new File(Constants.BACKUP_PATH + File.separator + davResource.getName());
                        // createFileByDeleteOldFile clears any earlier download that has the same
                        // name before writing.
                        if (FileUtils.createFileByDeleteOldFile(file)) {
                            OutputStream outputStream = new FileOutputStream(file);
                            try {
                                // Copies in 4 KiB chunks until read returns -1. The nested finally
                                // blocks close the output and then the input even if a write
                                // throws; that exception then goes to onError.
                                byte[] buffer = new byte[4 * 1024];
                                int read;
                                while ((read = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, read);
                                }
                                outputStream.flush();
                                // The file is emitted only after the flush, so the main-thread
                                // handler receives the complete download.
                                e.onNext(file);
                            } finally {
                                outputStream.close();
                            }
                        }
                    } finally {
                        inputStream.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()) //被观察者在子线程中运行
                .observeOn(AndroidSchedulers.mainThread()) //观察者在主线程中运行
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        // The downloaded file's name is checked and the file is opened to look for
                        // a CARD table before card.db is touched.
                        if(judgeIsDBFile(file)) {
                            File dbFile = mContext.getDatabasePath("card.db");
                            File tmpFile = mContext.getDatabasePath("card.db" + ".tmp");
                            // The backup is copied to card.db.tmp first, so if the copy fails the
                            // live database files are still intact.
                            FileUtils.delete(tmpFile);
                            if(!FileUtils.copyFile(file,tmpFile)) {
                                FileUtils.delete(tmpFile);
                                ToastUtil.showShortToast(mContext,R.string.restore_fail);
                                return;
                            }
                            // card.db and its -wal and -shm files are removed before the copy is
                            // moved in, so SQLite cannot apply the old journal to the restored file.
                            if(FileUtils.isFileExists(dbFile)) {
                                FileUtils.delete(dbFile);
                            }
                            File dbWalFile = mContext.getDatabasePath("card.db" + "-wal");
                            if(FileUtils.isFileExists(dbWalFile)) {
                                FileUtils.delete(dbWalFile);
                            }
                            File dbShmFile = mContext.getDatabasePath("card.db" + "-shm");
                            if(FileUtils.isFileExists(dbShmFile)) {
                                FileUtils.delete(dbShmFile);
                            }
                            // The checked copy is moved into place as card.db. Only on success
                            // does the dialog close and the app restart.
                            if(tmpFile.renameTo(dbFile)) {
                                dismiss();
                                AppWidgetHelper.updateAppWidgetView();
                                ToastUtil.showShortToast(mContext,R.string.restore_success);
                                restartActivity();
                            } else {
                                ToastUtil.showShortToast(mContext,R.string.restore_fail);
                            }
                        } else {
                            ToastUtil.showShortToast(mContext,mContext.getString(R.string.database_format_is_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, stream and file errors from the download block all end here
                        // with the same restore failure toast.
                        ToastUtil.showShortToast(mContext,R.string.restore_fail);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a confirmation dialog first; nothing is copied or downloaded unless onConfirm runs.
     */
    private void restoreDB(BackupBean backupBean) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance("恢复文件","原数据库文件会被覆盖，点击确认后会重启App");
        confirmDialog.show(getChildFragmentManager(),confirmDialog.getClass().getSimpleName());
        confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // The local restore follows the same order as readFile's handler: copy to a temp
                // file, delete card.db with its -wal and -shm files, then rename. A failed copy
                // therefore leaves the current database in place.
                String dbPath = mContext.getDatabasePath("card.db").getAbsolutePath();
                if(backupBean.getType() == BackupBean.TYPE_LOCAL) {
                    File dbFile = mContext.getDatabasePath("card.db");
                    File tmpFile = new File(dbPath + ".tmp");
                    FileUtils.delete(tmpFile);
                    // There is no table check here, because local entries were already checked by
                    // judgeIsDBFile when the list was loaded.
                    if(!FileUtils.copyFile(backupBean.getFile().getAbsolutePath(),tmpFile.getAbsolutePath())) {
                        FileUtils.delete(tmpFile);
                        ToastUtil.showShortToast(mContext,R.string.restore_fail);
                        return;
                    }
                    if(FileUtils.isFileExists(dbFile)) {
                        FileUtils.delete(dbFile);
                    }
                    File dbWalFile = mContext.getDatabasePath("card.db" + "-wal");
                    if(FileUtils.isFileExists(dbWalFile)) {
                        FileUtils.delete(dbWalFile);
                    }
                    File dbShmFile = mContext.getDatabasePath("card.db" + "-shm");
                    if(FileUtils.isFileExists(dbShmFile)) {
                        FileUtils.delete(dbShmFile);
                    }
                    if(tmpFile.renameTo(dbFile)) {
                        confirmDialog.dismiss();
                        dismiss();
                        AppWidgetHelper.updateAppWidgetView();
                        ToastUtil.showShortToast(mContext,R.string.restore_success);
                        restartActivity();
                    } else {
                        ToastUtil.showShortToast(mContext,R.string.restore_fail);
                    }
                } else {
                    // For a remote entry the confirmation dialog closes at once. Everything else,
                    // including closing this dialog on success, happens after the download.
                    confirmDialog.dismiss();
                    readFile(backupBean.getDavResource());
                }
            }

            @Override
            public void OnCancel(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * A file counts as a backup only if its name starts with "SparrowNoteBackups", ends with
     * ".db", and it opens as SQLite with a table named CARD.
     */
    private boolean judgeIsDBFile(File file) {
        String fileName = file.getName();
        if (!TextUtils.isEmpty(fileName) && fileName.startsWith("SparrowNoteBackups") && fileName.endsWith(".db")) {
            return isTableExists(file,"CARD");
        }
        return false;
    }

    /**
     * Opens the file read-write and looks up the table name in sqlite_master. An open or query
     * failure returns false instead of throwing, and each path that opened the cursor or the
     * database closes it.
     */
    public boolean isTableExists(File dbPath,String tableName) {
        SQLiteDatabase db;
        try {
            db = SQLiteDatabase.openDatabase(dbPath.getAbsolutePath(),null,SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            return false;
        }
        Cursor cursor = null;
        try {
            // The table name is bound as a parameter, and any row count above zero means the table
            // exists.
            cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",new String[]{tableName});
            if(cursor!=null) {
                if(cursor.getCount()>0){
                    cursor.close();
                    db.close();
                    return true;
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            if(cursor != null) {
                cursor.close();
            }
        }
        db.close();
        return false;
    }

    /**
     * Schedules MainActivity to start 200 ms from now through AlarmManager, then ends the process,
     * so the next launch runs in a new process that reads the restored card.db.
     * FLAG_CANCEL_CURRENT replaces any pending intent that has the same request code.
     */
    private void restartActivity() {
        Intent intent = new Intent(BaseApplication.getsApplication(),MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getsApplication(),123456,intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) BaseApplication.getsApplication().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, pendingIntent);
        // The alarm has to be set before this call, because no code after it runs.
        System.exit(0);
    }


    /**
     * Connected to the close icon by BackupFileDialog_ViewBinding.
     */
    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

}
