/*
 * Shows a link-type card in a row. setData runs the base binding, then loads the UrlCard for the
 * card's id through CardInfoManager. It passes that record to the bound LinkView, or hides the
 * LinkView when no record exists.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.LinkView;

/**
 * desc:卡片类型-链接
 */

public class CardUrlViewHolder extends BaseCardViewHolder {

    /**
     * Bound by CardUrlViewHolder_ViewBinding from the link_view id.
     */
    @BindView(R2.id.link_view)
    LinkView mLinkView;

    public CardUrlViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        // Runs the shared card binding first; the lookup below reads the base-class field mCard
        // rather than the data argument.
        super.setData(data, position);
        // The link details are loaded by mCard's id. With no record mLinkView is hidden
        // and the method returns.
        UrlCard urlCard = CardInfoManager.newInstance().loadUrlCard(mCard.getId());
        if (urlCard == null) {
            mLinkView.setVisibility(View.GONE);
            return;
        }
        // Restores visibility that an earlier call on this holder may have set to GONE in the
        // branch above.
        mLinkView.setVisibility(View.VISIBLE);
        mLinkView.setLinkData(urlCard);
    }
}
