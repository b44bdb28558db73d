/*
 * Builds and sends an issue report with up to five photos, a description, a rectification
 * requirement, a receiver and a star rating. Child screens opened from onMyClick return text, a
 * chosen person or photos through onActivityResult, matched by request and result codes. Sending
 * validates the inputs in isnull, uploads the photos in request_addfile, stores the returned ids,
 * and only then posts the report in request_commit. The photo list allurl is shared with the grid
 * adapter, so every change to it is followed by detailsAdapter.upData.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SearchCheckPointBean;
import com.garrolor.safe.model.SearchPartBean;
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

public class MySelectionUpReportActivity extends YBaseActivity {

	private TextView tv_yhms;
	private LinearLayout ll_gv;
	private MyGridView myGridView;
	private TextView tv_send;
	private TextView tv_zgyq;
	private RatingBar raB_yzdj;
	private TextView tv_jsr_xz;

	/**
	 * Request codes for startActivityForResult. onActivityResult also checks the result code: 600
	 * for edited text, or SelectPersonActivity.SELECT_PERSON_CHILD for a chosen person.
	 */
	private static final int UPREPORT_YHMS_SEARCHCODE = 100; // 问题描述
	private static final int UPREPORT_ZGYQ_SEARCHCODE = 200; // 整改要求
	private static final int UPREPORT_QXZ_SEARCHCODE = 300; // 请选择
	
	
	private String picPath;
	private NewSelectionQuickPhotoAdapter detailsAdapter;
	/**
	 * Paths from the most recent KEY_PHOTOS result, which are appended to allurl.
	 */
	private List<String> list_path;
	/**
	 * Local paths of the attached photos, capped at five. initPhoto creates it empty, and it is
	 * replaced by a subList view whenever the cap is reached, which is why the adapter is handed
	 * the new reference each time.
	 */
	private List<String> allurl;
	private String pathsss;

	private List<String> newAurll;
	/**
	 * Set from the "ids" field of the upload response and sent as "images" by request_commit, so
	 * the upload must succeed before the commit runs.
	 */
	private String ids;
	/**
	 * Set from "childPid" when a person is picked; it stays null until then.
	 */
	private String receiveruserid;
	private SearchPartBean partBean;
	/**
	 * Stays -1 when the extra is absent; request_commit treats -1 the same as a missing bean when
	 * it chooses which location fields to fill.
	 */
	private int partPoistion;
	private SearchCheckPointBean pointBean;
	private int pointPoistion;
	private String partContent = "";
	private String pointContent = "";
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_my_selection_up_report);

	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {

		case R.id.tv_yhms:
			Intent intent = new Intent(this,
					ShowPropertyNameActivity.class);
			intent.putExtra("showpropertyName",
					getString(R.string.description_of_issues));
			// The current text goes in showContent so the editor opens with it. The edited text
			// comes back with result code 600 in the "content" extra.
			intent.putExtra("limitnumber", 1000);
			intent.putExtra("showContent", tv_yhms.getText().toString().trim());
			startActivityForResult(intent, UPREPORT_YHMS_SEARCHCODE);
			break;

		case R.id.tv_send:
			isnull();
			break;

		case R.id.ll_zgyq:
			Intent zgyqIntent = new Intent(this,
					ShowPropertyNameActivity.class);
			zgyqIntent.putExtra("showpropertyName",
					getString(R.string.Rectification_requirements));
			zgyqIntent.putExtra("limitnumber", 1000);
			zgyqIntent.putExtra("showContent", tv_zgyq.getText().toString().trim());
			startActivityForResult(zgyqIntent, UPREPORT_ZGYQ_SEARCHCODE);
			break;

		case R.id.select_person:
			Intent intent_qxz = new Intent(this,
					SelectPersonActivity.class);
			// The chosen person comes back as "childPname" and "childPid".
			intent_qxz.putExtra("pointBean", pointBean);
			intent_qxz.putExtra("hid", "s100212s");
			intent_qxz.putExtra("menucode", "work040");
			intent_qxz.putExtra("workgroup", "zxpc");
			intent_qxz.putExtra("pointPoistion", pointPoistion);
			startActivityForResult(intent_qxz, UPREPORT_QXZ_SEARCHCODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {

		tv_yhms = (TextView) findViewById(R.id.tv_yhms);
		tv_yhms.setOnClickListener(this);// 问题描述

		ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
		myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);

		RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);
		raB_yzdj = (RatingBar) rl_yzdj.findViewById(R.id.quick_ratingbar);

		LinearLayout ll_fs = (LinearLayout) findViewById(R.id.ll_fs);
		tv_send = (TextView) ll_fs.findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);// 发送

		// The view is looked up by id ll_zgyq and cast to TextView; onMyClick matches the same id.
		tv_zgyq = (TextView) findViewById(R.id.ll_zgyq);
		tv_zgyq.setOnClickListener(this);// 整改要求

		RelativeLayout rl_jsr = (RelativeLayout) findViewById(R.id.ll_jsr);
		tv_jsr_xz = (TextView) rl_jsr.findViewById(R.id.select_person);
		tv_jsr_xz.setOnClickListener(this);// 接收人选择
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.Report));
		partBean = (SearchPartBean)getIntent().getSerializableExtra("partBean");
		partPoistion = getIntent().getIntExtra("partPoistion", -1);
		
		pointBean = (SearchCheckPointBean)getIntent().getSerializableExtra("pointBean");
		pointPoistion = getIntent().getIntExtra("pointPoistion", -1);
		
		// getStringExtra returns null when an extra is missing, and that null replaces the ""
		// default.
		partContent = getIntent().getStringExtra("partContent");
		pointContent = getIntent().getStringExtra("pointContent");
		
		// The description starts as the point content and falls back to it whenever the editor
		// returns empty text.
		tv_yhms.setText(pointContent);
		// The rectification text starts with a default message and is restored to it when the
		// editor returns empty text, so the empty check in isnull seldom fires.
		tv_zgyq.setText(R.string.不具备处理条件请求协调处理);
		// allurl must exist before isnull or onActivityResult read it, so it is created here.
		initPhoto();
	}

	
	/**
	 * Photos are checked before the rectification text. The receiver is checked before the
	 * photos are uploaded, and again in request_commit.
	 */
	private void isnull() {
		if (allurl.size() == 0) {
			Toast.makeText(this, R.string.Please_add_photos,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tv_zgyq.getText().toString())) {
			Toast.makeText(this, R.string.请输入整改要求,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tv_jsr_xz.getText().toString().trim())) {
			Toast.makeText(this, R.string.请选择接收人,
					Toast.LENGTH_SHORT).show();
		} else {
			request_addfile();
		}
	}

	private void request_addfile() {
		try {
			final LoginBean loginBean = application.getLoginBean();

			// allurl is replaced by the first list that replaceName returns. The adapter still
			// holds the earlier list reference.
			newAurll = replaceName(allurl).get(0);

			allurl = newAurll;

			// The files that sendImage returns are both uploaded and later deleted with
			// deleteMydaoBitmap, whether the upload succeeds or fails.
			final List<String> deteleUrls = BitmapUtils.sendImage(allurl);

			requestNetFile(RequestURI.ADDFILE, loginBean.getToken(),
					loginBean.getUserid(), deteleUrls, true,
					new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime,
								int count) {

							try {

								// The files are deleted before the response is parsed, so a parse
								// error still leaves them removed. That error only shows the
								// upload-failed toast, and the report is not committed.
								deleteMydaoBitmap(deteleUrls);
								JSONObject jsonObject = new JSONObject(data);
								ids = jsonObject.getString("ids");

								request_commit();

							} catch (Exception e) {
								Toast.makeText(MySelectionUpReportActivity.this, R.string.Upload_picture_failed,
										Toast.LENGTH_SHORT).show();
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

	/**
	 * Rechecks the rectification text and the receiver, then fills the location fields in one of
	 * four branches: part and point, point only, part only, or neither. The missing side is sent
	 * as empty strings, while wbsname and pointname always carry partContent and pointContent.
	 */
	private void request_commit() {
		try {
			final LoginBean loginBean = application.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			// 编号
			map.put("hid", "s100225s");

			// 整改要求
			if (!TextUtils.isEmpty(tv_zgyq.getText().toString().trim())) {

				map.put("updaterequires", tv_zgyq.getText().toString().trim());
				map.put("receiveruserid", receiveruserid);
				// 接收人
				if (!TextUtils.isEmpty(tv_jsr_xz.getText().toString().trim())) {

					map.put("receiverusername", tv_jsr_xz.getText().toString()
							.trim());

					map.put("images", ids);
					// remark carries the description text. The next line truncates the star rating
					// to an int, so 3.5 stars is sent as "3".
					map.put("remark", tv_yhms.getText().toString().trim());
					// 优先级
					map.put("prioritylevel", "" + (int) raB_yzdj.getRating());

					// Example: partPoistion 2 and pointPoistion 0 with both beans present give
					// wbsid = wid of getWbss().get(2) and pointid = pid of getPoints().get(0).
					// With partPoistion -1 the second branch runs, sending empty wbs ids but the
					// point fields.
					if(partBean != null && partPoistion != -1 && pointBean != null && pointPoistion != -1){
					// wbs一级id
					map.put("wbsone", partBean.getWbsone());
					// wbs一级名字
					map.put("wbsonename", partBean.getWbsonename());
					// wbs二级id
					map.put("wbstwo", partBean.getWbstwo());
					// wbs二级名字
					map.put("wbstowname", partBean.getWbstowname());
					// wbsid
					map.put("wbsid", ""+partBean.getWbss().get(partPoistion).getWid());
					//wbs名称
					map.put("wbsname", partContent);
					// 巡检类型id ：
					map.put("pointtypeid", pointBean.getPointtypeid());
					// 巡检类型名称：
					map.put("pointtypename", pointBean.getPointtypename());
					// 巡检类型一级ID：
					map.put("pointtypeone", pointBean.getPointtypeone());
					// 巡检类型一级名称 ：
					map.put("pointtypeonename", pointBean.getPointtypeonename());
					// 巡检点ID ：
					map.put("pointid",
							""+pointBean.getPoints().get(pointPoistion).getPid());
					// 巡检点：
					map.put("pointname", pointContent);
					}else if(pointBean != null && pointPoistion != -1 && (partBean == null || partPoistion == -1)){
						// wbs一级id
						map.put("wbsone", "" );
						// wbs一级名字
						map.put("wbsonename", "");
						// wbs二级id
						map.put("wbstwo", "" );
						// wbs二级名字
						map.put("wbstowname", "");
						// wbsid
						map.put("wbsid", "");
						//wbs名称
						map.put("wbsname", partContent);
						// 巡检类型id ：
						map.put("pointtypeid", pointBean.getPointtypeid());
						// 巡检类型名称：
						map.put("pointtypename", pointBean.getPointtypename());
						// 巡检类型一级ID：
						map.put("pointtypeone", pointBean.getPointtypeone());
						// 巡检类型一级名称 ：
						map.put("pointtypeonename", pointBean.getPointtypeonename());
						// 巡检点ID ：
						map.put("pointid",
								""+pointBean.getPoints().get(pointPoistion).getPid());
						// 巡检点：
						map.put("pointname", pointContent);
					}else if(partBean != null && partPoistion != -1 && pointBean == null){
						// wbs一级id
						map.put("wbsone", partBean.getWbsone());
						// wbs一级名字
						map.put("wbsonename", partBean.getWbsonename());
						// wbs二级id
						map.put("wbstwo", partBean.getWbstwo());
						// wbs二级名字
						map.put("wbstowname", partBean.getWbstowname());
						// wbsid
						map.put("wbsid", "" + partBean.getWbss().get(partPoistion).getWid());
						//wbs名称
						map.put("wbsname", partContent);
						// 巡检类型id ：
						map.put("pointtypeid", "");
						// 巡检类型名称：
						map.put("pointtypename", "");
						// 巡检类型一级ID：
						map.put("pointtypeone", "");
						// 巡检类型一级名称 ：
						map.put("pointtypeonename", "");
						// 巡检点ID ：
						map.put("pointid", "");
						// 巡检点：
						map.put("pointname", pointContent);
					}else{
						// wbs一级id
						map.put("wbsone", "" );
						// wbs一级名字
						map.put("wbsonename","");
						// wbs二级id
						map.put("wbstwo", "" );
						// wbs二级名字
						map.put("wbstowname","");
						// wbsid
						map.put("wbsid","");
						//wbs名称
						map.put("wbsname",partContent);
						// 巡检类型id ：
						map.put("pointtypeid", "");
						// 巡检类型名称：
						map.put("pointtypename","");
						// 巡检类型一级ID：
						map.put("pointtypeone","");
						// 巡检类型一级名称 ：
						map.put("pointtypeonename","");
						// 巡检点ID
						map.put("pointid","");
						// 巡检点：
						map.put("pointname", pointContent);
					}
					
					String body = getBodyContent(map, loginBean.getKey());
					
					requestNet(RequestURI.CHECKREPORTED_OPTIONALREPORTEDINSERT,
							loginBean.getToken(), loginBean.getUserid(), body,
							true, new ActionCallbackListener<String>() {
								@Override
								public void onSuccess(String data,
										String servertime, int count) {
									Toast.makeText(
											MySelectionUpReportActivity.this,
											R.string.Submitted_successfully,
											Toast.LENGTH_SHORT).show();
									// The screen closes only after a successful commit. On failure
									// it stays open with its inputs.
									finish();
								}

								@Override
								public void onFailure(String errorEvent,
										String message) {

								}
							});
				} else {
					Toast.makeText(this, R.string.请选择接收人,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.请输入整改要求,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {

		}
	}

	// 添加照片
	private void initPhoto() {

		// The adapter receives this same list, so additions show once upData is called.
		allurl = new ArrayList<String>();
		detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
		myGridView.setAdapter(detailsAdapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Photos picked in another screen arrive with 10011 as both request and result code, plus
		// a KEY_PHOTOS list.
		if (requestCode == 10011 && resultCode == 10011) {
			if (data != null && data.hasExtra("KEY_PHOTOS")) {
				list_path = data.
		                getStringArrayListExtra("KEY_PHOTOS");
				// New photos are added only while fewer than five are attached. For example, 3
				// existing plus 4 picked gives 7, which is cut to the first 5 with a toast; with 5
				// already attached the new picks are ignored.
				if (allurl.size() >= 0 && allurl.size() < 5) {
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
		} else if (requestCode == UPREPORT_YHMS_SEARCHCODE && resultCode
				== RESULT_OK) {
			// A RESULT_OK here means a photo was taken. With a network connection the server time
			// is fetched first; both paths end in refreshUI.
			if (allurl.size() < 5) {
				if (!isNetworkConnected(MySelectionUpReportActivity.this)) {
					refreshUI("");
					
				} else {
					requestNetTime();
				}
			}
		} else if (requestCode == UPREPORT_YHMS_SEARCHCODE && resultCode
				== 600) {
			String content = data.getStringExtra("content");
			if(TextUtils.isEmpty(content)){
				tv_yhms.setText(pointContent);
			}else{
				tv_yhms.setText(content);
			}
			
		} else if (requestCode == UPREPORT_ZGYQ_SEARCHCODE && resultCode
				== 600) {
			String content = data.getStringExtra("content");
			if(TextUtils.isEmpty(content)){
				tv_zgyq.setText(getString(R.string.不具备处理条件请求协调处理));
			}else{
				tv_zgyq.setText(content);
			}
			
		} else if (requestCode == UPREPORT_QXZ_SEARCHCODE && resultCode
				== SelectPersonActivity.SELECT_PERSON_CHILD) {
			String content = data.getStringExtra("childPname");
			// The id is kept for request_commit, and the shown name is what isnull checks.
			receiveruserid = data.getStringExtra("childPid");
			tv_jsr_xz.setText(content);
		}
	}

	/**
	 * Asks the server for the current time and converts the timestamp to a date string for
	 * refreshUI. An empty or unparsable time, or a failed request, calls refreshUI with "".
	 */
	private void requestNetTime() {

		try {
			// 登录接收的参数
			final LoginBean loginBean = application.getLoginBean();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100119s");

			String body = getBodyContent(map, loginBean.getKey());
			// 网络请求
			requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(),
					loginBean.getUserid(), body, false,
					new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime,
								int count) {
							if (!TextUtils.isEmpty(servertime)) {
								try {
									refreshUI(DateUtils.stampToDate(Long
											.parseLong(servertime)));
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

	/**
	 * Reads the path of the photo just taken from the adapter's static picPath, compresses it, and
	 * saves the copy under .pic5 on external storage with a millisecond timestamp name. It then
	 * appends the copy to allurl, caps the list at five and deletes the uncompressed file.
	 */
	private void refreshUI(String mark) {
		picPath = NewSelectionQuickPhotoAdapter.picPath;
		Bitmap bmp=null;
		if (picPath != null) {
			bmp=TakePhotoUtils.compressPictures(picPath);

			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory() + "/.pic5/"
					+ imgName;
			try {
				String savePic = BitmapUtils.saveBitmapToFile(bmp, pathsss)
						.toString();
				allurl.add(savePic);
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(),
							R.string.Can_add_up_to_5_pictures,
							Toast.LENGTH_LONG).show();
				}

				detailsAdapter.upData(allurl);
				// The original is deleted only after the saved copy has been added, so an
				// IOException while saving leaves it in place.
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void addActivity() {
		
	}
}
