/*
 * Empty marker event, posted by EventManager.postUpdateTimeLineEvent; carries no data.
 */
package com.eltetor.component_base.eventbus.event;

public class UpdateTimeLineEvent {
}
