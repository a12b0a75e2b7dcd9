/*
 * Shows one account card's name and account, keeping the password masked until showPwd is called,
 * and offers two buttons that copy the account or the password to the clipboard. setData must run
 * before showPwd, because showPwd reads the stored card. Both copy handlers return early while no
 * card is set. The upload-cloud flag is only stored and handed back to callers.
 */
package com.eltetor.module_card.module_card.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class AccountView extends LinearLayout {

    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_account)
    TextView mTvAccount;
    @BindView(R2.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R2.id.fl_pwd)
    LinearLayout mFlPwd;

    /**
     * Card from the last setData call; it may be null, which both copy handlers check for.
     */
    private AccountCard mAccountCard;
    private boolean mUploadCloud;

    public AccountView(Context context) {
        this(context, null);
    }

    public AccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_account, this, true);
        ButterKnife.bind(this);
    }

    public void setData(AccountCard card) {
        mAccountCard = card;
        // The mask is reset before the null check, so a reused view never keeps a password
        // revealed for an earlier card.
        mTvPwd.setText(R.string.main_account_password_hidden);
        if (card == null) {
            return;
        }
        mTvName.setText(card.getAccountname());
        mTvAccount.setText(card.getAccountaccount());

        // The password row is hidden when the card has no password.
        if (TextUtils.isEmpty(card.getAccountpassword())) {
            mFlPwd.setVisibility(GONE);
        } else {
            mFlPwd.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示密码
     */
    public void showPwd() {
        // Replaces the mask with the real password; it needs an earlier setData call with a
        // non-null card.
        mTvPwd.setText(mAccountCard.getAccountpassword());
    }

    public AccountCard getAccountCard() {
        return mAccountCard;
    }

    public void setUploadCloud(boolean uploadCloud) {
        mUploadCloud = uploadCloud;
    }

    public boolean isUploadCloud() {
        return mUploadCloud;
    }

    @OnClick(R2.id.tv_copy_account)
    public void onCopyAccountClick() {
        if (mAccountCard == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is always "Content"; only the account value is copied.
        ClipData clipData = ClipData.newPlainText("Content", mAccountCard.getAccountaccount());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showShortToast(getContext(), R.string.copy_success);
    }

    @OnClick(R2.id.tv_copy_pwd)
    public void onCopyPwdClick() {
        if (mAccountCard == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Content", mAccountCard.getAccountpassword());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showShortToast(getContext(), R.string.copy_success);
    }

}
