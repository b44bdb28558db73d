/*
 * Loads one record, named by the "id" intent extra, from the server and fills a read-only detail
 * screen with its text, timestamps and four photo grids. prepareData first reads the stored login
 * rules and intent extras to pick the title, the visible sections and the iv_verify icon, then
 * calls requestNet. Its response lands in detailBean, which the click handlers read to open
 * description screens. Taps on iv_verify go to a different screen for each "isfrom" mode; in
 * "XJYQ" mode they instead fan out an arc menu with animations. iv_close posts a close request and
 * finishes the screen on success.
 */
package com.garrolor.safe.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SelectDetailBean;
import com.garrolor.safe.util.AnimatorUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.ToastUtil;
import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

//复查详情
public class ExamineVerifyDetailsNew extends YBaseActivity {

	/**
	 * Only ever reset to false in the response handler; while true, the next response shows the
	 * receiver name on jc_person instead of the operator name.
	 */
	private boolean				isChangeName	= false;
	/**
	 * Read from the "statas" extra in prepareData and defaults to -1, which matches none of the
	 * status branches, so no title or section is changed.
	 */
	private int					status;
	private TextView			tv_zybw;
	private TextView			tv_jcd;
	private TextView			tv_time_jc;
	private TextView			jc_person;
	/** 改正人 */
	private TextView			tv_zg;
	/** 审核人 */
	private TextView			tv_daishenhe;
	private TextView			tv_shenhe;
	private GridView			mgv_check_photo;
	private LinearLayout		ll_examinetime;
	private TextView			tv_modify_time;
	private TextView			tv_modify_name;
	private LinearLayout		ll_duban;
	private LinearLayout		ll_duban_detail;
	private TextView			tv_duban_time;
	private TextView			tv_dubaner;
	private LinearLayout		ll_yanzheng;
	private TextView			tv_time_yz;
	private GridView			mgv_zg_photo;
	private LinearLayout		ll_daishenhe;
	private TextView			tv_time_daishenhe;
	private GridView			mgv_daishenhe_photo;
	private LinearLayout		ll_shenhe;
	private TextView			tv_time_shenhe;
	private GridView			mgv_shenhe_photo;
	private List<String>		imglist;
	/**
	 * Reassigned for each photo grid the response fills, so it ends up holding the last adapter
	 * built; every grid keeps its own adapter.
	 */
	private ShowPhotoAdapter	adapter;
	private List<String>		imglist_zg;
	private List<String>		imglist_daishenhe;
	private List<String>		imglist_shenhe;

	/**
	 * Null until the first successful response, so the description taps that need it do nothing
	 * before then.
	 */
	private SelectDetailBean	detailBean;

	// ------------------------------

	@BindView(R.id.menu_layout)
	FrameLayout	menu_layout;
	@BindView(R.id.arclyout)
	ArcLayout	arcLayout;
	private ImageView			iv_verify;

