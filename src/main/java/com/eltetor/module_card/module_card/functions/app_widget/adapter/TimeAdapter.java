/*
 * Supplies the configure screen's list. The constructor loads the cards returned by
 * loadTypeDefaultAll(8) once. Each row is shown with CardDayViewHolder. A tap hands the card, the
 * day text shown by the holder's day view and the matching DayCard's event text to the registered
 * OnTimeItemClickListener.
 */
package com.eltetor.module_card.module_card.functions.app_widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardDayViewHolder;

import java.util.List;

/**
 * Description:只负责day card日期小部件
 */
public class TimeAdapter extends RecyclerView.Adapter<CardDayViewHolder> {
    private Context mContext;

    private List<Card> mCardList;

    public TimeAdapter(Context context) {
        mContext = context;
        // 8 为 day card 的类型
        mCardList = CardManager.newInstance().loadTypeDefaultAll(8);
    }

    @NonNull
    @Override
    public CardDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardDayViewHolder(parent, R.layout.item_card_day, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull final CardDayViewHolder holder, final int position) {
        holder.hideActionMenu();
        final Card card = mCardList.get(position);
        // The DayCard is looked up by card id on every bind and captured so the tap can pass its
        // event text as the description.
        final DayCard dayCard = CardInfoManager.newInstance().loadDayCard(card.getId());
        holder.setData(card, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps do nothing.
                if (onTimeItemClickListener != null) {
                    onTimeItemClickListener.onClick(v, mCardList.get(position), holder.mDayView.getDay(), dayCard.getDayevent(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder never runs.
        if (mCardList == null || mCardList.size() == 0) {
            return 0;
        } else {
            return mCardList.size();
        }
    }

    public interface OnTimeItemClickListener {
        void onClick(View v, Card card, String day, String describe, int position);
    }

    /**
     * Holds a single listener; each call to the setter replaces the previous one.
     */
    private OnTimeItemClickListener onTimeItemClickListener;

    public void setOnTimeItemClickListener(OnTimeItemClickListener onTimeItemClickListener) {
        this.onTimeItemClickListener = onTimeItemClickListener;
    }
}
