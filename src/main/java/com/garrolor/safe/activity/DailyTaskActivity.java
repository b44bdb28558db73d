/*
 * Shows the daily tasks in two swipeable tabs, labelled receive and send, each backed by a
 * DailyTaskFragment. The fragment learns which list it shows from its "taskFlag" argument, 0 for
 * the first tab and 1 for the second. Tab styling and contents are set up once the view has been
 * bound.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.DailyTaskFragment;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常任务
 */
public class DailyTaskActivity extends YBaseActivity {

    private AbSlidingTabView  mAbSlidingTabView;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTexts  = new ArrayList<>();

    @Override
    protected void addActivity() {

    }
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_task);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // A limit of 6 is higher than the two pages, so both tab fragments stay alive while
        // swiping instead of being rebuilt.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
    }

    @Override
    protected void prepareData() {
        setTitle("日常任务");
        initValue();
    }

    private void initValue() {
        // The loop index becomes taskFlag, so fragment 0 pairs with the first tab text and
        // fragment 1 with the second; the two lists must stay in the same order.
        for (int i = 0; i < 2; i++) {
            Fragment f1 = new DailyTaskFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("taskFlag", i);
            f1.setArguments(bundle);
            fragmentList.add(f1);
        }
            tabTexts.add("接收");
            tabTexts.add("发出");

        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        // 加入文字
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        // 设置Tab间距
        mAbSlidingTabView.setTabPadding(20,8,20,8);
    }
}
