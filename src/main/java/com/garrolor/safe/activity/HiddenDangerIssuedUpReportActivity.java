/*
 * Shows a hazard that was issued to the user, fetched with the "id" extra. The user can attach
 * photos from the album or camera and must enter a remark before reporting back. Submission is two
 * chained calls: request_addfile uploads the photo files and gets their ids, then request_up posts
 * the report and returns to HiddenTroubleDisposalActivity. allurl holds the local paths of
 * attached photos. It is shared by the click handler, onActivityResult, refreshUI and the upload,
 * and each change is pushed to detailsAdapter. A camera photo goes through a server-time request
 * before it is compressed and saved.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.garrolor.safe.model.HiddenDangerIseeuedDetailBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HiddenDangerIssuedUpReportActivity extends YBaseActivity {

	private TextView tv_hidden_xia_detail_content,tv_hidden_xia_detail_postion,
	tv_hidden_xia_detail_person,tv_hidden_xia_detail_requare,tv_quick_photo_reback;
	private RatingBar tv_hidden_xia_detail_ratingbar;
	private EditText et_up_beizhu;
	private MyGridView tv_hidden_xia_detail_photo,mgv_change_photo;
	private HiddenDangerIseeuedDetailBean bean;
	
	private LinearLayout ll_take_photo,ll_photo_album;
	/** 照相后保存的路徑 */
	private String picPath,pathsss;
	/** 從本地取圖片路徑 */
	private List<String> list_path;
	private Intent it;
	/**
	 * allurl may be replaced by a subList view or by the renamed list from request_addfile. Read
	 * the field each time rather than keeping an older reference.
	 */
	private List<String> allurl,newAurll;
	private QuickPhotoAdapter detailsAdapter;
	private ShowPhotoAdapter adapter;
	private List<String> imglist;
	/**
	 * Set in request_addfile's success callback and sent as uploadimages by request_up.
	 */
	private String ids;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.hidden_dangers_up_report_detail);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void back() {
		this.finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_photo_album:
			// Both photo sources do nothing once five photos are attached. The picker's own limit
			// of five ignores photos already held, so onActivityResult truncates the merged list.
			if (allurl.size() < 5) {
				Intent intent = new Intent(
						"com.saferspecal.intent.PHOTO_SELECTER");
				intent.putExtra("KEY_MAX_PHOTOS", 5);
				startActivityForResult(intent, 10011);
			}
			break;
		case R.id.ll_take_photo:
			if (allurl.size() < 5) {
				// take_photo returns the path the captured image is written to. refreshUI reads it
				// after onActivityResult gets request code 100.
				picPath = TakePhotoUtils
						.take_photo(HiddenDangerIssuedUpReportActivity.this);
			}
			break;
		case R.id.tv_quick_photo_reback:
			isnull();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks run in order: at least one photo, then a non-empty remark. The upload starts only
	 * when both pass, and each failed check shows its own toast.
	 */
	private void isnull(){
		if (allurl.size()==0) {
			Toast.makeText(this, R.string.Please_upload_the_picture, Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(et_up_beizhu.getText().toString())) {
			Toast.makeText(this, R.string.请输入备注, Toast.LENGTH_SHORT).show();
		}else {
			request_addfile();
		}
	}
	//上報
	private void request_up(){
		try {
			// Runs only from request_addfile's success callback, once ids is set. receiveruserid
			// comes from the bean that getNet filled.
			LoginBean lb = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("hid", "s100049s");
			params.put("dangerid", getIntent().getStringExtra("id"));
			params.put("receiveruserid", bean.getUserid());
			params.put("uploadimages", ids);
			params.put("remark", et_up_beizhu.getText().toString());
			String body = getBodyContent(params, lb.getKey());
			requestNet(RequestURI.DANGERREPORTEDADD, lb.getToken(), lb.getUserid(),
					body, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							// Passes the second list returned by replaceName(allurl) to
							// deleteCommiTtedBitmap. It then returns to the disposal screen with
							// FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an
							// existing instance of it.
							deleteCommiTtedBitmap(replaceName(allurl).get(1));
							Toast.makeText(HiddenDangerIssuedUpReportActivity.this, R.string.上报成功, Toast.LENGTH_LONG).show();
							Intent it=new Intent(HiddenDangerIssuedUpReportActivity.this, HiddenTroubleDisposalActivity.class);
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(it);
						}
						@Override
						public void onFailure(String code, String msg) {
						}
					});
		} catch (Exception e) {
			// Catches exceptions thrown while building or sending the report request, for example
			// when bean was never filled.
			Toast.makeText(this, "上报失败", Toast.LENGTH_LONG).show();
		}
	}

	private void request_addfile() {
		try {
			LoginBean lb = application.getLoginBean();
			// The first list from replaceName becomes both the new allurl and the input to
			// BitmapUtils.sendImage.
			List<String> newAurll = replaceName(allurl).get(0);
			allurl = newAurll;
			// The files actually sent are deleted locally once the upload ends, whether it succeeds
			// or fails.
			final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
			requestNetFile(RequestURI.ADDFILE, lb.getToken(), lb.getUserid(),
					deteleUrls, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								deleteMydaoBitmap(deteleUrls);
								// The response must be JSON with an "ids" key. Bad JSON or a
								// missing key lands in the catch below, shows the failure toast
								// and skips request_up.
								JSONObject js = new JSONObject(data);
								ids = js.getString("ids");
								request_up();
							} catch (Exception e) {
								Toast.makeText(HiddenDangerIssuedUpReportActivity.this, "上报失败", Toast.LENGTH_LONG).show();
							}
						}
						@Override
						public void onFailure(String code, String msg) {
							deleteMydaoBitmap(deteleUrls);
						}
					});

		} catch (Exception e) {
		}
	}

	@Override
	protected void findView_AddListener() {
		// Registers this activity as the click listener for the report button and both photo
		// sources, and onMyClick dispatches by view id.
		et_up_beizhu=(EditText) findViewById(R.id.et_up_beizhu);
		tv_hidden_xia_detail_content=(TextView) findViewById(R.id.tv_hidden_xia_detail_content);
		tv_hidden_xia_detail_postion=(TextView) findViewById(R.id.tv_hidden_xia_detail_postion);
		tv_hidden_xia_detail_person=(TextView) findViewById(R.id.tv_hidden_xia_detail_person);
		tv_hidden_xia_detail_requare=(TextView) findViewById(R.id.tv_hidden_xia_detail_requare);
		tv_quick_photo_reback=(TextView) findViewById(R.id.tv_quick_photo_reback);
		tv_quick_photo_reback.setOnClickListener(this);
		tv_hidden_xia_detail_ratingbar=(RatingBar) findViewById(R.id.tv_hidden_xia_detail_ratingbar);
		tv_hidden_xia_detail_photo=(MyGridView) findViewById(R.id.tv_hidden_xia_detail_photo);
		mgv_change_photo=(MyGridView) findViewById(R.id.mgv_change_photo);
		ll_take_photo=(LinearLayout) findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);
		ll_photo_album=(LinearLayout) findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		setTitle(R.string.隐患上报);
		tv_hidden_xia_detail_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the hazard's existing server images open in the pager. mgv_change_photo,
				// which shows the user's new photos, has no item listener here.
				Object obj = imglist.get(position);
				int len=imglist.size();
				if (obj instanceof String) {
					String[] imageUrls = new String[len];
			        for (int i = 0; i < len; i++) {
			        	String url=imglist.get(i);
			            imageUrls[i] = url;
			        }
			        Intent intent = new Intent(HiddenDangerIssuedUpReportActivity.this, ImagePagerActivity.class);
			        intent.putExtra("isFromNet", true);
			        intent.putExtra("image_urls", imageUrls);
			        intent.putExtra("image_index", position);
			        HiddenDangerIssuedUpReportActivity.this.startActivity(intent);
				}
				
			}
		});
		// allurl is created here, so onMyClick and onActivityResult depend on prepareData having
		// run. Later replacements of the list reach the adapter through upData.
		allurl = new ArrayList<String>();
		detailsAdapter = new QuickPhotoAdapter(this, allurl);
		mgv_change_photo.setAdapter(detailsAdapter);
		
	}

	@Override
	protected void getNet() {
		try {
			LoginBean lb = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("hid", "s100046s");
			// The same id extra is later sent as dangerid in request_up.
			params.put("did", getIntent().getStringExtra("id"));
			String body = getBodyContent(params, lb.getKey());
			requestNet(RequestURI.GET_DANGER, lb.getToken(), lb.getUserid(),
					body, true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							bean=com.alibaba.fastjson.JSONObject.parseObject(data, HiddenDangerIseeuedDetailBean.class);
							tv_hidden_xia_detail_content.setText(bean.getDetail());
							tv_hidden_xia_detail_postion.setText(bean.getPosition());
							tv_hidden_xia_detail_requare.setText(bean.getDemand());
							// The score arrives as a string, empty or a number; only a number sets the
							// rating.
							if (!TextUtils.isEmpty(bean.getScore())) {
								tv_hidden_xia_detail_ratingbar.setRating(Float.parseFloat(bean.getScore()));
							}
							// imglist is set only here, and the grid tap handler indexes it.
							imglist=getImages(bean.getImages());
							adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
							tv_hidden_xia_detail_photo.setAdapter(adapter);
							tv_hidden_xia_detail_person.setText(bean.getUsername());
						}
						@Override
						public void onFailure(String code, String msg) {
						}
					});
		} catch (Exception e) {
		}
	}
	
	/**
	 * The album and camera results are checked independently, by request code and result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 從本地相冊獲得
		 */
		if (requestCode == 10011
				&& resultCode == 10011) {
			if (data != null) {
				if (data.hasExtra("KEY_PHOTOS")) {
					list_path = data
							.getStringArrayListExtra("KEY_PHOTOS");
					if (allurl.size() >= 0 && allurl.size() < 5) {
						// Example: three photos attached and four picked gives seven, which is cut
						// to the first five with a toast. subList returns a view backed by the
						// longer list.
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
		}
		/**
		 * 從照相機獲得
		 */
		if (requestCode == 100
				&& resultCode == RESULT_OK) {
			// A camera photo is added only while fewer than five are held. Connectivity decides
			// whether server time is fetched first, and both paths end in refreshUI.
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
	 * Does nothing when picPath is null. Otherwise it compresses the captured image, saves it
	 * under .pic5 in external storage, appends the saved path, caps the list at five, refreshes
	 * the grid and removes the original camera file. An IOException while saving is printed and
	 * the path is not added.
	 */
	private void refreshUI(String str) {
		if (picPath != null) {
			Bitmap mapa = TakePhotoUtils.compressPictures(picPath);
			Bitmap newbit = mapa;
			// The file name is the current time in milliseconds followed by ".mydao.keystore", so
			// two captures get different names unless taken in the same millisecond.
			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
			try {
				String path = BitmapUtils
						.saveBitmapToFile(newbit, pathsss)
						.toString();
				allurl.add(path);
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(
							getApplicationContext(),
							R.string.Can_add_up_to_5_pictures,
							Toast.LENGTH_LONG).show();
				}
				detailsAdapter.upData(allurl);
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each callback outcome, success or failure, calls refreshUI, so the photo is added even
	 * without a usable server time. An exception while building the request is caught and the
	 * photo is not added.
	 */
	private void requestNetTime() {
		try {
			LoginBean lb = application.getLoginBean();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("hid", "s100119s");
			String body = getBodyContent(params, lb.getKey());
			requestNet(RequestURI.DATE_CURRENTTIME, lb.getToken(), lb.getUserid(), body, false,
					new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime,
								int count) {
							// servertime is a long timestamp. If it is empty or
							// fails to parse, the call falls back to an empty time string.
							if (!TextUtils.isEmpty(servertime)) {
								try {
									String currentTime = DateUtils.stampToDate(Long.parseLong(servertime));
									refreshUI(currentTime);
								} catch (Exception e) {
									refreshUI("");
								}
							} else {
								refreshUI("");
							}
						}
						@Override
						public void onFailure(String code, String msg) {
							refreshUI("");
						}
					});
		} catch (Exception e) {
		}
	}

}
