package com.eltetor.component_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与解析工具。
 * <p>
 * Constants loads this class from its static initializer, so nothing here may refer back to
 * Constants.
 */
public class TimeUtil {

    /**
     * 年月日。CardManager and CardInfoManager append " 00:00:00" / " 23:59:59" to it and parse the
     * result with "yyyy-MM-dd HH:mm:ss", so it must stay yyyy-MM-dd.
     */
    public static final String DATE = "yyyy-MM-dd";
    /**
     * 备份文件名中的时间。Backup names are split on "_" and this part is parsed back with
     * "yyyy-MM-dd-HH-mm-ss", so it must hold no underscore.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd-HH-mm-ss";
    /**
     * 纪念日日期。Callers split the text on "-" into year, month and day.
     */
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    public static final String DATE_FORMAT_BOARD_UPDATE = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_DATE_LIST = "yyyy-MM-dd HH:mm";
    public static final String DATE_POMODORO = "MM-dd HH:mm";
    public static final String DATE_WITH_CHINESE = "yyyy年MM月dd日";
    public static final String DAY_WITH_CHINESE = "MM月dd日";
    /**
     * 提醒时间。AddReminderDialog sends "date time:00" built from DATE and HOUR_MINUTE.
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String HOUR_MINUTE = "HH:mm";
    /**
     * 番茄钟倒计时。The value passed with it is a duration, not a point in time; see getTime.
     */
    public static final String POMODORO_COUNT_DOWN = "mm:ss";

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * Formats milliseconds with the pattern in the default time zone. POMODORO_COUNT_DOWN is the
     * one exception: its value is a remaining duration, so it is shown as total minutes and
     * seconds ("60:00" for an hour) without any time zone shift.
     */
    public static String getTime(long milliseconds, String pattern) {
        if (POMODORO_COUNT_DOWN.equals(pattern)) {
            long seconds = Math.max(0, milliseconds / 1000);
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(milliseconds));
    }

    /**
     * Parses the text with the pattern. Returns -1 when the text does not parse.
     */
    public static long string2Millis(String time, String pattern) {
        Date date = getDateWithDateString(time, pattern);
        return date == null ? -1 : date.getTime();
    }

    /**
     * Parses the text with the pattern. Parsing is lenient about digit counts, so "2024-3-5" reads
     * with "yyyy-MM-dd". Returns null when the text does not parse.
     */
    public static Date getDateWithDateString(String time, String pattern) {
        if (time == null || pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 秒数转为 "mm:ss"，满一小时为 "HH:mm:ss"。
     */
    public static String formatSeconds(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * 当天的结束时间 23:59:59（毫秒为 0）。It is the same bound the managers build from
     * DATE + " 23:59:59", so a card stamped with it falls inside their day window.
     */
    public static long getEndTime(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 与当前时间比较的友好描述：刚刚、N分钟前、N小时前、昨天 HH:mm，更早为 yyyy-MM-dd HH:mm。
     * A negative value (an unparsable time) gives an empty string.
     */
    public static String getFriendlyTimeByNow(long milliseconds) {
        if (milliseconds < 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        long span = now - milliseconds;
        if (span < 0) {
            return getTime(milliseconds, "yyyy-MM-dd HH:mm");
        }
        if (span < ONE_MINUTE) {
            return "刚刚";
        } else if (span < ONE_HOUR) {
            return span / ONE_MINUTE + "分钟前";
        } else if (isSameDay(now, milliseconds)) {
            return span / ONE_HOUR + "小时前";
        } else if (isSameDay(now - ONE_DAY, milliseconds)) {
            return "昨天 " + getTime(milliseconds, HOUR_MINUTE);
        }
        return getTime(milliseconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * 按自然日描述距今多久：今天、昨天、前天、N天前、N个月前、N年前；未来的日期为 N天后。
     */
    public static String getPrettyTime(long milliseconds) {
        int days = daysBetween(milliseconds, System.currentTimeMillis());
        if (days < 0) {
            return -days + "天后";
        } else if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        } else if (days < 30) {
            return days + "天前";
        } else if (days < 365) {
            return days / 30 + "个月前";
        }
        return days / 365 + "年前";
    }

    /**
     * Whether both times fall on the same calendar day in the default time zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Calendar days from the day of start to the day of end (negative when end is earlier).
     * Counted on UTC dates built from the local fields, so daylight saving does not shift it.
     */
    static int daysBetween(long start, long end) {
        return (int) ((utcDay(end) - utcDay(start)) / ONE_DAY);
    }

    private static long utcDay(long milliseconds) {
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(milliseconds);
        Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}
