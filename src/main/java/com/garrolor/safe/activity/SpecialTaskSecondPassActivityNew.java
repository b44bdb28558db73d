/*
 * Builds a second re-check submission screen for the RecordsBean passed as "recordsBean". Here the
 * description is edited in ShowPropertyNameActivity and returned, and the photo grid uses
 * NewSelectionQuickPhotoAdapter, whose static picPath supplies the camera file. The score block
 * appears only for markingway 2, and the description starts as a "check passed" string resource,
 * so submitting checks only that a photo exists. Submission renames the paths, uploads the files
 * produced by BitmapUtils.sendImage, and deletes those files after the upload returns. It then
 * sends the record with the returned ids, deletes the committed images and finishes.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.RecordsBean;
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

/**
 * 自定义：复查检查项内容详情的检查
 */
public class SpecialTaskSecondPassActivityNew extends YBaseActivity {
	// 需要传进来的
	private RecordsBean recordsBean;
	private TextView tv_send;

	// 描述和图片
	private LinearLayout ll_gv;// 图片
	private LinearLayout ll_checkscore;// 评分
	private TextView tv_yhms;// 输入框

	// 数量的增减
	private TextView tv_score;
	private ImageView iv_reduce, iv_increase;

	// 捕获的图片的相关
	private List<String> list_path;
	private List<String> allurl;
	private MyGridView myGridView;
	private NewSelectionQuickPhotoAdapter detailsAdapter;
	private String pathsss;
	// 选择单张照片的路径
	private String picPath;
	// 添加文件成功后，获取的ids
	private String ids;
	// 找了服务器的时间之后，重命名好的图片
	private List<String> newAurll;
	/**
	 * Request code for the description editor; onActivityResult accepts it only together with
	 * ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE.
	 */
	private static final int PASS_YHMS_SEARCHCODE = 500;
	private LinearLayout ll_flag_num;// 标记的方式-合格数量
	private LinearLayout ll_flag_pass;// 标记的方式-合格

	@Override
	protected void addActivity() {
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_special_task_second_pass_activity_new);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.iv_reduce:
			int mScore = Integer.parseInt(tv_score.getText().toString());
			if (mScore > 0) {
				--mScore;
				tv_score.setText(mScore + "");
			}
			break;
		case R.id.iv_increase:
			int score = Integer.parseInt(tv_score.getText().toString());
			// The bound is the full score the counter starts at, so increase only undoes
			// decreases. Example: from 10, the counter can go 10 → 8 → 10.
			if (score < recordsBean.getScore()) {
				++score;
				tv_score.setText(score + "");
			}
			break;
		case R.id.tv_send:
			isnull();
			break;
		case R.id.tv_yhms:
			// 跳到添加隐患描述
			Intent it6 = new Intent(SpecialTaskSecondPassActivityNew.this, ShowPropertyNameActivity.class);
			it6.putExtra("showpropertyName", getString(R.string.description_of_issues));
			it6.putExtra("limitnumber", 1000);
			it6.putExtra("showContent", tv_yhms.getText().toString().trim());
			startActivityForResult(it6, PASS_YHMS_SEARCHCODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		recordsBean = (RecordsBean) getIntent().getSerializableExtra("recordsBean");
		ll_checkscore = (LinearLayout) findViewById(R.id.ll_checkscore);
		// 标记的方式（1=合格，2=合格数量）',
		switch (recordsBean.getMarkingway()) {
		case 1:
			ll_checkscore.setVisibility(View.GONE);
			break;
		case 2:
			ll_checkscore.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// 隐患描述
		tv_yhms = (TextView) findViewById(R.id.tv_yhms);
		tv_yhms.setOnClickListener(this);

		// 图片
		ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
		// The grid is looked up inside the ll_zp container, not the whole layout.
		myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);

		// 检查评分
		ll_checkscore = (LinearLayout) findViewById(R.id.ll_checkscore);
		iv_reduce = (ImageView) findViewById(R.id.iv_reduce);
		iv_reduce.setOnClickListener(this);
		iv_increase = (ImageView) findViewById(R.id.iv_increase);
		iv_increase.setOnClickListener(this);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_score.setText(recordsBean.getScore() + "");
		// 发送
		LinearLayout ll_fs = (LinearLayout) findViewById(R.id.ll_fs);
		tv_send = (TextView) ll_fs.findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		// Both calls use views found in findView_AddListener: initYhmsName sets tv_yhms and
		// initPhoto attaches the adapter to myGridView.
		initYhmsName();
		initPhoto();
	}

