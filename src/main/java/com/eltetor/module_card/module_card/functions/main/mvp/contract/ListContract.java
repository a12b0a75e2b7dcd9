/*
 * Interfaces between a card list screen and its presenter. The presenter loads cards for a
 * category and moves cards to the trash, and the view gets the list with the loading-more flag.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.contract;

import android.content.Context;

import com.eltetor.component_base.dao.data.Card;

import java.util.List;

public interface ListContract {
    interface View {
        Context getListContext();

        void showData(List<Card> cards, boolean isLoadingMore);

        void moveToTrashSuccess();
    }

    interface Presenter {
        void loadData(int category, boolean isLoadingMore);

        void moveToTrash(Card card);
    }
}
