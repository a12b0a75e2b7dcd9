/*
 * Draws the view's drawable as a centre-cropped circle, with an optional stroked ring around it.
 * Each image setter turns the current drawable into a Bitmap through initBitmap. setup then
 * recomputes the ring square, both radii and a BitmapShader whose matrix fits the bitmap to the
 * inner square. onDraw only paints two circles from these cached values. Changes to size, padding,
 * border colour or border width all rerun setup, which does nothing until the constructor sets
 * mReady, so the first full setup happens at the end of the constructor.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its drawable cropped to a circle (centre-crop), with an optional ring
 * around it. A ColorDrawable fills the whole circle with its colour. The ring is drawn only when
 * both its width and its colour's alpha are above 0; the image then sits inside the ring.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Side in pixels of the bitmap that a ColorDrawable, or a drawable without intrinsic size, is
     * rendered into; the shader then scales this small bitmap up to cover the whole circle.
     */
    private static final int COLORDRAWABLE_DIMENSION = 2;

    /**
     * Square the image circle is fitted to: mBorderRect, inset by the border width when a ring is
     * drawn.
     */
    private final RectF mDrawableRect = new RectF();
    /**
     * Largest square that fits inside the padding, centred there; the ring is drawn around its
     * centre.
     */
    private final RectF mBorderRect = new RectF();
    /**
     * Reused on every shader update, so setup allocates only the new shader.
     */
    private final Matrix mShaderMatrix = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mBorderColor = Color.BLACK;
    private int mBorderWidth = 0;

    /**
     * Rendered form of the current drawable; null when there is no drawable or converting it
     * failed, and onDraw then draws no image.
     */
    private Bitmap mBitmap;
    /**
     * False while the superclass constructor runs: it may already call setImageDrawable or
     * setPadding, before this class's fields exist.
     */
    private boolean mReady;
    /**
     * Radius of the image circle, never negative.
     */
    private float mDrawableRadius;
    /**
     * Radius of the ring's centre line, never negative.
     */
    private float mBorderRadius;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stores centre-crop as the scale type, which matches how updateShaderMatrix fits the
        // bitmap.
        super.setScaleType(ScaleType.CENTER_CROP);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Only from here on can setup run; initBitmap then picks up any drawable the superclass
        // constructor set from XML while setup was still a no-op.
        mReady = true;
        initBitmap();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    /**
     * A colour value (not a resource id). 0 (transparent) hides the ring.
     */
    public void setBorderColor(int borderColor) {
        // An unchanged colour returns early and skips rebuilding the shader and the redraw.
        if (borderColor == mBorderColor) {
            return;
        }
        mBorderColor = borderColor;
        setup();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * Ring width in pixels; 0 hides the ring.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == mBorderWidth) {
            return;
        }
        // Negative widths are stored as 0, which hides the ring.
        mBorderWidth = Math.max(0, borderWidth);
        setup();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no bitmap the paint has no shader, so drawing is skipped rather than painting a
        // circle in the paint's plain colour.
        if (mBitmap != null) {
            canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), mDrawableRadius,
                    mBitmapPaint);
        }
        // The ring is painted after the image, so it lies on top where the two meet.
        if (hasBorder()) {
            canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), mBorderRadius,
                    mBorderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square and the radii depend on the view's size, so they are recomputed for each new
        // size.
        setup();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding shrinks the area the circle may use, so the geometry is recomputed.
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each image setter goes through initBitmap, so the cached bitmap and the shader follow
        // the new drawable.
        initBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    private boolean hasBorder() {
        // A fully transparent colour counts as no ring, and the image then fills the whole square
        // instead of being inset.
        return mBorderWidth > 0 && Color.alpha(mBorderColor) > 0;
    }

    private void initBitmap() {
        mBitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is used directly; one whose bitmap is null falls through
        // and is rendered like any other drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            int width;
            int height;
            // For example, a ColorDrawable, or a shape whose intrinsic width is -1, is drawn into
            // a 2×2 bitmap.
            if (drawable instanceof ColorDrawable
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                width = COLORDRAWABLE_DIMENSION;
                height = COLORDRAWABLE_DIMENSION;
            } else {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }

    private void setup() {
        if (!mReady) {
            return;
        }
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int side = Math.min(availableWidth, availableHeight);
        // Before layout, width and height are 0, so side is 0; the old rects and shader are kept
        // and only a redraw is requested.
        if (side <= 0) {
            invalidate();
            return;
        }
        // Centres the square. For example, 200×100 available with padding 10 gives side 100, left
        // = 10 + 50 = 60 and top = 10.
        float left = getPaddingLeft() + (availableWidth - side) / 2f;
        float top = getPaddingTop() + (availableHeight - side) / 2f;
        mBorderRect.set(left, top, left + side, top + side);
        // The ring is stroked on its centre line, so it is drawn half a width inside the edge.
        mBorderRadius = Math.max(0f, (side - mBorderWidth) / 2f);

        mDrawableRect.set(mBorderRect);
        if (hasBorder()) {
            // The image is inset by the full width: side 100 and width 4 give a 92 square with
            // radius 46, which meets the ring's inner edge.
            mDrawableRect.inset(mBorderWidth, mBorderWidth);
        }
        // A border wider than half the side makes the inset rect inverted, with negative size; the
        // max keeps the radius at 0 then.
        mDrawableRadius = Math.max(0f, Math.min(mDrawableRect.width(), mDrawableRect.height()) / 2f);

        if (mBitmap != null) {
            // CLAMP repeats the bitmap's edge pixels wherever the scaled bitmap does not reach.
            BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            updateShaderMatrix(shader);
            mBitmapPaint.setShader(shader);
        } else {
            mBitmapPaint.setShader(null);
        }
        invalidate();
    }

    /**
     * Scales the bitmap to cover the circle's square (centre-crop) and centres it there.
     */
    private void updateShaderMatrix(BitmapShader shader) {
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        float scale;
        float dx = 0;
        float dy = 0;
        // Compares aspect ratios by cross-multiplying. A 200×100 bitmap in a 92 square gives 18400
        // > 9200, so scale = 0.92, the scaled width is 184 and dx = (92 − 184) / 2 = −46.
        if (bitmapWidth * mDrawableRect.height() > mDrawableRect.width() * bitmapHeight) {
            scale = mDrawableRect.height() / (float) bitmapHeight;
            dx = (mDrawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = mDrawableRect.width() / (float) bitmapWidth;
            dy = (mDrawableRect.height() - bitmapHeight * scale) * 0.5f;
        }
        mShaderMatrix.set(null);
        mShaderMatrix.setScale(scale, scale);
        // Adds 0.5 before truncating to whole pixels, then shifts by the rect's corner so the
        // shader is placed in view coordinates.
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + mDrawableRect.left,
                (int) (dy + 0.5f) + mDrawableRect.top);
        shader.setLocalMatrix(mShaderMatrix);
    }
}
