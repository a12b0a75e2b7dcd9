/*
 * Connects CropImageActivity's toolbar, confirm text and clip view fields to views found under a
 * root view, and routes confirm clicks to onComfirmClick. unbind reverses this and may run only
 * once. Each lookup throws when its id is missing from the view.
 */
package com.eltetor.module_card.module_card.functions.image;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.ClipImageView;
import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.module_card.R;

/** {@link CropImageActivity} view binding. */
public class CropImageActivity_ViewBinding implements Unbinder {

    private CropImageActivity target;
    private View confirmView;

    public CropImageActivity_ViewBinding(CropImageActivity target, View view) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar,
                "field 'mToolbar'", CustomToolbar.class);

        // One lookup serves both the mConfirmTv field and the click handler. The view is kept in
        // confirmView so unbind can detach its listener.
        View view1 = Utils.findRequiredView(view, R.id.tv_confirm,
                "field 'mConfirmTv' and method 'onComfirmClick'");
        target.mConfirmTv = Utils.castView(view1, R.id.tv_confirm, "field 'mConfirmTv'",
                TextView.class);
        confirmView = view1;
        // The debouncing listener ignores further clicks until the current one has been processed.
        // This adds to the activity's own fast-click check.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onComfirmClick();
            }
        });

        target.mClipImageView = Utils.findRequiredViewAsType(view, R.id.clip_image_view,
                "field 'mClipImageView'", ClipImageView.class);
    }

    @Override
    public void unbind() {
        CropImageActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clearing the fields and the listener drops the references between the activity and its
        // views.
        target.mToolbar = null;
        target.mConfirmTv = null;
        target.mClipImageView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
