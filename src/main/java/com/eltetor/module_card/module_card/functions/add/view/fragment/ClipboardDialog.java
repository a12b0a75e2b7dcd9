/*
 * Shows clipboard text in a centered dialog and hands it to a listener when the user picks add or
 * save. newInstance stores the text in the argument bundle, and initView reads it back, caps it at
 * 5000 characters, displays it and asks TextUtil for a complete URL form. Each action button then
 * dismisses the dialog and passes on either that URL or the raw text, with a flag saying which one
 * was sent.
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

import com.eltetor.component_base.R;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R2;

public class ClipboardDialog extends BaseDialog {
    /**
     * Bundle key shared by newInstance and initView; both must use it for the text to arrive.
     */
    private static final String CONTENT = "content";
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.tv_add)
    TextView mTvAdd;
    @BindView(R2.id.tv_save)
    TextView mTvSave;
    private String mContent;
    private String mWebUrl;

    private OnChipboardClickListener mOnChipboardClickListener;

    public static ClipboardDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        ClipboardDialog fragment = new ClipboardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_chipboard;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            mContent = getArguments().getString(CONTENT);
        }

        // Caps the text so the view never holds more than 5000 characters: a 7200-character paste
        // keeps only its first 5000. That shortened text is also what is searched for a URL and
        // what is passed to the listener.
        if (!TextUtils.isEmpty(mContent) && mContent.length() > 5000) {
            mContent = mContent.substring(0, 5000);
        }

        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
        }
        // Computed once here so both buttons agree; an empty result means no URL was found, and
        // the raw text is sent instead.
        mWebUrl = TextUtil.getCompleteUrl(mContent);

    }

    @OnClick(R2.id.tv_add)
    public void onAddClick(View view) {
        // Dismissal comes first, so the listener's work happens while the dialog is already
        // closing.
        dismiss();
        if (mOnChipboardClickListener != null) {
            boolean hasWebUrl = !TextUtils.isEmpty(mWebUrl);
            // With a non-empty URL the listener gets it and true; otherwise it gets the text,
            // which is null when no arguments were set, and false.
            mOnChipboardClickListener.onAdd(view, hasWebUrl ? mWebUrl : mContent, hasWebUrl);
        }
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick(View view) {
        dismiss();
        if (mOnChipboardClickListener != null) {
            boolean hasWebUrl = !TextUtils.isEmpty(mWebUrl);
            mOnChipboardClickListener.onSave(view, hasWebUrl ? mWebUrl : mContent, hasWebUrl);
        }
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    /**
     * Single listener slot: setting a new one replaces the old, and null turns both action buttons
     * into plain close actions.
     */
    public void setOnChipboardClickListener(OnChipboardClickListener onChipboardClickListener) {
        mOnChipboardClickListener = onChipboardClickListener;
    }

    public interface OnChipboardClickListener {
        void onAdd(View view, String content, boolean isCompleteUrl);

        void onSave(View view, String content, boolean isCompleteUrl);
    }
}
