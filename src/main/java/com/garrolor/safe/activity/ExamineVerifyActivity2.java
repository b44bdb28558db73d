/*
 * Screen that sets the title for inspection issues awaiting confirmation and places one
 * ExamineVerifyFragment, with the "content2" argument, into the ui_container view. The layout and
 * fragment class are the same ones ExamineVerifyActivity uses; the argument string is what sets
 * the two screens apart.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.ExamineVerifyFragment;
import com.garrolor.safe.fragment.ExamineVerifyFragment2;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class ExamineVerifyActivity2 extends YBaseActivity {
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private AbSlidingTabView mAbSlidingTabView;
    private List<String> tabTexts = new ArrayList<String>();

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_examine_verify2);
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
        // Keeps up to six pages alive off screen in the tab view's pager.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
        mAbSlidingTabView.setVisibility(View.VISIBLE);

        initValue2();
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.issues_to_be_confirmed_for_xunjian));
    }

    private void initValue2() {
        FragmentManager m = getSupportFragmentManager();
        // When the container already holds a fragment, as after recreation restores it, a second
        // one is not added.
        if (m.findFragmentById(R.id.ui_container) != null) {
            return;
        }
        FragmentTransaction t = m.beginTransaction();
        ExamineVerifyFragment f1 = new ExamineVerifyFragment();
        Bundle b1 = new Bundle();
        // Passes "content2", where ExamineVerifyActivity passes "content1" to the same fragment
        // class.
        b1.putString("content", "content2");
        f1.setArguments(b1);
        t.add(R.id.ui_container, f1);
        t.commit();
    }

    private void initValue() {
        context = this;
        ExamineVerifyFragment2 fragment = null;
        Bundle bundle = null;
        for (int i = 0; i < 3; i++) {
            fragment = new ExamineVerifyFragment2();
            bundle = new Bundle();
            bundle.putString("content", "content" + (i + 1));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        for (int i = 0; i < 3; i++) {
            tabTexts.add(getString(R.string.to_be_corrected));
            tabTexts.add(getString(R.string.correction_overdue));
            tabTexts.add(getString(R.string.过程跟踪));
        }

        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);

    }

}
