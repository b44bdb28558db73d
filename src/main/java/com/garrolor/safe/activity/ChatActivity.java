/*
 * Shows a group-chat screen that only loads its layout, sets its title and closes on back; every
 * other hook and handler here has an empty body.
 */
package com.garrolor.safe.activity;

import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class ChatActivity extends YBaseActivity {

    public static final String COPY_IMAGE = "EASEMOBIMG";

    // 粘贴
    public static final int REQUEST_CODE_COPY_AND_PASTE = 11;

    public void editClick(View view) {

    }

    public void setModeVoice(View view) {

    }

    public void setModeKeyboard(View view) {

    }

    public void toggleMore(View view) {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_chat);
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

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Group_chat));
    }

    /**
     * onClick and onMyClick both have empty bodies, so clicks passed to either do nothing here.
     */
    @Override
    public void onClick(View v) {

    }
}
