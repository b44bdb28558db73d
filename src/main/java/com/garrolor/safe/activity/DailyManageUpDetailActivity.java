/*
 * Shows one inspection report. getNet reads a DailyManageBean from the "bean" extra, requests the
 * report by its reportedid, and fills the reporter, content, position, requirements, remark,
 * priority rating and an image grid. Tapping an image opens a pager over all the report's image
 * URLs, starting at the tapped one. The commit button forwards the displayed content and position
 * text, together with the same bean, to DailyMangerUpFinalDetailActivity for a result. The image
 * grid's click listener depends on imglist, which is set only in the success callback.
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
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.model.DailyManageUpDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyManageUpDetailActivity extends YBaseActivity {

	private TextView tv_up_person, tv_up_content, tv_content_remark, tv_postion,
			tv_beizhu;
	private MyGridView mgv_up;
	private ShowPhotoAdapter adapter;
	/**
	 * Image URLs from the last successful response, read by the grid click listener; this stays
	 * null until the response arrives.
	 */
	private List<String> imglist;
	private TextView tv_hidden_danger_detail_commit;
	private RatingBar quick_ratingbar;
	private LinearLayout ll20;
	private View view_22;

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.dailay_manger_detail);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_hidden_danger_detail_commit:
			// The bean is read from the intent again on each click, and the same extra is passed
			// on.
			DailyManageBean detailbean = (DailyManageBean) getIntent()
					.getSerializableExtra("bean");
			Intent it = new Intent(this, DailyMangerUpFinalDetailActivity.class);
			// Passes the text currently shown, so a tap before the response arrives sends the
			// views' initial text.
			it.putExtra("content", tv_up_content.getText());
			it.putExtra("postion", tv_postion.getText());
			it.putExtra("bean", detailbean);
			// Request code 100 identifies this launch when its result comes back.
			startActivityForResult(it, 100);
			break;

		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		tv_up_person = (TextView) findViewById(R.id.tv_up_person);
		tv_up_content = (TextView) findViewById(R.id.tv_up_content);
		tv_content_remark = (TextView) findViewById(R.id.tv_content_remark);
		tv_postion = (TextView) findViewById(R.id.tv_postion);
		tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
		mgv_up = (MyGridView) findViewById(R.id.mgv_up);

		tv_hidden_danger_detail_commit = (TextView) findViewById(R.id.tv_hidden_danger_detail_commit);
		tv_hidden_danger_detail_commit.setOnClickListener(this);

		quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
		ll20 = (LinearLayout) findViewById(R.id.ll20);
		view_22 = findViewById(R.id.view_22);
		// Both views are made visible at setup, right after they are looked up.
		ll20.setVisibility(View.VISIBLE);
		view_22.setVisibility(View.VISIBLE);

	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.Inspection_report));

		mgv_up.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The listener is registered in prepareData but reads imglist filled by getNet's
				// success callback. The tapped index arg2 also becomes the pager's start index.
				Object obj = imglist.get(arg2);
				if (obj instanceof String) {
					// Copies the list into an array for the "image_urls" extra. For example, with
					// 3 images, tapping the second sends an array of length 3 and image_index 1.
					String[] urls = new String[imglist.size()];
					int len = imglist.size();
					for (int i = 0; i < len; i++) {
						String item = imglist.get(i);
						urls[i] = item;
					}
					Intent intent = new Intent(
							DailyManageUpDetailActivity.this,
							ImagePagerActivity.class);
					intent.putExtra("isFromNet", true);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", arg2);
					startActivity(intent);
				}

			}
		});

	}

	@Override
	protected void getNet() {

		DailyManageBean detailbean = (DailyManageBean) getIntent()
				.getSerializableExtra("bean");
		try {
			final LoginBean loginBean = application.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100070s");
			map.put("reportedid", detailbean.getReportedid());
			String bodyContent = getBodyContent(map, loginBean.getKey());

			requestNet(RequestURI.CHECKREPORTED_GETCHECKREPORTED,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime,
								int count) {

							// fastjson maps the response into the bean, and prioritylevel sets the
							// number of rating stars.
							DailyManageUpDetailBean bean = JSONObject.parseObject(data,DailyManageUpDetailBean.class);
									
							tv_up_person.setText(bean.getCheckusername());
							tv_up_content.setText(bean.getUpdatecontent());
							tv_postion.setText(bean.getUpdatesites());
							tv_content_remark.setText(bean.getUpdaterequires());
							quick_ratingbar.setRating(bean.getPrioritylevel());
							tv_beizhu.setText(bean.getRemark());
							// getImages turns the response's images field into the URL list, and a
							// new adapter is built on each success.
							imglist = getImages(bean.getImages());
							adapter = new ShowPhotoAdapter(
									DailyManageUpDetailActivity.this, imglist);
							mgv_up.setAdapter(adapter);

						}

						// A failure leaves every view unchanged.
						@Override
						public void onFailure(String errorEvent, String message) {

						}

					});
		} catch (Exception e) {

		}
	}

}
