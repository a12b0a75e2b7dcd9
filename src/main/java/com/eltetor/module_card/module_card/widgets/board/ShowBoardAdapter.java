/*
 * Adapter that binds each Board's name into a single text item, with one view type and no click
 * handling. It reads the list its owner passes in by reference, so the owner must notify it after
 * changing that list.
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
import com.eltetor.module_card.R;

import java.util.List;

public class ShowBoardAdapter extends RecyclerView.Adapter<ShowBoardAdapter.ViewHolder> {

    private Context mContext;
    private List<Board> mBoardList;

    public ShowBoardAdapter(Context context, List<Board> boardList) {
        mContext = context;
        mBoardList = boardList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_list_board, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // i lies in 0..size-1 because getItemCount reports the list size.
        final Board board = mBoardList.get(i);
        viewHolder.mTvText.setText(board.getName());
    }

    @Override
    public int getItemCount() {
        // Zero when the list is empty, so nothing is drawn.
        return mBoardList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind.
            mTvText = itemView.findViewById(R.id.tv_text);
        }
    }
}
