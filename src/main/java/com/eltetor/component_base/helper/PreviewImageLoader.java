/*
 * Adapts the preview library's loader interface to Glide: displayImage starts one Glide request
 * per call and reports its outcome back through the MySimpleTarget it was given.
 */
package com.eltetor.component_base.helper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 大图预览的图片加载：用 Glide 把本地路径或网络地址加载进预览页的 ImageView，
 * 加载结束后通知预览页（隐藏进度条）。请求跟随预览页 Fragment 的生命周期。
 */
public class PreviewImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String path, ImageView imageView,
                             @NonNull final MySimpleTarget simpleTarget) {
        Glide.with(fragment)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // Passes no error drawable; returning false tells Glide the listener did
                        // not consume the failure, so Glide's usual error handling for the target
                        // still runs.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false leaves the drawable for Glide to set into imageView;
                        // true would mean the listener had handled it, and the view would stay
                        // empty.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }
}
