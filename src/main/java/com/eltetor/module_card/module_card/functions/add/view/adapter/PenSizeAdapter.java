/*
 * Shows the pen widths from Constant.sPenSizeList as dots in cells five to a screen width, and
 * tracks one selected width. Each dot's width and height are set to the list value, and a circle
 * marks the selected cell. A tap stores the holder's current adapter position and its size,
 * redraws all rows and posts a pen size event; setSelectedPenSize syncs the choice in from the
 * caller without an event. Index 0 starts selected, since the position field defaults to 0 and the
 * size is read from entry 0.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.EventManager;

public class PenSizeAdapter extends RecyclerView.Adapter<PenSizeAdapter.PenSizeViewHolder> {

    private int mSelectedPosition;
    private int mSelectedPenSize;
    private Context mContext;

    public PenSizeAdapter(Context context) {
        this.mContext = context;
        this.mSelectedPenSize = Constant.sPenSizeList.get(0);
    }

    @NonNull
    @Override
    public PenSizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pen_size, parent, false);
        return new PenSizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PenSizeViewHolder holder, final int position) {
        ViewGroup.LayoutParams params = holder.flPenSize.getLayoutParams();
        // Same split as the color list: (screen width - 40 dp - 10 dp) / 5, rounded down.
        int width = (ScreenUtil.getScreenWidth(mContext)
                - ScreenUtil.dip2px(mContext, 40)
                - ScreenUtil.dip2px(mContext, 10))
                / 5;
        ((RecyclerView.LayoutParams) params).width = width;
        holder.flPenSize.setLayoutParams(params);

        if (mSelectedPosition == position) {
            holder.ivPenCircle.setVisibility(View.VISIBLE);
        } else {
            holder.ivPenCircle.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams ivParam = holder.ivPenSize.getLayoutParams();
        // The list value is used directly as pixels for both sides of the dot.
        int size = Constant.sPenSizeList.get(position);
        ((FrameLayout.LayoutParams) ivParam).width = size;
        ((FrameLayout.LayoutParams) ivParam).height = size;
        holder.ivPenSize.setLayoutParams(ivParam);
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The position is read from the holder at click time rather than from the
                // bind-time parameter.
                mSelectedPosition = holder.getAdapterPosition();
                mSelectedPenSize = Constant.sPenSizeList.get(holder.getAdapterPosition());
                notifyDataSetChanged();
                EventManager.postDrawPenSizeEvent(mSelectedPenSize);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Constant.sPenSizeList.size();
    }

    public int getSelectedPenSize() {
        return mSelectedPenSize;
    }

    public void setSelectedPenSize(int selectedPenSize) {
        mSelectedPenSize = selectedPenSize;
        // Without a break the last matching entry wins; an unmatched size leaves the circle on the
        // old cell.
        for (int i = 0; i < Constant.sPenSizeList.size(); i ++) {
            if (selectedPenSize == Constant.sPenSizeList.get(i)) {
                mSelectedPosition = i;
                notifyDataSetChanged();
            }
        }
    }

    class PenSizeViewHolder extends RecyclerView.ViewHolder {

        FrameLayout flPenSize;
        ImageView ivPenCircle;
        ImageView ivPenSize;

        public PenSizeViewHolder(View itemView) {
            super(itemView);
            flPenSize = itemView.findViewById(R.id.fl_pen_size);
            ivPenCircle = (ImageView) itemView.findViewById(R.id.iv_circle);
            ivPenSize = (ImageView) itemView.findViewById(R.id.iv_pen_size);
        }
    }
}
