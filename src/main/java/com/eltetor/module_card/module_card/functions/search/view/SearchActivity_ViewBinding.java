/*
 * Binds SearchActivity's view fields and click handlers to views found under a root view, and
 * undoes that in unbind. The constructor looks up each field by resource id and fails if a
 * required view is missing or has the wrong type. It also attaches debounced click listeners that
 * call onClearSearchHistory and onReturnClick. The two clickable views are kept so unbind can
 * detach their listeners after it nulls the activity's fields.
 */
package com.eltetor.module_card.module_card.functions.search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity until unbind. A null target means the bindings were already cleared.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewClearHistory;

  private View viewReturn;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'mLlSearchHistory'", LinearLayout.class);
    target.mTagFlowLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout_search_history, "field 'mTagFlowLayoutSearchHistory'", TagFlowLayout.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mLlQuadrant = Utils.findRequiredViewAsType(source, R.id.ll_quadrant, "field 'mLlQuadrant'", LinearLayout.class);
    target.mRvQuadrant = Utils.findRequiredViewAsType(source, R.id.rv_quadrant, "field 'mRvQuadrant'", RecyclerView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    target.mTagFlowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout_label, "field 'mTagFlowLayoutLabel'", TagFlowLayout.class);
    target.mNslAdvice = Utils.findRequiredViewAsType(source, R.id.nsl_advice, "field 'mNslAdvice'", NestedScrollView.class);
    target.mFlList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'mFlList'", FrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mRvList'", EmptyRecyclerView.class);
    target.mLlBoard = Utils.findRequiredViewAsType(source, R.id.ll_board, "field 'mLlBoard'", LinearLayout.class);
    target.mRvBoard = Utils.findRequiredViewAsType(source, R.id.rv_board, "field 'mRvBoard'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    // tv_clear_history is both a field and a click target, so it is found once as a plain View and
    // then cast to TextView instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'mTvClearHistory' and method 'onClearSearchHistory'");
    target.mTvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'mTvClearHistory'", TextView.class);
    viewClearHistory = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchHistory();
      }
    });
    // iv_return has no field: only its listener is bound, and the view is kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onReturnClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLlSearchHistory = null;
    target.mTagFlowLayoutSearchHistory = null;
    target.mLlType = null;
    target.mRvType = null;
    target.mLlQuadrant = null;
    target.mRvQuadrant = null;
    target.mLlLabel = null;
    target.mTagFlowLayoutLabel = null;
    target.mNslAdvice = null;
    target.mFlList = null;
    target.mRvList = null;
    target.mLlBoard = null;
    target.mRvBoard = null;
    target.mEmptyView = null;
    target.mTvClearHistory = null;

    // Detaches the listeners so the views no longer point back to the activity.
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
