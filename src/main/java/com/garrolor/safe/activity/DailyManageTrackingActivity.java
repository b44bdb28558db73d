/*
 * Shows a paged list of tracked items for one project, fetched from the process-tracking endpoint,
 * and opens a detail screen chosen by each item's channel. onResume restarts at page 1 in default
 * order. Reaching the bottom of the list requests the next page. The sort popup clears the list
 * and restarts at page 1, with or without "level" ordering. The counter defaultPageCurrent and the
 * flags isLoadingMore and isSorting are shared by these paths and the response callbacks, which
 * replace the list for page 1 and append to it for later pages.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.DailyManageAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ExamineVerifyBeanNew;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.SortPopupWindow;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class DailyManageTrackingActivity extends YBaseActivity {
	private PullUpToMoreListView lv_examine_verify;
	private TextView tv_sort;

	private DailyManageAdapter examineVerifyAdapter;
	private List<ExamineVerifyBeanNew> examineVerifyBeans;

	/**
	 * Number of the last requested page; starts at 1, is raised before each load-more request and
	 * is lowered again if that request fails.
	 */
	private int defaultPageCurrent = 1;
	private int pageSize = 10;
	/**
	 * Cleared when a later page returns fewer than pageSize items; while false, reaching the
	 * bottom only stops the loading footer. It is set back to true in onResume and on every page-1
	 * success.
	 */
	private boolean isLoadingMore = true;
	/**
	 * Makes load-more requests send the same "level" ordering as the first page, so appended pages
	 * keep the chosen sort.
	 */
	private boolean isSorting = false;
	/**
	 * Project id sent as "projectid" on every request; getLongExtra gives 0 when the "intent_id"
	 * extra is absent.
	 */
	private long id;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_examine_tackingverify);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sort_tracking:
			showBotomPopMenu();
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		lv_examine_verify = (PullUpToMoreListView) findViewById(R.id.lv_examine_verify);
		tv_sort = (TextView) findViewById(R.id.tv_sort_tracking);
		tv_sort.setOnClickListener(this);

		examineVerifyAdapter = new DailyManageAdapter(this);
		lv_examine_verify.setAdapter(examineVerifyAdapter);

		lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ExamineVerifyBeanNew bean = examineVerifyAdapter.getItem(position);
				Intent intent;
				// Channels 0 and 1 open ExamineVerifyDetailsNew with numeric extras, channel 4
				// opens MyselectTrackingDetailsActivity with aid and status as strings, channel 2
				// opens the XiaDa screen, and any other channel opens the TiBao screen.
				if(bean.getChannel() == 0 || bean.getChannel() == 1){
					intent = new Intent(DailyManageTrackingActivity.this, ExamineVerifyDetailsNew.class);					
					intent.putExtra("channel", bean.getChannel());
					intent.putExtra("status", bean.getStatus());
				}else {
					if(4 == bean.getChannel()){
						intent = new Intent(DailyManageTrackingActivity.this, MyselectTrackingDetailsActivity.class);
						intent.putExtra("Oid", bean.getAid() + "");
						intent.putExtra("abarstatus", bean.getStatus() + "");
						intent.putExtra("channel", bean.getChannel());
					}else if(2 == bean.getChannel()){
						intent = new Intent(DailyManageTrackingActivity.this, HiddenDangerXiaDaDetailsNewActivity.class);
						intent.putExtra("Oid", bean.getAid() + "");
						intent.putExtra("dangerstatus", bean.getStatus());
						intent.putExtra("channel", bean.getChannel());
					}else {
						intent = new Intent(DailyManageTrackingActivity.this, HiddenDangerTiBaoDetailsNewActivity.class);
						intent.putExtra("Oid", bean.getAid() + "");
						intent.putExtra("dangerstatus", bean.getStatus());
						intent.putExtra("channel", bean.getChannel());
					}		
				}
				// These extras are added whichever screen was chosen above.
				intent.putExtra("isSupervisedStatus", bean.getSupervisorstatus());
				intent.putExtra("id", bean.getAid());
				intent.putExtra("supervisorid", bean.getSupervisorid());
				intent.putExtra("statas", bean.getStatus());
				intent.putExtra("istrace2", true);
				// isFromTracking is set only for status 0, 1, 4 or 8 when supervisorstatus is not
				// 1. For example, status 4 with supervisorstatus 0 sets it, while status 3 never
				// does.
				if(bean.getStatus() == 0 || bean.getStatus() == 1||bean.getStatus() == 4||bean.getStatus() == 8)
				{
					if(bean.getSupervisorstatus()!=1){
						intent.putExtra("isFromTracking", true);//是跟踪
					}
				}
				
				startActivity(intent);
			}
		});
		lv_examine_verify
				.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {

					@Override
					public void scrollBottomState() {
						if (isLoadingMore) {
							// The page is raised before the request so onFailure can match it. For
							// example, at page 2 the bottom triggers a request for "3"; if that
							// fails, "3" equals defaultPageCurrent and the counter drops back to
							// 2.
							defaultPageCurrent += 1;
							if (isSorting)// 排序
								request(defaultPageCurrent + "", "level");
							else
								// 默认
								request(defaultPageCurrent + "", "");
						} else {
							lv_examine_verify.loadingFinish();
						}
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen reloads page 1 in default order, replacing whatever list was
		// shown before.
		defaultPageCurrent = 1;
		isLoadingMore = true;
		isSorting = false;
		request(defaultPageCurrent + "", "");
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.Inspection_track));
		id = getIntent().getLongExtra("intent_id", 0);
	}

	/**
	 * Builds the parameter map, encodes it with the login key through getBodyContent, and posts it
	 * with the token and user id. pageCurrent stays a string because the callbacks compare it with
	 * "1" to decide between replacing and appending.
	 */
	private void request(final String pageCurrent, String level) {
		try {

			final LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100213s");
			map.put("querytype", "3");
			map.put("status", "0,1,3,4,5,6,8");
			map.put("pageSize", pageSize + "");
			map.put("pageCurrent", pageCurrent);
			map.put("projectid",id + "");
			LogUtil.e("上一个界面传过来的id：" + id);
			// An empty level omits orderField, so the server's default order applies.
			if (!TextUtils.isEmpty(level))
				map.put("orderField", level);
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.ABARBEITUNG_PROCESSTRACKING,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime,
								int count) {
							try {
								final JSONObject obj = new JSONObject(data);
								String abars = obj.getString("abars");

								// Page 1 replaces the adapter's items and re-enables loading more.
								if (pageCurrent.equals("1")) {
									isLoadingMore = true;
									examineVerifyBeans = JSON.parseArray(
											abars, ExamineVerifyBeanNew.class);
									
									// An empty first page shows the placeholder, and the adapter
									// is still given the empty list.
									if (examineVerifyBeans.size() == 0)
										showPlaceholderImage();
									examineVerifyAdapter
											.setItems(examineVerifyBeans);

								} else {
									List<ExamineVerifyBeanNew> newExamineVerifyBeans = JSON
											.parseArray(abars,
													ExamineVerifyBeanNew.class);
									// A short page marks the end. With pageSize 10, a page of 7
									// items stops further requests, but a full last page of 10
									// leaves loading enabled for one more request.
									if (newExamineVerifyBeans.size() < pageSize)
										isLoadingMore = false;
									examineVerifyAdapter
											.addItems(newExamineVerifyBeans);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// When parsing fails, page 1 clears the list and shows the
								// placeholder, while a later page only stops the loading footer.
								if (pageCurrent.equals("1")) {
									examineVerifyAdapter.clearItems();
									showPlaceholderImage();
								} else {
									lv_examine_verify.loadingFinish();
								}
							}

						}

						@Override
						public void onFailure(String errorEvent, String message) {
							// A failure on page 1 changes nothing. On a later page the counter is
							// rolled back only if this response matches the current page, so a
							// late response that arrives after a reset to page 1 leaves the new
							// counter alone.
							if (!pageCurrent.equals("1")) {
								if (pageCurrent.equals(defaultPageCurrent + "")) {
									defaultPageCurrent--;
								}
								lv_examine_verify.loadingFinish();
							}
						}
					});
		} catch (Exception e) {

		}
	}

	private void showBotomPopMenu() {
		// Index 0 is default order and index 1 is severity level; the click handler below depends
		// on this order.
		List<String> sortTitles = new ArrayList<String>();
		sortTitles.add(getString(R.string.default_string));
		sortTitles.add(getString(R.string.Severity_level));
		final SortPopupWindow sortPopupWindow = new SortPopupWindow(this,
				tv_sort, sortTitles);
		sortPopupWindow.show();

		ListView lv_popwindow = (ListView) sortPopupWindow.getContentView()
				.findViewById(R.id.lv_popwindow);

		lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears the list and resets to page 1 before requesting. isLoadingMore is not
				// reset here; the page-1 success sets it back to true.
				examineVerifyAdapter.clearItems();
				defaultPageCurrent = 1;

				if (position == 1) { // 排序
					isSorting = true;
					request(defaultPageCurrent + "", "level");
				} else if (position == 0) { // 默认
					isSorting = false;
					request(defaultPageCurrent + "", "");
				}

				sortPopupWindow.hide();

			}
		});
	}
}
