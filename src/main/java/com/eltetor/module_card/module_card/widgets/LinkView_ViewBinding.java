/*
 * Connects a LinkView to its layout: it assigns the three view fields by id and attaches click
 * listeners to the copy and browser views that call onCopyClick and onBrowserClick. Each listener
 * extends DebouncingOnClickListener, which drops a click that arrives right after another. unbind
 * reverses all of this once, and a second call throws.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class LinkView_ViewBinding implements Unbinder {
  private LinkView target;

  /**
   * The copy and browser views are kept so that unbind can remove their listeners.
   */
  private View view7f0a012d;

  private View view7f0a014b;

  /**
   * Uses the target view itself as the source in which ids are looked up.
   */
  @UiThread
  public LinkView_ViewBinding(LinkView target) {
    this(target, target);
  }

  @UiThread
  public LinkView_ViewBinding(final LinkView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
    // belongs to a view of another type.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mUrlTv = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mUrlTv'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'");
    view7f0a012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_browser, "method 'onBrowserClick'");
    view7f0a014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowserClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkView target = this.target;
    // Guards against unbinding twice; the target reference is cleared first so that the same check
    // catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mUrlTv = null;
    target.mTvTitle = null;

    view7f0a012d.setOnClickListener(null);
    view7f0a012d = null;
    view7f0a014b.setOnClickListener(null);
    view7f0a014b = null;
  }
}
