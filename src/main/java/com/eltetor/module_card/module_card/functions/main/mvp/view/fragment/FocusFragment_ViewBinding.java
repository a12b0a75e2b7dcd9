/*
 * Connects FocusFragment's view fields and click handlers to the layout and disconnects them on
 * unbind. The constructor finds each required view by id and stores it in the fragment's
 * package-private fields. For the search icon, the cover image and the pomodoro label, it also
 * keeps the view and sets a DebouncingOnClickListener that calls the matching fragment method.
 * unbind sets those fields to null and removes the listeners.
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

import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;
import com.google.android.material.appbar.AppBarLayout;

public class FocusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private FocusFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View view2131493262;

  private View view2131493248;

  private View view2131493718;

  @UiThread
  public FocusFragment_ViewBinding(final FocusFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.cardListRv = Utils.findRequiredViewAsType(source, R.id.card_list_rv, "field 'cardListRv'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvGreetings = Utils.findRequiredViewAsType(source, R.id.tv_greetings, "field 'mTvGreetings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onSearchClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    view2131493262 = view;
    // The ButterKnife debouncing listener filters out rapid repeated clicks before it calls
    // onSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onTopImageClick'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    view2131493248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pomodoro_clock, "field 'mTvPomodoroClock' and method 'onPomodoroClick'");
    target.mTvPomodoroClock = Utils.castView(view, R.id.tv_pomodoro_clock, "field 'mTvPomodoroClock'", TextView.class);
    view2131493718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPomodoroClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.target;
    // unbind may run only once per binding; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardListRv = null;
    target.mEmptyView = null;
    target.mAppBarLayout = null;
    target.mTvGreetings = null;
    target.mIvSearch = null;
    target.mIvImage = null;
    target.mTvPomodoroClock = null;

    // Removing the listeners drops the handlers' references to the fragment as well as the fields
    // above.
    view2131493262.setOnClickListener(null);
    view2131493262 = null;
    view2131493248.setOnClickListener(null);
    view2131493248 = null;
    view2131493718.setOnClickListener(null);
    view2131493718 = null;
  }
}
