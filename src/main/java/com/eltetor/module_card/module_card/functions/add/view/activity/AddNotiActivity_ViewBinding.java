/*
 * Connects AddNotiActivity's fields and click handlers to views found by id under a root view, and
 * undoes all of it in unbind. The constructor looks up each required view and throws if it is
 * absent or of the wrong type. It keeps the three clickable views in fields so that unbind can
 * later detach their listeners. DebouncingOnClickListener suppresses rapid repeat clicks, so a
 * double tap on add does not post twice.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddNotiActivity_ViewBinding implements Unbinder {
  private AddNotiActivity target;

  private View view2131493270;

  private View view2131493311;

  private View view2131493155;

  @UiThread
  public AddNotiActivity_ViewBinding(AddNotiActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNotiActivity_ViewBinding(final AddNotiActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInputText = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'mEtInputText'", EditText.class);
    target.mEtInputTitle = Utils.findRequiredViewAsType(source, R.id.et_input_title, "field 'mEtInputTitle'", EditText.class);
    // iv_tip is both a bound field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'mIvTip' and method 'onTipClick'");
    target.mIvTip = Utils.castView(view, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
    view2131493270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipClick();
      }
    });
    target.mLlTipInfo = Utils.findRequiredViewAsType(source, R.id.ll_tip_info, "field 'mLlTipInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onRootClick'");
    view2131493311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add, "method 'onAddClick'");
    view2131493155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on because onAddClick needs it to collapse the keyboard.
        target.onAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNotiActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputText = null;
    target.mEtInputTitle = null;
    target.mIvTip = null;
    target.mLlTipInfo = null;

    // Removing the listeners drops their references to the activity held by the views.
    view2131493270.setOnClickListener(null);
    view2131493270 = null;
    view2131493311.setOnClickListener(null);
    view2131493311 = null;
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
  }
}
