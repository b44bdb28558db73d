/*
 * A detail screen for one special-check rectification item, where the user reviews the item and
 * submits a verification or a new deadline. prepareData reads the "itemid" and "statas" extras and
 * shows or hides sections by status. getNet sends that item id, so the id must be read before the
 * request is sent; the response fills the text fields and four read-only photo grids. The user can
 * add up to five photos from an album picker or the camera into allurl. Commit and reback go
 * through isNullJudge, then request_addfile, which uploads the photos, then request_commit, which
 * posts the verification. In status 7 the commit button instead posts a deadline chosen with the
 * date picker, through requestYQ.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialTaskAuditDetailBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SpecialTaskVerifyDetailActivity extends
		YBaseActivity {

	private LinearLayout ll_zhenggai;
	private LinearLayout ll_yanzheng;
	private LinearLayout ll_shenhe;// 设置可见不可见

	private TextView tv_change_content;
	private TextView tv_change_categary;
	private TextView tv_change_requre;
	private TextView tv_change_time;
	private TextView tv_change_person;
	private TextView tv_change_response_person;
	private TextView tv_change_verify_person;
	private RatingBar rb_ratingbar;
	private TextView tv_quick_photo_reback;  // 退回
	private TextView tv_commit; // 提交
	private TextView et_check_advice; // 检查意见

	private TextView et_change_advice; // 整改意见
	private TextView et_vertify_advice; // 验证意见
	private EditText et_recommit_advice; // 验证提交意见
	private TextView et_check_in_advice; // 审核意见
	private EditText et_beizhu;

	private LinearLayout ll_take_photo;
	private LinearLayout ll_photo_album;
	private MyGridView mgv_quick_photo;
	private MyGridView mgv_check_photo;
	private MyGridView mgv_change_photo;
	private MyGridView mgv_vitify_photo;  // 验证照片
	private MyGridView mgv_check_in_photo;  // 审核照片
	private TextView tv_max_photo;
	private LinearLayout ll_father_photo;  // 整改照片 父类

	private LinearLayout LL_need_change; // 整改意见和照片  设置可见不可见
	private LinearLayout ll_first_btn;
	private LinearLayout ll_second_btn;;

	/**
	 * The list most recently returned by the album picker; its entries are appended to allurl.
	 */
	private List<String> list_path; // 别的通道返回的
	/**
	 * Local paths of the photos waiting to be uploaded, capped at five. Trimming replaces this
	 * list with a subList view, so every change is followed by detailsAdapter.upData to hand the
	 * adapter the current list.
	 */
	private List<String> allurl; // 拷贝后地址
	private QuickPhotoAdapter detailsAdapter;
	private List<String> newAurll;
	private ShowPhotoAdapter adapter;
	private List<String> imglist;
	private List<String> Overimages;  // 整改照片
	private List<String> verifyimages;  // 验证照片
	private List<String> auditimages;  // 审核照片
	/**
	 * Path under which the last compressed camera photo was saved.
	 */
	private String pathsss;
	/**
	 * Image id string returned by the upload, sent as "verifyimages" in request_commit.
	 */
	private String ids;

	/**
	 * Item id from the launching intent, sent as "did", "aid" or "id" depending on the request.
	 */
	private String itemid; // 接受跳转页面传递过来的
	/**
	 * Detail loaded by getNet; it stays null until that request succeeds, and isNullJudge reads
	 * its status.
	 */
	private SpecialTaskAuditDetailBean bean;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void addActivity() {
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_special_task_audit_detail);
	}

	@Override
	protected void onMyClick(View v) {
		// Reback passes status 5 and commit passes status 4 to isNullJudge; the flag ends up as
		// the "status" field in request_commit.
		switch (v.getId()) {
		case R.id.tv_quick_photo_reback:
			isNullJudge(5);
			break;
		case R.id.ll_photo_album:
			// The album picker always gets a limit of 5, whatever is already in allurl, so
			// onActivityResult trims the merged list afterwards.
			if (allurl.size() < 5) {
				Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
				intent.putExtra("KEY_MAX_PHOTOS", 5);
				startActivityForResult(intent, 10011);
			}
			break;
		case R.id.ll_take_photo:
			if (allurl.size() < 5) {
				// picPath keeps the camera output path so refreshUI can compress that file once
				// the camera returns.
				picPath = TakePhotoUtils.take_photo(this);
			}
			break;
		// Only reachable in status 7, because that is the only case in prepareData that registers
		// this view for clicks.
		case R.id.tv_change_time:
			new SlideDateTimePicker.Builder(getSupportFragmentManager())
					.setListener(listener).setInitialDate(new Date()).build()
					.show();
			break;

		case R.id.tv_commit:
			// The branch follows the button label, and only status 7 sets it to
			// correction_overdue; in every other status commit goes through photo and text
			// validation.
			if(getString(R.string.correction_overdue).equals(tv_commit.getText().toString())){
				// In case 7 the time field is cleared in prepareData, but getNet may fill it again,
				// so a deadline accepted by the picker is also required.
				if(TextUtils.isEmpty(tv_change_time.getText().toString()) || reqirementtime == 0){
					Toast.makeText(SpecialTaskVerifyDetailActivity.this, R.string.请选择时间, Toast.LENGTH_SHORT).show();
				}else{
					requestYQ();
				}
			}else{
				isNullJudge(4);
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Posts the chosen deadline as epoch milliseconds in "endtime" for this item. On success it
	 * shows a toast and closes the screen; onFailure and exceptions do nothing, so the screen
	 * stays open.
	 */
	private void requestYQ() {
		try {
			final LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100091s");
			map.put("id", itemid);
			map.put("endtime", reqirementtime+"");
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.SPCHECKZHENGGAI_SPCHECKZHGOVER, loginBean.getToken(),
					loginBean.getUserid(), bodyContent, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime,
								int count) {
								Toast.makeText(SpecialTaskVerifyDetailActivity.this, R.string.重新生成整改成功, Toast.LENGTH_SHORT).show();
								finish();
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {

		}
	}

	// 判断照片是否为空 检查描述文字是否为空
	private void isNullJudge(int flag) {
		// Checks run in a fixed order: at least one photo, then a non-empty verification opinion,
		// then the task status. The first check that fails shows its toast, and nothing is sent.
		if (allurl == null || allurl.size() <= 0) {
			Toast.makeText(getApplicationContext(),
					R.string.Please_add_photos, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (TextUtils.isEmpty(et_recommit_advice.getText().toString())) {
				Toast.makeText(SpecialTaskVerifyDetailActivity.this, R.string.请输入验证意见,
						Toast.LENGTH_SHORT).show();
			} else {
				
				// Only when opened from a notification is the loaded status checked. If the detail
				// has not loaded yet, the user stays on the screen; if the status is anything but
				// "1", the screen closes.
				if (this.getIntent().getBooleanExtra("notifycation", false)) { // 判断任务状态
					if (bean == null) {
						Toast.makeText(SpecialTaskVerifyDetailActivity.this,
								R.string.can_not_handle, Toast.LENGTH_SHORT)
								.show();
						return;
					}
					if (!"1".equals(bean.getStatus())) {
						Toast.makeText(SpecialTaskVerifyDetailActivity.this,
								R.string.can_not_handle, Toast.LENGTH_SHORT)
								.show();
						finish();
						return;
					}
				}
				// The photos must be uploaded before the commit, so this starts the chain, and
				// request_addfile calls request_commit only after the upload succeeds.
				request_addfile(flag);
			}
		}
	}

	/**
	 * Sends the verification opinion, the uploaded image ids, an optional remark and the status
	 * flag (4 for commit, 5 for reback) for this item.
	 */
	private void request_commit(final int flag) {
		try {
			final LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100066s");
			map.put("aid", itemid);
			map.put("verifyoption",et_recommit_advice.getText().toString());
			map.put("verifyimages", ids);
			
			
			// The remark key is left out of the request body when the field is blank.
			if (!TextUtils.isEmpty(et_beizhu.getText().toString())) {
				map.put("remark", et_beizhu.getText().toString());
			}
			map.put("status", flag + "");
		
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.SPCHECKZHENGGAI_UPDATESPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(),
					bodyContent, true, new ActionCallbackListener<String>() {

						// After a successful commit, the files named by the second entry of
						// replaceName's result are deleted and the screen closes; on failure
						// nothing is deleted and the screen stays open.
						@Override
						public void onSuccess(String data, String servertime, int count) {
							// 删除已上传的图片
							deleteCommiTtedBitmap(replaceName(allurl).get(1));
							finish();
						}

						@Override
						public void onFailure(String errorEvent, String message) {

						}
					});
		} catch (Exception e) {

		}
	}

	/**
	 * Compresses the photos in allurl and uploads them as files. The compressed copies are deleted
	 * whether the upload succeeds or fails, and only a success with an "ids" value goes on to the
	 * commit.
	 */
	private void request_addfile(final int flag) {
		try {
			final LoginBean loginBean = application.getLoginBean();

			// replaceName is called again on the next line, so this stored list and the list
			// passed to sendImage come from separate calls.
			newAurll = replaceName(allurl).get(0);
			// The returned paths are both what gets uploaded and what gets deleted afterwards.
			final List<String> deteleUrls = BitmapUtils.sendImage(replaceName(allurl).get(0)); // 先压缩后上传服务器

			requestNetFile(RequestURI.ADDFILE, loginBean.getToken(),
					loginBean.getUserid(), deteleUrls, true,
					new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								// 删除压缩的照片
								deleteMydaoBitmap(deteleUrls);
								JSONObject jsonObject = new JSONObject(data);
								ids = jsonObject.getString("ids");

								// The commit must wait for this upload, because the server's "ids"
								// string is what it sends as "verifyimages". If there is no "ids"
								// key, the user is told and nothing is committed.
								request_commit( flag);
							} catch (Exception e) {
								Toast.makeText(SpecialTaskVerifyDetailActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(String errorEvent, String message) {
							// The compressed copies are removed here as well, so a failed upload
							// leaves no temporary files; allurl is kept, so the user can retry.
							deleteMydaoBitmap(deteleUrls);
						}
					});
		} catch (Exception e) {

		}
	}

	@Override
	protected void findView_AddListener() {
		// Only the views the user acts on get click listeners here; the deadline field is wired
		// separately in prepareData for status 7.
		ll_zhenggai = (LinearLayout) this.findViewById(R.id.ll_zhenggai);
		ll_yanzheng = (LinearLayout) this.findViewById(R.id.ll_yanzheng);
		ll_shenhe = (LinearLayout) this.findViewById(R.id.ll_shenhe);
		tv_change_content = (TextView) this.findViewById(R.id.tv_change_content);
		tv_change_categary = (TextView) this.findViewById(R.id.tv_change_categary);
		tv_change_requre = (TextView) this.findViewById(R.id.tv_change_requre);
		tv_change_time = (TextView) this.findViewById(R.id.tv_change_time);
		tv_change_person = (TextView) this.findViewById(R.id.tv_change_person);
		tv_change_response_person = (TextView) this.findViewById(R.id.tv_change_response_person);
		tv_change_verify_person = (TextView) this.findViewById(R.id.tv_change_verify_person);
		tv_quick_photo_reback = (TextView) this.findViewById(R.id.tv_quick_photo_reback);
		tv_quick_photo_reback.setOnClickListener(this);
		tv_commit = (TextView) this.findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);
		rb_ratingbar = (RatingBar) this.findViewById(R.id.rb_ratingbar);
		ll_take_photo = (LinearLayout) this.findViewById(R.id.ll_take_photo);
		ll_take_photo.setOnClickListener(this);
		ll_photo_album = (LinearLayout) this.findViewById(R.id.ll_photo_album);
		ll_photo_album.setOnClickListener(this);
		mgv_quick_photo = (MyGridView) this.findViewById(R.id.mgv_quick_photo);
		mgv_check_photo = (MyGridView) this.findViewById(R.id.mgv_check_photo);
		mgv_change_photo = (MyGridView) this.findViewById(R.id.mgv_change_photo);
		mgv_vitify_photo = (MyGridView) this.findViewById(R.id.mgv_vitify_photo);
		mgv_check_in_photo = (MyGridView) this.findViewById(R.id.mgv_check_in_photo);

		et_recommit_advice = (EditText) this.findViewById(R.id.et_recommit_advice);
		et_beizhu = (EditText) this.findViewById(R.id.et_beizhu);
		et_check_advice = (TextView) this.findViewById(R.id.et_check_advice);
		et_change_advice = (TextView) this.findViewById(R.id.et_change_advice);
		et_vertify_advice = (TextView) this.findViewById(R.id.et_vertify_advice);
		et_check_in_advice = (TextView) this.findViewById(R.id.et_check_in_advice);
		tv_max_photo = (TextView) this.findViewById(R.id.tv_max_photo);
		ll_father_photo = (LinearLayout) this.findViewById(R.id.ll_father_photo);
		
		LL_need_change = (LinearLayout) this.findViewById(R.id.LL_need_change);
		ll_first_btn = (LinearLayout) this.findViewById(R.id.ll_first_btn);
		ll_second_btn = (LinearLayout) this.findViewById(R.id.ll_second_btn);
	}

	@Override
	protected void prepareData() {
		// Sets up the screen from the "statas" extra. A missing extra becomes 1111, which takes
		// the default branch in both switches.
		setTitle(getString(R.string.验证详情));

		// A null item id is still sent by the later requests, because nothing here checks it.
		itemid = this.getIntent().getStringExtra("itemid");
		
		Log.i("weqwe", getIntent().getIntExtra("statas", 1111)+"");
		// 控制整改意见显示隐藏
		switch (getIntent().getIntExtra("statas", 1111)) {
		// Status 1 shows both button rows and relabels the two actions as reject and pass.
		case 1:
			LL_need_change.setVisibility(View.VISIBLE);
			ll_first_btn.setVisibility(View.VISIBLE);
			ll_second_btn.setVisibility(View.VISIBLE);
			
			tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
			tv_quick_photo_reback.setBackgroundResource(R.color.white);
			tv_quick_photo_reback.setText(getString(R.string.rejected));
			tv_commit.setText(getString(R.string.pass));
			break;
		// Statuses 5 and 6 show the rectification block with only the second button row.
		case 5:
			LL_need_change.setVisibility(View.VISIBLE);
			ll_first_btn.setVisibility(View.GONE);
			ll_second_btn.setVisibility(View.VISIBLE);
			break;
		case 6:
			LL_need_change.setVisibility(View.VISIBLE);
			ll_first_btn.setVisibility(View.GONE);
			ll_second_btn.setVisibility(View.VISIBLE);
			break;
		// The overdue case clears the old deadline, makes the field open the date picker, and
		// hides every photo-adding control. Photos are therefore never required here, because
		// commit goes to requestYQ.
		case 7:
			tv_change_time.setText("");
			tv_change_time.setOnClickListener(this);
			tv_max_photo.setVisibility(View.GONE);
			mgv_quick_photo.setVisibility(View.GONE);
			ll_father_photo.setVisibility(View.GONE);
			
			LL_need_change.setVisibility(View.VISIBLE);
			ll_first_btn.setVisibility(View.GONE);
			ll_second_btn.setVisibility(View.VISIBLE);
			tv_commit.setText(getString(R.string.correction_overdue));
			break;
		// Status 8 shows both button rows and relabels reback, but keeps the default commit label.
		case 8:
			LL_need_change.setVisibility(View.VISIBLE);
			ll_first_btn.setVisibility(View.VISIBLE);
			ll_second_btn.setVisibility(View.VISIBLE);
			
			tv_quick_photo_reback.setTextColor(getApplicationContext().getResources().getColor(R.color.c2));
			tv_quick_photo_reback.setBackgroundResource(R.color.white);
			tv_quick_photo_reback.setText(getString(R.string.rejected));
			break;
		default:
			// Any status without its own case hides the rectification opinion and photo block.
			LL_need_change.setVisibility(View.GONE);
			break;
		}
		// 控制整改、验证、审核布局的隐藏
		switch (getIntent().getIntExtra("statas", 1111)) {
		// The second switch hides the detail sections. Statuses 0, 3 and 8 hide all three, status
		// 1 keeps only the rectification section, and statuses 4 and 5 hide only the audit
		// section. Any other status leaves them as the layout defines them.
		case 0:
			ll_zhenggai.setVisibility(View.GONE);
			ll_yanzheng.setVisibility(View.GONE);
			ll_shenhe.setVisibility(View.GONE);
			break;
		case 1:
			ll_yanzheng.setVisibility(View.GONE);
			ll_shenhe.setVisibility(View.GONE);
			break;
		case 3:
			ll_zhenggai.setVisibility(View.GONE);
			ll_yanzheng.setVisibility(View.GONE);
			ll_shenhe.setVisibility(View.GONE);
			break;
		case 4:
			ll_shenhe.setVisibility(View.GONE);
			break;
		case 5:
			ll_shenhe.setVisibility(View.GONE);
			break;
		case 8:
			ll_zhenggai.setVisibility(View.GONE);
			ll_yanzheng.setVisibility(View.GONE);
			ll_shenhe.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// The adapter starts with the same list object as allurl; later subList reassignments are
		// passed to it through upData.
		allurl = new ArrayList<String>();
		detailsAdapter = new QuickPhotoAdapter(this, allurl);
		mgv_quick_photo.setAdapter(detailsAdapter);
		// 跳转详情页
		mgv_check_photo
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Each viewer listener opens the full image list at the tapped position.
						// Until getNet has filled the list, a tap does nothing.
						if (imglist != null && imglist.size()>0) {
							String[] urls = imglist.toArray(new String[imglist.size()]);
							Intent intent = new Intent(SpecialTaskVerifyDetailActivity.this, ImagePagerActivity.class);
							intent.putExtra("image_urls", urls);
							intent.putExtra("image_index", position);
							intent.putExtra("isFromNet", true);
							startActivity(intent);
						}
					}
				});
		
		// 整改照片进入查看详情页
		mgv_change_photo
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (Overimages != null && Overimages.size()>0) {
							String[] urls = Overimages.toArray(new String[Overimages.size()]);
							Intent intent = new Intent(SpecialTaskVerifyDetailActivity.this, ImagePagerActivity.class);
							intent.putExtra("image_urls", urls);
							intent.putExtra("image_index", position);
							intent.putExtra("isFromNet", true);
							startActivity(intent);
						}
					}
				});
		// 验证照片进入查看详情页
		mgv_vitify_photo
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (verifyimages != null && verifyimages.size()>0) {
							String[] urls = verifyimages.toArray(new String[verifyimages.size()]);
							Intent intent = new Intent(SpecialTaskVerifyDetailActivity.this, ImagePagerActivity.class);
							intent.putExtra("image_urls", urls);
							intent.putExtra("image_index", position);
							intent.putExtra("isFromNet", true);
							startActivity(intent);
						}
					}
				});
		
		
		// 审核照片进入查看详情页
		mgv_check_in_photo
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (auditimages != null && auditimages.size()>0) {
						String[] urls = auditimages.toArray(new String[auditimages.size()]);
						Intent intent = new Intent(SpecialTaskVerifyDetailActivity.this, ImagePagerActivity.class);
						intent.putExtra("image_urls", urls);
						intent.putExtra("image_index", position);
						intent.putExtra("isFromNet", true);
						startActivity(intent);
					}
				}
			});
	}

	@Override
	protected void getNet() {
		try {
			final LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100064s"); //所属通道ID
			map.put("did", itemid);  //主键ID

			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.SPCHECKZHENGGAI_GETSPCHECKZHENGGAI, loginBean.getToken(), 
					loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							try {
								// Parsing into a JSONObject first makes any response that is not a
								// JSON object throw, and the catch then leaves every field as it
								// was.
								new JSONObject(data);
								bean = JSON.parseObject(data, SpecialTaskAuditDetailBean.class);
								if (bean != null) {
									if (!TextUtils.isEmpty(bean.getSpcheckitemname())) {
										tv_change_content.setText(bean.getSpcheckitemname());
									} else {
										tv_change_content.setText("");
									}
									if (!TextUtils.isEmpty(bean.getSpchecktypename())) {
										tv_change_categary.setText(bean.getSpchecktypename());
									} else {
										tv_change_categary.setText("");
									}
									if (!TextUtils.isEmpty(bean.getClaim())) {
										tv_change_requre.setText(bean.getClaim());
									} else {
										tv_change_requre.setText("");
									}
									// The time is a timestamp converted by DateUtils. This can
									// overwrite the empty deadline that status 7 set in
									// prepareData.
									if(bean.getTime() != null){
										tv_change_time.setText(DateUtils.stampToDate(bean.getTime().longValue()));
									}else{
										tv_change_time.setText("");
									}
									
									if (!TextUtils.isEmpty(bean.getCheckusername())) {
										tv_change_person.setText(bean.getCheckusername());
									} else {
										tv_change_person.setText("");
									}
									if (!TextUtils.isEmpty(bean.getChargeusername())) {
										tv_change_response_person.setText(bean.getChargeusername());
									} else {
										tv_change_response_person.setText("");
									}
									if (!TextUtils.isEmpty(bean.getVerifyusername())) {
										tv_change_verify_person.setText(bean.getVerifyusername());
									} else {
										tv_change_verify_person.setText("");
									}
									// The rating is left at its layout default when no level is
									// given.
									if(bean.getLevel() != null){
										rb_ratingbar.setRating(bean.getLevel());
									}
									if (!TextUtils.isEmpty(bean.getRemark())) {
										et_check_advice.setText(bean.getRemark());
									} else {
										et_check_advice.setText("");
									}
									if (!TextUtils.isEmpty(bean.getBackoption())) {
										et_change_advice.setText(bean.getBackoption());
									} else {
										et_change_advice.setText("");
									}
									if (!TextUtils.isEmpty(bean.getVerifyoption())) {
										et_vertify_advice.setText(bean.getVerifyoption());
									} else {
										et_vertify_advice.setText("");
									}
									if (!TextUtils.isEmpty(bean.getAuditoption())) {
										et_check_in_advice.setText(bean.getAuditoption());
									} else {
										et_check_in_advice.setText("");
									}
									// The shared adapter field is replaced for each photo list, so
									// afterwards it refers only to the last grid that was set.
									if (bean.getImages() != null) {
										imglist = getImages(bean.getImages());
										adapter = new ShowPhotoAdapter(
												getApplicationContext(),
												imglist);
										mgv_check_photo.setAdapter(adapter);
									}
									if (bean.getOverimages() != null) {
										Overimages = getImages(bean.getOverimages());
										adapter = new ShowPhotoAdapter(
												getApplicationContext(),
												Overimages);
										mgv_change_photo.setAdapter(adapter);
									}
									if (bean.getVerifyimages() != null) {
										verifyimages = getImages(bean.getVerifyimages());
										adapter = new ShowPhotoAdapter(
												getApplicationContext(),
												verifyimages);
										mgv_vitify_photo.setAdapter(adapter);
									}
									if (bean.getAuditimages() != null) {
										auditimages = getImages(bean.getAuditimages());
										adapter = new ShowPhotoAdapter(
												getApplicationContext(),
												auditimages);
										mgv_check_in_photo.setAdapter(adapter);
									}
								}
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
	 * Formats a deadline accepted by the picker for display, for example 2:30 pm on the chosen day
	 * shows as "yyyy-MM-dd 14:30:00".
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Epoch milliseconds of the accepted deadline; it is 0 until a valid date is picked.
	 */
	private long reqirementtime;
	private SlideDateTimeListener listener = new SlideDateTimeListener() {
		@Override
		public void onDateTimeSet(Date date) {
			// Dates earlier than DateUtils.getCurrTime() are rejected. A rejected pick keeps any
			// deadline accepted earlier, both the stored value and the displayed text.
			if(DateUtils.getCurrTime() > date.getTime()){
				Toast.makeText(getApplicationContext(), R.string.选择时间不合法, Toast.LENGTH_SHORT).show();
			}else{
				reqirementtime = date.getTime();
				tv_change_time.setText(mFormatter.format(date));
			}
		}

		@Override
		public void onDateTimeCancel() {
		}
	};

	private String picPath;
	/**
	 * The picker answers with result code 10011, the same value as its request code; the camera
	 * uses RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回从相册librara后回来的照片
		if (requestCode == 10011 && resultCode == 10011) {
			// Without the "KEY_PHOTOS" extra the result is ignored.
			if(data != null && data.hasExtra("KEY_PHOTOS")){
				list_path = data.getStringArrayListExtra("KEY_PHOTOS");
				// 照片大于5张时 截取其中前五张
				if (allurl.size() >= 0 && allurl.size() < 5) {
					// For example, with 3 photos held and 4 returned, the list grows to 7. It is
					// then cut to the first 5, and the user is told about the limit.
					allurl.addAll(list_path);
					if (allurl.size() >= 5) {
						allurl = allurl.subList(0, 5);
						Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures,
								Toast.LENGTH_LONG).show();
					}
				}
				detailsAdapter.upData(allurl);
			}
		}
		// 返回从相机拍摄的照片
		if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
			// A camera shot arriving when five photos are already held is discarded.
			if (allurl.size() < 5) {
				// Offline, the photo is processed at once. Online, it is processed after the
				// server-time request, which calls refreshUI on every path it takes.
				if(!isNetworkConnected(this))
					refreshUI("");
				else
					requestNetTime();
			}
		}
	}
	
	/**
	 * Compresses the camera photo at picPath and saves the result under a hidden ".pic5" folder on
	 * external storage. It then adds the saved path to allurl and deletes the original camera
	 * file.
	 */
	private void refreshUI(String mark) {
		// 拍照
		if (picPath != null) {
			Bitmap compressed = TakePhotoUtils.compressPictures(picPath);
			Bitmap bitmap = compressed;
			// The current time in milliseconds makes the file name unique for each shot.
			String imgName = System.currentTimeMillis() + ".mydao.keystore";
			pathsss = Environment.getExternalStorageDirectory() + "/.pic5/"
					+ imgName;
			try {
				String savedPath = BitmapUtils
						.saveBitmapToFile(bitmap, pathsss).toString();
				allurl.add(savedPath);

				// With at most four photos before the add, this trim only takes effect if the list
				// was already at five.
				if (allurl.size() >= 5) {
					allurl = allurl.subList(0, 5);
					Toast.makeText(getApplicationContext(),
							R.string.Can_add_up_to_5_pictures,
							Toast.LENGTH_LONG).show();
				}
				detailsAdapter.upData(allurl);
				// The original is deleted only after the compressed copy is saved; on an
				// IOException the original file is kept.
				deleteCommiTtedBitmap(picPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 获取服务器时间
	private void requestNetTime(){
		// Asks the server for its current time. The servertime value is parsed as epoch
		// milliseconds and formatted; an empty or unparseable value, or a failed request, falls
		// back to an empty mark.
		try {
			final LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100119s");
			
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), 
					loginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {

						@Override
						public void onSuccess(String data, String servertime, int count) {
							if(!TextUtils.isEmpty(servertime)){
								try{
									refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));										
								}catch(Exception e){
									refreshUI("");
								}
							}else{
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
	
	@Override
	protected void onDestroy() {
		// Clears the picker listener so that a date delivered after the screen is gone can no
		// longer reach this listener through this field.
		super.onDestroy();
		if(listener != null){
			listener.onDateTimeCancel();
			listener = null;
		}
	}
	
}
