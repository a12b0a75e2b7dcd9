/*
 * Renders boards as two-column cards, each showing a cover image, name and last-update time. Every
 * bind calls refresh on the Board before reading it and then styles the card by whether a cover
 * URL exists. Tapping the card calls onClick on the listener, and tapping the action icon calls
 * onEdit. onCreateViewHolder creates a BoardViewHolder for every view type.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import java.util.List;

public class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADD = 1;

    private Context mContext;
    private List<Board> mBoardList;
    private OnItemClickListener mOnItemClickListener;

    public BoardAdapter(Context context, List<Board> boardList) {
        mContext = context;
        mBoardList = boardList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_board, parent, false);
        return new BoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Half of the screen width after removing 40dp. For example, with a 1080px screen and
        // dip2px(40) returning 120, each card is (1080-120)/2 = 480px.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 40)) / 2;
        holder.itemView.setLayoutParams(layoutParams);
        // Only BoardViewHolder instances receive content; any other holder keeps just the computed
        // width.
        if (holder instanceof BoardViewHolder) {
            final Board board = mBoardList.get(position);
            // refresh is called before any field is read, so the name, cover and time shown are
            // read after it.
            board.refresh();

            BoardViewHolder boardHolder = (BoardViewHolder) holder;
            // Without a cover, the text and divider take the normal theme colors and resource 0
            // clears the image, so a recycled holder does not keep a previous board's cover.
            if (TextUtils.isEmpty(board.getCoverUrl())) {
                boardHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
                boardHolder.mViewDivider.setBackgroundColor(mContext.getResources().getColor(R.color.main_list_divider));
                boardHolder.mTvUpdateTime.setTextColor(mContext.getResources().getColor(R.color.aid_text_color));
                boardHolder.mIvImage.setImageResource(0);
            } else {
                // With a cover, the name, divider and time turn white, and the image loads with
                // 6dp rounded corners.
                boardHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.white));
                boardHolder.mViewDivider.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                boardHolder.mTvUpdateTime.setTextColor(mContext.getResources().getColor(R.color.white));
                ImageLoader.loadRoundedCornersImage(board.getCoverUrl(), ScreenUtil.dip2px(mContext, 6), boardHolder.mIvImage);
            }
            boardHolder.mTvName.setText(board.getName());
            String updateTimeFormat = mContext.getString(R.string.board_update_time);
            String time = TimeUtil.getTime(board.getUpdatedat(), TimeUtil.DATE_FORMAT_BOARD_UPDATE);
            // The board_update_time string is used as a format pattern, and the formatted update
            // time fills its placeholder.
            boardHolder.mTvUpdateTime.setText(String.format(updateTimeFormat, time));

            // Both listeners capture the board and the position from this bind. A later move of
            // the item is reported with the old position until the holder is bound again.
            boardHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Clicks do nothing until setOnItemClickListener supplies a listener.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, board, position);
                    }
                }
            });

            boardHolder.mIvAction.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onEdit(v, board, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mBoardList.size();
    }

    class BoardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_image)
        ImageView mIvImage;
        @BindView(R2.id.tv_name)
        TextView mTvName;
        @BindView(R2.id.tv_update_time)
        TextView mTvUpdateTime;
        @BindView(R2.id.iv_action)
        ImageView mIvAction;
        @BindView(R2.id.view_divider)
        View mViewDivider;

        public BoardViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through BoardAdapter$BoardViewHolder_ViewBinding; the
            // unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * onClick reports a tap on the whole card, and onEdit a tap on the action icon.
     */
    public interface OnItemClickListener {
        void onClick(View view, Board board, int position);

        void onEdit(View view, Board board, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
