/*
 * Draws a month calendar as a grid of TextViews that is built once in the constructor and refilled
 * for each month shown. showCalendar writes a "yyyy-MM-dd" string into each cell of the dates
 * array. refreshCells then matches those strings against the marks list and the dayBgs map, so
 * dots and backgrounds follow the date and not the grid position. lastMonth and nextMonth go
 * through changeMonth, which wraps the year and then tells the date-changed listener. The
 * constructor shows the current month, so both arrays are always filled before any tap.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a row of weekday names (Sunday first) and six weeks of day cells, the days of
 * the neighbouring months in grey. Dates are "yyyy-MM-dd". Marked dates get a dot under the day,
 * and a date can be given a background. A tap on a cell reports its row, column and date; a month
 * change reports the new year and month.
 */
public class KCalendar extends LinearLayout {
    /**
     * Header labels in column order. Column 0 must stay Sunday, because showCalendar starts each
     * grid on a Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    /**
     * The day cells are created once and reused for every month, so each refresh has to overwrite
     * or clear whatever the previous month left in them.
     */
    private final TextView[][] cells = new TextView[ROWS][7];
    /**
     * Holds the date string of each cell in the grid that is currently shown. Cell taps, marks and
     * backgrounds all look up dates here.
     */
    private final String[][] dates = new String[ROWS][7];
    private final List<String> marks = new ArrayList<String>();
    private final Map<String, Integer> dayBgs = new HashMap<String, Integer>();
    private int calendarYear;
    private int calendarMonth;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = cell(context);
            tv.setText(w);
            head.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(head);
        // Each week row is 44dp tall, converted to pixels with the screen density.
        int h = (int) (44 * getResources().getDisplayMetrics().density);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final int fr = r, fc = c;
                TextView tv = cell(context);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCalendarClickListener != null) {
                            // The date is read from dates when the tap happens rather than
                            // captured when the listener is made, so after a month change the same
                            // cell reports its new date.
                            onCalendarClickListener.onCalendarClick(fr, fc, dates[fr][fc]);
                        }
                    }
                });
                cells[r][c] = tv;
                row.addView(tv, new LayoutParams(0, h, 1));
            }
            addView(row);
        }
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, while this view uses 1 to 12 everywhere, hence the +1.
        showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private static TextView cell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    /** Shown month, 1 to 12. */
    public int getCalendarMonth() {
        return calendarMonth;
    }

    /** Shows the given month (1 to 12). */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        Calendar c = Calendar.getInstance();
        // Clearing drops the current time of day and any other leftover fields, so the calendar
        // holds exactly midnight on the 1st of the requested month (month - 1 because Calendar
        // months start at 0).
        c.clear();
        c.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the 1st. If the 1st is a Wednesday (DAY_OF_WEEK 4,
        // SUNDAY 1), it goes back 3 days. If the 1st is a Sunday, it does not move. Six rows of
        // seven cells (42) always cover the longest month, since 6 leading days plus 31 days is
        // 37.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int r = 0; r < ROWS; r++) {
            for (int col = 0; col < 7; col++) {
                dates[r][col] = String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                TextView tv = cells[r][col];
                tv.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                // Days outside the requested month, in the leading and trailing weeks, are drawn
                // grey.
                tv.setTextColor(c.get(Calendar.MONTH) == month - 1 ? Color.BLACK : Color.LTGRAY);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        // Dots and backgrounds are looked up again by date, because the cells now hold different
        // dates.
        refreshCells();
    }

    private void refreshCells() {
        int dot = (int) (5 * getResources().getDisplayMetrics().density);
        for (int r = 0; r < ROWS; r++) {
            for (int col = 0; col < 7; col++) {
                TextView tv = cells[r][col];
                Integer bg = dayBgs.get(dates[r][col]);
                // Resource 0 removes the background, which clears the one a reused cell may carry
                // from the previous month.
                tv.setBackgroundResource(bg == null ? 0 : bg);
                GradientDrawable mark = null;
                if (marks.contains(dates[r][col])) {
                    mark = new GradientDrawable();
                    mark.setShape(GradientDrawable.OVAL);
                    mark.setColor(Color.RED);
                    mark.setSize(dot, dot);
                }
                // Passing null when the date has no mark removes a dot left over from the previous
                // month.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, mark);
            }
        }
    }

    public void lastMonth() {
        changeMonth(-1);
    }

    public void nextMonth() {
        changeMonth(1);
    }

    private void changeMonth(int delta) {
        int m = calendarMonth + delta;
        int y = calendarYear;
        // Wraps across years. From January with delta -1, m becomes 0, so the result is December
        // of the previous year. From December with +1, it becomes January of the next year.
        if (m < 1) {
            m = 12;
            y--;
        } else if (m > 12) {
            m = 1;
            y++;
        }
        showCalendar(y, m);
        // The listener runs after showCalendar, so getCalendarYear and getCalendarMonth already
        // return the new month inside the callback. Calling showCalendar directly does not notify
        // it.
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(y, m);
        }
    }

    /** Marks the given dates with a dot (id selects the mark; only the dot exists). */
    public void addMarks(List<String> dateList, int id) {
        for (String d : dateList) {
            // Dates already marked are skipped, so marking the same date twice leaves one entry.
            // The id argument is not read.
            if (!marks.contains(d)) {
                marks.add(d);
            }
        }
        refreshCells();
    }

    public void setCalendarDayBgColor(String date, int bgResId) {
        // A second call for the same date replaces its background resource.
        dayBgs.put(date, bgResId);
        refreshCells();
    }

    public void removeAllBgColor() {
        dayBgs.clear();
        refreshCells();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        onCalendarDateChangedListener = listener;
    }
}
