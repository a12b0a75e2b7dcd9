/*
 * Fills the five view fields of BoardAdapter.BoardViewHolder from an item view by id and nulls
 * them on unbind. Each lookup throws if its view is missing, and the typed lookups also throw if
 * the view has the wrong type.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class BoardAdapter$BoardViewHolder_ViewBinding implements Unbinder {
  private BoardAdapter.BoardViewHolder target;

  @UiThread
  public BoardAdapter$BoardViewHolder_ViewBinding(BoardAdapter.BoardViewHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    // The divider is a plain View, so it is looked up without a type check.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardAdapter.BoardViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvName = null;
    target.mTvUpdateTime = null;
    target.mIvAction = null;
    target.mViewDivider = null;
  }
}
