/*
 * Sets activity_hidden_tracking_details as the content view in loadViewLayout; every other
 * YBaseActivity hook shown is empty, so this screen registers no listeners, loads no data and adds
 * nothing to back handling.
 */
package com.garrolor.safe.newmodule;

import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class HiddenTrackingDetails extends YBaseActivity {
  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_hidden_tracking_details);
  }

  @Override
  protected void findView_AddListener() {

  }

  @Override
  protected void addActivity() {

  }

  @Override
  protected void onMyClick(View v) {

  }

  @Override
  protected void prepareData() {

  }

  @Override
  protected void back() {

  }


}
