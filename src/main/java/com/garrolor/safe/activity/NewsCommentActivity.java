/*
 * Shows comments on the item named by the "id" extra. It supports swipe-to-refresh, pull-up paging
 * of 10 per page, and posting by pressing Enter in the input box. findView_AddListener finds
 * views, reads extras, sends the first page request, then wires refresh, paging and input
 * listeners. requestData fetches a page, and fillData either replaces the shared list (when
 * isRefresh is set) or appends to it. A successful post bumps the count in the title and reloads
 * page 1 with isRefresh set.
 */
package com.garrolor.safe.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.CommentAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.CommentBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.SendEditText;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 资讯评论界面
*/
public class NewsCommentActivity extends YBaseActivity {

	private SwipeRefreshLayout layout;
	private PullUpToMoreListView listview;
	private SendEditText et_comment;
	private CommentAdapter adapter;
	private long typeid;
	private String typename;
	private String id;
	private List<CommentBean> list;
	/**
	 * Comment count seeded from the "num" extra. It drives the title and whether the placeholder
	 * shows, and rises by one per successful post.
	 */
	private int title_num;
	private int pageCurrent = 1;
	/**
	 * Set before any page-1 reload so fillData clears the list first; while set, pull-up paging is
	 * refused. It is cleared by fillData or by a failed fetch.
	 */
	private boolean isRefresh = false;

	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_comment);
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
		// initView must run first because the other three use its views; initData also reads id
		// before requestData sends it.
		initView();
		initData();
		initOnRefresh();
		initButton();
	}
	//键盘输入监听.
	private void initButton() {
		//输入框监听
		et_comment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//超出字数时提示
				s.toString();
				// Only warns once the length passes 99, that is at 100 characters and on each
				// later change; input itself is not blocked.
				if(s.length() > 99){
				 	Toast.makeText(NewsCommentActivity.this, "最多输入100个", 0).show();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				s.toString();
			}
			@Override
			public void afterTextChanged(Editable s) {
				s.toString();
			}
		});

		//键盘
		et_comment.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				//enter回车监听
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == 1){
					String s  = et_comment.getText().toString();
					 requestComment(s);
				}
				return false;
			}
		});

	}

	//发布评论内容
	private  void requestComment( final String s ){
		if (TextUtils.isEmpty(s)){
			Toast.makeText(this,R.string.请填写评论,Toast.LENGTH_SHORT).show();
		}else if (s.length() < 5){
			Toast.makeText(this,R.string.评论不能小于5个字,Toast.LENGTH_SHORT).show();
		}else {
			getDialog().show();
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			map.put("hid","s100336s");
			map.put("content",s);
			map.put("announcementid",""+id);
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.COMMENT_INSERTCOMMENT,loginBean.getToken(),loginBean.getUserid(), bodyContent, true,new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					//评论条目+1
					title_num++;
					setTitle(title_num+getString(R.string.条评论));
					isRefresh = true;
					et_comment.setText("");
					pageCurrent = 1;
					requestData(pageCurrent);
				}

				@Override
				public void onFailure(String errorEvent, String message) {
				}
			});
		}
	}

	private void initOnRefresh() {
		layout.setColorSchemeResources(android.R.color.holo_blue_light,
			android.R.color.holo_red_light, android.R.color.holo_orange_light,
			android.R.color.holo_green_light);

		layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isRefresh = true;
				pageCurrent = 1;
				requestData(pageCurrent);
			}
		});
		listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// While a page-1 reload is pending, pull-up only ends the footer, so page numbers
				// don't interleave with the refresh.
				if(isRefresh){
					listview.loadingFinish();
				} else {
					pageCurrent++;
					requestData(pageCurrent);
				}
			}
		});
	}

	private void initView() {
		layout  = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		listview = (PullUpToMoreListView) findViewById(R.id.lv_comment);
		et_comment = (SendEditText) findViewById(R.id.et_comment);
	}

	private void initData() {
		id = getIntent().getStringExtra("id");
		typeid = getIntent().getLongExtra("typeid",0);
		typename = getIntent().getStringExtra("typename");
		//评论条数
		title_num = getIntent().getIntExtra("num",0);
		if (!getDialog().isShowing()){
			getDialog().show();
		}
		requestData(pageCurrent);
		list = new ArrayList<CommentBean>();
	}
	private void requestData(int page_) {
		LoginBean loginBean = application.getLoginBean();
		Map<String, Object> map = new HashMap<>();
		map.put("hid", "s100337s");
		map.put("pageCurrent", page_+"");
		map.put("pageSize", "10");
		map.put("announcementid",""+id);
		String bodyContent = getBodyContent(map, loginBean.getKey());
		requestNet(RequestURI.COMMENT_FINDALLCOMMENT, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int count) {
				Log.e("asd",data);
				getDialog().dismiss();
				// The placeholder follows title_num, not the number of rows this page returned.
				if (title_num == 0){
					findViewById(R.id.iv_placeholder).setVisibility(View.VISIBLE);
				}else {
					findViewById(R.id.iv_placeholder).setVisibility(View.GONE);
				}
				fillData(data);
			}
			@Override
			public void onFailure(String errorEvent, String message) {
				getDialog().dismiss();
				listview.loadingFinish();
				layout.setRefreshing(false);
				isRefresh = false;
			}
		});
	}

	/**
	 * Ends both loading indicators, then clears the list on refresh or appends otherwise. The
	 * adapter is built once around this same list object, so later pages only need a notify.
	 */
	private void fillData(String data) {
		listview.loadingFinish();
		layout.setRefreshing(false);
		List<CommentBean> list_temp = new ArrayList<CommentBean>();
		list_temp = JSON.parseArray(data,CommentBean.class);
		if (isRefresh){

			list.clear();
			isRefresh = false;
		}
		list.addAll(list_temp);
		if (adapter == null){
			adapter = new CommentAdapter(NewsCommentActivity.this,list);
			listview.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();

	}

	@Override
	protected void addActivity() { 
	}

	@Override
	protected void prepareData() {
		// Sets the initial title from the extra; requestComment later rebuilds it from title_num.
		setTitle(getIntent().getIntExtra("num",0)+getString(R.string.条评论));
	}
}
