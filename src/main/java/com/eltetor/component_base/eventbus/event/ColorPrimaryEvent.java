/*
 * Carries a primary color int in a public, mutable field for subscribers.
 */
package com.eltetor.component_base.eventbus.event;

public class ColorPrimaryEvent {
    public int colorPrimary;

    public ColorPrimaryEvent(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }
}
