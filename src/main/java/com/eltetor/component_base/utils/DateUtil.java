/*
 * Gives weekday names and day differences, and converts lunar dates to Gregorian ones.
 * lunarToSolar checks its input against getLeapMonth, getMonthDays and getLeapMonthDays. It then
 * sums year lengths from getYearDays and month lengths into a day offset from lunar 1900-01-01,
 * and adds that offset to 1900-01-31 on a UTC calendar. Every lunar helper indexes LUNAR_INFO by
 * year minus 1900, and of these helpers only getLeapMonth checks the year range itself; the
 * private ones rely on their callers to have checked it.
 */
package com.eltetor.component_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具：星期、与今天相差的天数，以及农历（1900-2100 年）转公历。
 */
public class DateUtil {

    /**
     * Starts at Sunday because Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 农历年份范围
     */
    private static final int MIN_LUNAR_YEAR = 1900;
    private static final int MAX_LUNAR_YEAR = 2100;

    /**
     * 农历 1900 年正月初一，即公历 1900-01-31。
     */
    private static final int BASE_SOLAR_YEAR = 1900;
    /**
     * Calendar months are zero-based, so 0 is January.
     */
    private static final int BASE_SOLAR_MONTH = 0;
    private static final int BASE_SOLAR_DAY = 31;

