// Stand-in for the ldf calendar library (com.ldf.calendar): calendar attributes.
package com.ldf.calendar.component;

public class CalendarAttr {
    /** Only the month grid is offered. */
    public enum CalendayType {
        MONTH
    }
}
