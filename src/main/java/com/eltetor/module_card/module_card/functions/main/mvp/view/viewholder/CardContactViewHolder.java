/*
 * Shows a contact-type card in a row. setData first runs the base binding, then loads the
 * ContactCard stored under the card's id through CardInfoManager and hands it to the bound
 * ContactView. The ContactView is hidden when no such record exists.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.ContactView;

/**
 * desc:卡片类型-联系人
 */

public class CardContactViewHolder extends BaseCardViewHolder {

    /**
     * Filled by CardContactViewHolder_ViewBinding from the contact_view id in the row layout.
     */
    @BindView(R2.id.contact_view)
    ContactView mContactView;

    public CardContactViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        // Runs the shared card binding before the contact part; the lookup below reads the
        // base-class field mCard, not the data argument.
        super.setData(data, position);
        // The contact details are looked up by mCard's id. If no record exists, mContactView is
        // hidden and the method returns.
        ContactCard contactCard = CardInfoManager.newInstance().loadContactCard(mCard.getId());
        if (contactCard == null) {
            mContactView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE because an earlier setData on this same holder may
        // have set the view to GONE.
        mContactView.setVisibility(View.VISIBLE);
        mContactView.setData(contactCard);
    }
}
