/*
 * Draws a pie chart in the largest square that fits inside the padding. The data list is set by
 * setData and read fresh on every draw. Each draw sums the values first, then sweeps slices in
 * list order.
 */
package com.garrolor.safe.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one slice per entity, its angle in proportion to the entity's value, drawn in the
 * entity's colour, starting at twelve o'clock and going clockwise.
 */
public class PieChart extends View {
    private List<TitleValueColorEntity> data = new ArrayList<TitleValueColorEntity>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<TitleValueColorEntity> getData() {
        return data;
    }

    public void setData(List<TitleValueColorEntity> data) {
        // A null list becomes an empty one, so onDraw can always iterate.
        this.data = data == null ? new ArrayList<TitleValueColorEntity>() : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (TitleValueColorEntity e : data) {
            // Negative values count as 0 here and in each slice, so they take no space.
            total += Math.max(0, e.getValue());
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float d = Math.min(w, h);
        // Nothing is drawn when the padded area has no room.
        if (d <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - d) / 2;
        float top = getPaddingTop() + (h - d) / 2;
        oval.set(left, top, left + d, top + d);
        paint.setStyle(Paint.Style.FILL);
        // An empty list, or values that are all zero or negative, draws a plain grey disk.
        if (total <= 0) {
            paint.setColor(0xFFDDDDDD);
            canvas.drawOval(oval, paint);
            return;
        }
        // drawArc measures 0 degrees at three o'clock, clockwise, so -90 starts at twelve.
        float start = -90;
        for (TitleValueColorEntity e : data) {
            // Values 1, 1 and 2 total 4 and give sweeps of 90, 90 and 180 degrees.
            float sweep = Math.max(0, e.getValue()) * 360f / total;
            paint.setColor(e.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
