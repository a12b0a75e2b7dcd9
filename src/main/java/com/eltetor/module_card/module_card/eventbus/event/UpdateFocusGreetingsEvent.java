/*
 * Empty marker class; its type is the only information delivered.
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class UpdateFocusGreetingsEvent {
}
