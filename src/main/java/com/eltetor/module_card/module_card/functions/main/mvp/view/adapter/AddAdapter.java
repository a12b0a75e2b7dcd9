/*
 * Shows the categories from CategoryManage.loadAddList as tiles, four per screen width, each with
 * an icon and name looked up by card type. A "new" badge marks type 17 until it is tapped once;
 * this is tracked by the "new_type_data" preference, which defaults to true. A tap logs an
 * "add_type" analytics event with the category name, clears that badge when it applies, and passes
 * the type and current position to the listener. The list is loaded once in the constructor and is
 * not reloaded by this class.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.CategoryUtils;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class AddAdapter extends RecyclerView.Adapter<AddAdapter.AddViewHolder> {

    private Context mContext;

    private List<Category> mCategoryList;

    private OnAddClickListener mOnAddClickListener;

    public AddAdapter(Context context) {
        mContext = context;
        mCategoryList = CategoryManage.getInstance().loadAddList();
    }

    @NonNull
    @Override
    public AddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add, parent, false);

        return new AddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AddViewHolder holder, final int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Width is a quarter of the screen width after removing 20dp. For example, if the screen
        // is 1080px and dip2px(20) returns 60, each tile is (1080-60)/4 = 255px.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 20)) / 4;
        holder.itemView.setLayoutParams(layoutParams);

        final Category category = mCategoryList.get(position);
        holder.mIvIcon.setImageResource(CategoryUtils.getCategoryDrawable(category.getCardType()));
        holder.mTvName.setText(CategoryUtils.getCategoryName(category.getCardType()));

        // The badge shows only for type 17 while the preference is still true; every other tile
        // hides it explicitly, so a recycled holder does not keep a stale badge.
        if (category.getCardType() == 17 && PreferencesUtils.getBoolean("new_type_data", true)){
            holder.mIvNew.setVisibility(View.VISIBLE);
        } else {
            holder.mIvNew.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind, replacing the old one, so a recycled holder
        // reports the category it now shows.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", category.getName());
                MobclickAgent.onEvent(mContext, "add_type", map);
                if (category.getCardType() == 17) {
                    // Storing false keeps the badge hidden on later binds; hiding it here updates
                    // the visible tile at once.
                    PreferencesUtils.setBoolean("new_type_data", false);
                    holder.mIvNew.setVisibility(View.GONE);
                }
                if (mOnAddClickListener != null){
                    // getAdapterPosition gives the holder's current position rather than the one
                    // captured at bind time; it can be -1 (NO_POSITION) when the item is gone.
                    mOnAddClickListener.onClick(v, category.getCardType(), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvIcon;
        TextView mTvName;
        ImageView mIvNew;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up directly with findViewById here, without annotation binding.
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvNew = (ImageView) itemView.findViewById(R.id.iv_new);
        }
    }

    public interface OnAddClickListener{
        void onClick(View view, int type, int position);
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
    }
}
