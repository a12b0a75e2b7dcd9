/*
 * Extends the base binding for the question editor. The base constructor binds the inherited views
 * first, and then the question and answer fields are looked up and fail if missing. unbind clears
 * these two fields before running the base unbind, and a second call throws.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddQuestionActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddQuestionActivity target;

  @UiThread
  public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQuestionActivity_ViewBinding(AddQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'mEtQuestion'", EditText.class);
    target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
  }

  @Override
  public void unbind() {
    AddQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the base unbind runs, so a repeated call throws here.
    this.target = null;

    target.mEtQuestion = null;
    target.mEtAnswer = null;

    super.unbind();
  }
}
