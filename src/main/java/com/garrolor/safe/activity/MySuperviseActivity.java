/*
 * Lists the jobs that the logged-in user supervises and opens the matching detail screen when a
 * row is tapped. Each onResume sends the user id with a fixed status list, parses the "abars"
 * array of the response into ExamineVerifyBean items, and replaces the adapter contents. A tap
 * picks the detail activity from the bean's channel, then adds extras shared by all targets.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.SuperviseAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ExamineVerifyBean;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的已督办页面
 */
public class MySuperviseActivity extends YBaseActivity {
	private ListView lv_supervise;
	private SuperviseAdapter superviseAdapter;
	private List<ExamineVerifyBean> superviseBeans;
	
 
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_my_supervise);
	}

	@Override
	protected void findView_AddListener() {
		lv_supervise = (ListView) findViewById(R.id.lv_supervise);
		superviseAdapter = new SuperviseAdapter(this);
		lv_supervise.setAdapter(superviseAdapter);
		lv_supervise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ExamineVerifyBean bean = superviseAdapter.getItem(position);
				Intent intent;
				// Channels 0 and 1 open ExamineVerifyDetailsNew, 4 opens the tracking details, 2
				// the issued-hazard details, and any other value the reported-hazard details.
				if(bean.getChannel()==0||1==bean.getChannel()){//新版巡检
					intent = new Intent(MySuperviseActivity.this, ExamineVerifyDetailsNew.class);
					intent.putExtra("status",bean.getStatus());
					intent.putExtra("supervisorid",bean.getSupervisorid());
				}else if(4==bean.getChannel()){
					intent = new Intent(MySuperviseActivity.this, MyselectTrackingDetailsActivity.class);
					intent.putExtra("Oid",bean.getAid()+"");
					intent.putExtra("abarstatus",bean.getStatus()+"");
					intent.putExtra("supervisorid",bean.getSupervisorid());
                }else if(2==bean.getChannel()){
					intent = new Intent(MySuperviseActivity.this, HiddenDangerXiaDaDetailsNewActivity.class);
					intent.putExtra("Oid",bean.getAid() + "");
					intent.putExtra("dangerstatus", bean.getStatus());
					intent.putExtra("supervisorid",bean.getSupervisorid());
					intent.putExtra("channel",bean.getChannel());
				}else{
					intent = new Intent(MySuperviseActivity.this, HiddenDangerTiBaoDetailsNewActivity.class);
					intent.putExtra("Oid",bean.getAid() + "");
					intent.putExtra("dangerstatus", bean.getStatus());
					intent.putExtra("supervisorid",bean.getSupervisorid());
					intent.putExtra("channel",bean.getChannel());
				}
				// These extras are added whichever screen was chosen; isSupervise true marks the
				// detail screen as opened from this list.
				intent.putExtra("isSupervisedStatus", bean.getSupervisorstatus());
				intent.putExtra("id", bean.getAid());
				intent.putExtra("isfrom", "GPDB");
				intent.putExtra("statas",bean.getStatus());
				intent.putExtra("isSupervise",true);
				
				startActivity(intent);
			}
		});
	}

	@Override
	protected void addActivity() {
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.my_supervised_jobs));
		
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("MySuperviseActivity", "onResume()");
		// Reloading on every resume makes status changes made in a detail screen show up on
		// return.
		requestNet();
	}

	private void requestNet() {
		LoginBean loginBean = application.getLoginBean();
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("hid", "s10005s");
		map.put("supervisoruser", loginBean.getUserid());
		// The statuses are sent as one comma-separated string.
		map.put("status", "0,1,2,3,4,5,6,8");
		String body = getBodyContent(map, loginBean.getKey());
		requestNet(RequestURI.ABARBEITUNG_GETABARBEITUNGS, loginBean.getToken(),
				loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {
					@Override
					public void onSuccess(String data, String servertime, int count) {
						try {
								JSONObject jsonObject = new JSONObject(data);
								String abars = jsonObject.getString("abars");
								superviseBeans = JSON.parseArray(abars, ExamineVerifyBean.class);
								// The placeholder is shown for an empty result, and the adapter is
								// still cleared below so old rows disappear.
								if(superviseBeans.size()==0){//判断是否有数据，没数据显示空图片界面
									showPlaceholderImage();
								}
								superviseAdapter.clearItems();
								superviseAdapter.addItems(superviseBeans);
								superviseAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							// A response without "abars" leaves the earlier list on screen.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String errorEvent, String message) {

					}
				});
	}
}
