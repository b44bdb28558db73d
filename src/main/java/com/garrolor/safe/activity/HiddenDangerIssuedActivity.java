/*
 * Android screen for filing a hidden-danger report, either assigned down to a handler (tag 0) or
 * sent up to a superior (tag 1). Up to five photos, from the camera or a photo picker, are kept in
 * allurl and shown in the grid. A handler is picked in two steps: a working-group list, then the
 * users of the chosen group. Submitting runs a chain: isnull validates the form, request_addfile
 * uploads the photos and stores the returned ids, and request_commit posts the report with those
 * ids and closes the screen on success.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.garrolor.safe.model.DoubleCheckPerson;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.MyListDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HiddenDangerIssuedActivity extends YBaseActivity {

	private EditText et_hidden_first_part, et_hidden_first_content,
			et_hidden_first_require;

	private LinearLayout ll_hidden_first_commit, ll_treated_person,
			ll_photo_album, ll_take_photo, ll_treated_require, ll_line1,ll_line2;

	private TextView tv_hidden_first_reponse_person;

	private RatingBar rb_hidden_first_ratingbar;

	/**
	 * Launching intent; its "tag" extra is read again in each step whose behaviour differs by tag,
	 * and the default 100 matches no case.
	 */
	private Intent it;

	private TextView tv_right,tv_right2;

	private MyGridView mgv_quick_photo;

	private List<String> list_path;
	private QuickPhotoAdapter detailsAdapter;

	/**
	 * Reused for both dialog steps, so it holds whichever list (groups or users) the last
	 * request_response returned.
	 */
	private List<Hidden_Change_Categary> responseList;
	/**
	 * Id of the chosen handler (element 0 of the dialog selection), sent as "operators" in tag 0.
	 */
	private String selectItemResponse;
	/**
	 * Empty or null means the next handler click loads the group list; non-empty means it loads
	 * the users of that group.
	 */
	private String selectGroupId;

	/**
	 * Photo paths shown by detailsAdapter; capped at five by the add paths.
	 */
	private List<String> allurl;

	/**
	 * Path returned by take_photo, read later by refreshUI once the camera result arrives.
	 */
	private String picPath;

	private String pathsss;

	private String ids;

	/**
	 * Result of replaceName: element 0 is the list uploaded, element 1 is deleted after a
	 * successful commit.
	 */
	private List<List<String>> lists;
	private List<String> newAurll;


	private List<DoubleCheckPerson> checkpersonlist;

	@Override
	protected void addActivity() {

	}
	@Override
	protected void back() {

		finish();
	}

	@Override
	protected void loadViewLayout() {

		setContentView(R.layout.hidden_dangers_issued);
	}

	@Override
	protected void prepareData() {

		it = getIntent();

		// With any tag other than 0 or 1, no visibility changes are made and tv_right2 stays
		// visible.
		switch (it.getIntExtra("tag", 100)) {
		case 0:
			setTitle(getString(R.string.assign_issues_to_subordinates));
			ll_treated_require.setVisibility(View.VISIBLE);
			ll_treated_person.setVisibility(View.VISIBLE);
			ll_line1.setVisibility(View.VISIBLE);
			ll_line2.setVisibility(View.VISIBLE);
			// The tracking shortcut is visible only when the tag is not 0, because
			// findView_AddListener makes it visible first.
			tv_right2.setVisibility(View.GONE);
			break;

		case 1:
			setTitle(getString(R.string.submit_issues_to_a_superior));
			ll_treated_require.setVisibility(View.GONE);
			ll_treated_person.setVisibility(View.GONE);
			ll_line1.setVisibility(View.GONE);
			ll_line2.setVisibility(View.GONE);	
			break;

		}
		// The adapter starts with this same list. Later reassignments by subList are passed on
		// through upData.
		allurl = new ArrayList<String>();
			detailsAdapter = new QuickPhotoAdapter(HiddenDangerIssuedActivity.this, allurl);
			mgv_quick_photo.setAdapter(detailsAdapter);

	}
	@Override
	protected void findView_AddListener() {
		// prepareData uses the views bound here, so this method must run before prepareData.
		tv_right2 = (TextView) findViewById(R.id.tv_right2);
		tv_right2.setText(getString(R.string.tracked));
		tv_right2.setVisibility(View.VISIBLE);
		tv_right2.setOnClickListener(this);
		ll_treated_require = (LinearLayout) findViewById(R.id.ll_treated_require);
		ll_treated_person = (LinearLayout) findViewById(R.id.ll_treated_person);
		ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);

		ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);
		// 相册
		mgv_quick_photo = (MyGridView) findViewById(R.id.mgv_quick_photo);
		ll_line1 = (LinearLayout) findViewById(R.id.ll_line1);
		ll_line2 = (LinearLayout) findViewById(R.id.ll_line2);

		// 处理人等
		tv_hidden_first_reponse_person = (TextView) findViewById(R.id.tv_hidden_first_reponse_person);
		tv_hidden_first_reponse_person.setOnClickListener(this);

		et_hidden_first_require = (EditText) findViewById(R.id.et_hidden_first_require);
		et_hidden_first_content = (EditText) findViewById(R.id.et_hidden_first_content);

		ll_hidden_first_commit = (LinearLayout) findViewById(R.id.ll_hidden_first_commit);
		ll_hidden_first_commit.setOnClickListener(this);

		// 检查地点
		et_hidden_first_part = (EditText) findViewById(R.id.et_hidden_first_part);

		// 星星
		rb_hidden_first_ratingbar = (RatingBar) findViewById(R.id.rb_hidden_first_ratingbar);
	}

	@Override
	protected void onMyClick(View v) {

		switch (v.getId()) {
		// 添加照片
		case R.id.ll_take_photo:
			// The camera opens only while fewer than five photos are held; onActivityResult checks
			// the count again.
			if (allurl.size() < 5)
				picPath = TakePhotoUtils.take_photo(HiddenDangerIssuedActivity.this);
			break;
		// 相册
		case R.id.ll_photo_album:
			if (allurl.size() < 5) {
				Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
				// The picker is told five even if some photos already exist. Overflow is trimmed
				// when the result comes back.
				intent.putExtra("KEY_MAX_PHOTOS", 5);
				startActivityForResult(intent, 10011);
			}
			break;
		case R.id.tv_hidden_first_reponse_person:
			// Starts at the group list when no group is held, or goes straight to that group's
			// users otherwise.
			request_response(v, selectGroupId);
			break;
		case R.id.ll_hidden_first_commit:
			isnull();
			break;
		case R.id.tv_right2:
			Intent intentTrack = new Intent(this,TrackActivity.class);
			startActivity(intentTrack);
			break;
		}
	}

	/**
	 * Compresses the captured photo, saves a copy under .pic5 on external storage with a timestamp
	 * name, and adds the saved path to the grid. On IOException nothing is added and the capture
	 * file is kept.
	 */
	private void refreshUI(String mark) {

		if (picPath != null) {

			Bitmap bmp = TakePhotoUtils.compressPictures(picPath);
			
			 Bitmap bm3 = bmp; String imgName = System.currentTimeMillis() +
					 ".mydao.keystore"; pathsss =
							 Environment.getExternalStorageDirectory() + "/.pic5/" + imgName; try {String	bm4=
							 BitmapUtils.saveBitmapToFile(bm3, pathsss).toString();
								allurl.add(bm4);

								// Example: four photos plus this capture gives five, so the list
								// stays the same and the limit toast is shown. Toast duration 1
								// equals Toast.LENGTH_LONG.
								if (allurl.size() >= 5) {
									allurl = allurl.subList(0, 5);
									Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures,
											1).show();
								}
								detailsAdapter.upData(allurl);
								// The original capture at picPath is deleted only after its
								// compressed copy has been saved.
								deleteCommiTtedBitmap(picPath);
							} catch (IOException e) {
								

								e.printStackTrace();
							}
			
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker result is accepted only when the picker returns the custom result code 10011
		// and a KEY_PHOTOS list.
		if (requestCode == 10011 && resultCode == 10011
				&& data != null && data.hasExtra("KEY_PHOTOS")) {
			list_path = data.getStringArrayListExtra("KEY_PHOTOS");

			// In effect this runs only when fewer than five photos are held. Example: 3 held plus
			// 4 picked gives 7, trimmed to the first 5 with a toast.
			if (!(allurl.size() < 0 || allurl.size() >= 5)) {
					allurl.addAll(list_path);
					if(allurl.size()>= 5){
						allurl = allurl.subList(0, 5);
						Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures,
								1).show();
					}	
			}

			detailsAdapter.upData(allurl);

		} else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
			if (allurl.size() < 5) {
				// When offline, the photo is saved at once; otherwise the server time is fetched
				// first, and every callback of that request ends in refreshUI.
				if (!isNetworkConnected(HiddenDangerIssuedActivity.this)) {
					refreshUI("");

				} else {
					requestNetTime();
				}
			}
		}

	}

	// 组织隐患相关的信息
	private void request_commit() {
		// Needs ids and lists set by request_addfile, so it is called only from that upload's
		// success callback. Failures are ignored and the screen stays open.
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			switch (it.getIntExtra("tag", 100)) {
			case 0:
				// The downward report also carries the handler requirement and the chosen handler
				// id; the channel value differs from the upward one.
				map.put("hid", "s100042s");
				map.put("position", et_hidden_first_part.getText().toString());
				map.put("detail", et_hidden_first_content.getText().toString());
				// The rating is truncated: 2.5 stars is sent as "2".
				map.put("score", "" + (int) rb_hidden_first_ratingbar.getRating());
				map.put("images", ids);
				map.put("location", "111,222");
				map.put("channel", "2");
				map.put("demand", et_hidden_first_require.getText().toString());
				map.put("operators", selectItemResponse);
				break;
			case 1:
				map.put("hid", "s100041s");
				map.put("position", et_hidden_first_part.getText().toString());
				map.put("detail", et_hidden_first_content.getText().toString());
				map.put("score", "" + (int) rb_hidden_first_ratingbar.getRating());
				map.put("images", ids);
				map.put("location", "111,222");
				map.put("channel", "1");
				break;

			}

			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.DANGER_DANGERMISSION, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime,
								int count) {
							// Deletes the files listed in element 1 of replaceName's result, then
							// closes the screen.
							deleteCommiTtedBitmap(lists.get(1));
							finish();
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {

		}

	}
	// 获取工作组或隐患处理人
	private void request_response(final View view, final String packetid) {
		// Works in two modes. With a packetid it fetches that group's users, using a menucode
		// chosen by tag. Without one it fetches the working groups. The success callback uses the
		// same test to pick which dialog to show.
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			String url;
			if (!TextUtils.isEmpty(packetid)) {
				url = RequestURI.PACKETUSER_GETUSERSBYPRM;
				map.put("packetid", packetid);
				map.put("hid", "s100212s");
				switch (it.getIntExtra("tag", 100)) {
				case 0:
					map.put("menucode", "work008");
					break;
				case 1:
					map.put("menucode", "work006");
					break;

				}
			} else {
				url = RequestURI.PACKETUSER_FINDPACKETUSER;
				map.put("systembusinesscode", "yhxd");
				map.put("hid", "s100083s");
			}
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(url, loginBean.getToken(), loginBean.getUserid(),
					bodyContent, true, new ActionCallbackListener<String>() {
						// 这里data是json
						@Override
						public void onSuccess(String data, String servertime,
								int count) {

							// The reply is parsed as a Hidden_Change_Categary array and replaces
							// the previous list.
							responseList = JSONArray.parseArray(data,
									Hidden_Change_Categary.class);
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

	// 获取所属分组
	private void dialogShowResponseGroup(final View view) {

		MyListDialog.showDialog(HiddenDangerIssuedActivity.this,
				getString(R.string.Working_group), responseList, false, true,
				new MyListDialog.Oncallback() {

					@Override
					public void oncallback(String[] selectItem) {
						// The group id is stored before the check, so an empty selection still
						// replaces it. A user request is made only when the id is non-empty.
						selectGroupId = selectItem[0];
						if (responseList != null
								&& responseList.size() > 0 && selectItem != null
								&& !TextUtils.isEmpty(selectItem[0])) {
							request_response(view, selectItem[0]);
						}
					}
				});

	}

	// 处理人
	private void dialogShowResponse(View v) {
		// Element 0 of the selection is treated as the user id and element 1 as the display name.
		MyListDialog.showDialog(this, getString(R.string.处理人), responseList, false,
				true, new MyListDialog.Oncallback() {

					@Override
					public void oncallback(String[] selectItem) {

						selectItemResponse = selectItem[0];
						// An empty name clears the shown handler and the group, so the next click
						// starts again from the group list.
						if (!TextUtils.isEmpty(selectItem[1])) {
							tv_hidden_first_reponse_person
									.setText(selectItem[1]);
						} else {
							tv_hidden_first_reponse_person.setText("");
							selectGroupId = "";
						}
						// Once a user id is chosen the group is cleared too. If the id is empty
						// but a name is shown, the group is kept and the next click reopens its
						// user list.
						if (!TextUtils.isEmpty(selectItemResponse)) {
							selectGroupId = "";
						}

					}
				});
	}

	/**
	 * Checks the fields in a fixed order and shows a toast for the first one that fails, then
	 * stops. Tag 0 also needs a handler and a requirement. Any other tag skips every check.
	 */
	private void isnull() {

		switch (it.getIntExtra("tag", 100)) {
		case 0:
			if (allurl.size() == 0) {
				Toast.makeText(this, R.string.Please_upload_the_picture,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(et_hidden_first_content.getText().toString())) {
				Toast.makeText(this, R.string.请输入隐患内容, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(et_hidden_first_part.getText().toString())) {
				Toast.makeText(this, R.string.请输入隐患地点, Toast.LENGTH_SHORT).show();
				return;
			}

			if (TextUtils.isEmpty(tv_hidden_first_reponse_person.getText()
					.toString())) {
				Toast.makeText(this, R.string.请选择隐患处理人, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(et_hidden_first_require.getText().toString())) {
				Toast.makeText(this, R.string.请输入处理要求, Toast.LENGTH_SHORT).show();
				return;
			}
			// A rating under one full star truncates to 0 and fails. Example: 0.5 stars gives
			// (int) 0.
			if ((int) rb_hidden_first_ratingbar.getRating() == 0) {
				Toast.makeText(this, R.string.请选择严重等级, Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case 1:
			if (allurl.size() == 0) {
				Toast.makeText(this, R.string.Please_upload_the_picture,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(et_hidden_first_content.getText().toString())) {
				Toast.makeText(this, R.string.请输入隐患内容, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(et_hidden_first_part.getText().toString())) {
				Toast.makeText(this, R.string.请输入隐患地点, Toast.LENGTH_SHORT).show();
				return;
			}
			if ((int) rb_hidden_first_ratingbar.getRating() == 0) {
				Toast.makeText(this, R.string.请选择严重等级, Toast.LENGTH_SHORT).show();
				return;
			}
			break;

		

		}

		// Reached only when every check for the current tag has passed.
		request_addfile();

	}

	private	void request_addfile(){

		// Uploads the files listed in element 0 of replaceName(allurl), not allurl itself. A
		// failed request does nothing, so no report is posted.
		try {
			LoginBean loginBean = application.getLoginBean();

			lists = replaceName(allurl);
			newAurll = lists.get(0);

			requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), newAurll, true, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						// The server's "ids" string is kept for the "images" field. A missing key
						// or bad JSON shows the upload-failed toast and skips the commit.
						ids = jsonObject.getString("ids");
						request_commit();

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(HiddenDangerIssuedActivity.this, R.string.Upload_picture_failed,
								Toast.LENGTH_SHORT).show();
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
	 * 拍照后获取服务器时间，再刷新照片列表。
	 */
	private void requestNetTime() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100119s");

			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {

					// servertime is parsed as a millisecond stamp. If it is empty or cannot be
					// parsed, refreshUI still runs with an empty mark, so the photo is never
					// dropped.
					if (!TextUtils.isEmpty(servertime)) {
						try {
							long serviceTime = Long.parseLong(servertime);
							String dateTime = DateUtils.stampToDate(serviceTime);

							refreshUI(dateTime);
						} catch (Exception e) {
							refreshUI("");
						}

					} else {
						refreshUI("");
					}

				}

				@Override
				public void onFailure(String errorEvent, String message) {
				// A failed time request still saves the photo.
				refreshUI("");

					
				}
			});

		} catch (Exception e) {
			
			
		}

	}

}
