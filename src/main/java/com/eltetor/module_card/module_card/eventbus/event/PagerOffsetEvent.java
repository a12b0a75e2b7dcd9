/*
 * Carries a pager's current item and fractional offset; the caller builds the event and
 * EventManager posts it unchanged.
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class PagerOffsetEvent {
    private float positionOffset;
    private int currentItem;

    /**
     * Takes the item first and then the offset, the reverse of the order the fields are declared
     * in.
     */
    public PagerOffsetEvent(int currentItem, float positionOffset) {
        this.currentItem = currentItem;
        this.positionOffset = positionOffset;
    }

    public float getPositionOffset() {
        return positionOffset;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
