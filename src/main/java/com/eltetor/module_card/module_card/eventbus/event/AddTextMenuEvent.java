/*
 * Carries no data; posting an instance is itself the signal to subscribers.
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class AddTextMenuEvent {
    public AddTextMenuEvent() {
    }
}
