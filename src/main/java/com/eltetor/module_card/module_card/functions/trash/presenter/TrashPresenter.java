/*
 * Carries out trash operations for the view: loading pages of trashed cards, checking whether any
 * exist, emptying the trash, deleting one card and restoring one. Each call obtains CardManager
 * through newInstance(). Each of the three mutations ends with a BackupHelper local upload,
 * whether or not the storage call succeeded.
 */
package com.eltetor.module_card.module_card.functions.trash.presenter;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.module_card.module_card.functions.trash.contract.TrashContract;

import java.util.List;

public class TrashPresenter implements TrashContract.Presenter {

    private TrashContract.View view;

    public TrashPresenter(TrashContract.View view) {
        this.view = view;
    }

    /**
     * Passes the cursor time straight through and hands whatever list comes back to showCards,
     * which appends it.
     */
    public void loadTrashCards(long time) {
        List<Card> cardList = CardManager.newInstance().loadTrashAll(time);
        view.showCards(cardList);
    }

    public boolean hasTrashData() {
        return CardManager.newInstance().hasTrashData();
    }

    /**
     * Loads every trashed card without a cursor, sets each to status 2 and writes them in one
     * batch update. Only that update's boolean result decides between clearSuccess and showError.
     */
    public void clearAll() {
        List<Card> cardList = CardManager.newInstance().loadTrashAll();
        for (Card card : cardList)
            card.setCardStatus(2);

        if (CardManager.newInstance().update(cardList))
            view.clearSuccess();
        else
            view.showError("");

        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
    }

    @Override
    public void deleteCard(Card card) {
        // One timestamp serves as both delete and update time, so the two match exactly. The card
        // is then flagged modified and removed through CardManager.delete, and deleteSuccess
        // follows without checking the outcome.
        long now = System.currentTimeMillis();
        card.setCardStatus(2);
        card.setDeleteTime(now);
        card.setUpdateTime(now);
        card.setIsModify(1);
        CardManager.newInstance().delete(card);

        view.deleteSuccess();
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
    }

    public void restoreCard(Card card) {
        // Status goes back to 0 and the trash and delete times are reset to 0 before the update.
        // restoreSuccess is reported without checking the outcome.
        card.setCardStatus(0);
        card.setUpdateTime(System.currentTimeMillis());
        card.setTrashTime(0L);
        card.setDeleteTime(0L);
        card.setIsModify(1);
        CardManager.newInstance().update(card);

        view.restoreSuccess();
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
    }
}
