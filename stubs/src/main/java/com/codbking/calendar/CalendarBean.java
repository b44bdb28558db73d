// Stand-in for the codbking calendar library (com.codbking.calendar): one day of a month grid.
package com.codbking.calendar;

public class CalendarBean {
    public int year;
    /** 1 to 12. */
    public int moth;
    public int day;
    /** -1 previous month, 0 the page's month, 1 next month. */
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
