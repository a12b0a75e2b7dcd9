/*
 * Connects the configuration screen's views to its fields. The one-argument constructor uses the
 * window's decor view as the search root, and the two-argument one looks up each of the seven
 * views by id and stores it. unbind nulls them all, once.
 */
package com.eltetor.module_card.module_card.functions.app_widget.configuration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.google.android.material.button.MaterialButton;

public class DayCustomWidgetConfigurationActivity_ViewBinding implements Unbinder {
    private DayCustomWidgetConfigurationActivity target;

    @UiThread
    public DayCustomWidgetConfigurationActivity_ViewBinding(DayCustomWidgetConfigurationActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DayCustomWidgetConfigurationActivity_ViewBinding(DayCustomWidgetConfigurationActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent or the view has another type; the quoted field
        // name is used in that error message.
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list_time, "field 'mListRv'", RecyclerView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.day_custom_bg_iv, "field 'mIvBg'", ImageView.class);
        target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.day_custom_preview_iv, "field 'mIvPreview'", ImageView.class);
        target.mRvShape = Utils.findRequiredViewAsType(source, R.id.day_custom_shape_list_rv, "field 'mRvShape'", RecyclerView.class);
        target.saveBt = Utils.findRequiredViewAsType(source, R.id.day_custom_save_bt, "field 'saveBt'", MaterialButton.class);
        target.tvPreviewDayEvent = Utils.findRequiredViewAsType(source, R.id.day_custom_preview_event_tv, "field 'tvPreviewDayEvent'", TextView.class);
        target.tvDayCounts = Utils.findRequiredViewAsType(source, R.id.day_custom_preview_counts_tv, "field 'tvDayCounts'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DayCustomWidgetConfigurationActivity target = this.target;
        // Clearing target first makes a second unbind throw, so the fields are released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListRv = null;
        target.mIvBg = null;
        target.mIvPreview = null;
        target.mRvShape = null;
        target.saveBt = null;
        target.tvPreviewDayEvent = null;
        target.tvDayCounts = null;
    }
}
