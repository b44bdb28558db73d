/*
 * Shows a month calendar with a list of sign-in rows under it. The rows shown depend on the mark
 * code stored for the date the user taps. prepareData sets the current date first, then builds the
 * calendar pager and the list. Both the tap listener and the page listener change the shared
 * currentDate and the year/month header. The list and markData are shared between the calendar
 * adapter, the tap listener and the RecyclerView adapter. An EventBus sticky String event can show
 * the layoutDb row, and both fab and layoutDb open Hidden_addclassActivity.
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
import android.widget.LinearLayout;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Hidden_classActivity extends YBaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.fab)
    TextView fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list)
    RecyclerView recycleView;
    /**
     * Replaced by the calendar adapter's pager list each time a page is selected, so it always
     * holds what the adapter currently reports.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private List<CalendarBean> list = new ArrayList<>();
    private CalendarAdapter adapter;
    private CalendarDate currentDate;
    private CalendarDate cDate;
    @BindView(R.id.activity_hidden_class)
    CoordinatorLayout activityHiddenClass;
    @BindView(R.id.content)
    CoordinatorLayout content;

    /**
     * Keys are CalendarDate.toString() strings and values are mark codes ("0", "1", "2"). The same
     * map is handed to the calendar adapter and read by the tap listener to choose which rows to
     * show.
     */
    HashMap<String, String> markData = new HashMap<String, String>();
    @BindView(R.id.content_hidden_meetings)
    LinearLayout contentHiddenMeetings;
    @BindView(R.id.layout_db)
    LinearLayout layoutDb;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_class);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Registering also delivers any pending sticky String to onString at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call so the bus no longer holds a reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.yaoqiu_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled, and it opens YaoqiuActivity with the "title" extra. True
        // is returned for every item, so all selections count as consumed.
        switch (item.getItemId()) {
            case R.id.save:
                Intent intent = new Intent();
                intent.putExtra("title", "banqian");
                intent.setClass(Hidden_classActivity.this, YaoqiuActivity.class);
                startActivity(intent);
                break;
        }
        return true;
    }

    @Override
    protected void prepareData() {
        // The order matters because initCalendarView and initRecycleView both read currentDate, so
        // initCurrentDate must run first. The bound views from loadViewLayout must already exist.
        initToolbar();
        initCurrentDate();
        initCalendarView();
        initRecycleView();
    }

    private void initRecycleView() {
        // The adapter is created once, over the same list instance. Later clear/add calls in the
        // tap listener only need notifyDataSetChanged to show up.
        initRecycleData();
        if (adapter == null) {
            adapter = new CalendarAdapter(Hidden_classActivity.this, list);
            recycleView.setLayoutManager(new LinearLayoutManager(Hidden_classActivity.this));
            recycleView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends three rows without clearing, so callers that rebuild the list clear it first. Times
     * use currentDate's month and day: month 3, day 7 gives "3.7  8:00".
     */
    private void initRecycleData() {CalendarBean bean = new CalendarBean();
        bean.setType("应签已签");
        list.add(bean);
        CalendarBean bean1 = new CalendarBean();
        bean1.setType("班前教育");
        bean1.setTime(currentDate.getMonth()+"."+currentDate.getDay()+"  8:00");
        list.add(bean1);
        CalendarBean bean2 = new CalendarBean();
        bean2.setType("班前教育");
        bean2.setTime(currentDate.getMonth()+"."+currentDate.getDay()+"  10:00");
        list.add(bean2);

    }

    private void initCalendarView() {
        monthPager.setViewheight(Utils.dpi2px(context, 270));
        // The listener must exist before the adapter is built, because it is passed to the
        // adapter's constructor.
        initListener();
        CustomDayView customDayView = new CustomDayView(context, R.layout.calendar_view);
        calendarAdapter = new CalendarViewAdapter(context, onSelectDateListener, CalendarAttr.CalendayType.MONTH, customDayView);
        // This is a static field, so the week layout setting applies to every CalendarViewAdapter,
        // not just this one.
        CalendarViewAdapter.weekArrayType = 1;
        initMarkData();
        initMonthPager();
    }

    private void initMarkData() {
        // Today's key gets code "0", so tapping today rebuilds the full three-row list.
        markData.put(currentDate.toString(), "0");
        markData.put("2017-9-11", "2");
        markData.put("2017-9-29", "1");
        markData.put("2017-9-27", "1");
        calendarAdapter.setMarkData(markData);
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by distance from the centre: position 0 gives alpha 1, ±0.75 gives
                // sqrt(0.25) = 0.5, and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The pager position can exceed the number of calendar pages, so it is reduced
                // modulo their count. For example, with 3 pages, position 10 maps to index 1.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    // The header follows the selected page's seed date, so swiping months updates
                    // the year/month text.
                    tvTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Updates the header first, then rebuilds the list from the date's mark code. No
                // entry gives one row and hides fab; "0" gives the three default rows dated from
                // currentDate, just set to the tapped date; "2" gives two rows with an 8:00 time;
                // any other code gives one row and hides fab.
                refreshClickDate(date);
                if (TextUtils.isEmpty(markData.get(date.toString()))) {
                    fab.setVisibility(View.GONE);
                    list.clear();
                    CalendarBean bean = new CalendarBean();
                    bean.setType("应签已签");
                    list.add(bean);
                    adapter.notifyDataSetChanged();
                    return;
                }

                fab.setVisibility(View.VISIBLE);
                // The earlier isEmpty check returned for a missing key, so get() is non-null here.
                if (markData.get(date.toString()).equals("0")) {
                    list.clear();
                    initRecycleData();
                    adapter.notifyDataSetChanged();
                } else if (markData.get(date.toString()).equals("2")) {
                    list.clear();
                    CalendarBean bean = new CalendarBean();
                    bean.setType("应签已签");
                    list.add(bean);
                    CalendarBean bean1 = new CalendarBean();
                    bean1.setType("班前教育");
                    // Uses the tapped date, e.g. month 3, day 7 gives "3.7  8:00".
                    bean1.setTime(date.getMonth()+"."+date.getDay()+"  8:00");
                    list.add(bean1);
                    adapter.notifyDataSetChanged();
                } else {
                    fab.setVisibility(View.GONE);
                    list.clear();
                    CalendarBean bean = new CalendarBean();
                    bean.setType("应签已签");
                    list.add(bean);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Taps on days of a neighbouring month are forwarded to the pager with the month
                // offset, so it turns to that month.
                monthPager.selectOtherMonth(offset);

            }
        };


    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        tvTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    private void initCurrentDate() {
        // cDate and currentDate start as the same object. Later taps replace currentDate with a
        // new reference and leave cDate unchanged.
        currentDate = new CalendarDate();
        cDate = currentDate;
        tvTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
    /**
     * Both the fab and the layoutDb row open the same add screen.
     */
    @OnClick({ R.id.fab,R.id.layout_db})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                startActivity(new Intent(Hidden_classActivity.this, Hidden_addclassActivity.class));
                break;
            case R.id.layout_db:
                startActivity(new Intent(Hidden_classActivity.this, Hidden_addclassActivity.class));
                break;
        }
    }
    /**
     * Sticky, so a matching String posted before this activity registered is still delivered when
     * it registers. Only that exact text makes layoutDb visible.
     */
    @Subscribe(sticky = true)
    public void onString(String string){
        if(string.equals("班前教育保存")) {
            layoutDb.setVisibility(View.VISIBLE);
        }
    }

}
