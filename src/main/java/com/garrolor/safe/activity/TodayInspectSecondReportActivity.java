/*
 * Builds a report for a check point: the user attaches up to five photos, writes rectification
 * requirements, rates severity, picks a receiver and submits. The point arrives as a
 * CheckTodayPointBean extra that fills the content label. The receiver list is fetched from the
 * server on each tap and chosen in MyListDialog, which sets selectItemResponse and the shown name.
 * Photos reach allurl and the grid through onActivityResult and refreshUI. Submitting validates
 * with isnull, uploads the renamed files, deletes the sent copies, then posts the report with the
 * returned ids.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.CheckTodayPointBean;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.MyListDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 隐患上报 :
 * 
 */
public class TodayInspectSecondReportActivity extends YBaseActivity {
	private TextView tv_change_upreport_content;
	/** 接收人 */
	private TextView tv_upreport_receivered_person;
	/** 地址 */
	private TextView tv_upreport_content_postion;
	/** 整改要求 */
	private EditText et_upreport_content_remark;
	private String pathsss;
	private LinearLayout ll_photo_album;
	private LinearLayout ll_take_photo;
	/**
	 * Set by TakePhotoUtils.take_photo when the camera opens and read by refreshUI after the
	 * camera returns; while it is null, refreshUI does nothing.
	 */
	private String picPath;

	private GridView mgv_quick_photo;

	private QuickPhotoAdapter detailsAdapter;

	private List<String> list_path;
	/**
	 * Attached photo paths, capped at five. The field is reassigned by subList and by the renamed
	 * list, so every change is followed by detailsAdapter.upData.
	 */
	private List<String> allurl;
	/** 上报内容数据模型 */
	private CheckTodayPointBean mCheckTodayPointBean;
	/**
	 * Receivers parsed from the latest lookup. The list is replaced on every tap of the receiver
	 * field before the dialog is shown.
	 */
	private List<Hidden_Change_Categary> responseList;
	/** 接收人id */
	private String selectItemResponse;
	private LinearLayout ll_upreport_commit;
	/**
	 * The "ids" value from the upload response, sent as images in the report body.
	 */
	private String ids;
	private EditText et_report_other_emarks;
	/** 严重级别 必填 */
	private RatingBar rb_upreport_ratingbar;
	private List<String> newAurll;

	@Override
	protected void addActivity() {
	}

