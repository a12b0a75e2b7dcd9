/*
 * Assigns DrawView's four view fields from a source view. It also wires the clear and edit views
 * to onClearClick and onEditClick through debouncing click listeners, which drop rapid repeat
 * clicks. Both clickable views are kept in fields so unbind can remove their listeners after
 * nulling the target's fields. A second unbind throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class DrawView_ViewBinding implements Unbinder {
  private DrawView target;

  /**
   * Clear view, kept only so unbind can detach its listener.
   */
  private View view2131493238;

  /**
   * Edit view, kept only so unbind can detach its listener.
   */
  private View view2131493698;

  @UiThread
  public DrawView_ViewBinding(DrawView target) {
    this(target, target);
  }

  @UiThread
  public DrawView_ViewBinding(final DrawView target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // The lookup and the cast are separate steps so the same view can both fill the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClearClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view2131493238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onEditClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view2131493698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvAdd = null;
    target.mIvClear = null;
    target.mTvEdit = null;

    // Removing the listeners drops their references to the target, so the unbound view is no
    // longer held.
    view2131493238.setOnClickListener(null);
    view2131493238 = null;
    view2131493698.setOnClickListener(null);
    view2131493698 = null;
  }
}
