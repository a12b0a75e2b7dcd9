/*
 * Adapter for a horizontal list of Board labels: each item shows a board's name and its selected
 * flag, and a tap opens BoardActivity with a copy of the whole list. It keeps the caller's list by
 * reference, so the owner's changes show after a notify call, and getSelectedList hands back that
 * same list.
 */
package com.eltetor.module_card.module_card.widgets.board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.BoardActivity;

import java.util.ArrayList;
import java.util.List;

public class AddBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LABEL = 0;
    private static final int TYPE_ADD = 1;

    private Context mContext;
    private List<Board> mDataList;
    private OnAddClickListener mOnAddClickListener;

    public AddBoardAdapter(Context context, List<Board> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only for layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_board, parent, false);
        return new AddBoardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddBoardViewHolder) {
            AddBoardViewHolder viewHolder = (AddBoardViewHolder) holder;
            // position lies in 0..size-1 because getItemCount reports the list size.
            final Board board = mDataList.get(position);
            viewHolder.tvLabelText.setText(board.getName());
            // Mirrors the board's selected flag into the view's selected state.
            viewHolder.tvLabelText.setSelected(board.isSelected());
            // A fresh listener is set on every bind, replacing the one a recycled holder carried
            // from its previous position.
            viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // A new ArrayList with all boards, selected or not; the Board objects
                    // themselves are shared, not duplicated.
                    ArrayList<Board> selectedList = new ArrayList<>(mDataList);
                    BoardActivity.actionStart(mContext, selectedList);
                }
            });
        } else {
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (mOnAddClickListener != null) {
                        mOnAddClickListener.add(view);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // An empty list shows no items.
        return mDataList.size();
    }

    /**
     * Replaces any previous listener; null disables the callback.
     */
    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
    }

    /**
     * Returns the live backing list with every board, so changes made through it alter what the
     * adapter shows.
     */
    public List<Board> getSelectedList() {
        return mDataList;
    }

    class AddBoardViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabelText;

        public AddBoardViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree again.
            tvLabelText = itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnAddClickListener {
        void add(View view);
    }
}
