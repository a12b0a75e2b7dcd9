/*
 * Timber tree for release builds that writes warnings, errors and asserts to Logcat, falling back
 * to a fixed tag when the call supplies none.
 */
package com.eltetor.component_base.utils.log;

import android.util.Log;

import timber.log.Timber;

/**
 * 正式版日志：只输出 WARN 及以上级别，VERBOSE、DEBUG、INFO 全部丢弃。
 */
public class ReleaseTree extends Timber.Tree {

    private static final String DEFAULT_TAG = "Card";

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (!isLoggable(tag, priority)) {
            return;
        }
        // A null tag, as when no tag was set for the call, is replaced with DEFAULT_TAG.
        String logTag = tag == null ? DEFAULT_TAG : tag;
        // message 已包含 t 的堆栈（Timber 在调用 log 前拼接）
        if (priority == Log.ASSERT) {
            Log.wtf(logTag, message);
        } else {
            Log.println(priority, logTag, message);
        }
    }
}
