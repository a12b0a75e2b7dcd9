package com.eltetor.module_card.module_card.eventbus.event;

/**
 * The pen colour picked in the drawing screen's pen settings, an ARGB colour int.
 */
public class SetDrawPenColorEvent {

    private int color;

    public SetDrawPenColorEvent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
