// Stand-in for the ldf calendar library (com.ldf.calendar): renders one day cell of a month grid.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    void refreshContent();

    /** A renderer of its own for another month page. */
    IDayRenderer copy();

    void drawDay(Canvas canvas, Day day, int cellWidth, int cellHeight);
}
