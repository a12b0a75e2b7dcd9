/*
 * A bottom dialog listing three relock choices. Each choice passes its code to a listener and then
 * closes the dialog. initView sets the labels and binds each item through setItem, which captures
 * the code in that item's click listener. Cancel only closes the dialog.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.view.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.R;

/**
 * 应用切到后台后多久需要重新解锁：从不（-1）、立即（0）、三分钟后（1）。
 * 选择后交给监听者保存，并关闭对话框。
 */
public class LockBackgroundDialog extends BaseDialog {

    private OnItemClickListener mOnItemClickListener;

    public static LockBackgroundDialog newInstance() {
        return new LockBackgroundDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_bottom;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_lock_background;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(View view) {
        TextView tvNever = view.findViewById(R.id.tv_lock_never);
        TextView tvSoon = view.findViewById(R.id.tv_lock_soon);
        TextView tvThreeMinutes = view.findViewById(R.id.tv_lock_three_minutes);
        TextView tvCancel = view.findViewById(R.id.tv_lock_background_cancel);

        // 与设置页显示的状态文字一致
        tvNever.setText(R.string.never);
        tvSoon.setText(R.string.soon);
        tvThreeMinutes.setText(R.string.three_minutes_later);

        // The codes are passed on unchanged; the listener turns them into stored settings.
        setItem(tvNever, -1);
        setItem(tvSoon, 0);
        setItem(tvThreeMinutes, 1);
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * time is final so the anonymous listener can capture it; each item gets its own listener and
     * code.
     */
    private void setItem(TextView item, final int time) {
        item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a listener the choice is dropped, but the dialog still closes.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, time);
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener.
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param time -1 never, 0 at once, 1 after three minutes
         */
        void onClick(View view, int time);
    }
}
