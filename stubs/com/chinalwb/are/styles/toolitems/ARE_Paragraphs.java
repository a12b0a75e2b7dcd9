// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paragraph work shared by the list items. A paragraph runs from a line start to just after its
 * line break (or to the end of the text). A bulleted paragraph carries a BulletSpan; a numbered
 * one starts with the text "N. ", so its number survives any HTML round trip.
 */
final class ARE_Paragraphs {

    private static final Pattern NUMBER_PREFIX = Pattern.compile("^(\\d{1,4})\\. ");

    private ARE_Paragraphs() {
    }

    /** Start of the paragraph holding pos. */
    static int start(CharSequence text, int pos) {
        int i = Math.min(pos, text.length());
        while (i > 0 && text.charAt(i - 1) != '\n') i--;
        return i;
    }

    /** End of the paragraph starting at paraStart, after its line break if it has one. */
    static int end(CharSequence text, int paraStart) {
        int newline = TextUtils.indexOf(text, '\n', paraStart);
        return newline < 0 ? text.length() : newline + 1;
    }

    /** Whether the paragraph starting at paraStart has no text. */
    static boolean isEmpty(CharSequence text, int paraStart) {
        return paraStart >= text.length() || text.charAt(paraStart) == '\n';
    }

    /** Starts of the paragraphs that [selStart, selEnd] touches, in order. */
    static List<Integer> starts(CharSequence text, int selStart, int selEnd) {
        List<Integer> starts = new ArrayList<>();
        int p = start(text, selStart);
        while (true) {
            starts.add(p);
            int newline = TextUtils.indexOf(text, '\n', p);
            if (newline < 0 || newline >= selEnd) break;
            p = newline + 1;
        }
        return starts;
    }

    static boolean isBulleted(Spanned text, int paraStart) {
        return coveringBullets(text, paraStart).size() > 0;
    }

    /**
     * Puts a bullet on the paragraph, fitted to it, or takes it off. A bullet span that also
     * covers other paragraphs keeps them.
     */
    static void setBulleted(Editable text, int paraStart, boolean bulleted, int gapWidth) {
        int paraEnd = end(text, paraStart);
        for (BulletSpan span : coveringBullets(text, paraStart)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < paraStart) {
                text.setSpan(new BulletSpan(gapWidth), spanStart, paraStart, Spanned.SPAN_PARAGRAPH);
            }
            if (spanEnd > paraEnd) {
                text.setSpan(new BulletSpan(gapWidth), paraEnd, spanEnd, Spanned.SPAN_PARAGRAPH);
            }
        }
        if (bulleted) {
            text.setSpan(new BulletSpan(gapWidth), paraStart, paraEnd, Spanned.SPAN_PARAGRAPH);
        }
    }

    /**
     * Text typed into an empty bulleted paragraph pushes its empty bullet span to the end of what
     * was typed. Takes such a span away (the caller puts the bullet back, fitted) and says whether
     * there was one. An empty span can only be at a paragraph start, so one at {@code end} came
     * from the paragraph the text went into.
     */
    static boolean takePushedBullet(Editable text, int start, int end) {
        boolean found = false;
        if (start >= end) return false;
        for (BulletSpan span : text.getSpans(end, end, BulletSpan.class)) {
            if (text.getSpanStart(span) == end && text.getSpanEnd(span) == end) {
                text.removeSpan(span);
                found = true;
            }
        }
        return found;
    }

    /**
     * Text typed at the very end, on a new line, drags along the end of a bullet span that ended
     * there, as the end of the text is a paragraph boundary. Puts such spans back to end where the
     * typed text starts.
     */
    static void trimDraggedBullets(Editable text, int start, int end) {
        if (start == 0 || end != text.length() || text.charAt(start - 1) != '\n') return;
        for (BulletSpan span : text.getSpans(start, end, BulletSpan.class)) {
            int spanStart = text.getSpanStart(span);
            if (spanStart < start && text.getSpanEnd(span) == end) {
                text.removeSpan(span);
                text.setSpan(span, spanStart, start, Spanned.SPAN_PARAGRAPH);
            }
        }
    }

    private static List<BulletSpan> coveringBullets(Spanned text, int paraStart) {
        int paraEnd = end(text, paraStart);
        List<BulletSpan> covering = new ArrayList<>();
        for (BulletSpan span : text.getSpans(paraStart, paraEnd, BulletSpan.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (spanStart <= paraStart && (spanEnd > paraStart || spanStart == paraStart)) {
                covering.add(span);
            }
        }
        return covering;
    }

    /** Length of the paragraph's "N. " prefix, 0 when it has none. */
    static int numberPrefixLength(CharSequence text, int paraStart) {
        int limit = Math.min(end(text, paraStart), paraStart + 8);
        Matcher matcher = NUMBER_PREFIX.matcher(text.subSequence(paraStart, limit));
        return matcher.find() ? matcher.end() : 0;
    }

    /**
     * Numbers the run of consecutive numbered paragraphs holding paraStart 1, 2, 3... from its
     * first paragraph on.
     */
    static void renumber(Editable text, int paraStart) {
        int p = paraStart;
        while (p > 0) {
            int previous = start(text, p - 1);
            if (numberPrefixLength(text, previous) == 0) break;
            p = previous;
        }
        int number = 1;
        while (p <= text.length()) {
            int prefixLength = numberPrefixLength(text, p);
            if (prefixLength == 0) break;
            String prefix = number + ". ";
            if (!TextUtils.equals(prefix, text.subSequence(p, p + prefixLength))) {
                text.replace(p, p + prefixLength, prefix);
            }
            number++;
            int newline = TextUtils.indexOf(text, '\n', p);
            if (newline < 0) break;
            p = newline + 1;
        }
    }
}
