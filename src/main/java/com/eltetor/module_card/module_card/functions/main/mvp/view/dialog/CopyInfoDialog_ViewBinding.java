/*
 * Attaches debouncing click listeners from CopyInfoDialog's copy-text and copy-type views to its
 * two handlers. Each view is kept in a field so unbind can detach its listener and drop the
 * reference. No dialog fields are bound, so unbind clears only these two views and the target.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class CopyInfoDialog_ViewBinding implements Unbinder {
  private CopyInfoDialog target;

  private View view2131493679;

  private View view2131493680;

  @UiThread
  public CopyInfoDialog_ViewBinding(CopyInfoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the handler
    // in that message.
    view = Utils.findRequiredView(source, R.id.tv_copy_text, "method 'onCopyTextClick'");
    view2131493679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_type, "method 'onCopyTypeClick'");
    view2131493680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyTypeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeat call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131493679.setOnClickListener(null);
    view2131493679 = null;
    view2131493680.setOnClickListener(null);
    view2131493680 = null;
  }
}
