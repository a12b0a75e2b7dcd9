/*
 * Shows a centered dialog for filling in or editing a bank card on a CreditCardView, with a
 * ColorPickerView for its background. A BankCard passed to newInstance(BankCard) is restored in
 * initView and drawn on the card. The add button copies the view's fields into the card, requires
 * a number, posts the card through EventManager and dismisses the dialog.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.widgets.bankcard.CreditCardView;
import com.eltetor.module_card.module_card.widgets.colorpicker.ColorPickerView;

public class NewBankCardDialog extends BaseDialog {

    @BindView(R2.id.credit_card_view)
    CreditCardView mCreditCardView;
    @BindView(R2.id.color_picker_view)
    ColorPickerView mColorPickerView;

    /**
     * Null for a new card. It is set from the arguments when editing, or on the first add click,
     * and it is never cleared afterwards.
     */
    private BankCard mBankCard;
    /**
     * Tracks which side the card view shows. It starts on the front and flips together with the
     * view in onChangePage.
     */
    private boolean mIsFront = true;

    private static final String DATA = "data";

    public static NewBankCardDialog newInstance() {
        return new NewBankCardDialog();
    }

    /**
     * The card is stored in the arguments under DATA so that initView can restore it after the
     * system recreates the fragment.
     */
    public static NewBankCardDialog newInstance(BankCard bankCard) {
        Bundle args = new Bundle();
        args.putSerializable(DATA, bankCard);
        NewBankCardDialog fragment = new NewBankCardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_bank_card;
    }

    @Override
    public void setDialog(Dialog dialog) {
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void initView(View mView) {

        if (getArguments() != null) {
            // This reads the literal "data", which is the same key DATA holds, so both must stay
            // equal.
            mBankCard = (BankCard) getArguments().getSerializable("data");
        }

        // Deferred with post, so setCardInfo runs later on the UI thread instead of during view
        // setup.
        mCreditCardView.post(new Runnable() {
            @Override
            public void run() {
                if (mBankCard != null) {
                    mCreditCardView.setCardInfo(mBankCard);
                }
            }
        });

        mColorPickerView.setOnSelectedListener(new ColorPickerView.OnSelectedListener() {

            @Override
            public void onSelect(int color) {
                // Each picked color only repaints the view; it reaches mBankCard when onAddClick
                // reads getBankBg.
                mCreditCardView.setBg(color);
            }
        });
    }

    @OnClick(R2.id.tv_change_page)
    public void onChangePage() {
        // Guards against a click that arrives after unbind has cleared the field.
        if (mCreditCardView == null) {
            return;
        }

        if (mIsFront) {
            mCreditCardView.showBack();
            mIsFront = false;

        } else {
            mCreditCardView.showFront();
            mIsFront = true;
        }
    }

    @OnClick(R2.id.tv_add)
    public void onAddClick() {
        // Example: a first click with an empty number builds mBankCard from the view, toasts and
        // returns. The next click takes the else branch and overwrites the same five fields on
        // that object. An edited card keeps any fields the view doesn't supply.
        if (mBankCard == null) {
            mBankCard = mCreditCardView.getBankInfo();
        } else {
            mBankCard.setBanknumber(mCreditCardView.getCardNumber());
            mBankCard.setBankholdername(mCreditCardView.getCardHolderName());
            mBankCard.setBankname(mCreditCardView.getBankName());
            mBankCard.setBankcardtype(mCreditCardView.getBankCardType());
            mBankCard.setBankbg(mCreditCardView.getBankBg());
        }

        if (TextUtils.isEmpty(mBankCard.getBanknumber())) {
            ToastUtil.showShortToast(mContext, R.string.bank_card_number_is_empty);
            return;
        }

        // Only a card with a non-empty number gets here; it is handed off through the event bus,
        // then the dialog closes.
        EventManager.postAddBankCardEvent(mBankCard);
        dismiss();
    }

    /**
     * Needs the bound card view, so call it only after initView; before binding or after unbind
     * the field is null.
     */
    public void setBankNumber(String number) {
        mCreditCardView.setCardNumber(number);
    }

    public void setBankName(String name) {
        mCreditCardView.setBankName(name);
    }

    public void setBankType(String type) {
        mCreditCardView.setBankCardType(type);
    }

}
