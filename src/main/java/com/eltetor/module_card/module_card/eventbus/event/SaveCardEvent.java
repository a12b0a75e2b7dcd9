/*
 * Carries a card, its position and an updated flag. EventManager posts the caller's instance, so
 * the setters change what later subscribers read.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Card;

public class SaveCardEvent {
    private Card card;
    private int cardPosition = -1;
    private boolean isUpdated;

    /**
     * Leaves isUpdated false; the three-argument form below sets it. For example, new
     * SaveCardEvent(c, 3) gives getCardPosition() 3 and isUpdated() false.
     */
    public SaveCardEvent(Card card, int cardPosition) {
        this.card = card;
        this.cardPosition = cardPosition;
    }

    /**
     * Sets all three fields from the caller; nothing checks the position's range.
     */
    public SaveCardEvent(Card mCard, int mCardPosition, boolean isUpdated) {
        this.card = mCard;
        this.cardPosition = mCardPosition;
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
