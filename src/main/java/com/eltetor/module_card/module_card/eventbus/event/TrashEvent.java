package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Card;

/**
 * An action chosen on a card in the trash: delete it for good (isDelete true) or restore it
 * (isDelete false). The position is the card's row in the trash list.
 */
public class TrashEvent {

    private Card mCard;
    private int mPosition;
    private boolean mIsDelete;

    public TrashEvent(Card card, int position, boolean isDelete) {
        mCard = card;
        mPosition = position;
        mIsDelete = isDelete;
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

    public boolean isDelete() {
        return mIsDelete;
    }

    public void setDelete(boolean delete) {
        mIsDelete = delete;
    }
}
