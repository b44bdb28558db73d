/*
 * Shows a supervision summary screen built from four server requests, all started from
 * prepareData. Each request puts a parameter map into a body built with the logged-in user's key,
 * sends it with the user's token and id to a statistics endpoint, and fills views from the JSON
 * reply. request1 inflates a layout with two pie charts and gives each chart four counts, one
 * chart for this week and one for last week. request2, request3 and request4 call the same
 * endpoint with stattype 2, 3 and 1, and write up to four name/number pairs per week into six
 * text-view groups, the previous week into one group and the current week into the next. Each
 * callback touches only its own views and fields, and failures leave the screen as it was.
 */
package com.garrolor.safe.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ResultCurrentWeekBean;
import com.garrolor.safe.model.ResultRreBean;
import com.garrolor.safe.model.ResutltCountBean;
import com.garrolor.safe.view.charts.PieChart;
import com.garrolor.safe.view.charts.TitleValueColorEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 日常监管
 */
public class DailyRegulatorsActivity extends YBaseActivity {

	/**
	 * Container that request1's success callback appends the inflated pie-chart layout to. Nothing
	 * in this class removes children, so each successful reply adds one more chart layout.
	 */
	private LinearLayout ll_pie_chart;
	/**
	 * Assigned only inside request1's success callback, from the freshly inflated layout, just
	 * before show_data2 draws the previous week's counts into it. show_data2 depends on that
	 * assignment having already run.
	 */
	public PieChart piechartLastWeek;
	/**
	 * Assigned in the same callback as piechartLastWeek and read by show_data1 for the current
	 * week's counts, so it must be set before show_data1 runs.
	 */
	public PieChart piechartThisWeek;
	private RelativeLayout rl_1;
	/**
	 * Group 1 holds the previous week of the stattype 2 reply (request2). Slot k's type view gets
	 * entry k-1's name and its num view gets entry k-1's abarnum, in list order.
	 */
	private TextView rl_1_tv_result_type1;
	private TextView rl_1_tv_result_type2;
	private TextView rl_1_tv_result_type3;
	private TextView rl_1_tv_result_type4;
	private TextView rl_1_tv_result_num1;
	private TextView rl_1_tv_result_num2;
	private TextView rl_1_tv_result_num3;
	private TextView rl_1_tv_result_num4;
	private RelativeLayout rl_2;
	/**
	 * Group 2 holds the current week of the same stattype 2 reply, filled by the same slot rule as
	 * group 1.
	 */
	private TextView rl_2_tv_result_type1;
	private TextView rl_2_tv_result_type2;
	private TextView rl_2_tv_result_type3;
	private TextView rl_2_tv_result_type4;
	private TextView rl_2_tv_result_num1;
	private TextView rl_2_tv_result_num2;
	private TextView rl_2_tv_result_num3;
	private TextView rl_2_tv_result_num4;
	private RelativeLayout rl_3;
	/**
	 * Group 3 holds the previous week of the stattype 3 list reply (request3), four name/number
	 * slots in list order.
	 */
	private TextView rl_3_tv_result_type1;
	private TextView rl_3_tv_result_type2;
	private TextView rl_3_tv_result_type3;
	private TextView rl_3_tv_result_type4;
	private TextView rl_3_tv_result_num1;
	private TextView rl_3_tv_result_num2;
	private TextView rl_3_tv_result_num3;
	private TextView rl_3_tv_result_num4;
	private RelativeLayout rl_4;
	/**
	 * Group 4 holds the current week of request3's reply, with the same slot rule.
	 */
	private TextView rl_4_tv_result_type1;
	private TextView rl_4_tv_result_type2;
	private TextView rl_4_tv_result_type3;
	private TextView rl_4_tv_result_type4;
	private TextView rl_4_tv_result_num1;
	private TextView rl_4_tv_result_num2;
	private TextView rl_4_tv_result_num3;
	private TextView rl_4_tv_result_num4;
	private RelativeLayout rl_5;
	/**
	 * Group 5 holds the previous week of the stattype 1 reply (request4).
	 */
	private TextView rl_5_tv_result_type1;
	private TextView rl_5_tv_result_type2;
	private TextView rl_5_tv_result_type3;
	private TextView rl_5_tv_result_type4;
	private TextView rl_5_tv_result_num1;
	private TextView rl_5_tv_result_num2;
	private TextView rl_5_tv_result_num3;
	private TextView rl_5_tv_result_num4;
	private RelativeLayout rl_6;
	/**
	 * Group 6 holds the current week of request4's reply.
	 */
	private TextView rl_6_tv_result_type1;
	private TextView rl_6_tv_result_type2;
	private TextView rl_6_tv_result_type3;
	private TextView rl_6_tv_result_type4;
	private TextView rl_6_tv_result_num1;
	private TextView rl_6_tv_result_num2;
	private TextView rl_6_tv_result_num3;
	private TextView rl_6_tv_result_num4;

