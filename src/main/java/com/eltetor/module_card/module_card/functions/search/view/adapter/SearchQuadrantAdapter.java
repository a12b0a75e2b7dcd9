/*
 * Shows the entries of the shared Constant.sQuadrantList as square tiles, four across the usable
 * screen width. Each tile's background shape is picked from the entry's level, and tile clicks go
 * to an optional listener. The list is taken once at construction, and the item count always
 * follows its current size. Each bind resizes the tile, sets its text from the entry and sets a
 * fresh click listener.
 */
package com.eltetor.module_card.module_card.functions.search.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.common.Constant;

import java.util.List;

public class SearchQuadrantAdapter extends RecyclerView.Adapter<SearchQuadrantAdapter.SearchQuadrantViewHolder> {

    private Context mContext;
    private List<QuadrantBean> mQuadrantBeanList;
    private OnQuadrantClickListener mOnQuadrantClickListener;

    public SearchQuadrantAdapter(Context context) {
        this.mContext = context;
        // The field points at the same list object as Constant.sQuadrantList, so any change to
        // that list shows here once the adapter is notified.
        mQuadrantBeanList = Constant.sQuadrantList;
    }

    @NonNull
    @Override
    public SearchQuadrantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_quadrant, parent, false);
        return new SearchQuadrantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchQuadrantViewHolder holder, final int position) {

        // 设置每个 item 的宽高
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The width is the screen width minus 56 dip, split into four, and the height copies the
        // width. For example, a 1080px screen where dip2px gives 168 yields (1080-168)/4 = 228px a
        // side, with integer division dropping any remainder.
        int screenWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 56);
        params.width = screenWidth / 4;
        params.height = params.width;
        holder.itemView.setLayoutParams(params);

        holder.tvName.setText(mQuadrantBeanList.get(position).getNameId());

        // Levels 1 to 4 each map to their own shape. Any other level keeps the rounded white
        // default.
        int bgRes = R.drawable.shape_bg_8_radius_white;
        if (mQuadrantBeanList.get(position).getLevel() == 1) {
            bgRes = R.drawable.shape_search_quadrant_1;
        } else if (mQuadrantBeanList.get(position).getLevel() == 2) {
            bgRes = R.drawable.shape_search_quadrant_2;
        } else if (mQuadrantBeanList.get(position).getLevel() == 3) {
            bgRes = R.drawable.shape_search_quadrant_3;
        } else if (mQuadrantBeanList.get(position).getLevel() == 4) {
            bgRes = R.drawable.shape_search_quadrant_4;
        }
        holder.itemView.setBackgroundResource(bgRes);

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnQuadrantClickListener != null) {
                    // The position is captured at bind time, but the bean is looked up again when
                    // the click happens. A list changed without a rebind can therefore report a
                    // different entry, or go out of range.
                    mOnQuadrantClickListener.onClick(v, position, mQuadrantBeanList.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mQuadrantBeanList.size();
    }

    /**
     * This replaces any earlier listener; null stops click forwarding. The listener is read at
     * click time, so it can be set after binding.
     */
    public void setOnQuadrantClickListener(OnQuadrantClickListener mOnQuadrantClickListener) {
        this.mOnQuadrantClickListener = mOnQuadrantClickListener;
    }

    public interface OnQuadrantClickListener {
        void onClick(View view, int position, QuadrantBean quadrantBean);
    }

    class SearchQuadrantViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public SearchQuadrantViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up with a plain findViewById, so item_search_quadrant must
            // contain a view with id tv_name.
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
