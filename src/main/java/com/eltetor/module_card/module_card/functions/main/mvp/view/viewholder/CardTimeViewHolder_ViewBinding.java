/*
 * Looks up the time card's two TextViews by id, checks their type and assigns them to the holder's
 * fields. unbind clears them again. unbind works once; a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class CardTimeViewHolder_ViewBinding implements Unbinder {
  private CardTimeViewHolder target;

  public CardTimeViewHolder_ViewBinding(CardTimeViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a TextView, with the field name in the
    // message.
    target.timeDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_describe, "field 'timeDescribeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CardTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call hit the check above.
    this.target = null;

    target.timeDescribeTv = null;
    target.timeTv = null;
  }
}
