/*
 * Binds RecoverProActivity's query button and input box. The constructor looks up tv_query as a
 * TextView and et_input_event as an EditText, in the given root or in the window's decor view. It
 * throws if either is missing or of the wrong type. unbind clears both fields and throws on a
 * second call.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class RecoverProActivity_ViewBinding implements Unbinder {
  private RecoverProActivity target;

  @UiThread
  public RecoverProActivity_ViewBinding(RecoverProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoverProActivity_ViewBinding(RecoverProActivity target, View source) {
    this.target = target;

    target.mTvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'mTvQuery'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input_event, "field 'mEtInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverProActivity target = this.target;
    // target doubles as the bound flag, so a null target means unbind has already cleared
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuery = null;
    target.mEtInput = null;
  }
}
