/*
 * Connects a shape-list row's views to its view holder. The constructor looks up the image and the
 * label by id in the row view and stores them in the holder's fields, and unbind clears those
 * fields again, once.
 */
package com.eltetor.module_card.module_card.functions.app_widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class WidgetDayCustomShapeAdapter$DayCustomShapeViewHolder_ViewBinding implements Unbinder {
    private WidgetDayCustomShapeAdapter.DayCustomShapeViewHolder target;

    @UiThread
    public WidgetDayCustomShapeAdapter$DayCustomShapeViewHolder_ViewBinding(WidgetDayCustomShapeAdapter.DayCustomShapeViewHolder target, View source) {
        this.target = target;

        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.item_day_custom_shape_iv, "field 'mIvImage'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_day_custom_name_tv, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WidgetDayCustomShapeAdapter.DayCustomShapeViewHolder target = this.target;
        // Nulling target marks the bindings as cleared, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mTvName = null;
    }
}
