/*
 * Hosts two tabs in a sliding tab view: an inspection reporting fragment and an issues management
 * fragment, each labelled from string resources. findView_AddListener sets up the pager and then
 * calls initValue. initValue builds the fragments and labels and hands both lists to the tab view
 * along with the tab colours, background and padding.
 */
package com.garrolor.safe.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.DailyManageUpFragment;
import com.garrolor.safe.fragment.HiddenTroubleManagerFragment;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检／隐患上报
 *
 */
public class ExaminUpreportActivity extends YBaseActivity {
    private AbSlidingTabView mAbSlidingTabView;
    /**
     * Both lists are filled only by initValue and never cleared, so calling it a second time would
     * add duplicate tabs.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> tabTexts = new ArrayList<String>();
    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_daily_manage_new);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // An offscreen limit of 6 is more than the two pages here, so both fragments stay alive
        // while switching tabs.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
        initValue();
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.issues_reported));
    }

    private void initValue() {
        DailyManageUpFragment dailyManageUpFragment = new DailyManageUpFragment();
        HiddenTroubleManagerFragment hiddenTroubleManagerFragment = new HiddenTroubleManagerFragment();
        fragmentList.add(dailyManageUpFragment);
        fragmentList.add(hiddenTroubleManagerFragment);
        // The loop body runs once, adding the two labels in the same order as fragmentList:
        // inspection first, then issues.
        for(int i=0;i<1;i++){
            tabTexts.add(getString(R.string.巡检));
            tabTexts.add(getString(R.string.issues));
        }

        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        mAbSlidingTabView.setTabPadding(20,8,20,8);
    }
}
