/*
 * Connects EditFragment's revert and delete views to its onRevertClick and onDeleteClick methods
 * through debouncing click listeners. It keeps both views so that unbind can detach the listeners
 * and drop every reference. Utils.findRequiredView fails if either view is missing from the
 * layout.
 */
package com.eltetor.module_card.module_card.functions.trash.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class EditFragment_ViewBinding implements Unbinder {
  private EditFragment target;

  private View revertView;

  private View deleteView;

  public EditFragment_ViewBinding(final EditFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.revert_tv, "method 'onRevertClick'");
    revertView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap fires the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevertClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    revertView.setOnClickListener(null);
    revertView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
