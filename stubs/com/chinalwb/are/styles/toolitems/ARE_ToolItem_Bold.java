// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Bold: StyleSpan(Typeface.BOLD), written out as b tags.
 */
public class ARE_ToolItem_Bold extends ARE_ToolItem_CharStyle {

    @Override
    protected void decorateLabel(TextView label) {
        label.setText("B");
        label.setTypeface(Typeface.SERIF, Typeface.BOLD);
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
    }

    @Override
    protected Object newStyleSpan() {
        return new StyleSpan(Typeface.BOLD);
    }
}