	@Override
	protected void findView_AddListener() {

	}

	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void addActivity() {

	}

	/**
	 * None of the four callbacks reads state that another one writes. Pie-chart fields belong only
	 * to request1, and each text group to exactly one list request, so reordering these calls does
	 * not change what ends up on screen.
	 */
	@Override
	protected void prepareData() {
		//饼图
		request1();
		request2();
		request3();
		request4();

	}

	@Override
	protected void onMyClick(View v) {

	}

	@Override
	protected void back() {
		// Back navigation closes the activity. No pending request is cancelled here.
		finish();
	}

	// 上周数据显示在 rl_5，本周数据显示在 rl_6
	private void request4() {
		// This try covers only the work done before requestNet returns, such as reading the login
		// bean or building the body. A null login bean, for instance, throws when its key is read,
		// the exception is swallowed, and no view changes.
		try {

			LoginBean lb = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			// hid and stattype together choose which statistic the server returns. This method
			// asks SUPERVISETOTAL_T100002 for stattype 1, while request2 and request3 use
			// stattypes 2 and 3, each with its own hid.
			params.put("hid", "s100113s");
			params.put("stattype", "1");
			// The body is built from the parameter map and the key held by the login bean. Token
			// and user id go to requestNet as separate arguments, not inside the map.
			String bodyContent = getBodyContent(params, lb.getKey());
			requestNet(RequestURI.SUPERVISETOTAL_T100002, lb.getToken(),
					lb.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime,
								int nextPage) {
							// The reply carries prevweek and currentweek as JSON text of their
							// own, which is why each is parsed a second time below into a list of
							// ResultRreBean.
							ResutltCountBean result = JSONObject.parseObject(
									data, ResutltCountBean.class);

							List<ResultRreBean> list_pre_week = JSONArray
									.parseArray(result.getPrevweek(),
											ResultRreBean.class);
							List<ResultRreBean> list_cur_week = JSONArray
									.parseArray(result.getCurrentweek(),
											ResultRreBean.class);

							// A null previous-week list is handled the same way as an empty one.
							// The else branch hides all eight views of group 5.
							if (null != list_pre_week) {

								// The list size decides how many slots are filled. With n entries,
								// slots 1..n get the entries' abarnum and name in order and slots
								// n+1..4 are set GONE. A list with more than four entries matches
								// no branch, so group 5 is left untouched. No branch ever sets a
								// view back to VISIBLE.
								if (list_pre_week.size() == 0) {
									rl_5_tv_result_num1.setVisibility(View.GONE);
									rl_5_tv_result_num2.setVisibility(View.GONE);
									rl_5_tv_result_num3.setVisibility(View.GONE);
									rl_5_tv_result_num4.setVisibility(View.GONE);

									rl_5_tv_result_type1
											.setVisibility(View.GONE);
									rl_5_tv_result_type2
											.setVisibility(View.GONE);
									rl_5_tv_result_type3
											.setVisibility(View.GONE);
									rl_5_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 1) {
									// Size 1 shows only slot 1. For example, a single entry named
									// A with abarnum 7 puts 7 in num1 and A in type1, and hides
									// num2..num4 and type2..type4.
									rl_5_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_5_tv_result_num2.setVisibility(View.GONE);
									rl_5_tv_result_num3.setVisibility(View.GONE);
									rl_5_tv_result_num4.setVisibility(View.GONE);

									rl_5_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_5_tv_result_type2
											.setVisibility(View.GONE);
									rl_5_tv_result_type3
											.setVisibility(View.GONE);
									rl_5_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 2) {
									// Size 2 fills slots 1 and 2 from entries 0 and 1 and hides
									// slots 3 and 4, keeping each name next to its own number.
									rl_5_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_5_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_5_tv_result_num3.setVisibility(View.GONE);
									rl_5_tv_result_num4.setVisibility(View.GONE);

									rl_5_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_5_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_5_tv_result_type3
											.setVisibility(View.GONE);
									rl_5_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 3) {
									// Size 3 fills slots 1 to 3 and hides only slot 4. The
									// on-screen order is the order of the server's list.
									rl_5_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_5_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_5_tv_result_num3
											.setText(list_pre_week.get(2)
													.getAbarnum());
									rl_5_tv_result_num4.setVisibility(View.GONE);

									rl_5_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_5_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_5_tv_result_type3
											.setText(list_pre_week.get(2)
													.getName());
									rl_5_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 4) {
									// Size 4 fills every slot and hides nothing, so this is the
									// largest list the four-slot layout can show.
									rl_5_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_5_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_5_tv_result_num3
											.setText(list_pre_week.get(2)
													.getAbarnum());
									rl_5_tv_result_num4
											.setText(list_pre_week.get(3)
													.getAbarnum());

									rl_5_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_5_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_5_tv_result_type3
											.setText(list_pre_week.get(2)
													.getName());
									rl_5_tv_result_type4
											.setText(list_pre_week.get(3)
													.getName());
								}
							} else {
								rl_5_tv_result_num1.setVisibility(View.GONE);
								rl_5_tv_result_num2.setVisibility(View.GONE);
								rl_5_tv_result_num3.setVisibility(View.GONE);
								rl_5_tv_result_num4.setVisibility(View.GONE);

								rl_5_tv_result_type1.setVisibility(View.GONE);
								rl_5_tv_result_type2.setVisibility(View.GONE);
								rl_5_tv_result_type3.setVisibility(View.GONE);
								rl_5_tv_result_type4.setVisibility(View.GONE);
							}

							// The current-week list goes into group 6 by the same rules, whatever
							// happened to the previous-week list. However, an exception thrown
							// while filling group 5 would stop this part too.
							if (null != list_cur_week) {
								if (list_cur_week.size() == 0) {
									rl_6_tv_result_num1.setVisibility(View.GONE);
									rl_6_tv_result_num2.setVisibility(View.GONE);
									rl_6_tv_result_num3.setVisibility(View.GONE);
									rl_6_tv_result_num4.setVisibility(View.GONE);

									rl_6_tv_result_type1
											.setVisibility(View.GONE);
									rl_6_tv_result_type2
											.setVisibility(View.GONE);
									rl_6_tv_result_type3
											.setVisibility(View.GONE);
									rl_6_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 1) {
									rl_6_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_6_tv_result_num2.setVisibility(View.GONE);
									rl_6_tv_result_num3.setVisibility(View.GONE);
									rl_6_tv_result_num4.setVisibility(View.GONE);

									rl_6_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_6_tv_result_type2
											.setVisibility(View.GONE);
									rl_6_tv_result_type3
											.setVisibility(View.GONE);
									rl_6_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 2) {
									rl_6_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_6_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_6_tv_result_num3.setVisibility(View.GONE);
									rl_6_tv_result_num4.setVisibility(View.GONE);

									rl_6_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_6_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_6_tv_result_type3
											.setVisibility(View.GONE);
									rl_6_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 3) {
									rl_6_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_6_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_6_tv_result_num3
											.setText(list_cur_week.get(2)
													.getAbarnum());
									rl_6_tv_result_num4.setVisibility(View.GONE);

									rl_6_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_6_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_6_tv_result_type3
											.setText(list_cur_week.get(2)
													.getName());
									rl_6_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 4) {
									rl_6_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_6_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_6_tv_result_num3
											.setText(list_cur_week.get(2)
													.getAbarnum());
									rl_6_tv_result_num4
											.setText(list_cur_week.get(3)
													.getAbarnum());

									rl_6_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_6_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_6_tv_result_type3
											.setText(list_cur_week.get(2)
													.getName());
									rl_6_tv_result_type4
											.setText(list_cur_week.get(3)
													.getName());
								}
							} else {
								// A null current-week list hides all of group 6, the same as an
								// empty list.
								rl_6_tv_result_num1.setVisibility(View.GONE);
								rl_6_tv_result_num2.setVisibility(View.GONE);
								rl_6_tv_result_num3.setVisibility(View.GONE);
								rl_6_tv_result_num4.setVisibility(View.GONE);

								rl_6_tv_result_type1.setVisibility(View.GONE);
								rl_6_tv_result_type2.setVisibility(View.GONE);
								rl_6_tv_result_type3.setVisibility(View.GONE);
								rl_6_tv_result_type4.setVisibility(View.GONE);
							}

						}

						// A failed request leaves groups 5 and 6 as they were, and nothing is
						// shown to the user.
						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});

		} catch (Exception e) {
		}
	}

	// 上周数据显示在 rl_3，本周数据显示在 rl_4
	private void request3() {
		// Same flow as request4 but with stattype 3, filling group 3 from the previous week and
		// group 4 from the current week. Exceptions raised before requestNet returns are
		// swallowed.
		try {

			LoginBean lb = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			// Same endpoint as request2 and request4. Only hid and stattype differ, so the reply
			// has the same prevweek/currentweek shape.
			params.put("hid", "s100112s");
			params.put("stattype", "3");
			String bodyContent = getBodyContent(params, lb.getKey());
			requestNet(RequestURI.SUPERVISETOTAL_T100002, lb.getToken(),
					lb.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(final String data,
								String servertime, int nextPage) {
							// The reply is parsed into ResutltCountBean first. Its two week fields
							// are then parsed again as lists, exactly as in request4.
							ResutltCountBean result = JSONObject.parseObject(
									data, ResutltCountBean.class);

							List<ResultRreBean> list_pre_week = JSONArray
									.parseArray(result.getPrevweek(),
											ResultRreBean.class);
							List<ResultRreBean> list_cur_week = JSONArray
									.parseArray(result.getCurrentweek(),
											ResultRreBean.class);

							// The previous week goes into group 3. A null or empty list hides all
							// eight of its views, and lists of one to four entries fill that many
							// slots.
							if (null != list_pre_week) {

								if (list_pre_week.size() == 0) {
									rl_3_tv_result_num1.setVisibility(View.GONE);
									rl_3_tv_result_num2.setVisibility(View.GONE);
									rl_3_tv_result_num3.setVisibility(View.GONE);
									rl_3_tv_result_num4.setVisibility(View.GONE);

									rl_3_tv_result_type1
											.setVisibility(View.GONE);
									rl_3_tv_result_type2
											.setVisibility(View.GONE);
									rl_3_tv_result_type3
											.setVisibility(View.GONE);
									rl_3_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 1) {
									rl_3_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_3_tv_result_num2.setVisibility(View.GONE);
									rl_3_tv_result_num3.setVisibility(View.GONE);
									rl_3_tv_result_num4.setVisibility(View.GONE);

									rl_3_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_3_tv_result_type2
											.setVisibility(View.GONE);
									rl_3_tv_result_type3
											.setVisibility(View.GONE);
									rl_3_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 2) {
									rl_3_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_3_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_3_tv_result_num3.setVisibility(View.GONE);
									rl_3_tv_result_num4.setVisibility(View.GONE);

									rl_3_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_3_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_3_tv_result_type3
											.setVisibility(View.GONE);
									rl_3_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 3) {
									// Example: entries [(X, 4), (Y, 1), (Z, 0)] put 4, 1 and 0
									// into num1..num3 and X, Y, Z into type1..type3, and hide num4
									// and type4.
									rl_3_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_3_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_3_tv_result_num3
											.setText(list_pre_week.get(2)
													.getAbarnum());
									rl_3_tv_result_num4.setVisibility(View.GONE);

									rl_3_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_3_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_3_tv_result_type3
											.setText(list_pre_week.get(2)
													.getName());
									rl_3_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 4) {
									rl_3_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_3_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_3_tv_result_num3
											.setText(list_pre_week.get(2)
													.getAbarnum());
									rl_3_tv_result_num4
											.setText(list_pre_week.get(3)
													.getAbarnum());

									rl_3_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_3_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_3_tv_result_type3
											.setText(list_pre_week.get(2)
													.getName());
									rl_3_tv_result_type4
											.setText(list_pre_week.get(3)
													.getName());
								}
							} else {
								rl_3_tv_result_num1.setVisibility(View.GONE);
								rl_3_tv_result_num2.setVisibility(View.GONE);
								rl_3_tv_result_num3.setVisibility(View.GONE);
								rl_3_tv_result_num4.setVisibility(View.GONE);

								rl_3_tv_result_type1.setVisibility(View.GONE);
								rl_3_tv_result_type2.setVisibility(View.GONE);
								rl_3_tv_result_type3.setVisibility(View.GONE);
								rl_3_tv_result_type4.setVisibility(View.GONE);
							}

							// The current week goes into group 4 and is evaluated even when the
							// previous-week list was null or empty.
							if (null != list_cur_week) {
								if (list_cur_week.size() == 0) {
									rl_4_tv_result_num1.setVisibility(View.GONE);
									rl_4_tv_result_num2.setVisibility(View.GONE);
									rl_4_tv_result_num3.setVisibility(View.GONE);
									rl_4_tv_result_num4.setVisibility(View.GONE);

									rl_4_tv_result_type1
											.setVisibility(View.GONE);
									rl_4_tv_result_type2
											.setVisibility(View.GONE);
									rl_4_tv_result_type3
											.setVisibility(View.GONE);
									rl_4_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 1) {
									rl_4_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_4_tv_result_num2.setVisibility(View.GONE);
									rl_4_tv_result_num3.setVisibility(View.GONE);
									rl_4_tv_result_num4.setVisibility(View.GONE);

									rl_4_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_4_tv_result_type2
											.setVisibility(View.GONE);
									rl_4_tv_result_type3
											.setVisibility(View.GONE);
									rl_4_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 2) {
									rl_4_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_4_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_4_tv_result_num3.setVisibility(View.GONE);
									rl_4_tv_result_num4.setVisibility(View.GONE);

									rl_4_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_4_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_4_tv_result_type3
											.setVisibility(View.GONE);
									rl_4_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 3) {
									rl_4_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_4_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_4_tv_result_num3
											.setText(list_cur_week.get(2)
													.getAbarnum());
									rl_4_tv_result_num4.setVisibility(View.GONE);

									rl_4_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_4_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_4_tv_result_type3
											.setText(list_cur_week.get(2)
													.getName());
									rl_4_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 4) {
									rl_4_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_4_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_4_tv_result_num3
											.setText(list_cur_week.get(2)
													.getAbarnum());
									rl_4_tv_result_num4
											.setText(list_cur_week.get(3)
													.getAbarnum());

									rl_4_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_4_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_4_tv_result_type3
											.setText(list_cur_week.get(2)
													.getName());
									rl_4_tv_result_type4
											.setText(list_cur_week.get(3)
													.getName());
								}
							} else {
								rl_4_tv_result_num1.setVisibility(View.GONE);
								rl_4_tv_result_num2.setVisibility(View.GONE);
								rl_4_tv_result_num3.setVisibility(View.GONE);
								rl_4_tv_result_num4.setVisibility(View.GONE);

								rl_4_tv_result_type1.setVisibility(View.GONE);
								rl_4_tv_result_type2.setVisibility(View.GONE);
								rl_4_tv_result_type3.setVisibility(View.GONE);
								rl_4_tv_result_type4.setVisibility(View.GONE);
							}

						}

						// Failures are ignored, leaving groups 3 and 4 unchanged.
						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});

		} catch (Exception e) {
		}
	}

	/**
	 * Builds four entries for the this-week chart, in a fixed order with empty titles: pass,
	 * correct, modify and report, each with its colour resource. For example, counts 5, 3, 2 and 0
	 * become entries with values 5, 3, 2 and 0 in that order. Call this only after request1's
	 * callback has assigned piechartThisWeek.
	 */
	private void show_data1(int y1, int y2, int y3, int y4) {
		List<TitleValueColorEntity> data3 = new ArrayList<TitleValueColorEntity>();
		data3.add(new TitleValueColorEntity("", y1, getResources().getColor(
				R.color.charts_pass_color)));
		data3.add(new TitleValueColorEntity("", y2, getResources().getColor(
				R.color.charts_correct_color)));
		data3.add(new TitleValueColorEntity("", y3, getResources().getColor(
				R.color.charts_modify_color)));
		data3.add(new TitleValueColorEntity("", y4, getResources().getColor(
				R.color.charts_report_color)));

		// The whole list is handed to the chart in one call, so a second call replaces the four
		// values rather than adding to them, as far as setData replaces its data.
		piechartThisWeek.setData(data3);
	}

	/**
	 * Same as show_data1 but targets piechartLastWeek. The entry order and colours match
	 * show_data1, so one colour stands for the same category in both charts.
	 */
	private void show_data2(int y1, int y2, int y3, int y4) {
		List<TitleValueColorEntity> data3 = new ArrayList<TitleValueColorEntity>();

		data3.add(new TitleValueColorEntity("", y1, getResources().getColor(
				R.color.charts_pass_color)));
		data3.add(new TitleValueColorEntity("", y2, getResources().getColor(
				R.color.charts_correct_color)));
		data3.add(new TitleValueColorEntity("", y3, getResources().getColor(
				R.color.charts_modify_color)));
		data3.add(new TitleValueColorEntity("", y4, getResources().getColor(
				R.color.charts_report_color)));
		// piechartLastWeek must already be set by request1's callback when this line runs.
		piechartLastWeek.setData(data3);
	}

	// 饼图
	private void request1() {
		// Unlike the three list requests, this one calls SUPERVISETOTAL_T100001. It expects
		// prevweek and currentweek each to hold a single object of counts, not a list of named
		// entries.
		try {
			LoginBean lb = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			// Stattype 3 here goes to a different endpoint than request3's stattype 3, so the two
			// replies are parsed with different bean types.
			params.put("hid", "s100110s");
			params.put("stattype", "3");
			String bodyContent = getBodyContent(params, lb.getKey());
			requestNet(RequestURI.SUPERVISETOTAL_T100001, lb.getToken(),
					lb.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(final String data,
								String servertime, int nextPage) {
							// The chart layout is inflated only after a reply arrives, so a failed
							// request leaves ll_pie_chart with no charts. Because the layout is
							// inflated with a null parent, its size comes from the MATCH_PARENT
							// params passed to addView below.
							LinearLayout inflate_view = (LinearLayout) getLayoutInflater()
									.inflate(R.layout.include_piechart, null);
							ll_pie_chart.addView(inflate_view,
									new ViewGroup.LayoutParams(
											ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT));
							// Both chart fields are set from the inflated view before show_data1
							// and show_data2 run, since those methods draw straight into the
							// fields.
							piechartLastWeek = (PieChart) inflate_view
									.findViewById(R.id.piechartLastWeekStatus);
							piechartThisWeek = (PieChart) inflate_view
									.findViewById(R.id.piechartThisWeekStatus);

							// The outer reply is parsed first. Its currentweek and prevweek are
							// JSON text nested inside it.
							ResutltCountBean result = JSONObject.parseObject(
									data, ResutltCountBean.class);
							// Each week's text is parsed into ResultCurrentWeekBean, which
							// supplies the pass, correct, rectification and reported counts passed
							// on below.
							ResultCurrentWeekBean cur_rrb = JSONObject
									.parseObject(result.getCurrentweek(),
											ResultCurrentWeekBean.class);
							ResultCurrentWeekBean pre_rrb = JSONObject
									.parseObject(result.getPrevweek(),
											ResultCurrentWeekBean.class);
							// The current week goes to the this-week chart through show_data1.
							// Rectification fills the slot coloured with charts_modify_color.
							show_data1(cur_rrb.getPass(),
									cur_rrb.getCorrect(),
									cur_rrb.getRectification(),
									cur_rrb.getReported());
							// The previous week goes to the last-week chart through show_data2,
							// with the same argument order, so both charts keep matching
							// categories.
							show_data2(pre_rrb.getPass(),
									pre_rrb.getCorrect(),
									pre_rrb.getRectification(),
									pre_rrb.getReported());
						}

						// On failure no chart layout is added and the chart fields keep their
						// earlier values.
						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {

		}

	}

	// 上周数据显示在 rl_1，本周数据显示在 rl_2
	private void request2() {

		// Same flow as request4 but with stattype 2, filling group 1 from the previous week and
		// group 2 from the current week.
		try {

			LoginBean lb = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			// This hid and stattype pair is the one that feeds groups 1 and 2. Changing either one
			// changes which statistic these groups show.
			params.put("hid", "s100111s");
			params.put("stattype", "2");
			String bodyContent = getBodyContent(params, lb.getKey());
			requestNet(RequestURI.SUPERVISETOTAL_T100002, lb.getToken(),
					lb.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime,
								int nextPage) {
							// The reply uses the same ResutltCountBean shape as the other list
							// requests. Its prevweek and currentweek strings are parsed again as
							// lists below.
							ResutltCountBean result = JSONObject.parseObject(
									data, ResutltCountBean.class);

							List<ResultRreBean> list_pre_week = JSONArray
									.parseArray(result.getPrevweek(),
											ResultRreBean.class);
							List<ResultRreBean> list_cur_week = JSONArray
									.parseArray(result.getCurrentweek(),
											ResultRreBean.class);

							// The previous week goes into group 1. A null or empty list hides all
							// eight views, one to four entries fill that many slots in order, and
							// a longer list leaves the group untouched.
							if (null != list_pre_week) {

								if (list_pre_week.size() == 0) {
									rl_1_tv_result_num1.setVisibility(View.GONE);
									rl_1_tv_result_num2.setVisibility(View.GONE);
									rl_1_tv_result_num3.setVisibility(View.GONE);
									rl_1_tv_result_num4.setVisibility(View.GONE);

									rl_1_tv_result_type1
											.setVisibility(View.GONE);
									rl_1_tv_result_type2
											.setVisibility(View.GONE);
									rl_1_tv_result_type3
											.setVisibility(View.GONE);
									rl_1_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 1) {
									rl_1_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_1_tv_result_num2.setVisibility(View.GONE);
									rl_1_tv_result_num3.setVisibility(View.GONE);
									rl_1_tv_result_num4.setVisibility(View.GONE);

									rl_1_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_1_tv_result_type2
											.setVisibility(View.GONE);
									rl_1_tv_result_type3
											.setVisibility(View.GONE);
									rl_1_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 2) {
									rl_1_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_1_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_1_tv_result_num3.setVisibility(View.GONE);
									rl_1_tv_result_num4.setVisibility(View.GONE);

									rl_1_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_1_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_1_tv_result_type3
											.setVisibility(View.GONE);
									rl_1_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 3) {
									rl_1_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_1_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_1_tv_result_num3
											.setText(list_pre_week.get(2)
													.getAbarnum());
									rl_1_tv_result_num4.setVisibility(View.GONE);

									rl_1_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_1_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_1_tv_result_type3
											.setText(list_pre_week.get(2)
													.getName());
									rl_1_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_pre_week.size() == 4) {
									// With four entries every slot in group 1 is filled. Entry 3's
									// abarnum and name land in num4 and type4.
									rl_1_tv_result_num1
											.setText(list_pre_week.get(0)
													.getAbarnum());
									rl_1_tv_result_num2
											.setText(list_pre_week.get(1)
													.getAbarnum());
									rl_1_tv_result_num3
											.setText(list_pre_week.get(2)
													.getAbarnum());
									rl_1_tv_result_num4
											.setText(list_pre_week.get(3)
													.getAbarnum());

									rl_1_tv_result_type1
											.setText(list_pre_week.get(0)
													.getName());
									rl_1_tv_result_type2
											.setText(list_pre_week.get(1)
													.getName());
									rl_1_tv_result_type3
											.setText(list_pre_week.get(2)
													.getName());
									rl_1_tv_result_type4
											.setText(list_pre_week.get(3)
													.getName());
								}
							} else {
								rl_1_tv_result_num1.setVisibility(View.GONE);
								rl_1_tv_result_num2.setVisibility(View.GONE);
								rl_1_tv_result_num3.setVisibility(View.GONE);
								rl_1_tv_result_num4.setVisibility(View.GONE);

								rl_1_tv_result_type1.setVisibility(View.GONE);
								rl_1_tv_result_type2.setVisibility(View.GONE);
								rl_1_tv_result_type3.setVisibility(View.GONE);
								rl_1_tv_result_type4.setVisibility(View.GONE);
							}

							// The current week goes into group 2 under the same rules,
							// independently of how group 1 was filled.
							if (null != list_cur_week) {
								if (list_cur_week.size() == 0) {
									rl_2_tv_result_num1.setVisibility(View.GONE);
									rl_2_tv_result_num2.setVisibility(View.GONE);
									rl_2_tv_result_num3.setVisibility(View.GONE);
									rl_2_tv_result_num4.setVisibility(View.GONE);

									rl_2_tv_result_type1
											.setVisibility(View.GONE);
									rl_2_tv_result_type2
											.setVisibility(View.GONE);
									rl_2_tv_result_type3
											.setVisibility(View.GONE);
									rl_2_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 1) {
									rl_2_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_2_tv_result_num2.setVisibility(View.GONE);
									rl_2_tv_result_num3.setVisibility(View.GONE);
									rl_2_tv_result_num4.setVisibility(View.GONE);

									rl_2_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_2_tv_result_type2
											.setVisibility(View.GONE);
									rl_2_tv_result_type3
											.setVisibility(View.GONE);
									rl_2_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 2) {
									rl_2_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_2_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_2_tv_result_num3.setVisibility(View.GONE);
									rl_2_tv_result_num4.setVisibility(View.GONE);

									rl_2_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_2_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_2_tv_result_type3
											.setVisibility(View.GONE);
									rl_2_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 3) {
									rl_2_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_2_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_2_tv_result_num3
											.setText(list_cur_week.get(2)
													.getAbarnum());
									rl_2_tv_result_num4.setVisibility(View.GONE);

									rl_2_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_2_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_2_tv_result_type3
											.setText(list_cur_week.get(2)
													.getName());
									rl_2_tv_result_type4
											.setVisibility(View.GONE);
								} else if (list_cur_week.size() == 4) {
									rl_2_tv_result_num1
											.setText(list_cur_week.get(0)
													.getAbarnum());
									rl_2_tv_result_num2
											.setText(list_cur_week.get(1)
													.getAbarnum());
									rl_2_tv_result_num3
											.setText(list_cur_week.get(2)
													.getAbarnum());
									rl_2_tv_result_num4
											.setText(list_cur_week.get(3)
													.getAbarnum());

									rl_2_tv_result_type1
											.setText(list_cur_week.get(0)
													.getName());
									rl_2_tv_result_type2
											.setText(list_cur_week.get(1)
													.getName());
									rl_2_tv_result_type3
											.setText(list_cur_week.get(2)
													.getName());
									rl_2_tv_result_type4
											.setText(list_cur_week.get(3)
													.getName());
								}
							} else {
								rl_2_tv_result_num1.setVisibility(View.GONE);
								rl_2_tv_result_num2.setVisibility(View.GONE);
								rl_2_tv_result_num3.setVisibility(View.GONE);
								rl_2_tv_result_num4.setVisibility(View.GONE);

								rl_2_tv_result_type1.setVisibility(View.GONE);
								rl_2_tv_result_type2.setVisibility(View.GONE);
								rl_2_tv_result_type3.setVisibility(View.GONE);
								rl_2_tv_result_type4.setVisibility(View.GONE);
							}

						}

						// Failures are ignored, so groups 1 and 2 keep what they showed before.
						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});

		} catch (Exception e) {
		}

	}
}
