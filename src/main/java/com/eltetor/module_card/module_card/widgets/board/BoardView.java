/*
 * Read-only horizontal strip that shows Board names through ShowBoardAdapter, with 8 dp
 * transparent gaps between items. It looks up its RecyclerView by id directly, and setData copies
 * the given boards into the one list the adapter reads.
 */
package com.eltetor.module_card.module_card.widgets.board;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.VerticalDividerItemDecoration;
import com.eltetor.module_card.R;

import java.util.ArrayList;
import java.util.List;

public class BoardView extends LinearLayout {

    private RecyclerView mRvList;
    private ShowBoardAdapter mBoardAdapter;

    /**
     * Shared with the adapter by reference, so it is only ever changed in place.
     */
    private List<Board> mBoardList = new ArrayList<>();

    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_main_list_board, this, true);
        // Searched in the layout just inflated into this view; the calls below need it to be
        // non-null.
        mRvList = rootView.findViewById(R.id.rv_list);
        mBoardAdapter = new ShowBoardAdapter(context, mBoardList);
        mRvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvList.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .size(ScreenUtil.dip2px(context, 8))
                .color(Color.TRANSPARENT)
                .build());
        mRvList.setAdapter(mBoardAdapter);
    }

    /**
     * Clears before copying, so a null argument throws at addAll with the strip already emptied;
     * notifyDataSetChanged then rebinds every item.
     */
    public void setData(List<Board> boardList) {
        mBoardList.clear();
        mBoardList.addAll(boardList);
        mBoardAdapter.notifyDataSetChanged();
    }

}
