/*
 * Shows the pen colors in Constant.sPenColorList as equal-width circles, five per screen width,
 * and keeps one selected index. A tap records the color and redraws every item, so only the
 * selected circle has a 2dp gray_18 border. The tap then posts the color through EventManager.
 * setSelectedColor restores a choice by value, and getSelectedColor reads it back.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.widgets.CircleImageView;

public class PenColorAdapter extends RecyclerView.Adapter<PenColorAdapter.PenColorViewHolder> {

    private Context mContext;
    private int mSelectedPosition = 0;
    /**
     * The initializer reads index 0, so Constant.sPenColorList must not be empty when the adapter
     * is created.
     */
    private int mSelectedColor = Constant.sPenColorList.get(0);

    public PenColorAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public PenColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pen_color, viewGroup, false);
        return new PenColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PenColorViewHolder holder, final int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mFlPenColor.getLayoutParams();
        // Splits the screen width, minus 40dp and 10dp of spacing, into five cells. For example, a
        // 1080 px screen whose 40dp and 10dp come to 120 and 30 px gives (1080-120-30)/5 = 186 px
        // per item.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 40F) - ScreenUtil.dip2px(mContext, 10F)) / 5;
        holder.mFlPenColor.setLayoutParams(layoutParams);

        final int color = Constant.sPenColorList.get(position);
        holder.mColorCiv.setImageDrawable(new ColorDrawable(color));

        if (mSelectedPosition == position) {
            holder.mColorCiv.setBorderColor(mContext.getResources().getColor(com.eltetor.component_base.R.color.gray_18));
            holder.mColorCiv.setBorderWidth(ScreenUtil.dip2px(mContext, 2F));
        } else {
            // Unselected items reset the border colour and width to 0, so recycled holders lose
            // any border left from a previous selection.
            holder.mColorCiv.setBorderColor(0);
            holder.mColorCiv.setBorderWidth(0);
        }

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mSelectedPosition = position;
                mSelectedColor = color;
                // A full refresh is used so the previously selected item loses its border as well
                // as the new one gaining it.
                notifyDataSetChanged();

                EventManager.postDrawPenColorEvent(mSelectedColor);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Constant.sPenColorList.size();
    }

    class PenColorViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mColorCiv;
        FrameLayout mFlPenColor;

        public PenColorViewHolder(View itemView) {
            super(itemView);
            mColorCiv = itemView.findViewById(R.id.civ_color);
            mFlPenColor = itemView.findViewById(R.id.fl_pen_color);
        }
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    /**
     * Matches by color value. When the value appears more than once, the last matching index wins.
     * With no match, the color is stored but the highlighted index stays where it was.
     */
    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;

        for (int i = 0; i < Constant.sPenColorList.size(); i++) {
            if (selectedColor == Constant.sPenColorList.get(i)) {
                mSelectedPosition = i;
                notifyDataSetChanged();
            }
        }
    }

}
