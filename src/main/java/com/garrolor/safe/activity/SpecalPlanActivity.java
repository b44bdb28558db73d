/*
 * Screen with two sliding tabs, each hosting a fragment, under the method-statements title.
 * findView_AddListener finds the tab view and calls initValue, which builds the fragment and label
 * lists and passes them to the tab view. Label and fragment are paired by index, so 必读 shows
 * MustReadFragment and 常规 shows NoReadFragment.
 */
package com.garrolor.safe.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.MustReadFragment;
import com.garrolor.safe.fragment.NoReadFragment;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项方案页面
 *
 */
public class SpecalPlanActivity extends YBaseActivity{
	private AbSlidingTabView mAbSlidingTabView; 
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private List<String> tabTexts =new ArrayList<String>();
	@Override
	protected void addActivity() {
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.cutosm_ui);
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
		// The limit of 6 is higher than the two pages, so both fragments stay created while the
		// user switches tabs.
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
		initValue();		
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.method_statements));
		
	}
	private void initValue() {
		context = this;
		Fragment f1 = new MustReadFragment();
		Fragment f2 = new NoReadFragment();

		fragmentList.add(f1);
		fragmentList.add(f2);
		
		// The loop runs once, so tabTexts ends with two labels (必读, 常规), matching
		// the two entries in fragmentList.
		for (int i = 0; i < 1; ++i) {
			tabTexts.add(getString(R.string.必读));
			tabTexts.add(getString(R.string.常规));
		}
		mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
		mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		// Both lists must be filled before this call; label i is shown for fragment i.
		mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
		mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
	}
	
}
