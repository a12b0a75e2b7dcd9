package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Card;

/**
 * Asks the card lists to move a card to the trash.
 *
 * <p>{@link #isFrom()} names the list that posted the event, so every other list can follow:
 * 1 ListFragment, 2 FocusFragment, 3 ListActivity, 4 SearchActivity, 5 all lists. Each subscriber
 * acts on the sources it is told about and on 5, and ignores the rest.
 */
public class DeleteEvent {

    /**
     * Source code meaning "every list": each subscriber acts on it.
     */
    public static final int FROM_ALL = 5;

    private Card mCard;
    private int mPosition;
    private int mFrom;
    private boolean mNeedConfirm;

    /**
     * A delete asked for from a card's action menu: it reaches every list (source 5) and asks
     * for a confirmation first.
     */
    public DeleteEvent(Card card, int position) {
        this(card, position, true);
    }

    /**
     * A delete for every list (source 5); needConfirm says whether a confirmation is still to be
     * asked.
     */
    public DeleteEvent(Card card, int position, boolean needConfirm) {
        mCard = card;
        mPosition = position;
        mNeedConfirm = needConfirm;
        mFrom = FROM_ALL;
    }

    /**
     * A delete already done (and confirmed) by the list named by from, told to the other lists.
     */
    public DeleteEvent(Card card, int position, int from) {
        mCard = card;
        mPosition = position;
        mFrom = from;
        mNeedConfirm = false;
    }

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        mCard = card;
    }

    /**
     * The card's row in the posting list, or a negative value when that is unknown.
     */
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The source code of the list that posted the event (see the class comment).
     */
    public int isFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public boolean isNeedConfirm() {
        return mNeedConfirm;
    }

    public void setNeedConfirm(boolean needConfirm) {
        mNeedConfirm = needConfirm;
    }
}
