/*
 * Shows a finished task read-only: it asks the server for one task by the "tid" intent extra,
 * parses the reply with fastjson into a DailyTaskDetailBean and copies its fields into the views.
 * findView_AddListener must have looked up every view first, because the getNet callback writes
 * straight into those fields. The layout carries both an editable change section and a feedback
 * section; this screen hides the first and shows the second, with the task's photos in one grid
 * and the feedback photos in another.
 */
package com.garrolor.safe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyTaskDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已完成任务
 */
public class DailyTaskCompleteActivityNew extends YBaseActivity {

	/**
	 * Made an indicator in findView_AddListener, so it only displays the task level from the
	 * server.
	 */
	private RatingBar quick_ratingbar;
	/** 任务内容 */
	private TextView tv_title_content;
	/** 选择责任人 */
	private TextView select_person;
	/** 任务主题 */
	private TextView et_quick_change_content_zybw;
	private TextView tv_quick_change_time;

	private LinearLayout ll_reback_sadvice;
	private LinearLayout sl_need_change;
	private TextView tv_back_advice;
	private MyGridView mgv_quick_photo;
	private MyGridView myv_photo;
	private ShowPhotoAdapter adapter;
	private ShowPhotoAdapter adapter1;
	/**
	 * Null until getNet's onSuccess parses the reply.
	 */
	private DailyTaskDetailBean dailyTaskBean;
	/**
	 * imglist holds the task's own images (shown in myv_photo); imglist1 holds the feedback images
	 * (shown in mgv_quick_photo).
	 */
	private List<String> imglist, imglist1;
	private List<String> allurl;
	private TextView tv_zybw_title;
	private LinearLayout edit_search_zybw;
	private TextView tv_modify_sptime;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_daily_task_execute_activity_new);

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
		TextView tv_jsr_back = (TextView) findViewById(R.id.tv_jsr_back);
		// A missing "istracce" extra counts as false, so the row is labelled Create_person unless
		// the caller passes true.
		if (getIntent().getBooleanExtra("istracce", false))
			tv_jsr_back.setText(getString(R.string.The_recipient));
		else
			tv_jsr_back.setText(R.string.Create_person);

		ll_reback_sadvice = (LinearLayout) findViewById(R.id.ll_reback_sadvice);
		tv_back_advice = (TextView) findViewById(R.id.tv_back_advice);

		sl_need_change = (LinearLayout) findViewById(R.id.sl_need_change);
		// Only the feedback section stays visible, which makes the screen read-only.
		sl_need_change.setVisibility(View.GONE);
		ll_reback_sadvice.setVisibility(View.VISIBLE);

		TextView tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);

		mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);
		myv_photo = (MyGridView) findViewById(R.id.myv_photo);

		LinearLayout ll_checkpoint_search = (LinearLayout) findViewById(R.id.quick_zybw);
		tv_zybw_title = (TextView) ll_checkpoint_search
				.findViewById(R.id.tv_zybw_title);
		tv_zybw_title.setText(getString(R.string.task_Topic));
		// getChildAt(1) requires the second child of quick_zybw to contain edit_search and
		// et_quick_change_content; reordering that included layout breaks both lookups.
		edit_search_zybw = (LinearLayout) ll_checkpoint_search.getChildAt(1)
				.findViewById(R.id.edit_search);
		edit_search_zybw.setVisibility(View.GONE);
		et_quick_change_content_zybw = (TextView) ll_checkpoint_search
				.getChildAt(1).findViewById(R.id.et_quick_change_content);
		et_quick_change_content_zybw.setOnClickListener(this);
		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setOnClickListener(this);

		RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);

		TextView tv_jjcd = (TextView) rl_yzdj.findViewById(R.id.tv_jjcd);
		tv_jjcd.setText(getString(R.string.Urgency_level));

		quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
		// Without this the user could drag the stars, although the value is never sent back.
		quick_ratingbar.setIsIndicator(true);
		tv_modify_sptime = (TextView) findViewById(R.id.tv_modify_sptime);
		tv_modify_sptime.setText(getString(R.string.Finish_time));
		tv_quick_change_time = (TextView) findViewById(R.id.tv_quick_change_time);
		tv_quick_change_time.setOnClickListener(this);
		select_person = (TextView) findViewById(R.id.select_person);
		select_person.setOnClickListener(this);

	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.Complete));

	}

	@Override
	protected void getNet() {

		LoginBean loginBean = application.getLoginBean();

		Map<String, Object> map = new HashMap<String, Object>();
		// getNet in DailyTaskDetailActivity sends the same hid with the same tid extra to fetch
		// the detail.
		map.put("hid", "s100074s");
		map.put("tid", getIntent().getStringExtra("tid"));
		// The body is built with the logged-in user's key, and the token and user id go with the
		// request.
		String body = getBodyContent(map, loginBean.getKey());

		requestNet(RequestURI.TASK_GETTASK, loginBean.getToken(),
				loginBean.getUserid(), body, true,
				new ActionCallbackListener<String>() {

					@Override
					public void onSuccess(String data, String servertime,
							int count) {
						// Any exception while parsing or filling views ends in the toast, and
						// views already filled keep their text; a null bean fails at the first
						// getter.
						try {
							dailyTaskBean = JSON.parseObject(data,
									DailyTaskDetailBean.class);
							// 标题内容
							et_quick_change_content_zybw.setText(dailyTaskBean
									.getTitle());
							select_person.setText(dailyTaskBean
									.getReceiverusername());
							tv_quick_change_time.setText(DateUtils
									.stampToDateMinDetail(dailyTaskBean
											.getOvertime()));
							tv_title_content.setText(dailyTaskBean.getContent());

							quick_ratingbar.setRating(dailyTaskBean.getLevel());

							// A grid gets an adapter only when its image field is non-null;
							// otherwise it stays empty.
							if (dailyTaskBean.getImage() != null) {
								imglist = getImages(dailyTaskBean.getImage());
								adapter = new ShowPhotoAdapter(
										getApplicationContext(), imglist);
								myv_photo.setAdapter(adapter);
							}

							if (dailyTaskBean.getFreebackimages() != null) {
								imglist1 = getImages(dailyTaskBean
										.getFreebackimages());
								adapter1 = new ShowPhotoAdapter(
										getApplicationContext(), imglist1);
								mgv_quick_photo.setAdapter(adapter1);
							}
							// Fills the feedback section that findView_AddListener made visible.
							tv_back_advice.setText(dailyTaskBean.getFeedback());
						} catch (Exception e) {
							Toast.makeText(DailyTaskCompleteActivityNew.this,
									"获取任务详情失败", Toast.LENGTH_SHORT).show();
						}
					}

					// On failure nothing is shown and the views keep their layout defaults.
					@Override
					public void onFailure(String errorEvent, String message) {

					}
				});

	}

}
