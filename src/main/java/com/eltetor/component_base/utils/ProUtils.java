/*
 * Reports premium unlock from stored preferences: a true IS_VIP flag is enough, otherwise any
 * non-empty stored UID counts.
 */
package com.eltetor.component_base.utils;

import android.text.TextUtils;

import com.eltetor.component_base.common.Constants;

/**
 * 高级版解锁状态。只读取解锁流程在服务器确认成功后写入的首选项：
 * RecoverProActivity 写入的 Constants.IS_VIP，以及 ProActivity 在解锁、激活、支付成功后
 * 写入的 Constants.UID（服务器返回的用户 id）。
 */
public class ProUtils {

    public static boolean unlockPro() {
        if (PreferencesUtils.getBoolean(Constants.IS_VIP, false)) {
            return true;
        }
        return !TextUtils.isEmpty(PreferencesUtils.getString(Constants.UID));
    }
}
