/*
 * Shows the details of one special plan, identified by the "id" extra. request() runs on every
 * onResume, fetches the plan, and fills the people and time labels. It also renders the HTML body
 * in a WebView and shows the attachment row only when the plan has an appendix. Clicking that row
 * reads the bean from the last successful response and opens SpecialProgramsDetailsActivity with
 * the first entry that getImages returns for the appendix.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import java.util.Map;

/**
 * 专项方案详情activity
 *
 */
public class SpecalPlanDetailActivity extends YBaseActivity{
	private Intent it;
	private TextView tv_publisher;//发布人
	private TextView tv_produce_user;//编制人
	private TextView tv_audit_user;//审核人
	private TextView tv_approveuser_user;//批准人
	private TextView tv_publish_time;//发布时间
	private TextView tv_produce_time;//编制时间
	private TextView tv_audit_time;//审核时间
	private TextView tv_approveuser_time;//批准时间
	private LinearLayout ll_load_look;//加载附件
	private ScrollView sv_specal_detail; //ScrollView控件，
	private WebView web_content; //WebView控件
	/**
	 * Assigned only in onSuccess, so it stays null until the first response arrives. The
	 * attachment click reads it.
	 */
	private SpecalPlanDetailBean bean;
	@Override
	protected void addActivity() {
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.specal_plan_detial_activity);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_load_look:
			String appendix = bean.getAppendix();
			// Only the first entry of the list is forwarded, under the "appendix" extra.
			String appendix2 = getImages(appendix).get(0);
			Intent intent = new Intent(this, SpecialProgramsDetailsActivity.class);
			intent.putExtra("appendix", appendix2);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		sv_specal_detail = (ScrollView) findViewById(R.id.sv_specal_detail);
		tv_publisher = (TextView) findViewById(R.id.tv_publisher);
		tv_produce_user = (TextView) findViewById(R.id.tv_produce_user);
		tv_audit_user = (TextView) findViewById(R.id.tv_audit_user);
		tv_approveuser_user = (TextView) findViewById(R.id.tv_approveuser_user);
		tv_publish_time = (TextView) findViewById(R.id.tv_publish_time);
		tv_produce_time = (TextView) findViewById(R.id.tv_produce_time);
		tv_audit_time = (TextView) findViewById(R.id.tv_audit_time);
		tv_approveuser_time = (TextView) findViewById(R.id.tv_approveuser_time);
		ll_load_look = (LinearLayout) findViewById(R.id.ll_load_look);
		web_content = (WebView) findViewById(R.id.web_content);
		ll_load_look.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		it = getIntent();
		setTitle(it.getStringExtra("title"));
		//设置允许JS
		web_content.getSettings().setJavaScriptEnabled(true);
		//设置适应屏幕
		web_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		//将图片调整到适合WebView的大小
		web_content.getSettings().setLoadWithOverviewMode(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requesting on every resume means that returning from the attachment screen fetches and
		// re-renders the plan again.
		request();
	}

	private void request() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			// Request body fields: "hid" is a fixed value and "Spsolution" carries the plan id
			// from the "id" extra. getBodyContent builds the body with the logged-in user's key.
			map.put("hid", "s100087s");
			map.put("Spsolution", getIntent().getStringExtra("id"));
			String bodyContent = getBodyContent(map,loginBean.getKey());
			requestNet(RequestURI.SPSOLUTION_GETSPSOLUTION, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					// The response JSON is mapped onto the bean; each label below falls back to
					// its caption plus "：" alone when the field is empty.
					bean = JSONObject.parseObject(data, SpecalPlanDetailBean.class);
					//发布人
					if(TextUtils.isEmpty(bean.getCreateusername())){
						tv_publisher.setText(getString(R.string.发布人)+"：") ;
					}else{
						tv_publisher.setText(getString(R.string.发布人)+"："+bean.getCreateusername().trim());
					}
					//编制人
					if(TextUtils.isEmpty(bean.getProduceuser())){
						tv_produce_user.setText(getString(R.string.编制人)+"：");
					}else{
						tv_produce_user.setText(getString(R.string.编制人)+"："+bean.getProduceuser().trim());
					}
					//审核人
					if(TextUtils.isEmpty(bean.getAudituser())){
						tv_audit_user.setText(getString(R.string.审核人)+"：");
					}else{
						tv_audit_user.setText(getString(R.string.审核人)+"："+bean.getAudituser().trim());
					}
					//批准人
					if(TextUtils.isEmpty(bean.getApproveuser())){
						tv_approveuser_user.setText(getString(R.string.批准人)+"：");
					}else{
						tv_approveuser_user.setText(getString(R.string.批准人)+"："+bean.getApproveuser().trim());
					}
					//发布时间
					if(bean.getProducetime()==null) {
						tv_publish_time.setText(getString(R.string.发布时间)+"：");
					}else{
						tv_publish_time.setText(getString(R.string.发布时间)+"："+DateUtils.stampToMyDate(bean.getProducetime()));
					}
					//编制时间
					if(bean.getProducetime()==null) {
						tv_produce_time.setText(getString(R.string.编制时间)+"：");
					}else{
						tv_produce_time.setText(getString(R.string.编制时间)+"："+DateUtils.stampToMyDate(bean.getProducetime()));
					}
					//审核时间
					if(bean.getAudittime()==null) {
						tv_audit_time.setText(getString(R.string.time_of_review)+"：");
					}else{
						tv_audit_time.setText(getString(R.string.time_of_review)+"："+DateUtils.stampToMyDate(bean.getAudittime()));
					}
					//批准时间
					if(bean.getApprovetime()==null) {
						tv_approveuser_time.setText(getString(R.string.批准时间)+"：");
					}else{
						tv_approveuser_time.setText(getString(R.string.批准时间)+"："+DateUtils.stampToMyDate(bean.getApprovetime()));
					}
					String content = bean.getContent();
					if (!TextUtils.isEmpty(content)) {
						//给图片加上宽度自适应的样式
						String newcontent = content.replaceAll("img ", "img style=\"width:100%;height:auto;\"");
						//显示webView，相关属性
						web_content.loadDataWithBaseURL("",newcontent,"text/html","utf-8",null);
					}
					//附件
					if(TextUtils.isEmpty(bean.getAppendix())){
						// Hiding the row when there is no appendix keeps the click handler from
						// running without an attachment.
						ll_load_look.setVisibility(View.GONE);
					}else{
						ll_load_look.setVisibility(View.VISIBLE);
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
