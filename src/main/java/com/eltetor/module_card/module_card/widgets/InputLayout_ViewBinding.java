/*
 * Assigns InputLayout's label and input fields by id from a source view, which is the InputLayout
 * itself in the one-argument form. unbind nulls both fields and drops the target, so a second call
 * throws IllegalStateException. A missing or mistyped view makes the lookup throw.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class InputLayout_ViewBinding implements Unbinder {
  private InputLayout target;

  @UiThread
  public InputLayout_ViewBinding(InputLayout target) {
    this(target, target);
  }

  @UiThread
  public InputLayout_ViewBinding(InputLayout target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.editText = null;
  }
}