	@Override
	protected void back() {
		this.finish();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_today_inspect_second_report);
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_photo_album:
			// Photo buttons do nothing once five are attached. The picker may still return up to
			// 5, so onActivityResult trims the result.
			if (allurl.size() < 5) {
				Intent intent = new Intent(
						"com.saferspecal.intent.PHOTO_SELECTER");
				intent.putExtra("KEY_MAX_PHOTOS", 5);
				startActivityForResult(intent, 10011);
			}
			break;
		case R.id.ll_take_photo:
			if (allurl.size() < 5) {

				picPath = TakePhotoUtils.take_photo(this);
			}
			break;
		case R.id.ll_upreport_commit:
			isnull();
			break;
		case R.id.tv_upreport_receivered_person:
			// The receiver list is requested again on every tap, and the dialog only opens from
			// the success callback.
			request_response(v);
			break;
		default:
			break;
		}

	}

	@Override
	protected void findView_AddListener() {
		tv_change_upreport_content = (TextView) this
				.findViewById(R.id.tv_change_upreport_content);
		tv_upreport_receivered_person = (TextView) this
				.findViewById(R.id.tv_upreport_receivered_person);
		tv_upreport_receivered_person.setOnClickListener(this);
		tv_upreport_content_postion = (TextView) this
				.findViewById(R.id.tv_upreport_content_postion);
		et_upreport_content_remark = (EditText) this
				.findViewById(R.id.et_upreport_content_remark);
		et_report_other_emarks = (EditText) this
				.findViewById(R.id.et_report_other_emarks);
		rb_upreport_ratingbar = (RatingBar) this
				.findViewById(R.id.rb_upreport_ratingbar);
		ll_take_photo = (LinearLayout) this.findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);
		ll_photo_album = (LinearLayout) this.findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);
		ll_upreport_commit = (LinearLayout) this
				.findViewById(R.id.ll_upreport_commit);
		ll_upreport_commit.setOnClickListener(this);
		mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);

	}

	/**
	 * Checks in this order and stops at the first failure: a photo is present, the requirements
	 * text is non-empty, the severity is above zero, and a receiver name is set. The rating is
	 * cast to int, so a rating of 0.5 truncates to 0 and is rejected.
	 */
	private void isnull() {
		if (allurl.size() == 0) {
			Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(et_upreport_content_remark.getText()
				.toString())) {
			Toast.makeText(this, R.string.Please_enter_the_rectification_requirements, Toast.LENGTH_SHORT)
					.show();
		} else if (((int) rb_upreport_ratingbar.getRating()) == 0) {
			Toast.makeText(this, R.string.请选择严重等级, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tv_upreport_receivered_person.getText()
				.toString())) {
			Toast.makeText(this, R.string.请选择接收人, Toast.LENGTH_SHORT).show();
		} else {
			request_first_addfile();
		}
	}

	@Override
	protected void prepareData() {
		this.setTitle(getString(R.string.Report));
		// The launching intent must carry checkTodayPointBean, because getPointname is called on
		// it without a check. initPhoto also relies on the grid bound in findView_AddListener.
		mCheckTodayPointBean = (CheckTodayPointBean) this.getIntent()
				.getSerializableExtra("checkTodayPointBean");
		tv_change_upreport_content.setText(mCheckTodayPointBean.getPointname());
		tv_upreport_content_postion.setText(this.getIntent()
				.getStringExtra("name"));
		initPhoto();
	}

	/**
	 * 显示Dialog
	 * 
	 * @param view
	 */
	private void dialogShowResponse(View view) {
		MyListDialog.showDialog(this, getString(R.string.send_to),
				responseList, false, true,
				new MyListDialog.Oncallback() {

					@Override
					public void oncallback(String[] selectItem) {
						// selectItem[0] becomes the receiver id sent with the report, and
						// selectItem[1] becomes the shown name. An empty name clears the field,
						// which isnull then treats as no receiver chosen.
						selectItemResponse = selectItem[0];

						if (!TextUtils.isEmpty(selectItem[1])) {
							tv_upreport_receivered_person.setText(selectItem[1]);
						} else {
							tv_upreport_receivered_person.setText("");
						}
					}
				});
	}

	/**
	 * 获取 接收人ID
	 */
	private void request_response(final View view) {
		try {

			LoginBean loginBean = application.getLoginBean();

			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("hid", "s100212s");// 菜单id

			paramsMap.put("menucode", "work036");

			// The lookup is scoped by the point's packetid. The response is parsed into
			// Hidden_Change_Categary items for the dialog.
			paramsMap.put("packetid", mCheckTodayPointBean.getPacketid());

			String bodyContent = getBodyContent(paramsMap, loginBean.getKey());
			requestNet(RequestURI.PACKETUSER_GETUSERSBYPRM,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime,
								int count) {
							responseList = JSONArray
									.parseArray(data,
											Hidden_Change_Categary.class);
							dialogShowResponse(view);
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}

					});
		} catch (Exception e) {
		}

	}

	/**
	 * 提交图片
	 */
	private void request_first_addfile() {
		try {

			LoginBean loginBean = application.getLoginBean();

			// 图片移动并且重新命名
			List<String> newAurll = replaceName(allurl).get(0);
			// allurl now holds the renamed paths, and requestNetCommit's callback calls
			// replaceName again on this list.
			allurl = newAurll;

			// 获取最新修改路径
			final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
			requestNetFile(RequestURI.ADDFILE, loginBean.getToken(),
					loginBean.getUserid(), deteleUrls, true,
					new ActionCallbackListener<String>() {
						public void onSuccess(String data, String servertime,
								int totalpages) {
							// 发送文件后 及时删除文件夹 减少资源占用
							try {
								// The files are deleted before the response is parsed. A response
								// without "ids" still removes them but stops before
								// requestNetCommit and shows the failure toast.
								deleteMydaoBitmap(deteleUrls);
								JSONObject orderData = new JSONObject(data);
								ids = orderData.getString("ids");
								requestNetCommit();
							} catch (Exception e) {
								Toast.makeText(TodayInspectSecondReportActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
							}

						}

						// An upload failure shows a message, and submit can be pressed again.
						public void onFailure(String errorEvent, String message) {
							Toast.makeText(TodayInspectSecondReportActivity.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
							deleteMydaoBitmap(deteleUrls);
						};
					});
		} catch (Exception e) {
		}

	}

	/**
	 * 网络请求 提交数据
	 */
	private void requestNetCommit() {
		try {
			LoginBean loginBean = application.getLoginBean();

			Map<String, Object> paramsMap = new HashMap<String, Object>();
			// Report body: the point's task id, the content and position labels, the requirements,
			// the chosen receiver id, the user as reporter, the severity, an optional remark, the
			// uploaded ids and a fixed rlocation.
			paramsMap.put("hid", "s100068s");

			paramsMap.put("checktodayid", mCheckTodayPointBean.getTaskid());
			paramsMap.put("updatecontent", tv_change_upreport_content.getText()
					.toString());
			paramsMap.put("updatesites", tv_upreport_content_postion.getText()
					.toString());
			paramsMap.put("updaterequires", et_upreport_content_remark.getText()
					.toString());
			paramsMap.put("receiveruserid", selectItemResponse);
			paramsMap.put("reporteduserid", loginBean.getUserid());

			paramsMap
					.put("prioritylevel", "" + (int) rb_upreport_ratingbar.getRating());
			// remark is only sent when the field has text; otherwise the key is left out of the
			// body.
			if (!TextUtils.isEmpty(et_report_other_emarks.getText().toString())) {
				paramsMap.put("remark", et_report_other_emarks.getText()
						.toString() + "");
			}

			paramsMap.put("images", ids + "");
			paramsMap.put("rlocation", "11,11");

			String bodyContent = getBodyContent(paramsMap, loginBean.getKey());
			requestNet(RequestURI.CHECKREPORTED_CHECKREPORTEDINSERT,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime,
								int count) {
							// 提交完成 删除压储文件
							try {
								// After a successful submit, the second list from replaceName is
								// passed for deletion, and then the screen closes.
								deleteCommiTtedBitmap(replaceName(allurl).get(1));
								Toast.makeText(TodayInspectSecondReportActivity.this,
										R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
								finish();
							} catch (Exception e) {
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
	 * 初始化图片的数据
	 */
	// GridView的 控件数据适配器
	private void initPhoto() {
		// The adapter starts on this same list object; later reassignments of allurl are pushed to
		// it with upData.
		allurl = new ArrayList<String>();
		detailsAdapter = new QuickPhotoAdapter(this, allurl);
		mgv_quick_photo.setAdapter(detailsAdapter);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The picker is recognised by 10011 as both request and result code. A result without
		// KEY_PHOTOS changes nothing.
		if (requestCode == 10011
				&& resultCode == 10011) {
			if (data != null) {
				if (data.hasExtra("KEY_PHOTOS")) {
					list_path = data
							.getStringArrayListExtra("KEY_PHOTOS");
					// Picks are only added while fewer than five photos are attached. Example: 4
					// attached plus 2 picked makes 6, which subList cuts to the first 5, and the
					// limit toast is shown.
					if (!(allurl.size() >= 0 && allurl.size() < 5)) {

					} else {
						allurl.addAll(list_path);
						if (allurl.size() >= 5) {
							allurl = allurl.subList(0, 5);
							Toast.makeText(getApplicationContext(),
									R.string.Can_add_up_to_5_pictures,
									Toast.LENGTH_LONG).show();
						}
					}
					detailsAdapter.upData(allurl);
				}
			}
		} else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
			// Camera result (TAKE_PHOTO_CODE with RESULT_OK, -1), taken only when there is room.
			// When offline, the photo is processed immediately; otherwise refreshUI runs from the
			// server-time callback.
			if (!(allurl.size() < 5)) {

			} else {
				if (!isNetworkConnected(this)) {

					refreshUI("");
				} else {
					this.requestNetTime();
				}
			}
		}

	}

	/**
	 * Compresses the shot at picPath and saves it under external storage in .pic5, named by the
	 * current milliseconds plus a fixed suffix. It then appends the saved path, caps the list at
	 * five, refreshes the grid and passes picPath to deleteCommiTtedBitmap.
	 */
	private void refreshUI(String bitmapName) {
		if (picPath != null) {
			Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
			Bitmap bm3 = bmp;

			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory()
					+ "/.pic5/" + imgName;
			try {
				String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss)
						.toString();
				allurl.add(savedPath);
				// With exactly five photos the list is cut to the same five, and the limit toast
				// still appears.
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(),
							R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG)
							.show();

				}
				detailsAdapter.upData(allurl);

				// 将多余的内存删除
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 获取服务器时间
	 */
	private void requestNetTime() {

		try {

			LoginBean loginBean = application.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();

			map.put("hid", "s100119s");
			String bodyContent = this.getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, false,
					new ActionCallbackListener<String>() {
						public void onSuccess(String data, String servertime,
								int totalpages) {
							// Each path ends in refreshUI: with the converted server time, or with
							// "" when the time is empty, cannot be parsed, or the request fails.
							// The captured photo is added in every case.
							if (!TextUtils.isEmpty(servertime)) {
								try {
									String time = DateUtils.stampToDate(Long
											.parseLong(servertime));
									refreshUI(time);
								} catch (Exception e) {
									refreshUI("");
								}
							} else {
								refreshUI("");
							}

						}

						public void onFailure(String errorEvent, String message) {
							refreshUI("");
						};
					});

		} catch (Exception e) {
		}

	}
	/**
	 * The pattern gives a four-digit year, two-digit month and day, and a 24-hour time to the
	 * second.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
