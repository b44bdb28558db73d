/*
 * Shows the daily-inspection statistics for one project as a four-page swipeable chart, one page
 * per period, with three tabs choosing which statistic is shown. The initial load and each tab
 * click reset the pager to its first page and send a request through the host activity. The
 * success callback turns the four period entries of the reply into chart JSON, wraps each in a
 * WebViewFragment and installs a new adapter on the shared ViewPager and indicator. The
 * page-change listener keeps the period label in step with the page, so pages and timeList must
 * use the same order: this week, last week, this month, last month.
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
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.CheckConpletedBean;
import com.garrolor.safe.model.CheckConpletedBean.DailyCheckBean;
import com.garrolor.safe.model.CheckResultBean;
import com.garrolor.safe.model.CheckWayBeans;
import com.garrolor.safe.model.CheckWayBeans.WayBean;
import com.garrolor.safe.model.DataBeanComplete;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ToJsBean;
import com.garrolor.safe.model.ToJsBean.DataBean;
import com.garrolor.safe.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/** *
 * 日常检查Frgament  首页中 统计   （日常检查完成情况, 检查结果, 检查方式）
 */
public class DailyCheckResultFragment extends YBaseFragment{

	/**
	 * Holds -1 until findView_AddListener copies the value given to newInstance; every request
	 * sends it as a string, so 42 goes out as "42".
	 */
	private long projectId=-1;
	private YBaseActivity  mybaseActivity;
	private ViewPager vp_dailycheck;
	private TextView tv_count_time1;
	private CirclePageIndicator  indicator;
	private LinearLayout layout_1,layout_2,layout_3;
	private TextView tv_1,tv_2,tv_3;
	private View view_1,view_2,view_3;
	/**
	 * Replaced by a fresh four-element list each time a reply arrives; index i holds the chart for
	 * the period at timeList index i.
	 */
	private List<Fragment> fragmentList;
	/**
	 * 创建实例
	 * @param projectId  Fragment请求的工程id
	 * @return
	 */
	public static DailyCheckResultFragment  newInstance(long projectId){
		// The id is stored in the arguments Bundle under "projectId", the same key
		// findView_AddListener reads back, so the value is kept if the system re-creates the
		// fragment.
		DailyCheckResultFragment fragment=new DailyCheckResultFragment();
		Bundle bundle =new Bundle();
		bundle.putLong("projectId", projectId);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater=inflater;
		view=inflater.inflate(R.layout.countresult_view, container, false);
	}
	/**
	 * Period labels indexed by pager position: 0 this week, 1 last week, 2 this month, 3 last
	 * month.
	 */
	private List<String> timeList;
	
	private void initView(View view) {
		timeList=new ArrayList<String>();
		timeList.add(this.getString(R.string.this_week));
		timeList.add(this.getString(R.string.last_week));
		timeList.add(this.getString(R.string.this_month));
		timeList.add(this.getString(R.string.last_month));
		vp_dailycheck.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Swiping to position 2, for example, shows the this-month label, which matches
				// the third fragment that each build method adds.
				tv_count_time1.setText(timeList.get(position));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// Loads the completion statistic as the first view. It needs vp_dailycheck,
		// tv_count_time1, mybaseActivity and projectId, and findView_AddListener sets all of them
		// before calling this method.
		requestComplete();
	}
	@Override
	protected void findView_AddListener() {
		mybaseActivity=(YBaseActivity) getActivity();
		TextView tv_count_title=(TextView) view.findViewById(R.id.tv_count_title);
		tv_count_title.setText(R.string.general_inspection);
		Drawable nav_up=getResources().getDrawable(R.drawable.look_board_ic_daliy_protol);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first; otherwise it would draw with empty bounds.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		tv_count_title.setCompoundDrawables(nav_up, null, null, null); //设置左图标
		vp_dailycheck=(ViewPager) view.findViewById(R.id.vp_dailycheck);
		vp_dailycheck.setOffscreenPageLimit(0);
		tv_count_time1=(TextView) view.findViewById(R.id.tv_count_time);
		indicator=(CirclePageIndicator) view.findViewById(R.id.indicator);
		// Must run before initView, because the requestComplete call inside it puts projectId into
		// the request.
		projectId=getArguments().getLong("projectId");
		initViewTab(view);
		initView(view);
	}
	
