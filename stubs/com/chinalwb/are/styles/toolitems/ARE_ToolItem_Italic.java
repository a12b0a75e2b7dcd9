// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Italic: StyleSpan(Typeface.ITALIC), written out as i tags.
 */
public class ARE_ToolItem_Italic extends ARE_ToolItem_CharStyle {

    @Override
    protected void decorateLabel(TextView label) {
        label.setText("I");
        label.setTypeface(Typeface.SERIF, Typeface.ITALIC);
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
    }

    @Override
    protected Object newStyleSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }
}
