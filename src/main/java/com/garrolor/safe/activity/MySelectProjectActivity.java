/*
 * Lets the user pick one entry from a two-level list and returns it to the caller through
 * setResult. The isfrom extra picks the mode: "PJ" hides the search box and loads project groups
 * into a project adapter. Any other value loads check categories into a check adapter, filtered by
 * the caller's groupid extra and the search text when those are present. Group clicks tell the
 * active adapter whether that group is about to expand. A child click packs the chosen group bean,
 * child index, name and ids into an Intent and finishes with MYSELECTION_PROJECT_RESULT or
 * MYSELECTION_CHECK_PROJECT_RESULT.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.MySelectionCheckProjectAdapter;
import com.garrolor.safe.adapter.MySelectionProjectAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.CheckProjectBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectBeanNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySelectProjectActivity extends YBaseActivity {
	private RelativeLayout in_search_layout;
	private EditText et_search;
	private ExpandableListView expandablelist;
	private MySelectionProjectAdapter myexAdapter;
	private MySelectionCheckProjectAdapter mycheckexAdapter;//检查项
	/**
	 * Result codes that tell the caller which set of extras the returned Intent carries.
	 */
	public static final int MYSELECTION_PROJECT_RESULT=450;
	public static final int MYSELECTION_CHECK_PROJECT_RESULT=550;//检查项
	private List<ProjectBeanNew> categaryList;
	private List<CheckProjectBean> checkProjectList;
	/**
	 * Holds the state the last clicked group is about to take, computed before the list toggles
	 * it.
	 */
	private boolean isPartClicked=false;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_my_select_project);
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
		in_search_layout=(RelativeLayout) findViewById(R.id.in_search_layout);
		et_search=(EditText) in_search_layout.findViewById(R.id.et_query);
		expandablelist=(ExpandableListView) findViewById(R.id.expandablelist);
		expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Both branches compute the same state; only the adapter that is told about it
				// differs by mode.
				if("PJ".equals(getIntent().getStringExtra("isfrom"))){
					// The flag follows the clicked group's own new state.
					isPartClicked =!parent.isGroupExpanded(groupPosition);
					myexAdapter.changeSatus(isPartClicked,groupPosition);
				}else{
					isPartClicked =!parent.isGroupExpanded(groupPosition);
					mycheckexAdapter.changeSatus(isPartClicked,groupPosition);
				}
				// Returning false lets the list expand or collapse the group as usual after the
				// adapter is told.
				return false;
			}
		});
		expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent=new Intent();
				if("PJ".equals(getIntent().getStringExtra("isfrom"))){
					// groupPosition and childPosition index straight into the list last loaded by
					// a network callback, so that list must match what the adapter is showing.
					ProjectBeanNew projectBeanNew=categaryList.get(groupPosition);
					String searchResult=categaryList.get(groupPosition).getProject().get(childPosition).getName();
					long groupid=categaryList.get(groupPosition).getAid();
					long projectId=categaryList.get(groupPosition).getProject().get(childPosition).getId();
					// The caller reads these keys: the whole group bean, the child's index within
					// it, the child's name, and the group and project ids.
					intent.putExtra("projectBeanNew", projectBeanNew);
					intent.putExtra("childPosition", childPosition);
					intent.putExtra("searchResult", searchResult);
					intent.putExtra("groupid", groupid);
					intent.putExtra("projectId", projectId);
					setResult(MYSELECTION_PROJECT_RESULT, intent);
					finish();
				}else{
					CheckProjectBean checkProjectBean=checkProjectList.get(groupPosition);
					String searchResult=checkProjectList.get(groupPosition).getSon().get(childPosition).getName();
					long checkid=checkProjectList.get(groupPosition).getSon().get(childPosition).getId();
					intent.putExtra("checkProjectBean", checkProjectBean);
					intent.putExtra("childPosition", childPosition);
					intent.putExtra("searchResult", searchResult);
					intent.putExtra("checkid", checkid);
					setResult(MYSELECTION_CHECK_PROJECT_RESULT, intent);
					finish();
				}
				// Returning true marks the child click as handled.
				return true;
			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// A search runs for the search action, or for an unspecified action that comes
				// with a KeyEvent.
				if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
						|| actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
						request_categary();
					}
				}
				// Returning false lets the editor's default handling of the action continue.
				return false;
			}
		});
	}

	@Override
	protected void addActivity() {
		
	}

	@Override
	protected void prepareData() {
		// categaryList starts empty so the project adapter has a list before the reply arrives;
		// checkProjectList is set only by the check request's callback.
		categaryList=new ArrayList<ProjectBeanNew>();
		if("PJ".equals(getIntent().getStringExtra("isfrom"))){
			in_search_layout.setVisibility(View.GONE);
			setTitle(getString(R.string.project));
			myexAdapter=new MySelectionProjectAdapter(this,categaryList);
			expandablelist.setAdapter(myexAdapter);
			requestNetProject();
		}else{
			in_search_layout.setVerticalGravity(View.VISIBLE);
			setTitle(getString(R.string.检查项));
			mycheckexAdapter=new MySelectionCheckProjectAdapter(this,checkProjectList);
			expandablelist.setAdapter(mycheckexAdapter);
			request_categary();
		}
	}
	
	/**
	 * Requests the project groups; the reply replaces categaryList and goes to the adapter, and an
	 * empty reply also shows the placeholder image. A parse error is printed and leaves the
	 * previous list in place.
	 */
	protected void requestNetProject() {
		// 根据网点查询所有项目
		LoginBean loginBean = application.getLoginBean();
		Map<String, Object> map = new HashMap<>();
		map.put("hid", "s100301s");
		// getBodyContent builds the request body from the map and the logged-in user's key; token
		// and user id go with the request.
		String bodyContent = getBodyContent(map, loginBean.getKey());
		requestNet(RequestURI.GROUP_SEARCHGROUP,loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
					
					@Override
					public void onSuccess(String data, String servertime, int count) {
						try {
							categaryList = JSON.parseArray(data,ProjectBeanNew.class);
							if(categaryList.size()==0){
								showPlaceholderImage();
							}
							myexAdapter.updata(MySelectProjectActivity.this,categaryList);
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
	 * 检查项接口
	 */
	private void request_categary() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			map.put("hid", "s100092s");
			// groupid is sent only when the caller passed a non-empty one, and name only when the
			// search box has text, trimmed, so an empty box sends no name filter.
			if(!TextUtils.isEmpty(getIntent().getStringExtra("groupid"))){
				String groupid=getIntent().getStringExtra("groupid");
				map.put("groupid",groupid);
			}
			if(!TextUtils.isEmpty(et_search.getText())){
				map.put("name",et_search.getText().toString().trim());
			}
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.SPCHECKZHENGGAI_FINDSPCHECKTYPE,loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
				
				@Override
				public void onSuccess(String data, String servertime, int count) {
					// A null parse result becomes an empty list, so the placeholder check and
					// adapter update still run.
					checkProjectList = JSON.parseArray(data,CheckProjectBean.class);
					if(checkProjectList==null){
						checkProjectList=new ArrayList<CheckProjectBean>();
					}
					if(checkProjectList.size()==0){
						showPlaceholderImage();
					}
					mycheckexAdapter.updata(MySelectProjectActivity.this,checkProjectList);
				}
				
				@Override
				public void onFailure(String errorEvent, String message) {
				}
			});
		} catch (Exception e) {
		}
	}
}
