/*
 * Binds CropImageActivity's confirm view and clip view, and routes taps on the confirm view to
 * onComfirmClick through a DebouncingOnClickListener. The constructor fills the activity's fields
 * from the given root view, and unbind clears those fields and the listener.
 */
package com.eltetor.component_base.helper.image;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;
import com.eltetor.component_base.widgets.ClipImageView;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's fields are cleared.
   */
  private View view2131493378;

  @UiThread
  public CropImageActivity_ViewBinding(CropImageActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_confirm is absent, with a message naming both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTv' and method 'onComfirmClick'");
    target.mConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
    view2131493378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComfirmClick();
      }
    });
    target.mClipImageView = Utils.findRequiredViewAsType(source, R.id.clip_image_view, "field 'mClipImageView'", ClipImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmTv = null;
    target.mClipImageView = null;

    view2131493378.setOnClickListener(null);
    view2131493378 = null;
  }
}
