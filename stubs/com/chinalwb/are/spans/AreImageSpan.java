// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in rendered rich text; {@link #getSource()} is the src of its img tag.
 */
public class AreImageSpan extends ImageSpan {

    public AreImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }
}
