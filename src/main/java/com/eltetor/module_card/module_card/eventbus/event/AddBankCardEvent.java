/*
 * Wraps a BankCard for subscribers of this class. EventManager.postAddBankCardEvent posts the bare
 * BankCard, so that method does not reach this class's subscribers.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.BankCard;

public class AddBankCardEvent {
    private BankCard mBankCardData;

    public AddBankCardEvent(BankCard bankCardData) {
        mBankCardData = bankCardData;
    }

    public BankCard getBankCardData() {
        return mBankCardData;
    }

    public void setBankCardData(BankCard bankCardData) {
        mBankCardData = bankCardData;
    }
}
