/*
 * Animates a TextView counting up from 0 to a target number. startAnim cancels any counter still
 * running on that view, precomputes the shown values with splitnum, and posts a Counter that shows
 * one value per tick until the list runs out. RUNNING keeps one counter per view so a new call
 * replaces the old animation.
 */
package com.eltetor.component_base.utils;

import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class NumberAnim {

    private static final int COUNTPERS = 100;
    private static final int DECIMAL_COUNT = 0;

    /**
     * Values are weak too: a finished Counter can be collected, while a posted one stays alive
     * through the view's message queue.
     */
    private static final Map<TextView, WeakReference<Counter>> RUNNING = new WeakHashMap<>();

    public static void startAnim(TextView tv, float mAllNum) {
        startAnim(tv, mAllNum, 500L);
    }

    public static void startAnim(TextView tv, float mAllNum, long time) {

        WeakReference<Counter> oldRef = RUNNING.remove(tv);
        Counter old = oldRef != null ? oldRef.get() : null;
        if (old != null) {
            tv.removeCallbacks(old);
        }

        // With zero there is nothing to count up to, so the value is shown directly.
        if (mAllNum == 0) {
            tv.setText(NumberFormat(mAllNum, 0));
            return;
        }

        // About 100 values per second: 500 ms gives a count of 50; under 10 ms the count is 0, the
        // step becomes infinite or NaN, and the list is just {0, num}.
        Float[] arr = splitnum(mAllNum, (int) ((time / 1000f) * COUNTPERS));

        Counter str = new Counter(tv, arr, time);
        RUNNING.put(tv, new WeakReference<>(str));
        tv.removeCallbacks(str);
        tv.post(str);
    }

    static class Counter implements Runnable {
        private final TextView tv;
        private Float[] nums;
        private int index = 0;
        private long pertime;

        Counter(TextView tv, Float[] mNums, long time) {
            this.tv = tv;
            this.nums = mNums;
            // Integer delay per tick: 500 ms over 52 values gives 9 ms.
            this.pertime = time / mNums.length;
        }

        @Override
        public void run() {
            if (index > (nums.length - 1)) {
                tv.removeCallbacks(this);
                return;
            }
            tv.setText(NumberFormat(nums[index++], 0));
            // Removing first keeps at most one pending copy of this runnable on the view.
            tv.removeCallbacks(this);
            tv.postDelayed(this, pertime);

        }
    }

    private static Float[] splitnum(float num, int count) {
        Random random = new Random();
        LinkedList<Float> list = new LinkedList<>();
        float x;
        float Count = 0;
        float tmp = num;

        list.add(0f);
        for (;;) {
            // Steps average num / count, so about count steps fit before the remainder goes
            // negative. Each step is rounded to a whole number and is at least one.
            x = (num * 2 * random.nextFloat()) / count;
            x = NumberFormatFloat(x, 0);
            x = Math.max(x, 1f);
            System.out.println("next:" + x);
            tmp -= x;
            // Once a step would overshoot, the loop stops and num itself is appended, so the last
            // value is exact; a negative num stops at the first step, giving {0, num}.
            if (tmp >= 0) {
                Count += x;
                Count = NumberFormatFloat(Count, 0);
                list.add(Count);
                continue;
            }
            break;
        }
        list.add(num);

        return list.toArray(new Float[0]);
    }

    public static String NumberFormat(float original, int length) {
        return String.format("%." + length + "f", original);
    }

    public static float NumberFormatFloat(float original, int lenth) {
        return Float.parseFloat(NumberFormat(original, lenth));
    }

}
