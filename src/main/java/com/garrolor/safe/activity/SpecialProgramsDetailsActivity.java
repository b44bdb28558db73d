/*
 * Shows the details of one special plan: the title from the launching Intent, the four sign-off
 * people and times, and the HTML body in a WebView, plus a tap that opens the attachment for
 * online reading. findView_AddListener binds the views, including four include rows that share one
 * row layout, and keeps the Intent in it; prepareData then reads the title from it. Each onResume
 * calls request, which fetches the plan by the id extra, stores it in bean and fills the views.
 * onMyClick reads bean, so the attachment tap does nothing until a fetch has succeeded.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecalPlanDetailBean;
import com.garrolor.safe.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialProgramsDetailsActivity extends YBaseActivity {
	private TextView tv_special_titile;
	/**
	 * Set in findView_AddListener and read by prepareData and onMyClick, so both rely on
	 * findView_AddListener having run first.
	 */
	private Intent it;
	// 发布人内容--publisher_content时间--time_content
	// 编制人内容--edit_content时间--time_edit_content
	// 审核人内容--verifyer_content时间--verifyer_time_content
	// 批准人内容--approver_content时间--approver_time_content
	private TextView publisher_content, time_content, edit_content,
			time_edit_content, verifyer_content, verifyer_time_content,
			approver_content, approver_time_content;
	// 专项方案内容
	private WebView web_content;
	private LinearLayout ll_load_look;
	/**
	 * Holds the last successful reply and stays null until the first request succeeds, which
	 * onMyClick checks.
	 */
	private SpecalPlanDetailBean bean;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_special_programs);
	}

    @Override
    protected void back() {
        finish();
    }

    @Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than once at setup refreshes the details each time the screen
		// returns to the front, for example after coming back from OnLineReadingActivity.
		request();
	}

	private void request() {
		try {
			LoginBean loginBean = application.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100087s");
			// The plan id from the launching Intent is sent under the Spsolution key.
			map.put("Spsolution", getIntent().getStringExtra("id"));

			String bodyContent = getBodyContent(map, loginBean.getKey());

			requestNet(RequestURI.SPSOLUTION_GETSPSOLUTION,
					loginBean.getToken(), loginBean.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String Servertime,
                                              int count) {
							bean = JSONObject.parseObject(data,
									SpecalPlanDetailBean.class);
							// Each person is set only when the reply has a non-empty name, so a
							// missing name leaves whatever text the layout already shows.
							if (!TextUtils.isEmpty(bean.getCreateusername())) {
								publisher_content.setText(bean
										.getCreateusername().trim());
							}
							if (!TextUtils.isEmpty(bean.getProduceuser())) {
								edit_content.setText(bean.getProduceuser()
										.trim());
							}
							if (!TextUtils.isEmpty(bean.getAudituser())) {
								verifyer_content.setText(bean.getAudituser()
										.trim());
							}
							if (!TextUtils.isEmpty(bean.getApproveuser())) {
								approver_content.setText(bean.getApproveuser()
										.trim());
							}
							// Each time is turned into text by DateUtils.stampToMyDate, and a null
							// time leaves its field untouched.
							if (bean.getProducetime() != null) {
								time_content.setText(DateUtils
										.stampToMyDate(bean.getProducetime()));
							}
							if (bean.getProducetime() != null) {
								time_edit_content.setText(DateUtils
										.stampToMyDate(bean.getProducetime()));
							}
							if (bean.getAudittime() != null) {
								verifyer_time_content.setText(DateUtils
										.stampToMyDate(bean.getAudittime()));
							}
							if (bean.getApprovetime() != null) {
								approver_time_content.setText(DateUtils
										.stampToMyDate(bean.getApprovetime()));
							}
							String content = bean.getContent();
							// Only non-empty content is loaded. For example, <img src="a.png">
							// becomes <img style="width:100%;height:auto;" src="a.png">;
							// replaceAll treats its first argument as a regex, here the literal
							// text img followed by a space.
							if (!TextUtils.isEmpty(content)) {
								// 给img标签加上宽度100%的样式，使图片自适应屏幕
								String newcontent=content.replaceAll("img "
										, "img style=\"width:100%;height:auto;\"");
								web_content.loadDataWithBaseURL("",
										newcontent, "text/html",
										"utf-8", null);
							}
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {

		}
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_load_look:
			// Stops a tap made before any successful fetch, or on a plan with no attachment.
			if (bean == null || TextUtils.isEmpty(bean.getAppendix())) {
				break;
			}
			String appendix = bean.getAppendix();
			// Only the first entry that getImages extracts from the appendix string is passed on
			// as the appendix URL.
			List<?> images = getImages(appendix);
			String url = (String) images.get(0);
			Intent it1 = new Intent(this, OnLineReadingActivity.class);
			it1.putExtra("appendix", url);
			it1.putExtra("title", it.getStringExtra("title"));
			it1.putExtra("id", getIntent().getStringExtra("id"));
			// The title, plan id and isrequest flag are forwarded unchanged from the Intent that
			// opened this screen, with isrequest defaulting to false when absent.
			it1.putExtra("isrequest",getIntent().getBooleanExtra("isrequest",false));
			startActivity(it1);

			break;

		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		tv_special_titile = (TextView) findViewById(R.id.tv_special_titile);
		it = getIntent();
		tv_special_titile.setText(it.getStringExtra("title"));
		web_content = (WebView) findViewById(R.id.web_content);
		ll_load_look = (LinearLayout) findViewById(R.id.ll_load_look);
		ll_load_look.setOnClickListener(this);
		// include中的view需要用include布局的id才能获取到
		LinearLayout pat_publisher = (LinearLayout) findViewById(R.id.pat_publisher);
		LinearLayout item_editer = (LinearLayout) findViewById(R.id.item_editer);
		LinearLayout item_verifyer1 = (LinearLayout) findViewById(R.id.item_verifyer1);
		LinearLayout item_verifyer2 = (LinearLayout) findViewById(R.id.item_verifyer2);

		// 发布人
		TextView puslisher = (TextView) pat_publisher
				.findViewById(R.id.publisher);
		puslisher.setText(R.string.发布人);
		TextView time = (TextView) pat_publisher.findViewById(R.id.time);
		time.setText(R.string.发布时间);
		publisher_content = (TextView) pat_publisher
				.findViewById(R.id.publisher_content);
		time_content = (TextView) pat_publisher.findViewById(R.id.time_content);
		// 编制人
		TextView edit_tv = (TextView) item_editer.findViewById(R.id.publisher);
		edit_tv.setText(R.string.编制人);
		TextView edit_time_tv = (TextView) item_editer.findViewById(R.id.time);
		edit_time_tv.setText(R.string.编制时间);
		edit_content = (TextView) item_editer
				.findViewById(R.id.publisher_content);
		time_edit_content = (TextView) item_editer
				.findViewById(R.id.time_content);

		// 审核人
		TextView verify_tv = (TextView) item_verifyer1
				.findViewById(R.id.publisher);
		verify_tv.setText(R.string.审核人);
		TextView verify_time_tv = (TextView) item_verifyer1
				.findViewById(R.id.time);
		verify_time_tv.setText(R.string.time_of_review);
		verifyer_content = (TextView) item_verifyer1
				.findViewById(R.id.publisher_content);
		verifyer_time_content = (TextView) item_verifyer1
				.findViewById(R.id.time_content);
		// 批准人
		TextView approver_tv = (TextView) item_verifyer2
				.findViewById(R.id.publisher);
		approver_tv.setText(R.string.批准人);
		TextView approver_time_tv = (TextView) item_verifyer2
				.findViewById(R.id.time);
		approver_time_tv.setText(R.string.批准时间);
		approver_content = (TextView) item_verifyer2
				.findViewById(R.id.publisher_content);
		approver_time_content = (TextView) item_verifyer2
				.findViewById(R.id.time_content);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void prepareData() {
		setTitle(it.getStringExtra("title"));
	}
}
