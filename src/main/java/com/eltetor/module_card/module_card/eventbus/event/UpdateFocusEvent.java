/*
 * Holds no fields; a posted instance alone tells subscribers to act.
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class UpdateFocusEvent {
}
