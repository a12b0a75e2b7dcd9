/*
 * Interfaces between a focus screen and its presenter. The presenter loads cards by page and
 * trashes them, and the view returns the loading-more flag with the data.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.contract;

import android.content.Context;

import com.eltetor.component_base.dao.data.Card;

import java.util.List;

public interface FocusContract {
    interface View {
        Context getFocusContext();

        void showData(List<Card> cards, boolean isLoadingMore);

        void moveToTrashSuccess();
    }

    interface Presenter {
        void getData(int page, boolean isLoadingMore);

        void moveToTrash(Card card);
    }
}
