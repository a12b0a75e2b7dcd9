/*
 * Shows a list of timestamps, one row each, with the date written out and a relative description.
 * When a row is tapped, it reports the timestamp that row holds.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, which is kept by reference
     * rather than copied.
     */
    private List<Long> mTimeList = new ArrayList<>();

    public TimelineAdapter(Context context, List<Long> timeList) {
        mContext = context;
        mTimeList = timeList;
    }

    @NonNull
    @Override
    public TimelineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_timeline, parent, false);
        return new TimelineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineViewHolder holder, int position) {
        // createTime is final so the click handler below can capture it; a tap reports the
        // timestamp from that bind, not a position.
        final long createTime = mTimeList.get(position);
        String describe = TimeUtil.getTime(createTime, TimeUtil.DATE_WITH_CHINESE);
        holder.mTvDate.setText(describe);
        holder.mTvTimeDescribe.setText(TimeUtil.getPrettyTime(createTime));
        // Elevation is set from 0 dp on every bind, so a recycled row ends up with the same
        // elevation as a new one.
        ViewCompat.setElevation(holder.itemView, ScreenUtil.dip2px(mContext, 0.0F));
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The listener is read when the tap happens, so it may be set after rows are
                // bound. With no listener set, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, createTime);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTimeList.size();
    }

    class TimelineViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDate;
        TextView mTvTimeDescribe;

        public TimelineViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvTimeDescribe = itemView.findViewById(R.id.tv_time_describe);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, long createTime);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
