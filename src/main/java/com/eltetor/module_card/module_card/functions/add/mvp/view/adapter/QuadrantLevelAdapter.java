/*
 * Lists the quadrant levels from Constant.sQuadrantList. Each row shows an icon tinted with the
 * level's colour resource, next to the level's name string. A tap passes the level's QuadrantBean
 * and position to an optional OnQuadrantLevelClickListener, and NoDoubleClickListener filters
 * repeated taps.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.common.Constant;

import java.util.List;

public class QuadrantLevelAdapter extends RecyclerView.Adapter<QuadrantLevelAdapter.QuadrantViewHolder> {

    private Context mContext;
    private List<QuadrantBean> mQuadrantBeanList;
    private OnQuadrantLevelClickListener mOnQuadrantLevelClickListener;

    public QuadrantLevelAdapter(Context context) {
        mContext = context;
        // Shares the static list by reference, so item count and binding read it directly.
        mQuadrantBeanList = Constant.sQuadrantList;
    }

    @NonNull
    @Override
    public QuadrantViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int i) {
        // Inflates with mContext rather than the parent's context, so items take the adapter
        // context's theme.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quadrant_level, parent, false);
        return new QuadrantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuadrantViewHolder holder, final int position) {
        // getColor returns a colour resource id. It is resolved through ContextCompat and then
        // wrapped as a single-colour tint for the icon.
        holder.mImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, mQuadrantBeanList.get(position).getColor())));
        holder.mTextView.setText(mQuadrantBeanList.get(position).getNameId());

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mOnQuadrantLevelClickListener != null) {
                    // Passes the bean itself, so the listener gets the level's colour and name ids
                    // without indexing the list again.
                    mOnQuadrantLevelClickListener.onClick(view, mQuadrantBeanList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuadrantBeanList.size();
    }

    class QuadrantViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView mTextView;

        public QuadrantViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.iv_level);
            mTextView = itemView.findViewById(R.id.tv_level);
        }
    }

    public void setOnQuadrantLevelClickListener(OnQuadrantLevelClickListener onQuadrantLevelClickListener) {
        mOnQuadrantLevelClickListener = onQuadrantLevelClickListener;
    }

    public interface OnQuadrantLevelClickListener {
        void onClick(View view, QuadrantBean quadrantBean, int position);
    }

}
