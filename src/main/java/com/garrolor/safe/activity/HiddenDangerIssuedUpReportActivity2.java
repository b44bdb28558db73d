/*
 * Loads one hazard record named by the "id" extra, shows its description, position, rating and
 * server photos, and lets the user attach up to five new photos, pick a receiver and enter a
 * remark before reporting it. Submission is a chain: isnull validates, request_addfile uploads the
 * photo files and stores the returned "ids", then request_up sends the report with those ids and
 * the receiver. The allurl list holds the attached photo paths; album, camera and upload code all
 * change it, and each change is pushed to the grid through detailsAdapter.upData.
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

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenDangerIseeuedDetailBean;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.MyListDialog;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 隐患上报界面
 * 
 */
public class HiddenDangerIssuedUpReportActivity2 extends YBaseActivity {

	private HiddenDangerIseeuedDetailBean bean;
	private MyGridView tv_hidden_xia_detail_photo;// 查看详情图片展示
	private MyGridView mgv_change_photo;// 新增的图片展示
	private EditText et_up_beizhu;// 备注
	private TextView tv_hidden_xia_detail_content;// 隐患描述
	private TextView tv_hidden_xia_detail_postion;// 隐患位置
	private TextView tv_hidden_xia_detail_person;// 选择处理人
	private TextView tv_hidden_xia_detail_requare;// 处理要求
	private TextView tv_quick_photo_reback;//提交
	private RatingBar tv_hidden_xia_detail_ratingbar;// 隐患级别ratingbar

	private ShowPhotoAdapter adapter;
	private QuickPhotoAdapter detailsAdapter;// 照片适配器
	private LinearLayout ll_take_photo;// 拍照
	private LinearLayout ll_photo_album;// 相册
	private LinearLayout ll_treated_require;// 处理要求
	private LinearLayout ll_line2;

