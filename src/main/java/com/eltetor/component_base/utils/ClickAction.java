/*
 * Throttles clicks per listener instance, because each instance keeps its own last-click time.
 */
package com.eltetor.component_base.utils;

import android.view.View;

/**
 * 点击事件：把距上一次点击不足 500 毫秒的点击忽略后，交给 onViewClick。
 */
public abstract class ClickAction implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        long time = android.os.SystemClock.elapsedRealtime();
        // Ignored clicks do not reset the timer: of clicks at 1000, 1400 and 1500 ms, the first
        // and third run.
        if (mLastClickTime == 0 || time - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = time;
            onViewClick(v);
        }
    }

    protected abstract void onViewClick(View v);
}
