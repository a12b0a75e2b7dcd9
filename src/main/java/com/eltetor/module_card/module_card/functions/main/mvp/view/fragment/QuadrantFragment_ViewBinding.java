/*
 * Connects the four tiles of a QuadrantFragment's layout to its onLevel01Click to onLevel04Click
 * handlers through debounced click listeners, keeping each tile view so that unbind can remove its
 * listener. No fields of the fragment are assigned; only methods are bound. unbind clears target
 * first, so a second call throws IllegalStateException, and it then detaches all four listeners so
 * the tiles stop calling into the fragment.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class QuadrantFragment_ViewBinding implements Unbinder {
  private QuadrantFragment target;

  private View view2131493302;

  private View view2131493303;

  private View view2131493304;

  private View view2131493305;

  @UiThread
  public QuadrantFragment_ViewBinding(final QuadrantFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this tile, and the description names the handler that needed
    // it.
    view = Utils.findRequiredView(source, R.id.ll_level_01, "method 'onLevel01Click'");
    view2131493302 = view;
    // Rapid repeated taps on a tile are debounced, so one tap opens a single list screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel01Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level_02, "method 'onLevel02Click'");
    view2131493303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel02Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level_03, "method 'onLevel03Click'");
    view2131493304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel03Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level_04, "method 'onLevel04Click'");
    view2131493305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel04Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is checked directly here because there are no fragment fields to clear afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are the only link from the tile views to the fragment, so each one is removed
    // before its view reference is dropped.
    view2131493302.setOnClickListener(null);
    view2131493302 = null;
    view2131493303.setOnClickListener(null);
    view2131493303 = null;
    view2131493304.setOnClickListener(null);
    view2131493304 = null;
    view2131493305.setOnClickListener(null);
    view2131493305 = null;
  }
}
