/*
 * Shows a sliding tab view with two fragment pages, hazard reporting and hazard tracking.
 * findView_AddListener finds the tab view and then calls initValue, which builds the titles and
 * fragments in matching order and hands both lists to addItemViews.
 */
package com.garrolor.safe.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.HiddenTroubleManagerFragment;
import com.garrolor.safe.fragment.HiddenTroubleMangerTraceFragment;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class HiddenDangerManagerActivity extends YBaseActivity {

	private AbSlidingTabView mAbSlidingTabView;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private List<String> tabTexts = new ArrayList<String>();

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_hidden_manger);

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
		// The limit of 6 is above the two pages, so both fragments stay in memory while the user
		// switches tabs.
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);

		initValue();

	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.hidden_danger_manager));
	}

	private void initValue() {
		// Sets the context field inherited from YBaseActivity to this activity.
		context = this;
		
		Fragment fragmentWorkOrder2 = new HiddenTroubleManagerFragment();
		Fragment fragmentWorkOrder3 = new HiddenTroubleMangerTraceFragment();

		fragmentList.add(fragmentWorkOrder2);
		fragmentList.add(fragmentWorkOrder3);

		String[] tabs = {getString(R.string.隐患上报), getString(R.string.hiddden_tracking)};

		// 两组标签文字各添加一遍
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < tabs.length; j++) {
				tabTexts.add(tabs[j]);
			}
		}

		mAbSlidingTabView.setTabTextColor(Color.BLACK);
		mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		// Titles and fragments are paired by position, so both lists must keep the same order and
		// length.
		mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
		mAbSlidingTabView.setTabPadding(20, 8, 20, 8);

	}

}
