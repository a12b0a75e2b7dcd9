/*
 * Static helpers that load images into an ImageView through Glide, always decoding to a Bitmap and
 * always bound to the application context from BaseApplication, so loads are not tied to an
 * Activity's lifecycle. Each call builds one request and hands it to into(target), which loads
 * asynchronously and sets the result on the view. Three overloads add a center-crop plus
 * rounded-corner transform with a caller-given radius.
 */
package com.eltetor.component_base.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eltetor.component_base.base.BaseApplication;

public class ImageLoader {
    /**
     * Shared by the String overload; PREFER_RGB_565 asks for 2 bytes per pixel instead of 4,
     * falling back to ARGB_8888 when the image has transparency.
     */
    private static RequestOptions sRequestOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565);

    /**
     * Unlike the String overload, this applies no options, so the resource decodes in Glide's
     * default format.
     */
    public static void loadImage(int resId, ImageView target) {
        Glide.with(BaseApplication.getsApplication())
                .asBitmap()
                .load(resId)
                .into(target);
    }

    public static void loadImage(String path, ImageView target) {
        Glide.with(BaseApplication.getsApplication())
                .asBitmap()
                .load(path)
                .apply(sRequestOptions)
                .into(target);
    }

    public static void loadRoundedCornersImage(String path, int size, ImageView target) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped, visible
        // edges; size is the radius in pixels and must be positive.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(size))
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(BaseApplication.getsApplication())
                .asBitmap()
                .load(path)
                .apply(options)
                .into(target);
    }

    public static void loadRoundedCornersImage(int resId, int size, ImageView target) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(size))
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(BaseApplication.getsApplication())
                .asBitmap()
                .load(resId)
                .apply(options)
                .into(target);
    }

    public static void loadRoundedCornersImage(Bitmap bitmap, int size, ImageView target) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(size))
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(BaseApplication.getsApplication())
                .asBitmap()
                .load(bitmap)
                .apply(options)
                .into(target);
    }
}
