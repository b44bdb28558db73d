/*
 * Hosts one HiddenTroubleDisposalFragment in the ll_daily_upreport container, created with the
 * "content" argument "Content2" and titled with issues_submitted. It shows the same list as the
 * second tab of HiddenTroubleDisposalActivity, on its own screen.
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
import com.garrolor.safe.fragment.HiddenTroubleDisposalFragment;

public class HiddenTibaoDisposalActivityNew extends YBaseActivity {


    private LinearLayout ll_upreporr;
    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_xida_disposal_activity_new);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        ll_upreporr = (LinearLayout) findViewById(R.id.ll_daily_upreport);
        FragmentManager fm = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager has already restored the fragment
        // into this container, so adding another one would stack a duplicate.
        if (fm.findFragmentById(R.id.ll_daily_upreport) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        //向activity动态的添加Fragment
        Fragment f1 = new HiddenTroubleDisposalFragment();
        Bundle args = new Bundle();
        // This value selects which list the fragment shows; "Content2" is the same value that
        // HiddenTroubleDisposalActivity gives its submit-to-superior tab.
        args.putString("content", "Content2");
        f1.setArguments(args);
        transaction.add(R.id.ll_daily_upreport, f1);

        transaction.commit();

    }

    @Override
    protected void prepareData() {
        setTitle (getString(R.string.issues_submitted));
    }
}
