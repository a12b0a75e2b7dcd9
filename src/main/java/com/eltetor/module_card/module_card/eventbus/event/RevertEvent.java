package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Card;

/**
 * Posted when a card is restored from the trash, so the card lists reload.
 */
public class RevertEvent {

    private Card mCard;
    /**
     * The card's row in the trash list it left.
     */
    private int mPosition;

    public RevertEvent(Card card, int position) {
        mCard = card;
        mPosition = position;
    }

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        mCard = card;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
