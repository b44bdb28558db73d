/*
 * Pins the default time zone to Asia/Shanghai around each test, so DateUtils gives fixed results
 * for STAMP. The tests cover the display formats and parsing a shown time back to the same stamp.
 * They also cover the ten-minute lead rule for picked deadlines, stepping back by months, and the
 * day and month bounds used by calendar queries.
 */
package com.garrolor.safe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ldf.calendar.model.CalendarDate;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** How screens show server stamps and read back the times the user picks. */
public class DateUtilsTest {

    /**
     * The zone in force before the test; it is put back afterwards so other tests in the same JVM
     * see their usual default.
     */
    private TimeZone saved;
    // 2026-01-05 08:30:15 in Beijing time
    private static final long STAMP = 1767573015000L;

    @Before
    public void beijing() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void stampsShowInTheDetailScreensForms() {
        assertEquals("2026-01-05 08:30:15", DateUtils.stampToDate(STAMP));
        assertEquals("2026-01-05 08:30", DateUtils.stampToDateMinDetail(STAMP));
        assertEquals("2026-01-05", DateUtils.stampToMyDate(STAMP));
        assertEquals("2026.01.05 08:30", DateUtils.stampToNewDatePoint(STAMP));
        assertEquals("01-05 08:30:15", DateUtils.getCusFormat2(STAMP, "MM-dd HH:mm:ss"));
    }

    @Test
    public void aShownDeadlineIsSubmittedAsTheSameStamp() {
        // Rectification screens show getaddCurday(days) and submit dateToStamp(shown text).
        String shown = DateUtils.getaddCurday(3);
        // The 2000 ms tolerance absorbs the clock moving between getaddCurday and the read below.
        long back = DateUtils.dateToStamp(shown);
        long expected = System.currentTimeMillis() + 3 * 86400000L;
        assertTrue(Math.abs(back - expected) < 2000);
        // STAMP has zero milliseconds, so a round trip through the seconds form returns it
        // exactly.
        assertEquals(STAMP, DateUtils.dateToStamp(DateUtils.stampToDate(STAMP)));
        // Unparseable text yields 0 rather than an exception.
        assertEquals(0, DateUtils.dateToStamp("not a time"));
    }

    @Test
    public void aPickedDeadlineMustBeTenMinutesAhead() {
        long now = System.currentTimeMillis();
        // true = refused, as the callers toast then
        assertTrue(DateUtils.isSelectTimeOk(DateUtils.stampToDateMinDetail(now + 5 * 60000L), 10));
        assertFalse(DateUtils.isSelectTimeOk(DateUtils.stampToDateMinDetail(now + 30 * 60000L), 10));
        assertFalse(DateUtils.isSelectTimeOk(DateUtils.stampToDate(now + 30 * 60000L), 10));
        assertTrue(DateUtils.isSelectTimeOk("", 10));
    }

    @Test
    public void monthPagesStepBackAcrossTheYear() {
        // Stepping back 0 months gives the current month.
        assertEquals(DateUtils.getNowMonth(), DateUtils.getLastMonth(System.currentTimeMillis(), 0));
        // From January 2026, one month back crosses into December 2025, and three months back
        // reach October.
        assertEquals("2025-12", DateUtils.getLastMonth(STAMP, 1));
        assertEquals("2025-10", DateUtils.getLastMonth(STAMP, 3));
    }

    @Test
    public void calendarQueriesCoverWholeDaysAndMonths() {
        CalendarDate day = new CalendarDate(2026, 2, 10);
        Calendar c = Calendar.getInstance();
        // The month's first instant is midnight on the 1st; February 2026 has 28 days, so the last
        // is 23:59:59 on the 28th.
        c.setTimeInMillis(DateUtils.getMonthFirstTime(day));
        assertEquals("2026-02-01 00:00:00", DateUtils.stampToDate(c.getTimeInMillis()));
        assertEquals("2026-02-28 23:59:59", DateUtils.stampToDate(DateUtils.getMonthLastTime(day)));
        // A day's end is its start plus one day, less one millisecond.
        assertEquals(DateUtils.getDayStartTime(day) + 86400000L - 1, DateUtils.getDayEndTime(day));
        assertEquals("2026-01-05 00:00:00", DateUtils.stampToDate(DateUtils.getDayStartTime(STAMP)));
        // the server's marked days become the calendar's keys
        assertEquals("2018-7-5", DateUtils.getTrasTime("2018-07-05"));
    }
}
