/*
 * Binds AddressView's three annotated fields to views in its layout and clears them again on
 * unbind. The one-argument constructor searches the view itself, and findRequiredViewAsType fails
 * if an id is missing or names a view of another type.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.richedittext.RichTextView;
import com.eltetor.module_card.R;

public class AddressView_ViewBinding implements Unbinder {
  private AddressView target;

  @UiThread
  public AddressView_ViewBinding(AddressView target) {
    this(target, target);
  }

  @UiThread
  public AddressView_ViewBinding(AddressView target, View source) {
    this.target = target;

    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mRichTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mRichTextView'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressView target = this.target;
    // unbind works only once; a second call throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressTv = null;
    target.mIvImage = null;
    target.mRichTextView = null;
  }
}
