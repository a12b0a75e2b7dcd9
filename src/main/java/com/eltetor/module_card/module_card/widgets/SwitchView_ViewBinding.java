/*
 * Binds SwitchView's label and switch by id from a source view and clears both fields again on
 * unbind. The one-argument constructor uses the view itself as the source.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class SwitchView_ViewBinding implements Unbinder {
  private SwitchView target;

  @UiThread
  public SwitchView_ViewBinding(SwitchView target) {
    this(target, target);
  }

  @UiThread
  public SwitchView_ViewBinding(SwitchView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name appears in
    // that error.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.choose_switch, "field 'mSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchView target = this.target;
    // target is nulled after the first unbind, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mSwitch = null;
  }
}
