/*
 * Presenter that reads boards from BoardManager one page at a time. It deletes a board together
 * with its card links and starts a local backup after both succeed.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.presenter;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardJoinBoardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.BoardContract;

public class BoardPresenter implements BoardContract.Presenter {

    private BoardContract.View mView;

    public BoardPresenter(BoardContract.View view) {
        mView = view;
    }

    @Override
    public void getBoards(int page) {
        mView.showBoards(BoardManager.getInstance().loadAllByPage(page));
    }

    @Override
    public void delete(Board board) {
        // The links are removed only after the board itself is deleted. The view is told, and the
        // backup runs, only when both steps return true, so a failure at either step reports
        // nothing.
        if (BoardManager.getInstance().delete(board)) {
            if (CardJoinBoardManager.getInstance().deleteByBoardId(board.getId())) {
                mView.deleteSuccess();
                new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
            }
        }
    }
}
