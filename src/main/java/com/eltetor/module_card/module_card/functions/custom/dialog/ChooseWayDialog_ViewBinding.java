/*
 * Connects the two option views in ChooseWayDialog's layout to its handlers: the constructor finds
 * tv_album and tv_custom and sets listeners that call onAlbumClick and onCustomClick. unbind
 * detaches those listeners and drops each reference, and it may run only once.
 */
package com.eltetor.module_card.module_card.functions.custom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ChooseWayDialog_ViewBinding implements Unbinder {
  private ChooseWayDialog target;

  /**
   * Both views are kept so unbind can remove their click listeners later.
   */
  private View tvAlbumView;

  private View tvCustomView;

  @UiThread
  public ChooseWayDialog_ViewBinding(final ChooseWayDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onAlbumClick'");
    tvAlbumView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap reaches onAlbumClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "method 'onCustomClick'");
    tvCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener stops the view from calling back into a dialog that is no longer
    // bound.
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
  }
}
