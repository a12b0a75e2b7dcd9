/*
 * Fills AddLabelView's mRvLabels from the view tree by id and nulls it in unbind. Binding fails at
 * once if no RecyclerView is found under rv_labels, and unbinding twice throws
 * IllegalStateException.
 */
package com.eltetor.module_card.module_card.widgets.label;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddLabelView_ViewBinding implements Unbinder {
  private AddLabelView target;

  @UiThread
  public AddLabelView_ViewBinding(AddLabelView target) {
    // The label view itself serves as the search root.
    this(target, target);
  }

  @UiThread
  public AddLabelView_ViewBinding(AddLabelView target, View source) {
    this.target = target;

    target.mRvLabels = Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'mRvLabels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLabelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLabels = null;
  }
}
