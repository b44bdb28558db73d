/*
 * Shows the issues-to-be-reviewed screen. The base activity's hooks set the layout and the title,
 * find the sliding tab view and make it visible, and then initValue2 puts one
 * ExamineVerifyFragment into the ui_container view. It adds that fragment only when the container
 * is empty, so the screen holds a single fragment instance at a time.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.ExamineVerifyFragment;
import com.garrolor.safe.fragment.ExamineVerifyFragment3;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class ExamineVerifyActivity3 extends YBaseActivity {
	
	private AbSlidingTabView mAbSlidingTabView;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private List<String> tabTexts = new ArrayList<String>();
	@Override
	protected void addActivity() {
		
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_examine_verify2);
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
		// ViewPager keeps up to six pages on each side of the current page alive instead of
		// destroying them when they scroll away.
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
		mAbSlidingTabView.setVisibility(View.VISIBLE);
		initValue2();
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.Issues_to_be_reviewed));
	}

	private void initValue() {
		context = this;
		for (int i = 0; i < 3; i++) {
			ExamineVerifyFragment3 f1 = new ExamineVerifyFragment3();
			Bundle bundle = new Bundle();
			bundle.putString("content", "content" + (i + 1));
			f1.setArguments(bundle);
			fragmentList.add(f1);
		}
		for (int i = 0; i < 3; i++) {
			tabTexts.add(getString(R.string.to_be_corrected));
			tabTexts.add(getString(R.string.correction_overdue));
			tabTexts.add(getString(R.string.过程跟踪));
		}
		// 上边TAB页的文字 背景等颜色设置
		// 设置Tab的字体颜色.
		mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
		// 设置Tab的选中字体颜色.
		mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
		// 设置Tab的背景.
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);

		// 添加fragment至view.
		mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
		// 自定义Tab的样式.
		mAbSlidingTabView.setTabPadding(20, 8, 20, 8);

	}
	
	/**
	 * Builds the screen's content fragment by hand through the support FragmentManager rather than
	 * through the tab view.
	 */
	private void initValue2() {
		FragmentManager fm = getSupportFragmentManager();
		// After recreation, such as a rotation, the FragmentManager restores the earlier fragment
		// into ui_container by itself, so adding again here would stack a second copy on top.
		if (fm.findFragmentById(R.id.ui_container) != null) {
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		
		ExamineVerifyFragment f1 = new ExamineVerifyFragment();
		Bundle bundle = new Bundle();
		// The fragment receives "content3" under the key "content" in its arguments bundle.
		bundle.putString("content", "content3");
		f1.setArguments(bundle);
		ft.add(R.id.ui_container, f1);
		// commit schedules the transaction, so the fragment is attached on a later pass of the
		// main thread, not by the time this method returns.
		ft.commit();
		
	}

}
