/*
 * Fills a SourceAdapter.SourceViewHolder's name and intro text fields from its row view by id.
 * unbind sets both back to null and forgets the holder.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_user.R;

public class SourceAdapter$SourceViewHolder_ViewBinding implements Unbinder {
  private SourceAdapter.SourceViewHolder target;

  @UiThread
  public SourceAdapter$SourceViewHolder_ViewBinding(SourceAdapter.SourceViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails if its id is missing from source or the view there is not a TextView.
    target.mSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'mSourceName'", TextView.class);
    target.mSourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_source_intro, "field 'mSourceIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceAdapter.SourceViewHolder target = this.target;
    // unbind may run once per binding; the next call sees a null target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSourceName = null;
    target.mSourceIntro = null;
  }
}
