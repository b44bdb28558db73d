/*
 * Shows counts of daily-check problems awaiting rectification for one project as bar charts. The
 * charts sit in a four-page pager (this week, last week, this month, last month) under three tabs:
 * problem type, section or part of works, and rectifying unit. findView_AddListener binds the
 * views, reads the project id stored by newInstance and calls initView, which prepares the period
 * labels and loads the first tab. Each tab click posts a request through the host activity; on
 * success the reply is parsed, and each of its four period lists becomes chart JSON for one
 * WebViewFragment, replacing the pager's adapter. All three request paths share vp_checkquestion,
 * indicator, tv_count_time2 and fragmentList.
 */
package com.garrolor.safe.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.ViewSafePagerAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.ChangeTypeBean;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ModifyUnitBean;
import com.garrolor.safe.model.QuestionPartBean;
import com.garrolor.safe.model.ToJsBean;
import com.garrolor.safe.model.ToJsBeanNew;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日常检查的问题待整改
 */
public class DailyCheckRequestionFragment extends YBaseFragment {

	private LinearLayout layout_1, layout_2, layout_3;
	private TextView tv_1, tv_2, tv_3;
	private ViewPager vp_checkquestion;
	private View view_1, view_2, view_3;
	private TextView tv_count_time2;
	private YBaseActivity mybaseActivity;
	private CirclePageIndicator indicator;
	/**
	 * Holds -1 until findView_AddListener reads the argument; it is sent as the projectid
	 * parameter of every request.
	 */
	private long projectId=-1;
	private List<Fragment> fragmentList;
	/**
	 * Period labels indexed like the pager pages: 0 this week, 1 last week, 2 this month, 3 last
	 * month, the same order in which the create*Data methods add their fragments.
	 */
	private List<String> timeList;
	/**
	 * 返回fragment
	 * @param projectId projectId
	 */
	public static DailyCheckRequestionFragment newInstance(long projectId) { 
		// The project id travels in the arguments bundle; findView_AddListener calls
		// getArguments().getLong, so an instance built without this factory would have null
		// arguments there.
		DailyCheckRequestionFragment fragment = new DailyCheckRequestionFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("projectId", projectId);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
	    this.inflater = inflater;
	    view = inflater.inflate(R.layout.countresult_view, container, false);
	}
	
	/**
	 * 初始化view
	 */
	private void initView(View view){
		// Must run after vp_checkquestion and tv_count_time2 are bound, since it registers on the
		// pager and the listener writes to the label.
		timeList=new ArrayList<String>();
		timeList.add(getString(R.string.this_week));
		timeList.add(getString(R.string.last_week));
		timeList.add(getString(R.string.this_month));
		timeList.add(getString(R.string.last_month));
		vp_checkquestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Keeps the period label in step with the visible chart; for example, swiping to
				// position 2 shows the this_month string.
				tv_count_time2.setText(timeList.get(position));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// First load of the problem-type tab.
		requestDangerType();
	}

	@Override
	protected void findView_AddListener() {
		// Every request goes through the host activity, so the host must be a YBaseActivity or
		// this cast throws ClassCastException.
		mybaseActivity=(YBaseActivity) getActivity();
		TextView tv_count_title = (TextView) view.findViewById(R.id.tv_count_title);
		tv_count_title.setText(R.string.issues_to_be_inspected);
		Drawable nav_up = getResources().getDrawable(
				R.drawable.protol_problem);
		// setCompoundDrawables draws only within bounds already set on the drawable, so they are
		// taken from its minimum size first.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		tv_count_title.setCompoundDrawables(nav_up, null, null, null);

		vp_checkquestion = (ViewPager) view.findViewById(R.id.vp_dailycheck);
		// The pager is bound before initViewTab and initView, which use it.
		vp_checkquestion.setOffscreenPageLimit(0);
		initViewTab(view);
		indicator=(CirclePageIndicator) view.findViewById(R.id.indicator);
		tv_count_time2=(TextView) view.findViewById(R.id.tv_count_time);
		// 填充viewpager
		projectId=getArguments().getLong("projectId");
		// Runs last because the request it starts reads mybaseActivity, vp_checkquestion,
		// tv_count_time2, indicator and projectId, all assigned above.
		initView(view);
	}

