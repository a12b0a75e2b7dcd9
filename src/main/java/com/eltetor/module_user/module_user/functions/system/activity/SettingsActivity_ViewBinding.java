/*
 * Connects SettingsActivity's annotated view fields and click methods to views in its layout. The
 * constructor finds each required view by id, assigns it to the activity field, and attaches
 * debouncing click listeners that call the activity's handlers. Views carrying listeners are kept
 * in fields so unbind can detach them later. unbind clears all fields and listeners, and a second
 * call throws.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Views holding click listeners; four of them have no matching activity field, so these
   * references are the only way unbind can reach them.
   */
  private View flListCategoryView;
  private View flAddView;
  private View flLongClickAddView;
  private View flWidgetDayColorView;
  private View flShortcutView;
  private View flMainHomeView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so this form only works after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // If the id is missing or the view has another type, an exception is thrown whose message
    // includes this description string.
    target.mInnerBrowserSwitch = Utils.findRequiredViewAsType(source, R.id.switch_inner_browser, "field 'mInnerBrowserSwitch'", Switch.class);
    target.mTvLongClickAdd = Utils.findRequiredViewAsType(source, R.id.tv_long_click_add, "field 'mTvLongClickAdd'", TextView.class);
    target.mTvWidgetDayTextColor = Utils.findRequiredViewAsType(source, R.id.tv_widget_day_text_color, "field 'mTvWidgetDayTextColor'", TextView.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.fl_list_category, "field 'mFlListCategory' and method 'OnListCategoryClick'");
    target.mFlListCategory = Utils.castView(view, R.id.fl_list_category, "field 'mFlListCategory'", FrameLayout.class);
    flListCategoryView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open the dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnListCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add, "field 'mFlAdd' and method 'onAddClick'");
    target.mFlAdd = Utils.castView(view, R.id.fl_add, "field 'mFlAdd'", FrameLayout.class);
    flAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.mSwitchAddSoon = Utils.findRequiredViewAsType(source, R.id.switch_add_soon, "field 'mSwitchAddSoon'", Switch.class);
    target.mSwitchChipboard = Utils.findRequiredViewAsType(source, R.id.switch_clipboard, "field 'mSwitchChipboard'", Switch.class);
    target.mSwitchFingerprint = Utils.findRequiredViewAsType(source, R.id.switch_fingerprint, "field 'mSwitchFingerprint'", Switch.class);
    target.mLlSecurityLock = Utils.findRequiredViewAsType(source, R.id.ll_security_lock, "field 'mLlSecurityLock'", LinearLayout.class);
    // These rows bind only a click method, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.fl_long_click_add, "method 'onLongClickAdd'");
    flLongClickAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLongClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_widget_day_color, "method 'onWidgetDayTextColor'");
    flWidgetDayColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetDayTextColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shortcut, "method 'onShortcutClick'");
    flShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShortcutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_main_home, "method 'onHomeMainClick'");
    flMainHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeMainClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The member is cleared before the fields, so any later call fails at the null check.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInnerBrowserSwitch = null;
    target.mTvLongClickAdd = null;
    target.mTvWidgetDayTextColor = null;
    target.mFlListCategory = null;
    target.mFlAdd = null;
    target.mSwitchAddSoon = null;
    target.mSwitchChipboard = null;
    target.mSwitchFingerprint = null;
    target.mLlSecurityLock = null;

    // Removing the listeners drops the views' references to the activity.
    flListCategoryView.setOnClickListener(null);
    flListCategoryView = null;
    flAddView.setOnClickListener(null);
    flAddView = null;
    flLongClickAddView.setOnClickListener(null);
    flLongClickAddView = null;
    flWidgetDayColorView.setOnClickListener(null);
    flWidgetDayColorView = null;
    flShortcutView.setOnClickListener(null);
    flShortcutView = null;
    flMainHomeView.setOnClickListener(null);
    flMainHomeView = null;
  }
}
