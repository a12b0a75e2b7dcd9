// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.strategies;

import android.content.Context;
import android.text.style.URLSpan;

import com.chinalwb.are.spans.AreAtSpan;
import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.spans.AreVideoSpan;

/**
 * Handles taps on the spans of an {@link com.chinalwb.are.render.AreTextView}. Each method returns
 * true when it has handled the tap.
 */
public interface AreClickStrategy {
    boolean onClickAt(Context context, AreAtSpan atSpan);

    boolean onClickUrl(Context context, URLSpan urlSpan);

    boolean onClickVideo(Context context, AreVideoSpan videoSpan);

    boolean onClickImage(Context context, AreImageSpan imageSpan);
}
