/*
 * Wires AddToDoActivity's name field and item list to views found by id under the given root after
 * the base binding. unbind clears both before the base clears its own fields, and throws
 * IllegalStateException if called a second time.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddToDoActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddToDoActivity target;

  @UiThread
  public AddToDoActivity_ViewBinding(AddToDoActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddToDoActivity_ViewBinding(AddToDoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mRvTodo = Utils.findRequiredViewAsType(source, R.id.rv_list_todo, "field 'mRvTodo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddToDoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mRvTodo = null;

    super.unbind();
  }
}
