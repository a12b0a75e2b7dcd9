// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

/**
 * One style of the editor: its toolbar button, and what it does to the text.
 */
public interface IARE_ToolItem {

    /** The button for the toolbar; the same view on every call. */
    View getView(Context context);

    void setToolbar(IARE_Toolbar toolbar);

    /** The editor's selection moved: the button shows whether the style is on there. */
    void onSelectionChanged(Editable text, int selStart, int selEnd);

    /** The user typed or pasted text[start, end): the style carries on into it where it should. */
    void onTextInserted(Editable text, int start, int end);
}
