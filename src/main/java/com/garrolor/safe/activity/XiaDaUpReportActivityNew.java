/*
 * Builds a hidden-danger report screen that gathers a description, a rectification requirement, a
 * priority rating, one recipient and up to five photos, then sends them to the server in two
 * stages. Clicking send first compresses and uploads the photos; only the "ids" string in that
 * upload response lets a commit run, so the upload always comes before the commit. The
 * isdailyexamine intent flag decides where the description and rating are prefilled from, whether
 * getNet loads danger details, and which commit endpoint and field names are used. Picker screens
 * send their results back through onActivityResult into the shared fields allurl, receiveruserid
 * and the text views.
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
import com.garrolor.safe.model.CheckTodayPointBean;
import com.garrolor.safe.model.HiddenDangerIseeuedDetailBean;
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

/**
 * 下达的上报activity
 */
public class XiaDaUpReportActivityNew extends YBaseActivity {

	/**
	 * Request codes for the screens this activity opens; 100 is reused for camera returns, which
	 * are told apart from the description editor by a resultCode of RESULT_OK.
	 */
	private static final int UPREPORT_YHMS_SEARCHCODE = 100;
	private static final int UPREPORT_ZGYQ_SEARCHCODE = 200;
	private static final int UPREPORT_QXZ_SEARCHCODE = 300;
	private static final int SEARCHORGNIZATION_PERSONAL = 500;

	// 隐患描述
	private TextView tv_yhms;
	// 整改要求
	private TextView tv_zgyq;
	//整改ll
	private LinearLayout ll_gv;
	/**
	 * Grid that shows the chosen photos through detailsAdapter, which is backed by allurl.
	 */
	private MyGridView myGridView;
	//图片保存路径
	private String pathsss;
	// 选择接收人
	private TextView tv_jsr_xz;
	
