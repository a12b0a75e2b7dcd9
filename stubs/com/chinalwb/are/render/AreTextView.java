// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.chinalwb.are.android.inner.Html;
import com.chinalwb.are.spans.AreAtSpan;
import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.spans.AreVideoSpan;
import com.chinalwb.are.strategies.AreClickStrategy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A TextView showing rich text from HTML. Images become {@link AreImageSpan}s (local files are
 * drawn scaled to the view's width; other sources get the platform's placeholder). With a click
 * strategy set, a tap on an image, video, mention or link goes to the strategy.
 */
public class AreTextView extends AppCompatTextView {

    private AreClickStrategy mClickStrategy;
    private Object mPressedSpan;

    /**
     * This stub has only the three-argument constructor, while the library's AreTextView also has
     * one- and two-argument ones; a layout inflater builds a view from XML through the
     * two-argument constructor.
     */
    public AreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the parsed HTML. A trailing line break that the parser adds after the last paragraph
     * is dropped.
     */
    @SuppressWarnings("deprecation")
    public void fromHtml(String html) {
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? android.text.Html.FROM_HTML_MODE_COMPACT : 0;
        Spanned spanned = Html.fromHtml(html, flags, new LocalImageGetter(), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        int length = text.length();
        if (length > 0 && text.charAt(length - 1) == '\n') {
            text.delete(length - 1, length);
        }
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            if (span instanceof AreImageSpan) continue;
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int spanFlags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new AreImageSpan(span.getDrawable(), span.getSource()), start, end, spanFlags);
        }
        setText(text);
    }

    /**
     * Null stops passing taps to a strategy.
     */
    public void setClickStrategy(AreClickStrategy clickStrategy) {
        mClickStrategy = clickStrategy;
        mPressedSpan = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClickStrategy != null && getText() instanceof Spanned) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mPressedSpan = clickableSpanAt(event);
                if (mPressedSpan != null) return true;
            } else if (action == MotionEvent.ACTION_UP && mPressedSpan != null) {
                Object span = clickableSpanAt(event);
                boolean sameSpan = span == mPressedSpan;
                mPressedSpan = null;
                if (sameSpan && dispatchClick(span)) return true;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mPressedSpan = null;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean dispatchClick(Object span) {
        Context context = getContext();
        if (span instanceof AreImageSpan) return mClickStrategy.onClickImage(context, (AreImageSpan) span);
        if (span instanceof AreVideoSpan) return mClickStrategy.onClickVideo(context, (AreVideoSpan) span);
        if (span instanceof AreAtSpan) return mClickStrategy.onClickAt(context, (AreAtSpan) span);
        if (span instanceof URLSpan) return mClickStrategy.onClickUrl(context, (URLSpan) span);
        return false;
    }

    /** The image, video, mention or link under the touch point, or null. */
    private Object clickableSpanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) return null;
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int offset = layout.getOffsetForHorizontal(line, x);
        Spanned text = (Spanned) getText();
        Class<?>[] kinds = {AreImageSpan.class, AreVideoSpan.class, AreAtSpan.class, URLSpan.class};
        for (Class<?> kind : kinds) {
            Object[] spans = text.getSpans(offset, offset, kind);
            if (spans.length > 0) return spans[0];
        }
        return null;
    }

    /**
     * Draws img sources that are local files, scaled down to the view's width. Anything else
     * (a web address) is left to the platform's placeholder.
     */
    private class LocalImageGetter implements android.text.Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            if (source == null) return null;
            String path = source.startsWith("file://") ? source.substring("file://".length()) : source;
            File file = new File(path);
            if (!file.isFile()) return null;
            int maxWidth = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();
            if (maxWidth <= 0) maxWidth = getResources().getDisplayMetrics().widthPixels;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(file, options);
            if (options.outWidth <= 0) return null;
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = decode(file, options);
            if (bitmap == null) return null;
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            int width = Math.min(maxWidth, bitmap.getWidth());
            int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }

        private Bitmap decode(File file, BitmapFactory.Options options) {
            try {
                InputStream in = new BufferedInputStream(new FileInputStream(file));
                try {
                    return BitmapFactory.decodeStream(in, null, options);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
    }
}
