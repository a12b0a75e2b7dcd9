// Stand-in for the FreeDrawView drawing library (not served by the registry), written from this app's callers.
package com.rm.freedrawview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A view to draw on with a finger. Each touch from down to up is one stroke with the pen colour
 * and width of that moment. Strokes can be undone and redone; a new stroke drops what could be
 * redone.
 */
public class FreeDrawView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final List<FreeDrawSerializableState.Stroke> mStrokes = new ArrayList<>();
    private final List<FreeDrawSerializableState.Stroke> mUndoneStrokes = new ArrayList<>();
    private final List<Path> mPaths = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private int mPaintColor = Color.BLACK;
    private float mPaintWidth;
    private ResizeBehaviour mResizeBehaviour = ResizeBehaviour.CROP;

    /** Points of the stroke being drawn (x, y pairs), null when the finger is up. */
    private float[] mCurrentPoints;
    private int mCurrentSize;

    public FreeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintWidth = 4 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPaintColor(int color) {
        mPaintColor = color;
    }

    public void setPaintWidthPx(float widthPx) {
        mPaintWidth = widthPx;
    }

    public void setResizeBehaviour(ResizeBehaviour resizeBehaviour) {
        mResizeBehaviour = resizeBehaviour;
    }

    /** Takes the last stroke away; redoLast brings it back. */
    public void undoLast() {
        if (mStrokes.isEmpty()) return;
        mUndoneStrokes.add(mStrokes.remove(mStrokes.size() - 1));
        mPaths.remove(mPaths.size() - 1);
        invalidate();
    }

    public void redoLast() {
        if (mUndoneStrokes.isEmpty()) return;
        FreeDrawSerializableState.Stroke stroke = mUndoneStrokes.remove(mUndoneStrokes.size() - 1);
        mStrokes.add(stroke);
        mPaths.add(buildPath(stroke.points, stroke.points.length));
        invalidate();
    }

    /** Removes every stroke, including those that could be redone. */
    public void clearDraw() {
        mStrokes.clear();
        mPaths.clear();
        mUndoneStrokes.clear();
        mCurrentPoints = null;
        mCurrentSize = 0;
        invalidate();
    }

    /**
     * Number of strokes drawn; with includeCurrentlyDrawingPath, a stroke still under the finger
     * counts too.
     */
    public int getPathCount(boolean includeCurrentlyDrawingPath) {
        return mStrokes.size() + (includeCurrentlyDrawingPath && mCurrentPoints != null ? 1 : 0);
    }

    /**
     * Renders the strokes over the view's background colour (white when the background is not a
     * plain colour) into a bitmap of the view's size, off the main thread. The listener hears on
     * the main thread; a view without a size yet gets onDrawCreationError.
     */
    public void getDrawScreenshot(final DrawCreatorListener listener) {
        final int width = getWidth();
        final int height = getHeight();
        if (width <= 0 || height <= 0) {
            listener.onDrawCreationError();
            return;
        }
        Drawable background = getBackground();
        final int backgroundColor = background instanceof ColorDrawable
                ? ((ColorDrawable) background).getColor() : Color.WHITE;
        final List<FreeDrawSerializableState.Stroke> strokes = new ArrayList<>(mStrokes);
        final Paint paint = new Paint(mPaint);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(backgroundColor);
                    for (FreeDrawSerializableState.Stroke stroke : strokes) {
                        drawStroke(canvas, paint, buildPath(stroke.points, stroke.points.length), stroke.color, stroke.width);
                    }
                } catch (OutOfMemoryError | RuntimeException e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onDrawCreationError();
                        } else {
                            listener.onDrawCreated(result);
                        }
                    }
                });
            }
        }, "freedraw-screenshot").start();
    }

    /** The strokes and the undone strokes, as a copy. */
    public FreeDrawSerializableState getCurrentViewStateAsSerializable() {
        FreeDrawSerializableState state = new FreeDrawSerializableState();
        state.strokes = new ArrayList<>(mStrokes);
        state.undoneStrokes = new ArrayList<>(mUndoneStrokes);
        return state;
    }

    /**
     * Replaces the strokes with those of the state. The pen stays as set on this view. Strokes
     * keep their coordinates (see {@link ResizeBehaviour#CROP}).
     */
    public void restoreStateFromSerializable(FreeDrawSerializableState state) {
        clearDraw();
        if (state == null) return;
        if (state.strokes != null) {
            for (FreeDrawSerializableState.Stroke stroke : state.strokes) {
                if (stroke == null || stroke.points == null) continue;
                mStrokes.add(stroke);
                mPaths.add(buildPath(stroke.points, stroke.points.length));
            }
        }
        if (state.undoneStrokes != null) {
            for (FreeDrawSerializableState.Stroke stroke : state.undoneStrokes) {
                if (stroke != null && stroke.points != null) mUndoneStrokes.add(stroke);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                mCurrentPoints = new float[64];
                mCurrentSize = 0;
                addPoint(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentPoints == null) return false;
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mCurrentPoints == null) return false;
                addPoint(event.getX(), event.getY());
                finishStroke();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mCurrentPoints = null;
                mCurrentSize = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // CROP: strokes stay where they are and onDraw clips them to the new size.
        if (mResizeBehaviour == ResizeBehaviour.CROP) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mStrokes.size(); i++) {
            FreeDrawSerializableState.Stroke stroke = mStrokes.get(i);
            drawStroke(canvas, mPaint, mPaths.get(i), stroke.color, stroke.width);
        }
        if (mCurrentPoints != null && mCurrentSize > 0) {
            drawStroke(canvas, mPaint, buildPath(mCurrentPoints, mCurrentSize), mPaintColor, mPaintWidth);
        }
    }

    private void addPoint(float x, float y) {
        if (mCurrentSize + 2 > mCurrentPoints.length) {
            mCurrentPoints = Arrays.copyOf(mCurrentPoints, mCurrentPoints.length * 2);
        }
        mCurrentPoints[mCurrentSize++] = x;
        mCurrentPoints[mCurrentSize++] = y;
    }

    private void finishStroke() {
        FreeDrawSerializableState.Stroke stroke = new FreeDrawSerializableState.Stroke();
        stroke.color = mPaintColor;
        stroke.width = mPaintWidth;
        stroke.points = Arrays.copyOf(mCurrentPoints, mCurrentSize);
        mCurrentPoints = null;
        mCurrentSize = 0;
        mStrokes.add(stroke);
        mPaths.add(buildPath(stroke.points, stroke.points.length));
        mUndoneStrokes.clear();
        invalidate();
    }

    private static void drawStroke(Canvas canvas, Paint paint, Path path, int color, float width) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }

    /**
     * A smooth path through the points: quadratic curves between their midpoints. A single point
     * becomes a dot.
     */
    private static Path buildPath(float[] points, int size) {
        Path path = new Path();
        if (size < 2) return path;
        float x = points[0];
        float y = points[1];
        path.moveTo(x, y);
        if (isSinglePoint(points, size)) {
            path.lineTo(x + 0.1f, y + 0.1f);
            return path;
        }
        for (int i = 2; i + 1 < size; i += 2) {
            float nx = points[i];
            float ny = points[i + 1];
            path.quadTo(x, y, (x + nx) / 2, (y + ny) / 2);
            x = nx;
            y = ny;
        }
        path.lineTo(x, y);
        return path;
    }

    private static boolean isSinglePoint(float[] points, int size) {
        for (int i = 2; i + 1 < size; i += 2) {
            if (Math.abs(points[i] - points[0]) >= 1 || Math.abs(points[i + 1] - points[1]) >= 1) return false;
        }
        return true;
    }

    /**
     * Hears the result of {@link #getDrawScreenshot}.
     */
    public interface DrawCreatorListener {
        void onDrawCreated(Bitmap draw);

        void onDrawCreationError();
    }
}
