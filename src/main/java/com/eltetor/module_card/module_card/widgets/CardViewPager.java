/*
 * A VerticalViewPager whose swiping can be switched off with setScrolled.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CardViewPager extends VerticalViewPager {

    private boolean isScrolled = true;

    public CardViewPager(Context context) {
        super(context);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, both touch methods return false without calling super, so the pager
        // neither intercepts its children's touches nor handles swipes itself.
        return isScrolled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrolled && super.onTouchEvent(ev);
    }

    public void setScrolled(boolean enable) {
        isScrolled = enable;
    }
}