	private void initYhmsName() {
		setTitle(getString(R.string.submit));
		// This default is also restored when the editor returns empty text.
		tv_yhms.setText(R.string.检查通过);
	}

	private void isnull() {
		// Only the photo count is checked, because the description always starts with the default
		// text.
		if (allurl.size() == 0) {
			Toast.makeText(this, getString(R.string.Please_add_photos), Toast.LENGTH_SHORT).show();
		} else {
			request_addfile();
		}
	}

	private void request_addfile() {
		try {
			LoginBean loginBean = application.getLoginBean();
			String token = loginBean.getToken();
			String userid = loginBean.getUserid();
			List<String> newAurll = replaceName(allurl).get(0);
			// allurl now holds the renamed paths, so the replaceName(allurl) in the commit
			// callback works from them.
			allurl = newAurll;
			// The files produced by sendImage are what gets uploaded. They are removed by
			// deleteMydaoBitmap on both upload success and failure.
			final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
			requestNetFile(RequestURI.ADDFILE, token, userid, deteleUrls, true, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data, String servertime, int count) {
					try {
						deleteMydaoBitmap(deteleUrls);
						JSONObject jsonObject = new JSONObject(data);
						// The "ids" value becomes the images field of the commit. A missing key
						// throws and shows the upload-failure toast without committing.
						ids = jsonObject.getString("ids");
						requestNetCommit();
					} catch (Exception e) {
						Toast.makeText(SpecialTaskSecondPassActivityNew.this, "图片上传失败",
								Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFailure(String errorEvent, String message) {
					deleteMydaoBitmap(deteleUrls);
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
				map.put("checkopinions", getString(R.string.pass));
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
			// The description sent is whatever tv_yhms shows, including the default pass text when
			// the user never edited it.
			map.put("descript", tv_yhms.getText().toString());
			map.put("images", ids);
			String key = loginBean.getKey();
			String body = getBodyContent(map, key);

			requestNet(RequestURI.SPCHECKTASK_INSTERRECORD, token, userid, body, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								// The second list from replaceName is deleted before the success
								// toast and finish.
								List<String> nameList = replaceName(allurl).get(1);
								/** 删除已提交的图片 */
								deleteCommiTtedBitmap(nameList);
								Toast.makeText(SpecialTaskSecondPassActivityNew.this,
										getString(R.string.Submitted_successfully), Toast.LENGTH_LONG).show();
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

	// 检查项-图片
	private void initPhoto() {
		allurl = new ArrayList<String>();
		// The adapter shares the allurl list and supplies picPath for camera captures, which
		// refreshUI reads back.
		detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
		myGridView.setAdapter(detailsAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Missing data or a missing KEY_PHOTOS extra returns early, leaving the list unchanged.
		if (requestCode == 10011 && resultCode == 10011) {
			if (data != null) {
				if (data.hasExtra("KEY_PHOTOS")) {
					list_path = data.getStringArrayListExtra("KEY_PHOTOS");
				} else {
					return;
				}
			} else {
				return;
			}
			// Picked paths are appended only while fewer than five are held, then cut to five: 4
			// held plus 3 picked gives 7, trimmed to 5 with a toast.
			if (allurl.size() >= 0 && allurl.size() < 5) {
				allurl.addAll(list_path);
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG)
							.show();
				}
			}
			detailsAdapter.upData(allurl);
		} else if (requestCode == 100 && resultCode == -1) {
			if (allurl.size() < 5) {
				/** 无网络的解决方案 */
				if (!isNetworkConnected(this)) {
					refreshUI("");
				} else {
					requestNetTime();
				}
			}
		} else if (requestCode == PASS_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
			// 返回隐患描述
			String content = data.getStringExtra("content");
			if (TextUtils.isEmpty(content)) {
				initYhmsName();
			} else {
				tv_yhms.setText(content);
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

	private void refreshUI(String aString) {
		// The path is read from the adapter's static field on each call, so it reflects the
		// adapter's most recent capture.
		picPath = NewSelectionQuickPhotoAdapter.picPath;
		if (picPath != null) {
			Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
			Bitmap bm3 = bmp;

			// The saved copy gets a millisecond-timestamp name under .pic5 on external storage,
			// and that path is what allurl holds.
			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
			try {
				String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
				/** 加 */
				allurl.add(savedPath);
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG)
							.show();
				}
				detailsAdapter.upData(allurl);
				// The original camera file is passed for deletion only after its saved copy is in
				// the list. An IOException skips both steps.
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
