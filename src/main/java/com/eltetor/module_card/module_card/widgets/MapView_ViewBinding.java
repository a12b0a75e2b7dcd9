/*
 * Fills MapView's address text, image and navigation icon fields from the layout by id, and sets
 * them to null on unbind. No click listeners are attached here, since MapView sets its own in
 * code. unbind can be called once, after which it throws.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class MapView_ViewBinding implements Unbinder {
  private MapView target;

  @UiThread
  public MapView_ViewBinding(MapView target) {
    this(target, target);
  }

  @UiThread
  public MapView_ViewBinding(MapView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given type, naming the
    // field in the message.
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mIvNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressTv = null;
    target.mImageView = null;
    target.mIvNavigation = null;
  }
}
