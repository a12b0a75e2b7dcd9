/*
 * Draws the image view's content through a circular clip and then optionally strokes a ring over
 * its edge. The radius comes from the smaller padded dimension, and the border colour and width
 * are changed through setters that each request a redraw.
 */
package com.eltetor.component_base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片，可带描边（setBorderWidth 为 0 时不描边）。
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private int mBorderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // CENTER_CROP fills the bounds, so the circle shows no empty corners of the drawable.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The center uses the full size and the radius the padded size; e.g. a 100x80 view with
        // 10px padding gives radius min(80, 60) / 2 = 30 at center (50, 40).
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Saving the canvas and restoring it to that count confines the clip to the image drawing,
        // so the border below is drawn without it.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);

        if (mBorderWidth > 0) {
            // Half the stroke width is taken off the radius because a stroke straddles its path;
            // e.g. radius 30 and width 4 draw at 28, covering 26 to 30.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
