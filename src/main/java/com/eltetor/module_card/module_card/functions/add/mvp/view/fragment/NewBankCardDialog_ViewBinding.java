/*
 * Binds NewBankCardDialog to its layout for ButterKnife: the constructor looks up both card
 * widgets and wires both click handlers, and unbind undoes this once.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.bankcard.CreditCardView;
import com.eltetor.module_card.module_card.widgets.colorpicker.ColorPickerView;

public class NewBankCardDialog_ViewBinding implements Unbinder {
  private NewBankCardDialog target;

  /**
   * Kept so that unbind can detach the click listener from the tv_change_page view.
   */
  private View view2131493326;

  private View view2131493314;

  @UiThread
  public NewBankCardDialog_ViewBinding(final NewBankCardDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mCreditCardView = Utils.findRequiredViewAsType(source, R.id.credit_card_view, "field 'mCreditCardView'", CreditCardView.class);
    target.mColorPickerView = Utils.findRequiredViewAsType(source, R.id.color_picker_view, "field 'mColorPickerView'", ColorPickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_page, "method 'onChangePage'");
    view2131493326 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap
    // triggers one flip or one add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePage();
      }
    });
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
    NewBankCardDialog target = this.target;
    // A second unbind fails fast instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditCardView = null;
    target.mColorPickerView = null;

    // Removing the listeners drops the views' references to the dialog captured by the anonymous
    // classes.
    view2131493326.setOnClickListener(null);
    view2131493326 = null;
    view2131493314.setOnClickListener(null);
    view2131493314 = null;
  }
}
