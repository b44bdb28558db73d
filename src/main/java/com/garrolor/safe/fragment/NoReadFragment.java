/*
 * Shows special plans in an expandable list backed by SpecalPlanAdapter2 and opens the reading
 * screen for a tapped plan. prepareData binds an empty group list and then requests plans through
 * the host activity, sending only the hid. The success callback expands each group's nested plan
 * JSON into a child list and passes the result to the adapter. A child click looks up the plan in
 * the adapter's group list and starts the reader with its title and id.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.OnlinreadingActivityNew;
import com.garrolor.safe.activity.SpecalPlanActivity;
import com.garrolor.safe.adapter.SpecalPlanAdapter2;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecalPlanChildBean;
import com.garrolor.safe.model.SpecalPlanGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未读专项方案
 */
public class NoReadFragment extends YBaseFragment implements ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener{


	private ExpandableListView expandableListView;
	private SpecalPlanAdapter2 adapter;
	private List<SpecalPlanGroupBean> list;

	@Override
	protected void loadViewLayout(LayoutInflater layoutInflater, ViewGroup container) {
		this.inflater = layoutInflater;
		view = inflater.inflate(R.layout.specal_plan, container,false);
	}

	@Override
	protected void onMyClick(View v) {
		
	}

	@Override
	protected void findView_AddListener() {
		expandableListView = (ExpandableListView) view.findViewById(R.id.expandablelist);
		expandableListView.setOnChildClickListener(this);
	}
	

	@Override
	protected void prepareData() {
		// Order matters here: the adapter is created and attached before the request, because the
		// callback updates it.
		list = new ArrayList<SpecalPlanGroupBean>();
		adapter = new SpecalPlanAdapter2(getActivity(), list);
		expandableListView.setAdapter(adapter);
		request_net();
	}
	private void request_net() {
		try {
			// A host that is not a SpecalPlanActivity, or a null login bean, throws here, and the
			// outer catch drops the request silently.
			SpecalPlanActivity mainActivity = (SpecalPlanActivity) getActivity();
			LoginBean loginbean = mainActivity.application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100086s");
			String content = mainActivity.getBodyContent(map, loginbean.getKey());
			mainActivity.requestNet(RequestURI.SPSOLUTION_FINDSPSOLUTION, loginbean.getToken(), loginbean.getUserid(), content, false, new ActionCallbackListener<String>() {
				
				@Override
				public void onSuccess(String data, String servertime, int page) {
					try {
						// The field is replaced by the parsed list; any parse failure, in the
						// groups or in a nested spsolution string, leaves the adapter unchanged.
						list = JSONArray.parseArray(data, SpecalPlanGroupBean.class);
						int len = list.size();
						for(int i = 0;i<len;i++){
							String solution = list.get(i).getSpsolution();
							List<SpecalPlanChildBean> childlist = JSONArray.parseArray(solution, SpecalPlanChildBean.class);
							list.get(i).setChildlist(childlist);
						}
						adapter.updata(getActivity(), list);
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


	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		SpecalPlanChildBean childbean = adapter.getGroupList().get(groupPosition).getChildlist().get(childPosition);
		Intent intent = new Intent(getActivity(), OnlinreadingActivityNew.class);
		intent.putExtra("title", childbean.getSolutionname());//专项方案名称
		intent.putExtra("id", childbean.getId());
		// isrequest is added only when isread is 0; otherwise the extra is absent.
		if(childbean.getIsread()==0){
			intent.putExtra("isrequest", true);
		}
		startActivity(intent);
		// Returning false leaves the click unconsumed by this listener.
		return false;
	}


	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}
	
}
