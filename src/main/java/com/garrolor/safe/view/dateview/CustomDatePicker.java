/*
 * Offers a bottom-sheet date and time choice limited to a start and end bound, driven by five
 * NumberPicker wheels over one shared Calendar, selected. Each wheel change runs readPickers,
 * which copies every wheel into selected, then refresh, which clamps selected into the bounds and
 * rebuilds each wheel's range and value from it. show must come after a constructor that got valid
 * bounds, or it does nothing. Confirm reads the wheels once more and formats selected with FORMAT.
 */
package com.garrolor.safe.view.dateview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.garrolor.safe.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom date-and-time picker bounded by a start and an end date. show(time) opens it at that
 * time (a "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or "yyyy-MM" text; anything else opens it at now),
 * kept inside the bounds. Confirm hands the choice to ResultHandler as "yyyy-MM-dd HH:mm", also
 * when the hour and minute (showSpecificTime(false)) or the day (hiddenSpecificTime) are hidden:
 * hidden fields keep the value show was given.
 */
public class CustomDatePicker {

    public static final String FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Tried in this order by parse; each parse ignores trailing text, so "2020-01-02 10:30:45"
     * already matches FORMAT with its seconds dropped, while "2020-05" fails the first three and
     * becomes 1 May 2020, 00:00.
     */
    private static final String[] INPUT_FORMATS = {FORMAT, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy-MM"};

    public interface ResultHandler {
        void handle(String time);
    }

    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker yearPv, monthPv, dayPv, hourPv, minutePv;
    /**
     * True only when both bounds parse and start is strictly before end; equal bounds count as
     * invalid.
     */
    private final boolean canAccess;
    private boolean isLoop = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        Date start = parse(startDate);
        Date end = parse(endDate);
        canAccess = start != null && end != null && start.before(end);
        if (canAccess) {
            startCalendar.setTime(start);
            endCalendar.setTime(end);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_date_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        yearPv = (NumberPicker) dialog.findViewById(R.id.year_pv);
        monthPv = (NumberPicker) dialog.findViewById(R.id.month_pv);
        dayPv = (NumberPicker) dialog.findViewById(R.id.day_pv);
        hourPv = (NumberPicker) dialog.findViewById(R.id.hour_pv);
        minutePv = (NumberPicker) dialog.findViewById(R.id.minute_pv);
        // One listener serves all wheels: any change re-reads every wheel and re-clamps, so the
        // day, hour and minute ranges follow a new year or month.
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                refresh();
            }
        };
        for (NumberPicker p : new NumberPicker[]{yearPv, monthPv, dayPv, hourPv, minutePv}) {
            // Blocks focus on the wheels' inner edit field, so values change only by scrolling.
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setOnValueChangedListener(changed);
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels are read again so the result is what they show, including hidden
                // wheels, which still hold the value show set.
                readPickers();
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
                dialog.dismiss();
            }
        });
    }

    /** Opens the picker at time; nothing happens when the bounds given were not valid dates. */
    public void show(String time) {
        if (!canAccess) {
            return;
        }
        Date date = parse(time);
        // An unparseable or null time falls back to now; refresh then pulls it into the bounds.
        selected.setTime(date != null ? date : new Date());
        refresh();
        dialog.show();
    }

    /** Whether the hour and minute can be picked. */
    public void showSpecificTime(boolean show) {
        int v = show ? View.VISIBLE : View.GONE;
        hourPv.setVisibility(v);
        minutePv.setVisibility(v);
        dialog.findViewById(R.id.hour_text).setVisibility(v);
        dialog.findViewById(R.id.minute_text).setVisibility(v);
    }

    /** Year and month only. */
    public void hiddenSpecificTime() {
        showSpecificTime(false);
        dayPv.setVisibility(View.GONE);
        dialog.findViewById(R.id.day_text).setVisibility(View.GONE);
    }

    /** Whether the wheels wrap from their last value to the first. */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        refresh();
    }

    private void readPickers() {
        // Day 1 is set before year and month so the month's length is computed for the new month:
        // with 31 January selected and the month wheel on 2, getActualMaximum gives 28 or 29 and
        // the day becomes min(31, 28 or 29), instead of the Calendar rolling on into March.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, yearPv.getValue());
        selected.set(Calendar.MONTH, monthPv.getValue() - 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(dayPv.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.set(Calendar.HOUR_OF_DAY, hourPv.getValue());
        selected.set(Calendar.MINUTE, minutePv.getValue());
    }

    /** Clamps the choice into the bounds and sets each wheel's range and value from it. */
    private void refresh() {
        // Seconds and milliseconds are zeroed so a time equal to a bound in hours and minutes
        // counts as inside it.
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (selected.before(startCalendar)) {
            selected.setTime(startCalendar.getTime());
        }
        if (selected.after(endCalendar)) {
            selected.setTime(endCalendar.getTime());
        }
        int y = selected.get(Calendar.YEAR);
        int m = selected.get(Calendar.MONTH) + 1;
        int d = selected.get(Calendar.DAY_OF_MONTH);
        int h = selected.get(Calendar.HOUR_OF_DAY);
        // The first and last flags chain: a field's range is narrowed only when every larger field
        // sits on that same bound. With start 2020-03-15 08:30 and selected 2020-03-15 08:45 all
        // first flags hold and the minute range is 30..59; with selected 2020-04-02 firstMonth is
        // false and the day range is 1..30.
        boolean firstYear = y == startCalendar.get(Calendar.YEAR);
        boolean lastYear = y == endCalendar.get(Calendar.YEAR);
        boolean firstMonth = firstYear && m == startCalendar.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && m == endCalendar.get(Calendar.MONTH) + 1;
        boolean firstDay = firstMonth && d == startCalendar.get(Calendar.DAY_OF_MONTH);
        boolean lastDay = lastMonth && d == endCalendar.get(Calendar.DAY_OF_MONTH);
        boolean firstHour = firstDay && h == startCalendar.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && h == endCalendar.get(Calendar.HOUR_OF_DAY);
        set(yearPv, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), y);
        set(monthPv, firstYear ? startCalendar.get(Calendar.MONTH) + 1 : 1,
                lastYear ? endCalendar.get(Calendar.MONTH) + 1 : 12, m);
        set(dayPv, firstMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? endCalendar.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        set(hourPv, firstDay ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                lastDay ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23, h);
        set(minutePv, firstHour ? startCalendar.get(Calendar.MINUTE) : 0,
                lastHour ? endCalendar.get(Calendar.MINUTE) : 59, selected.get(Calendar.MINUTE));
    }

    private void set(NumberPicker picker, int min, int max, int value) {
        // The minimum is first lowered to no more than the old maximum, so at no step does it
        // exceed the current maximum: moving from 1..3 to 10..12 runs setMin(3), setMax(12),
        // setMin(10).
        picker.setMinValue(Math.min(min, picker.getMaxValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        // Wrapping follows isLoop on every refresh, so setIsLoop takes effect at once.
        picker.setWrapSelectorWheel(isLoop);
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String f : INPUT_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(f, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 or 30 February, so
            // the next format is tried instead.
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        // Null when no format matches, which callers treat as invalid bound or as now.
        return null;
    }
}
