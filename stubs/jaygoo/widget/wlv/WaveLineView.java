// Stand-in for Jay-Goo's WaveLineView (not served by the registry), written from this app's callers.
package jaygoo.widget.wlv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A few sine lines across the view whose height follows the volume. While animated the waves
 * move along and their height eases toward the last volume set; stopped, they stay still.
 */
public class WaveLineView extends View {

    /** A 16-bit sample's full scale: setVolume(MAX_VOLUME) fills the height. */
    private static final float MAX_VOLUME = 32768f;
    private static final int LINES = 3;
    /** Lowest wave height (a fraction of half the height), so silence still shows a wave. */
    private static final float IDLE_AMPLITUDE = 0.04f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private float mTargetAmplitude = IDLE_AMPLITUDE;
    private float mAmplitude = IDLE_AMPLITUDE;
    private float mPhase;
    private boolean mAnimating;
    private boolean mPausedWhileAnimating;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mAnimating) return;
            mPhase += 0.15f;
            mAmplitude += (mTargetAmplitude - mAmplitude) * 0.2f;
            invalidate();
            postOnAnimation(this);
        }
    };

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, Color.parseColor("#2196F3"));
        a.recycle();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The level to show: a peak sample amplitude, 0 to 32768 (16-bit PCM). The height follows its
     * square root, so quiet sound still moves the line.
     */
    public void setVolume(int volume) {
        float level = Math.max(0f, Math.min(1f, volume / MAX_VOLUME));
        mTargetAmplitude = Math.max(IDLE_AMPLITUDE, (float) Math.sqrt(level));
        if (!mAnimating) {
            mAmplitude = mTargetAmplitude;
            invalidate();
        }
    }

    public void startAnim() {
        if (mAnimating) return;
        mAnimating = true;
        postOnAnimation(mFrame);
    }

    public void stopAnim() {
        mAnimating = false;
        removeCallbacks(mFrame);
    }

    /** Goes on animating if it was when {@link #onPause()} stopped it. */
    public void onResume() {
        if (mPausedWhileAnimating) {
            mPausedWhileAnimating = false;
            startAnim();
        }
    }

    public void onPause() {
        mPausedWhileAnimating = mAnimating;
        stopAnim();
    }

    /** Stops for good and goes back to the idle wave. */
    public void release() {
        mPausedWhileAnimating = false;
        stopAnim();
        mTargetAmplitude = IDLE_AMPLITUDE;
        mAmplitude = IDLE_AMPLITUDE;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float centerY = getPaddingTop() + height / 2f;
        float halfHeight = height / 2f - mPaint.getStrokeWidth();
        int baseAlpha = mPaint.getAlpha();
        for (int line = 0; line < LINES; line++) {
            // Each line a bit lower, slower and fainter than the one before.
            float lineAmplitude = halfHeight * mAmplitude * (1f - line * 0.3f);
            float phase = mPhase * (1f - line * 0.2f) + line;
            mPath.reset();
            for (int x = 0; x <= width; x += 4) {
                float t = (float) x / width;
                // Tapered at both ends so the wave rises from the middle.
                float envelope = (float) Math.sin(Math.PI * t);
                float y = centerY + lineAmplitude * envelope * (float) Math.sin(2 * Math.PI * 2 * t + phase);
                if (x == 0) {
                    mPath.moveTo(getPaddingLeft() + x, y);
                } else {
                    mPath.lineTo(getPaddingLeft() + x, y);
                }
            }
            mPaint.setAlpha(baseAlpha * (LINES - line) / LINES);
            canvas.drawPath(mPath, mPaint);
        }
        mPaint.setAlpha(baseAlpha);
    }
}
