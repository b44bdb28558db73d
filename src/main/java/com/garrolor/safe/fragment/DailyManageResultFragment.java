/*
 * Fetches weekly inspection statistics from the server and shows them as two pie charts (this week
 * and the previous week) and six rows of up to four name/count pairs. prepareData stores the
 * hosting activity and its application object, then starts four requests. Each request builds a
 * parameter map, encodes it with the logged-in user's key through getBodyContent, sends it with
 * the user's token and id through requestNet, and fills views only in the success callback.
 * request1 feeds the charts, request2 fills rows 1 and 2, request3 rows 3 and 4, and request4 rows
 * 5 and 6, with previous-week data in the odd row and current-week data in the even row. The four
 * requests write to separate views, so their results can be applied in any order.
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

/** 巡检结果fragment
 */
public class DailyManageResultFragment extends YBaseFragment {
	
	private String TAG = "DailyManageResultFragment";
	
	/**
	 * Container that request1 adds a freshly inflated pie-chart layout to on each successful
	 * response; every success adds one more child.
	 */
	private LinearLayout ll_pie_chart;

	// 饼状图
	public PieChart piechartLastWeek;
	
	// 饼状图
	public PieChart piechartThisWeek;

	/**
	 * Hosting activity, cast in prepareData; its getBodyContent and requestNet carry every
	 * request, so it must be set before any request method runs.
	 */
	private YBaseActivity mybaseActivity;
	
	/**
	 * Taken from the activity's application field in prepareData; each request reads the login
	 * bean from it for the key, token and user id.
	 */
	private YBaseApplication myapplication;
	
	/**
	 * Row 1 view group; request2 writes previous-week entries into the type/num labels below.
	 */
	private RelativeLayout rl_1;
	/**
	 * Four name labels and four count labels per row: typeN shows the name and numN the count of
	 * the N-th list entry.
	 */
	private TextView rl_1_tv_result_type1,rl_1_tv_result_type2,rl_1_tv_result_type3,rl_1_tv_result_type4,
					rl_1_tv_result_num1,rl_1_tv_result_num2,rl_1_tv_result_num3,rl_1_tv_result_num4;
	
	/**
	 * Row 2 view group; request2 writes current-week entries here.
	 */
	private RelativeLayout rl_2;
	private TextView rl_2_tv_result_type1,rl_2_tv_result_type2,rl_2_tv_result_type3,rl_2_tv_result_type4,
	rl_2_tv_result_num1,rl_2_tv_result_num2,rl_2_tv_result_num3,rl_2_tv_result_num4;
	
	/**
	 * Row 3 view group; request3 writes previous-week entries here.
	 */
	private RelativeLayout rl_3;
	private TextView rl_3_tv_result_type1,rl_3_tv_result_type2,rl_3_tv_result_type3,rl_3_tv_result_type4,
	rl_3_tv_result_num1,rl_3_tv_result_num2,rl_3_tv_result_num3,rl_3_tv_result_num4;
	
	/**
	 * Row 4 view group; request3 writes current-week entries here.
	 */
	private RelativeLayout rl_4;
	private TextView rl_4_tv_result_type1,rl_4_tv_result_type2,rl_4_tv_result_type3,rl_4_tv_result_type4,
	rl_4_tv_result_num1,rl_4_tv_result_num2,rl_4_tv_result_num3,rl_4_tv_result_num4;

	/**
	 * Row 5 view group; request4 writes previous-week entries here.
	 */
	private RelativeLayout rl_5;
	private TextView rl_5_tv_result_type1,rl_5_tv_result_type2,rl_5_tv_result_type3,rl_5_tv_result_type4,
	rl_5_tv_result_num1,rl_5_tv_result_num2,rl_5_tv_result_num3,rl_5_tv_result_num4;
	
	/**
	 * Row 6 view group; request4 writes current-week entries here.
	 */
	private RelativeLayout rl_6;
	private TextView rl_6_tv_result_type1,rl_6_tv_result_type2,rl_6_tv_result_type3,rl_6_tv_result_type4,
	rl_6_tv_result_num1,rl_6_tv_result_num2,rl_6_tv_result_num3,rl_6_tv_result_num4;
	
	/**
	 * Clicks are not handled in this fragment.
	 */
	@Override
	protected void onMyClick(View v) {
	}


