/*
 * Shows a month calendar pager above a list of meeting rows, and rebuilds that list whenever a day
 * is tapped, according to the mark code stored for that day. prepareData runs the setup in a fixed
 * order: the toolbar, then currentDate, then the calendar (listener, adapter, marks, pager), then
 * the list, because the mark map and the first rows both read currentDate. The fields currentDate,
 * markData and list are shared between the day-tap listener, the page-change listener and the list
 * adapter. The date header is rewritten on each day tap and each page change.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.newmodule.adapter.CalendarAdapter;
import com.garrolor.safe.newmodulemodel.CalendarBean;
import com.garrolor.safe.view.calendar.CustomDayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class Hidden_meetingsActivity extends YBaseActivity {
    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.list)
    RecyclerView recycleView;

    /**
     * Built in initListener and passed into the CalendarViewAdapter constructor, so it must be
     * assigned before that adapter is created.
     */
    private OnSelectDateListener onSelectDateListener;
    /**
     * Source of the year and month header text and of the time stamped on rows built by
     * initRecycleData; replaced by day taps and by page changes.
     */
    private CalendarDate currentDate;

    private CalendarViewAdapter calendarAdapter; 
    /**
     * Refreshed from calendarAdapter.getPagers() on every page selection, so it reflects the
     * adapter's current page objects.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarDate cDate;
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content)
    CoordinatorLayout content;
    @BindView(R.id.fab)
    TextView fab;
    /**
     * Backing list held by CalendarAdapter; it is cleared and refilled in place and followed by
     * notifyDataSetChanged, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<CalendarBean> list = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_meetings);
        // Fills every @BindView field and wires the @OnClick handler; the view fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yaoqiu_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The save item opens YaoqiuActivity with a "title" extra; every item, including
            // unmatched ones, returns true as handled.
            case R.id.save:
                Intent intent = new Intent();
                intent.putExtra("title","huiyi");
                intent.setClass(this, YaoqiuActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void prepareData() {
        initToolbar();

        // Must run before initCalendarView and initRecycleView, since initMarkData and
        // initRecycleData both call currentDate.toString().
        initCurrentDate();

        initCalendarView();

        initRecycleView();
    }

    private CalendarAdapter adapter;

    private void initRecycleView() {
        initRecycleData();

        // The adapter and layout manager are attached only once; later calls just append rows and
        // notify.
        if(adapter==null){
            adapter = new CalendarAdapter(this,list);
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Appends without clearing, so callers that rebuild the list must clear it first. On the first
     * call the list gets four rows: one with the first type string, then three meeting rows with
     * meeting types "2", "0" and "1", each stamped with currentDate.toString().
     */
    private void initRecycleData() {
        CalendarBean bean = new CalendarBean();
        bean.setType("应签已签");
        list.add(bean);
        CalendarBean bean3 = new CalendarBean();
        bean3.setType("会议管理");
        bean3.setTime(currentDate.toString());
        bean3.setMeetingType("2");
        list.add(bean3);
        CalendarBean bean1 = new CalendarBean();
        bean1.setType("会议管理");
        bean1.setTime(currentDate.toString());
        bean1.setMeetingType("0");
        list.add(bean1);

        CalendarBean bean2 = new CalendarBean();
        bean2.setType("会议管理");
        bean2.setTime(currentDate.toString());
        bean2.setMeetingType("1");
        list.add(bean2);


    }

    /**
     * Maps a date's toString() form to a mark code; onSelectDate looks days up with the same form,
     * so keys must match it exactly.
     */
    HashMap<String, String> markData = new HashMap<>();

    private void initCalendarView() {


        // Fixes the pager height at 270 dp, converted to pixels for this device.
        monthPager.setViewheight(Utils.dpi2px(context, 270));
        // Runs before the adapter is built so that the adapter receives a non-null listener.
        initListener();
        CustomDayView customDayView = new CustomDayView(context, R.layout.calendar_view);
        calendarAdapter = new CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        calendarAdapter.weekArrayType = 1;

        initMarkData();

        initMonthPager();

    }

    private void initMarkData() {
        markData.put("2017-9-10", "2");
        // The current date is marked "0", which makes tapping it rebuild the full four-row list.
        markData.put(currentDate.toString(), "0");

        markData.put("2017-9-11", "2");
        markData.put("2017-9-29", "1");



        calendarAdapter.setMarkData(markData);
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // Opens on the page the MonthPager treats as the current-day index.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by distance from the centre: at position 0 alpha is 1, at ±0.5 it is
                // sqrt(0.5) ≈ 0.71, and at ±1 it reaches 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPage = i;
                currentCalendars = calendarAdapter.getPagers();

                // The page index is reduced modulo the number of pager objects; with three pagers,
                // index 1000 maps to 1000 % 3 = 1.
                if (currentCalendars.get(i % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(i % currentCalendars.size()).getSeedDate();

                    currentDate = date;
                    tvTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                LogUtil.e("点击的时间：" + date.toString());
                refreshClickDate(date);

                // Selects the rows by mark code: an unmarked day shows one row; "0" shows the four
                // rows from initRecycleData; "1" or "2" shows the first-type row plus one meeting
                // row of type "2" for the tapped date.
                if (TextUtils.isEmpty(markData.get(date.toString()))) {
                    list.clear();
                    CalendarBean bean = new CalendarBean();
                    bean.setType("应签已签");
                    list.add(bean);
                    adapter.notifyDataSetChanged();

                } else if (markData.get(date.toString()).equals("0")) {
                    list.clear();
                    // refreshClickDate has already set currentDate to the tapped date, so the
                    // rebuilt rows carry that date and not the date of first load.
                    initRecycleData();
                    adapter.notifyDataSetChanged();
                } else if (markData.get(date.toString()).equals("1") || markData.get(date.toString()).equals("2")) {
                    list.clear();
                    CalendarBean bean = new CalendarBean();
                    bean.setType("应签已签");
                    list.add(bean);


                    CalendarBean bean3 = new CalendarBean();
                    bean3.setType("会议管理");
                    bean3.setTime(date.toString());
                    bean3.setMeetingType("2");
                    list.add(bean3);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // A tap on a day outside the shown month moves the pager by the offset the
                // calendar reports.
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        tvTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    private void initCurrentDate() {
        currentDate = new CalendarDate();
        cDate = currentDate;
        tvTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The navigation icon calls back(), which finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }


    @OnClick(R.id.fab)
    public void onViewClicked() {
        startActivity(new Intent(this,Hidden_meetingAddAllActivity.class));

    }
}
