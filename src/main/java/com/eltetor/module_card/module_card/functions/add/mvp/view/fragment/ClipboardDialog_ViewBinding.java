/*
 * Wires ClipboardDialog's layout into its fields and handlers. The content view is fetched as a
 * TextView. The add-URL and add-text views are stored in fields and get debounced listeners that
 * call onAddUrlClick and onAddEditText, and the close view calls onCloseClick. The clicked views
 * are kept so that unbind can remove their listeners; unbind then nulls the dialog's view fields,
 * and any further call throws.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ClipboardDialog_ViewBinding implements Unbinder {
  private ClipboardDialog target;

  private View view2131493316;

  private View view2131493315;

  private View view2131493060;

  @UiThread
  public ClipboardDialog_ViewBinding(final ClipboardDialog target, View source) {
    this.target = target;

    View view;
    // The content view has no click handler, so it is only looked up and checked as a TextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_url, "field 'mTvAddUrl' and method 'onAddUrlClick'");
    target.mTvAddUrl = Utils.castView(view, R.id.tv_add_url, "field 'mTvAddUrl'", TextView.class);
    view2131493316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddUrlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_edit_text, "field 'mTvAddEditText' and method 'onAddEditText'");
    target.mTvAddEditText = Utils.castView(view, R.id.tv_add_edit_text, "field 'mTvAddEditText'", TextView.class);
    view2131493315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEditText(p0);
      }
    });
    // The close view is kept only for unbinding and is not assigned to any dialog field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131493060 = view;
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
    ClipboardDialog target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvAddUrl = null;
    target.mTvAddEditText = null;

    view2131493316.setOnClickListener(null);
    view2131493316 = null;
    view2131493315.setOnClickListener(null);
    view2131493315 = null;
    view2131493060.setOnClickListener(null);
    view2131493060 = null;
  }
}
