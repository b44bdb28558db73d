// Stand-in for the codbking calendar library (com.codbking.calendar): one month as a 6 x 7 grid
// of the adapter's day views; a tap reports the day.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CalendarView extends ViewGroup {
    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    private final List<CalendarBean> days;
    private CaledarAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public CalendarView(Context context, int year, int month) {
        super(context);
        days = CalendarUtil.getMonthDays(year, month);
    }

    void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        bind();
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Asks the adapter again for every day, handing back the existing views. */
    void bind() {
        if (adapter == null) return;
        for (int i = 0; i < days.size(); i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(old, this, days.get(i));
            if (view != old) {
                if (old != null) removeViewAt(i);
                addView(view, i);
                final int position = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position, days.get(position));
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / 7;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int h = lp != null && lp.height > 0 ? lp.height : cell;
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            rowHeight = Math.max(rowHeight, h);
        }
        setMeasuredDimension(width, resolveSize(rowHeight * 6, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / 7;
        int rowHeight = (b - t) / 6;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % 7) * cell, top = (i / 7) * rowHeight;
            child.layout(left, top, left + cell, top + Math.min(rowHeight, child.getMeasuredHeight()));
        }
    }
}
