/*
 * Feeds a RecyclerView with cards loaded once in the constructor and shows each through
 * CardDayViewHolder with the item_card_day layout. Taps go to one optional listener, together with
 * the day and description text that the holder's day view shows at that moment.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardDayViewHolder;

import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter<CardDayViewHolder> {

    private List<Card> mCardList;

    private Context mContext;

    private OnTimeItemClickListener onTimeItemClickListener;

    public TimeAdapter(Context context) {
        mContext = context;
        // 8: day-type cards
        mCardList = CardManager.newInstance().loadTypeDefaultAll(8);
    }

    @NonNull
    @Override
    public CardDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardDayViewHolder(parent, R.layout.item_card_day, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull final CardDayViewHolder holder, final int position) {
        holder.setData(mCardList.get(position), position);
        // Each rebind replaces the holder's click listener, so a tap uses the position passed to
        // the most recent bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnTimeItemClickListener supplies a listener.
                if (onTimeItemClickListener != null) {
                    onTimeItemClickListener.onClick(v, mCardList.get(position), holder.mDayView.getDay(), holder.mDayView.getDescribeString(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so a failed load shows an empty list instead of throwing.
        return mCardList == null || mCardList.size() == 0 ? 0 : mCardList.size();
    }

    public void setOnTimeItemClickListener(OnTimeItemClickListener listener) {
        onTimeItemClickListener = listener;
    }

    public interface OnTimeItemClickListener {
        /**
         * Receives the clicked view, its card, the day and description strings read from the
         * holder's day view, and the adapter position.
         */
        void onClick(View view, Card card, String day, String describe, int position);
    }

}
