/*
 * Shows a data-type card in a row. After the base binding, setData loads the DataCard stored under
 * the card's id through CardInfoManager and passes it straight to the bound DataView.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.DataView;

/**
 * desc:卡片类型-数据
 */

public class CardDataViewHolder extends BaseCardViewHolder {
    @BindView(R2.id.data_view)
    DataView mDataView;

    public CardDataViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        // The id comes from the data argument. No null check follows, so whatever loadDataCard
        // returns, null included, reaches DataView.setData unchanged.
        DataCard dataCard = CardInfoManager.newInstance().loadDataCard(data.getId());
        mDataView.setData(dataCard);
    }
}
