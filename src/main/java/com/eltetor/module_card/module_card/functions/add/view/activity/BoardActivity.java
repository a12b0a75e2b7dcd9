/*
 * Lists the default boards and marks as selected those passed in through the intent. When the
 * screen stops, it posts the adapter's selected boards as an event, then clears the selected
 * flags. initData notifies the adapter created in initView, so initView must run first.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.add.view.adapter.BoardAdapter;

import java.util.ArrayList;
import java.util.List;

public class BoardActivity extends BaseActivity {
    private static final String DATA = "DATA";

    @BindView(R2.id.custom_toolbar)
    CustomToolbar mCustomToolbar;
    @BindView(R2.id.rv_list)
    EmptyRecyclerView mRvList;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;

    private BoardAdapter mBoardAdapter;
    private List<Board> mBoardList = new ArrayList<>();
    private ArrayList<Board> mAddBoardList;

    public static void actionStart(Context context, ArrayList<Board> data) {
        Intent intent = new Intent(context, BoardActivity.class);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Unchecked cast of the serialized list; it is null when no extra was given, and then no
        // board is preselected.
        mAddBoardList = (ArrayList<Board>) getIntent().getSerializableExtra(DATA);
        
        List<Board> data = BoardManager.getInstance().loadDefaultAll();

        // If no boards are loaded, the list stays empty and the empty view is shown.
        if (data != null) {
            if (mAddBoardList != null) {
                // Boards are matched by id with equals, not by identity. Example: if the passed
                // list holds a board with id 3, the loaded board with id 3 is marked selected. The
                // check runs passed × loaded times.
                for (Board board1 : mAddBoardList) {
                    for (Board board2 : data) {
                        if (board1.getId().equals(board2.getId())) {
                            board2.setSelected(true);
                        }
                    }
                }
            }

            mBoardList.clear();
            mBoardList.addAll(data);
            mBoardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        mBoardAdapter = new BoardAdapter(mContext, mBoardList);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mBoardAdapter);
        mRvList.setEmptyView(mEmptyView);
    }

    @Override
    public int $layout() {
        return R.layout.activity_board;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Posted on every stop, including when the screen only goes to the background, not just
        // when it closes.
        EventManager.postAddBoardEvent(mBoardAdapter.getSelectedBoards());

        // Selected flags are cleared on the boards returned by a fresh load, after the event has
        // been posted.
        List<Board> boards = BoardManager.getInstance().loadDefaultAll();
        for (Board board :
                boards) {
            board.setSelected(false);
        }
    }
}
