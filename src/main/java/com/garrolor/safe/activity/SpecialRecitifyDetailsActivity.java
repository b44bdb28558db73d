/*
 * Shows the details of one special-inspection rectification item: check type, check item, check
 * time, the people involved, photos, and the times of the later stages. prepareData reads the item
 * id and status code from the launching Intent. It uses the status code to set the title and to
 * choose which stage sections are visible, then calls requestNet. requestNet fetches the item,
 * parses the reply into detailBean and fills every view from it. Clicks depend on that bean: the
 * text popups need it loaded. The verify icon forwards to a follow-up screen chosen by the
 * "isfrom" extra, passing on the id, status and item id.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialTaskAuditDetailBean;
import com.garrolor.safe.model.ZhenggaitaskBean;
import com.garrolor.safe.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialRecitifyDetailsActivity extends YBaseActivity {
	private TextView tv_jcd;
	private GridView mgv_check_photo;
	private ImageView iv_verify;
	private boolean isChangeName = false;
	// 隐患整改状态 0整改中 1 待验证 2 已完成，3逾期 ,9审核不通过,7逾期已完成，8待整改,4待审核
	private String abarstatus;
	/**
	 * Set only in the detail request's success callback. Until then it is null, and onMyClick
	 * drops every click except the one on the verify icon.
	 */
	private SpecialTaskAuditDetailBean detailBean;
	private int status;

	private TextView tv_zybw;
	/**
	 * Image lists for the four photo grids. Each is built by getImages from its matching bean
	 * field and only when that field is non-null.
	 */
	private List<String> imglist;
	private List<String> imglist_zg;
	private List<String> imglist_daishenhe;
	private List<String> imglist_shenhe;
	/**
	 * Read from the "itemid" extra. It is sent as "did" in the detail request and forwarded to
	 * every follow-up screen.
	 */
	private String itemid;
	private TextView tv_time_jc;
	private TextView jc_person;
	private GridView mgv_zg_photo;
	private TextView tv_zg;
	private TextView tv_time_yz;
	private TextView tv_daishenhe;
	private GridView mgv_daishenhe_photo;
	private TextView tv_time_daishenhe;
	private TextView tv_shenhe;
	private GridView mgv_shenhe_photo;
	private TextView tv_time_shenhe;
	private LinearLayout ll_duban_detail;
	/**
	 * Replaced by each grid that gets photos. Every grid keeps the adapter it was given, so this
	 * field only holds the last one created.
	 */
	private ShowPhotoAdapter adapter;
	private TextView tv_modify;
	private TextView tv_modify_time;

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_special_recitify_details);

	}

	@Override
	protected void back() {
		finish();

	}

	@Override
	protected void onMyClick(View v) {
		// Every case except iv_verify reads detailBean, so those clicks are ignored until the
		// detail has loaded.
		if (detailBean == null && v.getId() != R.id.iv_verify) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_verify:
			// The "isfrom" extra selects the follow-up screen. A value matching none of the four
			// branches makes the icon do nothing.
			if ("ZJ_DZG".equals(getIntent().getStringExtra("isfrom"))) {
				Intent intent = new Intent(this,
						ExamineAndVerifyRectifyActivityNew.class);
				intent.putExtra("id", getIntent().getStringExtra("id"));
				intent.putExtra("status",
						getIntent().getStringExtra("statas"));
				intent.putExtra("isfrom", "ZJ_DZG");
				intent.putExtra("itemid", itemid);
				finish();
				startActivity(intent);
			} else if ("ZJ_DYZ".equals(getIntent().getStringExtra("isfrom"))) {
				Intent intent = new Intent(this,
						ExamineAndVerifyRectifyActivityNew2.class);
				intent.putExtra("id", getIntent().getStringExtra("id"));
				intent.putExtra("status", getIntent().getIntExtra("statas", -1));
				intent.putExtra("isfrom", "ZJ_DYZ");
				intent.putExtra("itemid", itemid);
				startActivity(intent);
				finish();
			} else if ("ZJ_DSH".equals(getIntent().getStringExtra("isfrom"))) {
				Intent intent = new Intent(this,
						ExamineAndVerifyRectifyActivityNew2.class);
				intent.putExtra("id", getIntent().getStringExtra("id"));
				intent.putExtra("status", getIntent().getStringExtra("statas"));
				intent.putExtra("itemid", itemid);
				intent.putExtra("isfrom", "ZJ_DSH");
				startActivity(intent);
				finish();
			} else if ("ZJ_YUQI".equals(getIntent().getStringExtra("isfrom"))) {
				// This branch checks detailBean itself, because the guard above lets iv_verify
				// through even before loading. With no bean loaded, nothing is started and the
				// activity stays open.
				Intent intent = null;
				if (detailBean != null) {
					intent = new Intent(this, Overdue_changeActivity.class);
					ZhenggaitaskBean bean = (ZhenggaitaskBean) getIntent()
							.getSerializableExtra("zbean");
					intent.putExtra("bean", detailBean);
					intent.putExtra("zbean", bean);
					intent.putExtra("id", getIntent().getStringExtra("id"));
					intent.putExtra("status",
							getIntent().getStringExtra("statas"));
					intent.putExtra("itemid", itemid);
					intent.putExtra("isfrom", "ZJ_YUQI");
					intent.putExtra("level",
							getIntent().getStringExtra("level"));
					startActivity(intent);
					finish();
				}
			}
			break;
		case R.id.jc_person:
			Intent intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
			// 隐患描述
			intent.putExtra("desctitle1", "隐患描述");
			// Reads detailBean, which is only reached once the detail request has returned a
			// parsed bean.
			intent.putExtra("decscontent", detailBean.getRemark());
			// This popup sends two title/content pairs, the description and the requirement, with
			// withrequire true. The other popups send one pair with false.
			intent.putExtra("withrequire", true);
			intent.putExtra("desctitle2", "整改要求");
			intent.putExtra("decscontent2", detailBean.getClaim());
			startActivity(intent);
			break;
		case R.id.tv_daishenhe:
			intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
			//验证意见
			intent.putExtra("desctitle1", "验证意见");
			intent.putExtra("decscontent", detailBean.getVerifyoption());
			intent.putExtra("withrequire", false);
			startActivity(intent);
			break;
		case R.id.tv_shenhe:
			intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
			intent.putExtra("desctitle1", "审核意见");
			intent.putExtra("decscontent", detailBean.getAffopinion());
			intent.putExtra("withrequire", false);
			startActivity(intent);
			break;
		case R.id.tv_zg:
			intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
			intent.putExtra("desctitle1",getString( R.string.rectification_opinions));
			intent.putExtra("decscontent", detailBean.getBackoption());
			intent.putExtra("withrequire", false);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void findView_AddListener() {
		// Only jc_person, tv_zg, tv_daishenhe, tv_shenhe and iv_verify get this activity as click
		// listener. These are exactly the ids handled in onMyClick.
		tv_zybw = (TextView) findViewById(R.id.tv_zybw);
		tv_jcd = (TextView) findViewById(R.id.tv_jcd);
		tv_time_jc = (TextView) findViewById(R.id.tv_time_jc);
		jc_person = (TextView) findViewById(R.id.jc_person);
		jc_person.setOnClickListener(this);
		mgv_check_photo = (GridView) findViewById(R.id.mgv_check_photo);
		ll_zhenggai = (LinearLayout) findViewById(R.id.ll_zhenggai);
		tv_modify = (TextView) findViewById(R.id.tv_modify);
		tv_modify_time = (TextView) findViewById(R.id.tv_modify_time);
		ll_yanzheng = (LinearLayout) findViewById(R.id.ll_yanzheng);

		tv_zg = (TextView) findViewById(R.id.tv_zg);
		tv_zg.setOnClickListener(this);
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

	}

	@Override
	protected void prepareData() {
		// This method uses iv_verify and the stage layouts, so findView_AddListener must already
		// have assigned them.
		itemid = getIntent().getStringExtra("itemid");
		// abarstatus is only overwritten when the "statas" extra is present. Each comparison below
		// parses it again with Integer.valueOf.
		if (getIntent().getStringExtra("statas") != null) {
			abarstatus = getIntent().getStringExtra("statas");
		}
		// When "istrace2" is true, the verify icon is hidden, so the screen offers no follow-up
		// step.
		boolean istraced2 = getIntent().getBooleanExtra("istrace2", false);
		if (istraced2) {
			iv_verify.setVisibility(View.GONE);
		} else {
			iv_verify.setVisibility(View.VISIBLE);
		}
		// Each status code selects a title and the stage sections to show. For example, code 4
		// hides ll_zhenggai and shows ll_yanzheng and ll_daishenhe, while 2 and 9 also show
		// ll_shenhe. Codes 6 and 7 only change the title, and any code outside 0–9 changes neither
		// title nor sections.
		if (Integer.valueOf(abarstatus).intValue() == 0) {
			setTitle(getString(R.string.correction_in_process));

			// 整改中
			ll_zhenggai.setVisibility(View.VISIBLE);

		} else if (Integer.valueOf(abarstatus).intValue() == 1) {
			// 待验证
			setTitle(getString(R.string.to_be_confirmed));
			ll_zhenggai.setVisibility(View.GONE);
			ll_yanzheng.setVisibility(View.VISIBLE);
		} else if (Integer.valueOf(abarstatus).intValue() == 2) {
			// 已完成
			setTitle(getString(R.string.completed));
			ll_zhenggai.setVisibility(View.GONE);
			ll_yanzheng.setVisibility(View.VISIBLE);
			ll_daishenhe.setVisibility(View.VISIBLE);
			ll_shenhe.setVisibility(View.VISIBLE);

		} else if (Integer.valueOf(abarstatus).intValue() == 3) {
			setTitle(getString(R.string.整改逾期));
			ll_zhenggai.setVisibility(View.VISIBLE);
		} else if (Integer.valueOf(abarstatus).intValue() == 4) {
			setTitle(getString(R.string.to_be_reviewed));
			ll_zhenggai.setVisibility(View.GONE);
			ll_yanzheng.setVisibility(View.VISIBLE);
			ll_daishenhe.setVisibility(View.VISIBLE);

		} else if (Integer.valueOf(abarstatus).intValue() == 5) {
			setTitle(getString(R.string.confirmation_denied));
			ll_zhenggai.setVisibility(View.GONE);
			ll_yanzheng.setVisibility(View.VISIBLE);
			ll_daishenhe.setVisibility(View.VISIBLE);
		} else if (Integer.valueOf(abarstatus).intValue() == 6) {
			setTitle(getString(R.string.review_denied));

		} else if (Integer.valueOf(abarstatus).intValue() == 7) {
			setTitle(getString(R.string.逾期处理完成));
		} else if (Integer.valueOf(abarstatus).intValue() == 8) {
			setTitle(getString(R.string.to_be_corrected));

			ll_zhenggai.setVisibility(View.VISIBLE);

		} else if (Integer.valueOf(abarstatus).intValue() == 9) {
			setTitle(getString(R.string.review_denied));

			ll_zhenggai.setVisibility(View.GONE);
			ll_yanzheng.setVisibility(View.VISIBLE);
			ll_daishenhe.setVisibility(View.VISIBLE);
			ll_shenhe.setVisibility(View.VISIBLE);

		}
		// The request is sent only after the title and sections for the status are in place.
		requestNet();

	}

	/**
	 * Sends "hid" and the item id as "did", with a body built from the login key, and authorises
	 * the call with the user's token and id. Any exception thrown while building or sending is
	 * swallowed, leaving the page unfilled.
	 */
	protected void requestNet() {
		try {
			LoginBean loginBean = application.getLoginBean();
			Map<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("hid", "s100064s");
			hashMap.put("did", itemid);
			String bodyContent = getBodyContent(hashMap, loginBean.getKey());
			requestNet(RequestURI.SPCHECKZHENGGAI_GETSPCHECKZHENGGAI,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(final String data,
								final String servertime, int count) {

							// fastjson maps the reply onto the bean. Each view below gets a
							// field's value, or empty text when that field is empty (strings) or
							// zero (times).
							detailBean = JSON.parseObject(data,
									SpecialTaskAuditDetailBean.class);
							if (detailBean != null) {
								if (!TextUtils.isEmpty(detailBean
										.getSpchecktypename())) {
									tv_zybw.setText(detailBean
											.getSpchecktypename());
								} else {
									tv_zybw.setText("");
								}
								if (!TextUtils.isEmpty(detailBean
										.getSpcheckitemname())) {
									tv_jcd.setText(detailBean
											.getSpcheckitemname());

								} else {
									tv_jcd.setText("");
								}
								if (!TextUtils.isEmpty(detailBean
										.getChecktime() + "")) {
									// The check time is passed to DateUtils.stampToNewDate as a
									// long timestamp.
									tv_time_jc.setText(DateUtils
											.stampToNewDate(Long.valueOf(detailBean
													.getChecktime()).longValue()));

								} else {
									tv_time_jc.setText("");
								}
								if (!TextUtils.isEmpty(detailBean
										.getCheckusername())) {
									jc_person.setText(detailBean
											.getCheckusername());
									// The checker's name fills both jc_person and the audit row
									// tv_shenhe.
									tv_shenhe.setText(detailBean
											.getCheckusername());
								} else {
									jc_person.setText("");
									tv_shenhe.setText("");
								}

								// Grids whose image field is null get no adapter and stay as laid
								// out.
								if (detailBean.getImages() != null) {
									imglist = getImages(detailBean.getImages());
									adapter = new ShowPhotoAdapter(
											getApplicationContext(), imglist);
									mgv_check_photo.setAdapter(adapter);
								}

								// The verification time is shown only when it is both non-null and
								// non-zero; otherwise the text is cleared.
								if (detailBean.getTime() != null &&detailBean.getTime()!=0) {
									tv_time_yz.setText(DateUtils
											.stampToNewDate(detailBean
													.getTime()));

								} else {
									tv_time_yz.setText("");
								}
								// A rectification period of zero means none is set, and the text
								// is left blank.
								if (detailBean.getRectificationperiod() != 0) {
									tv_modify_time.setText( DateUtils
											.stampToNewDate(detailBean
													.getRectificationperiod()));

								} else {
									tv_modify_time.setText("");
								}
								if (!TextUtils.isEmpty(detailBean
										.getVerifyusername())) {
									tv_daishenhe.setText(detailBean
											.getVerifyusername());
								} else {
									tv_daishenhe.setText("");
								}
								if (detailBean.getOverimages() != null) {
									imglist_zg = getImages(detailBean
											.getOverimages());
									adapter = new ShowPhotoAdapter(
											getApplicationContext(), imglist_zg);
									mgv_zg_photo.setAdapter(adapter);
								}
								if (detailBean.getVerifyimages() != null) {
									imglist_daishenhe = getImages(detailBean
											.getVerifyimages());
									adapter = new ShowPhotoAdapter(
											getApplicationContext(),
											imglist_daishenhe);
									mgv_daishenhe_photo.setAdapter(adapter);
								}
								
								if (!TextUtils.isEmpty(detailBean
										.getChargeusername())) {
									// The person in charge fills both tv_modify and tv_zg.
									tv_modify.setText(detailBean
											.getChargeusername());
									tv_zg.setText(detailBean
											.getChargeusername());
								} else {
									tv_modify.setText("");
									tv_zg.setText("");
								}

								// verifytime and audittime treat zero as unset and show blank text
								// for it.
								if (detailBean.getVerifytime() != 0) {
									tv_time_daishenhe.setText(DateUtils
											.stampToNewDate(detailBean
													.getVerifytime()));

								} else {
									tv_time_daishenhe.setText("");
								}

								if (detailBean.getAuditimages() != null) {
									imglist_shenhe = getImages(detailBean.getAuditimages());
									adapter = new ShowPhotoAdapter(
											getApplicationContext(), imglist_shenhe);
									mgv_shenhe_photo.setAdapter(adapter);
								}
								if (detailBean.getAudittime() != 0) {
									tv_time_shenhe.setText(DateUtils
											.stampToNewDate(detailBean
													.getAudittime()));

								} else {
									tv_time_shenhe.setText("");
								}
							}
							
						}

						// A failed request is ignored, so the views keep their layout defaults.
						@Override
						public void onFailure(String errorEvent, String message) {

						}

					});
		} catch (Exception e) {

		}

	}

	/**
	 * Stage section layouts whose visibility prepareData sets from the status code. They are
	 * declared here but assigned in findView_AddListener.
	 */
	private LinearLayout ll_daishenhe;
	private LinearLayout ll_shenhe;
	private LinearLayout ll_zhenggai;
	private LinearLayout ll_yanzheng;

}
