// Stand-in for LeanCloud's old Android SDK (com.avos.avoscloud, not served by the registry),
// written from this app's callers. LeanCloud's file storage can't be had here: save() sends the
// file's bytes with OkHttp to the app's replacement server (stubs/server/api_server.py, POST
// files/<name>), reached through the base_url setting that RetrofitClient reads, and getUrl()
// answers the http URL at which that server gives the same bytes back. With no server reachable,
// save() fails with an AVException. saveInBackground() saves on its own thread and calls back on
// the main thread.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import com.eltetor.component_base.network.RetrofitClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AVFile {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final String mName;
    private final File mLocalFile;
    private volatile String mUrl;
    private volatile boolean mCancelled;

    private AVFile(String name, File localFile) {
        mName = name;
        mLocalFile = localFile;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absolutePath)
            throws FileNotFoundException {
        if (absolutePath == null || !new File(absolutePath).isFile()) {
            throw new FileNotFoundException(absolutePath);
        }
        return new AVFile(name, new File(absolutePath));
    }

    public synchronized void save() throws AVException {
        if (mUrl != null) {
            return;
        }
        if (mCancelled) {
            throw new AVException(AVException.OTHER_CAUSE, "The upload was cancelled.");
        }
        String name = mName == null || mName.isEmpty() ? mLocalFile.getName() : mName;
        try {
            Request request = new Request.Builder()
                    .url(RetrofitClient.getBaseUrl() + "files/" + URLEncoder.encode(name, "UTF-8"))
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), mLocalFile))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new AVException(AVException.OTHER_CAUSE, "The file server answered " + response.code());
                }
                mUrl = new JSONObject(response.body().string()).getJSONObject("data").getString("url");
            }
        } catch (IOException | JSONException e) {
            throw new AVException(AVException.OTHER_CAUSE, e.getMessage(), e);
        }
    }

    public void saveInBackground(SaveCallback callback) {
        new Thread(() -> {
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
        }).start();
    }

    /**
     * The URL of the uploaded file; null until save() has succeeded.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Stops a save that has not started yet; a finished upload stays where it is.
     */
    public void cancel() {
        mCancelled = true;
    }
}
