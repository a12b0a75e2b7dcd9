// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.spans;

import android.text.style.ForegroundColorSpan;

/**
 * A mention ("@name") in rich text, drawn in its own colour.
 */
public class AreAtSpan extends ForegroundColorSpan {

    public AreAtSpan(int color) {
        super(color);
    }
}
