/*
 * Binds ListFragment's root layout, card list and empty view from an inflated view, and clears
 * them again. The constructor looks up each id in source and assigns the view to the fragment's
 * package-private field. unbind nulls the target reference first, so a second call throws
 * IllegalStateException, and then nulls the three fields.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  @UiThread
  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class; the quoted text
    // names the field in that error.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
    target.cardListRv = Utils.findRequiredViewAsType(source, R.id.card_list_rv, "field 'cardListRv'", EmptyRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.cardListRv = null;
    target.mEmptyView = null;
  }
}
