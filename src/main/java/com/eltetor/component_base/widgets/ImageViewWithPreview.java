/*
 * Loads an image with rounded corners and, on click, opens a preview of that single image through
 * GPreviewBuilder. loadImage starts the load and installs the click listener, so nothing opens
 * until it has been called. The view's on-screen rectangle is captured on each click and sent
 * along with the path.
 */
package com.eltetor.component_base.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.model.ImageInfoModel;
import com.eltetor.component_base.utils.ImageLoader;
import com.previewlibrary.GPreviewBuilder;

public class ImageViewWithPreview extends ImageView {
    /**
     * Refers to the view itself, so the anonymous listener can reach it without an outer-class
     * this.
     */
    private ImageView mImageView = this;

    public ImageViewWithPreview(Context context) {
        this(context, null);
    }

    public ImageViewWithPreview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewWithPreview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ImageViewWithPreview(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * imagePath must not be null, because the click handler calls startsWith on it; calling this
     * again replaces the earlier listener.
     */
    public void loadImage(final String imagePath, int radius) {
        ImageLoader.loadRoundedCornersImage(imagePath, radius, mImageView);
        mImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A path starting with /storage gets no preview, and the click is ignored.
                if (imagePath.startsWith("/storage")) {
                    return;
                }
                ImageInfoModel infoModel = new ImageInfoModel(imagePath);
                Rect rootViewRect = new Rect();
                // This is measured at click time, so it reflects where the view sits when it is
                // tapped.
                mImageView.getGlobalVisibleRect(rootViewRect);
                infoModel.setRect(rootViewRect);

                // The view's context must be an Activity, or this cast throws ClassCastException.
                GPreviewBuilder.from((Activity) mImageView.getContext())
                        .setSingleData(infoModel)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setSingleShowType(false)
                        .setSingleShowType(false)
                        .start();
            }
        });
    }
}
