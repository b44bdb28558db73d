/*
 * Shows a contacts screen with two swipeable tabs, department and working group, each backed by a
 * ContactsFragment whose arguments carry a "content" string. findView_AddListener looks up the
 * sliding tab view and then builds the fragments and titles, so the layout set in loadViewLayout
 * must already be in place by then.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.ContactsFragment;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends YBaseActivity {

    // UI控件
    private AbSlidingTabView mAbSlidingTabView;

    private List<Fragment> fragmentList = new ArrayList<Fragment>();  //fragment视图类
    private List<String> tabTexts = new ArrayList<String>();  //title显示列表文字

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.cutosm_ui);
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
        // The offscreen limit of 6 is above the two pages added, so both fragments stay alive
        // while the user switches tabs.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
        initValue();
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.list_of_contacts));
    }

    private void initValue() {
        context = this;
        // For i = 0 and 1 the fragments get "content1" and "content2", and fragment i sits at the
        // same index as tab title i built below.
        for (int i = 0; i < 2; i++) {
            ContactsFragment f1 = new ContactsFragment();
            Bundle args = new Bundle();
            args.putString("content", "content" + (i + 1));
            f1.setArguments(args);
            fragmentList.add(f1);
        }
        // One pass adds two titles, so the list ends with two: department, working group,
        // matching the two fragments.
        for (int i = 0; i < 1; i++) {
            tabTexts.add(getString(R.string.department));
            tabTexts.add(getString(R.string.Working_group));
        }
        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        // Both lists hold two entries when passed here, so title i goes with fragment i.
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
    }


}
