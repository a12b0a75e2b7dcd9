/*
 * Shows short or long toasts from text or resource ids. Every call goes through one method that
 * drops null contexts and empty text, switches to the application context and posts to the main
 * thread when called from another thread. The main-thread handler is created lazily and then
 * shared by all later calls.
 */
package com.eltetor.component_base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具。A toast asked for off the main thread is posted to it.
 */
public class ToastUtil {

    private static Handler sMainHandler;

    public static void showShortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // getString runs on the calling thread before any switch to the main thread; an unknown id
        // throws Resources.NotFoundException.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String text, final int duration) {
        // A detached fragment passes a null context, and an empty message has nothing to show.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context stays valid after a posted toast's activity is destroyed;
        // getApplicationContext can be null only in rare cases, so the given context is kept as a
        // fallback.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            // The lock makes the handler be created once even when several background threads call
            // in together.
            synchronized (ToastUtil.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, duration).show();
                }
            });
        }
    }
}
