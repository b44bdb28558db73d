/*
 * Lists groups for a menu and lets the user pick a member in two steps. prepareData registers a
 * receiver for the "Selectsomeone" broadcast, attaches the adapter and requests the groups from
 * PACKETUSER_FINDPACKETUSER. A tapped group opens NewModule_MemberActivity with that group's pid.
 * When that screen returns a member, the bean goes on to this screen's caller with result code
 * MEMBER_BACK and this screen closes. The query field opens SelectSomeoneActivity, and the
 * broadcast closes this screen.
 */
package com.garrolor.safe.newmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewModule_Workgroup_EasyAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SelectPersonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewModule_MemberListActivity extends YBaseActivity {
	private  String menucode; 
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.lv_workgroup)
	ListView lvWorkgroup;
	@BindView(R.id.et_query)
	TextView  etQuery;
	private  List<String> namesLists;
	
	private  NewModule_Workgroup_EasyAdapter  myadpter; //全部adapter
	
	private IntentFilter iFilter;
	private BroadcastReceiver bReceiver;
	
	/**
	 * A caller of this screen gets MEMBER_BACK as the result code, with the chosen bean under
	 * "selectbean".
	 */
	public  static final int  MEMBER_BACK =126;
	public  static final int  MEMBERLIST_SELECT_SOMEONE = 127;
	public  static final int  LIST_BACK_SEARCH =226;
	/**
	 * GOTOSOMEONE is the request code for the member screen, and onActivityResult matches on it.
	 */
	public  static final int  GOTOSOMEONE =147;
	private List<SelectPersonBean> personBeans;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.content_new_module__member_list);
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
		 menucode = getIntent().getStringExtra("menucode");
		 setSupportActionBar(toolbar);
		 toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		 });
		 lvWorkgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent it = new Intent(NewModule_MemberListActivity.this,NewModule_MemberActivity.class);
					// Only a successful group request sets personBeans. The position indexes it
					// directly, so it must match the adapter's order.
					it.putExtra("packetid",personBeans.get(position).getPid());
					it.putExtra("menucode",menucode);
				    // The member screen is started for a result so that onActivityResult can pass
				    // the chosen member on.
				    startActivityForResult(it, GOTOSOMEONE);
				}
			});
	}

	@Override
	protected void addActivity() {

	}

	
	private void requestGroupName() {
		try{
			LoginBean loginBean  = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			map.put("hid","s100083s");
			map.put("menucode", menucode);
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.PACKETUSER_FINDPACKETUSER, loginBean.getToken(),loginBean.getUserid(), bodyContent, 
			true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					personBeans =new ArrayList<>();
					// An empty result shows the placeholder but still reaches the adapter, which
					// clears old rows.
					personBeans = JSON.parseArray(data,SelectPersonBean.class);
					if(personBeans.size()==0){
						showPlaceholderImage();
					}
					myadpter.setItems(personBeans);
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

	
	@Override
	protected void prepareData() {
		 // The receiver is registered once here, and onDestroy removes it with one matching
		 // unregisterReceiver call.
		 initBroadCast();
		 myadpter = new NewModule_Workgroup_EasyAdapter(this);
		 lvWorkgroup.setAdapter(myadpter);
		 requestGroupName();
	}

	
	
	private void initBroadCast() {
		iFilter = new IntentFilter();
		iFilter.addAction("Selectsomeone");
		bReceiver = new myBroadCast();
		// Any "Selectsomeone" broadcast calls back(), which finishes this screen no matter which
		// screen sent it.
		registerReceiver(bReceiver, iFilter);
	}
	public class myBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			back();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==GOTOSOMEONE){
			// Only the member screen's MEMBR_CHILDNAME code is passed on. A plain back press there
			// finishes without setResult, so this screen stays open.
			if(resultCode==NewModule_MemberActivity.MEMBR_CHILDNAME){
				Intent it = new Intent();  
				SelectPersonBean.ChildPerson bean = (SelectPersonBean.ChildPerson) data.getSerializableExtra("selectbean");
				// The bean is put into a fresh intent under the same key, so callers read
				// "selectbean" the same way at both levels.
				it.putExtra("selectbean",bean);
				setResult(MEMBER_BACK, it);
				this.back();
			}
		}
	}
	@Override
	@OnClick({R.id.et_query})
	 public void onClick(View view) {
	        Intent it = null;
	        switch (view.getId()) {
	        case R.id.et_query:
	        	    it = new Intent(NewModule_MemberListActivity.this,SelectSomeoneActivity.class);
					// The launch is tagged with "isfrom" and started without a result request, so
					// a choice made there never returns through onActivityResult.
					it.putExtra("isfrom", "workgroup");
					it.putExtra("menucode",menucode);
					startActivity(it);
	                break;
			}
	}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			unregisterReceiver(bReceiver);
		}
		
}
