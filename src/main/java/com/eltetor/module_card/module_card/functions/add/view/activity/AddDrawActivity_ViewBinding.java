/*
 * Binds the layout's draw_view into AddDrawActivity.mDrawView on top of the base screen's
 * bindings. unbind clears that field before the base bindings, and a second unbind throws
 * IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.DrawView;

public class AddDrawActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddDrawActivity target;

  @UiThread
  public AddDrawActivity_ViewBinding(AddDrawActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDrawActivity_ViewBinding(AddDrawActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception naming mDrawView if the layout has no draw_view or it is not a
    // DrawView.
    target.mDrawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'mDrawView'", DrawView.class);
  }

  @Override
  public void unbind() {
    AddDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mDrawView = null;

    super.unbind();
  }
}
