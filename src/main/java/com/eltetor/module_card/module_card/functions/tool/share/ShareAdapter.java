/*
 * Lists ShareBean items in a RecyclerView, each shown as an icon and a label inflated from
 * item_share. Item clicks pass through NoDoubleClickListener and go to an optional
 * OnShareClickListener, along with the bean and its adapter position. The list passed to the
 * constructor is stored as is, so later changes to it appear only once the caller notifies the
 * adapter.
 */
package com.eltetor.module_card.module_card.functions.tool.share;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private Context mContext;
    private List<ShareBean> mShareBeanList;

    public ShareAdapter(Context context, List<ShareBean> shareBeanList) {
        mContext = context;
        mShareBeanList = shareBeanList;
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
        ShareBean shareBean = mShareBeanList.get(position);
        holder.ivImage.setImageResource(shareBean.getResId());
        holder.tvName.setText(shareBean.getStrId());
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // position. It captures the bean and position as they were at bind time.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener field is read when the click happens, so one set after binding
                // still gets clicks.
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShare(v, shareBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShareBeanList.size();
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvName;

        public ShareViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_share);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Stays null until setOnShareClickListener is called. Until then, clicks are consumed and
     * ignored.
     */
    private OnShareClickListener mOnShareClickListener;

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void onShare(View v, ShareBean shareBean, int position);
    }
}
