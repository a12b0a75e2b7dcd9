/*
 * Connects CardAddressViewHolder's map field to the inflated layout. The constructor finds the
 * view with the map_view id as an AddressView and assigns it. unbind clears the field and the
 * holder reference, and a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.AddressView;

public class CardAddressViewHolder_ViewBinding implements Unbinder {
  private CardAddressViewHolder target;

  @UiThread
  public CardAddressViewHolder_ViewBinding(CardAddressViewHolder target, View source) {
    this.target = target;

    // Fails if map_view is missing or is not an AddressView. The quoted field name identifies the
    // field that failed.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", AddressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind reaches the exception above.
    this.target = null;

    target.mMapView = null;
  }
}
