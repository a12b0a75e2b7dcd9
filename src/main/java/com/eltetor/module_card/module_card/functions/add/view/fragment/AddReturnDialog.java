/*
 * Shows a centred dialog with a title, an optional content line and cancel and confirm buttons.
 * newInstance stores both strings in the fragment arguments. initView reads them back once the
 * base class has inflated the layout and bound the views, and it hides the content view when that
 * text is empty. Both button clicks are passed on to a listener that the caller sets.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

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

public class AddReturnDialog extends BaseDialog {

    /**
     * Bundle keys shared by newInstance and initView; changing one without the other loses the
     * text.
     */
    private static final String TITLE = "title";
    private static final String CONTENT = "content";

    @BindView(R2.id.tv_title) TextView mTvTitle;
    @BindView(R2.id.tv_content) TextView mTvContent;

    private String mTitle;
    private String mContent;

    private OnConfirmDialogClickListener mOnConfirmDialogClickListener;


    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    /**
     * Use this rather than the constructor, because initView expects these arguments to be
     * present.
     */
    public static AddReturnDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        AddReturnDialog fragment = new AddReturnDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_return;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // The text is read from the arguments rather than from constructor fields, so it is still
        // there when the framework recreates the fragment. getArguments is non-null only when the
        // dialog was built through newInstance.
        mTitle = getArguments().getString(TITLE);
        mContent = getArguments().getString(CONTENT);

        mTvTitle.setText(mTitle);

        // Null or empty content sets the view to GONE, so it takes no space and the dialog shows
        // only the title.
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mContent);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClick(View view) {
        // With no listener set, the click calls nothing in this class.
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

    public void setOnConfirmDialogClickListener(
            OnConfirmDialogClickListener onConfirmDialogClickListener) {
        mOnConfirmDialogClickListener = onConfirmDialogClickListener;
    }


}
