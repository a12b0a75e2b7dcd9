/*
 * Shows the quadrant levels from the shared Constant.sQuadrantList as rows of a tinted icon and a
 * name, and passes a tap to one optional listener together with the level and its position. The
 * adapter keeps a reference to that static list, not a copy, so getItemCount and binding follow
 * whatever it holds.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.common.Constant;

import java.util.List;

public class QuadrantLevelAdapter extends RecyclerView.Adapter<QuadrantLevelAdapter.QuadrantViewHolder> {

    private List<QuadrantBean> mQuadrantBeanList;
    private Context mContext;
    private OnQuadrantLevelClickListener mOnQuadrantLevelClickListener;

    public QuadrantLevelAdapter(Context context) {
        this.mContext = context;
        this.mQuadrantBeanList = Constant.sQuadrantList;
    }

    @NonNull
    @Override
    public QuadrantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_quadrant_level, parent, false);
        return new QuadrantViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull QuadrantViewHolder holder, final int position) {
        // getColor() yields a color resource id, which ContextCompat turns into a color value; a
        // single-state ColorStateList applies that color as the tint in every view state.
        holder.mImageView.setImageTintList(ColorStateList.valueOf(
                ContextCompat.getColor(mContext, mQuadrantBeanList.get(position).getColor())));
        holder.mTextView.setText(mQuadrantBeanList.get(position).getNameId());
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // No listener means the tap is ignored; the bean is looked up again at click time
                // using the position captured when the row was bound.
                if (mOnQuadrantLevelClickListener != null) {
                    mOnQuadrantLevelClickListener.onClick(view, mQuadrantBeanList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuadrantBeanList.size();
    }

    /**
     * Can be set after rows are bound, since the handler reads this field only when a tap happens.
     */
    public void setOnQuadrantLevelClickListener(
            OnQuadrantLevelClickListener onQuadrantLevelClickListener) {
        this.mOnQuadrantLevelClickListener = onQuadrantLevelClickListener;
    }

    public interface OnQuadrantLevelClickListener {
        void onClick(View view, QuadrantBean quadrantBean, int pos);
    }

    class QuadrantViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView mTextView;

        public QuadrantViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_level);
            mTextView = (TextView) itemView.findViewById(R.id.tv_level);
        }
    }
}
