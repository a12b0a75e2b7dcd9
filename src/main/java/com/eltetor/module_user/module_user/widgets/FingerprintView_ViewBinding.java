/*
 * ButterKnife binder for FingerprintView. The constructor looks up the four child views by id in
 * the source view, stores them in the target's package-visible fields, and routes clicks on the
 * cancel view to onCancelClick. unbind reverses all of this, and only once.
 */
package com.eltetor.module_user.module_user.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class FingerprintView_ViewBinding implements Unbinder {
  private FingerprintView target;

  private View view1493078;

  @UiThread
  public FingerprintView_ViewBinding(FingerprintView target) {
    // The single-argument form uses the target view itself as the view to search.
    this(target, target);
  }

  @UiThread
  public FingerprintView_ViewBinding(final FingerprintView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without one of these ids fails at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.fingerprint_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.fingerprint_describe_tv, "field 'mDescribeTv'", TextView.class);
    target.mStatusIv = Utils.findRequiredViewAsType(source, R.id.fingerprint_image_iv, "field 'mStatusIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fingerprint_cancel_tv, "field 'mCancelTv' and method 'onCancelClick'");
    target.mCancelTv = Utils.castView(view, R.id.fingerprint_cancel_tv, "field 'mCancelTv'", TextView.class);
    // The view is kept so that unbind can detach its click listener.
    view1493078 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap reaches
    // onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mDescribeTv = null;
    target.mStatusIv = null;
    target.mCancelTv = null;

    view1493078.setOnClickListener(null);
    view1493078 = null;
  }
}
