// Stand-in for the chinalwb "are" rich text editor (not served by the registry), written from this app's callers.
package com.chinalwb.are.android.inner;

import android.content.Context;
import android.os.Build;
import android.text.Spanned;

/**
 * HTML to rich text, done by android.text.Html.
 */
public class Html {

    /**
     * The context the rich text views work in; they set it when they are created.
     */
    public static Context sContext;

    /**
     * Parses the HTML with android.text.Html; {@code flags} are its FROM_HTML_* flags (ignored
     * before API 24, where only the legacy mode exists).
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source, int flags, android.text.Html.ImageGetter imageGetter,
                                   android.text.Html.TagHandler tagHandler) {
        if (source == null) source = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return android.text.Html.fromHtml(source, flags, imageGetter, tagHandler);
        }
        return android.text.Html.fromHtml(source, imageGetter, tagHandler);
    }
}
