/*
 * Adds a reminder event to the device calendar through the CalendarContract provider.
 * addCalendarEvent first gets a calendar id from checkAndAddCalendarAccount, which tries
 * findWritableCalendar and falls back to addCalendarAccount. It then inserts the event into that
 * calendar and, using the id parsed from the returned URI, inserts one alert reminder. Each step
 * reports failure as -1, null or false, and addCalendarEvent stops at the first failure.
 */
package com.eltetor.component_base.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * 系统日历：写入一条带提醒的日程。Needs READ_CALENDAR and WRITE_CALENDAR, which callers ask for
 * before calling.
 */
public class CalendarUtil {

    private static final String CALENDAR_NAME = "SparrowNote";
    private static final String CALENDAR_ACCOUNT_NAME = "SparrowNote";
    private static final String CALENDAR_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static final String CALENDAR_DISPLAY_NAME = "SparrowNote";

    /**
     * 日程时长：10 分钟
     */
    private static final long EVENT_DURATION = 10 * 60 * 1000L;

    /**
     * 在 startMillis 时刻加入一条日程，并在开始时提醒。The first calendar the user can write to is
     * used; without one, a local calendar of this app is created.
     *
     * @return 日程和提醒都写入成功时为 true
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startMillis) {
        if (context == null) {
            return false;
        }
        try {
            // Only SecurityException is caught below; any other exception from the provider
            // reaches the caller.
            long calendarId = checkAndAddCalendarAccount(context);
            if (calendarId < 0) {
                return false;
            }

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            // A null or empty title is stored as an empty string; description is stored as given,
            // null included.
            event.put(CalendarContract.Events.TITLE, TextUtils.isEmpty(title) ? "" : title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.DTEND, startMillis + EVENT_DURATION);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The event carries the device's current time zone, while startMillis itself is an
            // absolute instant.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }

            ContentValues reminder = new ContentValues();
            // parseId reads the trailing numeric id of the new event's URI, and that id links the
            // reminder to the event.
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            // Remind at the start time.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri reminderUri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            // If this insert fails, the event already written stays in the calendar, but the
            // result is false.
            return reminderUri != null;
        } catch (SecurityException e) {
            // Calendar permission was withdrawn.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 可写入的日历 id，没有时新建本应用的本地日历；都失败时返回 -1。
     */
    private static long checkAndAddCalendarAccount(Context context) {
        // An existing writable calendar is preferred, so a calendar is created only when none
        // matches.
        long id = findWritableCalendar(context);
        if (id >= 0) {
            return id;
        }
        return addCalendarAccount(context);
    }

    private static long findWritableCalendar(Context context) {
        // Matches calendars whose access level is contributor or higher, such as editor and owner;
        // the value is bound as a selection argument.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                null);
        if (cursor == null) {
            return -1;
        }
        try {
            // No sort order is given, so the provider decides which row comes first, and the first
            // match is used.
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    private static long addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDAR_ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF4A90E2);
        // Owner access passes the contributor filter in findWritableCalendar, so later calls reuse
        // a writable calendar instead of creating another one.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // Only a sync adapter may create calendars, so the insert goes through its query form.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDAR_ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // The id is parsed from the URI the provider returns; a null URI gives -1, which
        // addCalendarEvent treats as failure.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
