/*
 * Shows the pen sizes in Constant.sPenSizeList in cells five per screen width. Each cell holds a
 * square dot whose side in pixels is the size value, and a ring image marks the selected cell. A
 * tap stores the size, refreshes all cells and posts the size through EventManager.
 * setSelectedPenSize restores a choice by value, and getSelectedPenSize reads it back.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.EventManager;

public class PenSizeAdapter extends RecyclerView.Adapter<PenSizeAdapter.PenSizeViewHolder> {

    private Context mContext;
    /**
     * Defaults to 0, matching mSelectedPenSize starting at the first list entry. An empty size
     * list throws at construction.
     */
    private int mSelectedPosition;
    private int mSelectedPenSize = Constant.sPenSizeList.get(0);

    public PenSizeAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public PenSizeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pen_size, viewGroup, false);
        return new PenSizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PenSizeViewHolder holder, final int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.flPenSize.getLayoutParams();
        // Same five-way split as the color picker: screen width minus 40dp and 10dp, divided by 5.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 40F) - ScreenUtil.dip2px(mContext, 10F)) / 5;
        holder.flPenSize.setLayoutParams(layoutParams);

        // Visibility is set in both branches so that a recycled holder does not keep a stale ring.
        if (mSelectedPosition == position) {
            holder.ivPenCircle.setVisibility(View.VISIBLE);
        } else {
            holder.ivPenCircle.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams ivLayoutParams = (FrameLayout.LayoutParams) holder.ivPenSize.getLayoutParams();
        // The size value is used directly as pixel width and height. For example, a size of 12
        // draws a 12x12 px dot.
        ivLayoutParams.width = Constant.sPenSizeList.get(position);
        ivLayoutParams.height = ivLayoutParams.width;
        holder.ivPenSize.setLayoutParams(ivLayoutParams);

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Reads the holder's current adapter position at click time instead of the
                // position captured at bind.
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

    class PenSizeViewHolder extends RecyclerView.ViewHolder {

        FrameLayout flPenSize;
        ImageView ivPenCircle;
        ImageView ivPenSize;

        public PenSizeViewHolder(View itemView) {
            super(itemView);
            flPenSize = itemView.findViewById(R.id.fl_pen_size);
            ivPenCircle = itemView.findViewById(R.id.iv_circle);
            ivPenSize = itemView.findViewById(R.id.iv_pen_size);
        }
    }

    public int getSelectedPenSize() {
        return mSelectedPenSize;
    }

    /**
     * Matches by size value. When the value appears more than once, the last matching index wins.
     * With no match, the size is stored but the ring stays on the old cell.
     */
    public void setSelectedPenSize(int selectedPenSize) {
        mSelectedPenSize = selectedPenSize;

        for (int i = 0; i < Constant.sPenSizeList.size(); i++) {
            if (selectedPenSize == Constant.sPenSizeList.get(i)) {
                mSelectedPosition = i;
                notifyDataSetChanged();
            }
        }
    }

}
