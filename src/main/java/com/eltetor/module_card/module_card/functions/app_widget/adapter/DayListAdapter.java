/*
 * Shows the cards loaded once in the constructor by CardManager's loadTypeDefaultAll with argument
 * 8. Each card is bound by CardDayViewHolder with its action menu hidden. Tapping a row passes the
 * card, the day text from the holder's day view, the card's day event text from CardInfoManager,
 * and the position to an optional listener.
 */
package com.eltetor.module_card.module_card.functions.app_widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardDayViewHolder;

import java.util.List;

public class DayListAdapter extends RecyclerView.Adapter<CardDayViewHolder> {

    private Context mContext;
    private List<Card> mCardList;

    public DayListAdapter(Context context) {
        mContext = context;
        // Loaded only here, since nothing in this class reloads it. Changes to the stored cards
        // made later need a new adapter.
        mCardList = CardManager.newInstance().loadTypeDefaultAll(8);
    }


    @Override
    public CardDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardDayViewHolder viewHolder =
                new CardDayViewHolder(parent, R.layout.item_card_day, mContext);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CardDayViewHolder holder, int position) {
        // Hidden on every bind so that a recycled holder does not show a menu left open for
        // another card.
        holder.hideActionMenu();
        Card card = mCardList.get(position);
        // Looked up by card id on each bind, so a click reports the event text as it was at bind
        // time.
        DayCard dayCard = CardInfoManager.newInstance().loadDayCard(card.getId());
        holder.setData(card, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimeItemClickListener != null) {
                    onTimeItemClickListener.onClick(v, mCardList.get(position),
                            holder.mDayView.getDay(), dayCard.getDayevent(), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return mCardList != null && mCardList.size() != 0 ? mCardList.size() : 0;
    }

    /**
     * Optional; with none set, row taps do nothing.
     */
    private OnTimeItemClickListener onTimeItemClickListener;

    public void setOnTimeItemClickListener(OnTimeItemClickListener onTimeItemClickListener) {
        this.onTimeItemClickListener = onTimeItemClickListener;
    }

    public interface OnTimeItemClickListener {
        void onClick(View view, Card card, String day, String dayevent, int position);
    }

}
