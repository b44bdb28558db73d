/*
 * Lets the user pick one recipient from a server-supplied list and returns that choice to the
 * calling screen. prepareData requests candidates only when both the "packetid" and "menucode"
 * extras are present. The response is split into parallel names and gids lists, with names feeding
 * the list view. Tapping row i returns names[i] as "orgname" and gids[i] as "orgid" with result
 * code ORGANIZATION, then closes.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.UpreportAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SelectPersonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 单选接收人
 */
public class NewSingleSelectActivity extends YBaseActivity {
	/**
	 * Passed to setResult as the result code in place of RESULT_OK.
	 */
	public static final int ORGANIZATION = 120;
	private ListView lv_org;
	private UpreportAdapter upreportAdapter ;
	private String packetid ;
	private String menucode ;
	private ArrayList<String> names;
	private ArrayList<String> gids;
	

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_rectification_organization);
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
		lv_org = (ListView) findViewById(R.id.lv_org);
	}

	@Override
	protected void addActivity() {
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.Choose_the_recipient));

		// Without both extras no request is sent and the list stays empty, so the click listener
		// below never fires.
		if (getIntent().getStringExtra("packetid") != null && getIntent().getStringExtra("menucode") != null) {
				packetid = getIntent().getStringExtra("packetid");
				menucode = getIntent().getStringExtra("menucode");
			requestUpreporter(packetid,menucode);

		}
		lv_org.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes names and gids directly, since the adapter was built from names
				// in the same order.
				Intent intent = new Intent();
				intent.putExtra("orgname", names.get(position));
				intent.putExtra("orgid", gids.get(position));
				setResult(ORGANIZATION, intent);
				finish();
			}
		});

	}

	/*获取可选接收人*/
	private void requestUpreporter(String packetid, String menucode) {
		final LoginBean loginBean = application.getLoginBean();
		Map<String, Object> map = new HashMap<String, Object>();
		// Only null is screened in prepareData, so an empty packetid can reach here. It leaves the
		// map empty, so packetid, hid and menucode are all left out of the body.
		if (!TextUtils.isEmpty(packetid)) {
			map.put("packetid", packetid);
			map.put("hid", "s100212s");
			map.put("menucode",menucode);
		}
		String bodyContent = getBodyContent(map, loginBean.getKey());
		requestNet(RequestURI.PACKETUSER_GETUSERSBYPRM, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int count) {
				List<SelectPersonBean.ChildPerson> childList = new ArrayList<SelectPersonBean.ChildPerson>();
				childList = JSON.parseArray(data, SelectPersonBean.ChildPerson.class);
				names = new ArrayList<String>();
				gids = new ArrayList<String>();
				// names and gids are rebuilt together so index i of both refers to the same
				// person.
				for(int i=0 ;i<childList.size();i++){
					names.add(childList.get(i).getPname());
					gids.add(childList.get(i).getPid());
				}
				upreportAdapter = new UpreportAdapter(NewSingleSelectActivity.this,names);
				lv_org.setAdapter(upreportAdapter);
			}

			@Override
			public void onFailure(String errorEvent, String message) {
				Toast.makeText(NewSingleSelectActivity.this, getString(R.string.network_connection_failed_please_try_again_later), Toast.LENGTH_SHORT).show();
			}
		});
	}


}
