/*
 * Shows a report in the newer layout. getNet requests the report by the reportedid of the "bean"
 * extra, keeps the parsed response in a field, and fills the reporter, report time, position,
 * detail and image grid. Tapping the reporter view opens a description screen that shows the
 * detail and the update requirements. Tapping the verify image does something only when the screen
 * was opened with isfrom "XJRW": it then opens UpreportHandleActivityNew and closes this screen.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.model.DailyManageUpDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyManageUpDetailActivityNew extends YBaseActivity {


	private GridView mygridView;
	private ShowPhotoAdapter adapter;
	private List<String> imglist;
	private TextView tv_zybw,tv_jcd,tv_upreport,tv_time_shangbao;
	private ImageView iv_verify;
	/**
	 * The parsed response is kept so a later tap on tv_upreport can read the detail and
	 * requirements.
	 */
	private DailyManageUpDetailBean bean;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_daily_manage_up_detail_activity_new);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.iv_verify:
			 // Screens opened from any other source ignore this tap.
			 if("XJRW".equals(getIntent().getStringExtra("isfrom"))){
	    			Intent intent6 = new Intent(this, UpreportHandleActivityNew.class);
	    			DailyManageBean bean =  (DailyManageBean) getIntent().getSerializableExtra("bean");
	    			// The bean extra is forwarded only when present, and channel defaults to -1
	    			// when it was not supplied.
	    			if(bean!=null){
	    				intent6.putExtra("bean", bean);
	    			}
	    			intent6.putExtra("channel", getIntent().getIntExtra("channel",-1));
	    			intent6.putExtra("isfrom", "XJRW");
	    			startActivity(intent6);
	    			// Closing this screen means that going back from the handling screen skips it.
	    			finish();
	    		}
			 
			break;
		case R.id.tv_upreport:
			// bean is only assigned in the getNet success callback; until then the tap does nothing.
			if (bean == null) {
				break;
			}
			// Opens two titled sections: the detail under the hidden-danger title and the update
			// requirements under the report title.
			Intent intent = new Intent(this,FloatingDetaisDescriptionActivity.class);
			intent.putExtra("desctitle1", getString(R.string.Hidden_description));//隐患描述
			intent.putExtra("decscontent",bean.getDetail());
			intent.putExtra("withrequire", true);//有整改要求
			intent.putExtra("desctitle2", getString(R.string.Report_description));//整改要求
			intent.putExtra("decscontent2",bean.getUpdaterequires());
			
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		tv_zybw = (TextView) findViewById(R.id.tv_zybw);
		tv_jcd = (TextView) findViewById(R.id.tv_jcd);
		tv_upreport = (TextView) findViewById(R.id.tv_upreport);
		tv_time_shangbao = (TextView) findViewById(R.id.tv_time_shangbao);
		// This view shows the reporter's name and also acts as the button for the description
		// screen.
		tv_upreport.setOnClickListener(this);
		mygridView = (GridView) findViewById(R.id.mgv_shangbao_photo);
		iv_verify = (ImageView) findViewById(R.id.iv_verify);
		iv_verify.setOnClickListener(this);
	

	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.Report));
	

	}

	@Override
	protected void getNet() {

		DailyManageBean detailbean = (DailyManageBean) getIntent()
				.getSerializableExtra("bean");

			final LoginBean loginBean = application.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100070s");
			// The report is identified only by reportedid, taken from the bean that opened this
			// screen.
			map.put("reportedid", detailbean.getReportedid());
			String bodyContent = getBodyContent(map, loginBean.getKey());

			requestNet(RequestURI.CHECKREPORTED_GETCHECKREPORTED,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime,
								int count) {

							// Assigning the field here is what enables the tv_upreport tap.
							bean = JSONObject.parseObject(data,DailyManageUpDetailBean.class);
							tv_upreport.setText(bean.getCheckusername());//上报人
							// DateUtils.stampToMyDate converts the updatetime stamp into the
							// displayed report time.
							tv_time_shangbao.setText(DateUtils.stampToMyDate(bean.getUpdatetime()));//上报时间
							tv_zybw.setText(bean.getPosition());
							tv_jcd.setText(bean.getDetail());
							
							// getImages turns the images field into the URL list, and the grid
							// gets a new adapter on each success.
							imglist = getImages(bean.getImages());
							adapter = new ShowPhotoAdapter(
									DailyManageUpDetailActivityNew.this, imglist);
							mygridView.setAdapter(adapter);

						}

						// A failure leaves the views and bean unchanged, so the description tap
						// stays inactive.
						@Override
						public void onFailure(String errorEvent, String message) {

						}

					});
	
		
	}

}