    /**
     * 农历年信息，每年一项（1900-2100），按位编码：
     * bit 0-3 闰月月份（0 表示无闰月）；bit 4-15 依次为十二月到正月（bit 15 为正月），1 表示大月 30 天、0 表示小月 29 天；
     * bit 16 闰月为大月。
     * The months were computed from new moons and solar terms at UTC+8 (the reckoning in use since
     * 1929), by walking the days from 1900-01-31 to the end of 2100.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977, // 1910-1919
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930-1939
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940-1949
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970-1979
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570, // 1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0, // 1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000-2009
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930, // 2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520, // 2020-2029
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040-2049
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050-2059
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060-2069
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070-2079
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080-2089
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090-2099
            0x0d520 // 2100-2100
    };

    /**
     * 星期几，如 "星期一"。
     */
    public static String getDayOfWeek(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        // Subtracting 1 maps Sunday (1) to index 0; the weekday is taken in the default time zone.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 今天到 date 相差的自然日数：date 在今天之后为正，之前为负，同一天为 0。The time of day is
     * ignored.
     */
    public static int getDiscrepantDaysWithToday(Date date) {
        // date must not be null; the difference comes from TimeUtil.daysBetween, with today's
        // instant passed first.
        return TimeUtil.daysBetween(System.currentTimeMillis(), date.getTime());
    }

    /**
     * date 所在的那一天是否早于 now 所在的那一天。The same day is not past.
     */
    public static boolean isPastDay(Date now, Date date) {
        return TimeUtil.daysBetween(now.getTime(), date.getTime()) < 0;
    }

    /**
     * 解析 "yyyy-MM-dd"（月、日可以是一位数，如 "2024-3-5"）。Returns null when the text does not
     * parse.
     */
    public static Date strToDate(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        // A new format is made on each call because SimpleDateFormat is not thread-safe; trim
        // removes surrounding spaces before parsing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return format.parse(dateStr.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 农历 year 年的闰月月份（1-12），没有闰月或超出 1900-2100 时为 0。
     */
    public static int getLeapMonth(int year) {
        if (year < MIN_LUNAR_YEAR || year > MAX_LUNAR_YEAR) {
            return 0;
        }
        // The low four bits hold the leap month; for example, a value of 6 there means the leap
        // month follows the sixth month.
        return LUNAR_INFO[year - MIN_LUNAR_YEAR] & 0xf;
    }

    /**
     * 农历转公历。
     *
     * @param lunarDate   农历日期 "yyyyMMdd"，如 "20230405"
     * @param isLeapMonth 是否为闰月
     * @return 公历日期 "yyyyMMdd"；无法转换时返回一句说明（不是数字），由调用方提示给用户
     */
    public static String lunarToSolar(String lunarDate, boolean isLeapMonth) {
        // Exactly eight digits are required, so "2023045" or "2023-04-05" get the format message.
        if (lunarDate == null || !lunarDate.matches("\\d{8}")) {
            return "农历日期格式不正确";
        }
        int year = Integer.parseInt(lunarDate.substring(0, 4));
        int month = Integer.parseInt(lunarDate.substring(4, 6));
        int day = Integer.parseInt(lunarDate.substring(6, 8));
        if (year < MIN_LUNAR_YEAR || year > MAX_LUNAR_YEAR) {
            return "农历日期只支持 " + MIN_LUNAR_YEAR + "-" + MAX_LUNAR_YEAR + " 年";
        }
        if (month < 1 || month > 12) {
            return "农历月份不正确";
        }
        int leapMonth = getLeapMonth(year);
        // A leap month is accepted only when it is this year's leap month; requests for a regular
        // month skip this check.
        if (isLeapMonth && leapMonth != month) {
            return "农历" + year + "年没有闰" + month + "月";
        }
        // The day limit comes from the month actually requested, so day 30 passes only in a 30-day
        // month.
        int monthDays = isLeapMonth ? getLeapMonthDays(year) : getMonthDays(year, month);
        if (day < 1 || day > monthDays) {
            return "农历" + year + "年" + (isLeapMonth ? "闰" : "") + month + "月只有" + monthDays + "天";
        }

        // Days from 1900-01-31 (lunar 1900, month 1, day 1) to the given lunar date.
        long offset = 0;
        for (int y = MIN_LUNAR_YEAR; y < year; y++) {
            offset += getYearDays(y);
        }
        for (int m = 1; m < month; m++) {
            // For month 5 in a year whose leap month is 4, this loop adds months 1, 2, 3 and 4,
            // then leap 4.
            offset += getMonthDays(year, m);
            // The leap month follows the regular month of the same number.
            if (m == leapMonth) {
                offset += getLeapMonthDays(year);
            }
        }
        if (isLeapMonth) {
            // A leap month comes right after the regular month with the same number, so that
            // regular month is skipped over first.
            offset += getMonthDays(year, month);
        }
        // Day 1 adds nothing: lunar 1900-01-01 gives offset 0 and so returns 19000131.
        offset += day - 1;

        // Counted on a UTC calendar so that no daylight-saving hour can shift the day.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(BASE_SOLAR_YEAR, BASE_SOLAR_MONTH, BASE_SOLAR_DAY);
        // The offset fits in an int, since about 201 years of roughly 354 to 384 days each is
        // under 80,000.
        calendar.add(Calendar.DATE, (int) offset);
        return String.format(Locale.US, "%04d%02d%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 农历 year 年的总天数
     */
    private static int getYearDays(int year) {
        int info = LUNAR_INFO[year - MIN_LUNAR_YEAR];
        // Every month has at least 29 days, and each set bit adds a 30th.
        int days = 12 * 29;
        // bit walks 0x8000, 0x4000 and so on down to 0x10, twelve steps with one per regular
        // month; the loop stops before 0x8, so the leap-month bits 0-3 are not counted.
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info & bit) != 0) {
                days++;
            }
        }
        return days + getLeapMonthDays(year);
    }

    /**
     * 农历 year 年闰月的天数，没有闰月为 0
     */
    private static int getLeapMonthDays(int year) {
        if (getLeapMonth(year) == 0) {
            return 0;
        }
        // Bit 16 (0x10000) decides between 30 and 29 days; it is read only when a leap month
        // exists.
        return (LUNAR_INFO[year - MIN_LUNAR_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * 农历 year 年 month 月（非闰月）的天数
     */
    private static int getMonthDays(int year, int month) {
        // 0x10000 >> month selects bit 16 minus month: month 1 gives 0x8000 (bit 15) and month 12
        // gives 0x10 (bit 4). month must be 1-12.
        return (LUNAR_INFO[year - MIN_LUNAR_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }
}
