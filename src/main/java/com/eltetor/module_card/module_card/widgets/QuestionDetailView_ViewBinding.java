/*
 * Assigns QuestionDetailView's question and answer text fields by id from its layout, and clears
 * them on unbind. The one-argument constructor searches the target view itself. A second unbind
 * throws because the target reference is already null.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class QuestionDetailView_ViewBinding implements Unbinder {
  private QuestionDetailView target;

  @UiThread
  public QuestionDetailView_ViewBinding(QuestionDetailView target) {
    this(target, target);
  }

  @UiThread
  public QuestionDetailView_ViewBinding(QuestionDetailView target, View source) {
    this.target = target;

    // Throws with the field name if either view is absent or is not a TextView.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestion = null;
    target.mTvAnswer = null;
  }
}