	/**
	 * Only keeps the inflater in the inherited field; no view is inflated here, and the charts are
	 * built later in request1's callback.
	 */
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		
	}


	/**
	 * No views are looked up or listeners attached here.
	 */
	@Override
	protected void findView_AddListener() {

	}


	/**
	 * Sets the two shared fields first because every request method dereferences them, then issues
	 * the four requests.
	 */
	@Override
	protected void prepareData() {
		// Casting throws ClassCastException if the fragment is hosted by an activity that is not a
		// YBaseActivity.
		mybaseActivity = (YBaseActivity) getActivity();
		
		myapplication = mybaseActivity.application;
		
		// Each call only sends its request; the views change when its callback reports success.
		request1(); // 饼状图数据
		request2(); // 巡检问题统计
		request3(); // 综合巡查结果统计
		request4(); // 本周监督巡查结果统计、上周监督巡查结果统计
	}
	
	/**
	 * 监督巡查result统计
	 */
	private void request4() {
		// An exception raised while building or sending the request, such as from a null login
		// bean, is swallowed, and this section stays as laid out.
		try {
			LoginBean loginBean = myapplication.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			// The hid and stattype values are what set this request apart from request2 and
			// request3, which go to the same endpoint.
			map.put("hid", "s100113s");
			map.put("stattype", "1");
			// The map is turned into the request body with the login key, so the key must be
			// present before any request is sent.
			String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());
			// Same endpoint as request2 and request3; the response is expected to hold a list per
			// week.
			mybaseActivity.requestNet(RequestURI.SUPERVISETOTAL_T100002,  loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					// The response object carries prevweek and currentweek as JSON text, which is
					// parsed a second time into entry lists.
					ResutltCountBean bean = JSONObject.parseObject(data, ResutltCountBean.class);
					List<ResultRreBean> prelist = JSONArray.parseArray(bean.getPrevweek(), ResultRreBean.class);
					List<ResultRreBean> curlist = JSONArray.parseArray(bean.getCurrentweek(), ResultRreBean.class);
					
					// Slots are filled by list size: for two entries, slots 1 and 2 get the first
					// and second entry's count and name, and slots 3 and 4 are hidden with GONE. A
					// list of more than four entries matches no branch, so the row keeps its
					// previous content.
					if(prelist!=null){
						if(prelist.size()==0){
							// Empty list: all eight labels of row 5 are hidden.
							rl_5_tv_result_num1.setVisibility(View.GONE);
							rl_5_tv_result_num2.setVisibility(View.GONE);
							rl_5_tv_result_num3.setVisibility(View.GONE);
							rl_5_tv_result_num4.setVisibility(View.GONE);
							rl_5_tv_result_type1.setVisibility(View.GONE);
							rl_5_tv_result_type2.setVisibility(View.GONE);
							rl_5_tv_result_type3.setVisibility(View.GONE);
							rl_5_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==1){
							// One entry: only slot 1 is filled. setText does not change
							// visibility, so a slot hidden by an earlier response stays hidden.
							rl_5_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_5_tv_result_num2.setVisibility(View.GONE);
							rl_5_tv_result_num3.setVisibility(View.GONE);
							rl_5_tv_result_num4.setVisibility(View.GONE);
							rl_5_tv_result_type1.setText(prelist.get(0).getName());
							rl_5_tv_result_type2.setVisibility(View.GONE);
							rl_5_tv_result_type3.setVisibility(View.GONE);
							rl_5_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==2){
							rl_5_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_5_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_5_tv_result_num3.setVisibility(View.GONE);
							rl_5_tv_result_num4.setVisibility(View.GONE);
							
							rl_5_tv_result_type1.setText(prelist.get(0).getName());
							rl_5_tv_result_type2.setText(prelist.get(1).getName());
							rl_5_tv_result_type3.setVisibility(View.GONE);
							rl_5_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==3){
							rl_5_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_5_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_5_tv_result_num3.setText(prelist.get(2).getAbarnum());
							rl_5_tv_result_num4.setVisibility(View.GONE);
							
							rl_5_tv_result_type1.setText(prelist.get(0).getName());
							rl_5_tv_result_type2.setText(prelist.get(1).getName());
							rl_5_tv_result_type3.setText(prelist.get(2).getName());
							rl_5_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==4){
							// Four entries: every slot gets text and none is hidden.
							rl_5_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_5_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_5_tv_result_num3.setText(prelist.get(2).getAbarnum());
							rl_5_tv_result_num4.setText(prelist.get(3).getAbarnum());
							
							rl_5_tv_result_type1.setText(prelist.get(0).getName());
							rl_5_tv_result_type2.setText(prelist.get(1).getName());
							rl_5_tv_result_type3.setText(prelist.get(2).getName());
							rl_5_tv_result_type4.setText(prelist.get(3).getName());
						}
					}else {
						// Parsing produced no list, so row 5 is hidden entirely, as for an empty
						// list.
						rl_5_tv_result_num1.setVisibility(View.GONE);
						rl_5_tv_result_num2.setVisibility(View.GONE);
						rl_5_tv_result_num3.setVisibility(View.GONE);
						rl_5_tv_result_num4.setVisibility(View.GONE);
						rl_5_tv_result_type1.setVisibility(View.GONE);
						rl_5_tv_result_type2.setVisibility(View.GONE);
						rl_5_tv_result_type3.setVisibility(View.GONE);
						rl_5_tv_result_type4.setVisibility(View.GONE);
					}
					
					
					// The current-week list goes to row 6 under the same size rules as the
					// previous-week list.
					if(curlist!=null){
						if(curlist.size()==0){
							rl_6_tv_result_num1.setVisibility(View.GONE);
							rl_6_tv_result_num2.setVisibility(View.GONE);
							rl_6_tv_result_num3.setVisibility(View.GONE);
							rl_6_tv_result_num4.setVisibility(View.GONE);
							rl_6_tv_result_type1.setVisibility(View.GONE);
							rl_6_tv_result_type2.setVisibility(View.GONE);
							rl_6_tv_result_type3.setVisibility(View.GONE);
							rl_6_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==1){
							// Entry order from the server decides slot order; entry 0 always lands
							// in slot 1.
							rl_6_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_6_tv_result_num2.setVisibility(View.GONE);
							rl_6_tv_result_num3.setVisibility(View.GONE);
							rl_6_tv_result_num4.setVisibility(View.GONE);
							rl_6_tv_result_type1.setText(curlist.get(0).getName());
							rl_6_tv_result_type2.setVisibility(View.GONE);
							rl_6_tv_result_type3.setVisibility(View.GONE);
							rl_6_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==2){
							rl_6_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_6_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_6_tv_result_num3.setVisibility(View.GONE);
							rl_6_tv_result_num4.setVisibility(View.GONE);
							
							rl_6_tv_result_type1.setText(curlist.get(0).getName());
							rl_6_tv_result_type2.setText(curlist.get(1).getName());
							rl_6_tv_result_type3.setVisibility(View.GONE);
							rl_6_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==3){
							rl_6_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_6_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_6_tv_result_num3.setText(curlist.get(2).getAbarnum());
							rl_6_tv_result_num4.setVisibility(View.GONE);
							
							rl_6_tv_result_type1.setText(curlist.get(0).getName());
							rl_6_tv_result_type2.setText(curlist.get(1).getName());
							rl_6_tv_result_type3.setText(curlist.get(2).getName());
							rl_6_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==4){
							rl_6_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_6_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_6_tv_result_num3.setText(curlist.get(2).getAbarnum());
							rl_6_tv_result_num4.setText(curlist.get(3).getAbarnum());
							
							rl_6_tv_result_type1.setText(curlist.get(0).getName());
							rl_6_tv_result_type2.setText(curlist.get(1).getName());
							rl_6_tv_result_type3.setText(curlist.get(2).getName());
							rl_6_tv_result_type4.setText(curlist.get(3).getName());
						}
					}else{
						// No current-week list: all of row 6 is hidden.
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
				// Failures are ignored, so rows 5 and 6 keep their layout defaults.
				@Override
				public void onFailure(String errorEvent, String message) {
				}
			});
		} catch (Exception e) {
		}
	}


	/**
	 * 综合巡查result统计
	 */
	private void request3() {
		// Same structure as request4, but it fills rows 3 and 4.
		try {
			LoginBean loginBean = myapplication.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			// Differs from request4 only in these two values.
			map.put("hid", "s100112s");
			map.put("stattype", "3");
			String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());
			// The callback reads the same response shape as request4: prevweek and currentweek as
			// JSON array text.
			mybaseActivity.requestNet(RequestURI.SUPERVISETOTAL_T100002,  loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					// Both weekly fields are parsed from text into ResultRreBean lists before the
					// rows are filled.
					ResutltCountBean bean = JSONObject.parseObject(data, ResutltCountBean.class);
					List<ResultRreBean> prelist = JSONArray.parseArray(bean.getPrevweek(), ResultRreBean.class);
					List<ResultRreBean> curlist = JSONArray.parseArray(bean.getCurrentweek(), ResultRreBean.class);
					
					// Previous-week list goes to row 3; three entries fill slots 1 to 3 and hide
					// slot 4.
					if(prelist!=null){
						if(prelist.size()==0){
							// Empty list hides every label in row 3.
							rl_3_tv_result_num1.setVisibility(View.GONE);
							rl_3_tv_result_num2.setVisibility(View.GONE);
							rl_3_tv_result_num3.setVisibility(View.GONE);
							rl_3_tv_result_num4.setVisibility(View.GONE);
							rl_3_tv_result_type1.setVisibility(View.GONE);
							rl_3_tv_result_type2.setVisibility(View.GONE);
							rl_3_tv_result_type3.setVisibility(View.GONE);
							rl_3_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==1){
							rl_3_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_3_tv_result_num2.setVisibility(View.GONE);
							rl_3_tv_result_num3.setVisibility(View.GONE);
							rl_3_tv_result_num4.setVisibility(View.GONE);
							rl_3_tv_result_type1.setText(prelist.get(0).getName());
							rl_3_tv_result_type2.setVisibility(View.GONE);
							rl_3_tv_result_type3.setVisibility(View.GONE);
							rl_3_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==2){
							rl_3_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_3_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_3_tv_result_num3.setVisibility(View.GONE);
							rl_3_tv_result_num4.setVisibility(View.GONE);
							
							rl_3_tv_result_type1.setText(prelist.get(0).getName());
							rl_3_tv_result_type2.setText(prelist.get(1).getName());
							rl_3_tv_result_type3.setVisibility(View.GONE);
							rl_3_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==3){
							// Three entries: slots 1 to 3 are filled and slot 4 is hidden.
							rl_3_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_3_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_3_tv_result_num3.setText(prelist.get(2).getAbarnum());
							rl_3_tv_result_num4.setVisibility(View.GONE);
							
							rl_3_tv_result_type1.setText(prelist.get(0).getName());
							rl_3_tv_result_type2.setText(prelist.get(1).getName());
							rl_3_tv_result_type3.setText(prelist.get(2).getName());
							rl_3_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==4){
							rl_3_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_3_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_3_tv_result_num3.setText(prelist.get(2).getAbarnum());
							rl_3_tv_result_num4.setText(prelist.get(3).getAbarnum());
							
							rl_3_tv_result_type1.setText(prelist.get(0).getName());
							rl_3_tv_result_type2.setText(prelist.get(1).getName());
							rl_3_tv_result_type3.setText(prelist.get(2).getName());
							rl_3_tv_result_type4.setText(prelist.get(3).getName());
						}
					}else {
						// No parsed list: row 3 is fully hidden.
						rl_3_tv_result_num1.setVisibility(View.GONE);
						rl_3_tv_result_num2.setVisibility(View.GONE);
						rl_3_tv_result_num3.setVisibility(View.GONE);
						rl_3_tv_result_num4.setVisibility(View.GONE);
						rl_3_tv_result_type1.setVisibility(View.GONE);
						rl_3_tv_result_type2.setVisibility(View.GONE);
						rl_3_tv_result_type3.setVisibility(View.GONE);
						rl_3_tv_result_type4.setVisibility(View.GONE);
					}
					
					
					// Current-week list goes to row 4 under the same rules.
					if(curlist!=null){
						if(curlist.size()==0){
							rl_4_tv_result_num1.setVisibility(View.GONE);
							rl_4_tv_result_num2.setVisibility(View.GONE);
							rl_4_tv_result_num3.setVisibility(View.GONE);
							rl_4_tv_result_num4.setVisibility(View.GONE);
							rl_4_tv_result_type1.setVisibility(View.GONE);
							rl_4_tv_result_type2.setVisibility(View.GONE);
							rl_4_tv_result_type3.setVisibility(View.GONE);
							rl_4_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==1){
							rl_4_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_4_tv_result_num2.setVisibility(View.GONE);
							rl_4_tv_result_num3.setVisibility(View.GONE);
							rl_4_tv_result_num4.setVisibility(View.GONE);
							rl_4_tv_result_type1.setText(curlist.get(0).getName());
							rl_4_tv_result_type2.setVisibility(View.GONE);
							rl_4_tv_result_type3.setVisibility(View.GONE);
							rl_4_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==2){
							rl_4_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_4_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_4_tv_result_num3.setVisibility(View.GONE);
							rl_4_tv_result_num4.setVisibility(View.GONE);
							
							rl_4_tv_result_type1.setText(curlist.get(0).getName());
							rl_4_tv_result_type2.setText(curlist.get(1).getName());
							rl_4_tv_result_type3.setVisibility(View.GONE);
							rl_4_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==3){
							rl_4_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_4_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_4_tv_result_num3.setText(curlist.get(2).getAbarnum());
							rl_4_tv_result_num4.setVisibility(View.GONE);
							
							rl_4_tv_result_type1.setText(curlist.get(0).getName());
							rl_4_tv_result_type2.setText(curlist.get(1).getName());
							rl_4_tv_result_type3.setText(curlist.get(2).getName());
							rl_4_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==4){
							// Four entries fill every slot in row 4.
							rl_4_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_4_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_4_tv_result_num3.setText(curlist.get(2).getAbarnum());
							rl_4_tv_result_num4.setText(curlist.get(3).getAbarnum());
							
							rl_4_tv_result_type1.setText(curlist.get(0).getName());
							rl_4_tv_result_type2.setText(curlist.get(1).getName());
							rl_4_tv_result_type3.setText(curlist.get(2).getName());
							rl_4_tv_result_type4.setText(curlist.get(3).getName());
						}
					}else{
						// No parsed list: row 4 is fully hidden.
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
				// Failures are ignored; rows 3 and 4 stay as they were.
				@Override
				public void onFailure(String errorEvent, String message) {
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the current-week chart data: four untitled slices in fixed order pass, correct,
	 * modify, report, each with its own color resource. For (5, 2, 1, 0) the slices get values 5,
	 * 2, 1 and 0 in that order.
	 */
	private void show_data1(int x, int y, int z, int w){
		//加载数据
		List<TitleValueColorEntity> data3  = new ArrayList<TitleValueColorEntity>();  
		// The slice order and colors must match show_data2 so that both charts read the same way.
		data3.add(new TitleValueColorEntity("" , x,getResources().getColor(R.color.charts_pass_color)));  
		data3.add(new TitleValueColorEntity("" , y,getResources().getColor(R.color.charts_correct_color)));  
		data3.add(new TitleValueColorEntity("" , z,getResources().getColor(R.color.charts_modify_color)));  
		data3.add(new TitleValueColorEntity("" , w,getResources().getColor(R.color.charts_report_color)));  

		// Requires piechartThisWeek to be set, which happens only in request1's success callback.
		piechartThisWeek.setData(data3);
	}
	
	/**
	 * Same as show_data1 but draws into the previous-week chart.
	 */
	private void show_data2(int x, int y, int z, int w){
		//加载数据
		List<TitleValueColorEntity> data3  = new ArrayList<TitleValueColorEntity>();  
		data3.add(new TitleValueColorEntity("" , x,getResources().getColor(R.color.charts_pass_color)));  
		data3.add(new TitleValueColorEntity("" , y,getResources().getColor(R.color.charts_correct_color)));  
		data3.add(new TitleValueColorEntity("" , z,getResources().getColor(R.color.charts_modify_color)));  
		data3.add(new TitleValueColorEntity("" , w,getResources().getColor(R.color.charts_report_color)));  
		// Requires piechartLastWeek, also set only in request1's callback.
		piechartLastWeek.setData(data3);
	}

	/**
	 * 本周、上周巡检统计饼状图
	 */
	private void request1() {
		// Exceptions while building or sending the request are swallowed, and no chart is added.
		try {
			LoginBean loginBean = myapplication.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			// Unlike the other three requests, this one goes to the T100001 endpoint, whose weekly
			// fields hold a single object of counts rather than a list.
			map.put("hid", "s100110s");
			map.put("stattype", "3");
			String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());
			// The success callback builds the chart views itself, so the charts exist only after a
			// successful response.
			mybaseActivity.requestNet(RequestURI.SUPERVISETOTAL_T100001,  loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					// Inflated with a null parent, so the layout's own root parameters are not
					// applied; addView supplies MATCH_PARENT for both dimensions instead.
					LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_piechart, null);
					ll_pie_chart.addView(linearLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)); 

					// 将数据填充到饼状图
					System.out.println(data);
					// The chart fields are reassigned to the newly inflated layout, and show_data1
					// and show_data2 below draw into these fields, so the lookup must come first.
					piechartLastWeek = (PieChart) linearLayout.findViewById(R.id.piechartLastWeekStatus);
					piechartThisWeek = (PieChart) linearLayout.findViewById(R.id.piechartThisWeekStatus);
					
					ResutltCountBean bean = JSONObject.parseObject(data, ResutltCountBean.class);
					// Here currentweek and prevweek are each parsed as a single object holding
					// four counts, not as a list.
					ResultCurrentWeekBean cur_bean = JSONObject.parseObject(bean.getCurrentweek(), ResultCurrentWeekBean.class);
					ResultCurrentWeekBean pre_bean = JSONObject.parseObject(bean.getPrevweek(), ResultCurrentWeekBean.class);
					
					// Arguments are passed as pass, correct, rectification, reported to match the
					// slice order and colors in show_data1 and show_data2.
					show_data1(cur_bean.getPass(),cur_bean.getCorrect(),cur_bean.getRectification(),cur_bean.getReported());
					show_data2(pre_bean.getPass(),pre_bean.getCorrect(),pre_bean.getRectification(),pre_bean.getReported());
				}
				// On failure no chart layout is inflated or added.
				@Override
				public void onFailure(String errorEvent, String message) {
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * 巡检问题统计查询
	 */
	private void request2() {
		// Same structure as request4, filling rows 1 and 2.
		try {
			LoginBean loginBean = myapplication.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			// Only these two values set this request apart from request3 and request4.
			map.put("hid", "s100111s");
			map.put("stattype", "2");
			String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());
			// The callback expects prevweek and currentweek as JSON array text, as in request3 and
			// request4.
			mybaseActivity.requestNet(RequestURI.SUPERVISETOTAL_T100002,  loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					// The weekly fields are parsed again from text into lists of name/count
					// entries.
					ResutltCountBean bean = JSONObject.parseObject(data, ResutltCountBean.class);
					List<ResultRreBean> prelist = JSONArray.parseArray(bean.getPrevweek(), ResultRreBean.class);
					List<ResultRreBean> curlist = JSONArray.parseArray(bean.getCurrentweek(), ResultRreBean.class);
					
					// Previous-week list goes to row 1; for one entry only slot 1 is filled and
					// slots 2 to 4 are hidden.
					if(prelist!=null){
						if(prelist.size()==0){
							// Empty list hides all eight labels in row 1.
							rl_1_tv_result_num1.setVisibility(View.GONE);
							rl_1_tv_result_num2.setVisibility(View.GONE);
							rl_1_tv_result_num3.setVisibility(View.GONE);
							rl_1_tv_result_num4.setVisibility(View.GONE);
							rl_1_tv_result_type1.setVisibility(View.GONE);
							rl_1_tv_result_type2.setVisibility(View.GONE);
							rl_1_tv_result_type3.setVisibility(View.GONE);
							rl_1_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==1){
							rl_1_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_1_tv_result_num2.setVisibility(View.GONE);
							rl_1_tv_result_num3.setVisibility(View.GONE);
							rl_1_tv_result_num4.setVisibility(View.GONE);
							rl_1_tv_result_type1.setText(prelist.get(0).getName());
							rl_1_tv_result_type2.setVisibility(View.GONE);
							rl_1_tv_result_type3.setVisibility(View.GONE);
							rl_1_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==2){
							rl_1_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_1_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_1_tv_result_num3.setVisibility(View.GONE);
							rl_1_tv_result_num4.setVisibility(View.GONE);
							
							rl_1_tv_result_type1.setText(prelist.get(0).getName());
							rl_1_tv_result_type2.setText(prelist.get(1).getName());
							rl_1_tv_result_type3.setVisibility(View.GONE);
							rl_1_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==3){
							rl_1_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_1_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_1_tv_result_num3.setText(prelist.get(2).getAbarnum());
							rl_1_tv_result_num4.setVisibility(View.GONE);
							
							rl_1_tv_result_type1.setText(prelist.get(0).getName());
							rl_1_tv_result_type2.setText(prelist.get(1).getName());
							rl_1_tv_result_type3.setText(prelist.get(2).getName());
							rl_1_tv_result_type4.setVisibility(View.GONE);
						}else if(prelist.size()==4){
							// Four entries fill every slot in row 1.
							rl_1_tv_result_num1.setText(prelist.get(0).getAbarnum());
							rl_1_tv_result_num2.setText(prelist.get(1).getAbarnum());
							rl_1_tv_result_num3.setText(prelist.get(2).getAbarnum());
							rl_1_tv_result_num4.setText(prelist.get(3).getAbarnum());
							
							rl_1_tv_result_type1.setText(prelist.get(0).getName());
							rl_1_tv_result_type2.setText(prelist.get(1).getName());
							rl_1_tv_result_type3.setText(prelist.get(2).getName());
							rl_1_tv_result_type4.setText(prelist.get(3).getName());
						}
					}else{
						// No parsed list: row 1 is fully hidden.
						rl_1_tv_result_num1.setVisibility(View.GONE);
						rl_1_tv_result_num2.setVisibility(View.GONE);
						rl_1_tv_result_num3.setVisibility(View.GONE);
						rl_1_tv_result_num4.setVisibility(View.GONE);
						rl_1_tv_result_type1.setVisibility(View.GONE);
						rl_1_tv_result_type2.setVisibility(View.GONE);
						rl_1_tv_result_type3.setVisibility(View.GONE);
						rl_1_tv_result_type4.setVisibility(View.GONE);
					}
					
					
					// Current-week list goes to row 2 under the same size rules.
					if(curlist!=null){
						if(curlist.size()==0){
							rl_2_tv_result_num1.setVisibility(View.GONE);
							rl_2_tv_result_num2.setVisibility(View.GONE);
							rl_2_tv_result_num3.setVisibility(View.GONE);
							rl_2_tv_result_num4.setVisibility(View.GONE);
							rl_2_tv_result_type1.setVisibility(View.GONE);
							rl_2_tv_result_type2.setVisibility(View.GONE);
							rl_2_tv_result_type3.setVisibility(View.GONE);
							rl_2_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==1){
							// Single entry: slot 1 only; slots 2 to 4 hidden.
							rl_2_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_2_tv_result_num2.setVisibility(View.GONE);
							rl_2_tv_result_num3.setVisibility(View.GONE);
							rl_2_tv_result_num4.setVisibility(View.GONE);
							rl_2_tv_result_type1.setText(curlist.get(0).getName());
							rl_2_tv_result_type2.setVisibility(View.GONE);
							rl_2_tv_result_type3.setVisibility(View.GONE);
							rl_2_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==2){
							rl_2_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_2_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_2_tv_result_num3.setVisibility(View.GONE);
							rl_2_tv_result_num4.setVisibility(View.GONE);
							
							rl_2_tv_result_type1.setText(curlist.get(0).getName());
							rl_2_tv_result_type2.setText(curlist.get(1).getName());
							rl_2_tv_result_type3.setVisibility(View.GONE);
							rl_2_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==3){
							rl_2_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_2_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_2_tv_result_num3.setText(curlist.get(2).getAbarnum());
							rl_2_tv_result_num4.setVisibility(View.GONE);
							
							rl_2_tv_result_type1.setText(curlist.get(0).getName());
							rl_2_tv_result_type2.setText(curlist.get(1).getName());
							rl_2_tv_result_type3.setText(curlist.get(2).getName());
							rl_2_tv_result_type4.setVisibility(View.GONE);
						}else if(curlist.size()==4){
							// Four entries fill every slot in row 2.
							rl_2_tv_result_num1.setText(curlist.get(0).getAbarnum());
							rl_2_tv_result_num2.setText(curlist.get(1).getAbarnum());
							rl_2_tv_result_num3.setText(curlist.get(2).getAbarnum());
							rl_2_tv_result_num4.setText(curlist.get(3).getAbarnum());
							
							rl_2_tv_result_type1.setText(curlist.get(0).getName());
							rl_2_tv_result_type2.setText(curlist.get(1).getName());
							rl_2_tv_result_type3.setText(curlist.get(2).getName());
							rl_2_tv_result_type4.setText(curlist.get(3).getName());
						}
					}else{
						// No parsed list: row 2 is fully hidden.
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
				// Failures are ignored; rows 1 and 2 keep their layout defaults.
				@Override
				public void onFailure(String errorEvent, String message) {
				}
			});
		} catch (Exception e) {
		}
	}
	

}
