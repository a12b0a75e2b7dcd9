/*
 * Connects AddDialog's views and click handlers to the inflated layout. The constructor looks up
 * four views into the dialog's fields and puts debouncing click listeners on the settings icon and
 * the settings text. unbind undoes all of this. The two View fields keep the clicked views so
 * unbind can remove their listeners. A second unbind throws, because the first one sets target to
 * null.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.recyclerview.GridRecyclerView;
import com.eltetor.module_card.R;

public class AddDialog_ViewBinding implements Unbinder {
  private AddDialog target;

  private View view2131493263;

  private View view2131493645;

  @UiThread
  public AddDialog_ViewBinding(AddDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.mRvAdd = Utils.findRequiredViewAsType(source, R.id.rv_add, "field 'mRvAdd'", GridRecyclerView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
    // The settings icon is both a bound field and a click source, so it is looked up once, cast
    // into the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_settings_add, "field 'mIvSettings' and method 'onSettingsClick'");
    target.mIvSettings = Utils.castView(view, R.id.iv_settings_add, "field 'mIvSettings'", ImageView.class);
    view2131493263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_setting, "method 'onSettingClick'");
    view2131493645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlRoot = null;
    target.mRvAdd = null;
    target.mFlEmpty = null;
    target.mIvSettings = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the dialog.
    view2131493263.setOnClickListener(null);
    view2131493263 = null;
    view2131493645.setOnClickListener(null);
    view2131493645 = null;
  }
}