	private void initViewTab(View view) {
		layout_1 = (LinearLayout) view.findViewById(R.id.layout_1);
		layout_2 = (LinearLayout) view.findViewById(R.id.layout_2);
		layout_3 = (LinearLayout) view.findViewById(R.id.layout_3);

		// The fragment itself is the click listener for all three tabs.
		layout_1.setOnClickListener(this);
		layout_2.setOnClickListener(this);
		layout_3.setOnClickListener(this);

		tv_1 = (TextView) view.findViewById(R.id.tv_1);
		tv_2 = (TextView) view.findViewById(R.id.tv_2);
		tv_3 = (TextView) view.findViewById(R.id.tv_3);

		tv_1.setText(R.string.types_of_issues);
		tv_2.setText(R.string.section_or_part_of_works);
		tv_3.setText(R.string.rectifyed_unit);

		view_1 = view.findViewById(R.id.view_1);
		view_2 = view.findViewById(R.id.view_2);
		view_3 = view.findViewById(R.id.view_3);
	}

	@Override
	protected void onMyClick(View v) {
		// Each branch starts the tab's request, then clears the styling of all three tabs before
		// marking the chosen one, so exactly one tab appears selected.
		switch (v.getId()) {
		case R.id.layout_1:
			requestDangerType();
			setViewAllDefault();
			setView(tv_1, view_1);
			break;
		case R.id.layout_2:
			requestWorkPosition();
			setViewAllDefault();
			setView(tv_2, view_2);
			break;
		case R.id.layout_3:
			requestModifyUnit();
			setViewAllDefault();
			setView(tv_3, view_3);
			break;
		}
	}

	private void setViewAllDefault() {
		setViewDefault(tv_1, view_1);
		setViewDefault(tv_2, view_2);
		setViewDefault(tv_3, view_3);
	}

	private void setViewDefault(TextView tv, View v) {
		// Inactive tab: grey text and no underline background.
		tv.setTextColor(Color.parseColor("#646464"));
		v.setBackground(null);
	}

	private void setView(TextView tv, View v) {
		// Active tab: the same blue for the text and its underline view.
		tv.setTextColor(Color.parseColor("#1186d7"));
		v.setBackgroundColor(Color.parseColor("#1186d7"));
	}

