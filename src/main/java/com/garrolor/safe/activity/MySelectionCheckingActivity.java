/*
 * Lets the user choose an inspection part and a check point, either by typing free text in
 * ShowPropertyNameActivity or by searching in MySelectionSearchActivity, then passes the choice to
 * one of four follow-up screens. onMyClick opens the pickers with request codes 100 to 400.
 * onActivityResult writes the returned text into the two fields and updates the shared state: the
 * search beans and positions, the two wbsid values, pointPid, and two flags recording whether each
 * field came from a search. Typing a value resets the search-derived state for that field. A
 * searched check point also fills in the part field. Each action button requires both fields to be
 * non-empty and finishes this screen after starting the next one.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SearchCheckPointBean;
import com.garrolor.safe.model.SearchPartBean;
import com.garrolor.safe.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的-->选择问题-->排查对象
 */
public class MySelectionCheckingActivity extends YBaseActivity {
	/** 检查部位布局 */
	LinearLayout ll_part_search;
	/** 检查标准按钮 */
	private ImageView iv_standard;
	/** 立即整改 */
	private TextView tv_immediately_correct;
	/** 需要整改按钮 */
	private TextView tv_need_change;
	/** 不需整改 */
	private TextView tv_no_need_deel;
	/** 上报 */
	private TextView tv_up_report;
	/** 检查部位输入框 */
	private TextView part_search;
	/** 查询检查部位搜索按钮 */
	private LinearLayout ll_search_zybw;
	/** 查询检查点搜索按钮 */
	private LinearLayout ll_search_jcd;
	/** 快速检查点输入框 */
	private TextView tv_checkpoint_search;
	/** 检查部位输入页面请求码 */
	private static final int MYSELECTION_WORK_PART_SEARCHCODE = 100;
	/** 检查点页面请求码 */
	private static final int MYSELECTION_CHECK_POINT_SEARCHCODE = 200;
	/**
	 * Request codes for the two MySelectionSearchActivity searches; 100 and 200 above are for the
	 * typed-text screens.
	 */
	private static final int MYSELECTION_PART_SEARCH_CODE = 300;
	private static final int MYSELECTION_CHECKPOINT_SEARCH_CODE = 400;
	/**
	 * The beans and positions are set only from search results; typing a value resets them to null
	 * and 0.
	 */
	private SearchPartBean partBean;
	private int partPoistion;
	private SearchCheckPointBean pointBean;
	private int pointPoistion;
	/**
	 * Parsed from a check-point search result and sent back with the next check-point search; -1
	 * means none has been set.
	 */
	private long preWbsid = -1;
	/**
	 * The wbsid returned by a part search; -1 after manual part entry.
	 */
	private long prePartWbsid = -1;
	/**
	 * True while the part text came from a part search; while it is true, typing a check point is
	 * refused.
	 */
	private boolean ispartForSearched = false;
	private boolean ispointForSearched = false;
	/**
	 * -1 unless the check point came from a search; requestCheckPointStandard uses it to choose
	 * between a server lookup and a local message.
	 */
	private long pointPid = -1;	

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_my_selection_checking);
	}

	@Override
	protected void back() {
		finish();
	}

	/**
	 * Only the text is checked, so after manual entry the next screens can receive null beans and
	 * 0 positions.
	 */
	private boolean checkPartPoint() {
		return !TextUtils.isEmpty(part_search.getText().toString())
				&& !TextUtils.isEmpty(tv_checkpoint_search.getText().toString());
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		// All four actions pass the same part and point extras; only this one also forwards this
		// screen's own "id" extra and sets "isfrom".
		case R.id.tv_need_change:
			if (checkPartPoint()) {
				Intent it = new Intent(this, MySelectionRectifyActivity.class);
				it.putExtra("partBean", partBean);
				it.putExtra("partPoistion", partPoistion);
				it.putExtra("pointBean", pointBean);
				it.putExtra("pointPoistion", pointPoistion);
				it.putExtra("partContent", part_search.getText().toString().trim());
				it.putExtra("pointContent", tv_checkpoint_search.getText().toString().trim());
				it.putExtra("id", getIntent().getStringExtra("id"));
				it.putExtra("isfrom", "yhtb");
				startActivity(it);
				// Finishing removes this screen from the back stack, so going back from the next
				// screen skips it.
				finish();
			} else {
				Toast.makeText(this, R.string.请选择检查部位和检查点, Toast.LENGTH_SHORT)
						.show();
			}

			break;
		case R.id.tv_no_need_deel:
			if (checkPartPoint()) {
				// CommonPassActivity serves both "no rectification needed" and "immediate
				// rectification"; the activityname extra ("pass" or "correct") tells them apart.
				Intent it = new Intent(this, CommonPassActivity.class);
				it.putExtra("activityname", "pass");
				it.putExtra("partBean", partBean);
				it.putExtra("partPoistion", partPoistion);
				it.putExtra("pointBean", pointBean);
				it.putExtra("pointPoistion", pointPoistion);
				it.putExtra("partContent", part_search.getText().toString().trim());
				it.putExtra("pointContent", tv_checkpoint_search.getText().toString().trim());
				startActivity(it);
				finish();
			} else {
				Toast.makeText(this, R.string.请选择检查部位和检查点, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.tv_immediately_correct:
			if (checkPartPoint()) {
				Intent it = new Intent(this, CommonPassActivity.class);
				it.putExtra("activityname", "correct");
				it.putExtra("partBean", partBean);
				it.putExtra("partPoistion", partPoistion);
				it.putExtra("pointBean", pointBean);
				it.putExtra("pointPoistion", pointPoistion);
				it.putExtra("partContent", part_search.getText().toString().trim());
				it.putExtra("pointContent", tv_checkpoint_search.getText().toString().trim());
				startActivity(it);
				finish();
			} else {
				Toast.makeText(this, R.string.请选择检查部位和检查点, Toast.LENGTH_SHORT)
				.show();
			}
			break;
		case R.id.tv_up_report:
			if (checkPartPoint()) {
				Intent it = new Intent(this, MySelectionUpReportActivity.class);
				it.putExtra("partContent", part_search.getText().toString().trim());
				it.putExtra("pointContent", tv_checkpoint_search.getText().toString().trim());
				it.putExtra("partBean", partBean);
				it.putExtra("partPoistion", partPoistion);
				it.putExtra("pointBean", pointBean);
				it.putExtra("pointPoistion", pointPoistion);
				startActivity(it);
				finish();
			} else {
				Toast.makeText(this, R.string.请选择检查部位和检查点, Toast.LENGTH_SHORT)
				.show();
			}
			break;
		// Both rows reuse the same child layout, so this id occurs twice; comparing with the view
		// inside the part row tells which row's search button was tapped.
		case R.id.edit_search:
			if (v.equals(ll_part_search.getChildAt(1).findViewById(R.id.edit_search))) {
				// 点击显示搜索页面
				Intent it = new Intent(this, MySelectionSearchActivity.class);
				it.putExtra("isFrom", "ZYBW");
				startActivityForResult(it, MYSELECTION_PART_SEARCH_CODE);
			} else {
				Intent it = new Intent(this, MySelectionSearchActivity.class);
				it.putExtra("isFrom", "JCD");
				// Both values are -1 unless an earlier search set them.
				it.putExtra("wbsid", preWbsid);//用于检查点搜索
				it.putExtra("prePartWbsid", prePartWbsid);//搜索得到的部位wbsid
				startActivityForResult(it, MYSELECTION_CHECKPOINT_SEARCH_CODE);
			}
			break;
		case R.id.et_quick_change_content:
			// Same reused-id check for the text field: the part row opens the text screen with a
			// 50 limit, and the check-point row uses a 300 limit.
			if (v.equals(ll_part_search.getChildAt(1).findViewById(R.id.et_quick_change_content))) {
				Intent it = new Intent(this,
						ShowPropertyNameActivity.class);
				// 查询排查对象的部位传值
				it.putExtra("showpropertyName",
						getString(R.string.section_or_part_of_works));
				it.putExtra("limitnumber", 50);
				// 携带已经输入的文字过去
				it.putExtra("showContent",part_search.getText().toString().trim());
				startActivityForResult(it, MYSELECTION_WORK_PART_SEARCHCODE);
			} else {
				// Once the part came from a search, manual check-point entry is blocked and only a
				// toast is shown.
				if(ispartForSearched){
					//检查部位是搜索的(不手动输入)
					Toast.makeText(this, R.string.请搜索检查点, Toast.LENGTH_LONG).show();
				}else{
					// 查询排查对象的检查点传值
					Intent it = new Intent(this, ShowPropertyNameActivity.class);
					// 携带已经输入的文字过去
					it.putExtra("showContent",tv_checkpoint_search.getText().toString().trim());
					it.putExtra("showpropertyName", getString(R.string.检查点));
					it.putExtra("limitnumber", 300);
					startActivityForResult(it, MYSELECTION_CHECK_POINT_SEARCHCODE);
				}
			}
			break;
		case R.id.standard_search:
			requestCheckPointStandard();
			break;
		// The title's right icon opens the tracking screen with a fixed hid and URL.
		case R.id.iv_right:
			//排查跟踪
			Intent intent = new Intent(this, MyselectTrackingActivity.class);
			intent.putExtra("from", "PaiCha");
			intent.putExtra("hid", "s100226s");
			intent.putExtra("url", RequestURI.OPTIONALRECORD_OPTIONALSUPERVISE);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * If pointPid is set, queries the server by that id and shows the returned text in
	 * FloatingDetaisDescriptionActivity, or a toast when the text is empty; a failure callback
	 * does nothing. Otherwise it shows a local message that depends on whether any check-point
	 * text exists. Exceptions thrown inside, for example by a null login bean, are caught and
	 * nothing is shown.
	 */
	private void requestCheckPointStandard() {
		try {
			LoginBean login = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("hid", "s100229s");
			if(pointPid != -1){
				//通过选择得到
				params.put("id", pointPid+"");
				// The request body is built from params with the logged-in user's key, and the
				// token and user id go with the request.
				String body = getBodyContent(params, login.getKey());
				requestNet(RequestURI.CHECKPROGRAMPOINT_SEARCHIDPOINT, login.getToken(), login.getUserid(), body, false, 
						new ActionCallbackListener<String>() {

							@Override
							public void onSuccess(String data, String servertime,
									int count) {
								if(TextUtils.isEmpty(data)){
									ToastUtil.show("暂无检查标准");
								}else{
									Intent it1 = new Intent(MySelectionCheckingActivity.this, FloatingDetaisDescriptionActivity.class);
									it1.putExtra("desctitle1", MySelectionCheckingActivity.this.getString(R.string.Inspection_standard));
									it1.putExtra("decscontent", data);
									it1.putExtra("withrequire", false);
									MySelectionCheckingActivity.this.startActivity(it1);
								}
							}

							@Override
							public void onFailure(String errorEvent, String message) {

							}
						});
			}else{
				//手动输入
				if(TextUtils.isEmpty(tv_checkpoint_search.getText())){
					//未读取到检查点
					Intent it = new Intent(this, FloatingDetaisDescriptionActivity.class);
					it.putExtra("desctitle1", getString(R.string.Inspection_standard));
					it.putExtra("decscontent", getString(R.string.您还未选择检查点请选择));
					it.putExtra("withrequire", false);
					startActivity(it);
				}else{
					Intent it = new Intent(this, FloatingDetaisDescriptionActivity.class);
					it.putExtra("desctitle1", getString(R.string.Inspection_standard));
					it.putExtra("decscontent", getString(R.string.您手动输入的检查点无检查标准));
					it.putExtra("withrequire", false);
					startActivity(it);
				}
			}
		} catch (Exception e) {

		}
	}
	


	/**
	 * Each of the rows ll_zybw and ll_jcd holds its text field and search button in child 1 with
	 * shared ids, so every lookup goes through getChildAt(1) of its own row to get the right
	 * instance.
	 */
	@Override
	protected void findView_AddListener() {
		tv_no_need_deel = (TextView) findViewById(R.id.tv_no_need_deel);
		tv_immediately_correct = (TextView) findViewById(R.id.tv_immediately_correct);
		tv_need_change = (TextView) findViewById(R.id.tv_need_change);
		tv_up_report = (TextView)findViewById(R.id.tv_up_report);
		tv_need_change.setOnClickListener(this);
		tv_no_need_deel.setOnClickListener(this);
		tv_immediately_correct.setOnClickListener(this);
		tv_up_report.setOnClickListener(this);

		
		ll_part_search = (LinearLayout) findViewById(R.id.ll_zybw);
		part_search = (TextView) ll_part_search.getChildAt(1)
				.findViewById(R.id.et_quick_change_content);
		ll_search_zybw = (LinearLayout) ll_part_search.getChildAt(1).findViewById(R.id.edit_search);
		part_search.setOnClickListener(this);
		ll_search_zybw.setOnClickListener(this);
		
		LinearLayout ll_checkpoint_search = (LinearLayout) findViewById(R.id.ll_jcd);
		tv_checkpoint_search = (TextView) ll_checkpoint_search.getChildAt(1).findViewById(R.id.et_quick_change_content);
		ll_search_jcd = ((LinearLayout) ll_checkpoint_search.getChildAt(1).findViewById(R.id.edit_search));
		// The standard icon is looked up within the check-point row only.
		iv_standard = (ImageView) ll_checkpoint_search.findViewById(R.id.standard_search);
		iv_standard.setOnClickListener(this);
		ll_search_jcd.setOnClickListener(this);
		tv_checkpoint_search.setOnClickListener(this);
		
		RelativeLayout re_title = (RelativeLayout) findViewById(R.id.rl_title);
		ImageView iv_titile = (ImageView) re_title.findViewById(R.id.iv_right);
		// The right title icon is made visible here, and onMyClick handles it as the tracking
		// entry.
		iv_titile.setVisibility(View.VISIBLE);
		iv_titile.setOnClickListener(this);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.choose_an_issue));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Manual part entry clears partBean, partPoistion and both wbsid values. If the check
		// point came from a search, its text is also cleared. Example: after a searched point,
		// typing the part "Floor 3" empties the check-point field, so checkPartPoint fails until a
		// new point is entered.
		if (requestCode == MYSELECTION_WORK_PART_SEARCHCODE
				&& resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
			String content = data.getStringExtra("content");
			ispartForSearched = false;//手动输入
			if(ispointForSearched){
				tv_checkpoint_search.setText("");
			}
			preWbsid = -1;
			prePartWbsid = -1;
			partBean = null;
			partPoistion = 0;
			part_search.setText(content);

		} else if (requestCode == MYSELECTION_CHECK_POINT_SEARCHCODE
				&& resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
			// 只是在本页面显示一下
			String content = data.getStringExtra("content");
			// Manual check-point entry resets pointPid to -1, so the standard button then shows
			// the local "no standard for typed check point" message.
			preWbsid = -1;
			prePartWbsid = -1;
			pointPid = -1;
			pointBean = null;
			pointPoistion = 0;
			ispointForSearched = false;
			tv_checkpoint_search.setText(content);
		} else if (requestCode == MYSELECTION_PART_SEARCH_CODE && resultCode == MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_PART) {
			String content = data.getStringExtra("searchResult");
			// Missing extras default to -1 for both wbsid and position.
			prePartWbsid = data.getLongExtra("wbsid", -1);
			ispartForSearched = true;
			if(ispointForSearched){
				tv_checkpoint_search.setText("");
			}
			partBean = (SearchPartBean) data.getSerializableExtra("partBean");
			partPoistion = data.getIntExtra("childPosition",-1);
			part_search.setText(content);
		} else if(requestCode == MYSELECTION_CHECKPOINT_SEARCH_CODE && resultCode == MySelectionSearchActivity.MYSELECTIONSEARCH_RESULT_CODE_CHECKPOINT){
			String content = data.getStringExtra("searchResult");
			pointBean = (SearchCheckPointBean) data.getSerializableExtra("pointBean");
			pointPid = data.getLongExtra("pid", -1);
			pointPoistion = data.getIntExtra("childPosition",-1);
			ispointForSearched = true;
			part_search.setText(data.getStringExtra("wname"));
			preWbsid = Long.valueOf(data.getStringExtra("wbsid"));
			tv_checkpoint_search.setText(content);
		}
	}

	

}
