/*
 * Loads the second-level hazard manager layout and sets its title; the "tag" extra is read, but
 * every value gives the same title.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class HiddenDangerManagerSecondActivity extends YBaseActivity {

	private LinearLayout LL_second_need_change;
	private TextView tv_quick_change_response_person;
	private TextView tv_right;
	private Intent it;

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.hidden_danger_manager_second);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View view) {

	}

	@Override
	protected void findView_AddListener() {
		// Only this container is looked up here; the other view fields are not assigned in this
		// class.
		LL_second_need_change = (LinearLayout) findViewById(R.id.LL_second_need_change);

	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.hidden_danger_manager));
		it = getIntent();

		// Tag 0, tag 1 and any other value, including the default 100 when the extra is missing,
		// all leave the hazard-manager title set just above.
		switch (it.getIntExtra("tag", 100)) {
		case 0:
			setTitle(getString(R.string.hidden_danger_manager));

			break;
		case 1:
			setTitle(getString(R.string.hidden_danger_manager));
			    break;
		default:
			break;
		}

	}
}
