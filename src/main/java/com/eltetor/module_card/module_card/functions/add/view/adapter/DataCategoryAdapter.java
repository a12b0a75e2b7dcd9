/*
 * Shows a list of data categories as rows, each with a name and an action icon, and forwards
 * clicks to one optional listener. RecyclerView creates rows through onCreateViewHolder, fills
 * them in onBindViewHolder and sizes the list from getItemCount. All three read the list given to
 * the constructor, which is kept by reference, so later changes the caller makes to it show only
 * after the caller notifies the adapter. A click on the row and a click on the icon go to
 * different listener methods.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;

import java.util.List;

public class DataCategoryAdapter extends RecyclerView.Adapter<DataCategoryAdapter.ViewHolder> {

    private List<DataCategory> mDataCategoryList;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * The list must not be null, since getItemCount and binding read it without a check.
     */
    public DataCategoryAdapter(Context context, List<DataCategory> dataCategoryList) {
        this.mContext = context;
        this.mDataCategoryList = dataCategoryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_data_category, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * The category and position are captured when the row is bound and handed unchanged to the
     * listener when the row or its icon is clicked.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final DataCategory category = mDataCategoryList.get(position);
        holder.mTvName.setText(category.getName());
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // With no listener set, clicks do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, category, position);
                }
            }
        });
        holder.mIvAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onActionClick(view, category, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataCategoryList.size();
    }

    /**
     * May be called before or after rows are bound, because the click handlers read this field
     * only when a click happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, DataCategory category, int pos);
        void onActionClick(View view, DataCategory category, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_action)
        ImageView mIvAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
