/*
 * Shows the organization layout and nothing else, because every other YBaseActivity hook here is
 * empty and nothing is bound or requested.
 */
package com.garrolor.safe.newmodule;

import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class NewModule_OrganizationActivity extends YBaseActivity {

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_new_module__organization);
	}

	@Override
	protected void back() {
		
	}

	@Override
	protected void onMyClick(View v) {	
	}

	@Override
	protected void findView_AddListener() {	
	}
	@Override
	protected void addActivity() {	
	}
	@Override
	protected void prepareData() {	
	}

}
