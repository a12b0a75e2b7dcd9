/*
 * Backs up the app's card.db SQLite database in two ways: as a local copy in the backup directory,
 * after which old verified backups are pruned, and as an upload to a WebDAV server whose address
 * and credentials come from preferences. Both paths first force a full WAL checkpoint so the
 * copied bytes include recent writes. Local results reach an OnUploadListener synchronously. The
 * remote upload runs on an IO thread and reports on the main thread. upload chains both, but only
 * the local outcome reaches the caller's listener.
 */
package com.eltetor.component_base.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.eltetor.component_base.R;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.utils.FileUtils;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TimeUtil;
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
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BackupHelper {
    /**
     * Supplies the database path and the localized error messages.
     */
    private Context mContext;

    public BackupHelper(Context context) {
        mContext = context;
    }

    /**
     * The local copy runs first, then a remote upload with errors suppressed and a null listener,
     * so the caller hears only the local result.
     */
    public void upload(OnUploadListener listener) {
        localUpload(listener);
        discUpload(false, null);
    }

    public void localUpload(OnUploadListener listener) {
        File dbFile = mContext.getDatabasePath("card.db");
        // If the backup directory can neither be found nor created, the method returns without
        // calling the listener.
        boolean backupDirExist = FileUtils.createOrExistsDir(Constants.BACKUP_PATH);
        if (backupDirExist) {
            String fileName = Constants.BACKUP_FILE_NAME;
            File backupFile = new File(Constants.BACKUP_PATH + File.separator + fileName);
            // Deletes any earlier file with the same fixed name, so each run overwrites the
            // previous backup of that name.
            boolean backupFileExists = FileUtils.createFileByDeleteOldFile(backupFile);
            if (backupFileExists) {
                // Flushes the write-ahead log into card.db; without it, transactions still held
                // only in the WAL file would be missing from the copy.
                DatabaseUtils.longForQuery(BaseApplication.getSQLiteDatabase(), "PRAGMA wal_checkpoint(FULL)", null);
                boolean success = FileUtils.copyFile(dbFile, backupFile);
                if (success) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(mContext.getString(R.string.copy_file_fail));
                    }
                }
                // Pruning runs whether the copy succeeded or failed.
                deleteFiles();
            } else {
                if (listener != null) {
                    listener.onError(mContext.getString(R.string.create_backup_file_error));
                }
            }
        }
    }

    // Keeps only the 20 newest local backups.
    private void deleteFiles() {
        List<File> files = FileUtils.listFilesInDir(Constants.BACKUP_PATH);
        List<File> dbFiles = new ArrayList<>();
        // A null or empty listing leaves the directory untouched.
        if (files != null && files.size() > 0) {
            for (File file : files) {
                boolean isDbFile = judgeIsDBFile(file);
                if (isDbFile) {
                    dbFiles.add(file);
                }
            }
            // Nothing is sorted or deleted until more than 20 qualifying files exist.
            if (dbFiles.size() > 20) {
                // Sorts newest first by the time parsed from each name: when o2 is later, compare
                // returns 1 and o1 moves after it.
                Collections.sort(dbFiles, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        long createTime = getCreateTime(o1);
                        long compareTime = getCreateTime(o2);
                        if (compareTime > createTime)
                            return 1;
                        else if (compareTime < createTime)
                            return -1;
                        return 0;
                    }
                });
                // After sorting, indexes 20 and up hold the oldest files; with 23 files, indexes
                // 22, 21 and 20 are deleted. Files that fail judgeIsDBFile are never touched.
                for (int i = dbFiles.size() - 1; i >= 0; i--) {
                    if (i >= 20) {
                        File file = dbFiles.get(i);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the part of the name between the first and second underscore and parses it with the
     * year-to-second dash pattern. A name without an underscore passes an empty string to the
     * parser.
     */
    private long getCreateTime(File file) {
        String name = file.getName();
        String[] split = name.split("_");
        String time = "";
        if (split.length > 1) {
            time = split[1];
        }
        return TimeUtil.string2Millis(time, "yyyy-MM-dd-HH-mm-ss");
    }

    private boolean judgeIsDBFile(File file) {
        String name = file.getName();
        boolean isDBFile = false;
        if (!TextUtils.isEmpty(name)) {
            // A file counts only if its name has the backup prefix and the .db suffix and it opens
            // as SQLite with a CARD table. Because && short-circuits, files that fail the name
            // checks are never opened.
            if (name.startsWith("SparrowNoteBackups") && name.endsWith(".db") && isTableExists(file, "CARD")) {
                isDBFile = true;
            }
        }
        return isDBFile;
    }

    public boolean isTableExists(File file, String tableName) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Flag 0 is OPEN_READWRITE. A file that is not a valid database throws
            // SQLiteException, and the method returns false.
            db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, 0);
            // sqlite_master lists every table, so one matching row means the table exists.
            cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                    new String[]{tableName});
            return cursor != null && cursor.getCount() > 0;
        } catch (SQLiteException e) {
            return false;
        } finally {
            // The cursor and the database are closed on every path, including the returns inside
            // try and catch.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * needShowError only governs the missing-credentials message; connection and upload failures
     * reach the listener either way.
     */
    public void discUpload(boolean needShowError, final OnUploadListener listener) {
        String serverAddress = PreferencesUtils.getString("webdav_server");
        String serverAccount = PreferencesUtils.getString("webdav_account");
        String serverPassword = PreferencesUtils.getString("webdav_password");
        // Any blank setting aborts before background work starts.
        if (TextUtils.isEmpty(serverAddress) || TextUtils.isEmpty(serverAccount) ||
                TextUtils.isEmpty(serverPassword)) {
            if (needShowError && listener != null) {
                listener.onError(mContext.getString(R.string.webdav_server_info_is_empty));
            }
            return;
        }
        // The work runs on the IO scheduler and its emission is delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Any exception here is reported as a connection error on the UI thread.
                try {
                    String createDirUrl;
                    // Puts exactly one separator before the folder name: both "dav" and "dav/"
                    // become "dav/SparrowNote/".
                    if (serverAddress.endsWith("/")) {
                        createDirUrl = serverAddress + "SparrowNote" + File.separator;
                    } else {
                        createDirUrl = serverAddress + File.separator + "SparrowNote" + File.separator;
                    }
                    Sardine sardine = new OkHttpSardine();
                    sardine.setCredentials(serverAccount, serverPassword);
                    // The folder is created only when missing and then checked again. If it still
                    // does not exist, nothing is emitted and the listener is never called.
                    boolean dir = sardine.exists(createDirUrl);
                    if (!dir) {
                        sardine.createDirectory(createDirUrl);
                    }
                    if (sardine.exists(createDirUrl)) {
                        File file = mContext.getDatabasePath("card.db");
                        // Same checkpoint as the local path, so the uploaded bytes include recent
                        // writes.
                        DatabaseUtils.longForQuery(BaseApplication.getSQLiteDatabase(), "PRAGMA wal_checkpoint(FULL)", null);
                        String uploadUrl = createDirUrl + Constants.BACKUP_FILE_NAME;
                        sardine.put(uploadUrl, readByte(file));
                        // Success is judged by asking the server whether the uploaded path now
                        // exists.
                        boolean uploadFile = sardine.exists(uploadUrl);
                        emitter.onNext(uploadFile);
                    }
                } catch (Exception e) {
                    // Exceptions are caught here rather than passed to the emitter, so they bypass
                    // the Observer; the error callback is posted to the main thread directly.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(mContext.getString(R.string.connect_server_error));
                            }
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean success) {
                        // false means the put finished but the server does not report the file,
                        // which is shown as upload_fail.
                        if (success) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(mContext.getString(R.string.upload_fail));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the whole file into memory with one read into an array sized from its length. On
     * IOException the stack trace is printed and the array is returned as it is.
     */
    private byte[] readByte(File f) {
        byte[] b = null;
        FileInputStream fis = null;
        try {
            b = new byte[(int) f.length()];
            fis = new FileInputStream(f);
            fis.read(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    /**
     * Callbacks shared by both backup paths; onError receives a localized message string.
     */
    public interface OnUploadListener {
        void onSuccess();

        void onError(String message);
    }
}
