/*
 * Builds the screen for submitting a re-check result for one check item, passed in as the
 * RecordsBean extra "recordsBean". Depending on the item's markingway, it shows either a pass
 * section or a score counter. Up to five photo paths, from the camera or a photo-selector
 * activity, are collected in allurl, which also backs the grid adapter. A camera photo is
 * compressed and saved under .pic5 on external storage, after a server-time request when online.
 * Submitting needs at least one photo and a remark, then runs two chained requests: the photos are
 * uploaded, and the returned ids are sent with the record before the local files are deleted and
 * the screen closes.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.RecordsBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义：复查检查项内容详情的检查
 */
public class SpecialTaskSecondPassActivity extends YBaseActivity {
	// 需要传进来的
	private RecordsBean recordsBean;
	// 标记的方式-合格数量
	private LinearLayout ll_flag_num;
	// 标记的方式-合格
	private LinearLayout ll_flag_pass;
	// 检查项内容-名字
	private TextView tv_quick_change_content;
	// 描述和图片
	private EditText et_remark;
	private LinearLayout ll_take_photo, ll_photo_album;
	private TextView tv_quick_photo_commit;
	// 数量的增减
	private TextView tv_score;
	private ImageView iv_reduce, iv_increase;

	// 捕获的图片的相关
	private List<String> list_path;
	private List<String> allurl;
	private GridView mgv_quick_photo;
	private QuickPhotoAdapter detailsAdapter;
	private String pathsss;
	// 选择单张照片的路径
	private String picPath;
	// 添加文件成功后，获取的ids
	private String ids;
	// 找了服务器的时间之后，重命名好的图片
	private List<String> newAurll;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_special_task_second_pass);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.iv_reduce:
			// The counter text is parsed and lowered by one only while above 0, so this button
			// never takes it negative.
			int mScore = Integer.parseInt(tv_score.getText().toString());
			if (mScore > 0) {
				--mScore;
				tv_score.setText(mScore + "");
			}
			break;
		case R.id.iv_increase:
			int score = Integer.parseInt(tv_score.getText().toString());
			// The upper bound is the item's full score, which is also the counter's starting
			// value. Increase therefore only undoes earlier decreases: with a score of 10, the
			// counter can go 10 → 9 → 10 but never reach 11.
			if (score < recordsBean.getScore()) {
				++score;
				tv_score.setText(score + "");
			}
			break;
		case R.id.ll_take_photo:
			// picPath keeps the path returned by take_photo so that onActivityResult can compress
			// and store that file when TAKE_PHOTO_CODE comes back.
			if (allurl.size() < 5) {
				picPath = TakePhotoUtils.take_photo(SpecialTaskSecondPassActivity.this);
			}
			break;
		case R.id.ll_photo_album:
			if (allurl.size() < 5) {
				// Request code 10011 must match the check in onActivityResult. KEY_MAX_PHOTOS
				// limits one pick to 5, but the combined list is trimmed again on return.
				Intent imageIntent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
				imageIntent.putExtra("KEY_MAX_PHOTOS", 5);
				startActivityForResult(imageIntent, 10011);
			}
			break;
		case R.id.tv_quick_photo_commit:
			isNullJudge();
			break;
		default:
			break;
		}

	}

	@Override
	protected void findView_AddListener() {
		// Callers must supply this extra; the marking switch below and the counter and commit code
		// all read it directly.
		recordsBean = (RecordsBean) getIntent().getSerializableExtra("recordsBean");
		ll_flag_num = (LinearLayout) findViewById(R.id.ll_flag_num);
		ll_flag_pass = (LinearLayout) findViewById(R.id.ll_flag_pass);
		// Markingway 1 hides the count section and 2 hides the pass section; any other value
		// leaves both visible.
		switch (recordsBean.getMarkingway()) {
		// 标记的方式（1=合格，2=合格数量）',
		case 1:
			ll_flag_num.setVisibility(View.GONE);
			break;
		case 2:
			ll_flag_pass.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		tv_quick_change_content = (TextView) findViewById(R.id.tv_quick_change_content);
		tv_quick_change_content.setText(recordsBean.getName());
		et_remark = (EditText) findViewById(R.id.et_remark);

		tv_quick_photo_commit = (TextView) findViewById(R.id.tv_quick_photo_commit);
		tv_quick_photo_commit.setOnClickListener(this);

		tv_score = (TextView) findViewById(R.id.tv_score);
		try {
			tv_score.setText(recordsBean.getScore() + "");
		} catch (Exception e) {
		}
		iv_reduce = (ImageView) findViewById(R.id.iv_reduce);
		iv_reduce.setOnClickListener(this);
		iv_increase = (ImageView) findViewById(R.id.iv_increase);
		iv_increase.setOnClickListener(this);

		ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);

		ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);

		mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);

		// Must run after mgv_quick_photo is found, because it attaches the adapter to that grid
		// and creates the allurl list that the photo click handlers read.
		initPhoto();
	}

	@Override
	protected void prepareData() {
		setTitle("提交详情");
	}

	// 检查项-图片
	private void initPhoto() {
		allurl = new ArrayList<String>();
		detailsAdapter = new QuickPhotoAdapter(this, allurl);
		mgv_quick_photo.setAdapter(detailsAdapter);
	}

	@Override
	protected void addActivity() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The selector reports success with result code 10011, the same value as the request code,
		// rather than RESULT_OK.
		if (requestCode == 10011 && resultCode == 10011) {
			if (data != null && data.hasExtra("KEY_PHOTOS")) {
				list_path = data.getStringArrayListExtra("KEY_PHOTOS");
				// Picked paths are appended only while fewer than five are held, then cut to the
				// first five. For example, 3 held plus 4 picked gives 7, trimmed to 5 with the
				// limit toast; reaching exactly 5 also shows the toast.
				if (allurl.size() >= 0 && allurl.size() < 5) {
					allurl.addAll(list_path);
					if (allurl.size() >= 5) {
						allurl = allurl.subList(0, 5);
						Toast.makeText(getApplicationContext(), "最多可以添加5张图片", Toast.LENGTH_LONG).show();
					}
				}
				// The adapter gets the current reference, because subList above may have replaced
				// allurl.
				detailsAdapter.upData(allurl);
			}
		} else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
			if (allurl.size() < 5) {
				/** 无网络的解决方案 */
				if (!isNetworkConnected(this)) {
					refreshUI("");
				} else {
					requestNetTime();
				}
			}
		}
	}

	private void refreshUI(String aString) {
		if (picPath != null) {
			// The captured file is compressed and saved under a millisecond-timestamp name in the
			// .pic5 folder of external storage. The saved path, not the camera path, goes into
			// allurl.
			Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
			Bitmap bm3 = bmp;

			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
			try {
				String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
				/** 加 */
				allurl.add(savedPath);
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(), "最多可以添加5张图片", Toast.LENGTH_LONG).show();
				}
				detailsAdapter.upData(allurl);
				// Runs only after the saved copy is in the list. If saving throws IOException, the
				// list, grid and original file are left as they were.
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
			String token = loginBean.getToken();
			String userid = loginBean.getUserid();
			String key = loginBean.getKey();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100119s");
			String body = getBodyContent(map, key);
			requestNet(RequestURI.DATE_CURRENTTIME, token, userid, body, false, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {
					// The server time is parsed as a long timestamp. An empty value, a parse error
					// or a request failure all fall back to refreshUI("").
					if (!TextUtils.isEmpty(servertime)) {
						try {
							String stampToDate = DateUtils.stampToDate(Long.parseLong(servertime));
							refreshUI(stampToDate);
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

	// 判空提示
	private void isNullJudge() {
		// Checks run in order: at least one photo, then a non-empty remark; only then does the
		// upload start.
		if (allurl == null || allurl.size() <= 0) {
			Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(et_remark.getText().toString())) {
				Toast.makeText(this, "请输入内容描述", Toast.LENGTH_SHORT).show();
			} else {

				request_first_addfile();
			}
		}

	}

	private void request_first_addfile() {
		try {
			LoginBean loginBean = application.getLoginBean();
			String token = loginBean.getToken();
			String userid = loginBean.getUserid();
			// replaceName(allurl) yields lists: element 0 is uploaded here and kept in newAurll,
			// and element 1 is used after a successful commit for deletion.
			newAurll = replaceName(allurl).get(0);
			requestNetFile(RequestURI.ADDFILE, token, userid, newAurll, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						// The upload response must carry an "ids" string. Because requestNetCommit
						// sends it as images, the commit is only started from here; a missing key
						// throws and shows the failure toast instead.
						ids = jsonObject.getString("ids");
						requestNetCommit();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(SpecialTaskSecondPassActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(String errorEvent, String message) {
				}
			});
		} catch (Exception e) {
		}
	}

	private void requestNetCommit() {
		try {
			LoginBean loginBean = application.getLoginBean();
			String token = loginBean.getToken();
			String userid = loginBean.getUserid();
			Map<String, Object> map = new HashMap<String, Object>();
			// 合格
			switch (recordsBean.getMarkingway()) {
			case 1:
				map.put("hid", "s100059s");
				map.put("checkopinions", "通过");
				map.put("type", "1");
				break;
			case 2:
				map.put("hid", "s100058s");
				map.put("marking", tv_score.getText().toString() + "");
				map.put("checkscore", (recordsBean.getScore() - Integer.parseInt(tv_score.getText().toString())) + "");
				break;
			default:
				break;
			}
			map.put("spcheckitemplanid", recordsBean.getItemid());
			map.put("descript", et_remark.getText().toString());
			map.put("images", ids);
			String key = loginBean.getKey();
			String body = getBodyContent(map, key);

			requestNet(RequestURI.SPCHECKTASK_INSTERRECORD, token, userid, body, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								// replaceName is applied again to allurl, and its second list is
								// deleted before the success toast and finish.
								List<String> nameList = replaceName(allurl).get(1);
								/** 删除已提交的图片 */
								deleteCommiTtedBitmap(nameList);
								Toast.makeText(SpecialTaskSecondPassActivity.this, "提交成功", Toast.LENGTH_LONG)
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

}
