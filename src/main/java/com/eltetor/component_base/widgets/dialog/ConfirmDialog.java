/*
 * A centred confirm dialog whose title and content come from its fragment arguments. Empty texts
 * hide their views. Each button either calls the listener, which then owns dismissing, or closes
 * the dialog when no listener is set.
 */
package com.eltetor.component_base.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.eltetor.component_base.R;

/**
 * 通用确认对话框：标题、内容、取消、确定。
 * 点击按钮只回调监听器，是否关闭由调用方决定；没有监听器时直接关闭。
 */
public class ConfirmDialog extends BaseDialog {

    private static final String TITLE = "title";
    private static final String CONTENT = "content";

    /**
     * The listener is not kept in the arguments, so a dialog re-created by the system has none and
     * its buttons simply close it.
     */
    private OnConfirmDialogClickListener mListener;

    /**
     * The texts go into the arguments so that they survive re-creation.
     */
    public static ConfirmDialog newInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnConfirmDialogClickListener(OnConfirmDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // These views are found directly, not bound through ButterKnife.
        TextView titleTv = view.findViewById(R.id.tv_title);
        TextView contentTv = view.findViewById(R.id.tv_content);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        TextView confirmTv = view.findViewById(R.id.tv_confirm);

        String title = null;
        String content = null;
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            content = getArguments().getString(CONTENT);
        }
        titleTv.setText(title);
        // A null or empty title removes the view from the layout instead of leaving a blank line.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentTv.setText(content);
        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, nothing is dismissed here; the listener has to call dismiss
                // itself.
                if (mListener != null) {
                    mListener.OnCancel(v);
                } else {
                    dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
