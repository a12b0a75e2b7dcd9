/*
 * Connects a HandleTextActivity to its views. It looks up the card view and the layout_fl view
 * inside a source view and stores the card view in the activity field. Debounced clicks on
 * layout_fl are routed to onShadowClick. unbind reverses all of this and may run only once.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.AddCardView;

public class HandleTextActivity_ViewBinding implements Unbinder {
  private HandleTextActivity target;

  private View view2131493088;

  @UiThread
  public HandleTextActivity_ViewBinding(HandleTextActivity target) {
    // When no source view is given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleTextActivity_ViewBinding(final HandleTextActivity target, View source) {
    this.target = target;

    View view;
    target.mAddCardView = Utils.findRequiredViewAsType(source, R.id.add_card_view, "field 'mAddCardView'", AddCardView.class);
    view = Utils.findRequiredView(source, R.id.layout_fl, "method 'onShadowClick'");
    // view2131493088 keeps the clickable view so that unbind can remove its listener later.
    view2131493088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleTextActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddCardView = null;

    view2131493088.setOnClickListener(null);
    view2131493088 = null;
  }
}
