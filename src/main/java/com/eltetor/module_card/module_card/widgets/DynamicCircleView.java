/*
 * Draws one filled circle in the theme's primary color. Its center sits horizontally mid-screen
 * and above the view's top edge, so only the lower part of the circle shows. initialize fixes the
 * center, a base radius of 0.65 times the screen width and a largest radius of the screen height
 * plus that base. setRadius grows or shrinks the radius from a slide offset and redraws, and
 * applySkin re-reads the primary color when the skin changes. onMeasure uses the screen width and
 * the base radius unless the parent gives exact sizes.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.eltetor.component_base.utils.PrefsUtils;
import com.eltetor.component_base.utils.ScreenUtils;

import skin.support.widget.SkinCompatSupportable;

public class DynamicCircleView extends View implements SkinCompatSupportable {
    private Paint paint;
    private Point center;
    /**
     * originalCenter keeps a copy of the starting center, and only initialize writes it.
     */
    private Point originalCenter;
    private float radius;
    private float baseRadius;
    private float maxRadius;
    private int screenWidth;
    private int screenHeight;

    public DynamicCircleView(Context context) {
        this(context, null);
    }

    public DynamicCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        int primaryColor = PrefsUtils.getColor("color_primary");
        center = new Point();
        originalCenter = new Point();
        paint = new Paint();

        paint.setColor(primaryColor);
        paint.setStyle(Paint.Style.FILL);

        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        // The center's x is half the screen width, not half the view width, so the circle is
        // centered on the screen.
        center.x = screenWidth / 2;
        // 圆心位于视图顶部上方 80dp 处
        center.y = -ScreenUtils.dpToPx(context, 80.0F);

        originalCenter.x = center.x;
        originalCenter.y = center.y;

        radius = (float) (screenWidth * 0.65);
        baseRadius = (float) (screenWidth * 0.65);
        // Example: on a 1080 x 1920 px screen, baseRadius is 1080 * 0.65 = 702 and maxRadius is
        // 1920 + 702 = 2622.
        maxRadius = screenHeight + baseRadius;
    }

    @Override
    public void applySkin() {
        // Reading the color again picks up the new skin's primary color, and invalidate redraws
        // the circle with it.
        int primaryColor = PrefsUtils.getColor("color_primary");
        paint.setColor(primaryColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        /**
         * 宽度或高度为 AT_MOST 或 UNSPECIFIED 时，
         * 宽度取屏幕的宽度，高度取基本半径值
         */
        if (widthMode == MeasureSpec.AT_MOST ||
                widthMode == MeasureSpec.UNSPECIFIED) {
            // With no exact width from the parent, the view takes the full screen width, which
            // matches the horizontally centered circle.
            width = screenWidth;
        } else {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST ||
                heightMode == MeasureSpec.UNSPECIFIED) {
            // Example: with baseRadius 702 the wrapped height is 702 px. The circle, centered 80
            // dp above the top, then reaches 702 px minus 80 dp below the top, which is inside the
            // view.
            height = (int) baseRadius;
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 根据方向（1 或 0）和偏移量更新圆的半径
     */
    public void setRadius(int direction, float slideOffset) {
        if (direction == 1) {
            if (slideOffset == 0) {
                // With direction 1 the radius grows as the offset falls. In the 1080 x 1920
                // example, offset 1 gives 702 and offset 0.5 gives 702 + 1920 * 0.5 = 1662. An
                // offset of exactly 0 is handled on its own and resets the radius to baseRadius.
                radius = baseRadius;
            } else {
                radius = baseRadius + screenHeight * (1 - slideOffset);
            }
        } else if (direction == 0) {
            // With direction 0 the radius shrinks from maxRadius as the offset rises: offset 0
            // gives 2622, 0.5 gives 1662 and 1 gives 702.
            radius = maxRadius - screenHeight * slideOffset;
        }

        // Any other direction leaves the radius as it was, but the view is still redrawn.
        invalidate();
    }
}
