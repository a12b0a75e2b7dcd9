package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.todo.ToDoView;

public class CardTodoViewHolder_ViewBinding implements Unbinder {
  private CardTodoViewHolder target;

  @UiThread
  public CardTodoViewHolder_ViewBinding(CardTodoViewHolder target, View source) {
    this.target = target;

    target.mToDoView = Utils.findRequiredViewAsType(source, R.id.todo_view, "field 'mToDoView'", ToDoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardTodoViewHolder target = this.target;
    // Only the first unbind finds a target; any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToDoView = null;
  }
}
