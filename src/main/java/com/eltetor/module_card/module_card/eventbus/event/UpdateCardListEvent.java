/*
 * Carries a card, its list position and an updated flag as one mutable message object. The
 * two-argument constructor leaves the flag at Java's default of false, so only the three-argument
 * constructor or setUpdated can mark it true. Receivers read all three values back through the
 * getters.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Card;

public class UpdateCardListEvent {
    private Card card;
    private int cardPosition;
    private boolean isUpdated;

    public UpdateCardListEvent(Card card, int cardPosition) {
        this.card = card;
        this.cardPosition = cardPosition;
    }

    public UpdateCardListEvent(Card card, int cardPosition, boolean isUpdated) {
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
