/*
 * Lets the user pick one special-operation check point from a list loaded from the server, and
 * returns the choice to the screen that opened it. findView_AddListener reads the id extra, binds
 * the adapter and calls request. request posts hid and id, parses the reply into
 * speialCheckPointBeans and hands that same list to the adapter. A tap looks up the tapped
 * position in that list, puts the bean, its name and its id into an Intent, and finishes with
 * result code MYSELECTION_CHECKPOINT, so the tap handler relies on the list having been loaded.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.CheckPointAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpeialCheckPointBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialPhotoCheckPointActivity extends YBaseActivity {
	private CheckPointAdapter checkPointAdapter;
	private List<SpeialCheckPointBean> speialCheckPointBeans;
	private String id;
	private ListView lv_examine_verify;
	/**
	 * Passed to setResult as the result code, not used as a request code, so the caller has to
	 * compare resultCode against 129.
	 */
	public   static final int MYSELECTION_CHECKPOINT =129;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_special_photo_check_point);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		// Read before request() runs, because request sends it as the id field.
		id = getIntent().getStringExtra("id");
		checkPointAdapter = new CheckPointAdapter(this);
		// 特种作业检查点列表控件绑定适配器
		lv_examine_verify = (ListView) findViewById(R.id.lv_examine_verify);
		lv_examine_verify.setAdapter(checkPointAdapter);

		request();

		// 点击检查点
		lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

				Intent intent = new Intent();
				// The position indexes speialCheckPointBeans directly, which matches the rows
				// because the adapter was given this same list.
				SpeialCheckPointBean speialCheckPointBean = speialCheckPointBeans.get(position);
                String searchResult = speialCheckPointBeans.get(position).getName();
                long checkPointId = speialCheckPointBeans.get(position).getId();
				intent.putExtra("speialCheckPointBean",speialCheckPointBean);
				intent.putExtra("searchResult",searchResult);
				intent.putExtra("checkPointId",checkPointId);
				setResult( MYSELECTION_CHECKPOINT, intent);
				finish();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void addActivity() {
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.检查点));
	}

	private void request() {
		try {
			LoginBean loginBean = application.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100302s");
			map.put("id", id);

			String bodyContent = getBodyContent(map, loginBean.getKey());

			requestNet(RequestURI.SPCHECKZHENGGAI_FINDSPCHECKITEM,
					loginBean.getToken(), loginBean.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String Servertime,
                                              int count) {
							speialCheckPointBeans = JSON.parseArray(data,SpeialCheckPointBean.class);
							// An empty reply shows the placeholder, but the empty list is still
							// passed to the adapter.
							if (speialCheckPointBeans.size() == 0) {
								showPlaceholderImage();
							}
							checkPointAdapter.setItems(speialCheckPointBeans);
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {

		}
	}
}
