/*
 * Fills RoundButton's image and text fields by looking up iv_image and tv_name under a source
 * view. unbind nulls both fields and works only once; a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.widgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class RoundButton_ViewBinding implements Unbinder {
  private RoundButton target;

  @UiThread
  public RoundButton_ViewBinding(RoundButton target) {
    // Uses the widget itself as the search root, as when its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public RoundButton_ViewBinding(RoundButton target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
