/*
 * Carries an account card to subscribers together with a flag that is read through
 * isUploadCloud().
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.AccountCard;

public class AddAccountEvent {
    private AccountCard mAccountCard;
    private boolean mUploadCloud;

    /**
     * Leaves mUploadCloud at false, so isUploadCloud() reports false unless setUploadCloud is
     * called later; postAccountEvent without a flag relies on this.
     */
    public AddAccountEvent(AccountCard mAccountCard) {
        this.mAccountCard = mAccountCard;
    }

    public AddAccountEvent(AccountCard mAccountCard, boolean uploadCloud) {
        this.mAccountCard = mAccountCard;
        this.mUploadCloud = uploadCloud;
    }

    public AccountCard getAccountCard() {
        return mAccountCard;
    }

    public void setAccountCard(AccountCard mAccountCard) {
        this.mAccountCard = mAccountCard;
    }

    public boolean isUploadCloud() {
        return mUploadCloud;
    }

    public void setUploadCloud(boolean uploadCloud) {
        mUploadCloud = uploadCloud;
    }
}
