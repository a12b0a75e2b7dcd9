package com.eltetor.component_base.router;

import android.content.Context;
import android.content.Intent;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_user.module_user.functions.system.activity.AboutActivity;
import com.eltetor.module_user.module_user.functions.system.activity.SettingsActivity;
import com.eltetor.module_user.module_user.functions.user.LoginActivity;

/**
 * 页面跳转。各模块同在一个应用中，直接用 Intent 从 Application 启动目标页面，
 * 因此每个 Intent 都带 FLAG_ACTIVITY_NEW_TASK。
 */
public class Router {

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
     * 无法用 Intent 启动，这里暂不启动任何页面。
     */
    public static void startLockActivity() {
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
        Context context = BaseApplication.getsApplication();
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (booleanExtra != null) {
            intent.putExtra(booleanExtra, true);
        }
        context.startActivity(intent);
    }
}
