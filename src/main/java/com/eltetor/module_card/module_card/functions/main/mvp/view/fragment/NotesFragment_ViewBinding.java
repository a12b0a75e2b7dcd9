/*
 * Wires a NotesFragment to its inflated layout: the constructor finds each required child in the
 * source view, stores the typed ones in the fragment's fields and attaches debounced click
 * listeners that forward to the fragment's click handlers. The clicked views are also kept here so
 * that unbind can detach their listeners later. unbind is meant to run once after construction; a
 * second call throws because target has already been cleared.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.NavigationViewPager;
import com.eltetor.module_card.R;

public class NotesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that detects a repeated unbind.
   */
  private NotesFragment target;

  private View view2131493215;

  private View view2131493213;

  private View view2131493125;

  private View view2131493478;

  @UiThread
  public NotesFragment_ViewBinding(final NotesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so a
    // layout that drops one of these views fails at binding time, not on the first click.
    view = Utils.findRequiredView(source, R.id.tv_timeline, "field 'mTvTimeline' and method 'onTimelineClick'");
    target.mTvTimeline = Utils.castView(view, R.id.tv_timeline, "field 'mTvTimeline'", TextView.class);
    view2131493215 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap runs onTimelineClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onCategoryClick'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    view2131493213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings_timeline, "field 'mIvSettings' and method 'onSettingsClick'");
    target.mIvSettings = Utils.castView(view, R.id.iv_settings_timeline, "field 'mIvSettings'", ImageView.class);
    view2131493125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    // The pager only gets a field and no listener, so no view reference is kept for it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NavigationViewPager.class);
    // The search icon has no field in the fragment; it is bound only for its click handler, so
    // this object is the only holder of its view.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    view2131493478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the member is nulled so that the fragment's fields can still be
    // cleared below.
    NotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeline = null;
    target.mTvCategory = null;
    target.mIvSettings = null;
    target.mViewPager = null;

    // Listeners are removed from the views themselves, because the views can outlive this binding
    // and would otherwise keep calling into the fragment.
    view2131493215.setOnClickListener(null);
    view2131493215 = null;
    view2131493213.setOnClickListener(null);
    view2131493213 = null;
    view2131493125.setOnClickListener(null);
    view2131493125 = null;
    view2131493478.setOnClickListener(null);
    view2131493478 = null;
  }
}
