// Stand-in for the ZoomPreviewPicture image preview library (com.previewlibrary, not served by the
// registry), written from this app's callers.
// Told by an IZoomMediaLoader how loading one image ended.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    /** errorDrawable may be null. */
    void onLoadFailed(Drawable errorDrawable);
}
