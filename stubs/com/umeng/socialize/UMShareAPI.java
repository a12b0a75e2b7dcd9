// Stand-in for the Umeng share / third-party login SDK (com.umeng.socialize, not served by the
// registry; Umeng common and analytics are the real ones), written from this app's callers. A plain
// stand-in: there is no QQ or WeChat SDK here, so no platform is ever authorised and a request for
// platform info ends in onError.
// isInstall() really asks the PackageManager whether the QQ or WeChat app is installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    /** The action numbers handed to UMAuthListener. */
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    /**
     * Always false: without the platform SDKs no authorisation is ever made or kept.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName = platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : "com.tencent.mm";
        Context context = activity != null ? activity : mContext;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * There is no authorisation to drop; a listener, if given, hears that the deletion is done.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            mMainHandler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>()));
        }
    }

    /**
     * Reports onStart and then onError: the QQ / WeChat login SDKs are not part of this build.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE,
                    new UnsupportedOperationException("No " + platform + " login SDK in this build"));
        });
    }

    /**
     * Nothing is waiting for a result, since no platform activity is ever started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
