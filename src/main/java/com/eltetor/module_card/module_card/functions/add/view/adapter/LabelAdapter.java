/*
 * Lists labels with a check icon and lets the user toggle each one, storing the selection in each
 * Label object rather than in the adapter. Binding draws the icon from the label's current flag, a
 * click flips both the icon and the flag, and getSelectedLabels reads the flags back, so the
 * caller's own Label objects carry the selection out of the list.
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

import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

    private List<Label> mLabelDataList;
    private Context mContext;

    public LabelAdapter(Context context, List<Label> labelDataList) {
        this.mContext = context;
        this.mLabelDataList = labelDataList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_fun_add_label, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Label label = mLabelDataList.get(position);
        holder.mTvName.setText(label.getTagname());
        // Recycled rows are redrawn from the flag, so a row scrolled out and back shows the latest
        // choice.
        if (label.isSelected()) {
            holder.mIvCheck.setImageResource(R.drawable.ic_check_selected);
        } else {
            holder.mIvCheck.setImageResource(R.drawable.ic_check_normal);
        }
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The icon is swapped directly instead of rebinding the row, and the flag is
                // flipped afterwards, so this check reads the old state: an unselected label gets
                // the selected icon, then becomes selected.
                if (label.isSelected()) {
                    holder.mIvCheck.setImageResource(R.drawable.ic_check_normal);
                } else {
                    holder.mIvCheck.setImageResource(R.drawable.ic_check_selected);
                }
                label.setSelected(!label.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLabelDataList.size();
    }

    /**
     * Returns a new list of the selected labels in list order; it is empty when none are selected.
     */
    public List<Label> getSelectedLabels() {
        List<Label> list = new ArrayList<>();
        for (Label label: mLabelDataList) {
            if (label.isSelected()) {
                list.add(label);
            }
        }
        return list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_label_name)
        TextView mTvName;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
