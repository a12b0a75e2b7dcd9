/*
 * Lists the entries of the shared Constants.sAddTypeList as tappable rows of name and icon. A tap
 * on a row goes to the single OnItemClickListener set through setOnItemClickListener, which
 * receives the tapped view and its TypeBean. The adapter reads that static list directly, so its
 * item count and contents follow whatever the list holds when rows are bound.
 */
package com.eltetor.module_user.module_user.functions.system.adapter;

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

import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.common.Constants;
import com.eltetor.module_user.R;

import java.util.List;

public class LongClickAddAdapter extends RecyclerView.Adapter<LongClickAddAdapter.LongClickViewHolder> {

    private Context mContext;
    private List<TypeBean> mAddTypeBeanList;
    private OnItemClickListener mOnItemClickListener;

    public LongClickAddAdapter(Context context) {
        mContext = context;
        // The static list is referenced, not copied, so edits made to it elsewhere appear here on
        // the next bind.
        mAddTypeBeanList = Constants.sAddTypeList;
    }

    @NonNull
    @Override
    public LongClickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_long_click_add,
                parent, false);
        return new LongClickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LongClickViewHolder holder, int position) {
        // bean is final so the click listener captures the item bound at this position.
        final TypeBean bean = mAddTypeBeanList.get(position);
        holder.mTvName.setText(bean.getStrId());
        holder.mIvImage.setImageResource(bean.getResId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing. The field is read at click time, so a
                // listener set after binding still receives taps on rows already shown.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddTypeBeanList.size();
    }

    class LongClickViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_image)
        ImageView mIvImage;

        public LongClickViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing null turns tap handling off for every row.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onClick(View v, TypeBean bean);
    }
}
