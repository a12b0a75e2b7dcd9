/*
 * Binds the list field of a ShortcutDialog and routes its confirm and cancel buttons to
 * onConfirmClick and onCancelClick through debouncing listeners. The two button views are kept so
 * that unbind can remove their listeners and clear the list field.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class ShortcutDialog_ViewBinding implements Unbinder {
  private ShortcutDialog target;

  private View confirmView;
  private View cancelView;

  @UiThread
  public ShortcutDialog_ViewBinding(final ShortcutDialog target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    confirmView = view;
    // Debouncing drops a rapid second tap, so one double tap does not write the preferences and
    // register the shortcuts twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutDialog target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    // Removing the listeners releases the references they hold to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
