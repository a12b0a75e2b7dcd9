/*
 * Carries a card, its position and an updated flag. EventManager posts the caller's own instance,
 * so these setters let subscribers change what later readers and the caller see.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Card;

public class CardCollectEvent {
    private Card card;
    private int cardPosition = -1;
    private boolean isUpdated;

    /**
     * The only constructor sets all three fields, so cardPosition holds whatever the caller
     * passes; nothing here checks it against a list size.
     */
    public CardCollectEvent(Card card, int cardPosition, boolean isUpdated) {
        this.card = card;
        this.cardPosition = cardPosition;
        this.isUpdated = isUpdated;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }
}
