// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.widget.TextView;

import com.chinalwb.are.AREditText;

import java.util.List;

/**
 * Bulleted list: a BulletSpan per paragraph, written out as ul/li. Enter in an item starts the
 * next item; Enter in an empty item ends the list.
 */
public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Abstract {

    @Override
    protected void decorateLabel(TextView label) {
        label.setText("\u2022");
    }

    @Override
    protected void onButtonClick(AREditText editText) {
        Editable text = editText.getEditableText();
        int selStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int selEnd = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (selStart < 0) return;
        List<Integer> starts = ARE_Paragraphs.starts(text, selStart, selEnd);
        boolean allBulleted = allBulleted(text, starts);
        int gap = bulletGap();
        // From the last paragraph back, so removing a number prefix moves none still to do.
        for (int i = starts.size() - 1; i >= 0; i--) {
            int p = starts.get(i);
            if (allBulleted) {
                ARE_Paragraphs.setBulleted(text, p, false, gap);
            } else {
                int prefixLength = ARE_Paragraphs.numberPrefixLength(text, p);
                if (prefixLength > 0) text.delete(p, p + prefixLength);
                ARE_Paragraphs.setBulleted(text, p, true, gap);
            }
        }
        // A numbered run just after the selection starts again at 1.
        int after = ARE_Paragraphs.end(text, ARE_Paragraphs.start(text, editText.getSelectionEnd()));
        if (after < text.length() && ARE_Paragraphs.numberPrefixLength(text, after) > 0) {
            ARE_Paragraphs.renumber(text, after);
        }
        setChecked(!allBulleted);
    }

    @Override
    public void onSelectionChanged(Editable text, int selStart, int selEnd) {
        setChecked(allBulleted(text, ARE_Paragraphs.starts(text, selStart, selEnd)));
    }

    @Override
    public void onTextInserted(Editable text, int start, int end) {
        int gap = bulletGap();
        int p = ARE_Paragraphs.start(text, start);
        ARE_Paragraphs.trimDraggedBullets(text, start, end);
        boolean bulleted = ARE_Paragraphs.takePushedBullet(text, start, end)
                || ARE_Paragraphs.isBulleted(text, p);
        if (!bulleted) return;
        if (end - start == 1 && text.charAt(start) == '\n') {
            boolean itemWasEmpty = p == start && ARE_Paragraphs.isEmpty(text, start + 1);
            if (itemWasEmpty) {
                text.delete(start, start + 1);
                ARE_Paragraphs.setBulleted(text, p, false, gap);
            } else {
                ARE_Paragraphs.setBulleted(text, p, true, gap);
                ARE_Paragraphs.setBulleted(text, start + 1, true, gap);
            }
            return;
        }
        // Typing in an item keeps its bullet fitted to the whole paragraph.
        ARE_Paragraphs.setBulleted(text, p, true, gap);
    }

    private static boolean allBulleted(Editable text, List<Integer> starts) {
        for (int p : starts) {
            if (!ARE_Paragraphs.isBulleted(text, p)) return false;
        }
        return true;
    }
}
