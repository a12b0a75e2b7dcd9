/*
 * Fills a DesignerAdapter.DesignerViewHolder's avatar, name and intro fields from a designer row,
 * and later clears them. The constructor looks up each view by id, and
 * Utils.findRequiredViewAsType fails if a view is absent or has another type. unbind nulls all
 * three fields and its own holder reference. A second call throws because that reference is
 * already null.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.CircleImageView;
import com.eltetor.module_user.R;

public class DesignerAdapter$DesignerViewHolder_ViewBinding implements Unbinder {
  private DesignerAdapter.DesignerViewHolder target;

  public DesignerAdapter$DesignerViewHolder_ViewBinding(DesignerAdapter.DesignerViewHolder target,
      View source) {
    this.target = target;

    target.mAvaterIv = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mAvaterIv'", CircleImageView.class);
    target.mDesignerNameTv = Utils.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'mDesignerNameTv'", TextView.class);
    target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntroTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DesignerAdapter.DesignerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvaterIv = null;
    target.mDesignerNameTv = null;
    target.mIntroTv = null;
  }
}
