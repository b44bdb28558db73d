/*
 * Renders a simpler day cell: today gets the 今 label and a today background, a selected day gets a
 * blue-drawable background with white text, and dates present in the mark data get a marker icon.
 * Text color is set first by selection state and then overridden for marked dates.
 */
package com.garrolor.safe.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.garrolor.safe.R;

public class VisualCustomDayView extends DayView {
    private final CalendarDate today;
    private View selectedBackground;
    private View todayBackground;
    private ImageView marker;//标记
    private TextView dateTv;
    public VisualCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground=findViewById(R.id.today_background);
    }

    //刷新内容
    @Override
    public void refreshContent() {
        // The drawable is reassigned on every refresh, before the selection check decides whether
        // the background shows at all.
        selectedBackground.setBackground(getResources().getDrawable(R.drawable.circle_blue_8dp));
        CalendarDate date = day.getDate();
        State state = day.getState();
        // With a null date, the text and today background keep their previous state.
        if (date != null) {
            if (date.equals(today)) {
                dateTv.setText("今");
                todayBackground.setVisibility(View.VISIBLE);
            } else {
                dateTv.setText(""+date.day);
                todayBackground.setVisibility(View.GONE);
            }
        }
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
            dateTv.setTextColor(Color.WHITE);
        } else {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.parseColor("#111111"));
        }
        // For example, a marked day that is neither selected nor today ends up with the icon
        // visible and dark text. The white set at the top of this block only survives for selected
        // days and today.
        if (date != null && Utils.loadMarkData().containsKey(date.toString())) {//渲染数据
            marker.setVisibility(View.GONE);
            dateTv.setTextColor(Color.WHITE);
            if (state == State.SELECT||date.toString().equals(today.toString())) {//选择的日期的渲染
                marker.setVisibility(View.GONE);
                dateTv.setTextColor(Color.WHITE);
            } else {//其他日期的渲染
                marker.setVisibility(View.VISIBLE);
                dateTv.setTextColor(Color.parseColor("#111111"));
            }
        } else {
            marker.setVisibility(View.GONE);
        }


        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        // Returns a new, independent cell built from the same context and layout.
        return new VisualCustomDayView(context, layoutResource);
    }
}
