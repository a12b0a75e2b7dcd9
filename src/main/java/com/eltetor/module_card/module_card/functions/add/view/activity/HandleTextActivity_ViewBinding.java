/*
 * Connects HandleTextActivity to its layout. It finds the add-card view and stores it in
 * mAddCardView, and makes the layout_fl view call onShadowClick through a debounced click
 * listener. unbind undoes both steps and may run only once for each binding.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.AddCardView;

public class HandleTextActivity_ViewBinding implements Unbinder {

  private HandleTextActivity target;
  /**
   * Keeps the layout_fl view so that unbind can remove the click listener set on it.
   */
  private View view7f0b00d7;

  @UiThread
  public HandleTextActivity_ViewBinding(HandleTextActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleTextActivity_ViewBinding(final HandleTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_card_view, "field 'mAddCardView'");
    target.mAddCardView = Utils.castView(view, R.id.add_card_view, "field 'mAddCardView'", AddCardView.class);
    view = Utils.findRequiredView(source, R.id.layout_fl, "method 'onShadowClick'");
    view7f0b00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShadowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleTextActivity target = this.target;
    // Clearing target below means a second call finds it null and throws instead of releasing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddCardView = null;

    view7f0b00d7.setOnClickListener(null);
    view7f0b00d7 = null;
  }
}
