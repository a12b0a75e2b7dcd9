/*
 * Binds an EasyUseAdapter.ViewHolder's intro text and image views from a row, and clears them
 * again. The constructor looks up both views by id and stores them in the holder. unbind nulls the
 * two fields and its holder reference, and throws if it is called a second time.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class EasyUseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EasyUseAdapter.ViewHolder target;

  public EasyUseAdapter$ViewHolder_ViewBinding(EasyUseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_text_intro, "field 'mIntroTv'", TextView.class);
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    EasyUseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroTv = null;
    target.mImageIv = null;
  }
}
