// Stand-in for the ZoomPreviewPicture image preview library (com.previewlibrary, not served by the
// registry), written from this app's callers.
// What the app gives ZoomMediaLoader.init(): the code that loads one image (path or URL) into the
// preview's ImageView, telling the target when it is done.
package com.previewlibrary.loader;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView,
                      @NonNull MySimpleTarget simpleTarget);
}
