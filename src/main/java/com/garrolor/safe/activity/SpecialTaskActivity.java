/*
 * Shows the special inspection plans as sliding tabs, one fragment page per plan. getNet requests
 * the task list and reads the reply's "plan" array into PlanGroupBean objects. It then calls
 * initValue, which builds a SpecialTaskFragment carrying each plan's planid and a tab label made
 * from the plan's name and date range. An empty list shows the placeholder image and adds no tabs.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.SpecialTaskFragment;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.PlanGroupBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SpecialTaskActivity extends YBaseActivity {
	private AbSlidingTabView mAbSlidingTabView;
	/**
	 * initValue fills fragmentList and tabTexts in the same plan order, so index i in both lists
	 * belongs to the same plan.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private List<String> tabTexts = new ArrayList<String>();
	private List<PlanGroupBean> planGroupBeans;

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_special_task);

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
		// Keeps up to six pages on each side of the current one alive, so switching between nearby
		// plan tabs does not rebuild their fragments.
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.particular_inspection_task));

	}

	@Override
	protected void getNet() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("hid", "s100057s");
			String bodyContent = getBodyContent(hashMap, loginBean.getKey());
			requestNet(RequestURI.SPCHECKTASK_FINDTASK, loginBean.getToken(), loginBean
					.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						// A reply without "plan", or one that cannot be parsed, is caught below
						// and leaves the tabs empty.
						String plan = jsonObject.getString("plan");
						planGroupBeans = JSON.parseArray(plan, PlanGroupBean.class);
						// A zero-length plan list still reaches initValue, which then adds no
						// items.
						if (planGroupBeans.size() == 0) {
							showPlaceholderImage();
						}
						initValue();
					} catch (Exception e) {

					}
				}

				@Override
				public void onFailure(String errorEvent, String message) {

				}

			});
		} catch (Exception e) {
		}

	}

	private void initValue() {
		for (int i = 0, len = planGroupBeans.size(); i < len; i++) {
			SpecialTaskFragment fg1 = new SpecialTaskFragment();
			Bundle bundle = new Bundle();
			bundle.putString("planid", planGroupBeans.get(i).getPlanid());
			fg1.setArguments(bundle);
			fragmentList.add(fg1);
		}
		for (int i = 0, len = planGroupBeans.size(); i < len; i++) {
			// The start date is formatted as "MM-dd" and the end as "MM/dd". For example, a plan
			// named A running from 1 March to 31 March gives "A,(03-01-03/31)".
			tabTexts.add(planGroupBeans.get(i).getName() + ",("
					+ DateUtils.getCusFormat(Long.valueOf(planGroupBeans.get(i).getStarttime()), "MM-dd") + "-"
					+ DateUtils.getCusFormat(Long.valueOf(planGroupBeans.get(i).getEndtime()), "MM/dd") + ")");
		}

		// 设置自定义的Tab背景
		mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
		mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
		mAbSlidingTabView.setIsTwoTitle(true);
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		// Colours, the two-title mode and the tab background are set before the items are added.
		mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
	}

}
