// Stand-in for the ldf calendar library (com.ldf.calendar): feeds a MonthPager with three
// reused Calendar pages, keeps the picked date and the marks.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    /** First column of a week: 0 Sunday, 1 Monday. */
    public static int weekArrayType = 0;
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private CalendarDate selectedDate = new CalendarDate();

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayView) {
        // The calendarType argument is ignored because only month pages are built, whereas the
        // library can also show a single week.
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, onSelectDateListener, dayView.copy()));
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        invalidateAll();
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDate date) {
        selectedDate = date;
        invalidateAll();
    }

    private void invalidateAll() {
        for (Calendar calendar : calendars) calendar.invalidate();
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        java.util.Calendar c = java.util.Calendar.getInstance();
        int offset = position - MonthPager.CURRENT_DAY_INDEX;
        if (offset != 0) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            c.add(java.util.Calendar.MONTH, offset);
        }
        calendar.showDate(new CalendarDate(c.get(java.util.Calendar.YEAR),
                c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)));
        if (calendar.getParent() == null) container.addView(calendar);
        return calendar;
    }

    /** The three pages are reused, so a page leaving the window stays attached. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
