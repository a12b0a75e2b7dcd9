/*
 * Shows a card's account details under the common row. After the base binding, it looks up the
 * account record by the card's id and either hands it to AccountView or hides that view.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.AccountView;

public class CardAccountViewHolder extends BaseCardViewHolder {
    /**
     * Assigned by CardAccountViewHolder_ViewBinding from the account_view id.
     */
    @BindView(R2.id.account_view)
    AccountView mAccountView;

    public CardAccountViewHolder(ViewGroup parent, int layoutId, Context context) {
        super(parent, layoutId, context);
    }

    @Override
    public void setData(Card data, int position) {
        // Must come first, because super.setData assigns mCard, whose id the lookup below uses.
        super.setData(data, position);
        // If no account details exist for this id, mAccountView is hidden so nothing from the
        // previous card is shown.
        AccountCard accountCard = CardInfoManager.newInstance().loadAccountCard(mCard.getId());
        if (accountCard == null) {
            mAccountView.setVisibility(View.GONE);
            return;
        }
        mAccountView.setVisibility(View.VISIBLE);
        mAccountView.setData(accountCard);
    }
}
