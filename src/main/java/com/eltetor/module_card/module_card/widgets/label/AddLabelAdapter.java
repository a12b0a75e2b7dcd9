/*
 * Lists labels as tappable text chips whose selected state mirrors each Label's isSelected flag.
 * The list is held by reference, so the owner can change it and then call notifyDataSetChanged.
 * Tapping a chip opens LabelActivity with a copy of the list, and holders of any other type route
 * taps to OnAddClickListener.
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
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.LabelActivity;

import java.util.ArrayList;
import java.util.List;

public class AddLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int                  TYPE_LABEL = 0;
    private static final int                  TYPE_ADD   = 1;
    private Context                         mContext;
    private List<Label> mLabelDataList;
    private OnAddClickListener mOnAddClickListener;
    
    public AddLabelAdapter(Context context, List<Label> labels) {
        mContext = context;
        mLabelDataList = labels;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_add_label, parent, false);
        return new AddLabelViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddLabelViewHolder) {
            final AddLabelViewHolder h = (AddLabelViewHolder) holder;
            Label label = mLabelDataList.get(position);
            h.tvLabelText.setText(label.getTagname());
            // setSelected lets state-based styling of the text view reflect the label's isSelected
            // flag. It is reset on every bind, so recycled rows do not keep an old state.
            h.tvLabelText.setSelected(label.isSelected());
            h.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // A new ArrayList gives LabelActivity its own list object, but the Label
                    // objects inside it are the same instances.
                    LabelActivity.actionStart(mContext, new ArrayList<>(mLabelDataList));
                }
            });
        } else {
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Taps are ignored until an add listener is registered.
                    if (mOnAddClickListener != null) {
                        mOnAddClickListener.add(view);
                    }
                }
            });
        }
    }
    
    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no chips.
        return mLabelDataList.size();
    }
    
    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
    }
    
    public List<Label> getSelectedLabelList() {
        // Returns the backing list itself, holding every label whether or not isSelected is true.
        // Changes made through it appear in the adapter after a notify.
        return mLabelDataList;
    }
    
    class AddLabelViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabelText;
        
        public AddLabelViewHolder(@NonNull View view) {
            super(view);
            tvLabelText = view.findViewById(R.id.tv_text);
        }
    }
    
    public interface OnAddClickListener {
        void add(View view);
    }
}
