/*
 * Shows the details of one reported hazard, fetched from the server with the "id" intent extra.
 * Tapping a photo opens a full-screen pager, and the report button opens a follow-up screen.
 * findView_AddListener binds the views and must run before prepareData, which registers the photo
 * grid listener on a bound view. getNet's success callback fills the fields and stores bean and
 * imglist, which both click handlers read. A tap that comes before that callback finds bean or
 * imglist still unset.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenDangerManagerUpDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiddenDangerIssuedDetailUpActivity extends YBaseActivity{

	private LinearLayout ll_treated_require,ll_line1;
	private TextView tv_quick_photo_reback;
	private TextView et_quick_change_content;
	private TextView et_quick_change_part;
	private TextView tv_quick_change_categary;
	private RatingBar quick_ratingbar;
	private HiddenDangerManagerUpDetailBean bean;
	private MyGridView mgv_quick_photo;
	private ShowPhotoAdapter adapter;
	private List<String> imglist;

	private SimpleDateFormat mFormatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.hidden_danger_manager_second2);
	}

	@Override
	protected void back() {
		finish();
	}

	/**
	 * Forwards the position and content texts as shown on screen, plus the report id from the
	 * fetched bean, to DailyMangerUpFinalDetailActivity.
	 */
	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_quick_photo_reback:
			// bean stays null until getNet's success callback parses the response, so a tap before
			// then does nothing.
			if (bean == null) {
				break;
			}
			Intent it=new Intent(this, DailyMangerUpFinalDetailActivity.class);
			it.putExtra("tag", "tag");
			it.putExtra("postion", et_quick_change_part.getText());
			it.putExtra("content", et_quick_change_content.getText());
			it.putExtra("id", bean.getDangerreportedid());
			startActivity(it);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		ll_treated_require=(LinearLayout) findViewById(R.id.ll_treated_require);
		// This screen hides two sections of the shared layout, the treated-requirement block and a
		// divider.
		ll_treated_require.setVisibility(View.GONE);
		ll_line1=(LinearLayout) findViewById(R.id.ll_line1);
		ll_line1.setVisibility(View.GONE);
		et_quick_change_content=(TextView) findViewById(R.id.et_quick_change_content);
		et_quick_change_part=(TextView) findViewById(R.id.et_quick_change_part);
		tv_quick_change_categary=(TextView) findViewById(R.id.tv_quick_change_categary);
		tv_quick_photo_reback=(TextView) findViewById(R.id.tv_quick_photo_reback);
		quick_ratingbar=(RatingBar) findViewById(R.id.quick_ratingbar);
		mgv_quick_photo=(MyGridView) findViewById(R.id.mgv_quick_photo);
		tv_quick_photo_reback.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.隐患上报));
		mgv_quick_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Copies imglist into an array and opens ImagePagerActivity at the tapped index
				// with isFromNet true. For example, with three images, tapping the second sends
				// index 1 and a three-element array. The instanceof check holds for every non-null
				// entry.
				Object obj = imglist.get(position);
				int len=imglist.size();
				if (obj instanceof String) {
					String[] imageUrls = new String[len];
			        for (int i = 0; i < len; i++) {
			        	String url=imglist.get(i);
			            imageUrls[i] = url;
			        }
			        Intent intent = new Intent(HiddenDangerIssuedDetailUpActivity.this, ImagePagerActivity.class);
			        intent.putExtra("isFromNet", true);
			        intent.putExtra("image_urls", imageUrls);
			        intent.putExtra("image_index", position);
			        HiddenDangerIssuedDetailUpActivity.this.startActivity(intent);
				} 
				
			}
		});
	}

	@Override
	protected void getNet() {
		// An exception thrown while building or sending the request is caught and ignored, so the
		// fields stay empty.
		try {
			LoginBean lb = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("hid", "s100105s");
			params.put("id", getIntent().getStringExtra("id"));
			// getBodyContent builds the request body from these parameters together with the login
			// key.
			String body = getBodyContent(params, lb.getKey());
			requestNet(RequestURI.DANGERREPORTED_GETDANGERREPORTED, lb.getToken(), lb.getUserid(),
					body, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							// The parsed bean is kept in a field because the report button later
							// reads its dangerreportedid.
							bean=JSONObject.parseObject(data, HiddenDangerManagerUpDetailBean.class);
							et_quick_change_content.setText(bean.getDangercontent());
							et_quick_change_part.setText(bean.getAddress());
							tv_quick_change_categary.setText(bean.getReceiverusername());
							quick_ratingbar.setRating(bean.getPrioritylevel());
							// getImages turns the uploadimages value into the list that both the
							// adapter and the grid tap handler index. Each successful callback
							// replaces that list.
							imglist=getImages(bean.getUploadimages());
							adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
							mgv_quick_photo.setAdapter(adapter);
						}
						@Override
						public void onFailure(String code, String msg) {
						}
					});
		} catch (Exception e) {
		}
	}

}
