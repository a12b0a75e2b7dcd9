// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.widget.TextView;

import com.chinalwb.are.AREditText;

import java.util.List;

/**
 * Numbered list: each item starts with "N. " and a run of items is numbered from 1. Enter in an
 * item starts the next number; Enter in an empty item ends the list.
 */
public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Abstract {

    @Override
    protected void decorateLabel(TextView label) {
        label.setText("1.");
    }

    @Override
    protected void onButtonClick(AREditText editText) {
        Editable text = editText.getEditableText();
        int selStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int selEnd = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (selStart < 0) return;
        List<Integer> starts = ARE_Paragraphs.starts(text, selStart, selEnd);
        boolean allNumbered = allNumbered(text, starts);
        int gap = bulletGap();
        // From the last paragraph back, so each edit moves none still to do.
        for (int i = starts.size() - 1; i >= 0; i--) {
            int p = starts.get(i);
            int prefixLength = ARE_Paragraphs.numberPrefixLength(text, p);
            if (allNumbered) {
                text.delete(p, p + prefixLength);
            } else {
                ARE_Paragraphs.setBulleted(text, p, false, gap);
                if (prefixLength == 0) text.insert(p, "1. ");
            }
        }
        int first = starts.get(0);
        if (allNumbered) {
            int after = ARE_Paragraphs.end(text, ARE_Paragraphs.start(text, editText.getSelectionEnd()));
            if (after < text.length() && ARE_Paragraphs.numberPrefixLength(text, after) > 0) {
                ARE_Paragraphs.renumber(text, after);
            }
        } else {
            ARE_Paragraphs.renumber(text, first);
        }
        setChecked(!allNumbered);
    }

    @Override
    public void onSelectionChanged(Editable text, int selStart, int selEnd) {
        setChecked(allNumbered(text, ARE_Paragraphs.starts(text, selStart, selEnd)));
    }

    @Override
    public void onTextInserted(Editable text, int start, int end) {
        if (end - start != 1 || text.charAt(start) != '\n') return;
        int p = ARE_Paragraphs.start(text, start);
        int prefixLength = ARE_Paragraphs.numberPrefixLength(text, p);
        if (prefixLength == 0 || start < p + prefixLength) return;
        boolean itemWasEmpty = start == p + prefixLength && ARE_Paragraphs.isEmpty(text, start + 1);
        if (itemWasEmpty) {
            text.delete(start, start + 1);
            text.delete(p, p + prefixLength);
            int after = ARE_Paragraphs.end(text, p);
            if (after < text.length() && ARE_Paragraphs.numberPrefixLength(text, after) > 0) {
                ARE_Paragraphs.renumber(text, after);
            }
        } else {
            text.insert(start + 1, "1. ");
            ARE_Paragraphs.renumber(text, p);
        }
    }

    private static boolean allNumbered(Editable text, List<Integer> starts) {
        for (int p : starts) {
            if (ARE_Paragraphs.numberPrefixLength(text, p) == 0) return false;
        }
        return true;
    }
}
