/*
 * Shows each entry of Constant.sColorList as a circular swatch in a RecyclerView row and tracks
 * one selected index. Binding draws the selected row with a 2dp gray border and a check mark. A
 * click moves the selection and reports the entry and index to OnColorSelectListener, and
 * setSelectedColorPosition moves it by value. The index starts at 0, so the first entry is
 * selected until something changes it.
 */
package com.eltetor.module_card.module_card.widgets.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.CircleImageView;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    private int mSelectedPosition = 0;
    private Context                      mContext;
    private boolean                      mShowCustom = true;
    private OnColorSelectListener        mListener;
    
    public ColorAdapter(Context context) {
        mContext = context;
    }
    
    public ColorAdapter(Context context, boolean showCustom) {
        mContext = context;
        mShowCustom = showCustom;
    }
    
    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_color_picker, parent, false);
        return new ColorViewHolder(v);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, final int position) {
        // Each list entry is passed to setImageResource, so entries are used as drawable resource
        // ids.
        final int color = Constant.sColorList.get(position);
        holder.mColorCiv.setImageResource(color);
        
        if (mSelectedPosition == position) {
            holder.mColorCiv.setBorderColor(mContext.getResources()
                    .getColor(com.eltetor.component_base.R.color.gray_18));
            holder.mColorCiv.setBorderWidth(ScreenUtil.dip2px(mContext, 2f));
            holder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            // Recycled holders may still carry the selected look from another position, so
            // unselected rows reset the border and hide the check explicitly.
            holder.mColorCiv.setBorderColor(0);
            holder.mColorCiv.setBorderWidth(0);
            holder.mIvCheck.setVisibility(View.GONE);
        }
        
        // position and color are captured at bind time. The selection only moves when a listener
        // is registered. notifyDataSetChanged rebinds every row, so the old border and check are
        // cleared, and the new index is already stored when the listener runs.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mSelectedPosition = position;
                    notifyDataSetChanged();
                    mListener.onSelect(view, color, position);
                }
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // Without the custom entry the last list entry is left out: a 10-entry list shows 9
        // swatches, indices 0 to 8.
        return mShowCustom ? Constant.sColorList.size() : Constant.sColorList.size() - 1;
    }
    
    public int getSelectedPosition() {
        return mSelectedPosition;
    }
    
    public int getSelectedColorPosition() {
        // Returns the list entry at the selected index, not the index itself.
        return Constant.sColorList.get(mSelectedPosition);
    }
    
    public void setSelectedColorPosition(int RGBColor) {
        // Scans the whole list. When several entries equal the value, the last match becomes
        // selected; when none does, the selection stays unchanged and nothing is redrawn.
        for (int i = 0; i < Constant.sColorList.size(); i++) {
            if (RGBColor == Constant.sColorList.get(i)) {
                mSelectedPosition = i;
                notifyDataSetChanged();
            }
        }
    }
    
    public void setOnColorSelectListener(OnColorSelectListener listener) {
        mListener = listener;
    }
    
    class ColorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_color)
        CircleImageView mColorCiv;
        @BindView(R.id.iv_check)
        ImageView       mIvCheck;
        
        public ColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    public interface OnColorSelectListener {
        void onSelect(View view, int backgroundId, int position);
    }
}