	private List<String> newAurll;// 处理过的图片
	private List<String> allurl;// 全部需要展示的图片
	private List<String> imglist;// 详情界面照片
	private List<String> list_path;// 添加图片的list
	private List<Hidden_Change_Categary> responseList;
	/**
	 * Receiver user id sent as "receiveruserid"; getNet presets it from the record's user id, the
	 * person dialog can replace it, and isnull refuses to submit while it is empty.
	 */
	private String selectItemResponse;
	/**
	 * Controls which list request_response fetches: empty means the group list, a value means the
	 * users of that group.
	 */
	private String selectGroupId;
	private String pathsss;// 压缩之后的地址
	private String picPath;// 照片的路径
	/**
	 * Filled from the upload reply in request_addfile and read by request_up as "uploadimages", so
	 * it is only valid after a successful upload.
	 */
	private String ids;
	private Intent it;
	
	

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.hidden_dangers_up_report_detail);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_photo_album:
			// Blocks the picker once five photos are attached; the picker is told a maximum of
			// five but not how many are already attached, so any overflow is trimmed in
			// onActivityResult.
			if (allurl.size() < 5) {
				Intent it1 = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
				it1.putExtra("KEY_MAX_PHOTOS", 5);
				startActivityForResult(it1, 10011);
			}
			break;
		case R.id.ll_take_photo:
			if (allurl.size() < 5) {
				// Kept in a field because the captured file is only read later, in refreshUI after
				// the camera result arrives.
				picPath = TakePhotoUtils.take_photo(this);
			}

			break;
		case R.id.tv_hidden_xia_detail_person:// 处理人
			request_response(v, selectGroupId);
			break;
		case R.id.tv_quick_photo_reback:
			// 提交
			isnull();

			break;

		default:
			break;
		}
	}

	/**
	 * 请求可处理人员
	 */
	private void request_response(final View view, final String packetid) {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			String url = "";
			// Selection takes two rounds: with no group id, FINDPACKETUSER fetches groups and the
			// group dialog opens; picking group "g1" stores it and calls back here with "g1",
			// which fetches that group's users from GETUSERSBYPRM and opens the person dialog.
			if (!TextUtils.isEmpty(packetid)) {
				url = RequestURI.PACKETUSER_GETUSERSBYPRM;
				map.put("packetid", packetid);
				map.put("hid", "s100212s");
				map.put("menucode", "work011");

			} else {
				url = RequestURI.PACKETUSER_FINDPACKETUSER;
				map.put("systembusinesscode", "yhtb");
				map.put("hid", "s100083s");

			}
			String jsonString = getBodyContent(map, loginBean.getKey());
			requestNet(url, loginBean.getToken(), loginBean.getUserid(), jsonString, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							// Both dialogs read this one list, so each reply replaces what the
							// previous dialog showed.
							responseList = JSONArray.parseArray(data, Hidden_Change_Categary.class);
							if (!TextUtils.isEmpty(packetid)) {
								dialogShowResponse(view);
							} else {
								dialogShowResponseGroup(view);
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
	 * 显示组
	 */
	private void dialogShowResponseGroup(final View view) {
		MyListDialog.Oncallback oncallback = new MyListDialog.Oncallback() {
			@Override
			public void oncallback(String[] selectItem) {
				// The first element is the chosen group id; the follow-up user request is only
				// made when the list had entries and the id is not empty.
				selectGroupId = selectItem[0];
				if (responseList != null && responseList.size() > 0 && selectItem != null && !TextUtils.isEmpty(selectItem[0])) {
					// 获取人
					request_response(view, selectItem[0]);
				}
			}
		};
		MyListDialog.showDialog(HiddenDangerIssuedUpReportActivity2.this, getString(R.string.Working_group), responseList, false, true, oncallback);
	}

	/**
	 * 显示处理人
	 */
	private void dialogShowResponse(final View view) {
		MyListDialog.Oncallback oncallback = new MyListDialog.Oncallback() {
			@Override
			public void oncallback(String[] selectItem) {
				// The first element is the person id and the second the display name; an empty
				// name clears the label and the group so the next tap starts again from the group
				// list.
				selectItemResponse = selectItem[0];
				if (!TextUtils.isEmpty(selectItem[1])) {
					tv_hidden_xia_detail_person.setText(selectItem[1]);
				} else {
					tv_hidden_xia_detail_person.setText("");
					selectGroupId = "";
				}
				// Once a person is chosen, the group is cleared too, so tapping the field again
				// lists groups rather than the same group's users.
				if (!TextUtils.isEmpty(selectItemResponse)) {
					selectGroupId = "";
				}

			}
		};
		MyListDialog.showDialog(HiddenDangerIssuedUpReportActivity2.this, getString(R.string.处理人), responseList, false, true, oncallback);

	}

	/**
	 * 提交准备前的判断
	 */
	private void isnull() {
		// Checks run in order and only the first failure is shown; the upload starts only when
		// photos, remark and receiver are all present.
		if (allurl.size() == 0) {
			Toast.makeText(this, R.string.Please_upload_the_picture, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(et_up_beizhu.getText().toString())) {
			Toast.makeText(this, R.string.请输入备注, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(selectItemResponse)) {
			Toast.makeText(this, R.string.请选择接收人, Toast.LENGTH_SHORT).show();
		} else {
			 request_addfile();// 上传图片
		}
	}

	/**
	 * 提交上报
	 */
	private void request_up() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100049s");
			// Uses the same "id" extra that getNet used to load the record.
			map.put("dangerid", getIntent().getStringExtra("id"));// 隐患id
			map.put("receiveruserid", selectItemResponse);// 接收人id
			map.put("uploadimages", ids);// 图片id
			map.put("remark", et_up_beizhu.getText().toString());// 备注
			String jsonString = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.DANGERREPORTEDADD, loginBean.getToken(), loginBean.getUserid(), jsonString, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							// After a successful report, the local files named by the second list
							// from replaceName are removed, then the user is sent to
							// HiddenTroubleDisposalActivity; CLEAR_TOP finishes the activities
							// above it if an instance is already in the task.
							deleteCommiTtedBitmap((List) replaceName(allurl).get(1));
							Toast.makeText(HiddenDangerIssuedUpReportActivity2.this, "上报成功", 1).show();
							Intent it = new Intent(HiddenDangerIssuedUpReportActivity2.this, HiddenTroubleDisposalActivity.class);
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(it);

						}

						@Override
						public void onFailure(String errorEvent, String message) {
				

						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 上传图片
	 */
	private void request_addfile() {

		try {
			final LoginBean loginBean = application.getLoginBean();
			// allurl is replaced by the first list from replaceName, and sendImage derives the
			// files actually posted; those files are deleted once the reply comes back, whether it
			// succeeds or fails.
			allurl = replaceName(allurl).get(0);

			final List<String> deteleUrls = BitmapUtils.sendImage(allurl);
			requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {
					
					// 删除用完的图片地址
					try {
						// A reply without "ids" throws here. The user is told, and the report
						// request is never sent.
						deleteMydaoBitmap(deteleUrls);
						JSONObject json = new JSONObject(data);
						ids = json.getString("ids");
						// The report is sent only after the ids are stored, because request_up
						// reads them from the field.
						request_up();
					} catch (Exception e) {
						Toast.makeText(HiddenDangerIssuedUpReportActivity2.this, "图片上传失败", Toast.LENGTH_SHORT).show();
					}

				}

				@Override
				public void onFailure(String errorEvent, String message) {
					// The upload files are removed on failure as well, so a retry builds them
					// again from allurl through sendImage.
					deleteMydaoBitmap(deteleUrls);
				}
			});
		} catch (Exception e) {
		}

	}

	@Override
	protected void findView_AddListener() {
		et_up_beizhu = (EditText) findViewById(R.id.et_up_beizhu);
		tv_hidden_xia_detail_content = (TextView) findViewById(R.id.tv_hidden_xia_detail_content);
		tv_hidden_xia_detail_postion = (TextView) findViewById(R.id.tv_hidden_xia_detail_postion);
		tv_hidden_xia_detail_person = (TextView) findViewById(R.id.tv_hidden_xia_detail_person);
		tv_hidden_xia_detail_requare = (TextView) findViewById(R.id.tv_hidden_xia_detail_requare);
		tv_quick_photo_reback=(TextView) findViewById(R.id.tv_quick_photo_reback);
		// The submit button, the two photo sources and the person field all pass this activity as
		// listener, so their taps arrive in onMyClick.
		tv_quick_photo_reback.setOnClickListener(this);
		tv_hidden_xia_detail_ratingbar = (RatingBar) findViewById(R.id.tv_hidden_xia_detail_ratingbar);
		tv_hidden_xia_detail_photo = (MyGridView) findViewById(R.id.tv_hidden_xia_detail_photo);
		mgv_change_photo = (MyGridView) findViewById(R.id.mgv_change_photo);
		ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);
		ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);
		ll_treated_require = (LinearLayout) findViewById(R.id.ll_treated_require);
		ll_line2 = (LinearLayout) findViewById(R.id.ll_line2);
		// The separator row and the handling-requirement section stay hidden;
		// tv_hidden_xia_detail_requare is never filled on this screen.
		ll_line2.setVisibility(View.GONE);
		ll_treated_require.setVisibility(View.GONE);
		tv_hidden_xia_detail_person.setHint(getString(R.string.Click_Options));
		tv_hidden_xia_detail_person.setOnClickListener(HiddenDangerIssuedUpReportActivity2.this);

	}

	@Override
	protected void prepareData() {
		setTitle("隐患上报");

		// Tapping a record photo opens the pager over every imglist URL, starting at the tapped
		// one; for example, tapping the third of four photos passes four URLs with image_index 2.
		// The grid only gets an adapter in getNet, so imglist is set before any tap can occur.
		tv_hidden_xia_detail_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Object s = imglist.get(position);
				int length = imglist.size();

				if (s instanceof String) {
					String[] urls = new String[length];
					for (int i = 0; i < length; i++) {
						String d1 = imglist.get(i);
						urls[i] = d1;
					}

					Intent it1 = new Intent(HiddenDangerIssuedUpReportActivity2.this, ImagePagerActivity.class);
					it1.putExtra("isFromNet", true);
					it1.putExtra("image_urls", urls);
					it1.putExtra("image_index", position);
					startActivity(it1);
				}

			}
		});

		// The grid adapter starts with this list; later code that swaps allurl for another list
		// has to call upData for the grid to follow.
		allurl = new ArrayList<String>();
		detailsAdapter = new QuickPhotoAdapter(this, allurl);
		mgv_change_photo.setAdapter(detailsAdapter);

	}

	@Override
	protected void getNet() {

		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100046s");
			map.put("did", getIntent().getStringExtra("id"));
			String jsonString = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.GET_DANGER, loginBean.getToken(), loginBean.getUserid(), jsonString, true, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {
					// The rating is set only when the score is not empty, for example "3" shows
					// three stars; imglist built here is what the detail-photo click handler
					// reads.
					bean = com.alibaba.fastjson.JSONObject.parseObject(data, HiddenDangerIseeuedDetailBean.class);
					tv_hidden_xia_detail_content.setText(bean.getDetail());
					tv_hidden_xia_detail_postion.setText(bean.getPosition());
					if (!TextUtils.isEmpty(bean.getScore())) {
						tv_hidden_xia_detail_ratingbar.setRating(Float.parseFloat(bean.getScore()));
					}
					imglist = getImages(bean.getImages());
					adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
					tv_hidden_xia_detail_photo.setAdapter(adapter);
					// Presetting the receiver lets the user submit without opening the person
					// dialog.
					selectItemResponse = bean.getUserid();

				}

				@Override
				public void onFailure(String errorEvent, String message) {

				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * activity返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 相册接口
		if (requestCode == 10011 && resultCode == 10011) {
			// Album photos are appended, then the list is cut to its first five: 3 attached plus 4
			// picked gives 7, keeping the first 5. The toast appears whenever the total reaches
			// five, so 2 plus 3 also shows it.
			if (data != null && data.hasExtra("KEY_PHOTOS")) {
				list_path = (List<String>) data.getStringArrayListExtra("KEY_PHOTOS");
				if (allurl.size() >= 0 && allurl.size() < 5) {
					allurl.addAll(list_path);
					if (allurl.size() >= 5) {
						allurl = allurl.subList(0, 5);
						Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
					}
				}
				detailsAdapter.upData(allurl);
			}
		}// 拍照接口
		// The camera result is only handled while fewer than five photos are attached; offline it
		// goes straight to refreshUI, online it first asks for server time, and every branch ends
		// in refreshUI.
		if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK && allurl.size() < 5) {
			if (!isNetworkConnected(this) ) {
				refreshUI("");
			}else {
				requestNetTime();
			}
		}
	}

	/**
	 * Compresses the captured photo, saves it under the ".pic5" folder of external storage and
	 * appends the saved path to allurl, capped at five. The original capture is deleted only after
	 * a successful save; on IOException nothing is added and the original remains. A null picPath
	 * does nothing.
	 */
	private void refreshUI(String mark) {

		if (picPath != null) {
			Bitmap bm1 = TakePhotoUtils.compressPictures(picPath);

			Bitmap bm3 = bm1;

			// The file name is the current time in milliseconds followed by ".mydao.keystore", so
			// two captures within the same millisecond would share a name.
			String name = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + name;
			try {
				String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
				allurl.add(savedPath);

				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
				}
				detailsAdapter.upData(allurl);
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 请求网络时间
	 */
	private void requestNetTime() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100119s");
			String jsonString = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), jsonString, false, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {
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
