/*
 * Draws one calendar day cell: the day number or today label, a selected-day background, and a
 * marker icon and marker background for dates found in the mark data. refreshContent first hides
 * every overlay with clear, then runs renderSelect, renderToday and renderMarker_Progress in that
 * order, so each later step overwrites the text color and visibility left by an earlier one. Mark
 * data is always looked up by the date's string form. rederMark and renderMarker are alternative
 * marker renderers that also choose a marker background from the mark value.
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
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.DayView;
import com.garrolor.safe.R;

public class CustomDayView extends DayView {
    /**
     * Created once at construction; every today comparison in this class uses this instance.
     */
    private final CalendarDate today;
    private View selectedBackground;
    private View todayBackground, makerBackground;
    private ImageView marker;//标记
    private TextView dateTv;

    /**
     * The layout must contain all five ids, or the later setVisibility calls in clear fail.
     * todayBackground is only ever hidden by this class.
     */
    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
        makerBackground = findViewById(R.id.maker_background);
    }

    //刷新内容
    @Override
    public void refreshContent() {
        // Order matters. For example, for a selected, unmarked, current-month day that is not
        // today, renderSelect sets the text to #d3d3d3. renderToday then resets it to #111111,
        // which is the color that finally shows.
        clear();
        renderSelect(day);
        renderToday(day.getDate());
        renderMarker_Progress(day.getDate(), day.getState());
        super.refreshContent();
    }

    /**
     * 清理。初始化处理
     */
    private void clear() {
        marker.setVisibility(GONE);
        selectedBackground.setVisibility(GONE);
        todayBackground.setVisibility(GONE);
        makerBackground.setVisibility(GONE);
    }

    /**
     * Marked dates get a white-text, marker-background look. Unmarked dates only lose the marker
     * and its background, so whatever renderSelect chose stays.
     */
    private void renderMarker_Progress(CalendarDate date, State state) {
        if (date != null && Utils.loadMarkData().containsKey(date.toString())) {//渲染数据
            // Calling clear again also hides the selected background, so a marked, selected day
            // shows only the marker background.
            clear();
            marker.setVisibility(GONE);
            dateTv.setTextColor(Color.WHITE);
            makerBackground.setVisibility(View.VISIBLE);
            // Selected days and today share one look, with no marker icon. Today is matched by
            // string form here rather than by equals.
            if (state == State.SELECT || date.toString().equals(today.toString())) {//选择的日期的渲染
                marker.setVisibility(GONE);
                dateTv.setTextColor(Color.WHITE);
                selectedBackground.setVisibility(View.GONE);
                makerBackground.setVisibility(View.VISIBLE);
            } else {//其他日期的渲染
                marker.setVisibility(View.VISIBLE);
                makerBackground.setVisibility(View.VISIBLE);
                selectedBackground.setVisibility(GONE);
                // For an ordinary marked day, the icon shows and the text returns to the dark
                // color.
                dateTv.setTextColor(Color.parseColor("#111111"));
            }
        } else {
            marker.setVisibility(GONE);
            makerBackground.setVisibility(GONE);
        }
    }

    /**
     * Expects a non-null date, since toString is called on it directly. Only marked dates are
     * touched, and the marker background drawable is chosen by the mark value.
     */
    private void rederMark(CalendarDate date, State state) {
        if (Utils.loadMarkData().containsKey(date.toString())) {//渲染数据
            clear();
            marker.setVisibility(GONE);
            dateTv.setTextColor(Color.WHITE);
            makerBackground.setVisibility(View.VISIBLE);
            //渲染蓝色小球
            if (Utils.loadMarkData().get(date.toString()).equals("0")) {
                makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_blue_8dp));
            } else if (Utils.loadMarkData().get(date.toString()).equals("1")) {
                //渲染黄色小球
                makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_yellow_8dp));
            } else if (Utils.loadMarkData().get(date.toString()).equals("2")) {
                //渲染绿色小球
                makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_green_8dp));
            } else if (Utils.loadMarkData().get(date.toString()).equals("3")) {
                // A mark value of 3, or any value not listed, shows no marker background at all.
                makerBackground.setVisibility(View.GONE);
            } else if (Utils.loadMarkData().get(date.toString()).equals("4")) {
                //渲染灰色小球
                makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_gray_8dp));
            } else if (Utils.loadMarkData().get(date.toString()).equals("5")) {
                //渲染灰色小球
                makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_gray_8dp));
            } else {
                makerBackground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Selected days and today keep the marker background but hide the icon. Other marked days show
     * white text and pick a drawable by mark value.
     */
    private void renderMarker(CalendarDate date, State state) {
        if (Utils.loadMarkData().containsKey(date.toString())) {//渲染数据
            if (state == State.SELECT || date.toString().equals(today.toString())) {//选择的日期的渲染
                marker.setVisibility(GONE);
                dateTv.setTextColor(Color.WHITE);
                selectedBackground.setVisibility(View.GONE);
                makerBackground.setVisibility(View.VISIBLE);
            } else {//其他日期的渲染
                marker.setVisibility(View.VISIBLE);
                makerBackground.setVisibility(View.VISIBLE);
                selectedBackground.setVisibility(GONE);
                dateTv.setTextColor(Color.WHITE);
                //渲染蓝色小球
                if (Utils.loadMarkData().get(date.toString()).equals("0")) {
                    marker.setVisibility(GONE);
                    makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_blue_8dp));
                } else if (Utils.loadMarkData().get(date.toString()).equals("1")) {
                    //渲染黄色小球
                    marker.setVisibility(GONE);
                    makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_yellow_8dp));
                } else if (Utils.loadMarkData().get(date.toString()).equals("2")) {
                    //渲染绿色小球
                    marker.setVisibility(GONE);
                    makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_green_8dp));
                } else if (Utils.loadMarkData().get(date.toString()).equals("3")) {
                    // For mark value 3, only the background is hidden; the icon keeps the visible
                    // state set just above.
                    marker.setEnabled(true);
                    makerBackground.setVisibility(View.GONE);
                }else if (Utils.loadMarkData().get(date.toString()).equals("4")) {
                    //渲染灰色小球
                    marker.setVisibility(GONE);
                    makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_gray_8dp));
                }else if (Utils.loadMarkData().get(date.toString()).equals("5")) {
                    //渲染灰色小球
                    marker.setEnabled(true);
                    makerBackground.setBackground(getResources().getDrawable(R.drawable.circle_gray_8dp));
                }else {
                    marker.setVisibility(GONE);
                    makerBackground.setVisibility(View.GONE);
                }

            }
        } else {
            marker.setVisibility(GONE);
            makerBackground.setVisibility(GONE);
        }
    }

    /**
     * Adjacent-month days get the faded color. Every non-selected state hides the selected
     * background.
     */
    private void renderSelect(Day day) {
        State state = day.getState();
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
            // Uses CalendarDate equals against the stored today, not the string comparison used by
            // the marker renderers.
            if (day.getDate().equals(today)) {
                dateTv.setTextColor(getResources().getColor(R.color.primary));
            } else {
                dateTv.setTextColor(Color.parseColor("#d3d3d3"));
            }
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.parseColor("#111111"));
        }
    }

    /**
     * A null date leaves both the text and its color unchanged.
     */
    private void renderToday(CalendarDate date) {
        if (date == null) return;
        if (date.equals(today)) {
            dateTv.setText("今");
            dateTv.setTextColor(Color.parseColor("#1186d7"));
        } else {
            dateTv.setText("" + date.day);
            // Selected days also pass this check, which is why their text color is overwritten
            // here.
            if (day.getState() != State.NEXT_MONTH && day.getState() != State.PAST_MONTH)
                dateTv.setTextColor(Color.parseColor("#111111"));
        }
    }

    @Override
    public IDayRenderer copy() {
        // Builds a separate view from the same context and layout, so each copy has its own child
        // views and today value.
        return new CustomDayView(context, layoutResource);
    }
}
