/*
 * Binds the two views of an add-card row into a SelectCardAdapter.AddViewHolder and clears them
 * again. The constructor looks up the icon and name views by id and stores them in the holder's
 * fields. unbind nulls those fields and its own holder reference.
 */
package com.eltetor.module_card.module_card.functions.select.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class SelectCardAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private SelectCardAdapter.AddViewHolder target;

  public SelectCardAdapter$AddViewHolder_ViewBinding(SelectCardAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.addIconIv = Utils.findRequiredViewAsType(source, R.id.add_icon_iv, "field 'addIconIv'", ImageView.class);
    target.addNameTv = Utils.findRequiredViewAsType(source, R.id.add_name_tv, "field 'addNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCardAdapter.AddViewHolder target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addIconIv = null;
    target.addNameTv = null;
  }
}
