// Stand-in for the codbking calendar library (com.codbking.calendar): pages through months, each
// a CalendarView filled by the CaledarAdapter; the page in the middle shows this month.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarDateView extends ViewPager {
    private static final int MIDDLE = 1000;
    private final List<CalendarView> pages = new ArrayList<>();
    private CaledarAdapter adapter;
    private CalendarView.OnItemClickListener onItemClickListener;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MIDDLE * 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, position - MIDDLE);
                CalendarView page = new CalendarView(getContext(), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
                page.setOnItemClickListener(onItemClickListener);
                page.setAdapter(adapter);
                pages.add(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                pages.remove(object);
                container.removeView((View) object);
            }

            /** Also rebinds the day views of the pages on screen. */
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                for (CalendarView page : pages) page.bind();
            }
        });
        setCurrentItem(MIDDLE);
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        for (CalendarView page : pages) page.setAdapter(adapter);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        onItemClickListener = listener;
        for (CalendarView page : pages) page.setOnItemClickListener(listener);
    }

    /** Without a fixed height the pager takes the height of its tallest month on screen. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
