/*
 * Reserves space to the right of each item of a horizontal list except the last, and paints a
 * filled rectangle of that width there. The offset and drawing paths skip the same items through
 * isLast, which compares adapter positions only.
 */
package com.eltetor.component_base.widgets.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的竖向分割线：每个条目右侧留出 size 像素，并画上 color 颜色的线，最后一个条目右侧没有。
 * <pre>
 * new VerticalDividerItemDecoration.Builder(context).size(px).color(color).build()
 * </pre>
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint;

    private VerticalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
        // Created once and reused for each draw pass.
        mPaint = new Paint();
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isLast(parent, position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The gap goes to the right only, so a 3-item list with size 2 adds 2 px after items 0 and
        // 1 and nothing after item 2.
        outRect.set(0, 0, mSize, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A transparent divider is only spacing.
        if (mSize <= 0 || Color.alpha(mPaint.getColor()) == 0) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLast(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line runs the child's full height, including its vertical margins.
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Starts just past the child's right margin and follows its horizontal animation
            // offset; translationY is applied to both vertical ends below.
            int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
            int right = left + mSize;
            int translationY = (int) child.getTranslationY();
            c.drawRect(left, top + translationY, right, bottom + translationY, mPaint);
        }
    }

    private static boolean isLast(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A missing adapter makes every item count as last, so no gaps or lines appear.
        return adapter == null || position >= adapter.getItemCount() - 1;
    }

    public static class Builder {

        /**
         * Defaults to a 2 px black line.
         */
        private int mSize = 2;
        private int mColor = Color.BLACK;

        public Builder(Context context) {
        }

        /**
         * 分割线宽度（px）
         */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        /**
         * 分割线颜色（颜色值，不是资源 id）
         */
        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
