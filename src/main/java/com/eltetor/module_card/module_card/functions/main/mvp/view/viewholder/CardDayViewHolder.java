/*
 * Shows a day-type card in a row. setData runs the base binding, then loads the DayCard for the
 * card's id through CardInfoManager. It passes that record to the bound DayView, or hides the
 * DayView when no record exists.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.widgets.DayView;

/**
 * desc:卡片视图
 */

public class CardDayViewHolder extends BaseCardViewHolder {

    /**
     * Public, unlike the other bound fields in these holders, so code outside the class can reach
     * the DayView directly.
     */
    @BindView(R2.id.day_view)
    public DayView mDayView;

    public CardDayViewHolder(ViewGroup parent, int viewType, Context context) {
        super(parent, viewType, context);
    }

    @Override
    public void setData(Card data, int position) {
        super.setData(data, position);
        // The day details are loaded by mCard's id. With no matching record mDayView is hidden
        // and the method returns early.
        DayCard dayCard = CardInfoManager.newInstance().loadDayCard(mCard.getId());
        if (dayCard == null) {
            mDayView.setVisibility(View.GONE);
            return;
        }
        // Restores visibility, since an earlier call on this holder may have set the view to GONE
        // in the branch above.
        mDayView.setVisibility(View.VISIBLE);
        mDayView.setDayData(dayCard);
    }
}
