/*
 * Shows a centered tips dialog with a title, an optional content line and cancel/confirm buttons,
 * and reports the button taps to a listener the caller supplies. Callers create it through
 * newInstance, which stores the texts in the fragment arguments. initView later reads them back
 * and fills the bound TextViews, so the texts must come in through newInstance and not the bare
 * constructor.
 */
package com.eltetor.module_card.module_card.functions.app_widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class AppWidgetTipsDialog extends BaseDialog {

    private static final String TITLE = "title";
    private static final String CONTENT = "content";

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_content)
    TextView mTvContent;

    private OnConfirmDialogClickListener mOnConfirmDialogClickListener;

    private String mTitle;
    private String mContent;

    /**
     * The texts go into the arguments Bundle so that initView can find them there; a null title or
     * content is stored as null.
     */
    public static AppWidgetTipsDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        AppWidgetTipsDialog fragment = new AppWidgetTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_app_widgets_tips;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    /**
     * A null or empty content hides the content view with GONE, so it takes no space and the title
     * stands alone. The title is set even when it is null.
     */
    @Override
    public void initView(View view) {
        mTitle = getArguments().getString(TITLE);
        mContent = getArguments().getString(CONTENT);

        mTvTitle.setText(mTitle);

        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mContent);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons only forward the tapped view to the listener, and do nothing when
     * setOnConfirmDialogClickListener was never called.
     */
    @OnClick(R2.id.tv_cancel)
    public void onCancelClick(View view) {
        if (mOnConfirmDialogClickListener != null) {
            mOnConfirmDialogClickListener.OnCancel(view);
        }
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick(View view) {
        if (mOnConfirmDialogClickListener != null) {
            mOnConfirmDialogClickListener.onConfirm(view);
        }
    }

    public void setOnConfirmDialogClickListener(OnConfirmDialogClickListener onConfirmDialogClickListener) {
        this.mOnConfirmDialogClickListener = onConfirmDialogClickListener;
    }

}
