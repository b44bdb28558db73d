/*
 * Lets a user attach up to five photos, from a picker or the camera, add a description, and submit
 * them as a pass. Both photo sources feed allurl, which QuickPhotoAdapter shows in the grid;
 * camera shots return through onActivityResult, may fetch the server time first, and are
 * compressed and saved by refreshUI. Submitting runs isnull, then request_first_addfile uploads
 * the renamed files, keeps the returned ids, and goes on to request_commit or requestNetCommit
 * depending on the ishidden extra. initPhoto sets an adapter on the grid looked up in
 * findView_AddListener, so findView_AddListener has to run before prepareData.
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
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TodayInspectSecondPassActivity extends YBaseActivity {
	private String pathsss;
	private LinearLayout ll_photo_album;
	private LinearLayout ll_take_photo;
	/**
	 * Set by TakePhotoUtils.take_photo when the camera is launched and read later by refreshUI;
	 * while it is null, refreshUI does nothing.
	 */
	private String picPath;

	private GridView mgv_quick_photo;

	private QuickPhotoAdapter detailsAdapter;

	private List<String> list_path;
	/**
	 * Paths of the attached photos, at most five. The field is reassigned (subList, renamed list)
	 * as well as mutated, so each change is followed by detailsAdapter.upData to keep the grid on
	 * the current list.
	 */
	private List<String> allurl;
	private TextView tv_pass_commit;
	private EditText tv_change_pass_content;

	/**
	 * Taken from the "ids" field of the upload response and sent as passimages or images in the
	 * follow-up request.
	 */
	private String ids;
	/** 是否需要提交第二个接口 如果为false 则提交新的接口 true 提交 第二个 */
	private boolean ishidden;
	private List<String> newAurll;

	@Override
	protected void addActivity() {
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_today_inspect_second_pass);
	}

	@Override
	protected void back() {
		this.finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_photo_album:
			// Both photo buttons are ignored once five photos are attached. The picker is still
			// allowed 5 picks, so any surplus is trimmed in onActivityResult.
			if (allurl.size() < 5) {
				Intent intent = new Intent(
						"com.saferspecal.intent.PHOTO_SELECTER");
				intent.putExtra("KEY_MAX_PHOTOS", 5);
				startActivityForResult(intent, 10011);
			}
			break;
		case R.id.ll_take_photo:
			if (allurl.size() < 5) {

				// The path is kept so that onActivityResult can process the shot when the camera
				// returns.
				picPath = TakePhotoUtils.take_photo(this);
			}
			break;
		case R.id.tv_pass_commit:
			isnull();
			break;

		default:
			break;
		}

	}

	@Override
	protected void findView_AddListener() {
		mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);
		tv_change_pass_content = (EditText) this
				.findViewById(R.id.tv_change_pass_content);
		tv_pass_commit = (TextView) this.findViewById(R.id.tv_pass_commit);
		tv_pass_commit.setOnClickListener(this);

		ll_take_photo = (LinearLayout) this.findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);
		ll_photo_album = (LinearLayout) this.findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);

	}

	@Override
	protected void prepareData() {
		this.setTitle(getString(R.string.pass));
		Intent intent = getIntent();
		// Defaults to false when the extra is absent, which routes the final submit to
		// requestNetCommit.
		ishidden = intent.getBooleanExtra("ishidden", false);

		initPhoto();
	}

	/**
	 * Checks in order and stops at the first gap: at least one photo, then a non-empty
	 * description. Only when both pass does the upload start.
	 */
	private void isnull() {
		if (allurl.size() == 0) {
			Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(tv_change_pass_content.getText()
				.toString())) {
			Toast.makeText(this, R.string.请输入内容, Toast.LENGTH_SHORT).show();
		} else {
			request_first_addfile();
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
			// allurl now points at the renamed paths, and the callbacks call replaceName again on
			// this list.
			allurl = newAurll;

			// 获取最新修改路径
			List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
			// Uploads the list returned by BitmapUtils.sendImage. A submit request is only made
			// from the success callback, so nothing is submitted without ids.
			requestNetFile(RequestURI.ADDFILE, loginBean.getToken(),
					loginBean.getUserid(), deteleUrls, true,
					new ActionCallbackListener<String>() {
						public void onSuccess(String data, String servertime,
								int totalpages) {
							try {
								BitmapUtils.sendImage(replaceName(allurl).get(0));
								JSONObject orderData = new JSONObject(data);
								// getString throws if "ids" is missing. The catch then shows the
								// upload failure toast instead of submitting.
								ids = orderData.getString("ids");
								if (ishidden == true) {
									request_commit();
								} else {
									requestNetCommit();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(TodayInspectSecondPassActivity.this,
										"图片上传失败", Toast.LENGTH_SHORT).show();
							}

						}

						public void onFailure(String errorEvent, String message) {

						};
					});
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "图片压缩失败", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 提交
	 */
	private void request_commit() {
		try {

			LoginBean loginBean = application.getLoginBean();

			// Builds the update body: fixed status "1", the user as operator, the "id" extra of
			// the launching intent, the uploaded ids and the description, encoded by
			// getBodyContent with the user's key.
			Map<String, Object> paramsMap2 = new HashMap<String, Object>();

			paramsMap2.put("hid", "s100047s");
			paramsMap2.put("status", "1");
			paramsMap2.put("operator", loginBean.getUserid());
			Intent intent = getIntent();
			paramsMap2.put("id", intent.getStringExtra("id"));

			paramsMap2.put("passimages", ids);
			paramsMap2.put("passdescribe", tv_change_pass_content.getText()
					.toString());

			String bodyContent = getBodyContent(paramsMap2, loginBean.getKey());
			requestNet(RequestURI.DANGER_DANGERUPDATA, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {
						public void onSuccess(String data, String servertime,
								int totalpages) {
							// 提交完成 删除压缩文件
							deleteCommiTtedBitmap(replaceName(allurl).get(1));

							// FLAG_ACTIVITY_CLEAR_TOP brings back an existing
							// HiddenTroubleDisposalActivity in the task and clears the activities
							// above it. This screen then finishes.
							Intent intent = new Intent(
									TodayInspectSecondPassActivity.this,
									HiddenTroubleDisposalActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							TodayInspectSecondPassActivity.this
									.startActivityForResult(intent, 100);

							Toast.makeText(TodayInspectSecondPassActivity.this,
									R.string.Submitted_successfully, Toast.LENGTH_SHORT)
									.show();
							finish();
						}

						public void onFailure(String errorEvent, String message) {

						};
					});
		} catch (Exception e) {
		}

	}

	private void requestNetCommit() {
		try {

			LoginBean loginBean = application.getLoginBean();

			// Non-hidden path: sends checktodayid from the intent, the description as describe,
			// status "0" and the uploaded ids as images.
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("hid", "s10004s");// 菜单id

			Intent intent = getIntent();

			paramsMap.put("checktodayid",
					intent.getStringExtra("checktodayid"));
			paramsMap.put("describe", tv_change_pass_content.getText()
					.toString());
			paramsMap.put("status", "0");
			paramsMap.put("images", ids);

			String bodyContent = getBodyContent(paramsMap, loginBean.getKey());
			requestNet(RequestURI.CHECKRECORD_GETCHECKCORRECT,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime,
								int count) {
							// 提交完成 删除压储文件
							try {
								// The second list from replaceName is passed for deletion after a
								// successful submit, while the first list was the one uploaded.
								deleteCommiTtedBitmap(replaceName(allurl).get(
										1));
								Toast.makeText(TodayInspectSecondPassActivity.this,
										R.string.Submitted_successfully, Toast.LENGTH_LONG)
										.show();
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
	 * The adapter starts on this same empty list object; later reassignments of allurl reach it
	 * through upData.
	 */
	private void initPhoto() {
		allurl = new ArrayList<String>();
		detailsAdapter = new QuickPhotoAdapter(this, allurl);
		mgv_quick_photo.setAdapter(detailsAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The picker result is matched by 10011 as both request and result code. A result without
		// KEY_PHOTOS leaves the list untouched.
		if (requestCode == 10011
				&& resultCode == 10011) {
			if (data != null) {
				if (data.hasExtra("KEY_PHOTOS")) {
					list_path = data
							.getStringArrayListExtra("KEY_PHOTOS");
					// Picks are only added while fewer than five photos are attached. Example: 3
					// attached plus 4 picked makes 7, which subList trims to the first 5, and the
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
		} else if (requestCode == 100 && resultCode == -1) {
			// Camera result (request 100 with RESULT_OK, -1), taken only when there is room. When
			// offline, the photo is processed at once; otherwise the server time is fetched first
			// and refreshUI runs from its callback.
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
	 * Compresses the photo at picPath and saves it under external storage in .pic5, named by the
	 * current millisecond time plus a fixed suffix. It then appends the saved path, trims the list
	 * to five and passes the camera file to deleteCommiTtedBitmap.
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
				// At exactly five photos the list is cut to the same five, and the limit toast
				// still shows.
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
							// Every outcome ends in refreshUI: with the converted server time, or
							// with "" when the time is empty, cannot be parsed, or the request
							// fails. The photo is therefore added either way.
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

}
