/*
 * Defines the two sides of the search screen. The Presenter holds the actions the screen asks for.
 * The View holds the callbacks through which those results come back, plus the Context the
 * presenter needs for toasts.
 */
package com.eltetor.module_card.module_card.functions.search.mvp;

import android.content.Context;

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.data.SearchHistory;
import com.eltetor.module_card.module_card.functions.search.bean.SearchBean;

import java.util.List;

public interface SearchContract {
    interface Presenter {
        /**
         * SearchPresenter inserts a history entry for every call, with no duplicate check.
         */
        void saveSeatch(String keyword);

        void clearAllHistory();

        void loadAllHistory();

        void loadAllLabels();

        void loadAllBoards();

        void search(SearchBean searchBean);
    }

    interface View {
        void clearAllSuccess();

        /**
         * SearchPresenter.moveToTrash calls this after the local trash update and before any
         * server request.
         */
        void moveToTrashSuccess();

        void showAllHistory(List<SearchHistory> historyList);

        void showAllLabels(List<Label> labelList);

        void showAllBoards(List<Board> boardList);

        void showCardList(List<Card> cardList);

        /**
         * SearchPresenter passes this Context to ToastUtil for every toast it shows.
         */
        Context getSearchContext();
    }
}
