/*
 * Wires AddTextActivity's title field, counter and rich-text toolbar to views found by id under
 * the given root, after the base binding has bound its own fields. unbind clears them again before
 * the base clears its part, and a second unbind throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.eltetor.module_card.R;

public class AddTextActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddTextActivity target;

  @UiThread
  public AddTextActivity_ViewBinding(AddTextActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTextActivity_ViewBinding(AddTextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mAREToolbar = Utils.findRequiredViewAsType(source, R.id.are_toolbar, "field 'mAREToolbar'", ARE_ToolbarDefault.class);
  }

  @Override
  public void unbind() {
    AddTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvCount = null;
    target.mAREToolbar = null;

    super.unbind();
  }
}
