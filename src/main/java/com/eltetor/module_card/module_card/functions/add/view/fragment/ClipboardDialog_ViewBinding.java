/*
 * Wires ClipboardDialog's layout into its fields and click handlers, and undoes that wiring on
 * unbind. The constructor looks up each view by id, fails fast if one is missing and stores the
 * text views in the dialog's fields. It also attaches debouncing listeners that forward to
 * onAddClick, onSaveClick and onCloseClick, and keeps the clickable views so unbind can detach
 * those listeners later.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ClipboardDialog_ViewBinding implements Unbinder {
  private ClipboardDialog target;

  private View tvAddView;

  private View tvSaveView;

  private View ivCloseView;

  @UiThread
  public ClipboardDialog_ViewBinding(final ClipboardDialog target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id throws, with the quoted field name in the message,
    // instead of leaving the field null.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onAddClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    // Debouncing filters rapid repeat taps, so one burst of taps sends a single add callback
    // rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardDialog target = this.target;
    // Unbind is one-shot; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvAdd = null;
    target.mTvSave = null;

    // Listeners are removed so the views stop holding a reference to the dialog through the
    // anonymous classes.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
