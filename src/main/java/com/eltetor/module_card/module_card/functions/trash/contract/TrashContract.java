/*
 * Declares the trash screen's contract: View receives card lists and result callbacks, while the
 * Presenter interface only exposes deleting a single card.
 */
package com.eltetor.module_card.module_card.functions.trash.contract;

import com.eltetor.component_base.dao.data.Card;

import java.util.List;

public interface TrashContract {

    interface View {

        void clearSuccess();

        void showCards(List<Card> cards);

        void deleteSuccess();

        void restoreSuccess();

        void showError(String error);

    }

    interface Presenter {

        void deleteCard(Card card);
    }

}
