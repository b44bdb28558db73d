/*
 * Sets the statistics list layout and then computes formatted start and end dates for the current
 * week, the previous week and the current month.
 */
package com.garrolor.safe.mvp.view.activity;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.DateGettingUtils;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

/**
 * 统计数据
 */
public class StatisticsListActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_statistics_list);
        initData();
    }

    /**
     * Each value is a Date from DateGettingUtils turned into text by its dateToString, so the week
     * boundaries and the text format follow that helper; the strings stay local to this method.
     */
    private void initData() {
        //本周开始时间
        String begin = DateGettingUtils.dateToString(DateGettingUtils.getBeginDayOfWeek());
        //本周结束时间
        String end = DateGettingUtils.dateToString(DateGettingUtils.getEndDayOfWeek());
        //上周开始时间
        String lastBegin = DateGettingUtils.dateToString(DateGettingUtils.getBeginDayOfLastWeek());
        //上周结束时间
        String lastEnd = DateGettingUtils.dateToString(DateGettingUtils.getEndDayOfLastWeek());
        //本月开始时间
        String monthBegin = DateGettingUtils.dateToString(DateGettingUtils.getBeginDayOfMonth());
        //本月结束时间
        String monthEnd = DateGettingUtils.dateToString(DateGettingUtils.getEndDayOfMonth());

    }


}
