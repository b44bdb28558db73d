// Stand-in for the ldf calendar library (com.ldf.calendar): date pick callbacks.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    /** A day of the previous (-1) or next (1) month was picked. */
    void onSelectOtherMonth(int offset);
}
