// Stand-in for nanchen's BankCardUtils (not served by the registry), written from this app's callers.
package com.nanchen.bankcardutil;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a bank card number: it takes digits only (at most 19) and shows them in groups
 * of four separated by spaces, keeping the cursor after the same digit. Deleting a space deletes
 * the digit before it. getText() holds the spaces; callers strip them.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    private static final int MAX_DIGITS = 19;
    private static final int GROUP = 4;

    private boolean mFormatting;
    /** Where a deleted space stood, -1 if the last edit deleted none. */
    private int mDeletedSpaceAt = -1;

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mDeletedSpaceAt = !mFormatting && count == 1 && after == 0 && s.charAt(start) == ' '
                        ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) return;
                mFormatting = true;
                try {
                    if (mDeletedSpaceAt > 0) {
                        s.delete(mDeletedSpaceAt - 1, mDeletedSpaceAt);
                    }
                    mDeletedSpaceAt = -1;
                    format(s);
                } finally {
                    mFormatting = false;
                }
            }
        });
    }

    private void format(Editable s) {
        int cursor = getSelectionEnd();
        if (cursor < 0 || cursor > s.length()) cursor = s.length();
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length() && digits.length() < MAX_DIGITS; i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
                if (i < cursor) digitsBeforeCursor++;
            }
        }
        StringBuilder formatted = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % GROUP == 0) formatted.append(' ');
            formatted.append(digits.charAt(i));
            if (i + 1 == digitsBeforeCursor) newCursor = formatted.length();
        }
        if (!formatted.toString().equals(s.toString())) {
            s.replace(0, s.length(), formatted);
        }
        setSelection(Math.min(newCursor, s.length()));
    }
}
