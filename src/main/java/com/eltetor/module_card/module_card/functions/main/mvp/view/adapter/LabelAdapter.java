/*
 * Shows a list of Label items, each as an item_label row showing the label name. Two kinds of tap
 * go to one listener: a tap on the row and a tap on its edit icon. Every row uses the same layout
 * and holder class.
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

import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADD = 0;
    private static final int TYPE_LABEL = 1;

    private Context mContext;
    private List<Label> mLabelDataList;

    public LabelAdapter(Context context, List<Label> labelList) {
        mContext = context;
        mLabelDataList = labelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new pair of click handlers is attached on each bind. Each handler captures the
        // position and Label from that bind, so the callback reports them as they were when the
        // row was last bound. The listener field is read at click time, so setting it after rows
        // are shown still takes effect.
        if (holder instanceof LabelViewHolder) {
            LabelViewHolder viewHolder = (LabelViewHolder) holder;
            Label labelData = mLabelDataList.get(position);
            viewHolder.tvLabelName.setText(labelData.getTagname());

            viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view, position, labelData);
                    }
                }
            });
            viewHolder.ivEdit.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onEdit(view, position, labelData);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mLabelDataList.size();
    }

    /**
     * Finds the name text and edit icon once, when the row view is created, so binding does not
     * search the view tree again.
     */
    class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabelName;
        ImageView ivEdit;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);

            tvLabelName = itemView.findViewById(R.id.tv_label_name);
            ivEdit = itemView.findViewById(R.id.iv_edit);
        }
    }

    private OnClickListener mOnClickListener;

    /**
     * onClick fires for a tap on the row and onEdit for a tap on the edit icon. Both receive the
     * tapped view.
     */
    public interface OnClickListener{
        void onClick(View view, int position, Label labelData);
        void onEdit(View view, int position, Label labelData);
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