	/**
	 * Overwritten on each onFabClick, so only the latest rotation animator is kept.
	 */
	private ObjectAnimator		anim;
	@BindView(R.id.iv_again)
	ImageView	iv_again;
	@BindView(R.id.iv_close)
	ImageView	iv_close;
	private ImageView			iv_du_xiao;
	// 是否有督办查看权限
	private boolean				hasSupvisor		= false;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_examine_verify_details_new);
		ButterKnife.bind(this);
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onMyClick(View v) {
		// One click handler for every view registered in findView_AddListener; the view id picks
		// the action.
		switch (v.getId()) {
		case R.id.iv_verify:
			// The "isfrom" branches are tried in this order and only the first match runs, so a
			// boolean "isFromTracking" extra wins over an "isfrom" of "GPDB" or "XJYQ".
			if ("DZG".equals(getIntent().getStringExtra("isfrom"))) {
				// 复查和验证
				Intent intent = new Intent(this, ExamineAndVerifyRectifyActivityNew.class);
				intent.putExtra("id", getIntent().getStringExtra("id"));
				intent.putExtra("channel", getIntent().getIntExtra("channel", -1));
				intent.putExtra("status", getIntent().getIntExtra("status", -1));
				intent.putExtra("ifrom", "DZG");
				intent.putExtra("isfrom", "DZG");
				finish();
				startActivity(intent);
			} else if ("DYZ".equals(getIntent().getStringExtra("isfrom"))) {
				Intent intent2 = new Intent(this, ExamineAndVerifyRectifyActivityNew2.class);
				intent2.putExtra("id", getIntent().getStringExtra("id"));
				intent2.putExtra("channel", getIntent().getIntExtra("channel", -1));
				intent2.putExtra("status", getIntent().getIntExtra("status", -1));
				intent2.putExtra("isfrom", "DYZ");
				startActivity(intent2);
				finish();
			} else if ("DSH".equals(getIntent().getStringExtra("isfrom"))) {
				// 去审核ui
				Intent intent3 = new Intent(this, ExamineAndVerifyRectifyActivityNew2.class);
				intent3.putExtra("id", getIntent().getStringExtra("id"));
				intent3.putExtra("channel", getIntent().getIntExtra("channel", -1));
				intent3.putExtra("status", getIntent().getIntExtra("status", -1));
				intent3.putExtra("isfrom", "DSH");
				startActivity(intent3);
				finish();
			} else if (getIntent().getBooleanExtra("isFromTracking", false)) {
				// 督办
				Intent intent = new Intent(this, DuBanActivityNew.class);
				intent.putExtra("id", getIntent().getStringExtra("id"));
				intent.putExtra("isfrom", "isFromTracking");
				intent.putExtra("supervisorid", getIntent().getLongExtra("supervisorid", -1L));
				startActivity(intent);
				finish();
			} else if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
				// 跟踪督办
				Intent intent = new Intent(this, DuBanActivityNew.class);
				intent.putExtra("id", getIntent().getStringExtra("id"));
				intent.putExtra("isfrom", "GPDB");
				intent.putExtra("supervisorid", getIntent().getLongExtra("supervisorid", -1L));
				startActivity(intent);
				finish();
			} else if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {

				// In "XJYQ" mode the button does not leave the screen; it toggles the arc menu.
				onFabClick(iv_verify);

			}
			break;
		case R.id.ll_duban:
			// Passes detailBean as-is, so before the response arrives the extra holds null.
			Intent intent = new Intent(this, DuBanLookActivity.class);
			intent.putExtra("id", getIntent().getStringExtra("id"));
			intent.putExtra("superviseBeans", detailBean);
			startActivity(intent);
			break;

		case R.id.ll_duban_detail:
			// 其实也是督办详情界面
			Intent intent2 = new Intent(this, DubanLookActivityNew.class);
			intent2.putExtra("id", getIntent().getStringExtra("id"));
			// Forwards "supervisorid" as a string extra, while the iv_verify branches read it as a
			// long.
			intent2.putExtra("supervisorid", getIntent().getStringExtra("supervisorid"));
			intent2.putExtra("isSupervisedStatus", getIntent().getIntExtra("isSupervisedStatus", -1));
			// The target's "status" extra is filled from the "statas" extra, the same key
			// prepareData reads into status.
			intent2.putExtra("status", getIntent().getIntExtra("statas", -1));
			if (detailBean != null) {
				intent2.putExtra("superviseBeans", detailBean);
			}
			startActivity(intent2);
			break;

		case R.id.tv_zg:
			// Each description screen needs the loaded record, so a tap before the response
			// arrives is ignored.
			if (detailBean == null)
				break;
			Intent interZg = new Intent(this, FloatingDetaisDescriptionActivity.class);
			interZg.putExtra("desctitle1", getString(R.string.rectification_opinions));
			interZg.putExtra("decscontent", detailBean.getBackoption());
			interZg.putExtra("withrequire", false);
			startActivity(interZg);
			break;

		case R.id.tv_daishenhe:
			if (detailBean == null)
				break;
			Intent interDaiShenhe = new Intent(this, FloatingDetaisDescriptionActivity.class);
			interDaiShenhe.putExtra("desctitle1", getString(R.string.comment_upon_confirmation));
			interDaiShenhe.putExtra("decscontent", detailBean.getVerifyoption());
			interDaiShenhe.putExtra("withrequire", false);
			startActivity(interDaiShenhe);
			break;

		case R.id.tv_shenhe:
			if (detailBean == null)
				break;
			Intent interShenHe = new Intent(this, FloatingDetaisDescriptionActivity.class);
			interShenHe.putExtra("desctitle1", getString(R.string.comment_upon_review));
			interShenHe.putExtra("decscontent", detailBean.getAuditoption());
			interShenHe.putExtra("withrequire", false);
			startActivity(interShenHe);
			break;

		case R.id.jc_person:
			if (detailBean == null)
				break;
			Intent intent3 = new Intent(this, FloatingDetaisDescriptionActivity.class);
			intent3.putExtra("desctitle1", getString(R.string.Hidden_description));
			// The remark is shown when it is non-empty; otherwise the detail text is used in its
			// place.
			if (!TextUtils.isEmpty(detailBean.getRemark())) {
				intent3.putExtra("decscontent", detailBean.getRemark());
			} else {
				intent3.putExtra("decscontent", detailBean.getDetail());
			}
			intent3.putExtra("withrequire", true);
			intent3.putExtra("desctitle2", getString(R.string.Rectification_requirements));
			intent3.putExtra("decscontent2", detailBean.getClaim());
			startActivity(intent3);
			break;
		case R.id.iv_close:
			// Closes only after the server answers; see requestClose.
			requestClose();
			break;
		case R.id.iv_again:
			// 逾期未整改
			Intent intent4 = new Intent(this, OverDueNoChangeRecitifyActivity.class);
			// Attached only when loaded, so the next screen may get no "detailBean" extra and must
			// rely on "id", "channel" and "level".
			if (detailBean != null) {
				intent4.putExtra("detailBean", detailBean);
			}
			intent4.putExtra("id", getIntent().getStringExtra("id"));
			intent4.putExtra("channel", getIntent().getIntExtra("channel", -1));
			intent4.putExtra("level", getIntent().getIntExtra("level", -1));
			startActivity(intent4);
			finish();
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		// iv_again and iv_close are filled by ButterKnife.bind in loadViewLayout, so that call
		// must have run before the listeners are set at the end of this method.
		tv_zybw = (TextView) findViewById(R.id.tv_zybw);
		tv_jcd = (TextView) findViewById(R.id.tv_jcd);
		tv_time_jc = (TextView) findViewById(R.id.tv_time_jc);
		jc_person = (TextView) findViewById(R.id.jc_person);

		jc_person.setOnClickListener(this);
		tv_zg = (TextView) findViewById(R.id.tv_zg);
		tv_zg.setOnClickListener(this);

		mgv_check_photo = (GridView) findViewById(R.id.mgv_check_photo);

		ll_examinetime = (LinearLayout) findViewById(R.id.ll_examinetime);
		tv_modify_time = (TextView) findViewById(R.id.tv_modify_time);
		tv_modify_name = (TextView) findViewById(R.id.tv_modify_name);

		ll_duban = (LinearLayout) findViewById(R.id.ll_duban);
		// Hidden here and not made visible again in the code shown, though its click still routes
		// to DuBanLookActivity.
		ll_duban.setVisibility(View.GONE);
		ll_duban.setOnClickListener(this);
		tv_duban_time = (TextView) findViewById(R.id.tv_duban_time);
		tv_dubaner = (TextView) findViewById(R.id.tv_dubaner);
		ll_yanzheng = (LinearLayout) findViewById(R.id.ll_yanzheng);
		tv_time_yz = (TextView) findViewById(R.id.tv_time_yz);
		mgv_zg_photo = (GridView) findViewById(R.id.mgv_zg_photo);

		ll_daishenhe = (LinearLayout) findViewById(R.id.ll_daishenhe);
		tv_daishenhe = (TextView) findViewById(R.id.tv_daishenhe);
		tv_daishenhe.setOnClickListener(this);
		tv_time_daishenhe = (TextView) findViewById(R.id.tv_time_daishenhe);
		mgv_daishenhe_photo = (GridView) findViewById(R.id.mgv_daishenhe_photo);

		ll_shenhe = (LinearLayout) findViewById(R.id.ll_shenhe);
		tv_shenhe = (TextView) findViewById(R.id.tv_shenhe);
		tv_shenhe.setOnClickListener(this);
		tv_time_shenhe = (TextView) findViewById(R.id.tv_time_shenhe);
		mgv_shenhe_photo = (GridView) findViewById(R.id.mgv_shenhe_photo);

		iv_verify = (ImageView) findViewById(R.id.iv_verify);
		iv_verify.setOnClickListener(this);

		ll_duban_detail = (LinearLayout) findViewById(R.id.ll_duban_detail);
		ll_duban_detail.setOnClickListener(this);

		iv_du_xiao = (ImageView) findViewById(R.id.iv_du_xiao);

		iv_again.setOnClickListener(this);
		iv_close.setOnClickListener(this);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void prepareData() {
		// The same "statas" key is forwarded as "status" by the ll_duban_detail tap.
		status = getIntent().getIntExtra("statas", -1);
		try {
			// Takes the first stored login row and parses its rule list; a DbException only skips
			// the rule check, leaving hasSupvisor false.
			LoginBean loginBean = db.findAll(LoginBean.class).get(0);
			String apprules = loginBean.getApprules2();
			List<AppRulesBean> appRules = JSON.parseArray(apprules, AppRulesBean.class);
			// The loop does not stop at a match, but one matching code is enough to set the flag,
			// and it is never cleared.
			for (AppRulesBean bean : appRules) {
				if (bean.getCode().equals("work034")) {
					// 查看督办
					hasSupvisor = true;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// 复查和验证
		if (getIntent().getBooleanExtra("istrace2", false)) {

			// Both the tracking flag and the rule are needed; with only one of them the button is
			// hidden.
			if (getIntent().getBooleanExtra("isFromTracking", false) && hasSupvisor) {
				// 督办信息
				iv_verify.setVisibility(View.VISIBLE);
			} else {
				iv_verify.setVisibility(View.GONE);
			}

		}

		// Runs after the tracking check, so in "GPDB" mode this result replaces it: visible only
		// when isSupervisedStatus is 1 and "status" is 2, e.g. 1 and 3 hides it.
		if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
			if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
				if (getIntent().getIntExtra("status", -1) == 2) {
					iv_verify.setVisibility(View.VISIBLE);
				} else {
					iv_verify.setVisibility(View.GONE);
				}
			} else {
				iv_verify.setVisibility(View.GONE);
			}
		}

		// Reads isSupervisedStatus with default 0, so a missing extra hides the supervision row.
		if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
			ll_duban_detail.setVisibility(View.VISIBLE);
		} else {
			ll_duban_detail.setVisibility(View.GONE);
		}

		// Each status sets its own title and only makes sections visible, except 4 and 5, which
		// also hide ll_shenhe; status 7 changes no section.
		if (status == 0) {
			// 整改中
			setTitle(getString(R.string.correction_in_process));
			ll_examinetime.setVisibility(View.VISIBLE);
		} else if (status == 1) {
			// 待验证
			setTitle(getString(R.string.to_be_confirmed));
			ll_yanzheng.setVisibility(View.VISIBLE);
		} else if (status == 2) {
			setTitle(getString(R.string.Completed_as_per_requirements));
			ll_yanzheng.setVisibility(View.VISIBLE);
			ll_daishenhe.setVisibility(View.VISIBLE);
			ll_shenhe.setVisibility(View.VISIBLE);
		} else if (status == 3) {
			ll_examinetime.setVisibility(View.VISIBLE);
			setTitle(getString(R.string.correction_overdue));
		} else if (status == 4) {
			// 待审核
			setTitle(getString(R.string.to_be_reviewed));
			ll_yanzheng.setVisibility(View.VISIBLE);
			ll_daishenhe.setVisibility(View.VISIBLE);
			ll_shenhe.setVisibility(View.GONE);
		} else if (status == 5) {
			// 验证驳回
			setTitle("验证驳回");
			ll_yanzheng.setVisibility(View.VISIBLE);
			ll_daishenhe.setVisibility(View.VISIBLE);
			ll_shenhe.setVisibility(View.GONE);
		} else if (status == 6) {
			// 审核驳回
			setTitle("审核驳回");
			ll_yanzheng.setVisibility(View.VISIBLE);
			ll_daishenhe.setVisibility(View.VISIBLE);
			ll_shenhe.setVisibility(View.VISIBLE);
		} else if (status == 7) {
			// 逾期处理完成
			setTitle("逾期处理完成");
		} else if (status == 8) {
			// 待整改
			setTitle("待整改");
			ll_examinetime.setVisibility(View.VISIBLE);
		}
		// Placed after the status chain so this title replaces the one set there.
		// The other modes show the word of what iv_verify opens in onMyClick.
		if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {
			setTitle("逾期详情");
			iv_verify.setImageResource(R.drawable.hidden_overdue_button1);
		} else {
			showVerifyWord(iv_verify, getIntent());
		}

		// Sent last so the title, section and button setup above is done before the response can
		// change iv_verify in "XJYQ" mode.
		requestNet();
	}

	/**
	 * Shows on iv_verify the word of what it opens in the mode the detail was opened in (the
	 * same intent extras its tap reads); other modes keep the layout's 处理.
	 */
	static void showVerifyWord(ImageView iv_verify, Intent intent) {
		// Takes the intent as a parameter and is static, so it depends only on the extras and the
		// view passed in.
		String isfrom = intent.getStringExtra("isfrom");
		if ("DZG".equals(isfrom)) {
			iv_verify.setImageResource(R.drawable.btn_zhenggai);
		} else if ("DYZ".equals(isfrom)) {
			iv_verify.setImageResource(R.drawable.btn_yanzheng);
		} else if ("DSH".equals(isfrom)) {
			iv_verify.setImageResource(R.drawable.btn_shenhe);
		} else if (intent.getBooleanExtra("isFromTracking", false) || "GPDB".equals(isfrom)) {
			iv_verify.setImageResource(R.drawable.usual_supervise);
		}
	}

	protected void requestNet() {

		try {

			// The login key signs the body through getBodyContent, and the token and user id go
			// with the request; any exception thrown while building or sending it ends the method
			// with the screen unchanged.
			final LoginBean loginBean = application.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s10011s");
			map.put("aid", getIntent().getStringExtra("id"));
			String bodyContent = getBodyContent(map, loginBean.getKey());
			requestNet(RequestURI.ABARBEITUNG_GETCONTROLABARBEITUNGSINFO, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {
					// Stored in the field so later taps can read it; a null parse result leaves
					// every view as it was.
					detailBean = JSON.parseObject(data, SelectDetailBean.class);
					if (detailBean != null) {
						if (!TextUtils.isEmpty(detailBean.getPosition())) {
							tv_zybw.setText(detailBean.getPosition());
						} else {
							tv_zybw.setText("");
						}

						if (!TextUtils.isEmpty(detailBean.getDetail())) {
							tv_jcd.setText(detailBean.getDetail());
						} else {
							tv_jcd.setText("");
						}

						if (!TextUtils.isEmpty(detailBean.getOperatorname())) {
							jc_person.setText(detailBean.getOperatorname());
						} else {
							jc_person.setText("");
						}

						// Each image field that is non-null is turned into a list by getImages and
						// shown in its own grid with a new adapter; a null field leaves that grid
						// empty.
						if (detailBean.getAimages() != null) {
							imglist = getImages(detailBean.getAimages());
							adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
							mgv_check_photo.setAdapter(adapter);
						}

						// Runs after jc_person got the operator name, so this swap overrides it
						// once and then clears the flag.
						if (!TextUtils.isEmpty(detailBean.getReceiverusername()) && isChangeName) {
							jc_person.setText(detailBean.getReceiverusername());
							isChangeName = false;
						}

						if (!TextUtils.isEmpty(detailBean.getAuditusername())) {
							tv_daishenhe.setText(detailBean.getAuditusername());
						} else {
							tv_daishenhe.setText("");
						}

						if (!TextUtils.isEmpty(detailBean.getFinishtime())) {
							// Time fields arrive as strings and go through Long.valueOf before
							// DateUtils.stampToNewDate formats them; an empty string shows as
							// blank.
							tv_time_yz.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getFinishtime())));
						} else {
							tv_time_yz.setText("");
						}

						if (detailBean.getOverimages() != null) {
							imglist_zg = getImages(detailBean.getOverimages());
							adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_zg);
							mgv_zg_photo.setAdapter(adapter);
						}

						if (detailBean.getVerifyimages() != null) {
							imglist_daishenhe = getImages(detailBean.getVerifyimages());
							adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_daishenhe);
							mgv_daishenhe_photo.setAdapter(adapter);
						}

						if (!TextUtils.isEmpty(detailBean.getOndutyusername())) {
							tv_zg.setText(detailBean.getOndutyusername());
							tv_modify_name.setText(detailBean.getOndutyusername());
						} else {
							tv_zg.setText("");
							tv_modify_name.setText("");
						}

						if (!TextUtils.isEmpty(detailBean.getVerifytime())) {
							tv_time_daishenhe.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getVerifytime())));
						} else {
							tv_time_daishenhe.setText("");
						}

						if (detailBean.getAuditimages() != null) {
							imglist_shenhe = getImages(detailBean.getAuditimages());
							adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_shenhe);
							mgv_shenhe_photo.setAdapter(adapter);
						}
						if (!TextUtils.isEmpty(detailBean.getOperatorname())) {
							tv_shenhe.setText(detailBean.getOperatorname());
						} else {
							tv_shenhe.setText("");
						}

						if (!TextUtils.isEmpty(detailBean.getChecktime())) {
							tv_time_jc.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getChecktime())));
						} else {
							tv_time_jc.setText("");
						}

						if (!TextUtils.isEmpty(detailBean.getOvertime())) {
							tv_time_shenhe.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getOvertime())));
						} else {
							tv_time_shenhe.setText("");
						}

						// This time is already numeric, and 0 is treated as "no time", so the
						// field is blanked.
						if (detailBean.getReqirementtime() != 0)
							tv_modify_time.setText(DateUtils.stampToNewDate(detailBean.getReqirementtime()));
						else
							tv_modify_time.setText("");

						if (!TextUtils.isEmpty(detailBean.getSupervisorusername())) {
							tv_dubaner.setText(detailBean.getSupervisorusername());
						} else {
							tv_dubaner.setText("");
						}

						if (!TextUtils.isEmpty(detailBean.getSupervisortime())) {
							tv_duban_time.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getSupervisortime())));
						} else {
							tv_duban_time.setText("");
						}

						// Placed last so jc_person already shows its final name before it is
						// compared.
						if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {
							// 是否需要处理逾期
							if (loginBean.getUsername().equals(jc_person.getText().toString())) {
								// The button shows only when the login user name equals the name
								// on jc_person, e.g. both "A" shows it and "A" against "B" hides
								// it.
								iv_verify.setVisibility(View.VISIBLE);
							} else {
								iv_verify.setVisibility(View.GONE);
							}
						}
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
	 * 逾期危险跟进关闭
	 */
	private void requestClose() {
		// Builds a signed body with the record id like requestNet but calls the close endpoint;
		// the screen stays open unless the call succeeds.
		final LoginBean loginBean = application.getLoginBean();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("hid", "s12306s");
		map.put("aid", getIntent().getStringExtra("id"));
		String bodyContent = getBodyContent(map, loginBean.getKey());
		requestNet(RequestURI.ABARBEITUNG_CLOSEDANGER, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

			@Override
			public void onSuccess(String data, String servertime, int count) {
				// Logs the raw response before the toast.
				LogUtil.e("asd" + data);
				ToastUtil.show("关闭成功");
				// Finishing returns to the previous screen; no result is passed back.
				finish();
			}

			@Override
			public void onFailure(String errorEvent, String message) {

			}
		});
	}

	private void onFabClick(View v) {
		// The view's selected state tracks whether the menu is open: unselected rotates 0 to 45
		// degrees, swaps the icon and opens; selected rotates back and closes.
		if (v.isSelected()) {
			anim = ObjectAnimator.ofFloat(v, "rotation", 45f, 0f).setDuration(400);
			anim.start();
			iv_verify.setImageResource(R.drawable.hidden_overdue_button1);
			hideMenu();
		} else {
			anim = ObjectAnimator.ofFloat(v, "rotation", 0f, 45f).setDuration(400);
			anim.start();
			iv_verify.setImageResource(R.drawable.hidden_overdue_button2);
			showMenu();
		}
		// Flipped after both branches read it, so the first tap opens (unselected to selected) and
		// the second closes.
		v.setSelected(!v.isSelected());
	}

	private void showMenu() {
		// Made visible before the animators start so the items can be seen as they move out.
		menu_layout.setVisibility(View.VISIBLE);

		List<Animator> animList = new ArrayList<>();

		int len = arcLayout.getChildCount();
		// Each arc child gets its own animator that starts over iv_verify and moves to its
		// laid-out place.
		for (int i = 0; i < len; i++) {
			animList.add(createShowItemAnimator(iv_verify, arcLayout.getChildAt(i)));
		}

		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(400);
		animSet.setInterpolator(new OvershootInterpolator());
		// playTogether starts every item at once with the shared 400 ms duration and overshoot, so
		// the list order does not change the timing.
		animSet.playTogether(animList);
		animSet.start();
	}

	private void hideMenu() {

		List<Animator> animList = new ArrayList<>();

		// Builds the list from the last child down; with playTogether all still start at the same
		// time.
		for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
			animList.add(createHideItemAnimator(iv_verify, arcLayout.getChildAt(i)));
		}

		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(400);
		animSet.setInterpolator(new AnticipateInterpolator());
		animSet.playTogether(animList);
		// The container is hidden only when all items have moved back, and INVISIBLE keeps it laid
		// out, so the next showMenu can read the item positions.
		animSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				menu_layout.setVisibility(View.INVISIBLE);
			}
		});
		animSet.start();

	}

	private Animator createShowItemAnimator(View parent, final View item) {

		// The offset is measured from the item's laid-out spot to iv_verify, e.g. parent x 500 and
		// item x 300 give dx 200.
		float dx = parent.getX() - item.getX();
		float dy = parent.getY() - item.getY();

		// Setting the start values now places the item on the button before the first frame, so it
		// does not flash at its final spot.
		item.setRotation(0f);
		item.setTranslationX(dx);
		item.setTranslationY(dy);

		// Spins two full turns while the translation shrinks from the offset to zero, so the item
		// ends at its arc position.
		Animator anim = ObjectAnimator.ofPropertyValuesHolder(item, AnimatorUtils.rotation(0f, 720f), AnimatorUtils.translationX(dx, 0f), AnimatorUtils.translationY(dy, 0f));

		return anim;

	}

	private Animator createHideItemAnimator(View parent, final View item) {
		float dx = parent.getX() - item.getX();
		float dy = parent.getY() - item.getY();

		// Mirrors the show animator: turns back from 720 to 0 while moving from its place to the
		// button.
		Animator anim = ObjectAnimator.ofPropertyValuesHolder(item, AnimatorUtils.rotation(720f, 0f), AnimatorUtils.translationX(0f, dx), AnimatorUtils.translationY(0f, dy));

		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Translation is reset after the move so each item sits back at its arc spot while
				// hidden, ready for the next show to set its offset again.
				item.setTranslationX(0f);
				item.setTranslationY(0f);
			}
		});

		return anim;
	}

}
