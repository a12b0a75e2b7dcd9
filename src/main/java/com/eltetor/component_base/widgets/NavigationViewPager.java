/*
 * A ViewPager whose swipe paging can be turned off. When paging is off, it neither intercepts nor
 * handles touches, so swipes go to its children and pages change only through code.
 */
package com.eltetor.component_base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动翻页的 ViewPager，禁止时仍可用 setCurrentItem 切换。
 */
public class NavigationViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public NavigationViewPager(Context context) {
        super(context);
    }

    public NavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read on each touch event, so the change applies from the next event onward.
     */
    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false, children keep their touches instead of the pager taking over a horizontal
        // drag.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
