/*
 * Binds CardDataViewHolder's DataView field to the data_view id in the row view and nulls it again
 * on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.DataView;

public class CardDataViewHolder_ViewBinding implements Unbinder {
  private CardDataViewHolder target;

  @UiThread
  public CardDataViewHolder_ViewBinding(CardDataViewHolder target, View source) {
    this.target = target;

    // Throws if data_view is absent from source or has a type other than DataView.
    target.mDataView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'mDataView'", DataView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardDataViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataView = null;
  }
}
