/*
 * Wires the annotated fields and click methods of AddMoodDialog to views in its inflated layout,
 * and detaches them later. The constructor looks up each required view by id and assigns the five
 * view fields. It gives the today, yesterday, save and close views a DebouncingOnClickListener
 * that forwards to the matching handler. It keeps those four clicked views so that unbind can
 * remove their listeners. unbind clears everything, and calling it a second time throws.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddMoodDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses null as the marker that bindings were already cleared.
   */
  private AddMoodDialog target;

  private View todayClickView;
  private View yesterdayClickView;
  private View saveClickView;
  private View closeClickView;

  @UiThread
  public AddMoodDialog_ViewBinding(final AddMoodDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // tv_today is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'mTvToday' and method 'onTodayClick'");
    target.mTvToday = Utils.castView(view, R.id.tv_today, "field 'mTvToday'", TextView.class);
    todayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'mTvYesterday' and method 'onYesterdayClick'");
    target.mTvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'mTvYesterday'", TextView.class);
    yesterdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesterdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // iv_close has only a click handler and no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeClickView = view;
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
    AddMoodDialog target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding references to the old view tree after
    // unbinding.
    target.mRvList = null;
    target.mEtContent = null;
    target.mTvToday = null;
    target.mTvYesterday = null;
    target.mTvSave = null;

    todayClickView.setOnClickListener(null);
    todayClickView = null;
    yesterdayClickView.setOnClickListener(null);
    yesterdayClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
