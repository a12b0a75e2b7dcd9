/*
 * Generated ButterKnife binder that wires ShowImageInfoFragment to its inflated layout. The
 * constructor looks up each required view, fills the annotated fields and sends clicks to the
 * fragment's handlers, and unbind undoes all of this. ButterKnife.bind in onCreateDialog creates
 * it.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.ShowInfoLayout;

public class ShowImageInfoFragment_ViewBinding implements Unbinder {
  private ShowImageInfoFragment target;

  private View viewIvImage;

  private View viewDeleteTv;

  private View viewEditTv;

  private View viewShareTv;

  public ShowImageInfoFragment_ViewBinding(final ShowImageInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its error includes the
    // given description. The image view is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mImageIv' and method 'onImageClick'");
    target.mImageIv = Utils.castView(view, R.id.iv_image, "field 'mImageIv'", ImageView.class);
    viewIvImage = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    // Views are kept in fields only where a listener must be detached later.
    target.mContentInfoLayout = Utils.findRequiredViewAsType(source, R.id.content_info_layout, "field 'mContentInfoLayout'", ShowInfoLayout.class);
    target.mRemarkInfoLayout = Utils.findRequiredViewAsType(source, R.id.remark_info_layout, "field 'mRemarkInfoLayout'", ShowInfoLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onDeleteClick'");
    viewDeleteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "method 'onEditClick'");
    viewEditTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onShareClick'");
    viewShareTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShowImageInfoFragment target = this.target;
    // Calling unbind a second time throws; target is cleared first so the binder stops referring
    // to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIv = null;
    target.mContentInfoLayout = null;
    target.mRemarkInfoLayout = null;

    // Clearing the listeners removes the anonymous classes, and their reference to the fragment,
    // from the views.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewDeleteTv.setOnClickListener(null);
    viewDeleteTv = null;
    viewEditTv.setOnClickListener(null);
    viewEditTv = null;
    viewShareTv.setOnClickListener(null);
    viewShareTv = null;
  }
}
