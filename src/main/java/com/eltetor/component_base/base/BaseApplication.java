/*
 * Sets up process-wide services when the app starts and keeps them in static fields for the rest
 * of the code. onCreate records the Application instance and then runs each init step in a fixed
 * order: logging, the GreenDao database, the LeanCloud SDK, UMeng (only once privacy consent is
 * stored), ARouter, night mode and the image preview loader. The static getters return what these
 * steps stored, and they are null until onCreate has run.
 */
package com.eltetor.component_base.base;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.avos.avoscloud.AVOSCloud;
import com.eltetor.component_base.annotations.ThemeBg;
import com.eltetor.component_base.dao.DaoMaster;
import com.eltetor.component_base.dao.DaoSession;
import com.eltetor.component_base.helper.MigrationHelper;
import com.eltetor.component_base.helper.MySQLiteOpenHelper;
import com.eltetor.component_base.helper.PreviewImageLoader;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.log.ReleaseTree;
import com.previewlibrary.ZoomMediaLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import timber.log.Timber;

public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    public static final String DB_NAME = "card.db";
    /**
     * Names of the write-ahead log and shared-memory files that SQLite keeps beside card.db in WAL
     * mode.
     */
    public static final String DB_NAME_WITH_WAL = "card.db-wal";
    public static final String DB_NAME_WITH_SHM = "card.db-shm";

    private static final String LEAN_CLOUD_APPID = "YOUR_LEAN_CLOUD_APP_ID";
    private static final String LEAN_CLOUD_APPKEY = "YOUR_LEAN_CLOUD_APP_KEY";

    /**
     * Set once in onCreate and shared by every caller of the static getters; all four are null
     * before that.
     */
    protected static Application sApplication;
    protected static DaoMaster sDaoMaster;
    protected static DaoSession sDaoSession;
    protected static SQLiteDatabase sSQLiteDatabase;

    private long mStartTime;
    private int count;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init step, so getsApplication already returns this instance while
        // those steps run.
        sApplication = this;
        initLog();
        initGreenDao();
        initLeanCloud();
        initUMeng();
        initARouter();
        initDayNightTheme();
        initImagePreview();
    }

    private void initImagePreview() {
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());
    }

    private void initDayNightTheme() {
        // When the theme_background key is absent, the default SYSTEM_DEFAULT applies. A stored
        // value outside 0 to 2 matches no branch and leaves the default night mode unchanged.
        // Example: a stored 1 gives MODE_NIGHT_YES.
        int theme = PreferencesUtils.getInt("theme_background", ThemeBg
                .SYSTEM_DEFAULT);
        if (theme == ThemeBg.DAY_MODE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme == ThemeBg.NIGHT_MODE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (theme == ThemeBg.SYSTEM_DEFAULT) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    private void initLog() {
        Timber.plant(new ReleaseTree());
    }

    private void initARouter() {
        ARouter.init(this);
    }

    private void initLeanCloud() {
        AVOSCloud.setServer(AVOSCloud.SERVER_TYPE.API, "https://avoscloud.com");
        AVOSCloud.setServer(AVOSCloud.SERVER_TYPE.ENGINE, "https://avoscloud.com");
        AVOSCloud.setServer(AVOSCloud.SERVER_TYPE.PUSH, "https://avoscloud.com");
        AVOSCloud.setServer(AVOSCloud.SERVER_TYPE.RTM, "https://router-g0-push.avoscloud" +
                ".com");
        AVOSCloud.initialize(this, LEAN_CLOUD_APPID, LEAN_CLOUD_APPKEY);
        AVOSCloud.setDebugLogEnabled(false);
    }

    private void initUMeng() {
        // show_privacy defaults to false, so until it is stored as true, this process does not set
        // up the UMeng SDK, crash catching or the QQ and WeChat share keys.
        boolean showPrivacy = PreferencesUtils.getBoolean("show_privacy",
                false);
        if (showPrivacy) {
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
            MobclickAgent.setCatchUncaughtExceptions(true);
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        }
    }

    private void initGreenDao() {
        MigrationHelper.DEBUG = false;

        // One writable database, opened through MySQLiteOpenHelper under DB_NAME, backs a single
        // DaoMaster and DaoSession shared by the whole app.
        sSQLiteDatabase = new MySQLiteOpenHelper(this, DB_NAME, null)
                .getWritableDatabase();
        sDaoMaster = new DaoMaster(sSQLiteDatabase);
        sDaoSession = sDaoMaster.newSession();
    }

    public static Application getsApplication() {
        return sApplication;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    public static DaoMaster getDaoMaster() {
        return sDaoMaster;
    }

    public static SQLiteDatabase getSQLiteDatabase() {
        return sSQLiteDatabase;
    }

    public static void deleteSQL() {
        // Drops every GreenDao table and recreates it empty, which wipes all stored rows;
        // initGreenDao must have run first, since sDaoMaster is null before that.
        DaoMaster.dropAllTables(sDaoMaster.getDatabase(), true);
        DaoMaster.createAllTables(sDaoMaster.getDatabase(), true);
    }
}
