/*
 * Marker event with no fields; subscribers react to its class alone.
 */
package com.eltetor.component_base.eventbus.event;

public class LoginLabelEvent {
}
