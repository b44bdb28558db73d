/*
 * The activity hosts a sliding tab view with two pages, a charts fragment and a tracking fragment,
 * each labelled from a string resource. initValue uses mAbSlidingTabView, so findView_AddListener
 * must run before prepareData.
 */
package com.garrolor.safe.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.SpecialTaskManageChartsFragment;
import com.garrolor.safe.fragment.SpecialTaskManageTrackFragment;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class SpecialTaskManageActivity extends YBaseActivity {
    /**
     * This list and tabTexts are parallel: the text at index i labels the fragment at index i.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> tabTexts = new ArrayList<String>();
    private AbSlidingTabView mAbSlidingTabView;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_manage);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // A limit of six is above the two pages added, so both fragments are kept alive instead of
        // being destroyed when off screen.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.special_issues_manage));
        initValue();
    }

    private void initValue() {
        SpecialTaskManageChartsFragment fragmentCharts = new SpecialTaskManageChartsFragment();
        fragmentList.add(fragmentCharts);
        SpecialTaskManageTrackFragment fragmentTrack = new SpecialTaskManageTrackFragment();
        fragmentList.add(fragmentTrack);
        // The texts are added in the same order as the fragments above, which keeps each label
        // paired with its page.
        tabTexts.add(getString(R.string.专检结果));
        tabTexts.add(getString(R.string.整改跟踪));
        mAbSlidingTabView.setTabTextColor(getResources().getColor(
                R.color.c3));
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        // Both lists are complete before this call, and it receives both fragments and their
        // labels.
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
    }
}
