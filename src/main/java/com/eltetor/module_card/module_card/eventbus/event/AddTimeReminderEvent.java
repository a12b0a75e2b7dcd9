/*
 * Carries a reminder time string and a calendar flag in public fields.
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class AddTimeReminderEvent {
    public String timeStr;
    public boolean writeToCalendar;

    /**
     * Leaves writeToCalendar false. EventManager always uses the two-argument form instead.
     */
    public AddTimeReminderEvent(String timeStr) {
        this.timeStr = timeStr;
    }

    public AddTimeReminderEvent(String timeStr,boolean writeToCalendar){
        this.timeStr = timeStr;
        this.writeToCalendar = writeToCalendar;
    }

}
