/*
 * Loads a list of inspection items for the logged-in user from the server and shows them in a
 * ListView, and tapping a row opens ExamineVerifyDetailsActivity for that item. prepareData takes
 * the host activity and application and then calls request. The success callback of request reads
 * the "abars" array from the reply and hands it to the adapter.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.ExamineVerifyDetailsActivity;
import com.garrolor.safe.adapter.DailyManageAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ExamineVerifyBeanNew;
import com.garrolor.safe.model.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常检查 整改检查
 */
public class DailyManageFragment extends YBaseFragment{
	
	private   YBaseActivity	mybaseActivity;
	private	YBaseApplication   myapplication;
	
	private ListView lv_examine_verify;
	private TextView tv_sort;
	private DailyManageAdapter examineVerifyAdapter;
	private List<ExamineVerifyBeanNew> examineVerifyBeans;
	/**
	 * Starts at 1 and nothing in this class changes it, so each reply replaces the adapter's items
	 * instead of appending to them.
	 */
	private  int  currentPage=1;
	
	
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater=inflater;
		view=inflater.inflate(R.layout.fragment_examine_verify, container,false);
	}
	@Override
	protected void onMyClick(View v) {
	
	}
	
	@Override
	protected void findView_AddListener() {
		
		lv_examine_verify=(ListView) view.findViewById(R.id.lv_examine_verify); 
		examineVerifyAdapter=new DailyManageAdapter(getActivity());
		lv_examine_verify.setAdapter(examineVerifyAdapter);
		lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's bean supplies the extras: its aid under "id" and its status
				// under "statas", plus istrace2 set to true.
				ExamineVerifyBeanNew bean=examineVerifyAdapter.getItem(position);
				Intent intent=new Intent(getContext(),ExamineVerifyDetailsActivity.class);
				intent.putExtra("id", bean.getAid());
				intent.putExtra("statas", bean.getStatus());
				intent.putExtra("istrace2", true);
				startActivity(intent);
			}
		});
		
	}
	
	@Override
	protected void prepareData() {
		// request depends on mybaseActivity and myapplication, so they are set here, before
		// request runs, and not in findView_AddListener.
		mybaseActivity=(YBaseActivity) getActivity();
		myapplication=mybaseActivity.application;
		request(); //初始化时请求列表数据
	}
	
	private void request() {
		try {
			LoginBean	loginBean=myapplication.getLoginBean();
			Map<String, Object> map=new HashMap<String,Object>();
			map.put("hid","s10005s");
			// The user id is sent under userfiled, and the accepted status codes are sent as one
			// comma-separated string.
			map.put("userfiled",loginBean.getUserid());
			map.put("status","0,1,3,4,5,6,8");
			String	bodyContent=mybaseActivity.getBodyContent(map,loginBean.getKey());
			
			mybaseActivity.requestNet(RequestURI.ABARBEITUNG_GETABARBEITUNGS,   loginBean.getToken(),loginBean.getUserid(),
					bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data,String servertime, int count) {
					try {
						// The list sits under the "abars" key. If parsing fails,
						// examineVerifyBeans is reset to an empty list, and that list is
						// passed to the adapter below.
						JSONObject jsonObject = new JSONObject(data);
						String abars=jsonObject.getString("abars");
						examineVerifyBeans=JSON.parseArray(abars,ExamineVerifyBeanNew.class);
					} catch (JSONException e) {
						e.printStackTrace();
						examineVerifyBeans=new ArrayList<ExamineVerifyBeanNew>();
					}
					if(currentPage==1){
						examineVerifyAdapter.setItems(examineVerifyBeans);
					}else{
						examineVerifyAdapter.addItems(examineVerifyBeans);
					}
					
					
				}
				// A failed call, or any exception raised while building the request, leaves the
				// shown list as it was.
				@Override
				public void onFailure(String errorEvent,String message) {
				}
			});
		} catch (Exception e) {
		}
	}
}
