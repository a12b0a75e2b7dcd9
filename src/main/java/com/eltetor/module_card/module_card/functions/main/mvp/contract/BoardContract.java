/*
 * Links a board screen's view and its presenter: boards are loaded one page at a time, and
 * deletion reports back through its own callback.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.contract;

import com.eltetor.component_base.dao.data.Board;

import java.util.List;

public interface BoardContract {
    interface View {
        void showBoards(List<Board> boards);

        void deleteSuccess();
    }

    interface Presenter {
        void getBoards(int page);

        void delete(Board board);
    }
}
