/*
 * Wires an ImgView to its child views. It looks up the image and the change-image label under a
 * source view, casts each into the matching field, and attaches debounced click listeners that
 * call onImageClick and onChangeImageClick. Both views are also kept here, so unbind can detach
 * their listeners after clearing the target's fields. Unbind works once and throws if called
 * again.
 */
package com.eltetor.module_card.module_card.widgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.ImageViewWithPreview;
import com.eltetor.module_card.R;

public class ImgView_ViewBinding implements Unbinder {
    private ImgView target;

    private View ivImage;
    private View tvChangeImage;

    /**
     * Uses the widget itself as the search root, since its layout is inflated directly into it.
     */
    @UiThread
    public ImgView_ViewBinding(ImgView target) {
        this(target, target);
    }

    @UiThread
    public ImgView_ViewBinding(final ImgView target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and the message names both so a
        // missing id points at either use.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mImageView' and method 'onImageClick'");
        // castView fails with an error naming the field if the view found is not an
        // ImageViewWithPreview.
        target.mImageView = Utils.castView(view, R.id.iv_image, "field 'mImageView'", ImageViewWithPreview.class);
        ivImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_image, "field 'mChangeImageTv' and method 'onChangeImageClick'");
        target.mChangeImageTv = Utils.castView(view, R.id.tv_change_image, "field 'mChangeImageTv'", TextView.class);
        tvChangeImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeImageClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a later unbind call fails at the check above instead of
        // clearing fields twice.
        this.target = null;

        target.mImageView = null;
        target.mChangeImageTv = null;

        ivImage.setOnClickListener(null);
        ivImage = null;
        tvChangeImage.setOnClickListener(null);
        tvChangeImage = null;
    }
}
