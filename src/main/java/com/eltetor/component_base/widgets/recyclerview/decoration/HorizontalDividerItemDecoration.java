/*
 * Reserves space below the items of a vertical list and paints a filled rectangle in it, skipping
 * the items of the final row. Offsets and drawing both ask isInLastRow, so the painted line sits
 * only where a gap was reserved. That check compares span groups when a GridLayoutManager is set
 * and plain positions otherwise. Size, colour and insets are fixed once through the Builder.
 */
package com.eltetor.component_base.widgets.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表的横向分割线：每个条目（网格为每一行）下方留出 size 像素，并画上 color 颜色的线，
 * 最后一个条目（最后一行）下方没有。margin 为线左右两端缩进的距离。
 * <pre>
 * new HorizontalDividerItemDecoration.Builder(context).size(px).color(color).margin(left, right).build()
 * </pre>
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final int mLeftMargin;
    private final int mRightMargin;
    private final Paint mPaint;

    private HorizontalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
        // Created once here and reused on every draw pass.
        mPaint = new Paint();
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position get no gap.
        if (position == RecyclerView.NO_POSITION || isInLastRow(parent, position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, mSize);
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
            if (position == RecyclerView.NO_POSITION || isInLastRow(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line spans the child's full width including its margins, then is inset by the
            // configured left and right margins.
            int left = child.getLeft() - params.leftMargin + mLeftMargin;
            int right = child.getRight() + params.rightMargin - mRightMargin;
            // Adding translationY keeps the line attached to the child's bottom while the item is
            // being animated.
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            int bottom = top + mSize;
            int translationX = (int) child.getTranslationX();
            c.drawRect(left + translationX, top, right + translationX, bottom, mPaint);
        }
    }

    private static boolean isInLastRow(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            // With no adapter, every position counts as last, so no gap or line is produced.
            return true;
        }
        int lastPosition = adapter.getItemCount() - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            // Example: 3 spans and 7 one-span items put position 6 alone in group 2, so only it is
            // in the last row, and positions 3 to 5 in group 1 get dividers.
            return lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(lastPosition, spanCount);
        }
        // For non-grid managers, only the final position or anything beyond it counts as last.
        return position >= lastPosition;
    }

    public static class Builder {

        /**
         * Defaults to a 2 px black line with no insets.
         */
        private int mSize = 2;
        private int mColor = Color.BLACK;
        private int mLeftMargin = 0;
        private int mRightMargin = 0;

        public Builder(Context context) {
        }

        /**
         * 分割线高度（px）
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

        /**
         * 分割线左、右两端的缩进（px）
         */
        public Builder margin(int leftMargin, int rightMargin) {
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
