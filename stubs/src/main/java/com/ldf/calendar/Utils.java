// Stand-in for the ldf calendar library (com.ldf.calendar): shared helpers and the mark table.
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;

public class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    /** Marks by CalendarDate.toString(), as handed to CalendarViewAdapter.setMarkData. */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data;
    }

    public static int dpi2px(Context context, float dpi) {
        return (int) (context.getResources().getDisplayMetrics().density * dpi + 0.5f);
    }
}
