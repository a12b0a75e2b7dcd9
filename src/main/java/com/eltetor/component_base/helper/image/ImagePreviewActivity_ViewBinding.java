/*
 * Connects ImagePreviewActivity's views by resource id. The constructor fills the activity's three
 * view fields and sends return-icon clicks to onReturnClick, and unbind clears both again. The
 * ButterKnife Utils lookups throw when a required view is missing or has the wrong type.
 */
package com.eltetor.component_base.helper.image;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    /**
     * Kept so unbind can take the click listener off the return icon.
     */
    private View mReturnIvView;

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
        // With no source view given, lookups search the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mStatusBarView = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'mReturnIv' and method 'onReturnClick'");
        target.mReturnIv = Utils.castView(view, R.id.iv_return, "field 'mReturnIv'", ImageView.class);
        mReturnIvView = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so rapid
        // taps cannot call onReturnClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturnClick();
            }
        });
        target.mImageViewTouch = Utils.findRequiredViewAsType(source, R.id.image_view_touch, "field 'mImageViewTouch'", ImageViewTouch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePreviewActivity target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBarView = null;
        target.mReturnIv = null;
        target.mImageViewTouch = null;

        mReturnIvView.setOnClickListener(null);
        mReturnIvView = null;
    }
}
