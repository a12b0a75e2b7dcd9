/*
 * Shows the shared mood list from Constant.sMoodList as cells a fifth of the given width wide,
 * with one mood highlighted at a time. A tap stores the new selected position, rebinds every row
 * so the old highlight fades, and then tells the OnItemClickListener. getSelectedMood reads that
 * same position for callers that ask later.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.MoodBean;
import com.eltetor.module_card.module_card.common.Constant;

import java.util.List;

public class AddMoodAdapter extends RecyclerView.Adapter<AddMoodAdapter.MoodViewHolder> {

    private Context mContext;
    private List<MoodBean> mMoodBeanList;
    /**
     * Starts at 0, so the first mood counts as chosen until the user taps another.
     */
    private int mSelectedPosition = 0;
    private int mRecyclerViewWidth;

    private OnItemClickListener mOnItemClickListener;

    public AddMoodAdapter(Context context, int recyclerViewWidth) {
        mContext = context;
        mMoodBeanList = Constant.sMoodList;
        mRecyclerViewWidth = recyclerViewWidth;
    }

    @NonNull
    @Override
    public MoodViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_mood, viewGroup, false);
        return new MoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MoodViewHolder viewHolder, final int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Each cell takes a fifth of the width passed in; for example, 1000 px gives 200 px cells.
        layoutParams.width = mRecyclerViewWidth / 5;
        viewHolder.itemView.setLayoutParams(layoutParams);

        final MoodBean moodBean = mMoodBeanList.get(position);
        ImageLoader.loadImage(moodBean.getStaticResId(), viewHolder.mIvMood);
        viewHolder.mTvName.setText(moodBean.getName());

        // The selected mood shows at full opacity with the main text color; all others drop to 40%
        // opacity with the aid color.
        if (mSelectedPosition == position) {
            ((MoodViewHolder) viewHolder).mIvMood.setAlpha(1.0f);
            ((MoodViewHolder) viewHolder).mTvName.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
        } else {
            ((MoodViewHolder) viewHolder).mIvMood.setAlpha(0.4f);
            ((MoodViewHolder) viewHolder).mTvName.setTextColor(mContext.getResources().getColor(R.color.aid_text_color));
        }

        viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mSelectedPosition = position;
                // A full refresh is used because both the old and the new selected cells must be
                // redrawn.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, moodBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMoodBeanList.size();
    }

    public MoodBean getSelectedMood() {
        // Throws IndexOutOfBoundsException if the mood list is empty, since position 0 is then out
        // of range.
        return mMoodBeanList.get(mSelectedPosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, MoodBean bean, int position);
    }

    class MoodViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvMood;
        TextView mTvName;

        public MoodViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvMood = itemView.findViewById(R.id.iv_mood);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
