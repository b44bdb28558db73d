/*
 * Shows the referenced standard for one inspection point. It shows the point name from the
 * "pointname" extra and loads the standard text from the server with the point's id. The "request
 * an extension" action in the title bar opens DelayActivity and passes this screen's point and
 * task extras on to it.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HelpActivity extends YBaseActivity {
	
	private TextView tv_right2;
	private TextView tv_jiancha_content,tv_biaozhun_content;
	
	@Override
	protected void addActivity() {
		
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_help);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right2:
			Intent intent = new Intent(this,DelayActivity.class);
			// Copies pointname, buwei, pointid and taskid unchanged from this screen's intent; an
			// extra that is absent here arrives as null there.
			intent.putExtra("pointname", getIntent().getStringExtra("pointname"));
			intent.putExtra("buwei", getIntent().getStringExtra("buwei"));
			intent.putExtra("pointid", getIntent().getStringExtra("pointid"));
			
			intent.putExtra("taskid", getIntent().getStringExtra("taskid"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		tv_right2 = (TextView) findViewById(R.id.tv_right2);
		tv_right2.setText(R.string.request_an_extension);
		tv_right2.setVisibility(View.VISIBLE);
		tv_right2.setOnClickListener(this);
		
		tv_jiancha_content = (TextView) findViewById(R.id.tv_jiancha_content);
		// The point name comes straight from the intent, with no request needed, so it shows
		// before the specs arrive.
		tv_jiancha_content.setText(getIntent().getStringExtra("pointname"));
		
		// Left at its layout text until the specs request succeeds.
		tv_biaozhun_content = (TextView) findViewById(R.id.tv_biaozhun_content);
		
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.standards_referenced));
	}

	@Override
	protected void getNet() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> values = new HashMap<String, Object>();
			values.put("hid", "s100207s");
			values.put("id", getIntent().getStringExtra("pointid"));
			// The request body is built from the values map with the user's key, and the token and
			// user id travel as separate arguments to requestNet.
			String bodyContent = getBodyContent(values, loginBean.getKey());
			requestNet(RequestURI.PROJECTPOINT_GETSPECS, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					try {
						JSONObject json=new JSONObject(data);
						// getString throws when "specs" is absent, so the catch below leaves the
						// standard text unchanged in that case.
						String specs = json.getString("specs");
						// An empty specs value also keeps the earlier text instead of blanking it.
						if (!TextUtils.isEmpty(specs)) {
							tv_biaozhun_content.setText(specs);
						}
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

}
