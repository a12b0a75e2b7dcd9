/*
 * Holds a DayCard for subscribers of this class. EventManager.postAddDayEvent posts the DayCard
 * itself and never builds this wrapper.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.DayCard;

public class AddDayEvent {
    private DayCard mDayData;

    public AddDayEvent(DayCard dayData) {
        mDayData = dayData;
    }

    public DayCard getDayData() {
        return mDayData;
    }

    public void setDayData(DayCard dayData) {
        mDayData = dayData;
    }
}
