/*
 * Centered dialog that creates or edits an account card from a name, an account and a password. A
 * card passed to newInstance is stored in the arguments bundle, read back in initView to fill the
 * fields, and updated in place on confirm; with no card, a new one is made. On confirm, the filled
 * card is posted through EventManager together with the cloud switch state, and the dialog closes.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.card.R;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.module_card.eventbus.EventManager;

public class AddAccountDialog extends BaseDialog {
    /**
     * Bundle key under which newInstance stores the card and from which initView reads it.
     */
    private static final String DATA = "data";

    /**
     * Null while adding. When editing, it is set from the arguments, and onConfirmClick changes
     * and posts that same object.
     */
    private AccountCard mAccountCard;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.switch_cloud)
    Switch mSwitch;

    public static AddAccountDialog newInstance() {
        return new AddAccountDialog();
    }

    public static AddAccountDialog newInstance(AccountCard accountCard) {
        Bundle args = new Bundle();
        args.putSerializable(DATA, accountCard);
        AddAccountDialog fragment = new AddAccountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_add_account;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    /**
     * Fills the fields only when a card came in the arguments; a dialog opened without one starts
     * empty.
     */
    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            mAccountCard = (AccountCard) getArguments().getSerializable(DATA);
        }

        if (mAccountCard != null) {
            mEtName.setText(mAccountCard.getAccountname());
            mEtAccount.setText(mAccountCard.getAccountaccount());
            mEtPwd.setText(mAccountCard.getAccountpassword());
        }
    }

    /**
     * Checks the trimmed name, account and password in that order and shows a toast only for the
     * first one that is empty. For example, a blank name and a blank password show just the name
     * prompt. The trimmed values are what get saved.
     */
    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        String name = mEtName.getText().toString().trim();
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(getContext(), com.eltetor.module_card.R.string.account_input_name);
        } else if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast(getContext(), com.eltetor.module_card.R.string.account_input_account);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast(getContext(), com.eltetor.module_card.R.string.account_input_pwd);
        } else {
            if (mAccountCard == null) {
                mAccountCard = new AccountCard();
            }

            mAccountCard.setAccountname(name);
            mAccountCard.setAccountaccount(account);
            mAccountCard.setAccountpassword(pwd);

            // Posted only after all three fields are set; the switch state is sent alongside the
            // card, not stored in it.
            EventManager.postAccountEvent(mAccountCard, mSwitch.isChecked());

            dismiss();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }
}
