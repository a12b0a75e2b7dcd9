/*
 * Lists pomodoro sessions under one summary row. Position 0 is the statistics header, which shows
 * total duration and session count. Each later position n shows the card at index n - 1 of the
 * given list. Session details and totals are read again from CardInfoManager on every bind, and
 * the row fields are bound through ButterKnife.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.PomodoroCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import java.util.List;

public class PomodoroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_STATISTICS = 1;
    private static final int TYPE_NORMAL = 0;

    private Context mContext;
    private List<Card> mCardList;

    public PomodoroAdapter(Context context, List<Card> cardList) {
        mContext = context;
        mCardList = cardList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_STATISTICS) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pomodoro_statistics, parent, false);
            return new StatisticsViewHolder(view);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pomodoro, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Offset by one because row 0 is the header; for example, position 3 shows the card at
            // index 2.
            Card card = mCardList.get(position - 1);
            // The list card supplies only the id. Start time, target time and name all come from
            // the PomodoroCard loaded by that id.
            PomodoroCard pomodoroCard = CardInfoManager.newInstance().loadPomodoroCard(card.getId());

            String dateTime = TimeUtil.getTime(pomodoroCard.getCreatedAt(), TimeUtil.DATE_POMODORO);
            String startTimeFormat = mContext.getString(R.string.pomodoro_start_time);
            viewHolder.mTvStartTime.setText(String.format(startTimeFormat, dateTime));

            // Shows the target time followed by the minute string; a target of 25 gives 25
            // followed by that text.
            String duration = pomodoroCard.getTargetTime() + mContext.getString(R.string.minute);
            viewHolder.mTvDuration.setText(duration);

            // isEmpty is true for both null and empty names, and either case shows the focus
            // string instead.
            if (TextUtils.isEmpty(pomodoroCard.getName())) {
                viewHolder.mTvName.setText(mContext.getString(R.string.focus));
            } else {
                viewHolder.mTvName.setText(pomodoroCard.getName());
            }
        } else if (holder instanceof StatisticsViewHolder) {
            StatisticsViewHolder viewHolder = (StatisticsViewHolder) holder;
            // Totals are queried each time the header is bound, so redrawing row 0 picks up new
            // sessions. They are shown as plain numbers.
            long allDuration = CardInfoManager.newInstance().loadPomodoroDuration();
            viewHolder.mTvDuration.setText(String.valueOf(allDuration));

            long times = CardInfoManager.newInstance().loadPomodoroCount();
            viewHolder.mTvTimes.setText(String.valueOf(times));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the header, so an empty list still shows
        // the statistics row.
        return mCardList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_STATISTICS;
        }
        return TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * R2 ids are used because annotation values must be compile-time constants.
         */
        @BindView(R2.id.tv_start_time) TextView mTvStartTime;
        @BindView(R2.id.tv_name) TextView mTvName;
        @BindView(R2.id.tv_duration) TextView mTvDuration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class StatisticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_duration) TextView mTvDuration;
        @BindView(R2.id.tv_times) TextView mTvTimes;

        public StatisticsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
