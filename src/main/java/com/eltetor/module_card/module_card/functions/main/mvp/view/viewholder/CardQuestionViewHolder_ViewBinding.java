/*
 * Binds CardQuestionViewHolder's TextView field to the tv_question id in the row view and clears
 * it on unbind.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class CardQuestionViewHolder_ViewBinding implements Unbinder {
  private CardQuestionViewHolder target;

  @UiThread
  public CardQuestionViewHolder_ViewBinding(CardQuestionViewHolder target, View source) {
    this.target = target;

    // Throws if tv_question is missing from source or is not a TextView.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardQuestionViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestion = null;
  }
}
