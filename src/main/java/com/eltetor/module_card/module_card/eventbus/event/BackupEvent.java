/*
 * A data-free marker: posting a new instance is the whole message.
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class BackupEvent {

    public BackupEvent() {

    }
}
