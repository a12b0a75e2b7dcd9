// Stand-in for LeanCloud's old Android SDK (com.avos.avoscloud, not served by the registry),
// written from this app's callers. Instead of uploading to LeanCloud, save() copies the file into
// the app's files dir ("avfiles/<name>", with a number added when that name is already used), and
// getUrl() answers a file:// URL of the copy, which Glide and the app's loaders read back.
// Callbacks are delivered on the main thread.
package com.avos.avoscloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AVFile {
    private static final String DIR_NAME = "avfiles";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final String mName;
    private final File mLocalFile;
    private volatile String mUrl;
    private volatile boolean mCancelled;

    private AVFile(String name, File localFile) {
        mName = name;
        mLocalFile = localFile;
    }

    /**
     * absolutePath may also be a file:// URL, as getUrl() answers one.
     */
    public static AVFile withAbsoluteLocalPath(String name, String absolutePath)
            throws FileNotFoundException {
        if (absolutePath == null) {
            throw new FileNotFoundException("null");
        }
        String path = absolutePath;
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(absolutePath);
        }
        return new AVFile(name, file);
    }

    public synchronized void save() throws AVException {
        if (mUrl != null) {
            return;
        }
        if (mCancelled) {
            throw new AVException(AVException.OTHER_CAUSE, "The upload was cancelled.");
        }
        File dir = new File(AVOSCloud.getContext().getFilesDir(), DIR_NAME);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new AVException(AVException.OTHER_CAUSE, "Cannot create " + dir);
        }
        File target = uniqueFile(dir, mName == null || mName.isEmpty() ? mLocalFile.getName() : mName);
        try (InputStream in = new FileInputStream(mLocalFile);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            target.delete();
            throw new AVException(AVException.OTHER_CAUSE, e.getMessage(), e);
        }
        mUrl = Uri.fromFile(target).toString();
    }

    public void saveInBackground(SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        final AVException result = error;
        if (callback != null) {
            sMainHandler.post(() -> callback.done(result));
        }
    }

    /**
     * The URL of the stored copy; null until save() has succeeded.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Stops a save that has not started yet; a finished copy stays where it is.
     */
    public void cancel() {
        mCancelled = true;
    }

    private static File uniqueFile(File dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return file;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            file = new File(dir, base + "_" + i + ext);
            if (!file.exists()) {
                return file;
            }
        }
    }
}
