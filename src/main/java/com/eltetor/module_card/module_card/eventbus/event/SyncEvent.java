/*
 * Holds a card list by reference, built and posted by the caller. The getter may return null,
 * because nothing here substitutes an empty list.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Card;

import java.util.List;

public class SyncEvent {

    private List<Card> mCardList;

    public SyncEvent(List<Card> cardList) {
        mCardList = cardList;
    }

    public List<Card> getCardList() {
        return mCardList;
    }

    public void setCardList(List<Card> cardList) {
        mCardList = cardList;
    }
}
