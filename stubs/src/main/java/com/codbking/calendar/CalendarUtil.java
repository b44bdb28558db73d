// Stand-in for the codbking calendar library (com.codbking.calendar): date helpers and the
// days of a month grid.
package com.codbking.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtil {
    /** {year, month 1-12, day}. */
    public static int[] getYMD(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** 42 days, Sunday first, covering the given month and its neighbours. */
    static List<CalendarBean> getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        List<CalendarBean> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH));
            int diff = (bean.year - year) * 12 + bean.moth - month;
            bean.mothFlag = Integer.signum(diff);
            days.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
