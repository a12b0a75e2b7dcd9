/*
 * Shows the fixed palette from Constant.sPenColorList as round swatches, five to a screen width,
 * and tracks one selected color. The selected index and color are kept together: a tap sets both,
 * redraws every row so only the new index gets a border, and posts a pen color event.
 * setSelectedColor lets the caller sync the choice back in without posting an event. The first
 * palette entry is selected at the start.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.widgets.CircleImageView;

public class PenColorAdapter extends RecyclerView.Adapter<PenColorAdapter.PenColorViewHolder> {

    private int mSelectedPosition;
    private int mSelectedColor;
    private Context mContext;

    public PenColorAdapter (Context context) {
        this.mContext = context;
        this.mSelectedPosition = 0;
        // The palette must hold at least one color, or this lookup throws.
        this.mSelectedColor = Constant.sPenColorList.get(mSelectedPosition);
    }

    @NonNull
    @Override
    public PenColorAdapter.PenColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pen_color,
                parent, false);
        return new PenColorAdapter.PenColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PenColorAdapter.PenColorViewHolder holder,
                                 final int position) {
        //进行item的宽度适配
        ViewGroup.LayoutParams params = holder.mFlPenColor.getLayoutParams();
        // Width is the screen width less 40 dp and 10 dp, split five ways with integer division:
        // on a 1080 px screen at 3 px per dp, (1080 - 120 - 30) / 5 = 186 px.
        int width = (ScreenUtil.getScreenWidth(mContext)
                - ScreenUtil.dip2px(mContext, 40)
                - ScreenUtil.dip2px(mContext, 10))
                / 5;
        ((RecyclerView.LayoutParams) params).width = width;
        // The cast above requires the frame to be the row's root view, since only direct children
        // of RecyclerView carry RecyclerView.LayoutParams.
        holder.mFlPenColor.setLayoutParams(params);

        final int color = Constant.sPenColorList.get(position);
        //设置颜色
        holder.mColorCiv.setImageDrawable(new ColorDrawable(color));

        if (mSelectedPosition == position) {
            holder.mColorCiv.setBorderColor(mContext.getResources()
                    .getColor(com.eltetor.component_base.R.color.gray_18));
            holder.mColorCiv.setBorderWidth(ScreenUtil.dip2px(mContext, 2));
        } else {
            holder.mColorCiv.setBorderColor(0);
            holder.mColorCiv.setBorderWidth(0);
        }
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mSelectedPosition = position;
                mSelectedColor = color;
                // A full refresh clears the old border and draws the new one.
                notifyDataSetChanged();
                //发送改变笔色的事件通知
                EventManager.postDrawPenColorEvent(mSelectedColor);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Constant.sPenColorList.size();
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        // There is no break, so a color listed more than once selects its last match; if none
        // matches, the stored color changes but the bordered index stays as it was.
        for (int i = 0; i < Constant.sPenColorList.size(); i ++) {
            if (selectedColor == Constant.sPenColorList.get(i)) {
                mSelectedPosition = i;
                notifyDataSetChanged();
            }
        }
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
}
