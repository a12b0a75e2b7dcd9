/*
 * Carries one of three signals for the main list, set by whichever constructor runs. EventManager
 * posts all three through this one class.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Card;

public class UpdateMainListEvent {

    private boolean mIsCollect;
    private boolean mIsDelete;
    private Card mCard;

    /**
     * Sets the delete flag and the card only, so mIsCollect stays false.
     */
    public UpdateMainListEvent(boolean isDelete, Card card) {
        this.mIsDelete = isDelete;
        this.mCard = card;
    }

    /**
     * Sets only the collect flag. postUpdateMainCollectEvent passes true, which leaves isDelete()
     * false and getCard() null.
     */
    public UpdateMainListEvent(boolean isCollect) {
        this.mIsCollect = isCollect;
    }

    /**
     * Leaves all fields at their defaults: both flags false and the card null.
     */
    public UpdateMainListEvent() {
    }

    public boolean isDelete() {
        return mIsDelete;
    }

    public void setDelete(boolean delete) {
        mIsDelete = delete;
    }

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        mCard = card;
    }

    public boolean isCollect() {
        return mIsCollect;
    }

    public void setCollect(boolean collect) {
        mIsCollect = collect;
    }
}
