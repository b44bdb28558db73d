/*
 * The activity shows a single tracking fragment in the ll_daily_upreport container. It passes the
 * fragment the "projectid" extra from the launching intent.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.SpecialTaskManageTrackFragment;

public class SpecialTaskManageTrackActivity extends YBaseActivity {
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
        LinearLayout layout = (LinearLayout)findViewById(R.id.ll_daily_upreport);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment into this container.
        // Returning here avoids stacking a second copy on top of it.
        if (fragmentManager.findFragmentById(R.id.ll_daily_upreport) != null) {
            return;
        }
//        事务管理器
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
//        实例化fragment并添加到R.id.ll_daily_upreport中
        Fragment f1 = new SpecialTaskManageTrackFragment();
        Bundle bundle = new Bundle();
        // If the intent has no "projectid" extra, the fragment receives 0.
        bundle.putLong("projectid",getIntent().getLongExtra("projectid", 0L));
        f1.setArguments(bundle);
        // A new fragment is added only when the container does not already hold one.
        fragmentTransaction.add(R.id.ll_daily_upreport,f1);
//        配置后提交
        fragmentTransaction.commit();
    }

    @Override
    protected void prepareData() {
        // The title is set here rather than in findView_AddListener, so it is applied even when
        // that method returns early.
        setTitle(getString(R.string.issues_to_be_tracked));
    }
}
