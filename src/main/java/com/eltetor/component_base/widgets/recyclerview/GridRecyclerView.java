/*
 * Gives each child grid animation parameters when an adapter and a GridLayoutManager are set. The
 * row and column come from the child's layout index and the span count; otherwise the base class's
 * parameters are used.
 */
package com.eltetor.component_base.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持网格布局动画（android:layoutAnimation 为 gridLayoutAnimation）的 RecyclerView。
 * RecyclerView itself hands only list animation parameters to its children; with a
 * GridLayoutManager this supplies the row and column of each child, so a grid layout animation
 * can run.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params,
                                                   int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            // Reuses parameters already attached to the child and creates them only when absent.
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rows round up: 10 children in 3 columns give (10 + 2) / 3 = 4 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Example: index 7 with 3 columns lands in column 1 of row 2, filling each row left to
            // right.
            animationParams.column = index % columns;
            animationParams.row = index / columns;
        } else {
            // Without an adapter or a grid manager, the base class attaches its own parameters.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
