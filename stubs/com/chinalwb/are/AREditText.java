// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.android.inner.Html;
import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

/**
 * An EditText holding rich text as spans. {@link #fromHtml(String)} loads HTML,
 * {@link #getHtml()} writes it back with android.text.Html.toHtml (one paragraph per line, bullet
 * lists as ul/li).
 * <p>
 * With a toolbar set, its items style what the user types (bold and the like while checked, list
 * continuation on Enter) and follow the selection to show which styles are on.
 */
public class AREditText extends AppCompatEditText {

    private IARE_Toolbar mToolbar;
    private ImageStrategy mImageStrategy;

    /** True while setText runs: loaded text is never restyled by the toolbar items. */
    private boolean mSettingText;
    /** True while the items restyle an insertion; their own edits are not handled again. */
    private boolean mHandlingInsert;
    private int mInsertStart = -1;
    private int mInsertEnd = -1;

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mSettingText || mHandlingInsert || count <= 0) {
                    mInsertStart = -1;
                    return;
                }
                mInsertStart = start;
                mInsertEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInsertStart < 0 || mHandlingInsert) return;
                int start = mInsertStart;
                int end = mInsertEnd;
                mInsertStart = -1;
                if (mToolbar == null || end > s.length()) return;
                mHandlingInsert = true;
                try {
                    int length = s.length();
                    for (IARE_ToolItem item : mToolbar.getToolItems()) {
                        // An item that rewrote the text (a list ending or continuing) has done
                        // what the insertion asked for; the old range no longer holds.
                        if (s.length() != length) break;
                        item.onTextInserted(s, start, end);
                    }
                } finally {
                    mHandlingInsert = false;
                }
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mSettingText = true;
        try {
            super.setText(text, type);
        } finally {
            mSettingText = false;
        }
    }

    /**
     * Replaces the content with the parsed HTML. A trailing line break that the parser adds after
     * the last paragraph is dropped, so getHtml and fromHtml give back the same text.
     */
    @SuppressWarnings("deprecation")
    public void fromHtml(String html) {
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? android.text.Html.FROM_HTML_MODE_COMPACT : 0;
        Spanned spanned = Html.fromHtml(html, flags, null, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        int length = text.length();
        if (length > 0 && text.charAt(length - 1) == '\n') {
            text.delete(length - 1, length);
        }
        setText(text);
    }

    /**
     * The content as HTML: one p per line, ul/li for bulleted lines (API 24 and later), b, i and u
     * for the character styles. Empty content gives "".
     */
    @SuppressWarnings("deprecation")
    public String getHtml() {
        Editable text = getEditableText();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return android.text.Html.toHtml(text, android.text.Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
        }
        return android.text.Html.toHtml(text);
    }

    public void setToolbar(IARE_Toolbar toolbar) {
        mToolbar = toolbar;
        notifySelection(getSelectionStart(), getSelectionEnd());
    }

    public void setImageStrategy(ImageStrategy imageStrategy) {
        mImageStrategy = imageStrategy;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the TextView constructor too, before the fields are set.
        if (!mHandlingInsert) {
            notifySelection(selStart, selEnd);
        }
    }

    private void notifySelection(int selStart, int selEnd) {
        if (mToolbar == null || selStart < 0) return;
        for (IARE_ToolItem item : mToolbar.getToolItems()) {
            item.onSelectionChanged(getEditableText(), Math.min(selStart, selEnd), Math.max(selStart, selEnd));
        }
    }
}
