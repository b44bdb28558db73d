/*
 * Hosts a single DailyTaskFragment in the ll_daily_upreport container under the daily-tasks title.
 */
package com.garrolor.safe.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.DailyTaskFragment;

public class DailyTaskActivityNew extends YBaseActivity {

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_manage_track);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_daily_upreport);
        FragmentManager fragmentManager = getSupportFragmentManager(); // v4包
        // If the fragment manager already holds a fragment in the container, for example one it
        // restored after the activity was recreated, adding another would stack a second copy, so
        // setup stops here.
        if (fragmentManager.findFragmentById(R.id.ll_daily_upreport) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // No argument bundle is given, so the fragment gets no taskFlag, unlike the tabbed
        // daily-task screen.
        Fragment f1 = new DailyTaskFragment();
        fragmentTransaction.add(R.id.ll_daily_upreport, f1);
        fragmentTransaction.commit();
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.daily_tasks));
    }
}
