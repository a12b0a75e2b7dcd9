/*
 * Assigns SelectActivity's four view fields by id and attaches debouncing click listeners to the
 * backdrop layout and the close button, which call onLayoutClick and onCloseClick. The two
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after nulling the activity's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.select.activity;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed after
   * target.selectLayout is set to null.
   */
  private View selectLayoutView;

  private View closeFabView;

  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    // The view found here both fills the field, after a type check by castView, and receives the
    // click listener. The failure message names the field and the method.
    view = Utils.findRequiredView(source, R.id.select_layout, "field 'selectLayout' and method 'onLayoutClick'");
    target.selectLayout = Utils.castView(view, R.id.select_layout, "field 'selectLayout'", ConstraintLayout.class);
    selectLayoutView = view;
    // The debouncing listener drops clicks that come too soon after an earlier one, adding to the
    // activity's own closing flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not this.target, so the call keeps reaching
        // the activity after unbind clears this.target. Only removing the listener stops it.
        target.onLayoutClick();
      }
    });
    target.addCardBgIv = Utils.findRequiredViewAsType(source, R.id.add_card_bg_iv, "field 'addCardBgIv'", ImageView.class);
    target.addCardListRv = Utils.findRequiredViewAsType(source, R.id.add_card_list_rv, "field 'addCardListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_fab, "field 'closeFab' and method 'onCloseClick'");
    target.closeFab = Utils.castView(view, R.id.close_fab, "field 'closeFab'", FloatingActionButton.class);
    closeFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectLayout = null;
    target.addCardBgIv = null;
    target.addCardListRv = null;
    target.closeFab = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
    closeFabView.setOnClickListener(null);
    closeFabView = null;
  }
}
