/*
 * Wraps an AddressCard for subscribers of this class. postAddMapEvent posts the bare AddressCard,
 * so that method does not create this event.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.AddressCard;

public class AddMapEvent {
    private AddressCard mMapData;

    public AddMapEvent(AddressCard mapData) {
        mMapData = mapData;
    }

    public AddressCard getMapData() {
        return mMapData;
    }

    public void setMapData(AddressCard mapData) {
        mMapData = mapData;
    }
}