	@Override
	protected void prepareData() {
		// Also loads the problem-type tab, as initView does.
		requestDangerType();
	}
	/**
	 * 根据types获取list
	 */
	private void requestDangerType() {
		// Resets to page 0 and the this-week label so they agree before the new adapter arrives.
		vp_checkquestion.setCurrentItem(0);
		tv_count_time2.setText(getString(R.string.this_week));
		LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
		Map<String, Object> map = new HashMap<String, Object>();
		// The request body is built by getBodyContent from hid and projectid, using the login key;
		// projectid is sent as a decimal string, e.g. 42 becomes "42". The token and user id are
		// passed alongside.
		map.put("hid", "s100311s");
		map.put("projectid", "" + projectId);
		String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());
		mybaseActivity.requestNet(RequestURI.CHECKSTATISTICS_CHECKDANGERTYPE, loginBean.getToken(), loginBean.getUserid(),
				bodyContent, true, new ActionCallbackListener<String>() {
					@Override
					public void onSuccess(String data, String servertime, int count) {
						try {
							// Parsing and chart building share this try block. A malformed
							// response, or a null period list, is printed, and the pager is
							// emptied so no charts of a previous tab remain.
							ChangeTypeBean changeTypeBean = JSON.parseObject(data,ChangeTypeBean.class);
							createChangeTypeData(changeTypeBean);
						} catch (Exception e) {
							e.printStackTrace();
							vp_checkquestion.setAdapter(new ViewSafePagerAdapter(
									getChildFragmentManager(), new ArrayList<Fragment>()));
							indicator.setViewPager(vp_checkquestion);
						}
					}

					@Override
					public void onFailure(String errorEvent, String message) {
						// A failed request is only printed; the pager keeps whatever charts it
						// showed before.
						System.out.println(message);
					}
				});
	}
	
	/**
	 * 问题类型
	 */
	private void createChangeTypeData(ChangeTypeBean changeTypeBean){
		// Each period list becomes one chart; if a list is null, the loop in getToChangeJsBean
		// throws NullPointerException, which the catch in onSuccess handles by emptying the pager.
		List<ChangeTypeBean.ChangeBean> thisWeekLists=changeTypeBean.getThisWeek();
		List<ChangeTypeBean.ChangeBean> lastWeekLists=changeTypeBean.getLastWeek();
		List<ChangeTypeBean.ChangeBean> thisMonthLists=changeTypeBean.getThisMonth();
		List<ChangeTypeBean.ChangeBean> lastMonthLists=changeTypeBean.getLastMonth();
		Fragment f1=WebViewFragment.newInstance(getToChangeJsBean(thisWeekLists));
		Fragment f2=WebViewFragment.newInstance(getToChangeJsBean(lastWeekLists));
		Fragment f3=WebViewFragment.newInstance(getToChangeJsBean(thisMonthLists));
		Fragment f4=WebViewFragment.newInstance(getToChangeJsBean(lastMonthLists));
		
		// A new list and adapter are built on each load rather than updating the old ones, and the
		// indicator is bound again so its dots match the new adapter.
		fragmentList=new ArrayList<Fragment>();
		fragmentList.add(f1);
		fragmentList.add(f2);
		fragmentList.add(f3);
		fragmentList.add(f4);
		
		ViewSafePagerAdapter myCompleteAdapter = new ViewSafePagerAdapter(
				getChildFragmentManager(), fragmentList);
		vp_checkquestion.setAdapter(myCompleteAdapter);
		indicator.setViewPager(vp_checkquestion);
	}
	
	/**
	 * Used for all four periods despite the parameter name. Each item keeps its name and has its
	 * count turned into a string, e.g. counts 3 and 0 become "3" and "0"; the chart type is "bar".
	 * An empty list yields a chart with no data. Unlike the other two tabs, this one builds a
	 * ToJsBeanNew.
	 */
	private String getToChangeJsBean(List<ChangeTypeBean.ChangeBean> thisWeekLists){
		ToJsBeanNew toJsBean=new ToJsBeanNew();
		List<ToJsBeanNew.DataBean> data=new ArrayList<ToJsBeanNew.DataBean>();
		for(ChangeTypeBean.ChangeBean changeBean:thisWeekLists){
			ToJsBeanNew.DataBean dataBean=new ToJsBeanNew.DataBean();
			dataBean.setName(changeBean.getName());
			dataBean.setNumber(""+changeBean.getNum());
			data.add(dataBean);
		}
		toJsBean.setData(data);
		toJsBean.setType("bar");
		return JSON.toJSONString(toJsBean);
	}
	/**
	 * 问题位置
	 */
	private void requestWorkPosition() {
		// This outer try prints the message of any exception thrown while preparing or posting the
		// request, such as a null login bean. requestDangerType has no such guard, so there the
		// exception propagates to the caller.
		try {
			vp_checkquestion.setCurrentItem(0);
			tv_count_time2.setText(getString(R.string.this_week));
			LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			// Same body layout as requestDangerType, with this tab's own hid and request URI.
			map.put("hid", "s100312s");
			map.put("projectid", "" + projectId);
			String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());
			mybaseActivity.requestNet(RequestURI.CHECKSTATISTICS_FINDPARTJOB, loginBean.getToken(), loginBean.getUserid(),
					bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								// A parse error or a null period list is printed and leaves the
								// pager with an empty adapter.
								QuestionPartBean questionPartBean=JSON.parseObject(data, QuestionPartBean.class);
								createPartData(questionPartBean);
							} catch (Exception e) {
								e.printStackTrace();
								vp_checkquestion.setAdapter(new ViewSafePagerAdapter(
										getChildFragmentManager(), new ArrayList<Fragment>()));
								indicator.setViewPager(vp_checkquestion);
							}
						}

						@Override
						public void onFailure(String errorEvent, String message) {
							// Failure is only printed; the previous tab's charts stay visible.
							System.out.println(message);
						}
					});
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Same four-page build as createChangeTypeData, fed from the part-of-works lists.
	 */
	private void createPartData(QuestionPartBean questionPartBean){
		List<QuestionPartBean.PartBeanNew> thisWeekLists=questionPartBean.getThisWeek();
		List<QuestionPartBean.PartBeanNew> lastWeekLists=questionPartBean.getLastWeek();
		List<QuestionPartBean.PartBeanNew> thisMonthLists=questionPartBean.getThisMonth();
		List<QuestionPartBean.PartBeanNew> lastMonthLists=questionPartBean.getLastMonth();
		Fragment f1=WebViewFragment.newInstance(getToPositionJsBean(thisWeekLists));
		Fragment f2=WebViewFragment.newInstance(getToPositionJsBean(lastWeekLists));
		Fragment f3=WebViewFragment.newInstance(getToPositionJsBean(thisMonthLists));
		Fragment f4=WebViewFragment.newInstance(getToPositionJsBean(lastMonthLists));
		
		fragmentList=new ArrayList<Fragment>();
		fragmentList.add(f1);
		fragmentList.add(f2);
		fragmentList.add(f3);
		fragmentList.add(f4);
		
		ViewSafePagerAdapter myCompleteAdapter = new ViewSafePagerAdapter(
				getChildFragmentManager(), fragmentList);
		vp_checkquestion.setAdapter(myCompleteAdapter);
		indicator.setViewPager(vp_checkquestion);
	}
	
	
	/**
	 * Same mapping as getToChangeJsBean, but into ToJsBean; a null list throws here and is handled
	 * in the onSuccess catch.
	 */
	private String getToPositionJsBean(List<QuestionPartBean.PartBeanNew> thisWeekLists){
		ToJsBean toJsBean=new ToJsBean();
		List<ToJsBean.DataBean> data=new ArrayList<ToJsBean.DataBean>();
		for(QuestionPartBean.PartBeanNew partBean:thisWeekLists){
			ToJsBean.DataBean dataBean=new ToJsBean.DataBean();
			dataBean.setName(partBean.getName());
			dataBean.setNumber(""+partBean.getNum());
			data.add(dataBean);
		}
		toJsBean.setData(data);
		toJsBean.setType("bar");
		return JSON.toJSONString(toJsBean);
	}
	
	
	/**
	 * 问题整改单位
	 */
	private void requestModifyUnit() {
		try {
			vp_checkquestion.setCurrentItem(0);//初始加载，或者切换后，展示第一个
			tv_count_time2.setText(getString(R.string.this_week));//初始加载，或者切换后,时间显示本周
			LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			// Same body layout as the other tabs, with this tab's own hid and request URI.
			map.put("hid", "s100316s");
			map.put("projectid", "" + projectId);
			String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());
			mybaseActivity.requestNet(RequestURI.SPCHECKSTATISTICS_FINDSPCHECKDEPARTMENT, loginBean.getToken(),
					loginBean.getUserid(), bodyContent,true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								ModifyUnitBean questionPartBean=JSON.parseObject(data, ModifyUnitBean.class);
								createUnitData(questionPartBean);
							} catch (Exception e) {
								e.printStackTrace();
								vp_checkquestion.setAdapter(new ViewSafePagerAdapter(
										getChildFragmentManager(), new ArrayList<Fragment>()));
								// The indicator is rebound to the emptied pager so its dots
								// reflect zero pages.
								indicator.setViewPager(vp_checkquestion);
							}
						}

						@Override
						public void onFailure(String errorEvent, String message) {
							// Failure is only printed; the pager is left unchanged.
							System.out.println(message);
						}
					});
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Same four-page build, fed from the rectifying-unit lists; a null period list throws in
	 * getToUnitJsBean.
	 */
	private void createUnitData(ModifyUnitBean questionPartBean){
		List<ModifyUnitBean.UnitBean> thisWeekLists=questionPartBean.getThisWeek();
		List<ModifyUnitBean.UnitBean> lastWeekLists=questionPartBean.getLastWeek();
		List<ModifyUnitBean.UnitBean> thisMonthLists=questionPartBean.getThisMonth();
		List<ModifyUnitBean.UnitBean> lastMonthLists=questionPartBean.getLastMonth();
		Fragment f1=WebViewFragment.newInstance(getToUnitJsBean(thisWeekLists));
		Fragment f2=WebViewFragment.newInstance(getToUnitJsBean(lastWeekLists));
		Fragment f3=WebViewFragment.newInstance(getToUnitJsBean(thisMonthLists));
		Fragment f4=WebViewFragment.newInstance(getToUnitJsBean(lastMonthLists));
		
		fragmentList=new ArrayList<Fragment>();
		fragmentList.add(f1);
		fragmentList.add(f2);
		fragmentList.add(f3);
		fragmentList.add(f4);
		
		ViewSafePagerAdapter myCompleteAdapter = new ViewSafePagerAdapter(
				getChildFragmentManager(), fragmentList);
		vp_checkquestion.setAdapter(myCompleteAdapter);
		indicator.setViewPager(vp_checkquestion);
	}
	
	/**
	 * Maps each unit's name and count (as a string) into ToJsBean bar data, one entry per unit in
	 * list order.
	 */
	private String getToUnitJsBean(List<ModifyUnitBean.UnitBean> thisWeekLists){
		ToJsBean toJsBean=new ToJsBean();
		List<ToJsBean.DataBean> data=new ArrayList<ToJsBean.DataBean>();
		for(ModifyUnitBean.UnitBean partBean:thisWeekLists){
			ToJsBean.DataBean dataBean=new ToJsBean.DataBean();
			dataBean.setName(partBean.getName());
			dataBean.setNumber(""+partBean.getNum());
			data.add(dataBean);
		}
		toJsBean.setData(data);
		toJsBean.setType("bar");
		return JSON.toJSONString(toJsBean);
	}
}
