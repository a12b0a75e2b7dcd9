/*
 * Shows the categories in Constant.categoryBeanList as square tiles with an icon and a label, four
 * across the usable screen width. Tile clicks report the view, position and category to the
 * listener given to setListener. Each bind sizes the tile, sets the icon and text from the bean's
 * resource ids and sets a new click listener.
 */
package com.eltetor.module_card.module_card.functions.search.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.common.Constant;

import java.util.ArrayList;
import java.util.List;

public class SearchTypeAdapter extends RecyclerView.Adapter<SearchTypeAdapter.SearchTypeViewHolder> {

    private OnCategoryClickListener mOnCategoryClickListener;

    private Context context;
    /**
     * The constructor replaces this empty list with the shared Constant list, so the adapter shows
     * that list object directly.
     */
    private List<CategoryBean> categoryBeanList = new ArrayList<>();

    public SearchTypeAdapter(Context context) {
        this.context = context;
        categoryBeanList = Constant.categoryBeanList;
    }

    @NonNull
    @Override
    public SearchTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_type, parent, false);
        return new SearchTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTypeViewHolder holder, final int position) {

        // 设置每个 item 的宽高
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Sizing works as in the other grid: the screen width minus 56 dip, divided by four, with
        // the height equal to the width so tiles stay square.
        int screenWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 56);
        params.width = screenWidth / 4;
        params.height = params.width;
        holder.itemView.setLayoutParams(params);

        // The bean is captured here as a final local, so a click reports the entry as it was at
        // bind time rather than reading the list again.
        final CategoryBean categoryBean = categoryBeanList.get(position);
        holder.ivImage.setImageResource(categoryBean.getResId());
        holder.tvName.setText(categoryBean.getStrId());

        // This alias refers to the adapter itself. The listener field is read through it at click
        // time, so a listener set later still takes effect.
        final SearchTypeAdapter adapter = this;
        // A plain OnClickListener is used, so every tap reaches the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.mOnCategoryClickListener != null) {
                    adapter.mOnCategoryClickListener.onClick(v, position, categoryBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryBeanList.size();
    }

    /**
     * This replaces any earlier listener; passing null turns off click reporting.
     */
    public void setListener(OnCategoryClickListener mOnCategoryClickListener) {
        this.mOnCategoryClickListener = mOnCategoryClickListener;
    }

    public interface OnCategoryClickListener {
        void onClick(View view, int position, CategoryBean categoryBean);
    }

    class SearchTypeViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvName;

        public SearchTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up by id, so item_search_type must define iv_icon and tv_name.
            ivImage = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
