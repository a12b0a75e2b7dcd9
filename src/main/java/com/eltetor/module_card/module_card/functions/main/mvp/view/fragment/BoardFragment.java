/*
 * Shows the user's boards in a two-column grid that loads more pages as the user scrolls, with an
 * empty view that offers to create one. The presenter loads page 0 and delivers it through
 * showBoards, while later pages are read straight from BoardManager by the scroll listener. Both
 * paths share mCurrentPage, which is reset to 0 after a delete or an add event; those also scroll
 * to the top and reset the scroll listener. Tapping a board opens its card list, and its edit
 * action opens a popup to edit or delete it.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.card.R;
import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.event.BoardSaveEvent;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.BoardContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.BoardPresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.NewBoardActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.BoardAdapter;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoardFragment extends BaseFragment implements BoardContract.View {
    @BindView(R2.id.rv_list)
    EmptyRecyclerView mRecyclerView;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;
    /**
     * The backing list is shared with the adapter. It is changed in place and the adapter
     * notified, and it is never replaced.
     */
    private List<Board> mBoardList = new ArrayList<>();
    private BoardAdapter mBoardAdapter;
    private BoardPresenter mPresenter;

    /**
     * Zero-based index of the last page loaded. showBoards clears the list only when this is 0.
     */
    private int mCurrentPage = 0;
    private GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
            /**
             * Each load-more callback advances the page and appends that page's boards. Nothing is
             * cleared here.
             */
            private EndlessRecyclerViewScrollListener mScrollListener =
            new EndlessRecyclerViewScrollListener(mGridLayoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            // The bound views may already be gone when a scroll callback arrives.
            if (mRecyclerView == null) {
                return;
            }
            mCurrentPage++;
            List<Board> boards = BoardManager.getInstance().loadAllByPage(mCurrentPage);
            mBoardList.addAll(boards);
            mBoardAdapter.notifyDataSetChanged();
        }
    };

    public static BoardFragment newInstance() {
        return new BoardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    @Override
    protected void initData() {
        // The first load asks the presenter for page 0, and the result arrives in showBoards.
        mPresenter = new BoardPresenter(this);
        mPresenter.getBoards(mCurrentPage);
    }

    @Override
    protected void initView(View view) {
        mBoardAdapter = new BoardAdapter(mContext, mBoardList);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Two columns with 10dp spacing. The trailing 0 is the index at which RecyclerView inserts
        // the decoration.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                2,
                ScreenUtil.dip2px(mContext, 10.0F),
                true), 0);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mBoardAdapter);
        mRecyclerView.setEmptyView(mEmptyView);

        mEmptyView.setAction(getString(com.eltetor.module_card.R.string.create), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBoard();
            }
        });

        mBoardAdapter.setOnItemClickListener(new BoardAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, Board board, int position) {
                ListBean bean = new ListBean();
                // list type 4: cards of a board
                bean.setType(4);
                bean.setBoard(board);
                ListActivity.actionStart(mContext, bean);
            }

            @Override
            public void onEdit(View v, Board board, int position) {
                editBoard(board, v);
            }
        });
    }

    /**
     * Free users are capped at three boards. With 3 already in the list, a fourth attempt opens
     * the pro screen and shows a toast instead of the create screen.
     */
    public void addBoard() {
        if (mContext == null) {
            return;
        }
        boolean isPro = ProUtils.unlockPro();
        int boardCount = mBoardList.size();
        // without pro, at most three boards
        if (!isPro && boardCount >= 3) {
            ProActivity.actionStart(mContext);
            ToastUtil.showShortToast(mContext, mContext.getString(com.eltetor.module_card.R.string.pro_board_count));
        } else {
            // Passing null opens the editor for a new board.
            NewBoardActivity.actionStart(mContext, null);
        }
    }


    private void editBoard(final Board board, View view) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        popupMenu.getMenuInflater().inflate(com.eltetor.module_card.R.menu.menu_board_edit, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                popupMenu.dismiss();

                // Delete asks for confirmation and calls the presenter only on confirm. Edit opens
                // the board editor with this board.
                if (menuItem.getItemId() == com.eltetor.module_card.R.id.menu_delete) {
                    final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(com.eltetor.module_card.R.string.delete_board),
                            getString(com.eltetor.module_card.R.string.board_delete_content));
                    confirmDialog.show(getChildFragmentManager(), confirmDialog.getClass().getSimpleName());
                    confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            mPresenter.delete(board);
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void OnCancel(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                } else if (menuItem.getItemId() == com.eltetor.module_card.R.id.menu_edit) {
                    NewBoardActivity.actionStart(mContext, board);
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
    }

    @Override
    protected int $layout() {
        return com.eltetor.module_card.R.layout.fragment_board;
    }

    @Override
    public void showBoards(List<Board> boardList) {
        // Page 0 replaces the list and other pages append to it, so a reload after a reset does
        // not duplicate boards.
        if (mCurrentPage == 0) {
            mBoardList.clear();
        }
        mBoardList.addAll(boardList);
        mBoardAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.delete_success);
        // After a delete, the whole list is reloaded from the first page. The scroll listener is
        // reset so its paging restarts in step with mCurrentPage.
        mCurrentPage = 0;
        mPresenter.getBoards(mCurrentPage);

        mRecyclerView.scrollToPosition(0);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoardEvent(BoardSaveEvent event) {
        // A new board changes the list, so it reloads from page 0 as after a delete. Any other
        // save only asks the adapter to redraw the items already loaded, without reloading.
        if (event.isAdd()) {
            mCurrentPage = 0;
            mPresenter.getBoards(mCurrentPage);

            mRecyclerView.scrollToPosition(0);
            mScrollListener.resetState();
        } else {
            mBoardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so events stop once the fragment is
        // destroyed.
        EventManager.unregister(this);
    }
}
