/*
 * Lists lottery entries from a shared constant list and adds one extra info row after them.
 * getItemCount reports the list size plus one, and getItemViewType marks the position equal to the
 * list size as the info row. onCreateViewHolder inflates one layout per type. Only normal rows are
 * filled in onBindViewHolder; the info row shows its layout as inflated.
 */
package com.eltetor.module_card.module_card.functions.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.pro.bean.LotteryBean;

import java.util.List;

public class LotteryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_INFO = 1;
    private Context mContext;
    private List<LotteryBean> mLotteryBeanList;

    public LotteryAdapter(Context context) {
        mContext = context;
        // Reads the list held in Constant directly, so whatever it contains at bind time decides
        // what is shown.
        mLotteryBeanList = Constant.sLotteryList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_info, parent, false);
            InfoViewHolder holder = new InfoViewHolder(view);
            return holder;
        }else if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_normal, parent, false);
            NormalViewHolder holder = new NormalViewHolder(view);
            return holder;
        }
        // getItemViewType returns only the two types above, so this adapter never reaches this
        // branch.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            // Because the info row is last, a normal row's position equals its index in the list
            // with no offset.
            LotteryBean bean = mLotteryBeanList.get(position);
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            normalViewHolder.mTvTitle.setText(bean.getTitle());

            String timeStr = mContext.getString(R.string.lottery_time);
            // The resource string is used as a format pattern, with the bean's time as its
            // argument.
            normalViewHolder.mTvTime.setText(String.format(timeStr, bean.getTime()));

            String giftStr = mContext.getString(R.string.lottery_gift);
            normalViewHolder.mTvGift.setText(String.format(giftStr, bean.getGift()));

            normalViewHolder.mTvList.setText(bean.getList());
        }
    }

    @Override
    public int getItemCount() {
        // For example, three entries give four rows: positions 0 to 2 are entries and position 3
        // is the info row. An empty list still shows the single info row.
        return mLotteryBeanList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Moving the info row anywhere but last would also require shifting the list index used in
        // onBindViewHolder.
        if (position == mLotteryBeanList.size()) {
            return TYPE_INFO;
        }

        return TYPE_NORMAL;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_gift)
        TextView mTvGift;
        @BindView(R.id.tv_list)
        TextView mTvList;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    class InfoViewHolder extends RecyclerView.ViewHolder {

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
