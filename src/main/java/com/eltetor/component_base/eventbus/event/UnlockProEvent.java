/*
 * Empty marker event, posted by EventManager.postUnlockProEvent; carries no data.
 */
package com.eltetor.component_base.eventbus.event;

public class UnlockProEvent {
}
