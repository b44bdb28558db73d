/*
 * Shows a paged list of records in one of three modes chosen by the "from" intent extra: "PaiCha",
 * "XiaDa" or "TiBao". prepareData sets the title and adapter for the mode. onResume resets to page
 * 1 and calls request, and the pull-up callback asks for following pages while isLoadingMore
 * holds. request posts to the URL given in the intent and either replaces the list (page 1) or
 * appends to it. whereFrom is read by clicks, responses and prepareData alike, so the mode fixed
 * in prepareData governs the whole screen.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.MySelectTrackingAdapter;
import com.garrolor.safe.adapter.NewXiaDaAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NewXiaDaBean;
import com.garrolor.safe.model.TrackingBean;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排查的跟踪列表
*/
public class MyselectTrackingActivity extends YBaseActivity {

    /**
     * Page number of the latest request. It is reset to 1 in onResume, incremented on each
     * pull-up, and stepped back when that page's request fails.
     */
    private  int defaultPageCurrent = 1;
	/**
	 * Only compared against the size of each returned page; the request map never sends it to the
	 * server.
	 */
	private  int pageSize = 10;
    /**
     * Cleared once an appended page returns fewer than pageSize rows; while false, a pull-up only
     * ends the loading footer instead of requesting.
     */
    private  boolean isLoadingMore = true;
	private String whereFrom ; 
	private PullUpToMoreListView mylistView;
	private List<TrackingBean> myBeans ;
	private List<NewXiaDaBean> myXiaDaBeans ;
	private MySelectTrackingAdapter myAdapter;
	private NewXiaDaAdapter  myXiaDaAdapter ;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_myselect_tracking);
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
		mylistView = (PullUpToMoreListView) findViewById(R.id.lv_tracking);
		///列表点击
		mylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// "PaiCha" rows come from myAdapter and open tracking details keyed by orid.
				// "XiaDa" and "TiBao" rows both come from myXiaDaAdapter but open different detail
				// screens.
				if (whereFrom.equals("PaiCha")) {
					TrackingBean bean = myAdapter.getItem(position);
					Intent intent = new Intent(MyselectTrackingActivity.this, MyselectTrackingDetailsActivity.class);
					intent.putExtra("Oid", "" +bean.getOrid());
					intent.putExtra("status", bean.getStatus());
					intent.putExtra("abarstatus", ""+bean.getAbarstatus());
					startActivity(intent);
				}else if (whereFrom.equals("XiaDa")) {
					NewXiaDaBean bean = myXiaDaAdapter.getItem(position);
					Intent intent = new Intent(MyselectTrackingActivity.this, HiddenDangerXiaDaDetailsNewActivity.class);
					intent.putExtra("Oid", "" +bean.getId());
					intent.putExtra("status", bean.getStatus());
					intent.putExtra("dangerstatus", bean.getDangerstatus());
					startActivity(intent);
				}else if (whereFrom.equals("TiBao")) {
					NewXiaDaBean bean = myXiaDaAdapter.getItem(position);
					Intent intent = new Intent(MyselectTrackingActivity.this, HiddenDangerTiBaoDetailsNewActivity.class);
					intent.putExtra("Oid", "" +bean.getId());
					intent.putExtra("status", bean.getStatus());
					// "dairenling" is set to 0 only when the row has no operator; otherwise the
					// extra is absent.
					if (TextUtils.isEmpty(bean.getOperator())) {
						intent.putExtra("dairenling", 0);
					}
					intent.putExtra("dangerstatus", bean.getDangerstatus());
					startActivity(intent); 
				}
				
			}
		});
		///添加上拉加载
		mylistView.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// Example: after page 1, a pull-up makes defaultPageCurrent 2 and requests "2". If
				// 7 rows come back (fewer than 10), isLoadingMore turns false and the next pull-up
				// just calls loadingFinish.
				if (isLoadingMore) {
					defaultPageCurrent++;
					request(defaultPageCurrent + "");
				}else {
					mylistView.loadingFinish();
				}
			}
		});
	}
	

	@Override
	protected void addActivity() {
		
		
	}

	@Override
	protected void prepareData() {
		whereFrom = getIntent().getStringExtra("from");
		if (whereFrom.equals("XiaDa")) {
			setTitle(getString(R.string.隐患下达记录));
			myXiaDaBeans = new ArrayList<NewXiaDaBean>();
			myXiaDaAdapter = new NewXiaDaAdapter(this);
			mylistView.setAdapter(myXiaDaAdapter);
		}else if(whereFrom.equals("PaiCha")){
			setTitle(getString(R.string.排查跟踪));
			myBeans = new ArrayList<TrackingBean>();
			myAdapter = new MySelectTrackingAdapter(this);
			mylistView.setAdapter(myAdapter);
		}else if (whereFrom.equals("TiBao")) {
			setTitle(getString(R.string.隐患提报记录));
			myXiaDaBeans = new ArrayList<NewXiaDaBean>();
			myXiaDaAdapter = new NewXiaDaAdapter(this);
			mylistView.setAdapter(myXiaDaAdapter);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen drops paging state and refetches the first page, which
		// replaces the adapter contents.
		defaultPageCurrent = 1;
		isLoadingMore = true;
		request(defaultPageCurrent+"");
	}
	private void request(final String pageCurrent) {
		try {
			final LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			// The caller chooses the endpoint and hid through intent extras; pageCurrent is sent
			// as a string.
			String url = getIntent().getStringExtra("url");
			String hid = getIntent().getStringExtra("hid");
			map.put("hid", hid);
			map.put("pageCurrent", pageCurrent);
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(url, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime , int count) {
					try {
						// Page "1" replaces the items and shows the placeholder when empty, but it
						// never clears isLoadingMore even if short. Later pages append and decide
						// isLoadingMore by their size.
						if (pageCurrent.equals("1")) {
							isLoadingMore = true;
							if (whereFrom.equals("PaiCha")) {
								myBeans = JSON.parseArray(data, TrackingBean.class);
								if(myBeans.size() == 0) showPlaceholderImage();
								myAdapter.setItems(myBeans);
							}else {
								myXiaDaBeans = JSON.parseArray(data, NewXiaDaBean.class);
								if(myXiaDaBeans.size() == 0) showPlaceholderImage();
								myXiaDaAdapter.setItems(myXiaDaBeans);
							}
						}else{
							if (whereFrom.equals("PaiCha")) {
								List<TrackingBean>  newmyBeans = JSON.parseArray(data, TrackingBean.class);
								if(newmyBeans.size() < pageSize) isLoadingMore = false;
								myAdapter.addItems(newmyBeans);
							}else {
								List<NewXiaDaBean>  newmyBeans = JSON.parseArray(data, NewXiaDaBean.class);
								if(newmyBeans.size() < pageSize) isLoadingMore = false;
								myXiaDaAdapter.addItems(newmyBeans);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(String errorEvent, String message) {
					if (!pageCurrent.equals("1")) {
						// Rolls back only if no later page was asked for since. Example: counter 3
						// and failed "3" go back to 2, so the next pull-up retries 3. A failed
						// page 1 leaves the counter and footer as they are.
						if (String.valueOf(defaultPageCurrent).equals(pageCurrent)) {
							defaultPageCurrent--;
						}
						mylistView.loadingFinish();
					}
				}
			});
		} catch (Exception e) {}
		
	}
	
}
