/*
 * Every bound starts from startOfToday or from getBeginDayOfWeek and moves in whole calendar days
 * in the device's time zone. Each end goes through endOf, and dateToString formats any of the
 * results as yyyy-MM-dd HH:mm:ss.
 */
package com.garrolor.safe.mvp.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bounds of this week, last week and this month (weeks run Monday to Sunday); a beginning is at
 * 00:00:00.000, an end at 23:59:59.999.
 */
public class DateGettingUtils {

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Last millisecond of the day that starts at dayStart. */
    private static Date endOf(Calendar dayStart) {
        // Works on a clone so the caller's calendar is left unchanged. Adding a day keeps the
        // wall-clock time, so taking one millisecond off gives 23:59:59.999 even on days that are
        // not 24 hours long.
        Calendar c = (Calendar) dayStart.clone();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    public static Date getBeginDayOfWeek() {
        Calendar c = startOfToday();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 gives Monday 0,
        // Saturday 5 and Sunday 6, which puts a Sunday in the week that began six days earlier.
        int daysFromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return c.getTime();
    }

    public static Date getEndDayOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTime(getBeginDayOfWeek());
        c.add(Calendar.DAY_OF_MONTH, 6);
        return endOf(c);
    }

    public static Date getBeginDayOfLastWeek() {
        Calendar c = Calendar.getInstance();
        c.setTime(getBeginDayOfWeek());
        c.add(Calendar.DAY_OF_MONTH, -7);
        return c.getTime();
    }

    public static Date getEndDayOfLastWeek() {
        Calendar c = Calendar.getInstance();
        c.setTime(getBeginDayOfWeek());
        c.add(Calendar.DAY_OF_MONTH, -1);
        return endOf(c);
    }

    public static Date getBeginDayOfMonth() {
        Calendar c = startOfToday();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getEndDayOfMonth() {
        Calendar c = startOfToday();
        // getActualMaximum gives the current month's length, from 28 to 31, so a leap-year
        // February ends on day 29.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endOf(c);
    }
}
