/*
 * Finds DrawActivity's five view fields in the root view and attaches a debounced click listener
 * to each of six views, forwarding to the matching handler on the activity. Each clicked view is
 * kept in a field of its own so unbind can detach its listener later. unbind sets the activity's
 * fields to null, removes every listener and throws if it is called a second time.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.fragment.PenSettingsView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.TransformationChildCard;
import com.rm.freedrawview.FreeDrawView;

public class DrawActivity_ViewBinding implements Unbinder {
  private DrawActivity target;

  /**
   * References to the clicked views are held only so unbind can remove the listeners from them.
   */
  private View shadowView;
  private View redoView;
  private View undoView;
  private View clearView;
  private View saveView;
  private View closeView;

  @UiThread
  public DrawActivity_ViewBinding(DrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawActivity_ViewBinding(final DrawActivity target, View source) {
    this.target = target;

    // This local is reused for each view that gets a click listener.
    View view;
    target.mDrawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'mDrawView'", FreeDrawView.class);
    target.mFabPen = Utils.findRequiredViewAsType(source, R.id.fab_pen, "field 'mFabPen'", FloatingActionButton.class);
    target.mTransformationChildCard = Utils.findRequiredViewAsType(source, R.id.transformation_card, "field 'mTransformationChildCard'", TransformationChildCard.class);
    target.mPenSettingsView = Utils.findRequiredViewAsType(source, R.id.view_pen_setting, "field 'mPenSettingsView'", PenSettingsView.class);
    // The shadow view is both a bound field and a click target, so the lookup message names both.
    view = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow' and method 'onShadowClick'");
    target.mViewShadow = view;
    shadowView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadowClick();
      }
    });
    // Redo, undo, clear, save and close are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_redo, "method 'onRedoClick'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "method 'onUndoClick'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClearClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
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
    DrawActivity target = this.target;
    // The target is cleared on the first call, so any later call fails here before touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity's own code detect that views are no longer bound.
    target.mDrawView = null;
    target.mFabPen = null;
    target.mTransformationChildCard = null;
    target.mPenSettingsView = null;
    target.mViewShadow = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    shadowView.setOnClickListener(null);
    shadowView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
