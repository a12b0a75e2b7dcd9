// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A video shown by its preview image in rendered rich text. The source is the video's address.
 */
public class AreVideoSpan extends ImageSpan {

    public AreVideoSpan(Drawable preview, String videoSource) {
        super(preview, videoSource);
    }
}
