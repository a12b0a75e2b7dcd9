/*
 * Keeps one static timestamp for the whole process. A click on any view within 500 ms of the last
 * accepted click, even one on a different view, is rejected.
 */
package com.eltetor.component_base.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    private static long sLastClickTime = 0;

    /**
     * 距上一次（未被拦下的）点击不足 500 毫秒时返回 true，调用方应忽略这次点击。
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && time - sLastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }
}
