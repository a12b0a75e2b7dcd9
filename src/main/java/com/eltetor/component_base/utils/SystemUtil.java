/*
 * Collects independent device helpers: navigation bar detection and colouring, recursive cache
 * deletion, a MIUI version check read from a system property by reflection, model and
 * installed-package queries, and share intents that both go through one chooser helper. Methods
 * that take a context or an activity return early on null, giving false where a boolean is
 * expected, rather than throwing.
 */
package com.eltetor.component_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.io.File;

/**
 * 系统相关：导航栏、缓存、机型、已安装应用与系统分享。
 */
public class SystemUtil {

    /**
     * 设备是否有虚拟导航栏。The system's own config_showNavigationBar answers when it exists;
     * otherwise a device without a hardware back key is taken to have one.
     */
    public static boolean isSupportNavBar() {
        Resources resources = Resources.getSystem();
        // Resources.getSystem() holds only framework resources, so this looks up the platform's
        // own flag; id 0 means the framework does not define it.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    /**
     * 设置导航栏颜色，color 为颜色值（不是资源 id）。
     */
    public static void setNavBarColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // setNavigationBarColor exists only from API 21, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * 清除应用的内部缓存目录和外部缓存目录中的所有文件（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        if (context == null) {
            return;
        }
        deleteChildren(context.getCacheDir());
        // The external cache is cleared only when external storage is mounted; getExternalCacheDir
        // may still return null, which deleteChildren tolerates.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, and that case is skipped.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A subdirectory is emptied first because File.delete does not remove a non-empty
            // directory; delete's result is ignored, so files that cannot be removed are left in
            // place.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    /**
     * MIUI 13 起桌面有“小部件”入口（可添加安卓小部件）。It reads the MIUI version code from the
     * system property ro.miui.ui.version.code (13 for MIUI 13); other systems give false.
     */
    public static boolean isMiuiWidgetSupported() {
        String code = getSystemProperty("ro.miui.ui.version.code");
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        try {
            // trim tolerates surrounding whitespace; a non-numeric code counts as unsupported.
            return Integer.parseInt(code.trim()) >= 13;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection; any
            // exception during lookup or invocation yields null.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class).invoke(null, key);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 手机型号，如 "Pixel 6"
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 是否安装了包名为 packageName 的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // An absent package throws NameNotFoundException, which serves as the not-installed
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 调用系统分享发送一张图片。The uri must be readable by the receiving app (a FileProvider uri),
     * so read permission is granted with it.
     */
    public static void shareImage(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent);
    }

    /**
     * 调用系统分享发送一段文字
     */
    public static void shareText(Context context, String text) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(context, intent);
    }

    private static void startChooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK; an activity context launches without it.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
