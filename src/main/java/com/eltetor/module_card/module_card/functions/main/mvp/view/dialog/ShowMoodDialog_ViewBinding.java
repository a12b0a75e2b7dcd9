/*
 * Connects ShowMoodDialog's view fields and close handler to the inflated layout. The constructor
 * looks up each view by id and wires the close icon, and unbind reverses all of it so the dialog
 * no longer holds the views.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

import pl.droidsonroids.gif.GifImageView;

public class ShowMoodDialog_ViewBinding implements Unbinder {
  private ShowMoodDialog target;

  private View ivClose;

  @UiThread
  public ShowMoodDialog_ViewBinding(ShowMoodDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The string
    // names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image_view, "field 'mGifImageView'", GifImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivClose = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // does not run onCloseClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMoodDialog target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mGifImageView = null;
    target.mTvContent = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
