/*
 * Generated binding for the activity. It looks up the image grid, the greeting text view and the
 * greeting card by id and sets them on the target's fields. unbind clears these fields once.
 */
package com.eltetor.module_card.module_card.functions.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class CustomActivity_ViewBinding implements Unbinder {
  private CustomActivity target;

  @UiThread
  public CustomActivity_ViewBinding(CustomActivity target) {
    // The one-argument form searches the window's decor view, so the content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActivity_ViewBinding(CustomActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted
    // description names the field in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvGreetings = Utils.findRequiredViewAsType(source, R.id.custom_greetings_tv, "field 'mTvGreetings'", TextView.class);
    target.mCvGreetings = Utils.findRequiredViewAsType(source, R.id.custom_greetings_cv, "field 'mCvGreetings'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.mRvList = null;
    target.mTvGreetings = null;
    target.mCvGreetings = null;
  }
}
