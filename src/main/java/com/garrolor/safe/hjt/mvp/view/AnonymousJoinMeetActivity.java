package com.garrolor.safe.hjt.mvp.view;

import android.content.Intent;

import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

/**
 * Joins the meeting that HJTDetailActivity put into SystemCache (server, number, password, display
 * name) and hands over to the call screen with the caller's extras. The conferencing SDK that
 * would dial is not part of this build, so the join goes straight to the call screen.
 */
public class AnonymousJoinMeetActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        Intent intent = new Intent(this, ConversationActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
