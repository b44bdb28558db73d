/*
 * Lets the user pick a date for a project from a month calendar on which only dates returned by
 * the server are marked and can be chosen. The project id and name come from the launching intent.
 * Each fetch posts the project id, parses the reply into progress-time beans and adds their time
 * strings to timeFlag, which then drives both the calendar marks and the tap check. Every month
 * change, whether by arrow button or by tapping a day from a neighbouring month, fetches again and
 * re-marks. Tapping a marked day of the shown month returns it to the caller under currentDate
 * with RESULT_OK and closes the screen.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectProgressTimesBean;
import com.garrolor.safe.view.KCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCalendarActivity extends YBaseActivity {
    /**
     * Distinct date strings returned by the server across all fetches. It is never cleared, so
     * marks from earlier months stay, and it is the only set of dates a tap may return.
     */
    private List<String> timeFlag = new ArrayList<>();
    private KCalendar calendar;

    private TextView popupwindow_calendar_month;
    private RelativeLayout popupwindow_calendar_last_month,
            popupwindow_calendar_next_month;
    /**
     * Selected date as year-month-day joined by dashes. When it is non-null at prepareData, the
     * calendar opens on its month and highlights it. A tap on any day of the shown month
     * overwrites it, even if that day is unmarked.
     */
    String date = null;
    private String projectid;
    private String projectname;
    private List<ProjectProgressTimesBean> listTimes;


    @Override
    protected void addActivity() {
    }

    @Override
    protected void back() {
        finish();
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task_calendar);
    }

    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void findView_AddListener() {
        popupwindow_calendar_month = (TextView) findViewById(R.id.popupwindow_calendar_month);
        calendar = (KCalendar) findViewById(R.id.popupwindow_calendar);
    }



    @Override
    protected void prepareData() {
        // Extras the caller must supply: projectid is sent with every fetch and projectname
        // becomes the title.
        projectid = getIntent().getStringExtra("projectid");
        projectname = getIntent().getStringExtra("projectname");
        setTitle(projectname);
        // Uses popupwindow_calendar_month and calendar, so findView_AddListener must have run
        // before this.
        popupwindow_calendar_month.setText(calendar.getCalendarYear()
                + getString(R.string.year) + calendar.getCalendarMonth() + getString(R.string.month));
        if (date != null) {
            // Year is the text before the first dash and month is the text between the first and
            // last dash. The string therefore needs at least two dashes, or substring throws.
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(
                    date.indexOf("-") + 1, date.lastIndexOf("-")));
            popupwindow_calendar_month.setText(years + getString(R.string.year) + month
                    + getString(R.string.month));
            calendar.showCalendar(years, month);
            calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
        }
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

            public void onCalendarClick(int row, int col, String dateFormat) {
                /**判定所选的日期是否是当前日历显示月份中的
                 * 1.是则返回所选日期
                 * 2.不是则更新日历*/
                if (dateFormat != null && !"".equals(dateFormat)) {
                    // A day from a neighbouring month flips the calendar instead of being
                    // selected. Example: shown month 1 and tapped month 12 gives 1 − 12 = −11, so
                    // lastMonth runs. Shown month 12 and tapped month 1 gives 1 − 12 = −11 on the
                    // second test, so nextMonth runs.
                    int month = Integer.parseInt(dateFormat.substring(
                            dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                    if ((calendar.getCalendarMonth() - month == 1)
                            || (calendar.getCalendarMonth() - month == -11))
                        calendar.lastMonth();
                    else if ((month - calendar.getCalendarMonth() == 1)
                            || (month - calendar.getCalendarMonth() == -11))
                        calendar.nextMonth();
                    else {
                        //这里需要重新设置选中的日期
                        date = dateFormat;//最后返回给全局 date
                        // Only a date present in timeFlag is accepted, so the server's time
                        // strings must match the calendar's dateFormat text exactly. An unmarked
                        // tap only updates date and leaves the screen open.
                        if (timeFlag.contains(date)) {
                            calendar.removeAllBgColor();
                            calendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
                            Intent intent = new Intent();
                            intent.putExtra("currentDate", date);
                            // -1 is Activity.RESULT_OK, and the caller reads the choice from the
                            // currentDate extra.
                            setResult(-1, intent);
                            finish();
                        }

                    }
                }
            }
        });
        calendar
                .setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
                    public void onCalendarDateChanged(int year, int month) {
                        popupwindow_calendar_month.setText(year + getString(R.string.year) + month + getString(R.string.month));
                        // Fetches again on each month change. Results only add to timeFlag, so
                        // revisiting a month adds no duplicates.
                        requestNet();
                    }
                });
        popupwindow_calendar_last_month = (RelativeLayout) findViewById(R.id.popupwindow_calendar_last_month);
        popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.lastMonth();
            }
        });
        popupwindow_calendar_next_month = (RelativeLayout) findViewById(R.id.popupwindow_calendar_next_month);
        popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.nextMonth();
            }
        });
    }

    @Override
    protected void getNet() {
        requestNet();
    }

    /**
     * Posts the project id, encoded with the logged-in user's key, to the progress-time endpoint
     * and hands the reply to setData. Exceptions here and the failure callback show nothing to the
     * user.
     */
    private void requestNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100081s");
            map.put("projectid", projectid);
            String body = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.PROGRESS_FINDPROGRESSTIME, loginBean.getToken(),
                    loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // Parsing or marking errors are logged and shown as a toast instead of
                            // escaping the callback.
                            try {
                                setData(data);
                            } catch (Exception e) {
                                Log.e("TaskCalendarActivity", "setData failed", e);
                                Toast.makeText(TaskCalendarActivity.this, "数据解析失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Expects data to be a JSON array of ProjectProgressTimesBean. Each times value not yet seen
     * is appended once, then the whole accumulated list is passed to the calendar as marks with
     * argument 0.
     */
    protected void setData(String data) {
        listTimes = JSON.parseArray(data, ProjectProgressTimesBean.class);
        for (ProjectProgressTimesBean progressTimesBean : listTimes) {
            if (!timeFlag.contains(progressTimesBean.getTimes())) {
                timeFlag.add(progressTimesBean.getTimes());
            }
        }
        calendar.addMarks(timeFlag, 0);
    }
}
