// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Paint;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Underline: UnderlineSpan, written out as u tags.
 */
public class ARE_ToolItem_Underline extends ARE_ToolItem_CharStyle {

    @Override
    protected void decorateLabel(TextView label) {
        label.setText("U");
        label.setPaintFlags(label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        // Exactly UnderlineSpan: subclasses mark other things (spelling, suggestions).
        return span != null && span.getClass() == UnderlineSpan.class;
    }

    @Override
    protected Object newStyleSpan() {
        return new UnderlineSpan();
    }
}