	/**
	 * Prefilled from the danger's score or the check point's prioritylevel; only the
	 * daily-inspection commit reads it back.
	 */
	private RatingBar raB_yzdj;
	// 发送按钮
	private TextView tv_send;
	// 接收者
	private ArrayList<String> personalGids;
	private ArrayList<String> personalNames;
	// 隐患详情类
	private HiddenDangerIseeuedDetailBean bean;
	/**
	 * Read once in prepareData from the launching intent; defaults to false when the extra is
	 * absent.
	 */
	private boolean isdailyexamine;
	/**
	 * Supplies the point name, priority level, packet id, task id and point type name used for
	 * prefilling, the recipient picker and the daily commit.
	 */
	private CheckTodayPointBean mCheckTodayPointBean;
	// 选择的问题图片
	private List<String> newAurll;
	/**
	 * Copy of the adapter's static picPath taken at the start of refreshUI; it is the camera
	 * source file that is compressed and then deleted.
	 */
	private String picPath;
	private NewSelectionQuickPhotoAdapter detailsAdapter;
	/**
	 * Last batch of album paths returned under KEY_PHOTOS, merged into allurl.
	 */
	private List<String> list_path;
	/**
	 * Photo paths shown in the grid and later uploaded. Several methods reassign it, so each
	 * change is pushed to the adapter with upData.
	 */
	private List<String> allurl;
	// 选择的问题图片上传返回的ids
	private String ids;
	//接收者的id
	private String receiveruserid;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_my_selection_up_report);
	}

	@Override
	protected void findView_AddListener() {
		// 隐患描述
		tv_yhms = (TextView) findViewById(R.id.tv_yhms);
		tv_yhms.setOnClickListener(this);
		// 整改照片
		ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
		
		myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);

		// 优先等级
		raB_yzdj = (RatingBar) ((RelativeLayout) findViewById(R.id.rl_yzdj))
				.findViewById(R.id.quick_ratingbar);

		// 发送
		tv_send = (TextView) ((LinearLayout) findViewById(R.id.ll_fs))
				.findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		// 整改要求
		tv_zgyq = (TextView) findViewById(R.id.ll_zgyq);
		tv_zgyq.setOnClickListener(this);
		// 选择接收人
		tv_jsr_xz = (TextView) ((RelativeLayout) findViewById(R.id.ll_jsr))
				.findViewById(R.id.select_person);
		tv_jsr_xz.setOnClickListener(this);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.Report));
		// 是否每日巡检的
		isdailyexamine = getIntent().getBooleanExtra("isdailyexamine", false);
		// 每日巡检的点的详情的bean类，用来设置隐患描述和优先等级的
		mCheckTodayPointBean = (CheckTodayPointBean) getIntent()
				.getSerializableExtra("checkTodayPointBean");
		// Daily inspection prefills from the intent bean; other reports are filled later by getNet
		// from the server.
		if (isdailyexamine) {
			// 隐患描述
			tv_yhms.setText(mCheckTodayPointBean.getPointname());
			// 优先等级
			raB_yzdj.setRating(mCheckTodayPointBean.getPrioritylevel());
		}
		// 整改要求
		tv_zgyq.setText(getString(R.string.不具备处理条件请求协调处理));
		//获取上传的照片列表显示
		initPhoto();
	}

	@Override
	protected void getNet() {
		// 不是每日巡检
		if (!isdailyexamine) {
			// Fetches the danger details with interface s100046s and the "id" extra; failures and
			// exceptions leave the fields as they are.
			try {
				// 用户信息的基本类
				LoginBean loginBean = application.getLoginBean();
				// 接口参数的map
				Map<String, Object> map = new HashMap<String, Object>();
				// 接口编号
				map.put("hid", "s100046s");
				// 隐患列表每个item传过来的隐患id
				map.put("did", getIntent()
						.getStringExtra("id"));

				// 获取传到服务器的参数
				String bodyContent = getBodyContent(map, loginBean.getKey());

				// 请求服务器，
				requestNet(RequestURI.GET_DANGER, loginBean.getToken(),
						loginBean.getUserid(), bodyContent, true,
						new ActionCallbackListener<String>() {

							@Override
							public void onSuccess(String data, String servertime,
									int count) {

								// The danger JSON is parsed into a bean; its score is a string, so
								// "3" becomes a rating of 3.0.
								bean = com.alibaba.fastjson.JSONObject.parseObject(data, HiddenDangerIseeuedDetailBean.class);

								if (!isdailyexamine) {
									// 优先等级
									raB_yzdj.setRating(Float.parseFloat(bean
											.getScore()));
									// 隐患描述
									tv_yhms.setText(bean.getDetail());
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

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		// 整改要求的条目打开的新的界面,打开的ShowPropertyNameActivity界面
		case R.id.ll_zgyq:
			Intent it7 = new Intent(this, ShowPropertyNameActivity.class);
			// 属性名字，用来设置标题的
			it7.putExtra("showpropertyName",
					getString(R.string.Rectification_requirements));
			// Maximum text length passed to the editor screen, which returns the edited text with
			// SHOW_PROPERTY_NAME_CODE.
			it7.putExtra("limitnumber", 1000);
			// 设置显示的内容
			it7.putExtra("showContent", tv_zgyq.getText().toString().trim());
			startActivityForResult(it7, UPREPORT_ZGYQ_SEARCHCODE);
			break;
		// The picker depends on the "isfrom" extra: "yhxd" and "yhtb" open SelectPersonActivity
		// with a matching workgroup and request code 300, while "xjrw" opens
		// NewSingleSelectActivity with the check point's packet id and code 500. Any other value
		// opens nothing.
		case R.id.select_person:
			// 选择接收人
			if (getIntent().getStringExtra("isfrom").equals("yhxd")) {
				Intent it5 = new Intent(this, SelectPersonActivity.class);
				it5.putExtra("hid", "s100212s");
				it5.putExtra("workgroup", "yhxd");
				//隐患上报菜单id
				it5.putExtra("menucode", "work040");
				startActivityForResult(it5, UPREPORT_QXZ_SEARCHCODE);
			} else if (getIntent().getStringExtra("isfrom").equals("yhtb")) {
				Intent it5 = new Intent(this, SelectPersonActivity.class);
				it5.putExtra("hid", "s100212s");
				it5.putExtra("workgroup", "yhtb");
				//隐患上报菜单id
				it5.putExtra("menucode", "work040");
				startActivityForResult(it5, UPREPORT_QXZ_SEARCHCODE);
			} else if (getIntent().getStringExtra("isfrom").equals("xjrw")) {

				Intent it5 = new Intent(this, NewSingleSelectActivity.class);
				it5.putExtra("packetid", mCheckTodayPointBean.getPacketid());
				it5.putExtra("menucode", "work040");
				startActivityForResult(it5, SEARCHORGNIZATION_PERSONAL);
			}
			break;
		// 隐患描述的条目打开的新的界面,打开的ShowPropertyNameActivity界面
		case R.id.tv_yhms:
			Intent it6 = new Intent(this, ShowPropertyNameActivity.class);
			// 属性名字，用来设置标题的
			it6.putExtra("showpropertyName",
					getString(R.string.description_of_issues));
			it6.putExtra("limitnumber", 1000);
			// 设置显示的内容
			it6.putExtra("showContent", tv_yhms.getText().toString().trim());
			startActivityForResult(it6, UPREPORT_YHMS_SEARCHCODE);
			break;
		// 发送
		case R.id.tv_send:
			isnull();
			break;
		default:
			break;
		}
	}

	/**
	 * 上报必填项判断
	 */
	private void isnull() {
		// Only photos and the rectification requirement are checked here; the recipient and
		// description are checked inside the commit methods, which run after the photo upload.
		if (allurl.size() == 0) {
			Toast.makeText(XiaDaUpReportActivityNew.this, R.string.Please_add_photos,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tv_zgyq.getText().toString())) {
			Toast.makeText(XiaDaUpReportActivityNew.this,
					R.string.Please_enter_the_rectification_requirements, Toast.LENGTH_SHORT).show();
		} else {
			// 上传文件
			request_addfile();
		}
	}

	/**
	 * 上传文件
	 */
	private void request_addfile() {
		try {
			// 用户信息的基本类
			LoginBean loginBean = application.getLoginBean();
			// replaceName returns lists of paths; the first replaces allurl and is uploaded, and
			// the second is passed to deleteCommiTtedBitmap once a commit succeeds.
			List<String> newAurll = replaceName(allurl).get(0);
			allurl = newAurll;
			// 压缩图片
			final List<String> deteleUrls = BitmapUtils.sendImage(newAurll);
			// 请求服务器
			requestNetFile(RequestURI.ADDFILE, loginBean.getToken(),
					loginBean.getUserid(), deteleUrls, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								// 删除压缩的bitmap
								deleteMydaoBitmap(deteleUrls);
								JSONObject jsonObject = new JSONObject(data);
								// The server's image ids are required by both commit paths. If the
								// response has no "ids" key, getString throws, the catch below
								// logs it and tells the user, and no commit is sent.
								ids = jsonObject.getString("ids");
								// 判断是不是每日巡检的上报
								if (isdailyexamine) {
									// 每日巡检的隐患上报
									requestDailyExamineCommit();
								} else {
									// 上传隐患上报的数据到服务器
									request_commit();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(XiaDaUpReportActivityNew.this, "图片上传失败", Toast.LENGTH_SHORT).show();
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
	 * 上传隐患上报的数据到服务器
	 */
	private void request_commit() {
		// Commits a reported danger with interface s100049s. Each required value that is missing
		// shows a toast and returns before any request, so the already uploaded ids stay in the
		// field for the next send.
		try {
			// 用户信息的基本类
			LoginBean loginBean = application.getLoginBean();
			// 接口参数的map
			Map<String, Object> map = new HashMap<String, Object>();
			// 接口编号
			map.put("hid", "s100049s");
			map.put("dangerid", getIntent().getStringExtra("id"));
			// 接收人id
			if (!TextUtils.isEmpty(receiveruserid)) {
				map.put("receiveruserid", receiveruserid);
			} else {
				Toast.makeText(XiaDaUpReportActivityNew.this, R.string.Please_select_the_recipient,
						Toast.LENGTH_LONG).show();
				return;
			}

			// 上传成功后的ids
			if (!TextUtils.isEmpty(ids)) {
				map.put("uploadimages", ids);
			} else {
				Toast.makeText(XiaDaUpReportActivityNew.this,
						R.string.Please_add_photos, Toast.LENGTH_LONG).show();
				return;
			}
			// 隐患描述
			if (!TextUtils.isEmpty(tv_yhms.getText().toString())) {
				map.put("remark", tv_yhms.getText().toString());
			} else {
				Toast.makeText(XiaDaUpReportActivityNew.this, R.string.Please_enter_a_description_of_the_hidden_danger,
						Toast.LENGTH_LONG).show();
				return;
			}
			// 整改要求
			if (!TextUtils.isEmpty(tv_zgyq.getText().toString())) {
				map.put("updaterequires", tv_zgyq.getText().toString());
			} else {
				Toast.makeText(XiaDaUpReportActivityNew.this, R.string.Please_enter_the_rectification_requirements,
						Toast.LENGTH_LONG).show();
				return;
			}
			// 获取传到服务器的参数
			String bodyContent = getBodyContent(map, loginBean.getKey());
			// 请求服务器，
			requestNet(RequestURI.DANGERREPORTEDADD, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							// 删除已提交的本地图片
							deleteCommiTtedBitmap(replaceName(allurl).get(1));
							Toast.makeText(XiaDaUpReportActivityNew.this,
									R.string.上报成功, Toast.LENGTH_LONG).show();
							Intent intent = null;
							// 隐患上报成功后根据进入上传的隐患类型跳转不同的列表
							if ("yhtb"
									.equals(getIntent().getStringExtra("isfrom"))) {
								intent = new Intent(
										XiaDaUpReportActivityNew.this,
										HiddenTibaoDisposalActivityNew.class);
							} else {
								intent = new Intent(
										XiaDaUpReportActivityNew.this,
										HiddenXidaDisposalActivityNew.class);
							}
							// 添加flag,销毁其他activity
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});

		} catch (Exception e) {
		}

	}

	/**
	 * 每日巡检的隐患上报
	 */
	@SuppressWarnings("deprecation")
	private void requestDailyExamineCommit() {
		// Daily-inspection commit with interface s100068s. It uses other keys for the same data
		// than request_commit (updatecontent instead of remark, images instead of uploadimages)
		// and adds the task id, point type name, reporter id and priority.
		try {
			// 用户信息的基本类
			LoginBean loginBean = application.getLoginBean();
			// 接口参数的map
			Map<String, Object> map = new HashMap<String, Object>();
			// 接口编号
			map.put("hid", "s100068s");
			// 每日巡检接口的参数
			map.put("checktodayid", mCheckTodayPointBean.getTaskid());
			if (!TextUtils.isEmpty(receiveruserid)) {
				map.put("receiveruserid", receiveruserid);
			} else {
				Toast.makeText(XiaDaUpReportActivityNew.this, R.string.请选择接收人,
						Toast.LENGTH_LONG).show();
				return;
			}
			// 隐患描述
			if (!TextUtils.isEmpty(tv_yhms.getText().toString())) {
				map.put("updatecontent", tv_yhms.getText().toString());
			} else {
				Toast.makeText(XiaDaUpReportActivityNew.this, R.string.Please_enter_a_description_of_the_hidden_danger,
						Toast.LENGTH_LONG).show();
				return;
			}
			// 隐患照片加上点名称,目前根据返回的，这个是点的备注
			map.put("updatesites", mCheckTodayPointBean.getPointtypename());
			// 整改要求
			if (!TextUtils.isEmpty(tv_zgyq.getText().toString())) {
				map.put("updaterequires", tv_zgyq.getText().toString());
			} else {
				Toast.makeText(XiaDaUpReportActivityNew.this, R.string.Please_enter_the_rectification_requirements,
						Toast.LENGTH_LONG).show();
				return;
			}
			// 上报人id
			map.put("reporteduserid", loginBean.getUserid());
			// 优先等级 ,float的类型要转成string类型或者double，否则json的数据保存休息不全
			map.put("prioritylevel", "" + (int) raB_yzdj.getRating());
			// 暂无
			map.put("remark", "");
			// 上传成功后的ids
			if (!TextUtils.isEmpty(ids)) {
				map.put("images", ids);
			} else {
				Toast.makeText(XiaDaUpReportActivityNew.this,
						R.string.Please_add_photos, Toast.LENGTH_LONG).show();
				return;
			}
			// The location is always sent as the literal "11,11"; it is not derived from any
			// position.
			map.put("rlocation", "11,11");
			// 获取传到服务器的参数
			String bodyContent = getBodyContent(map, loginBean.getKey());
			// 请求服务器，
			requestNet(RequestURI.CHECKREPORTED_CHECKREPORTEDINSERT,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {

								// 删除已提交的本地图片
								deleteCommiTtedBitmap(replaceName(allurl).get(
										1));
								Toast.makeText(XiaDaUpReportActivityNew.this,
										R.string.Submitted_successfully, Toast.LENGTH_LONG)
										.show();
								// Unlike request_commit, success only closes this screen and does
								// not open a list.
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
	 * 上报图片上传适配器初始化
	 */
	private void initPhoto() {
		// The adapter is given this list instance; later reassignments of allurl do not reach it
		// unless upData is called.
		allurl = new ArrayList<String>();
		detailsAdapter = new NewSelectionQuickPhotoAdapter(
				XiaDaUpReportActivityNew.this, XiaDaUpReportActivityNew.this,
				allurl);
		myGridView.setAdapter(detailsAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 相册选择的图片
		if (requestCode == 10011
				&& resultCode == 10011 && data != null) {
			if (data.hasExtra("KEY_PHOTOS")) {
				list_path = data.getStringArrayListExtra("KEY_PHOTOS");
				//添加最多添加5张
				if (allurl.size()>=0&&allurl.size()<5) {
					allurl.addAll(list_path);
					if (allurl.size()>=5) {
						allurl=allurl.subList(0, 5);
						Toast.makeText(
								getApplicationContext(),
								R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
					}
				}
				// The adapter is refreshed even when the batch was ignored because five photos
				// were already held.
				detailsAdapter.upData(allurl);
			}
		} else if (requestCode == UPREPORT_YHMS_SEARCHCODE
				&& resultCode == RESULT_OK) {
			// 拍照返回
			if (allurl.size()<5) {
				if (!isNetworkConnected(this)) {
					refreshUI("");
				} else {
					requestNetTime();
				}
			}
		} 
		// 隐患描述
		else if (requestCode == UPREPORT_YHMS_SEARCHCODE
				&& resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
			// An empty result falls back to the check point's name as the description.
			String content = data.getStringExtra("content");
			if (TextUtils.isEmpty(content)) {
				tv_yhms.setText(mCheckTodayPointBean.getPointname());

			} else {
				tv_yhms.setText(content);
			}
		}
		// 整改要求
		else if (requestCode == UPREPORT_ZGYQ_SEARCHCODE
				&& resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
			String content = data.getStringExtra("content");
			if (TextUtils.isEmpty(content)) {
				// An empty result restores the default rectification text set in prepareData.
				tv_zgyq.setText(getString(R.string.不具备处理条件请求协调处理));
			} else {
				tv_zgyq.setText(content);
			}
		} else if (requestCode == UPREPORT_QXZ_SEARCHCODE
				&& resultCode == SelectPersonActivity.SELECT_PERSON_CHILD) {
			// Both picker branches write receiveruserid, so the last recipient chosen is the one
			// committed.
			String content1 = data.getStringExtra("childPname");
			receiveruserid = data.getStringExtra("childPid");
			tv_jsr_xz.setText(content1);
		} else if (requestCode == SEARCHORGNIZATION_PERSONAL
				&& resultCode == NewSingleSelectActivity.ORGANIZATION) {
			String personalName = data.getStringExtra("orgname");
			receiveruserid = data.getStringExtra("orgid");
			tv_jsr_xz.setText(personalName);
		}
	}

	// 请求服务器当前系统的毫秒时间
	private void requestNetTime() {

		// Asks interface s100119s for the server time without a loading indicator. The servertime
		// value is parsed as milliseconds and formatted by DateUtils; an empty value or a parse
		// error calls refreshUI with "".
		try {
			// 用户信息的基本类
			LoginBean loginBean = application.getLoginBean();
			// 接口参数的map
			Map<String, Object> map = new HashMap<String, Object>();
			// 接口编号
			map.put("hid", "s100119s");

			// 获取传到服务器的参数
			String bodyContent = getBodyContent(map, loginBean.getKey());
			// 请求服务器，
			requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, false,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {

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
	 * Turns the photo just taken into a stored copy: it compresses the file at picPath, saves it
	 * under .pic5 in external storage, adds the saved path to allurl, refreshes the grid and
	 * deletes the source file. If picPath is null, nothing happens.
	 */
	private void refreshUI(String mark) {
		picPath = NewSelectionQuickPhotoAdapter.picPath;
		Bitmap bmp;
		if (picPath != null) {
			bmp = TakePhotoUtils.compressPictures(picPath);
			Bitmap bm3 = bmp;
			// The current millisecond count makes each saved name distinct, for example
			// 123.mydao.keystore for a count of 123.
			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory()
					+ "/.pic5/" + imgName;
			// If saving throws IOException, no path is added and the source file is not deleted.
			try {
				String savedPath = BitmapUtils.saveBitmapToFile(bm3, pathsss)
						.toString();
				//最多添加5张
				allurl.add(savedPath);
				// Photos are added one at a time and only below five, so the list reaches five at
				// most. With four held, this add makes five and the limit toast shows.
				if (allurl.size()>=5) {
					allurl=allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(),
							R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
				}
				detailsAdapter.upData(allurl);
				// 删除来源文件
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
