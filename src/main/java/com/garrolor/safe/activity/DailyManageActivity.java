/*
 * Shows two fragments in a sliding tab view: one for inspection reports and one for inspection
 * results. findView_AddListener finds the tab view and calls initValue. initValue builds the
 * fragments and their titles in matching order and passes both lists to the view.
 */
package com.garrolor.safe.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.DailyManageResultFragment;
import com.garrolor.safe.fragment.DailyManageUpFragment;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检管理
 */
public class DailyManageActivity extends YBaseActivity {

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> tabTexts = new ArrayList<String>();
    private AbSlidingTabView mAbSlidingTabView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_manage);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // Allows up to six pages off screen, more than the two added, so both fragments stay alive
        // when switching tabs.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
        initValue();
    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Inspection_management));
    }

    private void initValue() {
        context = this;
        Fragment f1 = new DailyManageUpFragment();
        Fragment f2 =  new DailyManageResultFragment();

        fragmentList.add(f1);
        fragmentList.add(f2);


        // Runs once and adds the two titles in the same order as fragmentList.
        for (int i = 0; i < 1; i++) {
            tabTexts.add(getString(R.string.Inspection_report));
            tabTexts.add(getString(R.string.Inspection_result));
        }
        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
        mAbSlidingTabView
                .setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);

        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);

    }
}
