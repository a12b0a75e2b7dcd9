package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.AddressView;

/**
 * Row for address cards. mMapView is filled by CardAddressViewHolder_ViewBinding.
 */
public class CardAddressViewHolder extends BaseCardViewHolder {
    @BindView(R2.id.map_view)
    AddressView mMapView;
    private AddressCard mAddressCard;


    public CardAddressViewHolder(ViewGroup parent, int layoutId, Context context) {
        super(parent, layoutId, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        // The details are looked up by the id set in super.setData. When none exist, the map view
        // is hidden so nothing from the previous card is shown.
        mAddressCard = CardInfoManager.newInstance().loadAddressCard(mCard.getId());
        if (mAddressCard == null) {
            mMapView.setVisibility(View.GONE);
            return;
        }
        mMapView.setVisibility(View.VISIBLE);
        mMapView.setMapData(mAddressCard);
    }
}
