/*
 * Connects ImagePreviewActivity's status bar placeholder, return icon and zoom view to views under
 * a root view, and wires the return icon to onReturnClick. unbind reverses this and may run only
 * once. Each lookup throws when its id is missing.
 */
package com.eltetor.module_card.module_card.functions.image;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/** {@link ImagePreviewActivity} view binding. */
public class ImagePreviewActivity_ViewBinding implements Unbinder {

    private ImagePreviewActivity target;
    private View returnView;

    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View view) {
        this.target = target;

        target.mStatusBarView = Utils.findRequiredView(view, R.id.view_status_bar,
                "field 'mStatusBarView'");

        // The same view backs mReturnIv and the click handler. Keeping it in returnView lets
        // unbind remove the listener later.
        View view1 = Utils.findRequiredView(view, R.id.iv_return,
                "field 'mReturnIv' and method 'onReturnClick'");
        target.mReturnIv = Utils.castView(view1, R.id.iv_return, "field 'mReturnIv'",
                ImageView.class);
        returnView = view1;
        // The debouncing listener ignores repeated taps until the first has been processed, so a
        // burst of taps finishes the screen only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReturnClick();
            }
        });

        target.mImageViewTouch = Utils.findRequiredViewAsType(view, R.id.image_view_touch,
                "field 'mImageViewTouch'", ImageViewTouch.class);
    }

    @Override
    public void unbind() {
        ImagePreviewActivity target = this.target;
        // Calling unbind a second time throws, because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields and clearing returnView's listener drops the references between the
        // activity, its views and this binding.
        target.mStatusBarView = null;
        target.mReturnIv = null;
        target.mImageViewTouch = null;

        returnView.setOnClickListener(null);
        returnView = null;
    }
}
