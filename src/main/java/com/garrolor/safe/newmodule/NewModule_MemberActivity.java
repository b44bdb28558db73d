/*
 * Shows the members of one group and hands the tapped member back to the caller. It reads menucode
 * and packetid from the launching intent and posts them to PACKETUSER_GETUSERSBYPRM with the
 * logged-in user's key, token and id. The parsed ChildPerson entries then fill the list adapter. A
 * tap puts the chosen entry into the result intent under "selectbean" with result code
 * MEMBR_CHILDNAME and finishes, and NewModule_MemberListActivity checks for that code.
 */
package com.garrolor.safe.newmodule;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewModuleAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SelectPersonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewModule_MemberActivity extends YBaseActivity  {
	private  String menucode; 
	private String packetid;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.lv_workgroup)
	ListView lvWorkgroup;    
	private NewModuleAdapter  myMemberadpter;  //成员adapter
	private  List<SelectPersonBean.ChildPerson>  childList;
	
	
	private BroadcastReceiver bReceiver;
	private IntentFilter iFilter;
	public static final int  LIST_BACK_SEARCH =226;
	public static final int  MEMBR_CHILDNAME = 124;
	private static final int MEMBER_SELECT_SOMEONE = 146 ;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_new_module_member_list);
		ButterKnife.bind(this);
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
		// menucode is read here and packetid in prepareData, and requestChildName needs both to be
		// set before it builds the request body.
		menucode = getIntent().getStringExtra("menucode");
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	protected void addActivity() {

	}

	
	
	@Override
	protected void prepareData() {
		packetid = getIntent().getStringExtra("packetid");
		 myMemberadpter = new NewModuleAdapter(this);
		 lvWorkgroup.setAdapter(myMemberadpter);
		 lvWorkgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent();
				// The tap position indexes childList directly, so the adapter must show the same
				// list in the same order, and the cast only works while ChildPerson is
				// Serializable.
				it.putExtra("selectbean",(Serializable)childList.get(position));
				// The caller's onActivityResult compares this custom result code rather than
				// RESULT_OK, so changing the constant breaks the hand-off.
				setResult(MEMBR_CHILDNAME, it);
				finish();
			}
		});
	     requestChildName();
	}

	private void requestChildName() {
		 
		try{
			LoginBean loginBean  = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			map.put("packetid",packetid);
			map.put("hid","s100212s");
			map.put("menucode", menucode);
			// getBodyContent builds the request body from the map and the session key. A null
			// login bean throws here instead, and the catch then shows the placeholder.
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.PACKETUSER_GETUSERSBYPRM, loginBean.getToken(),loginBean.getUserid(), bodyContent, 
			true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					childList =new ArrayList<>();
					// The parsed list replaces the empty one. An empty array shows the placeholder
					// but is still passed to the adapter, which clears any old rows.
					childList = JSON.parseArray(data,SelectPersonBean.ChildPerson.class);
					if(childList.size()==0){
						showPlaceholderImage();
					}
					myMemberadpter.setItems(childList);
				}
				@Override
				public void onFailure(String errorEvent, String message) {
					showPlaceholderImage();
				}
			});
		}catch (Exception e){
			showPlaceholderImage();
		}

	}
	
}
