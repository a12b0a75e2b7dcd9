/*
 * Finds the toolbar, list and empty view by id and assigns them to BoardActivity's fields; unbind
 * nulls them again. There are no click listeners, so unbind only clears the fields.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.R;

public class BoardActivity_ViewBinding implements Unbinder {
    private BoardActivity target;

    @UiThread
    public BoardActivity_ViewBinding(BoardActivity target) {
        // The decor view serves as the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoardActivity_ViewBinding(BoardActivity target, View source) {
        this.target = target;

        // Throws if an id is missing from the layout or the view has a different type.
        target.mCustomToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mCustomToolbar'", CustomToolbar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", EmptyRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoardActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mCustomToolbar = null;
        target.mRvList = null;
        target.mEmptyView = null;

    }
}
