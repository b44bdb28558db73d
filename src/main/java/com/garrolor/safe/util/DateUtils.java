package com.garrolor.safe.util;

import com.ldf.calendar.model.CalendarDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类: epoch-millisecond stamps to display text and back, in the device time zone.
 */
public class DateUtils {

    private static String format(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(stamp));
    }

    /**
     * Parses a picked or shown time: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd".
     */
    private static Date parse(String text) throws ParseException {
        String s = text.trim();
        String pattern = s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : s.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
    }

    /** 时间戳转 yyyy-MM-dd HH:mm:ss */
    public static String stampToDate(long stamp) {
        return format(stamp, "yyyy-MM-dd HH:mm:ss");
    }

    /** 时间戳转 yyyy-MM-dd HH:mm */
    public static String stampToDateMinDetail(long stamp) {
        return format(stamp, "yyyy-MM-dd HH:mm");
    }

    /** 时间戳转 yyyy-MM-dd */
    public static String stampToMyDate(long stamp) {
        return format(stamp, "yyyy-MM-dd");
    }

    /** 时间戳转 yyyy/MM/dd HH:mm */
    public static String stampToNewDate(long stamp) {
        return format(stamp, "yyyy/MM/dd HH:mm");
    }

    /** 时间戳转 yyyy.MM.dd HH:mm */
    public static String stampToNewDatePoint(long stamp) {
        return format(stamp, "yyyy.MM.dd HH:mm");
    }

    /** 时间戳转 yyyy.MM.dd (the day only, for "from-to" ranges) */
    public static String stampToNewDatePoint2(long stamp) {
        return format(stamp, "yyyy.MM.dd");
    }

    /** 时间戳按给定格式 */
    public static String getCusFormat(long stamp, String pattern) {
        return format(stamp, pattern);
    }

    /** 时间戳按给定格式 (the drafts' local times) */
    public static String getCusFormat2(long stamp, String pattern) {
        return format(stamp, pattern);
    }

    /** 当前时间戳 */
    public static long getCurrTime() {
        return System.currentTimeMillis();
    }

    /** 当前时间加若干小时后的时间戳 */
    public static long getCurrTimeAddHours(int hours) {
        return System.currentTimeMillis() + hours * 3600000L;
    }

    /** True when the picked time is already past (a completion time must not be). */
    public static boolean isSelectTimeOk(String time) {
        return isSelectTimeOk(time, 0);
    }

    /**
     * True when the picked time is NOT at least the given minutes after now (the callers then
     * refuse it with a toast). Text that does not parse counts as refused.
     */
    public static boolean isSelectTimeOk(String time, int minutes) {
        try {
            return parse(time).getTime() < System.currentTimeMillis() + minutes * 60000L;
        } catch (ParseException e) {
            return true;
        }
    }

    /** 字符串时间 (yyyy-MM-dd HH:mm:ss) 转时间戳; 0 when it does not parse */
    public static long dateToStamp(String time) {
        try {
            return parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 今天加若干天, yyyy-MM-dd HH:mm:ss (the form dateToStamp reads back) */
    public static String getaddCurday(long days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, (int) days);
        return stampToDate(c.getTimeInMillis());
    }

    /** 当前月份 yyyy-MM */
    public static String getNowMonth() {
        return format(System.currentTimeMillis(), "yyyy-MM");
    }

    /** 给定时间往前若干个月的月份 yyyy-MM */
    public static String getLastMonth(long stamp, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(stamp);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -months);
        return format(c.getTimeInMillis(), "yyyy-MM");
    }

    /** 当前日期 yyyy-MM-dd */
    public static String getStringDateShort() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getStringDateSecond() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy-MM-dd 转时间戳文本 */
    public static String getTimeMillis(String date) {
        return String.valueOf(dateToStamp(date));
    }

    private static Calendar dayStart(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** 日历所在月第一天 00:00:00.000 */
    public static long getMonthFirstTime(CalendarDate date) {
        return dayStart(date.getYear(), date.getMonth(), 1).getTimeInMillis();
    }

    /** 日历所在月最后一天 23:59:59.999 */
    public static long getMonthLastTime(CalendarDate date) {
        Calendar c = dayStart(date.getYear(), date.getMonth(), 1);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    /** 日历那天 00:00:00.000 */
    public static long getDayStartTime(CalendarDate date) {
        return dayStart(date.getYear(), date.getMonth(), date.getDay()).getTimeInMillis();
    }

    /** 日历那天 23:59:59.999 */
    public static long getDayEndTime(CalendarDate date) {
        return getDayStartTime(date) + 86400000L - 1;
    }

    /** 时间戳那天 00:00:00.000 */
    public static long getDayStartTime(long stamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(stamp);
        return dayStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
    }

    /** 时间戳那天 23:59:59.999 */
    public static long getDayEndTime(long stamp) {
        return getDayStartTime(stamp) + 86400000L - 1;
    }

    /**
     * "2018-07-05" (the server's day) to "2018-7-5", the key form the calendar marks are looked up
     * by.
     */
    public static String getTrasTime(String date) {
        String[] p = date.trim().split("[-/ ]");
        return Integer.parseInt(p[0]) + "-" + Integer.parseInt(p[1]) + "-" + Integer.parseInt(p[2]);
    }
}
