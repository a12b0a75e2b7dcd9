/*
 * Binds AddAddressActivity's MapView field to the view with id map_view, after the base binding
 * runs, and searches the window's decor view when only the activity is given. unbind clears that
 * field and then the base fields, and throws IllegalStateException if it is called again.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.MapView;

public class AddAddressActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
