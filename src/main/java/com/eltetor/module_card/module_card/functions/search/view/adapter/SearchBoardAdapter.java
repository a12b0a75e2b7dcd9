/*
 * Lists Board items in a RecyclerView, each row showing a rounded cover image and the board name,
 * and passes row clicks to an optional listener. The adapter keeps a reference to the caller's
 * list rather than a copy, so a change to that list appears after the caller notifies the adapter.
 * Each ViewHolder binds its views once through ButterKnife. onBindViewHolder then fills them for a
 * position and sets a new click listener.
 */
package com.eltetor.module_card.module_card.functions.search.view.adapter;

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
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;

import java.util.List;

public class SearchBoardAdapter extends RecyclerView.Adapter<SearchBoardAdapter.ViewHolder> {

    private Context mContext;
    private List<Board> mBoardList;
    private OnItemClickListener mOnItemClickListener;

    public SearchBoardAdapter(Context mContext, List<Board> boardList) {
        this.mContext = mContext;
        this.mBoardList = boardList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_board, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // The click listener captures board and i, so a click reports the item and position as
        // they were at bind time. These can be stale if items move without a rebind.
        final Board board = mBoardList.get(i);

        // The corner radius is 6 dip, converted to pixels for this device by ScreenUtil.dip2px.
        ImageLoader.loadRoundedCornersImage(board.getCoverUrl(),
                ScreenUtil.dip2px(mContext, 6), holder.mIvImage);

        holder.mTvName.setText(board.getName());

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener is read when the click happens, so setOnItemClickListener still
                // works after rows are bound.
                if (mOnItemClickListener != null ) {
                    mOnItemClickListener.onClick(v, board, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read on every call, so the list given to the constructor must not be null.
        return mBoardList .size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView mIvImage;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills mIvImage and mTvName from the item view through
            // SearchBoardAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, Board board, int position);
    }

    /**
     * This replaces any earlier listener; passing null stops click forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener mOnCategoryClickListener) {
        this.mOnItemClickListener = mOnCategoryClickListener;
    }
}
