/*
 * Presenter for a card list screen. It loads the cards of one category through CardManager and
 * takes a card out of the list. Internal cards are deleted. Other cards are deleted or marked as
 * trashed. The widget refresh and local backup follow on every path.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.presenter;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.ListContract;

import java.util.List;

public class ListPresenter implements ListContract.Presenter {

    private ListContract.View mView;

    public ListPresenter(ListContract.View view) {
        mView = view;
    }

    @Override
    public void loadData(int category, boolean isLoadingMore) {
        // Only the category reaches the query. No page is passed, and the loading-more flag is
        // handed to the view unchanged.
        List<Card> cards = CardManager.newInstance().loadCardByCategory(category);
        mView.showData(cards, isLoadingMore);
    }

    @Override
    public void moveToTrash(Card card) {
        // Internal cards are removed directly, with no status change and no success callback to
        // the view.
        if (card.getIsInternal()) {
            CardManager.newInstance().delete(card);
        } else {
            long time = System.currentTimeMillis();
            // type 14 cards are deleted directly instead of going to the trash
            if (card.getType() == 14) {
                card.setCardStatus(2);
                CardManager.newInstance().delete(card);
                mView.moveToTrashSuccess();
            } else {
                // Trashing keeps the row: it sets status 1, sets trash and update time to the same
                // instant, resets the modify flag to 0, and saves with update.
                card.setCardStatus(1);
                card.setTrashTime(time);
                card.setUpdateTime(time);
                card.setIsModify(0);
                CardManager.newInstance().update(card);
                mView.moveToTrashSuccess();
            }
        }
        // This runs for every branch, so the widget and backup also update after an internal card
        // is deleted.
        AppWidgetHelper.updateAppWidgetView();
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
    }
}
