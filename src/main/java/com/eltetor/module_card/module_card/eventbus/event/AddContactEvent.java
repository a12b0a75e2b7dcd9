/*
 * Wraps a ContactCard with no setter, so the card is fixed at construction. postAddContactEvent
 * posts the bare card instead of this wrapper.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.ContactCard;

public class AddContactEvent {
    private ContactCard mContactData;

    public AddContactEvent(ContactCard contactData) {
        mContactData = contactData;
    }

    public ContactCard getContactData() {
        return mContactData;
    }
}
