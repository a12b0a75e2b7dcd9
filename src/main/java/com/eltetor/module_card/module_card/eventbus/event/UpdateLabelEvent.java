/*
 * Carries nothing; a new instance is posted purely as a signal.
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class UpdateLabelEvent {
    public UpdateLabelEvent() {
    }
}
