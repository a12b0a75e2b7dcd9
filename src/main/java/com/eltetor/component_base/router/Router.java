/*
 * Opens screens for callers that hold no Activity, and every start method funnels into start with
 * the application context. The lock route works differently: startLockActivity sets a one-shot
 * flag and takeLockRequest consumes it. The page that consumes the flag then calls
 * showLockActivity on itself.
 */
package com.eltetor.component_base.router;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_user.module_user.functions.lock.mvp.view.LockActivity;
import com.eltetor.module_user.module_user.functions.system.activity.AboutActivity;
import com.eltetor.module_user.module_user.functions.system.activity.SettingsActivity;
import com.eltetor.module_user.module_user.functions.user.LoginActivity;

/**
 * 页面跳转。各模块同在一个应用中，直接用 Intent 从 Application 启动目标页面，
 * 因此每个 Intent 都带 FLAG_ACTIVITY_NEW_TASK。
 */
public class Router {

    /**
     * 启动页要求过上锁、还没有页面取走
     */
    private static boolean sLockRequested;

    /**
     * 登录 / 注册（/user/login）
     */
    public static void startLoginActivity() {
        start(LoginActivity.class, null);
    }

    /**
     * 高级版（/card/pro）
     */
    public static void startProActivity() {
        start(ProActivity.class, null);
    }

    /**
     * 应用锁（/user/lock）。
     * 该路由的 LockActivity 在本版本中是 BaseDialog（DialogFragment），不是 Activity，
     * 不能用 Intent 启动，也不能从 Application 显示：这里只记下需要上锁，
     * 由启动页随后打开的页面取走（takeLockRequest）并用 showLockActivity 显示在自己上面。
     */
    public static void startLockActivity() {
        sLockRequested = true;
    }

    /**
     * 启动页是否要求过上锁；取走后清除，每次要求只处理一次
     */
    public static boolean takeLockRequest() {
        // Reading and clearing the flag together means a second call returns false until
        // startLockActivity runs again.
        boolean requested = sLockRequested;
        sLockRequested = false;
        return requested;
    }

    /**
     * 把 LockActivity 显示在 activity 上，解锁后才关闭
     */
    public static void showLockActivity(FragmentActivity activity) {
        LockActivity lockActivity = new LockActivity();
        // The simple class name serves as the fragment tag, so the dialog can be found by that tag
        // in the activity's FragmentManager.
        lockActivity.show(activity.getSupportFragmentManager(), LockActivity.class.getSimpleName());
    }

    /**
     * 设置（/system/settings）
     */
    public static void startSettingsActivity() {
        start(SettingsActivity.class, null);
    }

    /**
     * 设置，并提示“添加”相关设置项
     */
    public static void startSettingsWithAddActivity() {
        // The extra key itself is the flag: the Intent gets "settings_add" mapped to true.
        start(SettingsActivity.class, "settings_add");
    }

    /**
     * 设置，并提示“时间轴”相关设置项
     */
    public static void startSettingsWithTimelineActivity() {
        start(SettingsActivity.class, "settings_timeline");
    }

    /**
     * 关于
     */
    public static void startAboutActivity() {
        start(AboutActivity.class, null);
    }

    /**
     * @param booleanExtra 不为空时以 true 值放入 Intent
     */
    private static void start(Class<?> target, String booleanExtra) {
        // Precondition: BaseApplication.getsApplication() must already return the application
        // instance.
        Context context = BaseApplication.getsApplication();
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a null key no extra is added, so the target sees the default value for every flag.
        if (booleanExtra != null) {
            intent.putExtra(booleanExtra, true);
        }
        context.startActivity(intent);
    }
}
