package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of card categories, each an icon over a name (the item layout of the search screen's
 * category grid). A tap hands the category to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself, not a copy: changes to it show after a notify call.
     */
    private List<CategoryBean> mCategoryBeanList;
    private OnCategoryClickListener mOnCategoryClickListener;

    public CategoryAdapter(Context context, List<CategoryBean> categoryBeanList) {
        mContext = context;
        mCategoryBeanList = categoryBeanList == null ? new ArrayList<CategoryBean>() : categoryBeanList;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_type, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final CategoryBean categoryBean = mCategoryBeanList.get(position);
        // Both values are resource ids: a drawable and a string.
        holder.ivIcon.setImageResource(categoryBean.getResId());
        holder.tvName.setText(categoryBean.getStrId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays right after rows move.
                int pos = holder.getAdapterPosition();
                if (mOnCategoryClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnCategoryClickListener.onClick(v, pos, mCategoryBeanList.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryBeanList.size();
    }

    /**
     * No tap is reported until a non-null listener is set.
     */
    public void setListener(OnCategoryClickListener onCategoryClickListener) {
        mOnCategoryClickListener = onCategoryClickListener;
    }

    public interface OnCategoryClickListener {
        void onClick(View view, int position, CategoryBean categoryBean);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvName;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
