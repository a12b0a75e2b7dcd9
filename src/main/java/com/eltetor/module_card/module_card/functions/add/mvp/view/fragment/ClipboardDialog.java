/*
 * Centered dialog that shows a piece of clipboard text and lets the user add it as text or, when a
 * URL can be derived from it, as a link. newInstance puts the text in the arguments bundle.
 * initView reads it back, displays it and computes the URL with TextUtil.getCompleteUrl, showing
 * the add-URL view only when that result is non-empty. Each add action dismisses first, then hands
 * the stored text or URL to the registered listener.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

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
    private static final String CONTENT = "content";

    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.tv_add_url)
    TextView mTvAddUrl;
    @BindView(R2.id.tv_add_edit_text)
    TextView mTvAddEditText;

    private String mContent;
    /**
     * Result of TextUtil.getCompleteUrl on mContent; this is what onAddUrl receives.
     */
    private String mWebUrl;

    /**
     * Optional; with no listener the add buttons just close the dialog.
     */
    private OnChipboardClickListener mOnChipboardClickListener;

    public static ClipboardDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        ClipboardDialog clipboardDialog = new ClipboardDialog();
        clipboardDialog.setArguments(args);
        return clipboardDialog;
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
        // Requires the dialog to be built through newInstance, which supplies the arguments
        // bundle.
        mContent = getArguments().getString(CONTENT);
        // Empty or null content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
        }
        mWebUrl = TextUtil.getCompleteUrl(mContent);
        // Visibility is set in both branches, so the URL option appears only when a URL was found.
        if (!TextUtils.isEmpty(mWebUrl)) {
            mTvAddUrl.setVisibility(View.VISIBLE);
        } else {
            mTvAddUrl.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_add_edit_text)
    public void onAddEditText(View view) {
        dismiss();
        if (mOnChipboardClickListener != null) {
            mOnChipboardClickListener.onAddEditText(view, mContent);
        }
    }

    @OnClick(R2.id.tv_add_url)
    public void onAddUrlClick(View view) {
        dismiss();
        if (mOnChipboardClickListener != null) {
            mOnChipboardClickListener.onAddUrl(view, mWebUrl);
        }
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    public void setOnChipboardClickListener(OnChipboardClickListener onChipboardClickListener) {
        mOnChipboardClickListener = onChipboardClickListener;
    }

    public interface OnChipboardClickListener {
        void onAddEditText(View v, String content);

        void onAddUrl(View v, String url);
    }
}
