/*
 * Fills ShowInfoLayout's content text view, copy icon and three action icons by id under a source
 * view, and unbind clears all five fields. Each lookup fails if its id is missing or the view has
 * a different type, so layout_show_info must contain all five. unbind works only once; a second
 * call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.widgets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class ShowInfoLayout_ViewBinding implements Unbinder {
  private ShowInfoLayout target;

  @UiThread
  public ShowInfoLayout_ViewBinding(ShowInfoLayout target) {
    // Uses the widget itself as the search root, as when its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public ShowInfoLayout_ViewBinding(ShowInfoLayout target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.info_content_tv, "field 'contentTv'", TextView.class);
    target.copyIv = Utils.findRequiredViewAsType(source, R.id.info_copy_iv, "field 'copyIv'", ImageView.class);
    target.actionIv = Utils.findRequiredViewAsType(source, R.id.info_action_iv, "field 'actionIv'", ImageView.class);
    target.action02Iv = Utils.findRequiredViewAsType(source, R.id.info_action_02_iv, "field 'action02Iv'", ImageView.class);
    target.action03Iv = Utils.findRequiredViewAsType(source, R.id.info_action_03_iv, "field 'action03Iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.copyIv = null;
    target.actionIv = null;
    target.action02Iv = null;
    target.action03Iv = null;
  }
}
