/*
 * Lists the cards returned by CardManager.loadTypeDefaultAll(8) in CardDayViewHolder rows. For
 * each row it works out how many days lie between that card's date and today. It splits the day
 * card's formatted date into year, month and day, builds a Calendar and asks DateUtil for the
 * signed difference. The sign picks one of two description forms, and a row tap hands the absolute
 * day count and the description to OnTimeItemClickListener.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder.CardDayViewHolder;

import java.util.Calendar;
import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter<CardDayViewHolder> {

    private Context mContext;
    private List<Card> mCardList;
    private OnTimeItemClickListener onTimeItemClickListener;

    public TimeAdapter(Context context) {
        mContext = context;
        // The list is loaded once here, and nothing in this adapter reloads it.
        mCardList = CardManager.newInstance().loadTypeDefaultAll(8);
    }

    @NonNull
    @Override
    public CardDayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CardDayViewHolder(viewGroup, R.layout.item_card_day, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull CardDayViewHolder holder, final int position) {
        holder.setData(mCardList.get(position), position);

        // Each bind fetches the matching DayCard by card id through CardInfoManager.
        DayCard dayCard = CardInfoManager.newInstance().loadDayCard(mCardList.get(position).getId());
        // Assumes the DATE_FORMAT_DATE text splits on "-" into year, month and day, in that order.
        String[] date = TimeUtil.getTime(dayCard.getDaydate(), TimeUtil.DATE_FORMAT_DATE).split("-");
        int year = Integer.valueOf(date[0]);
        // Calendar months are zero-based, so a month field of 03 becomes 2.
        int month = Integer.valueOf(date[1]) - 1;
        int day = Integer.valueOf(date[2]);

        // Starts from the current instant, so the time of day is kept and only year, month and
        // date are replaced.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        int discrepantDaysWithToday = DateUtil.getDiscrepantDaysWithToday(calendar.getTime());
        final String describe;
        // A positive difference wraps the event name in a prefix and a suffix. Zero or negative
        // appends only a suffix.
        if (discrepantDaysWithToday > 0) {
            describe = "\u8ddd\u79bb" + dayCard.getDayevent() + "\u8fd8\u6709";
        } else {
            describe = dayCard.getDayevent() + "\u5df2\u7ecf";
        }
        // The sign is dropped, so -5 and 5 both give "5" and the describe text carries the
        // direction.
        final String day2 = String.valueOf(Math.abs(discrepantDaysWithToday));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTimeItemClickListener != null) {
                    onTimeItemClickListener.onClick(view, day2, describe, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows instead of throwing.
        if (mCardList == null || mCardList.size() == 0) {
            return 0;
        }
        return mCardList.size();
    }

    public void setOnTimeItemClickListener(OnTimeItemClickListener onTimeItemClickListener) {
        this.onTimeItemClickListener = onTimeItemClickListener;
    }

    /**
     * day is the absolute day count as text. describe is the event sentence built for that row.
     */
    public interface OnTimeItemClickListener {
        void onClick(View view, String day, String describe, int position);
    }

}
