/*
 * Binds InputUrlDialog's URL text field and routes debounced clicks on the add view to onAddClick.
 * unbind removes that listener and nulls the field, and throws if it is called a second time.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class InputUrlDialog_ViewBinding implements Unbinder {
  private InputUrlDialog target;

  /**
   * The add view is kept only so that unbind can clear its listener.
   */
  private View view2131493314;

  @UiThread
  public InputUrlDialog_ViewBinding(final InputUrlDialog target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no view with this id, or if that view is not an EditText.
    target.mInputUrlEt = Utils.findRequiredViewAsType(source, R.id.et_input_url, "field 'mInputUrlEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClick'");
    view2131493314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputUrlDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputUrlEt = null;

    view2131493314.setOnClickListener(null);
    view2131493314 = null;
  }
}
