// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;

import com.chinalwb.are.AREditText;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A character style (bold, italic, underline) kept as spans of one kind.
 * <p>
 * With a selection, the button removes the style where all of it has it and applies it
 * otherwise. With only a cursor, the button says whether text typed next gets the style; moving
 * the cursor makes the button follow the character before it.
 */
public abstract class ARE_ToolItem_CharStyle extends ARE_ToolItem_Abstract {

    /** Whether the span is one of this style (composing underlines of the keyboard are not). */
    protected abstract boolean isStyleSpan(Object span);

    protected abstract Object newStyleSpan();

    @Override
    protected void onButtonClick(AREditText editText) {
        Editable text = editText.getEditableText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) return;
        if (start == end) {
            setChecked(!isChecked());
            return;
        }
        if (hasStyle(text, start, end)) {
            removeStyle(text, start, end);
            setChecked(false);
        } else {
            applyStyle(text, start, end);
            setChecked(true);
        }
    }

    @Override
    public void onSelectionChanged(Editable text, int selStart, int selEnd) {
        setChecked(hasStyle(text, selStart, selEnd));
    }

    @Override
    public void onTextInserted(Editable text, int start, int end) {
        if (isChecked()) {
            applyStyle(text, start, end);
        } else {
            removeStyle(text, start, end);
        }
    }

    /**
     * For a range, whether every character in it has the style; for a cursor, whether the
     * character before it has.
     */
    private boolean hasStyle(Editable text, int start, int end) {
        if (start == end) {
            if (start == 0) return false;
            start = start - 1;
        }
        Object[] spans = styleSpans(text, start, end);
        Arrays.sort(spans, new SpanStartComparator(text));
        int covered = start;
        for (Object span : spans) {
            int spanStart = text.getSpanStart(span);
            if (spanStart > covered) return false;
            covered = Math.max(covered, text.getSpanEnd(span));
            if (covered >= end) return true;
        }
        return false;
    }

    /** Styles [start, end), merged with the style spans it touches into one span. */
    private void applyStyle(Editable text, int start, int end) {
        int newStart = start;
        int newEnd = end;
        for (Object span : styleSpans(text, start, end)) {
            newStart = Math.min(newStart, text.getSpanStart(span));
            newEnd = Math.max(newEnd, text.getSpanEnd(span));
            text.removeSpan(span);
        }
        text.setSpan(newStyleSpan(), newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Takes the style off [start, end); spans reaching outside keep their outer parts. */
    private void removeStyle(Editable text, int start, int end) {
        for (Object span : styleSpans(text, start, end)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (spanEnd <= start || spanStart >= end) continue;
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newStyleSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newStyleSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** The style spans overlapping or touching [start, end]. */
    private Object[] styleSpans(Editable text, int start, int end) {
        Object[] all = text.getSpans(Math.max(0, start - 1), Math.min(text.length(), end + 1), Object.class);
        int count = 0;
        for (Object span : all) {
            if (isStyleSpan(span)
                    && (text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == 0
                    && text.getSpanStart(span) <= end && text.getSpanEnd(span) >= start) {
                all[count++] = span;
            }
        }
        return Arrays.copyOf(all, count);
    }

    private static class SpanStartComparator implements Comparator<Object> {
        private final Spanned mText;

        SpanStartComparator(Spanned text) {
            mText = text;
        }

        @Override
        public int compare(Object a, Object b) {
            return mText.getSpanStart(a) - mText.getSpanStart(b);
        }
    }
}
