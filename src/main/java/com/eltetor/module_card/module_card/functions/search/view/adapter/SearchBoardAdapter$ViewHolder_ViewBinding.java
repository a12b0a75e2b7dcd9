/*
 * Fills SearchBoardAdapter.ViewHolder's image and name fields with views found by id under the
 * source view, and clears them again on unbind. The target reference lives between these two calls
 * and is nulled by unbind, so each binding can be unbound once.
 */
package com.eltetor.module_card.module_card.functions.search.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class SearchBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchBoardAdapter.ViewHolder target;

  @UiThread
  public SearchBoardAdapter$ViewHolder_ViewBinding(SearchBoardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBoardAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvName = null;
  }
}
