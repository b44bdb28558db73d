/*
 * Lets the user choose a rectification organization and then a responsible person, optionally
 * phone that person, and submit the choice to the server. The organization list and the person
 * list are each fetched on tap and shown in a picker dialog. The organization id chosen in the
 * first dialog is needed to fetch the people and is sent with the submission, so the organization
 * must be picked first and the click handler enforces that order by checking the label text.
 * Submission goes to one of two update endpoints, chosen by whether the launching intent carried
 * the "tag" extra.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.model.DailyMangerFinalDetailCompanyBean;
import com.garrolor.safe.model.DailyMangerFinalDetailPersonBean;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.MyListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyMangerUpFinalDetailActivity extends YBaseActivity {
	/**
	 * tv_phone shows the phone number of the chosen person, and the call button reads its text
	 * directly rather than the phone field.
	 */
	private TextView tv_up_content, tv_postion, tv_company, tv_person,
			tv_phone, tv_hidden_danger_detail_commit, tel_phone;
	private EditText tv_result;
	/**
	 * Both are filled from the person dialog's selection array, at index 2 and index 0.
	 */
	private String phone, personid;
	private Intent it;
	/**
	 * Rebuilt by each successful company or person request, so it holds whichever list was fetched
	 * last; each dialog reads it straight after its own request fills it.
	 */
	private List<Hidden_Change_Categary> categaryList;
	private String companyname;
	/**
	 * Id of the chosen organization, null until the organization dialog returns; used as groupid
	 * for the person lookup and as orgid in both submissions.
	 */
	private String compangid;
	private String person;
	/**
	 * Stays 0 until a call is started from this screen, then becomes 1 and is never reset, which
	 * makes request_commit add result "1".
	 */
	private int flag_num = 0;

	@Override
	protected void addActivity() {
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.dailay_manger_final_detail);

	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
			case R.id.tel_phone:
				// An empty phone label means no person with a number has been picked yet.
				if (TextUtils.isEmpty(tv_phone.getText())) {
					Toast.makeText(getApplicationContext(), R.string.Telephone_is_not_lawful, Toast.LENGTH_SHORT).show();
				} else {
					// ACTION_CALL places the call directly instead of opening the dialer, which
					// the platform only allows when the app holds the call-phone permission.
					Intent phoneIntent = new Intent(
							"android.intent.action.CALL", Uri.parse("tel:"
							+ tv_phone.getText()));
					startActivity(phoneIntent);
					// After starting the call, the result field is pre-filled with a notified note
					// and the call is recorded for the later submission.
					tv_result.setText(R.string.Has_been_notified_of_the_telephone);
					flag_num = 1;
				}
				break;
			case R.id.tv_company://企业机构
				request_company(v);
				break;
			case R.id.tv_person://责任人
				// The organization counts as unchosen while its label is empty or still shows the
				// Click_Options prompt; the check looks at the label, not at compangid.
				if ("".equals(tv_company.getText().toString())
						|| getString(R.string.Click_Options).equals(tv_company.getText().toString())) {
					Toast.makeText(getApplicationContext(), R.string.Please_select_the_organization, Toast.LENGTH_SHORT).show();
				} else {

					request_person(v);
				}

				break;
			case R.id.tv_hidden_danger_detail_commit:

				// Both labels must hold a real choice before either submission path runs.
				if ("".equals(tv_company.getText().toString())
						|| getString(R.string.Click_Options).equals(tv_company.getText().toString())) {
					Toast.makeText(getApplicationContext(), R.string.Please_select_the_rectification_mechanism, Toast.LENGTH_SHORT).show();

				} else if ("".equals(tv_person.getText().toString())
						|| getString(R.string.Click_Options).equals(tv_person.getText().toString())) {
					Toast.makeText(getApplicationContext(), R.string.Please_select_the_rectification_personnel, Toast.LENGTH_SHORT).show();
				} else {
					//判断是报告还是处理
					if ("tag".equals(getIntent().getStringExtra(("tag")))) {//报告进来的
						request_deal_finish();
					} else {//处理进来的
						request_commit();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 重报
	 */
	private void request_deal_finish() {
		// Sends status "2" for the reported item named by the "id" extra, with the current user as
		// notifier and the chosen organization as both orgid and groupid, signed through
		// getBodyContent with the login key. On success it returns to HiddenDangerManagerActivity;
		// onFailure does nothing, so the screen stays open.
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100078s");
			map.put("status", "2");
			map.put("dangerreportedid", getIntent().getStringExtra("id"));
			map.put("noticeuserid", loginBean.getUserid());// 反馈人
			map.put("orgid", compangid);
			map.put("groupid", compangid);
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.DANGERREPORTED_DANGERREPORTEDUPDATE, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {


							Intent it = new Intent(DailyMangerUpFinalDetailActivity.this, HiddenDangerManagerActivity.class);
							// CLEAR_TOP removes the activities above HiddenDangerManagerActivity
							// if it is already in the back stack, so the user lands back on that
							// list.
							it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							DailyMangerUpFinalDetailActivity.this.startActivity(it);
							DailyMangerUpFinalDetailActivity.this.finish();
						}

						@Override
						public void onFailure(String errorEvent, String message) {
						}

					});
		} catch (Exception e) {
		}
	}

	/**
	 * 上传的请求
	 */
	private void request_commit() {
		// The bean is read outside the try but first used inside it, so a missing "bean" extra
		// ends the method at getReportedid without sending anything.
		DailyManageBean detailbean = (DailyManageBean) getIntent().getSerializableExtra("bean");
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100095s");
			map.put("status", "2");
			map.put("reportedid", detailbean.getReportedid());
			// The result entry is added only after a call was placed from this screen, for example
			// flag_num 1 gives result "1".
			if (flag_num != 0) {
				map.put("result", "1");
			}
			map.put("noticeuserid", loginBean.getUserid());// 反馈人
			map.put("orgid", compangid);
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.CHECKREPORTED_CHECKREPORTEDUPDATE, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							Intent it = new Intent(DailyMangerUpFinalDetailActivity.this,
									DailyManageActivity.class);
							it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// On success DailyManageActivity is brought forward with request code
							// 100, and this activity is not finished here.
							startActivityForResult(it, 100);
						}

						@Override
						public void onFailure(String errorEvent, String message) {
						}

					});
		} catch (Exception e) {
		}
	}

	/**
	 * 责任人的请求
	 *
	 * @param view
	 */
	private void request_person(final View view) {
		// Asks for the users of group compangid, then copies each user's id, name and phone into a
		// picker entry before opening the person dialog.
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100097s");
			map.put("groupid", compangid);
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.USER_FINDGROUPUSER, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							List<DailyMangerFinalDetailPersonBean> list = JSONArray.parseArray(
									data, DailyMangerFinalDetailPersonBean.class);
							categaryList = new ArrayList<Hidden_Change_Categary>();
							int len = list.size();
							for (int i = 0; i < len; i++) {
								Hidden_Change_Categary bean = new Hidden_Change_Categary();
								bean.setPtid(list.get(i).getUserid());
								bean.setPtname(list.get(i).getUsername());
								bean.setPhone(list.get(i).getPhone());
								categaryList.add(bean);
							}
							dialogShowCategary2(view);
						}

						@Override
						public void onFailure(String errorEvent, String message) {
						}

					});
		} catch (Exception e) {
		}
	}


	/**
	 * 获取企业机构的请求
	 *
	 * @param view
	 */
	private void request_company(final View view) {
		// Requests the organization list with only the hid key, copying each gid and name into a
		// picker entry before opening the organization dialog.
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100098s");
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.GROUP_FINDGROUPBYKEHU, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							List<DailyMangerFinalDetailCompanyBean> list = JSONArray.parseArray(
									data, DailyMangerFinalDetailCompanyBean.class);
							categaryList = new ArrayList<Hidden_Change_Categary>();
							int len = list.size();
							for (int i = 0; i < len; i++) {
								Hidden_Change_Categary bean = new Hidden_Change_Categary();
								bean.setPtid(list.get(i).getGid());
								bean.setPtname(list.get(i).getName());
								categaryList.add(bean);
							}
							dialogShowCategary(view);
						}

						@Override
						public void onFailure(String errorEvent, String message) {
						}

					});
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化组件视图，添加组件事件
	 */
	@Override
	protected void findView_AddListener() {
		tv_up_content = (TextView) findViewById(R.id.tv_up_content);
		tv_postion = (TextView) findViewById(R.id.tv_postion);
		tv_company = (TextView) findViewById(R.id.tv_company);
		// Only the organization label, person label, commit button and call button get click
		// listeners, and all of them are handled in onMyClick.
		tv_company.setOnClickListener(this);
		tv_person = (TextView) findViewById(R.id.tv_person);
		tv_person.setOnClickListener(this);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_result = (EditText) findViewById(R.id.tv_result);
		tv_hidden_danger_detail_commit = (TextView) findViewById(R.id.tv_hidden_danger_detail_commit);
		tv_hidden_danger_detail_commit.setOnClickListener(this);
		tel_phone = (TextView) findViewById(R.id.tel_phone);

		tel_phone.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void prepareData() {
		setTitle(getString(R.string.report_and_dispose));


		// The "content" and "postion" extras supply the read-only description of the reported
		// item.
		it = getIntent();
		tv_up_content.setText(it.getStringExtra("content"));
		tv_postion.setText(it.getStringExtra("postion"));
	}

	/**
	 * The callback array is read as id at index 0, name at 1 and phone at 2, matching how
	 * request_person fills ptid, ptname and phone. An empty name clears both labels so the commit
	 * check treats the person as unselected.
	 */
	private void dialogShowCategary2(final View view) {
		MyListDialog.showDialog3(DailyMangerUpFinalDetailActivity.this, getString(R.string.Rectification_person), categaryList, false, false, new MyListDialog.Oncallback() {

			@Override
			public void oncallback(String[] selectItem) {
				person = selectItem[1];

				personid = selectItem[0];
				phone = selectItem[2];
				if (!TextUtils.isEmpty(selectItem[1])) {
					tv_person.setText(selectItem[1]);
					tv_phone.setText(selectItem[2]);
				} else {
					tv_person.setText("");
					tv_phone.setText("");
				}
			}
		});
	}

	/**
	 * Index 0 goes into compangid even when the name is empty; picking a new organization does not
	 * clear a person label chosen under the previous one.
	 */
	private void dialogShowCategary(final View view) {
		MyListDialog.showDialog(DailyMangerUpFinalDetailActivity.this, getString(R.string.Rectification_organization), categaryList, false, false, new MyListDialog.Oncallback() {

			@Override
			public void oncallback(String[] selectItem) {
				companyname = selectItem[1];
				compangid = selectItem[0];
				if (!TextUtils.isEmpty(selectItem[1])) {
					tv_company.setText(selectItem[1]);
				} else {
					tv_company.setText("");
				}
			}
		});
	}

}
