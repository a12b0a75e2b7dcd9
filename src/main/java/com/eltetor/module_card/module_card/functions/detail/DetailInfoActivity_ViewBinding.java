/*
 * Binds a DetailInfoActivity's view fields and click handlers to views found by id, and undoes
 * this in unbind. The constructor looks up each required view under the source view and assigns
 * the typed ones to the activity's fields. It also keeps the five clickable views in view1 to
 * view5, so that unbind can later detach their listeners. Each click passes through Butter Knife's
 * DebouncingOnClickListener before it calls the matching activity method.
 */
package com.eltetor.module_card.module_card.functions.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.richedittext.RichTextView;
import com.eltetor.core.ElasticDragDismissFrameLayout;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.board.BoardView;
import com.eltetor.module_card.module_card.widgets.label.LabelView;

public class DetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards means the bindings have already been cleared.
   */
  private DetailInfoActivity target;

  /**
   * Back button, kept only so unbind can remove its listener; view2 to view5 hold the more, edit,
   * share and delete buttons in the same way.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public DetailInfoActivity_ViewBinding(DetailInfoActivity target) {
    // The window's decor view is the lookup root, so ids are searched across the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailInfoActivity_ViewBinding(final DetailInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mDragDismissLayout = Utils.findRequiredViewAsType(source, R.id.finish_root_ll, "field 'mDragDismissLayout'", ElasticDragDismissFrameLayout.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", RichTextView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLl'", LinearLayout.class);
    // iv_back is both a field and a click target, so it is looked up once and then cast separately
    // for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view1 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so fast repeat taps call onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'mLabelView'", LabelView.class);
    target.mBoardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'mBoardView'", BoardView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDescribeTime = Utils.findRequiredViewAsType(source, R.id.tv_describe_time, "field 'mTvDescribeTime'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // iv_more has a handler but no field, and onMoreClick is the only handler here that receives
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onMoreClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onEditClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onDeleteClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailInfoActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the guard above, even if a later step
    // throws.
    this.target = null;

    target.mDragDismissLayout = null;
    target.mContentTv = null;
    target.mContainerLl = null;
    target.mIvBack = null;
    target.mLabelView = null;
    target.mBoardView = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvDescribeTime = null;
    target.mScrollView = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
