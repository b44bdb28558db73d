/*
 * A static screen that shows the user protocol layout under the agreement title. Back closes it
 * with finish(), and it handles no clicks and loads no data.
 */
package com.garrolor.safe.activity;

import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class UserProtcalActivity extends YBaseActivity {

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.user_protocol);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void prepareData() {
        // The title is the only data this screen prepares, and it comes from string resources.
        setTitle(getString(R.string.user_Agreement));
    }

    @Override
    protected void back() {
        finish();
    }
}