	private void initViewTab(View view) {
		layout_1=(LinearLayout) view.findViewById(R.id.layout_1);
		
		layout_2=(LinearLayout) view.findViewById(R.id.layout_2);
		layout_3=(LinearLayout) view.findViewById(R.id.layout_3);
		layout_1.setOnClickListener(this);
		layout_2.setOnClickListener(this);
		layout_3.setOnClickListener(this);
		tv_1=(TextView) view.findViewById(R.id.tv_1);
		tv_2=(TextView) view.findViewById(R.id.tv_2);
		tv_3=(TextView) view.findViewById(R.id.tv_3);
		view_1=view.findViewById(R.id.view_1);
		view_2=view.findViewById(R.id.view_2);
		view_3=view.findViewById(R.id.view_3);
	}
	@Override
	protected void onMyClick(View v) {
		// Each tab sends its request first and then restyles the tabs, so the highlight changes at
		// once while the chart changes only when the reply arrives.
		switch (v.getId()) {
		case R.id.layout_1:
			requestComplete();
			setViewAllDefault();
			setView(tv_1, view_1);
			break;
		case R.id.layout_2:
			requestResult();
			setViewAllDefault();
			setView(tv_2, view_2);
			break;
		case R.id.layout_3:
			requestWay();
			setViewAllDefault();
			setView(tv_3, view_3);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 设置所有控件为默认点击状态
	 */
	private void setViewAllDefault() {
		setViewDefault(tv_1, view_1);
		setViewDefault(tv_2, view_2);
		setViewDefault(tv_3, view_3);
	}
	/**
	 * 设置textview和vieW为默认点击状态
	 */
	private void setViewDefault(TextView tv,View v){
		tv.setTextColor(Color.parseColor("#646464"));
		// Clearing the background hides the tab's underline view.
		v.setBackground(null);
	}
	/**
	 * 设置被点击的控件为选中状态
	 */
	private void setView(TextView tv,View v){
		tv.setTextColor(Color.parseColor("#1186d7"));
		v.setBackgroundColor(Color.parseColor("#1186d7"));
	}
	@Override
	protected void prepareData() {
		requestComplete();
	}
	
	/**
	 * 点击 日常检查完成情况  
	 */
	private void requestComplete() {
		// Every request starts by moving back to page 0 and showing the this-week label, so the
		// label matches the first page of the adapter that the reply installs.
		vp_dailycheck.setCurrentItem(0);
		tv_count_time1.setText(R.string.this_week);
		LoginBean loginBean=YBaseApplication.getInstance().getLoginBean();
		Map<String, Object> map=new HashMap<String,Object>();
		map.put("hid", "s100308s");
		map.put("projectid", projectId+"");
		// getBodyContent is given the parameter map and the login key; the token and user id are
		// passed to requestNet separately.
		String bodyContent=mybaseActivity.getBodyContent(map,loginBean.getKey());
		mybaseActivity.requestNet(RequestURI.CHECKSTATISTICS_CHECKCOMPLETED, loginBean.getToken(),loginBean.getUserid(),
				bodyContent, true, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int count) {
				try {
					// Any exception while parsing or building the pages is caught here and
					// dropped, so the pager keeps whatever adapter it had.
					CheckConpletedBean conpletedBean=JSON.parseObject(data, CheckConpletedBean.class);
					buildCompleteData(conpletedBean);
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(String errorEvent, String message) {
			}
		});
	}
	private void buildCompleteData(CheckConpletedBean conpletedBean) {
		// Each reply gets a new list and a new ViewSafePagerAdapter rather than updating the old
		// ones; calling setViewPager again ties the indicator to the new adapter's four pages.
		fragmentList=new ArrayList<Fragment>();
		List<DailyCheckBean> thisWeekBeens=conpletedBean.getThisWeek(); //本周
        List<DailyCheckBean> lastWeekBesans=conpletedBean.getLastWeek(); //上周
        List<DailyCheckBean> thisMonthBeans=conpletedBean.getThisMonth(); //本月
        List<DailyCheckBean> lastMonthBeans=conpletedBean.getLastMonth(); //上月

		Fragment f1=WebViewFragment.newInstance(JSON.toJSONString(getDataJsonComplete(thisWeekBeens)));
		Fragment f2=WebViewFragment.newInstance(JSON.toJSONString(getDataJsonComplete(lastWeekBesans)));
		Fragment f3=WebViewFragment.newInstance(JSON.toJSONString(getDataJsonComplete(thisMonthBeans)));
		Fragment f4=WebViewFragment.newInstance(JSON.toJSONString(getDataJsonComplete(lastMonthBeans)));

		fragmentList.add(f1);
		fragmentList.add(f2);
		fragmentList.add(f3);
		fragmentList.add(f4);

		ViewSafePagerAdapter myCompleteAdapter=new ViewSafePagerAdapter(getChildFragmentManager(), fragmentList);
		vp_dailycheck.setAdapter(myCompleteAdapter);
		indicator.setViewPager(vp_dailycheck);
	}
	/**
	 * 构建 数据  完成情况
	 * @param thisWeekBeens
	 * @return
	 */
	private DataBeanComplete getDataJsonComplete(
			List<DailyCheckBean> thisWeekBeens) {
		DataBeanComplete dataBeanComplete1=new DataBeanComplete();

		List<Integer>     thisweekNums=new ArrayList<Integer>();
		// Each entry's getNum() becomes one point of the line series, in list order. Entries with
		// nums 3, 0 and 5 give data [3, 0, 5], and an empty list gives a series with no points.
		for(DailyCheckBean thisWeekBeen:thisWeekBeens){
			thisweekNums.add(Integer.valueOf(thisWeekBeen.getNum()));
		}
		dataBeanComplete1.setType("line");
		dataBeanComplete1.setData(thisweekNums);
		return  dataBeanComplete1;
	}
	/**
	 * 日常检查结果统计
	 */
	private void requestResult() {
		vp_dailycheck.setCurrentItem(0);
		tv_count_time1.setText(R.string.this_week);
		LoginBean loginBean=YBaseApplication.getInstance().getLoginBean();
		Map<String, Object> map=new HashMap<String,Object>();
		map.put("hid", "s100309s");
		map.put("projectid", projectId+"");
		String bodyContent=mybaseActivity.getBodyContent(map,loginBean.getKey());
		mybaseActivity.requestNet(RequestURI.CHECKSTATISTICS_FINDCHECKRESULT, loginBean.getToken(),loginBean.getUserid(),
				bodyContent, true, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int count) {
				try {
					CheckResultBean  checkResultBean=JSON.parseObject(data,CheckResultBean.class);//能返回null
					// The reply carries one list of counts per period, and each list is passed
					// whole to createResultData.
					List<Integer>    thisweekNums=checkResultBean.getThisWeek();
					List<Integer>    lastweekNums=checkResultBean.getLastWeek();
					List<Integer>    thismonthNums=checkResultBean.getThisMonth();
					List<Integer>    lastmonthNums=checkResultBean.getLastMonth();

					Fragment f1=WebViewFragment.newInstance(createResultData(thisweekNums));
					Fragment f2=WebViewFragment.newInstance(createResultData(lastweekNums));
					Fragment f3=WebViewFragment.newInstance(createResultData(thismonthNums));
					Fragment f4=WebViewFragment.newInstance(createResultData(lastmonthNums));


					fragmentList=new ArrayList<Fragment>();
					fragmentList.add(f1);
					fragmentList.add(f2);
					fragmentList.add(f3);
					fragmentList.add(f4);
					
					ViewSafePagerAdapter myCompleteAdapter=new ViewSafePagerAdapter(getChildFragmentManager(), fragmentList);
					vp_dailycheck.setAdapter(myCompleteAdapter);
					indicator.setViewPager(vp_dailycheck);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String errorEvent, String message) {
			}
		});
	
		
	
	}

	/**
	 * 构建点击后的数据
	 */
	private String createResultData(List<Integer> thisweekNums) throws JSONException {
		ToJsBean  toJsBean=new ToJsBean();
		// Reads indexes 0 to 3 by position, so each list needs at least four counts and any extra
		// entries are ignored. For [5, 2, 1, 0] the bars are pass 5, corrected 2, to be corrected
		// 1 and report to a superior 0, each number stored as a string.
		List<DataBean> data=new ArrayList();

		DataBean dataBean1=new DataBean();
		dataBean1.setName(this.getString(R.string.pass));
		dataBean1.setNumber(""+String.valueOf(thisweekNums.get(0)));

		DataBean dataBean2=new DataBean();
		dataBean2.setName(this.getString(R.string.corrected));
		dataBean2.setNumber(""+String.valueOf(thisweekNums.get(1)));

		DataBean dataBean3=new DataBean();
		dataBean3.setName(this.getString(R.string.to_be_corrected));
		dataBean3.setNumber(""+String.valueOf(thisweekNums.get(2)));

		DataBean dataBean4=new DataBean();
		dataBean4.setName(this.getString(R.string.report_to_a_superior));
		dataBean4.setNumber(""+String.valueOf(thisweekNums.get(3)));

		data.add(dataBean1);
		data.add(dataBean2);
		data.add(dataBean3);
		data.add(dataBean4);

		toJsBean.setData(data);
		// Both values are written into the returned JSON string together with the four bars.
		toJsBean.setType("bar");
		toJsBean.setColortype("jianchajieguo");

		return JSON.toJSONString(toJsBean);
	}

	/**
	 * 日常检查方式统计
	 */
	private void requestWay() {
		// This outer try covers only building and sending the request. Errors in the reply are
		// caught inside onSuccess, and a failure message is only printed.
		try {
			vp_dailycheck.setCurrentItem(0);
			tv_count_time1.setText(this.getString(R.string.this_week));
			LoginBean loginBean=YBaseApplication.getInstance().getLoginBean();
			Map<String, Object> map=new HashMap<String,Object>();
			map.put("hid", "s100310s");
			map.put("projectid", projectId+"");
			String bodyContent=mybaseActivity.getBodyContent(map,loginBean.getKey());
			mybaseActivity.requestNet(RequestURI.CHECKSTATISTICS_FINDCHECKMODE, loginBean.getToken(),loginBean.getUserid(),
					bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					try {
						CheckWayBeans checkWayBean=JSON.parseObject(data, CheckWayBeans.class);
						createWayData(checkWayBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(String errorEvent, String message) {
					System.out.println(message);
				}
			});
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	private void createWayData(CheckWayBeans checkWayBean) throws JSONException {
		// Here the reply holds one WayBean per period rather than a list of counts, and
		// getToJsBean turns each WayBean into a five-bar chart.
		WayBean thisWeekBean=checkWayBean.getThisWeek();
		WayBean lastWeekBean=checkWayBean.getLastWeek();
		WayBean thisMonthBean=checkWayBean.getThisMonth();
		WayBean lastMonthBean=checkWayBean.getLastMonth();
		fragmentList=new ArrayList<Fragment>();

		Fragment f1=WebViewFragment.newInstance(JSON.toJSONString(getToJsBean(thisWeekBean)));
		Fragment f2=WebViewFragment.newInstance(JSON.toJSONString(getToJsBean(lastWeekBean)));
		Fragment f3=WebViewFragment.newInstance(JSON.toJSONString(getToJsBean(thisMonthBean)));
		Fragment f4=WebViewFragment.newInstance(JSON.toJSONString(getToJsBean(lastMonthBean)));

		fragmentList.add(f1);
		fragmentList.add(f2);
		fragmentList.add(f3);
		fragmentList.add(f4);

		ViewSafePagerAdapter myCompleteAdapter=new ViewSafePagerAdapter(getChildFragmentManager(), fragmentList);
		vp_dailycheck.setAdapter(myCompleteAdapter);
		indicator.setViewPager(vp_dailycheck);
	}

	private ToJsBean getToJsBean(WayBean thisWeekBean) {
		ToJsBean  toJsBean=new ToJsBean();
		List<DataBean> data=new ArrayList();

		// Builds five bars in a fixed order: inspection task, snapshot, submit to a superior,
		// assign to subordinates, choose an issue. String concatenation turns each count into
		// text, so a count of 7 is stored as "7". Unlike createResultData, this returns the bean,
		// and the caller serializes it.
		DataBean dataBean1=new DataBean();
		dataBean1.setName(this.getString(R.string.general_inspection_task));
		dataBean1.setNumber(""+thisWeekBean.getChecktoday());

		DataBean dataBean2=new DataBean();
		dataBean2.setName(this.getString(R.string.general_inspection_snapshot));
		dataBean2.setNumber(""+thisWeekBean.getKuaipai());

		DataBean dataBean3=new DataBean();
		dataBean3.setName(this.getString(R.string.submit_issues_to_a_superior));
		dataBean3.setNumber(""+thisWeekBean.getReport());

		DataBean dataBean4=new DataBean();
		dataBean4.setName(this.getString(R.string.assign_issues_to_subordinates));
		dataBean4.setNumber(""+thisWeekBean.getIssued());

		DataBean dataBean5=new DataBean();
		dataBean5.setName(this.getString(R.string.choose_an_issue));
		dataBean5.setNumber(""+thisWeekBean.getOptnum());
		
		data.add(dataBean1);
		data.add(dataBean2);
		data.add(dataBean3);
		data.add(dataBean4);
		data.add(dataBean5);

		toJsBean.setData(data);
		toJsBean.setType("bar");
		toJsBean.setColortype("jianchafangshi");

		return toJsBean;
	}
	
}
