/*
 * Carries the pen size int from postDrawPenSizeEvent, unchanged and unchecked, with a setter that
 * subscribers can use to replace it.
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class SetDrawPenSizeEvent {
    public SetDrawPenSizeEvent(int penSize) {
        this.penSize = penSize;
    }

    public int getPenSize() {
        return penSize;
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }

    private int penSize;

}
