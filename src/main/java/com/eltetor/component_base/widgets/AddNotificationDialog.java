/*
 * Shows a centered notice dialog that stays open on outside taps and offers two buttons. Either
 * button closes it and stores true under "add_notification_tips", and only the add button then
 * forwards the tapped view to a listener set through setOnAddClickListener.
 */
package com.eltetor.component_base.widgets;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;

public class AddNotificationDialog extends BaseDialog {
    /**
     * Null until setOnAddClickListener is called; onAddClick checks for null, so leaving it unset
     * only skips the callback.
     */
    private OnAddClickListener mOnAddClickListener;
    public static AddNotificationDialog newInstance() {
        return new AddNotificationDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_notification;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R2.id.tv_continue_use)
    public void onContinueClick() {
        dismiss();
        PreferencesUtils.setBoolean("add_notification_tips", true);
    }

    @OnClick(R2.id.tv_add)
    public void onAddClick(View view) {
        dismiss();
        PreferencesUtils.setBoolean("add_notification_tips", true);
        // The view passed on is the tapped add button, handed in by the click binding.
        if (mOnAddClickListener != null) mOnAddClickListener.onClick(view);
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
    }

    public interface OnAddClickListener {
        void onClick(View view);
    }
}
