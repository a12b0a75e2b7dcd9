/*
 * Connects AppWidgetTipsDialog to its inflated layout for Butter Knife. The constructor looks up
 * the two text views and the two buttons in source and wires the buttons to the dialog's click
 * methods; unbind undoes all of it.
 */
package com.eltetor.module_card.module_card.functions.app_widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AppWidgetTipsDialog_ViewBinding implements Unbinder {
    private AppWidgetTipsDialog target;

    private View viewCancel;
    private View viewConfirm;

    public AppWidgetTipsDialog_ViewBinding(AppWidgetTipsDialog target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing from the layout or has the wrong view
        // type, so the layout must contain all four views.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        viewCancel = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap reaches onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppWidgetTipsDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice. Removing the
        // listeners means the views no longer hold the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
