/*
 * Screen that sets the general-inspection issues title and places one ExamineVerifyFragment, with
 * the "content1" argument, into the ui_container view.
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
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class ExamineVerifyActivity extends YBaseActivity {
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
        setTitle(getString(R.string.issues_found_in_general_inspection));
    }

    private void initValue2() {
        FragmentManager m = getSupportFragmentManager();
        // When a fragment is already in the container, as after the activity is recreated with
        // saved fragments, adding another one is skipped.
        if (m.findFragmentById(R.id.ui_container) != null) {
            return;
        }
        FragmentTransaction t = m.beginTransaction();
        ExamineVerifyFragment f1 = new ExamineVerifyFragment();
        Bundle b1 = new Bundle();
        // "content1" is the argument passed to the shared fragment class; ExamineVerifyActivity2
        // passes "content2" to the same class.
        b1.putString("content", "content1");
        f1.setArguments(b1);
        t.add(R.id.ui_container, f1);
        t.commit();
    }

}
