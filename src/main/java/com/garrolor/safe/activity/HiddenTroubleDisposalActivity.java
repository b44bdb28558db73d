/*
 * Shows two HiddenTroubleDisposalFragment pages in a sliding tab view: one for issues assigned to
 * subordinates and one for issues submitted to a superior. The two pages differ only in their
 * "content" argument. findView_AddListener finds the tab view and calls initValue, which builds
 * the fragments and labels and hands both to the tab view. HiddenDangerXiaDaDetailActivity returns
 * here after a status update.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.HiddenTroubleDisposalFragment;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class HiddenTroubleDisposalActivity extends YBaseActivity {
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> tabTexts = new ArrayList<String>();
    private AbSlidingTabView mAbSlidingTabView;



    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_examine_verify);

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
        // A limit of 6 is more than the two pages here, so both fragments stay alive while the
        // user switches tabs.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
        initValue();

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.issues_danger));
    }

    private void initValue() {
        this.context = this;

        for (int i = 0; i < 2; i++) {
            Fragment f1 = new HiddenTroubleDisposalFragment();
            Bundle args = new Bundle();

            // Using i + 1 gives "Content1" for the first page and "Content2" for the second.
            args.putString("content", "Content" + (i + 1));
            f1.setArguments(args);

            fragmentList.add(f1);
        }

        // 初始化数据
        for (int i = 0; i < 1; i++) {
            tabTexts.add(getString(R.string.assign_issues_to_subordinates));
            tabTexts.add(getString(R.string.submit_issues_to_a_superior));
        }
        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);




    }
}
