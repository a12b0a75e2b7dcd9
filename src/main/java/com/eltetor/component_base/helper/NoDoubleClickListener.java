/*
 * Filters clicks by elapsed time before passing them on to onNoDoubleClick.
 */
package com.eltetor.component_base.helper;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：距上一次有效点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;

    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: clicks at 1000, 1300 and 1600 ms fire, skip and fire; only accepted clicks move
        // the window, and a start value of 0 always lets the first click through.
        if (mLastClickTime == 0 || currentTime - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
