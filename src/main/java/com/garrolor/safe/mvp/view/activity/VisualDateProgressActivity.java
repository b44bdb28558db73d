/*
 * Shows a month calendar with marked days above a paged list of history records for one operation
 * part, whose id comes from the "operationPartUuid" intent extra. Setup computes the current month
 * range and today's range, then asks the presenter for the month's marks and the first page of
 * today's records. Results come back through the two VisualDateProgressView callbacks at the
 * bottom. Picking a day resets paging and reloads the list for that day. Swiping to another month
 * reloads only the marks. The fields _page, isRefresh, the two time ranges and list are shared by
 * the listeners and the callbacks.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.VisualDateProgressBean;
import com.garrolor.safe.mvp.presenter.VisualDateProgressPresenter;
import com.garrolor.safe.mvp.view.Iview.VisualDateProgressView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.VisualDateAdapter;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.calendar.VisualCustomDayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 描述: 时间流程
 */
public class VisualDateProgressActivity extends BaseActivity implements VisualDateProgressView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.content)
    CoordinatorLayout content;
    @BindView(R.id.list)
    RecyclerView recycleView;
    /**
     * Page number sent to the presenter: reset to 1 when a day is picked and raised by one on each
     * load-more request.
     */
    private int _page = 1;
    private CalendarDate currentDate;
    private OnSelectDateListener onSelectDateListener;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Replaced by the adapter's current pager list each time a month page is selected.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private CalendarDate cDate;
    private VisualDateAdapter adapter;
    /**
     * Backing list of the list adapter; the callback clears or appends to this same object, so it
     * must call notifyDataSetChanged afterwards.
     */
    private List<VisualDateProgressBean.HistoryMapBean.ResultObjectBean> list = new ArrayList<>();
    private VisualDateProgressPresenter presenter;
    private String operationPartUuid;
    /**
     * startTime and endTime bound the selected day for record requests; monthStartTime and
     * monthEndTime bound the shown month for mark requests.
     */
    private long startTime, endTime, monthStartTime, monthEndTime;
    /**
     * Day marks keyed by the converted date string; entries are only added, so marks from earlier
     * months stay in the map.
     */
    HashMap<String, String> markData = new HashMap<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_visual_date_progress);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passed unchanged to every presenter request; null if the extra was not supplied.
        operationPartUuid = getIntent().getStringExtra("operationPartUuid");
        presenter = new VisualDateProgressPresenter();
        presenter.attachView(this);
        // initCurrentDate must come first because it fills the time ranges that initDateData
        // sends.
        initCurrentDate();
        initCalendarView();
        initDateData();
        initRecycle();
    }

    private void initRecycle() {
        adapter = new VisualDateAdapter(R.layout.item_visual_date, list, this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VisualDateProgressActivity.this, ProgressReportDetailsActivity.class);
                intent.putExtra("UUID", list.get(position).getUuid());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Treats 10 records as one page: a total that is a multiple of 10 suggests another
                // page may exist. For example, 20 records asks for page 3, while 23 records ends
                // loading.
                if (list.size() % 10 == 0) {
                    _page++;
                    // False makes the list callback append the new page instead of replacing the
                    // list.
                    isRefresh = false;
                    presenter.getHistoryListForOperationPart(VisualDateProgressActivity.this, _page, startTime, endTime, operationPartUuid);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recycleView);

    }

    /**
     * When true, the next list callback replaces the shown records; when false, it appends to
     * them.
     */
    private boolean isRefresh = true;

    private void initDateData() {
        // Both first requests use _page, which is still 1 here.
        presenter.getTimeAllMark(this, _page, monthStartTime, monthEndTime, operationPartUuid);
        presenter.getHistoryListForOperationPart(this, _page, startTime, endTime, operationPartUuid);
    }

    private void initCalendarView() {
        monthPager.setViewheight(Utils.dpi2px(getContext(), 270));
        // The listener must exist before the adapter below is built, because the adapter is given
        // the listener reference at construction.
        initListener();
        VisualCustomDayView customDayView = new VisualCustomDayView(getContext(), R.layout.calendar_view);
        calendarAdapter = new CalendarViewAdapter(
                getContext(),
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        calendarAdapter.weekArrayType = 1;
        initMonthPager();

    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages while swiping: position 0 gives alpha 1, and position 0.75 gives
                // sqrt(0.25) = 0.5.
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
                // The pager position is mapped onto the adapter's recycled calendar pages by
                // modulo; with 3 pages, position 1000 uses page 1.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    tvTime.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                    monthStartTime = DateUtils.getMonthFirstTime(currentDate);
                    monthEndTime = DateUtils.getMonthLastTime(currentDate);
                    // Only the marks are reloaded; the record list stays on the last selected day.
                    presenter.getTimeAllMark(VisualDateProgressActivity.this, _page, monthStartTime, monthEndTime, operationPartUuid);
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
                LogUtil.e("点击的时间：" + date.toString());
                refreshClickDate(date);
                // Resetting isRefresh and _page makes the following result replace the list and
                // restarts load-more from page 1.
                isRefresh = true;
                _page = 1;
                // The month range is updated here, but marks are only requested again when the
                // pager changes page.
                monthStartTime = DateUtils.getMonthFirstTime(date);
                monthEndTime = DateUtils.getMonthLastTime(date);
                startTime = DateUtils.getDayStartTime(date);
                endTime = DateUtils.getDayEndTime(date);
                presenter.getHistoryListForOperationPart(VisualDateProgressActivity.this, 1, startTime, endTime, operationPartUuid);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // A tap on a day from a neighbouring month moves the pager by the given offset.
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
        monthStartTime = DateUtils.getMonthFirstTime(currentDate);
        monthEndTime = DateUtils.getMonthLastTime(currentDate);
        // Today's range is taken from the system clock, while the month range is taken from the
        // CalendarDate above.
        startTime = DateUtils.getDayStartTime(System.currentTimeMillis());
        endTime = DateUtils.getDayEndTime(System.currentTimeMillis());
        tvTime.setText(currentDate.getYear() +
                "年" + currentDate.getMonth() + "月");
    }

    @Override
    public void getHistoryListForOperationPart(VisualDateProgressBean progressBean) {
        List<VisualDateProgressBean.HistoryMapBean.ResultObjectBean> list_temp = progressBean.getHistoryMap().getResultObject();
        // isRefresh is true on first load and after a day is picked, and false after a load-more
        // request.
        if (isRefresh) {
            list.clear();
        }
        list.addAll(list_temp);
        adapter.notifyDataSetChanged();
        // An empty page leaves the size a multiple of 10, so it ends loading more.
        if (list_temp.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void getTimeAllMark(VisualDateProgressBean progressBean) {
        // Each date string from the response is converted with DateUtils.getTrasTime and marked
        // with "1". The whole accumulated map is then handed to the calendar adapter.
        for (String date : progressBean.getCalendar()) {
            LogUtil.e(date);
            markData.put(DateUtils.getTrasTime(date), "1");
        }
        calendarAdapter.setMarkData(markData);
    }


}
