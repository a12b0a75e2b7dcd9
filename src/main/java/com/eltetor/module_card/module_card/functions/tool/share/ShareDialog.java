/*
 * A bottom-aligned dialog offering two ways to share one Card. Sharing as an image is handed to
 * the OnShareClickListener set by the host, and sharing as text is built and sent by ShareUtil.
 * newInstance stores the card in the arguments bundle and initView reads it back into mCard, so
 * the dialog must be created through newInstance before the text option is used.
 */
package com.eltetor.module_card.module_card.functions.tool.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R2;
import com.umeng.analytics.MobclickAgent;

public class ShareDialog extends BaseDialog {

    private static final String DATA = "data";

    private Card mCard;
    private OnShareClickListener mOnShareClickListener;

    public static ShareDialog newInstance(Card card) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, card);
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_bottom;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_share;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(View view) {
        mCard = (Card) getArguments().getSerializable(DATA);
    }

    @OnClick(R2.id.ll_share_image)
    public void onShareImageClick(View view) {
        // The dialog is dismissed first. If no listener is set, the tap only closes the dialog.
        dismiss();

        if (mOnShareClickListener != null) {
            mOnShareClickListener.onShareImage(view);
        }
    }

    @OnClick(R2.id.ll_share_text)
    public void onShareTextClick() {
        dismiss();

        // Logs the detail_share event with MobclickAgent, then ShareUtil chooses image or text
        // sharing based on the card type.
        MobclickAgent.onEvent(mContext, "detail_share");
        new ShareUtil(mContext, mCard).share();
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void onShareImage(View view);
    }

}
