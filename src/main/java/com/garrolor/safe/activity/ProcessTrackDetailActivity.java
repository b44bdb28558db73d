/*
 * Shows the details of one record fetched by id from the server and lets the user answer it with
 * up to five photos plus written feedback, sent as pass (status 2) or reject (status 6), or, when
 * the intent's statas is 3 or 7, with a new future deadline. prepareData shapes the screen from
 * statas and creates the shared photo list allurl, and getNet fills the text views and the
 * read-only photo grids. Camera and album results append to allurl, capped at five. Submitting
 * runs in a fixed chain: isnull validates, request_addfile uploads the photos and stores the
 * returned ids, and only then request_commit sends the feedback with those ids and closes the
 * screen.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.VerifyDetailBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProcessTrackDetailActivity extends YBaseActivity {

	private MyGridView mgv_quick_photo;// 快速回复照片
	private MyGridView mgv_check_photo;// 上传的基本信息（和处理记录）照片
	private MyGridView mgv_change_photo;// 整改记录照片
	private MyGridView mgv_vitify_photo;// 验证记录照片
	private MyGridView mgv_check_in_photo;// 提交记录的照片
	private EditText et_recommit_advice;// 快速回复意见
	private EditText et_beizhu;// 备注
	private TextView et_check_advice;// 处理意见
	private TextView et_change_advice;// 整改意见
	private TextView et_vertify_advice;// 验证意见
	private TextView et_check_in_advice;// 提交意见
	private LinearLayout LL_need_change;
	private LinearLayout ll_take_photo;//拍照按钮
	private LinearLayout ll_photo_album;//相册按钮
	private TextView tv_max_photo;
	private LinearLayout ll_father_photo;
	private LinearLayout ll_change_include, ll_vertify_include, ll_audit_include;// 整改意见，验证意见，提交意见
	private TextView tv_commit;// 通过按钮
	private TextView tv_quick_photo_reback;//快速回复页中的打回按钮
	private LinearLayout ll_second_btn;//第二个按钮
	private LinearLayout ll_first_btn;//第一个linearlayout
	private TextView tv_change_content;
	private TextView tv_change_part;
	private TextView tv_change_categary;
	private TextView tv_change_requre;
	private TextView tv_change_time;
	private TextView tv_change_person;
	private TextView tv_change_response_person;
	private TextView tv_change_verify_person;
	private RatingBar rb_ratingbar;//重要性

	/**
	 * Set only by getNet's success callback, so it stays null until the detail request returns;
	 * the supervise button passes whatever it holds at click time.
	 */
	private VerifyDetailBean bean;  //网络下来的数据实体类

	/**
	 * imglist, Overimages, verifyimages and auditimages stay null until getNet receives the
	 * matching image field, so taps on their grids do nothing before that.
	 */
	private List<String> imglist;
	private List<String> Overimages;
	private List<String> verifyimages;
	private List<String> auditimages;

	/**
	 * Reused for each read-only grid in getNet, so after loading it refers to whichever adapter
	 * was created last.
	 */
	private ShowPhotoAdapter adapter;

	private QuickPhotoAdapter detailsAdapter;
	/**
	 * Local paths of the photos the user attached. It is created in prepareData and shared with
	 * detailsAdapter, the add paths keep it at five entries or fewer, and request_addfile replaces
	 * it with the renamed paths.
	 */
	private List<String> allurl;
	private List<String> list_path;
	private String pathsss;
	/**
	 * Path returned when the camera is launched; refreshUI reads it later to compress the shot and
	 * then delete the original.
	 */
	private String picPath;
	private List<String> newAurll;
	/**
	 * Set from the upload response's ids field and read by request_commit, so it must be assigned
	 * before the commit request is built.
	 */
	private String ids; //上传图片之后返回的图片的id

	/**
	 * Deadline in epoch milliseconds; 0 means no valid time has been picked yet, which blocks the
	 * overdue submit in onMyClick.
	 */
	private long reqirementtime;  //整改日期选择的时间
	/**
	 * Used only to display the picked deadline; the value sent to the server is the raw
	 * milliseconds.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Button btn_supervise;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		//查看详情
		setContentView(R.layout.activity_process_tracking_details);
	}

	@Override
	protected void onMyClick(View v) {
		// Dispatches all registered clicks; the commit button's meaning depends on its current
		// text, which findView_AddListener and prepareData set.
		switch (v.getId()) {
			case R.id.tv_quick_photo_reback:   //打回按钮  传6到提交
				isnull(6);
				break;
			case R.id.tv_commit:
				// The pass text comes from findView_AddListener or statas 4 and goes through
				// validation and upload; the correction_overdue text comes from statas 3 or 7 and
				// needs a chosen deadline instead.
				if (getString(R.string.pass).equals(tv_commit.getText().toString())) {  //通过
					isnull(2);
				} else if (getString(R.string.correction_overdue).equals(tv_commit.getText().toString())) {
					// Both checks are needed: reqirementtime stays 0 until the picker accepts a
					// time, and the time view is cleared in prepareData and getNet for statas 3,
					// so a loaded time cannot count as a choice.
					if (reqirementtime == 0 || TextUtils.isEmpty(tv_change_time.getText().toString())) {  //未选择时间
						Toast.makeText(getApplicationContext(), R.string.请选择时间, Toast.LENGTH_SHORT).show(); //提示需要传选择的时间
						return;
					} else {
						request_yuqi();  //进网络提交
					}
				}
				break;
			case R.id.ll_take_photo:
				// Launching is refused once five photos are attached; picPath keeps the returned
				// path until the camera result comes back in onActivityResult.
				if (allurl.size() < 5) {
					picPath = TakePhotoUtils.take_photo(this);  //接收返回
				}
				break;
			case R.id.ll_photo_album:
				if (allurl.size() < 5) {
					// The picker is asked for at most five, but onActivityResult trims again
					// because photos already attached count toward the same limit; e.g. 2 attached
					// plus 5 picked gives 7, cut to 5.
					Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
					intent.putExtra("KEY_MAX_PHOTOS", 5);
					startActivityForResult(intent, 10011);
				}
				break;
			case R.id.tv_change_time:
				// The chosen time is delivered to listener, which rejects times earlier than now.
				new SlideDateTimePicker.Builder(getSupportFragmentManager())
						.setListener(listener)
						.setInitialDate(new Date())
						.build()
						.show();
				break;
			case R.id.btn_supervise:
				//督办按钮
				if(getIntent().getIntExtra("isSupervisedStatus",0)==1){
					Intent intents = new Intent(this, DuBanLookActivity.class);
					intents.putExtra("id", getIntent().getStringExtra("id"));
					intents.putExtra("superviseBeans",bean);
					startActivityForResult(intents, 400);
				}
				break;
		}
	}

	/**
	 * 整改过期
	 */
	private void request_yuqi() {
		// Sends the record id and the picked deadline in milliseconds as a string. On success it
		// shows a toast and closes the screen; on failure nothing is shown and the screen stays
		// open.
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			map.put("hid", "n100002n");
			map.put("id", getIntent().getStringExtra("id"));
			map.put("reqirementtime", "" + reqirementtime);

			// The body is built with the logged-in user's key, and the token and user id travel
			// alongside it; every request in this class follows this pattern.
			final String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.ABARBEITUNG_OVERDUEABAR, loginBean.getToken(), loginBean.getUserid(),
					bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int page) {
							Toast.makeText(getApplicationContext(), R.string.重新生成整改成功, Toast.LENGTH_SHORT).show();
							finish();//关闭自己
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 判空
	 */
	private void isnull(final int flag) {    //2 通过, 6 打回

		// Checks run in order and stop at the first failure, no photos first, then empty feedback;
		// only when both pass does the upload start, so a pass or reject sent from here always
		// carries at least one photo.
		if (allurl.size() == 0) {
			Toast.makeText(this, getString(R.string.Please_add_photos), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(et_recommit_advice.getText().toString())) {
			Toast.makeText(this, getString(R.string.Please_input_feedback), Toast.LENGTH_SHORT).show();
		} else {
			request_addfile(flag);
		}
	}

	/**
	 * 提交意见
	 * @param flag
     */
	private void request_commit(final int flag) {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();

			// Flags 2 and 6 send the same fields except the remark key, which is remark for 2 and
			// auditremark for 6, while case 7 sends only id and status. The location is the fixed
			// text 111,222, and overtime is the current time when the request is built.
			switch (flag) {
				case 2:
					map.put("hid", "s100054s");
					map.put("aid", getIntent().getStringExtra("id"));
					map.put("status", "" + flag);
					map.put("auditoption", et_recommit_advice.getText().toString());
					//备注
					if (!TextUtils.isEmpty(et_beizhu.getText().toString())) { // remark
						map.put("remark", et_beizhu.getText().toString());
					}
					map.put("rlocation", 111 + "" + "," + 222 + "");
					map.put("overtime", DateUtils.getCurrTime() + "");//当前时间
					map.put("auditimages", ids);  //图片id
					break;
				case 6://打回
					map.put("hid", "s100054s");
					map.put("aid", getIntent().getStringExtra("id"));
					map.put("status", flag + "");  //回复操作
					map.put("auditoption", et_recommit_advice.getText().toString());
					if (!TextUtils.isEmpty(et_beizhu.getText().toString())) { // remark
						map.put("auditremark", et_beizhu.getText().toString());
					}
					map.put("rlocation", 111 + "" + "," + 222 + "");
					map.put("auditimages", ids);
					map.put("overtime", DateUtils.getCurrTime() + "");//当前时间
					break;
				case 7:
					map.put("hid", "s100054s");
					map.put("aid", getIntent().getStringExtra("id"));
					map.put("status", "" + flag);
					break;
			}
			final String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.ABARBEITUNG_UPABAR, loginBean.getToken(), loginBean.getUserid(),
					bodyContent, true, new ActionCallbackListener<String>() {
						// After the server accepts, the files named by the second list that
						// replaceName returns for the current allurl are removed from disk before
						// the screen closes.
						@Override
						public void onSuccess(String data, String servertime, int page) {
							// 磁盘清除已提交的bitmap
							deleteCommiTtedBitmap(replaceName(allurl).get(1));
							finish();//关闭自己
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 添加附件的接口
	 */
	private void request_addfile(final int flag) {
		try {
			LoginBean loginBean = application.getLoginBean();

			// The first list returned by replaceName replaces allurl, so the cleanup in
			// request_commit later works from these renamed paths.
			List<String> newAurll = replaceName(allurl).get(0);
			allurl = newAurll;
			// The upload list comes from the renamed paths. The same list is deleted from disk
			// once the upload succeeds or fails.
			final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);

			requestNetFile(RequestURI.ADDFILE, loginBean.getToken(),
					loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int page) {
							// Local copies are removed first, then the ids are read; a response
							// that is not JSON or has no ids makes the parse throw, the upload
							// failure toast is shown, and the commit is not sent.
							try {
								deleteMydaoBitmap(deteleUrls);
								JSONObject jsonObject = new JSONObject(data);
								ids = jsonObject.getString("ids");
								request_commit(flag);//提交意见
							} catch (Exception e) {
								Toast.makeText(ProcessTrackDetailActivity.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
							}

						}

						@Override
						public void onFailure(String errorEvent, String message) {
							// On failure the copies are removed but no message is shown and the
							// commit is not sent.
							deleteMydaoBitmap(deteleUrls);
						}
					});
		} catch (Exception e) {
		}
	}

	@Override
	protected void findView_AddListener() {
		// Binds every view. Only the two action buttons, the two photo sources and the supervise
		// button get click handlers here; the deadline view gets one later, and only for statas 3
		// or 7.
		tv_change_content = (TextView) findViewById(R.id.tv_change_content);
		tv_change_part = (TextView) findViewById(R.id.tv_change_part);
		tv_change_categary = (TextView) findViewById(R.id.tv_change_categary);
		tv_change_requre = (TextView) findViewById(R.id.tv_change_requre);
		tv_change_time = (TextView) findViewById(R.id.tv_change_time);
		tv_change_person = (TextView) findViewById(R.id.tv_change_person);
		tv_change_response_person = (TextView) findViewById(R.id.tv_change_response_person);
		tv_change_verify_person = (TextView) findViewById(R.id.tv_change_verify_person);

		tv_quick_photo_reback = (TextView) findViewById(R.id.tv_quick_photo_reback);
		tv_quick_photo_reback.setOnClickListener(this);
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		// The default commit text is pass, so onMyClick takes the validate-and-upload path unless
		// prepareData replaces the text.
		tv_commit.setText(getString(R.string.pass));
		tv_commit.setOnClickListener(this);

		rb_ratingbar = (RatingBar) findViewById(R.id.rb_ratingbar);

		ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);
		ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);
		mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);
		mgv_check_photo = (MyGridView) findViewById(R.id.mgv_check_photo);
		mgv_change_photo = (MyGridView) findViewById(R.id.mgv_change_photo);
		mgv_vitify_photo = (MyGridView) findViewById(R.id.mgv_vitify_photo);
		mgv_check_in_photo = (MyGridView) findViewById(R.id.mgv_check_in_photo);

		et_recommit_advice = (EditText) findViewById(R.id.et_recommit_advice);
		et_beizhu = (EditText) findViewById(R.id.et_beizhu);
		et_check_advice = (TextView) findViewById(R.id.et_check_advice);
		et_change_advice = (TextView) findViewById(R.id.et_change_advice);
		et_vertify_advice = (TextView) findViewById(R.id.et_vertify_advice);
		et_check_in_advice = (TextView) findViewById(R.id.et_check_in_advice);
		tv_max_photo = (TextView) findViewById(R.id.tv_max_photo);

		ll_father_photo = (LinearLayout) findViewById(R.id.ll_father_photo);

		LL_need_change = (LinearLayout) findViewById(R.id.LL_need_change);
		ll_first_btn = (LinearLayout) findViewById(R.id.ll_first_btn);
		ll_second_btn = (LinearLayout) findViewById(R.id.ll_second_btn);

		ll_change_include = (LinearLayout) findViewById(R.id.ll_change_include);
		ll_vertify_include = (LinearLayout) findViewById(R.id.ll_vertify_include);
		ll_audit_include = (LinearLayout) findViewById(R.id.ll_audit_include);
		//督办按钮
		btn_supervise = (Button) findViewById(R.id.btn_supervise);
		btn_supervise.setOnClickListener(this);
		// The button is made visible only for supervised records; otherwise its visibility comes
		// from the layout.
		if(getIntent().getIntExtra("isSupervisedStatus",0)==1){
			btn_supervise.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.审核详情));

		// A missing statas defaults to 1111, which matches no case and leaves the layout's own
		// visibility untouched. Statas 4 is the review mode: both button rows are shown, the
		// reject button is restyled, and the change and verify sections are visible.
		switch (getIntent().getIntExtra("statas", 1111)) {  //标志
			case 4:
				ll_first_btn.setVisibility(View.VISIBLE);
				ll_second_btn.setVisibility(View.VISIBLE);
				tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
				tv_quick_photo_reback.setBackgroundResource(R.color.white);
				tv_quick_photo_reback.setText(getString(R.string.reject));
				tv_commit.setText(getString(R.string.pass));  //通过
				ll_change_include.setVisibility(View.VISIBLE);
				ll_vertify_include.setVisibility(View.VISIBLE);
				ll_audit_include.setVisibility(View.GONE);

				break;
			// Statas 1, 5, 0 and 8 only toggle the three history sections and leave the buttons as
			// laid out.
			case 1:
				ll_change_include.setVisibility(View.VISIBLE);
				ll_vertify_include.setVisibility(View.GONE);
				ll_audit_include.setVisibility(View.GONE);
				break;
			case 5:
				ll_change_include.setVisibility(View.VISIBLE);
				ll_vertify_include.setVisibility(View.VISIBLE);
				ll_audit_include.setVisibility(View.GONE);
				break;
			case 0:
				ll_change_include.setVisibility(View.GONE);
				ll_vertify_include.setVisibility(View.GONE);
				ll_audit_include.setVisibility(View.GONE);
				break;
			case 3:
				ll_first_btn.setVisibility(View.GONE);
				ll_second_btn.setVisibility(View.VISIBLE);
				// The commit text switches to correction_overdue, which onMyClick reads to choose
				// the deadline path; the feedback and remark inputs are hidden because that path
				// does not send them.
				tv_commit.setText(getString(R.string.correction_overdue)); //整改过期
				tv_change_time.setText("");  // 时间
				tv_change_time.setOnClickListener(this);
				et_recommit_advice.setVisibility(View.GONE);
				et_beizhu.setVisibility(View.GONE);  //书写备注
				//隐藏所有
				ll_change_include.setVisibility(View.GONE);
				ll_vertify_include.setVisibility(View.GONE);
				ll_audit_include.setVisibility(View.GONE);
				break;
			case 7:

				// Same as statas 3, except the three history sections keep their layout
				// visibility.
				ll_first_btn.setVisibility(View.GONE);
				ll_second_btn.setVisibility(View.VISIBLE);
				tv_commit.setText(getString(R.string.correction_overdue)); //整改过期
				tv_change_time.setText("");  // 时间
				tv_change_time.setOnClickListener(this);
				et_recommit_advice.setVisibility(View.GONE);
				et_beizhu.setVisibility(View.GONE);  //书写备注
				break;
			case 8:
				ll_change_include.setVisibility(View.GONE);
				ll_vertify_include.setVisibility(View.GONE);
				ll_audit_include.setVisibility(View.GONE);
				break;
		}
		String tag = getIntent().getStringExtra("tag");
		if ("content1".equals(tag)) {
		}
		// allurl is created here, and the photo clicks and activity results dereference it. The
		// same list object is handed to detailsAdapter.
		allurl = new ArrayList<>();

		detailsAdapter = new QuickPhotoAdapter(ProcessTrackDetailActivity.this, allurl);
		mgv_quick_photo.setAdapter(detailsAdapter);

		// Each read-only grid opens the pager at the tapped position over its own URL list, marked
		// as network images; a tap before that list is loaded does nothing.
		mgv_check_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// 点击展示用
				if (imglist != null && imglist.size() > 0) {
					String[] urls = imglist.toArray(new String[imglist.size()]);
					Intent intent = new Intent(ProcessTrackDetailActivity.this, ImagePagerActivity.class);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", i);
					intent.putExtra("isFromNet", true);
					startActivity(intent);
				}
			}
		});

		mgv_change_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// 点击展示用
				if (Overimages != null && Overimages.size() > 0) {
					String[] urls = Overimages.toArray(new String[Overimages.size()]);
					Intent intent = new Intent(ProcessTrackDetailActivity.this, ImagePagerActivity.class);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", i);
					intent.putExtra("isFromNet", true);
					startActivity(intent);
				}
			}
		});

		mgv_vitify_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// 点击展示用
				if (verifyimages != null && verifyimages.size() > 0) {
					String[] urls = verifyimages.toArray(new String[verifyimages.size()]);
					Intent intent = new Intent(ProcessTrackDetailActivity.this, ImagePagerActivity.class);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", i);
					intent.putExtra("isFromNet", true);
					startActivity(intent);
				}
			}
		});

		mgv_check_in_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// 点击展示用
				if (auditimages != null && auditimages.size() > 0) {
					String[] urls = auditimages.toArray(new String[auditimages.size()]);
					Intent intent = new Intent(ProcessTrackDetailActivity.this, ImagePagerActivity.class);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", i);
					intent.putExtra("isFromNet", true);
					startActivity(intent);
				}
			}
		});

	}

	@Override
	protected void getNet() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			// Requests the record by the intent's id and fills every text field. Absent text
			// becomes an empty string, so no layout placeholder text remains.
			map.put("hid", "s10011s");
			map.put("aid", getIntent().getStringExtra("id"));
			final String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.ABARBEITUNG_GETCONTROLABARBEITUNGSINFO, loginBean.getToken(), loginBean.getUserid(),
					bodyContent, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int page) {
							// fastjson maps the response into bean; a null result leaves every
							// view unchanged.
							bean = com.alibaba.fastjson.JSONObject.parseObject(data, VerifyDetailBean.class);
							if (bean != null) {
								if (!TextUtils.isEmpty(bean.getContent())) {
									tv_change_content.setText(bean.getContent());
								} else {
									tv_change_content.setText("");
								}
								if (!TextUtils.isEmpty(bean.getPostion())) {
									tv_change_part.setText(bean.getPostion());
								} else {
									tv_change_part.setText("");
								}
								if (!TextUtils.isEmpty(bean.getPointtypename())) {
									tv_change_categary.setText(bean.getPointtypename());
								} else {
									tv_change_categary.setText("");
								}
								if (!TextUtils.isEmpty(bean.getClaim())) {
									tv_change_requre.setText(bean.getClaim());
								} else {
									tv_change_requre.setText("");
								}
								if (bean.getTime() != null) {
									// For statas 3 the loaded time is discarded so the user must
									// pick a new deadline, which the overdue check in onMyClick
									// requires.
									if(3 == getIntent().getIntExtra("statas", 1111)){//提交整改时需置空
										tv_change_time.setText("");
									}else
										tv_change_time.setText(DateUtils.stampToDate(bean.getTime()));  //时间
								} else {
									tv_change_time.setText("");
								}
								if (!TextUtils.isEmpty(bean.getCheckusername())) {
									tv_change_person.setText(bean.getCheckusername());  //隐患检查人员
								} else {
									tv_change_person.setText("");
								}
								if (!TextUtils.isEmpty(bean.getChargeusername())) {
									tv_change_response_person.setText(bean.getChargeusername());  //隐患责任人
								} else {
									tv_change_response_person.setText("");
								}
								if (!TextUtils.isEmpty(bean.getVerifyusername())) {
									tv_change_verify_person.setText(bean.getVerifyusername());
								} else {
									tv_change_verify_person.setText("");
								}
								// The rating is set only when a level is present; otherwise the
								// bar keeps its layout value.
								if (bean.getLevel() != null) {
									rb_ratingbar.setRating(bean.getLevel()); // 重要性
								}
								//处理意见
								if (!TextUtils.isEmpty(bean.getRemark())) {
									et_check_advice.setText(bean.getRemark());
								} else {
									et_check_advice.setText("");
								}
								//整改意见
								if (!TextUtils.isEmpty(bean.getBackoption())) {
									et_change_advice.setText(bean.getBackoption());
								} else {
									et_change_advice.setText("");
								}
								//验证意见
								if (!TextUtils.isEmpty(bean.getVerifyoption())) {
									et_vertify_advice.setText(bean.getVerifyoption());
								} else {
									et_vertify_advice.setText("");
								}
								//提交意见
								if (!TextUtils.isEmpty(bean.getAuditoption())) {
									et_check_in_advice.setText(bean.getAuditoption());
								} else {
									et_check_in_advice.setText("");
								}
								// Each image field that is present is converted by getImages, kept
								// in its list for the pager, and shown in its grid through a new
								// ShowPhotoAdapter.
								if (bean.getImages() != null) {
									imglist = getImages(bean.getImages());
									adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
									mgv_check_photo.setAdapter(adapter);
								}

								if (bean.getOverimages() != null) {
									Overimages = getImages(bean.getOverimages());
									adapter = new ShowPhotoAdapter(getApplicationContext(), Overimages);
									mgv_change_photo.setAdapter(adapter);//整改图片
								}

								if (bean.getVerifyimages() != null) {
									verifyimages = getImages(bean.getVerifyimages());
									adapter = new ShowPhotoAdapter(getApplicationContext(), verifyimages);
									mgv_vitify_photo.setAdapter(adapter);//验证图片
								}
								if (bean.getAuditimages() != null) {
									auditimages = getImages(bean.getAuditimages());
									adapter = new ShowPhotoAdapter(getApplicationContext(), auditimages);
									mgv_check_in_photo.setAdapter(adapter);//提交图片
								}
							}
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 接收拍照和本地选照片返回的方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The album picker must answer with result code 10011, not RESULT_OK, for its paths to be
		// used.
		if (requestCode == 10011 && resultCode == 10011) {
			if (data != null && data.hasExtra("KEY_PHOTOS")) {//判空
				list_path = data.getStringArrayListExtra("KEY_PHOTOS");
				// New picks are appended and the list is cut to the first five. For example, with
				// 3 attached and 4 picked, 7 becomes 5 and the user is told that only five fit. At
				// five or more, nothing is appended.
				if (allurl.size() >= 0 && allurl.size() < 5) {
					allurl.addAll(list_path);
					if (allurl.size() >= 5) {
						allurl = allurl.subList(0, 5);
						Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
					}
				}
				// The adapter is handed allurl again because trimming may have replaced it with a
				// new list object.
				detailsAdapter.upData(allurl);

			}
		} else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
			// A camera shot is kept only while fewer than five are attached. Without network the
			// photo is added at once; otherwise it is added after the server-time request
			// finishes.
			if (allurl.size() < 5) {

				if (!isNetworkConnected(this)) {
					refreshUI("");//update界面
				} else {
					requestNetTime();//获取网络时间后刷新界面
				}
			}

		}

	}

	/**
	 * Compresses the shot at picPath, saves it under a timestamped name in the .pic5 folder of
	 * external storage, adds the saved path to allurl and then deletes the original file.
	 */
	private void refreshUI(String mark) {
		if (picPath != null) {
			Bitmap bmp = TakePhotoUtils.compressPictures(picPath);   //需要压缩
			Bitmap bm3 = bmp;
			//获取系统时间
			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory() + "/" + ".pic5" + "/" + imgName;

			try {
				String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
				allurl.add(savedPath);
				// Capping works as in the album path; a single camera shot can at most reach five,
				// since onActivityResult admits it only below five.
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
				}
				detailsAdapter.upData(allurl);
				//拍照之后删除原始照片
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				// If saving fails, only the trace is printed, and neither allurl nor the original
				// file is changed.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取网络时间后刷新拍照结果
	 */
	private void requestNetTime() {
		// Every callback path ends in refreshUI, so the photo is added whether the server time
		// arrives, is empty, fails to parse or the request fails.
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			map.put("hid", "s100119s");
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(),
					bodyContent, false, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int page) {
							if (!TextUtils.isEmpty(servertime)) {
								try {
									refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
								} catch (Exception e) {
									refreshUI("");
								}
							} else {
								refreshUI("");
							}
						}

						@Override
						public void onFailure(String errorEvent, String message) {
							refreshUI("");
						}
					});
		} catch (Exception e) {
		}
	}

	private SlideDateTimeListener listener = new SlideDateTimeListener() {

		@Override
		public void onDateTimeSet(Date date) {
			// A time earlier than now is rejected, and reqirementtime keeps its previous value.
			// For example, picking half an hour ago shows the error, while any later time is
			// stored in milliseconds and shown formatted.
			if (DateUtils.getCurrTime() > date.getTime()) {
				Toast.makeText(getApplicationContext(), R.string.选择时间不合法, Toast.LENGTH_SHORT).show();
			} else {
				reqirementtime = date.getTime();
				tv_change_time.setText(mFormatter.format(date));
			}
		}

		@Override
		public void onDateTimeCancel() {

		}
	};

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Cancels through the listener and drops the reference; onDateTimeCancel does nothing
		// here, so the only effect is clearing the field.
		if (listener != null) {
			listener.onDateTimeCancel();
			listener = null;
		}
	}
}
