// Stand-in for the ldf calendar library (com.ldf.calendar): one month page, a 6 x 7 grid of days
// drawn by the app's day renderer; a tap picks the day.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends View {
    private static final int ROWS = 6, COLS = 7;
    private final CalendarViewAdapter adapter;
    private final OnSelectDateListener listener;
    private final IDayRenderer renderer;
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, CalendarViewAdapter adapter, OnSelectDateListener listener,
                    IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        this.listener = listener;
        this.renderer = renderer;
    }

    /** A date in the month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate seed) {
        seedDate = seed;
        invalidate();
    }

    /** The date in grid cell (row, col) and the month offset (-1, 0, 1) it belongs to. */
    private CalendarDate dateAt(int row, int col, int[] offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.year, seedDate.month - 1, 1);
        int firstCol = (c.get(java.util.Calendar.DAY_OF_WEEK) - 1 - CalendarViewAdapter.weekArrayType + COLS) % COLS;
        c.add(java.util.Calendar.DAY_OF_MONTH, row * COLS + col - firstCol);
        int monthDiff = (c.get(java.util.Calendar.YEAR) - seedDate.year) * 12
                + c.get(java.util.Calendar.MONTH) + 1 - seedDate.month;
        offset[0] = monthDiff;
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellWidth = getWidth() / COLS, cellHeight = getHeight() / ROWS;
        if (cellWidth == 0 || cellHeight == 0) return;
        int[] offset = new int[1];
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                CalendarDate date = dateAt(row, col, offset);
                State state = offset[0] < 0 ? State.PAST_MONTH : offset[0] > 0 ? State.NEXT_MONTH
                        : date.equals(adapter.getSelectedDate()) ? State.SELECT : State.CURRENT_MONTH;
                renderer.drawDay(canvas, new Day(state, date, row, col), cellWidth, cellHeight);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here any ACTION_UP inside the grid picks a day, even one that ends a drag, whereas the
        // library first checks that the finger moved less than the touch slop.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() * COLS / Math.max(1, getWidth()));
            int row = (int) (event.getY() * ROWS / Math.max(1, getHeight()));
            if (col < 0 || col >= COLS || row < 0 || row >= ROWS) return true;
            int[] offset = new int[1];
            CalendarDate date = dateAt(row, col, offset);
            adapter.setSelectedDate(date);
            if (listener != null) {
                listener.onSelectDate(date);
                if (offset[0] != 0) listener.onSelectOtherMonth(offset[0]);
            }
        }
        return true;
    }
}
