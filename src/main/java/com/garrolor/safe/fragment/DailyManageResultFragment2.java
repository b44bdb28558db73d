/*
 * Shows weekly supervision statistics for the logged-in user, comparing the previous week with the
 * current one. prepareData issues three requests in a row through the hosting YBaseActivity, each
 * with a body built from the login key and sent with the user's token and id. The first request's
 * success handler inflates a pair of pie charts into ll_pie_chart and gives each chart four
 * slices. The second and third handlers each fill two groups of up to four number and label text
 * views, one group per week. The handlers write to separate views and share only the activity and
 * application references set in prepareData.
 */
package com.garrolor.safe.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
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
 * Subclass of YBaseFragment that fills in its hooks; only loadViewLayout and prepareData do work
 * here, and the click and view-lookup hooks are left empty.
 */
public class DailyManageResultFragment2 extends YBaseFragment {
	/**
	 * Last-week chart; null until request1's success handler finds it in the inflated layout, and
	 * drawn by show_data2.
	 */
	public PieChart piechartLastWeek;
	/**
	 * This-week chart; assigned in the same handler as piechartLastWeek and drawn by show_data1.
	 */
	public PieChart piechartThisWeek;
	/**
	 * Hosting activity, cast in prepareData; every request method needs it for getBodyContent and
	 * requestNet, so it must be set before any of them runs.
	 */
	private YBaseActivity mybaseActivity;
	/**
	 * Application taken from the activity; its LoginBean supplies the key, token and user id for
	 * each request.
	 */
	private YBaseApplication myapplication;
	/**
	 * Group filled by request2 from the previous-week list: numN shows item N's abarnum and typeN
	 * its name, for N from 1 to 4.
	 */
	private RelativeLayout rl_1;
	private TextView rl_1_tv_result_num1;
	private TextView rl_1_tv_result_num2;
	private TextView rl_1_tv_result_num3;
	private TextView rl_1_tv_result_num4;
	private TextView rl_1_tv_result_type1;
	private TextView rl_1_tv_result_type2;
	private TextView rl_1_tv_result_type3;
	private TextView rl_1_tv_result_type4;
	/**
	 * Group filled by request2 from the current-week list, laid out the same way as rl_1.
	 */
	private RelativeLayout rl_2;
	private TextView rl_2_tv_result_num1;
	private TextView rl_2_tv_result_num2;
	private TextView rl_2_tv_result_num3;
	private TextView rl_2_tv_result_num4;
	private TextView rl_2_tv_result_type1;
	private TextView rl_2_tv_result_type2;
	private TextView rl_2_tv_result_type3;
	private TextView rl_2_tv_result_type4;
	/**
	 * Group filled by request3 from the previous-week list; here typeN shows the project name
	 * rather than the name.
	 */
	private RelativeLayout rl_3;
	private TextView rl_3_tv_result_num1;
	private TextView rl_3_tv_result_num2;
	private TextView rl_3_tv_result_num3;
	private TextView rl_3_tv_result_num4;
	private TextView rl_3_tv_result_type1;
	private TextView rl_3_tv_result_type2;
	private TextView rl_3_tv_result_type3;
	private TextView rl_3_tv_result_type4;
	/**
	 * Group filled by request3 from the current-week list, laid out the same way as rl_3.
	 */
	private RelativeLayout rl_4;
	private TextView rl_4_tv_result_num1;
	private TextView rl_4_tv_result_num2;
	private TextView rl_4_tv_result_num3;
	private TextView rl_4_tv_result_num4;
	private TextView rl_4_tv_result_type1;
	private TextView rl_4_tv_result_type2;
	private TextView rl_4_tv_result_type3;
	private TextView rl_4_tv_result_type4;
	/**
	 * Container that receives the inflated pie-chart layout in request1's success handler.
	 */
	private LinearLayout ll_pie_chart;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		// Keeps the inflater on the inherited field; no view is created or returned here.
		this.inflater = inflater;
	}

	@Override
	protected void onMyClick(View v) {
	}

	@Override
	protected void findView_AddListener() {
	}

	@Override
	protected void prepareData() {
	
		// The cast throws ClassCastException if the host activity is not a YBaseActivity, and
		// every request below depends on this field.
		mybaseActivity = (YBaseActivity) getActivity();
		myapplication = mybaseActivity.application;
		
		// The order of these calls is the order the requests are issued; each builds its own body
		// and handles its own response, so none reads another's result.
		request1();
		request2();
		request3();
		
		
	}

	/**
	 * Asks for the per-project weekly list and writes the previous week into the rl_3 views and
	 * the current week into the rl_4 views.
	 */
	private void request3() {
		try {
			// Exceptions raised here, such as a null login bean failing at getKey, are caught by
			// the empty catch below and nothing is shown.
			LoginBean loginUser = myapplication.getLoginBean();
			Map<String, Object> body = new HashMap<String, Object>();
			// A fixed hid value and stattype 3 identify this statistic; request1 also uses
			// stattype 3, but with a different hid and endpoint.
			body.put("hid", "s100099s");
			body.put("stattype", "3");
			
			// The body is built with the user's key before sending, while the token and user id
			// travel as separate arguments to requestNet.
			String bodyContent = mybaseActivity.getBodyContent(body,loginUser.getKey());
			mybaseActivity.requestNet(RequestURI.SUPERVISETOTAL_T100003, loginUser.getToken(), loginUser.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int total) {
							//解析
							ResutltCountBean bean=JSONObject.parseObject(data,ResutltCountBean.class);
							// Both week fields of the response arrive as JSON array strings and
							// are parsed into ResultRreBean lists; each list's size decides how
							// many of the four slots in its group are used.
							List<ResultRreBean> prevweek=JSONArray.parseArray(bean.getPrevweek(), ResultRreBean.class);
							List<ResultRreBean> currentweek=JSONArray.parseArray(bean.getCurrentweek(), ResultRreBean.class);
							//上周
							if(prevweek.size()==0){
								// Empty list: all four numbers and all four labels of rl_3 are
								// hidden.
								rl_3_tv_result_num1.setVisibility(View.INVISIBLE);
								rl_3_tv_result_num2.setVisibility(View.INVISIBLE);
								rl_3_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_3_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_3_tv_result_type1.setVisibility(View.INVISIBLE);
								rl_3_tv_result_type2.setVisibility(View.INVISIBLE);
								rl_3_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_3_tv_result_type4.setVisibility(View.INVISIBLE);							
							}else if(prevweek.size()==1){
								// One item: slot 1 shows its abarnum and project name and slots 2
								// to 4 are hidden; likewise a two-item list fills slots 1 and 2
								// and hides slots 3 and 4.
								rl_3_tv_result_num1.setText(prevweek.get(0).getAbarnum());
								rl_3_tv_result_num2.setVisibility(View.INVISIBLE);
								rl_3_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_3_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_3_tv_result_type1.setText(prevweek.get(0).getProjectname());
								rl_3_tv_result_type2.setVisibility(View.INVISIBLE);
								rl_3_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_3_tv_result_type4.setVisibility(View.INVISIBLE);
									
								
							}else if(prevweek.size()==2){
								rl_3_tv_result_num1.setText(prevweek.get(0).getAbarnum());
								rl_3_tv_result_num2.setText(prevweek.get(1).getAbarnum());
								rl_3_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_3_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_3_tv_result_type1.setText(prevweek.get(0).getProjectname());
								rl_3_tv_result_type2.setText(prevweek.get(1).getProjectname());
								rl_3_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_3_tv_result_type4.setVisibility(View.INVISIBLE);
								
							}else if(prevweek.size()==3){
								rl_3_tv_result_num1.setText(prevweek.get(0).getAbarnum());
								rl_3_tv_result_num2.setText(prevweek.get(1).getAbarnum());
								rl_3_tv_result_num3.setText(prevweek.get(2).getAbarnum());
								rl_3_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_3_tv_result_type1.setText(prevweek.get(0).getProjectname());
								rl_3_tv_result_type2.setText(prevweek.get(1).getProjectname());
								rl_3_tv_result_type3.setText(prevweek.get(2).getProjectname());
								rl_3_tv_result_type4.setVisibility(View.INVISIBLE);
									
							}else if(prevweek.size()==4){
								// Four items fill every slot; a list longer than four matches no
								// branch, so the rl_3 views are left as they were.
								rl_3_tv_result_num1.setText(prevweek.get(0).getAbarnum());
								rl_3_tv_result_num2.setText(prevweek.get(1).getAbarnum());
								rl_3_tv_result_num3.setText(prevweek.get(2).getAbarnum());
								rl_3_tv_result_num4.setText(prevweek.get(3).getAbarnum());
								
								rl_3_tv_result_type1.setText(prevweek.get(0).getProjectname());
								rl_3_tv_result_type2.setText(prevweek.get(1).getProjectname());
								rl_3_tv_result_type3.setText(prevweek.get(2).getProjectname());
								rl_3_tv_result_type4.setText(prevweek.get(3).getProjectname());
			
							}
							
							//本周
							if(currentweek.size()==0){
								// The same slot rules as the previous week, applied to the
								// current-week list and the rl_4 views.
								rl_4_tv_result_num1.setVisibility(View.INVISIBLE);
								rl_4_tv_result_num2.setVisibility(View.INVISIBLE);
								rl_4_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_4_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_4_tv_result_type1.setVisibility(View.INVISIBLE);
								rl_4_tv_result_type2.setVisibility(View.INVISIBLE);
								rl_4_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_4_tv_result_type4.setVisibility(View.INVISIBLE);							
							}else if(currentweek.size()==1){
								rl_4_tv_result_num1.setText(currentweek.get(0).getAbarnum());
								rl_4_tv_result_num2.setVisibility(View.INVISIBLE);
								rl_4_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_4_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_4_tv_result_type1.setText(currentweek.get(0).getProjectname());
								rl_4_tv_result_type2.setVisibility(View.INVISIBLE);
								rl_4_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_4_tv_result_type4.setVisibility(View.INVISIBLE);
									
								
							}else if(currentweek.size()==2){
								rl_4_tv_result_num1.setText(currentweek.get(0).getAbarnum());
								rl_4_tv_result_num2.setText(currentweek.get(1).getAbarnum());
								rl_4_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_4_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_4_tv_result_type1.setText(currentweek.get(0).getProjectname());
								rl_4_tv_result_type2.setText(currentweek.get(1).getProjectname());
								rl_4_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_4_tv_result_type4.setVisibility(View.INVISIBLE);
								
							}else if(currentweek.size()==3){
								rl_4_tv_result_num1.setText(currentweek.get(0).getAbarnum());
								rl_4_tv_result_num2.setText(currentweek.get(1).getAbarnum());
								rl_4_tv_result_num3.setText(currentweek.get(2).getAbarnum());
								rl_4_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_4_tv_result_type1.setText(currentweek.get(0).getProjectname());
								rl_4_tv_result_type2.setText(currentweek.get(1).getProjectname());
								rl_4_tv_result_type3.setText(currentweek.get(2).getProjectname());
								rl_4_tv_result_type4.setVisibility(View.INVISIBLE);
									
							}else if(currentweek.size()==4){
								rl_4_tv_result_num1.setText(currentweek.get(0).getAbarnum());
								rl_4_tv_result_num2.setText(currentweek.get(1).getAbarnum());
								rl_4_tv_result_num3.setText(currentweek.get(2).getAbarnum());
								rl_4_tv_result_num4.setText(currentweek.get(3).getAbarnum());
								
								rl_4_tv_result_type1.setText(currentweek.get(0).getProjectname());
								rl_4_tv_result_type2.setText(currentweek.get(1).getProjectname());
								rl_4_tv_result_type3.setText(currentweek.get(2).getProjectname());
								rl_4_tv_result_type4.setText(currentweek.get(3).getProjectname());
			
							}
						}

						// Failed responses are ignored, and the rl_3 and rl_4 views keep whatever
						// they showed before.
						@Override
						public void onFailure(String errorEvent, String message) {
						
						}
					});

		} catch (Exception e) {
		}
	}
	/**
	 * Builds the four slices for the this-week chart in the fixed order pass, modify, correct,
	 * report, each with an empty title, the given count and its colour resource.
	 */
	private void show_data1(int pass,int modify,int correct,int report) {
		
		List<TitleValueColorEntity> data3 = new ArrayList<TitleValueColorEntity>();
		// getResources needs the fragment to be attached to an activity when this runs.
		data3.add(new TitleValueColorEntity("",pass,getResources().getColor(R.color.charts_pass_color)));
		data3.add(new TitleValueColorEntity( "",modify ,getResources().getColor(R.color.charts_modify_color)));
		data3.add(new TitleValueColorEntity("",correct ,getResources().getColor(R.color.charts_correct_color)));
		data3.add(new TitleValueColorEntity("",report, getResources().getColor(R.color.charts_report_color)));
		
		// Requires piechartThisWeek to have been found by request1's handler before this call.
		piechartThisWeek.setData(data3);
	}
	/**
	 * Same slice order and colours as show_data1, drawn on the last-week chart instead.
	 */
	private void show_data2(int pass,int modify,int correct,int report) {

		List<TitleValueColorEntity> data3 = new ArrayList<TitleValueColorEntity>();
		data3.add(new TitleValueColorEntity("",pass,getResources().getColor(R.color.charts_pass_color)));

		data3.add(new TitleValueColorEntity("",modify ,getResources().getColor(R.color.charts_modify_color)));
		data3.add(new TitleValueColorEntity("",correct ,getResources().getColor(R.color.charts_correct_color)));
		data3.add(new TitleValueColorEntity("",report ,getResources().getColor(R.color.charts_report_color)));

		piechartLastWeek.setData(data3);

		
		
	}
	

	/**
	 * Asks for the weekly status totals; on success it builds the pie-chart layout and draws both
	 * weeks.
	 */
	private void request1() {
		try {
			LoginBean loginUser = myapplication.getLoginBean();
			Map<String, Object> body = new HashMap<String, Object>();
			// The endpoint and hid differ from request3 even though stattype is also 3.
			body.put("hid", "s100110s");
			body.put("stattype", "3");
			String bodyContent = mybaseActivity.getBodyContent(body,loginUser.getKey());
			mybaseActivity.requestNet(RequestURI.SUPERVISETOTAL_T100001, loginUser.getToken(), loginUser.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int total) {
							// Inflated without a parent, so the layout params are supplied when it
							// is added below.
							LinearLayout ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_piechart, null);
							
								// Every successful response appends another copy of the layout,
								// and the chart fields then point at the newest copy.
								ll_pie_chart.addView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
								// The chart lookups must come before show_data1 and show_data2,
								// which call setData on these fields.
								piechartLastWeek = (PieChart)ll.findViewById(R.id.piechartLastWeekStatus);
								piechartThisWeek = (PieChart)ll.findViewById(R.id.piechartThisWeekStatus);

							ResutltCountBean bean=JSONObject.parseObject(data,ResutltCountBean.class);
							// Here each week field holds a single JSON object of counts, not an
							// array as in request2 and request3.
							ResultCurrentWeekBean cur_bean=JSONObject.parseObject(bean.getCurrentweek(),ResultCurrentWeekBean.class);
							ResultCurrentWeekBean pre_bean=JSONObject.parseObject(bean.getPrevweek(),ResultCurrentWeekBean.class);
							// Arguments map by position: pass goes to the pass slice, correct to
							// the modify slice, rectification to the correct slice and reported to
							// the report slice. For example, counts of 5, 2, 1 and 0 give slices
							// of 5, 2, 1 and 0 in that colour order.
							show_data1(cur_bean.getPass(), cur_bean.getCorrect(), cur_bean.getRectification(), cur_bean.getReported());
							// Previous-week counts go through show_data2 to the last-week chart
							// with the same positional mapping.
							show_data2(pre_bean.getPass(), pre_bean.getCorrect(), pre_bean.getRectification(), pre_bean.getReported());
						}

						// Failure adds no chart, so the chart fields stay as they were, possibly
						// null.
						@Override
						public void onFailure(String errorEvent, String message) {
					

						}
					});

		} catch (Exception e) {
		}
	}
	/**
	 * Asks for the named weekly list with stattype 2 and writes the previous week into rl_1 and
	 * the current week into rl_2.
	 */
	private void request2() {
		try {
			LoginBean loginUser = myapplication.getLoginBean();
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("hid", "s100111s");
			body.put("stattype", "2");
			
			String bodyContent = mybaseActivity.getBodyContent(body,loginUser.getKey());
			mybaseActivity.requestNet(RequestURI.SUPERVISETOTAL_T100002, loginUser.getToken(), loginUser.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int total) {
							ResutltCountBean bean=JSONObject.parseObject(data,ResutltCountBean.class);
							// Parsed the same way as in request3, but the labels below use getName
							// instead of getProjectname.
							List<ResultRreBean> prevweek=JSONArray.parseArray(bean.getPrevweek(), ResultRreBean.class);
							List<ResultRreBean> currentweek=JSONArray.parseArray(bean.getCurrentweek(), ResultRreBean.class);
							//上周
							if(prevweek.size()==0){
								// An empty previous-week list hides every rl_1 view.
								rl_1_tv_result_num1.setVisibility(View.INVISIBLE);
								rl_1_tv_result_num2.setVisibility(View.INVISIBLE);
								rl_1_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_1_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_1_tv_result_type1.setVisibility(View.INVISIBLE);
								rl_1_tv_result_type2.setVisibility(View.INVISIBLE);
								rl_1_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_1_tv_result_type4.setVisibility(View.INVISIBLE);							
							}else if(prevweek.size()==1){
								// Single item: slot 1 gets its abarnum and name, and slots 2 to 4
								// are hidden.
								rl_1_tv_result_num1.setText(prevweek.get(0).getAbarnum());
								rl_1_tv_result_num2.setVisibility(View.INVISIBLE);
								rl_1_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_1_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_1_tv_result_type1.setText(prevweek.get(0).getName());
								rl_1_tv_result_type2.setVisibility(View.INVISIBLE);
								rl_1_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_1_tv_result_type4.setVisibility(View.INVISIBLE);
									
								
							}else if(prevweek.size()==2){
								rl_1_tv_result_num1.setText(prevweek.get(0).getAbarnum());
								rl_1_tv_result_num2.setText(prevweek.get(1).getAbarnum());
								rl_1_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_1_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_1_tv_result_type1.setText(prevweek.get(0).getName());
								rl_1_tv_result_type2.setText(prevweek.get(1).getName());
								rl_1_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_1_tv_result_type4.setVisibility(View.INVISIBLE);
								
							}else if(prevweek.size()==3){
								rl_1_tv_result_num1.setText(prevweek.get(0).getAbarnum());
								rl_1_tv_result_num2.setText(prevweek.get(1).getAbarnum());
								rl_1_tv_result_num3.setText(prevweek.get(2).getAbarnum());
								rl_1_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_1_tv_result_type1.setText(prevweek.get(0).getName());
								rl_1_tv_result_type2.setText(prevweek.get(1).getName());
								rl_1_tv_result_type3.setText(prevweek.get(2).getName());
								rl_1_tv_result_type4.setVisibility(View.INVISIBLE);
									
							}else if(prevweek.size()==4){
								// With four items every slot is filled; more than four items
								// leaves rl_1 untouched.
								rl_1_tv_result_num1.setText(prevweek.get(0).getAbarnum());
								rl_1_tv_result_num2.setText(prevweek.get(1).getAbarnum());
								rl_1_tv_result_num3.setText(prevweek.get(2).getAbarnum());
								rl_1_tv_result_num4.setText(prevweek.get(3).getAbarnum());
								
								rl_1_tv_result_type1.setText(prevweek.get(0).getName());
								rl_1_tv_result_type2.setText(prevweek.get(1).getName());
								rl_1_tv_result_type3.setText(prevweek.get(2).getName());
								rl_1_tv_result_type4.setText(prevweek.get(3).getName());
			
							}
							
														
							//本周
							if(currentweek.size()==0){
								// The current-week list follows the same slot rules for the rl_2
								// views.
								rl_2_tv_result_num1.setVisibility(View.INVISIBLE);
								rl_2_tv_result_num2.setVisibility(View.INVISIBLE);
								rl_2_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_2_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_2_tv_result_type1.setVisibility(View.INVISIBLE);
								rl_2_tv_result_type2.setVisibility(View.INVISIBLE);
								rl_2_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_2_tv_result_type4.setVisibility(View.INVISIBLE);							
							}else if(currentweek.size()==1){
								rl_2_tv_result_num1.setText(currentweek.get(0).getAbarnum());
								rl_2_tv_result_num2.setVisibility(View.INVISIBLE);
								rl_2_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_2_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_2_tv_result_type1.setText(currentweek.get(0).getName());
								rl_2_tv_result_type2.setVisibility(View.INVISIBLE);
								rl_2_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_2_tv_result_type4.setVisibility(View.INVISIBLE);
									
								
							}else if(currentweek.size()==2){
								rl_2_tv_result_num1.setText(currentweek.get(0).getAbarnum());
								rl_2_tv_result_num2.setText(currentweek.get(1).getAbarnum());
								rl_2_tv_result_num3.setVisibility(View.INVISIBLE);
								rl_2_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_2_tv_result_type1.setText(currentweek.get(0).getName());
								rl_2_tv_result_type2.setText(currentweek.get(1).getName());
								rl_2_tv_result_type3.setVisibility(View.INVISIBLE);
								rl_2_tv_result_type4.setVisibility(View.INVISIBLE);
								
							}else if(currentweek.size()==3){
								rl_2_tv_result_num1.setText(currentweek.get(0).getAbarnum());
								rl_2_tv_result_num2.setText(currentweek.get(1).getAbarnum());
								rl_2_tv_result_num3.setText(currentweek.get(2).getAbarnum());
								rl_2_tv_result_num4.setVisibility(View.INVISIBLE);
								
								rl_2_tv_result_type1.setText(currentweek.get(0).getName());
								rl_2_tv_result_type2.setText(currentweek.get(1).getName());
								rl_2_tv_result_type3.setText(currentweek.get(2).getName());
								rl_2_tv_result_type4.setVisibility(View.INVISIBLE);
									
							}else if(currentweek.size()==4){
								rl_2_tv_result_num1.setText(currentweek.get(0).getAbarnum());
								rl_2_tv_result_num2.setText(currentweek.get(1).getAbarnum());
								rl_2_tv_result_num3.setText(currentweek.get(2).getAbarnum());
								rl_2_tv_result_num4.setText(currentweek.get(3).getAbarnum());
								
								rl_2_tv_result_type1.setText(currentweek.get(0).getName());
								rl_2_tv_result_type2.setText(currentweek.get(1).getName());
								rl_2_tv_result_type3.setText(currentweek.get(2).getName());
								rl_2_tv_result_type4.setText(currentweek.get(3).getName());
			
							}
							
							
							
						}

						// Failure is ignored, as in the other requests.
						@Override
						public void onFailure(String errorEvent, String message) {
						
						}
					});

		} catch (Exception e) {

		}
	}

}
