// Stand-in for pavlospt's RoundedLetterView (not served by the registry), written from this app's callers.
package com.github.pavlospt.roundedletterview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle with a short title (a letter) centred in it. The title's size follows the
 * circle.
 */
public class RoundedLetterView extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mTitleText = "";

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.GRAY);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitleText(String titleText) {
        mTitleText = titleText == null ? "" : titleText;
        invalidate();
    }

    /** The circle's colour; the view's corners stay transparent. */
    @Override
    public void setBackgroundColor(int color) {
        mCirclePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        if (mTitleText.isEmpty()) return;
        mTextPaint.setTextSize(radius);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mTitleText, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
