// Stand-in for the ZoomPreviewPicture image preview library (com.previewlibrary, not served by the
// registry), written from this app's callers.
// One image to preview: its URL or path and the thumbnail's place on screen. It travels to the
// preview activity in the Intent, so it is Parcelable.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    /** A video to play instead of the image, or null; the preview here shows images only. */
    String getVideoUrl();
}
