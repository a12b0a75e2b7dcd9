/*
 * Works as a read-only adapter that shows each Label's tag name in an item_main_list_label row. It
 * keeps the caller's list by reference, so the owner changes that list in place and then notifies.
 * No click handling or selection state is bound.
 */
package com.eltetor.module_card.module_card.widgets.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Label;
import com.eltetor.module_card.R;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {
    private Context                         mContext;
    private List<Label> mLabelDataList;
    
    public LabelAdapter(Context context, List<Label> labels) {
        mContext = context;
        mLabelDataList = labels;
    }
    
    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_main_list_label, parent, false);
        return new LabelViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        // Only the name is bound: a list of 3 labels gives 3 rows in list order.
        Label label = mLabelDataList.get(position);
        holder.mTvText.setText(label.getTagname());
    }
    
    @Override
    public int getItemCount() {
        return mLabelDataList.size();
    }
    
    class LabelViewHolder extends RecyclerView.ViewHolder {
        TextView mTvText;
        
        public LabelViewHolder(@NonNull View view) {
            super(view);
            mTvText = view.findViewById(R.id.tv_text);
        }
    }
}
