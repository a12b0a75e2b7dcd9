package com.eltetor.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout that lets the user pull its content past the top or bottom of a nested scrolling
 * child (e.g. a NestedScrollView). The content follows the finger with an elastic, damped offset;
 * released beyond the dismiss distance it reports onDragDismissed, otherwise it springs back.
 * Flings (non-touch scrolls) never drag it.
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {

    /**
     * Distance, in dp, the raw drag must reach before a release dismisses.
     */
    private static final float DRAG_DISMISS_DISTANCE_DP = 112f;
    /**
     * Share of the raw drag the content actually moves.
     */
    private static final float DRAG_ELASTICITY = 0.5f;

    private float mDragDismissDistance;
    private float mTotalDrag;
    private boolean mDraggingDown;
    private boolean mDraggingUp;

    private final List<ElasticDragDismissCallback> mCallbacks = new ArrayList<>();

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragDismissDistance = DRAG_DISMISS_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void addListener(ElasticDragDismissCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeListener(ElasticDragDismissCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 拖动中往回滑：先由本控件消费，直到回到原位
        if ((mDraggingDown && dy > 0) || (mDraggingUp && dy < 0)) {
            dragScale(dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // 子控件已滑到顶部或底部，剩余的距离用来拖动
        dragScale(dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (Math.abs(mTotalDrag) >= mDragDismissDistance) {
            for (ElasticDragDismissCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onDragDismissed();
            }
            mTotalDrag = 0;
            mDraggingDown = false;
            mDraggingUp = false;
        } else if (mTotalDrag != 0) {
            animate().translationY(0f).setDuration(200L).start();
            resetDrag();
        }
    }

    private void dragScale(int scroll) {
        if (scroll == 0) {
            return;
        }
        mTotalDrag += scroll;

        // 向上越过顶部（scroll < 0）时内容向下移动，反之向上
        if (scroll < 0 && !mDraggingUp && !mDraggingDown) {
            mDraggingDown = true;
        } else if (scroll > 0 && !mDraggingDown && !mDraggingUp) {
            mDraggingUp = true;
        }

        // 回到起点或越过起点，结束本次拖动
        if ((mDraggingDown && mTotalDrag >= 0) || (mDraggingUp && mTotalDrag <= 0)) {
            setTranslationY(0f);
            resetDrag();
            return;
        }

        float rawFraction = Math.abs(mTotalDrag) / mDragDismissDistance;
        // 对数衰减，越拉越难拉
        float dragFraction = (float) Math.log10(1 + rawFraction);
        float dragTo = dragFraction * mDragDismissDistance * DRAG_ELASTICITY;
        if (mDraggingUp) {
            dragTo = -dragTo;
        }
        setTranslationY(dragTo);
        dispatchDrag(dragFraction, dragTo, Math.min(1f, rawFraction), mTotalDrag);
    }

    private void resetDrag() {
        mTotalDrag = 0;
        mDraggingDown = false;
        mDraggingUp = false;
        dispatchDrag(0f, 0f, 0f, 0f);
    }

    private void dispatchDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
        for (ElasticDragDismissCallback callback : mCallbacks) {
            callback.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels);
        }
    }

    /**
     * Drag progress and dismiss notifications. Override only what is needed.
     */
    public static abstract class ElasticDragDismissCallback {

        /**
         * @param elasticOffset       damped progress (0 when at rest)
         * @param elasticOffsetPixels current translation of the content, in pixels
         * @param rawOffset           undamped progress towards the dismiss distance, 0 to 1
         * @param rawOffsetPixels     undamped drag distance, in pixels (negative when pulled down)
         */
        public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
        }

        /**
         * Called on release once the drag has passed the dismiss distance.
         */
        public void onDragDismissed() {
        }
    }
}
