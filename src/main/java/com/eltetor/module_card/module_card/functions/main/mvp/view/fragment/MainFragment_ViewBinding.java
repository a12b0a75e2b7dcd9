/*
 * Binds MainFragment's three view fields to the views with matching IDs under the given root, and
 * clears them on unbind. The constructor fails if any of the three views is missing or has the
 * wrong type. Only one unbind is allowed, and a second call throws IllegalStateException.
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

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
        target.cardListRv = Utils.findRequiredViewAsType(source, R.id.card_list_rv, "field 'cardListRv'", EmptyRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.mRootLayout = null;
        target.cardListRv = null;
        target.mEmptyView = null;
    }
}
