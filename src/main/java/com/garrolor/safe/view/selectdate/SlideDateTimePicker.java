/*
 * Builds and shows a date-and-time dialog. The Builder copies its settings into a
 * SlideDateTimePicker, and show() hands that object to a new PickerDialog. The dialog reads
 * initialDate, minDate, showTime and listener from it only when it builds its view, so setters
 * must be called before show(). OK sets the answered flag and passes the picked moment to
 * onDateTimeSet. The cancel button, or any other dismissal, reaches onDestroyView with the flag
 * unset and calls onDateTimeCancel, so each showing with a picker reports at most one outcome.
 */
package com.garrolor.safe.view.selectdate;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.garrolor.safe.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A date-and-time dialog built with its Builder: it opens at the initial date (now by default),
 * won't go below the minimum date when one is set, and hands the picked moment (seconds zeroed)
 * to the SlideDateTimeListener, or calls onDateTimeCancel when dismissed.
 */
public class SlideDateTimePicker {

    /**
     * Tag under which the dialog fragment is added to the FragmentManager.
     */
    public static final String TAG = "SlideDateTimePicker";
    private final FragmentManager fragmentManager;
    private SlideDateTimeListener listener;
    private Date initialDate;
    private Date minDate;
    /**
     * Defaults to true; false hides the time picker and reports midnight of the chosen day.
     */
    private boolean showTime = true;

    public SlideDateTimePicker(FragmentManager fm) {
        fragmentManager = fm;
    }

    public void setListener(SlideDateTimeListener listener) {
        this.listener = listener;
    }

    public void setInitialDate(Date initialDate) {
        this.initialDate = initialDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void show() {
        // Checked here rather than in the setters or Builder.build(), so a picker built without a
        // listener fails only when it is shown.
        if (listener == null) {
            throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
        }
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(fragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager fm;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private Date minDate;
        private boolean showTime = true;

        public Builder(FragmentManager fm) {
            this.fm = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setShowTime(boolean showTime) {
            this.showTime = showTime;
            return this;
        }

        /**
         * Copies the four settings onto a new picker; nothing is validated at this point.
         */
        public SlideDateTimePicker build() {
            SlideDateTimePicker picker = new SlideDateTimePicker(fm);
            picker.setListener(listener);
            picker.setInitialDate(initialDate);
            picker.setMinDate(minDate);
            picker.setShowTime(showTime);
            return picker;
        }
    }

    /** The dialog itself; it closes when its screen is recreated, as the listener is gone. */
    public static class PickerDialog extends DialogFragment {
        SlideDateTimePicker picker;
        /**
         * Set before the OK result is delivered, so the dismissal that follows doesn't also report
         * a cancel; it also stops a second cancel call.
         */
        private boolean answered;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (picker == null) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Drops the dialog's title bar so only the layout's content shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.slide_date_time_picker, container, false);
            // With no picker there is nothing to bind, and onCreate has already asked for
            // dismissal, so the bare layout is returned.
            if (picker == null) {
                return view;
            }
            final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
            final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
            // Starts from the current moment; initialDate, when set, replaces it.
            Calendar c = Calendar.getInstance();
            if (picker.initialDate != null) {
                c.setTime(picker.initialDate);
            }
            if (picker.minDate != null) {
                // The floor is set one second, in milliseconds, before minDate.
                datePicker.setMinDate(picker.minDate.getTime() - 1000);
            }
            // No change listener: the picked date is read only when OK is tapped.
            datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
            // With showTime false the time picker is removed from the layout, not just hidden, and
            // its values are ignored on OK.
            timePicker.setVisibility(picker.showTime ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar picked = Calendar.getInstance();
                    // clear() zeroes every field, so seconds and milliseconds come out as 0:
                    // picking 14:05 gives 14:05:00.000 local time, and with showTime false the
                    // result is 00:00:00.000 of the chosen day.
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            picker.showTime ? timePicker.getCurrentHour() : 0,
                            picker.showTime ? timePicker.getCurrentMinute() : 0);
                    answered = true;
                    picker.listener.onDateTimeSet(picked.getTime());
                    dismiss();
                }
            });
            view.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No callback here; the cancel is reported by onDestroyView once the view is
                    // torn down.
                    dismiss();
                }
            });
            return view;
        }

        @Override
        public void onDestroyView() {
            // Reached on every close, including after OK; answered filters that case out, and a
            // null picker reports nothing.
            if (!answered && picker != null) {
                answered = true;
                picker.listener.onDateTimeCancel();
            }
            super.onDestroyView();
        }
    }
}
