/*
 * Lists boards with a check mark each and lets the user toggle any number of them. The selection
 * is stored on each Board object through setSelected. getSelectedBoards therefore reads it back by
 * scanning the list rather than keeping its own set.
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

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import java.util.ArrayList;
import java.util.List;

public class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.BoardViewHolder> {

    private Context mContext;
    private List<Board> mBoardList;

    public BoardAdapter(Context context, List<Board> boardList) {
        mContext = context;
        mBoardList = boardList;
    }

    @NonNull
    @Override
    public BoardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fun_add_board, viewGroup, false);
        return new BoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BoardViewHolder holder, int position) {
        final Board board = mBoardList.get(position);
        holder.mTvName.setText(board.getName());
        // Binding draws the mark from the stored flag, so recycled rows show the right state.
        holder.mIvCheck.setImageResource(board.isSelected() ? R.drawable.ic_check_selected : R.drawable.ic_check_normal);

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The image is flipped based on the old flag before the flag is toggled, so the
                // mark and the flag agree without rebinding the row.
                holder.mIvCheck.setImageResource(board.isSelected() ? R.drawable.ic_check_normal : R.drawable.ic_check_selected);
                board.setSelected(!board.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBoardList.size();
    }

    /**
     * Returns a new list in display order; it is empty when nothing is checked.
     */
    public List<Board> getSelectedBoards() {
        List<Board> boards = new ArrayList<>();
        for (Board board : mBoardList) {
            if (board.isSelected()) {
                boards.add(board);
            }
        }
        return boards;
    }

    class BoardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_label_name)
        TextView mTvName;
        @BindView(R2.id.iv_check)
        ImageView mIvCheck;

        public BoardViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mTvName and mIvCheck from the item view through ButterKnife.
            ButterKnife.bind(this, itemView);
        }
    }
}
