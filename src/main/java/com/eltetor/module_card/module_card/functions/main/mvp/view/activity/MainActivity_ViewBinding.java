/*
 * Binds MainActivity's views and click handlers through ButterKnife's Unbinder contract. The
 * constructor looks up each required view in the source tree, assigns it to the activity's fields
 * and installs listeners that forward to the activity's handler methods; unbind reverses all of
 * it. The view7f0c… fields hold the views that got listeners, because unbind must detach those
 * listeners even from views the activity does not store. One instance binds once and unbinds once,
 * and a second unbind throws.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.NavigationViewPager;
import com.eltetor.module_card.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it as the marker that bindings are gone.
   */
  private MainActivity target;

  private View view7f0c0123;

  private View view7f0c012b;

  private View view7f0c012d;

  private View view7f0c0130;

  private View view7f0c0131;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View temp_view;
    // Each findRequired… call throws if the id is missing from the layout or has the wrong type;
    // the quoted text names the field or method in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NavigationViewPager.class);
    // fl_add is looked up once and serves both as a field and for two listeners, so it is cast
    // separately with castView.
    temp_view = Utils.findRequiredView(source, R.id.fl_add, "field 'mFlAdd', method 'onAddClick', and method 'OnAddLongClick'");
    target.mFlAdd = Utils.castView(temp_view, R.id.fl_add, "field 'mFlAdd'", FrameLayout.class);
    view7f0c0123 = temp_view;
    // DebouncingOnClickListener ignores a click arriving before the previous one has been handled,
    // so a fast double tap calls onAddClick once.
    temp_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    temp_view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's return value decides whether the long press is consumed; true keeps a
        // click from following it.
        return target.OnAddLongClick(p0);
      }
    });
    target.mIvTabFocus = Utils.findRequiredViewAsType(source, R.id.iv_tab_focus, "field 'mIvTabFocus'", ImageView.class);
    target.mIvTabList = Utils.findRequiredViewAsType(source, R.id.iv_tab_list, "field 'mIvTabList'", ImageView.class);
    target.mLlChipboard = Utils.findRequiredViewAsType(source, R.id.ll_chipboard, "field 'mLlChipboard'", LinearLayout.class);
    target.mTvChipboardText = Utils.findRequiredViewAsType(source, R.id.tv_chipboard_text, "field 'mTvChipboardText'", TextView.class);
    target.mTvChipboardAdd = Utils.findRequiredViewAsType(source, R.id.tv_chipboard_add, "field 'mTvChipboardAdd'", TextView.class);
    target.mIvTabManage = Utils.findRequiredViewAsType(source, R.id.iv_tab_manage, "field 'mIvTabManage'", ImageView.class);
    target.mIvTabMine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'mIvTabMine'", ImageView.class);
    target.mViewLock = Utils.findRequiredView(source, R.id.view_lock, "field 'mViewLock'");
    // The four tab containers fl_focus, fl_list, fl_manage and fl_mine are kept only in the
    // view7f0c… fields, since the activity needs just their clicks, not a field.
    temp_view = Utils.findRequiredView(source, R.id.fl_focus, "method 'onTabFocusClick'");
    view7f0c012b = temp_view;
    temp_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabFocusClick(p0);
      }
    });
    temp_view = Utils.findRequiredView(source, R.id.fl_list, "method 'onTabListClick'");
    view7f0c012d = temp_view;
    temp_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabListClick(p0);
      }
    });
    temp_view = Utils.findRequiredView(source, R.id.fl_manage, "method 'onTabClassifyClick'");
    view7f0c0130 = temp_view;
    temp_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClassifyClick(p0);
      }
    });
    temp_view = Utils.findRequiredView(source, R.id.fl_mine, "method 'onTabMineClick'");
    view7f0c0131 = temp_view;
    temp_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabMineClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mFlAdd = null;
    target.mIvTabFocus = null;
    target.mIvTabList = null;
    target.mLlChipboard = null;
    target.mTvChipboardText = null;
    target.mTvChipboardAdd = null;
    target.mIvTabManage = null;
    target.mIvTabMine = null;
    target.mViewLock = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // activity.
    view7f0c0123.setOnClickListener(null);
    view7f0c0123.setOnLongClickListener(null);
    view7f0c0123 = null;
    view7f0c012b.setOnClickListener(null);
    view7f0c012b = null;
    view7f0c012d.setOnClickListener(null);
    view7f0c012d = null;
    view7f0c0130.setOnClickListener(null);
    view7f0c0130 = null;
    view7f0c0131.setOnClickListener(null);
    view7f0c0131 = null;
  }
}
