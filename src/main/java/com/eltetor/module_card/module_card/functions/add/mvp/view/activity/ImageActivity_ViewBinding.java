/*
 * Binds the seven ImageActivity view fields from the source view by id, and routes clicks on the
 * add-image view, the add-card layout and the close view through debouncing listeners to their
 * handler methods. The three clicked views are kept in fields so that unbind can detach their
 * listeners. unbind nulls every bound field and can run only once per binding.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.InputLayout;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View viewAddImage;

  private View viewAddCardLayout;

  private View viewClose;

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLayoutCl = Utils.findRequiredViewAsType(source, R.id.cl_root_layout, "field 'mRootLayoutCl'", ConstraintLayout.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
    // This id is both a field and a click target, so it is looked up once as a View and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'mAddImageIv' and method 'onAddImageClick'");
    target.mAddImageIv = Utils.castView(view, R.id.iv_add_image, "field 'mAddImageIv'", ImageView.class);
    viewAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddImageClick();
      }
    });
    target.mContentInput = Utils.findRequiredViewAsType(source, R.id.content_input, "field 'mContentInput'", InputLayout.class);
    target.mRemarkInput = Utils.findRequiredViewAsType(source, R.id.remark_input, "field 'mRemarkInput'", InputLayout.class);
    target.mAddCardBgView = Utils.findRequiredView(source, R.id.view_add_card_bg, "field 'mAddCardBgView'");
    view = Utils.findRequiredView(source, R.id.add_card_layout_fl, "field 'mAddLayoutFl' and method 'onAddClick'");
    target.mAddLayoutFl = Utils.castView(view, R.id.add_card_layout_fl, "field 'mAddLayoutFl'", FrameLayout.class);
    viewAddCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
    // The close view has no field; it is looked up only to attach onCloseClick.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching listeners from views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayoutCl = null;
    target.mStatusBarView = null;
    target.mAddImageIv = null;
    target.mContentInput = null;
    target.mRemarkInput = null;
    target.mAddCardBgView = null;
    target.mAddLayoutFl = null;

    // Detaching the listeners stops the views from calling the handlers after the bindings are
    // cleared.
    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewAddCardLayout.setOnClickListener(null);
    viewAddCardLayout = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
