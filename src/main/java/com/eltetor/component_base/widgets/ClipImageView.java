/*
 * Shows an image behind a centred square crop frame and returns the framed part as a bitmap. A
 * single Matrix places the image. Dragging, pinching and double tapping each add a transform to
 * it, then fixBounds pulls back any edge that uncovers the frame, and then the matrix is handed to
 * the ImageView. resetMatrix works out the scale at which the image just covers the frame, and it
 * reruns whenever the drawable or the view size changes. onDraw dims everything outside the frame,
 * and clip() draws the drawable again through the same matrix onto a canvas of the output size.
 */
package com.eltetor.component_base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图片裁剪控件：中间为正方形裁剪框，图片可拖动、双指缩放、双击放大/还原，
 * 且始终铺满裁剪框。clip() 返回裁剪框内的图片。
 */
public class ClipImageView extends AppCompatImageView {

    /**
     * 裁剪框与控件左右边缘的距离（dp）
     */
    private static final int FRAME_MARGIN_DP = 20;
    /**
     * 最大放大倍数（相对于刚好铺满裁剪框时）
     */
    private static final float MAX_SCALE_FACTOR = 4f;
    /**
     * 裁剪结果边长上限（像素）
     */
    private static final int MAX_OUTPUT_SIZE = 2048;

    /**
     * Only scale and translate are ever added to this matrix, so its X scale equals its Y scale
     * and getCurrentScale can read either one.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Frame in view coordinates, set in onSizeChanged; until then it is empty and fitting, drawing
     * and clipping are skipped.
     */
    private final RectF mFrameRect = new RectF();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    /**
     * Scratch buffer for Matrix.getValues, so reading the scale allocates nothing.
     */
    private final float[] mValues = new float[9];

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Cover scale of the current drawable, used as the lower zoom bound; it stays 1 until a
     * drawable and a non-empty frame are known.
     */
    private float mMinScale = 1f;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type is what lets setImageMatrix position the image.
        super.setScaleType(ScaleType.MATRIX);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);

        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The factor is relative to the previous scale event, so it is applied
                        // step by step on top of the current matrix.
                        scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distance is the previous position minus the current one, so negating it moves
                // the image along with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 已放大时还原，否则放大一倍
                float target = getCurrentScale() > mMinScale * 1.01f ? mMinScale : mMinScale * 2f;
                // The target is passed as a ratio to the current scale; scaleBy still clamps it to
                // the allowed range.
                scaleBy(target / getCurrentScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image needs a new cover scale and centring.
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
        // The side is the shorter view side minus both margins, and never below 0. For example, at
        // 1080x1920 with density 3 the margin is 60, so the side is 960, left is 60 and top is
        // 480.
        float size = Math.max(0, Math.min(w, h) - margin * 2);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        mFrameRect.set(left, top, left + size, top + size);
        resetMatrix();
    }

    /**
     * 让图片居中并刚好铺满裁剪框
     */
    private void resetMatrix() {
        // 父类构造方法中设置图片时，字段尚未初始化
        if (mMatrix == null || mFrameRect == null) {
            return;
        }
        Drawable drawable = getDrawable();
        // Before the first layout the frame is empty; onSizeChanged refits the image later.
        if (drawable == null || mFrameRect.isEmpty()) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report -1 and cannot be fitted.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // The larger of the two ratios makes the image cover the frame on both axes. A 960 frame
        // and a 2000x1000 image give max(0.48, 0.96) = 0.96, which is 1920x960.
        mMinScale = Math.max(mFrameRect.width() / dw, mFrameRect.height() / dh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        // This centres the scaled image on the frame; in the example above x = 540 - 960 = -420.
        mMatrix.postTranslate(mFrameRect.centerX() - dw * mMinScale / 2f,
                mFrameRect.centerY() - dh * mMinScale / 2f);
        setImageMatrix(mMatrix);
    }

    private float getCurrentScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float current = getCurrentScale();
        // The new scale is clamped to [mMinScale, 4 × mMinScale], and realFactor lands exactly on
        // that target. A current scale of 0.96 with a factor of 5 is capped at 3.84, so realFactor
        // is 4.
        float target = Math.max(mMinScale, Math.min(current * factor, mMinScale * MAX_SCALE_FACTOR));
        float realFactor = target / current;
        // Scaling about the focus point keeps the point under the fingers still.
        mMatrix.postScale(realFactor, realFactor, focusX, focusY);
        // Zooming out about an off-centre point can uncover a frame edge, so the edges are
        // rechecked.
        fixBounds();
        setImageMatrix(mMatrix);
    }

    /**
     * 平移图片，使其始终覆盖裁剪框
     */
    private void fixBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable's bounds into view coordinates to compare them with the frame.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // The scale is never below the cover scale, so the image is at least as large as the frame
        // and at most one edge per axis can be inside it. That edge is moved to the frame edge;
        // for example, left 100 against a frame left of 60 gives dx = -40.
        if (rect.left > mFrameRect.left) {
            dx = mFrameRect.left - rect.left;
        } else if (rect.right < mFrameRect.right) {
            dx = mFrameRect.right - rect.right;
        }
        if (rect.top > mFrameRect.top) {
            dy = mFrameRect.top - rect.top;
        } else if (rect.bottom < mFrameRect.bottom) {
            dy = mFrameRect.bottom - rect.bottom;
        }
        // This only changes mMatrix; each caller applies it with setImageMatrix.
        mMatrix.postTranslate(dx, dy);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The gesture detector is skipped during a pinch so
        // that moving two fingers does not also pan.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Every event is consumed so that this view receives the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrameRect.isEmpty()) {
            return;
        }
        // 裁剪框外加半透明遮罩
        mMaskPath.reset();
        // With EVEN_ODD, the area inside both rectangles is left unfilled, which leaves a clear
        // hole over the frame.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMaskPath.addRect(mFrameRect, Path.Direction.CW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.drawRect(mFrameRect, mBorderPaint);
    }

    /**
     * 裁剪框内的图片。按原图分辨率输出（边长不超过 MAX_OUTPUT_SIZE），没有图片时返回 null。
     */
    public Bitmap clip() {
        Drawable drawable = getDrawable();
        if (drawable == null || mFrameRect.isEmpty()
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        float frameSize = mFrameRect.width();
        // frameSize / scale is how many source pixels the frame side spans, so the output keeps
        // the source resolution. A 960 frame at scale 0.96 gives 1000 px, and at scale 0.3 it
        // gives 3200, capped to 2048.
        int outSize = (int) Math.min(frameSize / getCurrentScale(), MAX_OUTPUT_SIZE);
        if (outSize <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(outSize, outSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Transparent pixels in the image come out white.
        canvas.drawColor(Color.WHITE);
        float ratio = outSize / frameSize;
        // The canvas operations apply in reverse: a drawable point goes through the view matrix,
        // is shifted so the frame's corner is at the origin, and is then scaled from frame size to
        // output size.
        canvas.scale(ratio, ratio);
        canvas.translate(-mFrameRect.left, -mFrameRect.top);
        canvas.concat(mMatrix);
        drawable.draw(canvas);
        return bitmap;
    }
}
