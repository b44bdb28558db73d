/*
 * Completes an accepted task: it shows the task's details and collects one to five photos plus
 * feedback text, then submits status "2". A tap on submit runs isNullJudge, then
 * request_first_addfile, which uploads the photos to ADDFILE, then requestNetCommit, which sends
 * the returned ids with the feedback. allurl holds the local photo paths and feeds both the
 * QuickPhotoAdapter grid and the upload. Camera shots go from onMyClick (picPath) to
 * onActivityResult, which may first ask the server for the time through requestNetTime, and then
 * to refreshUI, which compresses, saves and lists the image.
 */
package com.garrolor.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyTaskDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DailyTaskExecuteActivity extends YBaseActivity{
	private QuickPhotoAdapter detailsAdapter;
	private GridView mgv_quick_photo, mgv_quick_photo2;
	private LinearLayout ll_take_photo, ll_photo_album;
	/**
	 * Path of the raw camera file from TakePhotoUtils.take_photo; refreshUI reads it and deletes
	 * it after saving a compressed copy.
	 */
	private String picPath;
	private String pathsss;
	/**
	 * allurl holds local photo paths, kept at most five; newAurll is the list actually uploaded;
	 * imglist2 holds the task's own image URLs for the full-screen viewer.
	 */
	private List<String> allurl, newAurll, imglist2;
	private List<String> list_path;
	private EditText tv_feedback;
	private TextView tv_commit;

	private ShowPhotoAdapter adapter2;
	private TextView tv_content, tv_person, tv_create_time, tv_complete_time, tv_describe;
	private RatingBar quick_ratingbar;
	/**
	 * Id string from the upload reply, sent as "freebackimages" in the commit.
	 */
	private String ids;
	private LinearLayout LL_need_change;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_daily_task_execute);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void prepareData() {
		setTitle("待执行");
		// initPhoto sets an adapter on mgv_quick_photo, so findView_AddListener must already have
		// found that view.
		initPhoto();
	}

	@Override
	protected void findView_AddListener() {
		LL_need_change = (LinearLayout) findViewById(R.id.LL_need_change);
		// Only taskFlag 1 hides LL_need_change; a missing extra defaults to 0 and leaves it
		// visible.
		switch (getIntent().getIntExtra("taskFlag", 0)) {
			case 1://待执行
				LL_need_change.setVisibility(View.GONE);
				break;
		}
		ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);
		ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);
		mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);

		tv_feedback = (EditText) findViewById(R.id.tv_feedback);
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);

		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_person = (TextView) findViewById(R.id.tv_person);
		tv_create_time = (TextView) findViewById(R.id.tv_create_time);
		tv_complete_time = (TextView) findViewById(R.id.tv_complete_time);
		tv_describe = (TextView) findViewById(R.id.tv_describe);
		quick_ratingbar = (RatingBar) findViewById(R.id.quick_ratingbar);
		mgv_quick_photo2 = (GridView) findViewById(R.id.mgv_quick_photo2);
		mgv_quick_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Taps do nothing until getNet has filled imglist2; otherwise the pager opens at
				// the tapped position with every URL marked as a network image.
				if (imglist2 != null && imglist2.size() > 0) {
					String[] urls = imglist2.toArray(new String[imglist2.size()]);
					Intent intent = new Intent(DailyTaskExecuteActivity.this, ImagePagerActivity.class);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", position);
					intent.putExtra("isFromNet", true);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
			case R.id.ll_take_photo: // 拍照
				// Once five photos are held, taps on camera or album are ignored without a
				// message.
				if (allurl.size() < 5) {
					picPath = TakePhotoUtils.take_photo(this);
				}
				break;
			case R.id.ll_photo_album://相册
				if (allurl.size() < 5) {
					Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
					// The picker may return up to five paths whatever is already held;
					// onActivityResult trims the total back to five.
					intent.putExtra("KEY_MAX_PHOTOS", 5);
					startActivityForResult(intent, 10011);
				}
				break;
			case R.id.tv_commit://执行
				isNullJudge();
				break;
		}
	}

	@Override
	protected void getNet() {
		LoginBean bean = application.getLoginBean();
		Map<String, Object> map = new HashMap<>();
		map.put("hid", "s100074s");
		map.put("tid", getIntent().getStringExtra("tid"));
		final String body = getBodyContent(map, bean.getKey());
		requestNet(RequestURI.TASK_GETTASK, bean.getToken(), bean.getUserid(), body, true, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int total) {
				try {
					DailyTaskDetailBean dailyTaskBean = JSON.parseObject(data, DailyTaskDetailBean.class);
					tv_content.setText(dailyTaskBean.getTitle());
					// The person comes from the "username" extra set by the caller, not from the
					// fetched detail.
					tv_person.setText(getIntent().getStringExtra("username"));
					tv_create_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getSendtime()));
					tv_complete_time.setText(DateUtils.stampToDateMinDetail(dailyTaskBean.getOvertime()));
					tv_describe.setText(dailyTaskBean.getContent());
					quick_ratingbar.setRating(dailyTaskBean.getLevel());
					if (dailyTaskBean.getImage() == null) {
					} else {
						imglist2 = getImages(dailyTaskBean.getImage());
						adapter2 = new ShowPhotoAdapter(getApplicationContext(), imglist2);
						mgv_quick_photo2.setAdapter(adapter2);
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "获取任务详情失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorEvent, String message) {

			}
		});
	}

	/**
	 * 判断反馈意见和照片是否为空
	 */
	private void isNullJudge() {
		// Needs at least one photo and then non-empty feedback; whitespace-only feedback passes
		// this check. Only then does the upload start.
		if ((allurl != null && allurl.size() > 0)) {
			if (TextUtils.isEmpty(tv_feedback.getText().toString())) {
				Toast.makeText(this, "请输入反馈意见", Toast.LENGTH_SHORT).show();
			} else {
				request_first_addfile();
			}
		} else {
			Toast.makeText(getApplicationContext(), "请上传图片", Toast.LENGTH_SHORT).show();
		}

	}

	private void request_first_addfile() {
		try {
			LoginBean bean = application.getLoginBean();
			// replaceName yields two lists: index 0 is uploaded here and index 1 is deleted after
			// a successful commit.
			newAurll = replaceName(allurl).get(0);
			requestNetFile(RequestURI.ADDFILE, bean.getToken(), bean.getUserid(), newAurll, true,
					new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int total) {
							try {
								JSONObject jsonObject = new JSONObject(data);
								// A reply without "ids" throws, shows the retry toast and never
								// sends the commit.
								ids = jsonObject.getString("ids");
								requestNetCommit();
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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
	 * 任务执行提交
	 */
	private void requestNetCommit() {
		LoginBean bean = application.getLoginBean();
		Map<String, Object> map = new HashMap<>();
		map.put("hid", "s100073s");
		map.put("id", getIntent().getStringExtra("tid"));
		// Status "2" marks the task executed, unlike "1" and "3" sent from the detail screen.
		map.put("status", "2");
		map.put("feedback", tv_feedback.getText().toString());

		map.put("freebackimages", ids);
		final String body = getBodyContent(map, bean.getKey());
		requestNet(RequestURI.TASK_UPTASK, bean.getToken(), bean.getUserid(), body, true, new ActionCallbackListener<String>() {
			@Override
			public void onSuccess(String data, String servertime, int total) {
				try {
					// Local files are removed only once the server has accepted the commit, so a
					// failed commit keeps them for another try.
					deleteCommiTtedBitmap(replaceName(allurl).get(1));
					finish();
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(String errorEvent, String message) {

			}
		});
	}

	private void initPhoto() {
		// The list starts empty and the same list is given to the adapter; later code replaces
		// allurl and passes the new list through upData.
		allurl = new ArrayList<String>();
		detailsAdapter = new QuickPhotoAdapter(this, allurl);
		mgv_quick_photo.setAdapter(detailsAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 多图选择处理
		if (requestCode == 10011 && resultCode == 10011) {
			if (data != null) {
				// 获取选择的照片
				if (data.hasExtra("KEY_PHOTOS")) {
					List<String> path = data.getStringArrayListExtra("KEY_PHOTOS");
					list_path = path;
				} else {
					return;
				}
				// Picks are appended only while fewer than five are held, then the total is cut to
				// five. For example, 3 held plus 4 picked gives 7, cut to the first 5 with a
				// toast; 2 plus 3 gives exactly 5 and still shows the toast.
				if (allurl.size() >= 0 && allurl.size() < 5) {
					allurl.addAll(list_path);
					if (allurl.size() >= 5) {
						allurl = allurl.subList(0, 5);
						Toast.makeText(getApplicationContext(), "最多可以添加5张图片", Toast.LENGTH_LONG).show();
					}
				}
				detailsAdapter.upData(allurl);

			}
		} else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE
				&& resultCode == Activity.RESULT_OK) {
			// A camera result is used only under five photos. Without network the shot is saved at
			// once; otherwise the server time is fetched first.
			if (allurl.size() < 5) {
				if (!isNetworkConnected(this)) {
					refreshUI("");
				} else {
					requestNetTime();
				}
			}
		}
	}

	/**
	 * 压缩照片
	 */
	private void refreshUI(String str) {
		if (null != picPath) {
			// 获取压缩后的bitmap
			Bitmap bitmap = TakePhotoUtils.compressPictures(picPath);
			Bitmap bitmap1 = bitmap;
			// Saved under /.pic5/ on external storage, named with the current milliseconds so each
			// shot gets its own file.
			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
			try {
				// 保存图片到内存卡
				String savedPath = BitmapUtils.saveBitmapToFile(bitmap1, pathsss).toString();
				allurl.add(savedPath);
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(), "最多可以添加5张图片", Toast.LENGTH_LONG).show();
				}
				detailsAdapter.upData(allurl);
				// The raw camera file is deleted only after the compressed copy is saved and
				// listed.
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				// If saving fails, the photo is not added and the raw file is kept.
				e.printStackTrace();
			}
		}
	}

	private void requestNetTime() {
		try {
			LoginBean bean = application.getLoginBean();
			Map<String, Object> map = new HashMap<>();
			map.put("hid", "s100119s");
			final String body = getBodyContent(map, bean.getKey());
			requestNet(RequestURI.DATE_CURRENTTIME, bean.getToken(), bean.getUserid(), body, false,
					new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int total) {
							// Every branch here and in onFailure ends in refreshUI, so the photo
							// is kept whether or not the time request succeeds.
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
}
