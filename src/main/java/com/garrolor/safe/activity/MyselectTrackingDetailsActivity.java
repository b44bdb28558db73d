/*
 * Shows one record fetched from the server and lets the user act on it from several list screens.
 * prepareData reads the intent extras (status, abarstatus, isfrom, isSupervisedStatus) and the
 * permission rules of the stored login to choose the title, the visible sections and whether
 * iv_verify appears, then calls requestNet. requestNet stores the reply in detailBean and fills
 * the text views and photo grids. onMyClick uses detailBean and the same extras to open a
 * description screen or hand the record to a follow-up screen, usually finishing this one. In XJYQ
 * mode iv_verify toggles an animated arc menu instead, and iv_close sends a close request that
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
import com.garrolor.safe.model.DailyManageBean;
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

public class MyselectTrackingDetailsActivity extends YBaseActivity {

    private TextView jc_person;
    private TextView tv_upreport;
    private TextView tv_modify;
    /**
     * Read from the "status" extra in prepareData, or -1 when it is absent. It picks the title and
     * which description fields the jc_person tap shows; any value other than 0, 1 or 3 falls
     * through to the abarstatus branches.
     */
    private int status;
    /**
     * Holds the last rotation animator started by onFabClick; each toggle replaces it.
     */
    private ObjectAnimator anim;
    @BindView(R.id.arclyout)
    ArcLayout arcLayout;
    @BindView(R.id.menu_layout)
    FrameLayout menu_layout;
    @BindView(R.id.iv_again)
    ImageView iv_again;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    private ImageView iv_verify;
    /**
     * Stays null unless the "abarstatus" extra is present. It is parsed with Integer.valueOf only
     * when status is not 0, 1 or 3, so in that case the extra must be a numeric string.
     */
    private String abarstatus;
    private TextView tv_shenhe;
    private LinearLayout ll_duban_detail;
    private TextView tv_zg;
    private TextView tv_shangbao_jc;
    /**
     * Stays null until the detail request succeeds. The description handlers check for null and
     * skip the tap, while the ll_duban_detail tap passes whatever value it holds at that moment.
     */
    private SelectDetailBean detailBean;
    private TextView tv_zybw;
    private TextView tv_jcd;
    private TextView tv_time_jc;
    private LinearLayout ll_shangbao;
    private LinearLayout ll_zhenggai;
    private TextView tv_modify_time;
    private LinearLayout ll_yanzheng;
    private TextView tv_time_yz;
    private LinearLayout ll_daishenhe;
    private TextView tv_daishenhe;
    private LinearLayout ll_shenhe;
    private TextView tv_time_daishenhe;
    private TextView tv_time_shenhe;
    private GridView mgv_zg_photo;
    private GridView mgv_daishenhe_photo;
    /**
     * Reused as the reference for each photo grid; every grid keeps the adapter it was given, so
     * reassigning this field does not affect grids that are already filled.
     */
    private ShowPhotoAdapter adapter;
    private GridView mgv_shenhe_photo;
    /**
     * Set in prepareData for status 3 so that the first reply shows the receiver's name in
     * jc_person instead of the operator's; onSuccess clears it after using it.
     */
    private boolean isChangeName = false;
    private GridView mgv_check_photo;
    /**
     * Image lists built from the reply, one per grid: check, rectification, confirmation and
     * review photos.
     */
    private List<String> imglist;
    private List<String> imglist_zg;
    private List<String> imglist_daishenhe;
    private List<String> imglist_shenhe;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_myselect_tracking_details);
        // Binds the @BindView fields (arcLayout, menu_layout, iv_again, iv_close), which
        // findView_AddListener and the arc animations rely on.
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        // Every click target registered in findView_AddListener lands here. Forwarding branches
        // finish this activity so that Back skips it, while description branches keep it open.
        switch (v.getId()) {
            case R.id.iv_again:
                // detailBean is attached only when the reply has arrived. id, channel and level
                // are copied through, with -1 for a missing int extra.
                Intent intent6 = new Intent(this, OverDueNoChangeRecitifyActivity.class);
                if (detailBean != null) {
                    intent6.putExtra("detailBean", detailBean);
                }
                intent6.putExtra("id", getIntent().getStringExtra("id"));
                intent6.putExtra("channel", getIntent().getIntExtra("channel", -1));
                intent6.putExtra("level", getIntent().getIntExtra("level", -1));
                startActivity(intent6);
                finish();
                break;
            case R.id.iv_close:
                requestClose();
                break;
            case R.id.iv_verify:
                // The isfrom string decides where the verify button leads, and prepareData shows
                // iv_verify only for these modes. The three string modes are tested before the
                // isFromTracking flag, so an intent carrying both takes the string branch.
                if ("DZG".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent2 = new Intent(this, ExamineAndVerifyRectifyActivityNew.class);
                    intent2.putExtra("id", getIntent().getStringExtra("id"));
                    intent2.putExtra("channel", getIntent().getIntExtra("channel", -1));
                    // The status handed on is read from the "statas" extra, not from "status", so
                    // the two extras can differ.
                    intent2.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent2.putExtra("isfrom", "DZG");
                    finish();
                    startActivity(intent2);
                } else if ("DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent3 = new Intent(this, ExamineAndVerifyRectifyActivityNew2.class);
                    intent3.putExtra("id", getIntent().getStringExtra("id"));
                    intent3.putExtra("channel", getIntent().getIntExtra("channel", -1));
                    intent3.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent3.putExtra("isfrom", "DYZ");
                    startActivity(intent3);
                    finish();
                } else if ("DSH".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent = new Intent(this, ExamineAndVerifyRectifyActivityNew2.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("channel", getIntent().getIntExtra("channel", -1));
                    intent.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent.putExtra("isfrom", "DSH");
                    startActivity(intent);
                    finish();
                } else if (getIntent().getBooleanExtra("isFromTracking", false)) {
                    Intent intent = new Intent(this, DuBanActivityNew.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("isfrom", "isFromTracking");
                    // In this mode supervisorid arrives as a long extra, with -1 when absent.
                    intent.putExtra("supervisorid", getIntent().getLongExtra("supervisorid", -1));
                    startActivity(intent);
                    finish();
                } else if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent = new Intent(this, DuBanActivityNew.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("isfrom", "GPDB");
                    // In GPDB mode supervisorid arrives as a string and is converted here;
                    // Long.parseLong throws NumberFormatException when it is null or not numeric.
                    intent.putExtra("supervisorid", Long.parseLong(getIntent().getStringExtra("supervisorid")));
                    startActivity(intent);
                    finish();
                } else if ("XJSB".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent = new Intent(this, UpreportHandleActivityNew.class);
                    DailyManageBean bean = (DailyManageBean) getIntent().getSerializableExtra("bean");
                    // The DailyManageBean is forwarded only when the caller supplied one.
                    if (bean != null) {
                        intent.putExtra("bean", bean);
                    }
                    intent.putExtra("isfrom", "XJSB");
                    intent.putExtra("channel", getIntent().getIntExtra("channel", -1));
                    startActivity(intent);
                    finish();
                } else if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {
                    // XJYQ does not navigate; the same button opens or closes the arc menu and the
                    // screen stays.
                    onFabClick(iv_verify);
                }
                break;
            case R.id.jc_person:
                if (detailBean == null) {
                    break;
                }
                Intent intent1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                // Status picks the fields shown. 0 or 1 shows passdescribe alone; 3 shows
                // reportdesc plus updaterequires; anything else, including -1 for a missing extra,
                // shows remark plus claim.
                if (status == 0 || status == 1) {
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    intent1.putExtra("decscontent", detailBean.getPassdescribe());
                    intent1.putExtra("withrequire", false);
                } else if (status == 3) {
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    intent1.putExtra("decscontent", detailBean.getReportdesc());
                    intent1.putExtra("withrequire", true);
                    intent1.putExtra("desctitle2", getString(R.string.Rectification_requirements));
                    intent1.putExtra("decscontent2", detailBean.getUpdaterequires());
                } else {
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    intent1.putExtra("decscontent", detailBean.getRemark());
                    intent1.putExtra("withrequire", true);
                    intent1.putExtra("desctitle2", getString(R.string.Rectification_requirements));
                    intent1.putExtra("decscontent2", detailBean.getClaim());
                }
                startActivity(intent1);
                break;
            case R.id.ll_duban_detail:
                Intent intent5 = new Intent(this, DubanLookActivityNew.class);
                intent5.putExtra("id", getIntent().getStringExtra("id"));
                // supervisorid is forwarded here as a string extra, unlike the long the verify
                // branch reads in isFromTracking mode.
                intent5.putExtra("supervisorid", getIntent().getStringExtra("supervisorid"));
                intent5.putExtra("isSupervisedStatus", getIntent().getIntExtra("isSupervisedStatus", -1));
                intent5.putExtra("status", getIntent().getIntExtra("statas", -1));
                // This is not guarded by a null check, so a tap before the reply arrives forwards
                // a null detailBean.
                intent5.putExtra("superviseBeans", detailBean);
                startActivity(intent5);
                break;
            // The three taps below each open a single-field description screen for confirmation,
            // review or rectification comments taken from detailBean.
            case R.id.tv_daishenhe:
                if (detailBean == null) {
                    break;
                }
                Intent intent3 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent3.putExtra("desctitle1", getString(R.string.comment_upon_confirmation));
                intent3.putExtra("decscontent", detailBean.getVerifyoption());
                intent3.putExtra("withrequire", false);
                startActivity(intent3);
                break;
            case R.id.tv_shenhe:
                if (detailBean == null) {
                    break;
                }
                Intent intent4 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent4.putExtra("desctitle1", getString(R.string.comment_upon_review));
                intent4.putExtra("decscontent", detailBean.getAuditoption());
                intent4.putExtra("withrequire", false);
                startActivity(intent4);
                break;
            case R.id.tv_zg:
                if (detailBean == null) {
                    break;
                }
                Intent intent2 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent2.putExtra("desctitle1", getString(R.string.rectification_opinions));
                intent2.putExtra("decscontent", detailBean.getBackoption());
                intent2.putExtra("withrequire", false);
                startActivity(intent2);
                break;
        }
    }


    @Override
    protected void findView_AddListener() {
        tv_zybw = (TextView) findViewById(R.id.tv_zybw);
        tv_jcd = (TextView) findViewById(R.id.tv_jcd);
        tv_time_jc = (TextView) findViewById(R.id.tv_time_jc);
        jc_person = (TextView) findViewById(R.id.jc_person);
        tv_shangbao_jc = (TextView) findViewById(R.id.tv_shangbao_jc);
        jc_person.setOnClickListener(this);

        mgv_check_photo = (GridView) findViewById(R.id.mgv_check_photo);

        ll_shangbao = (LinearLayout) findViewById(R.id.ll_shangbao);
        tv_upreport = (TextView) findViewById(R.id.tv_upreport);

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
        ll_duban_detail = (LinearLayout) findViewById(R.id.ll_duban_detail);
        ll_duban_detail.setOnClickListener(this);
        iv_again.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void addActivity() {

    }

    /**
     * Becomes true when the stored login's rules include the code work034. prepareData sets it
     * before the visibility check that needs it for the isFromTracking case.
     */
    private boolean hasSupvisor = false;

    @Override
    protected void prepareData() {
        try {
            // Takes the first stored LoginBean, so at least one row must exist. Only DbException
            // is caught here; an empty table throws from get(0) instead.
            LoginBean loginBean = db.findAll(LoginBean.class).get(0);
            String apprules = loginBean.getApprules2();
            List<AppRulesBean> appRules = JSON.parseArray(apprules, AppRulesBean.class);
            // Scans every rule without stopping early, and a duplicate code leaves the flag true.
            for (AppRulesBean bean : appRules) {
                if (bean.getCode().equals("work034")) {//如果你的工作里面有督办权限
                    hasSupvisor = true;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        status = getIntent().getIntExtra("status", -1);
        if (getIntent().getStringExtra("abarstatus") != null) {
            abarstatus = getIntent().getStringExtra("abarstatus");
        }
        // iv_verify shows for the DSH, DYZ, DZG and XJSB modes, and for isFromTracking only when
        // the user has the work034 rule; every other mode starts with it hidden.
        if ("DSH".equals(getIntent().getStringExtra("isfrom"))
                || "DYZ".equals(getIntent().getStringExtra("isfrom"))
                || "DZG".equals(getIntent().getStringExtra("isfrom"))
                || (getIntent().getBooleanExtra("isFromTracking", false) && hasSupvisor)
                || "XJSB".equals(getIntent().getStringExtra("isfrom"))) {
            iv_verify.setVisibility(View.VISIBLE);
        } else {
            iv_verify.setVisibility(View.GONE);
        }
        // GPDB is absent from the list above, so the button starts hidden. It reappears only when
        // isSupervisedStatus is 1 and statas is 2; for example, statas 3 keeps it hidden.
        if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
            if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1 && getIntent().getIntExtra("statas", -1) == 2) {
                iv_verify.setVisibility(View.VISIBLE);
            } else {
                iv_verify.setVisibility(View.GONE);
            }
        }
        // The supervision detail row shows only when isSupervisedStatus is exactly 1; a missing
        // extra defaults to 0 and hides it.
        if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
            ll_duban_detail.setVisibility(View.VISIBLE);
        } else {
            ll_duban_detail.setVisibility(View.GONE);
        }
        // for any other status, abarstatus picks the title and the visible sections
        if (status == 0) {
            setTitle(getString(R.string.pass));
        } else if (status == 1) {
            setTitle(getString(R.string.correct));
        } else if (status == 3) {
            setTitle(getString(R.string.Report));
            tv_shangbao_jc.setText(getString(R.string.Report));
            // Marks that jc_person should show the receiver's name once the reply arrives; see
            // onSuccess.
            isChangeName = true;
            ll_shangbao.setVisibility(View.GONE);
        } else {
            // Example: abarstatus "4" hides the report and rectification sections and shows the
            // confirmation and pending-review sections, but not the review section. Values 6 and 7
            // change only the title and leave the sections as the layout declares them, and values
            // outside 0 to 9 change nothing.
            if (Integer.valueOf(abarstatus) == 0) {
                setTitle(getString(R.string.correction_in_process));
                ll_shangbao.setVisibility(View.GONE);
                ll_zhenggai.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(abarstatus) == 1) {
                setTitle(getString(R.string.to_be_confirmed));
                ll_shangbao.setVisibility(View.GONE);
                ll_zhenggai.setVisibility(View.GONE);
                ll_yanzheng.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(abarstatus) == 2) {
                setTitle(getString(R.string.Completed_as_per_requirements));
                ll_shangbao.setVisibility(View.GONE);
                ll_zhenggai.setVisibility(View.GONE);
                ll_yanzheng.setVisibility(View.VISIBLE);
                ll_daishenhe.setVisibility(View.VISIBLE);
                ll_shenhe.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(abarstatus) == 3) {
                setTitle(getString(R.string.整改逾期));
                ll_shangbao.setVisibility(View.GONE);
                ll_zhenggai.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(abarstatus) == 4) {
                setTitle(getString(R.string.to_be_reviewed));
                ll_shangbao.setVisibility(View.GONE);
                ll_zhenggai.setVisibility(View.GONE);
                ll_yanzheng.setVisibility(View.VISIBLE);
                ll_daishenhe.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(abarstatus) == 5) {
                setTitle(getString(R.string.confirmation_denied));
                ll_shangbao.setVisibility(View.GONE);
                ll_zhenggai.setVisibility(View.GONE);
                ll_yanzheng.setVisibility(View.VISIBLE);
                ll_daishenhe.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(abarstatus) == 6) {
                setTitle(getString(R.string.review_denied));
            } else if (Integer.valueOf(abarstatus) == 7) {
                setTitle(getString(R.string.逾期处理完成));
            } else if (Integer.valueOf(abarstatus) == 8) {
                setTitle(getString(R.string.to_be_corrected));
                ll_shangbao.setVisibility(View.GONE);
                ll_zhenggai.setVisibility(View.VISIBLE);
            } else if (Integer.valueOf(abarstatus) == 9) {
                setTitle(getString(R.string.review_denied));
                ll_shangbao.setVisibility(View.GONE);
                ll_zhenggai.setVisibility(View.GONE);
                ll_yanzheng.setVisibility(View.VISIBLE);
                ll_daishenhe.setVisibility(View.VISIBLE);
                ll_shenhe.setVisibility(View.VISIBLE);
            }
        }
        // XJYQ overrides whatever title the status branches set. Its button visibility is decided
        // later, once the detail response arrives.
        // The other modes show the word of what iv_verify opens in onClick (XJSB keeps 处理).
        if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {
            setTitle(R.string.逾期详情);
            iv_verify.setImageResource(R.drawable.hidden_overdue_button1);
        } else {
            ExamineVerifyDetailsNew.showVerifyWord(iv_verify, getIntent());
        }
        // Runs last, so status, isChangeName and the iv_verify state are settled before the reply
        // handler reads or overrides them.
        requestNet();
    }


    /**
     * Fetches the record. The request id comes from the "Oid" extra, not from the "id" extra the
     * navigation branches use. The map is encoded with the login key through getBodyContent, and
     * the token and userid go with the request.
     */
    protected void requestNet() {
        final LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100228s");
        String oid = getIntent().getStringExtra("Oid");
        map.put("id", oid);
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.OPTIONALRECORD_GETOPTIONALRECORD, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                // A reply that parses to null leaves every view and detailBean as they were.
                detailBean = JSON.parseObject(data, SelectDetailBean.class);
                if (detailBean != null) {
                    // Each field follows the same rule: an empty or null string, or a zero
                    // timestamp, blanks its view instead of leaving the layout's placeholder text.
                    if (!TextUtils.isEmpty(detailBean.getPosition())) {

                        System.out.println("1");
                        tv_zybw.setText(detailBean.getPosition());
                        System.out.println("2");
                    } else {
                        tv_zybw.setText("");
                    }
                    if (!TextUtils.isEmpty(detailBean.getDetail())) {
                        tv_jcd.setText(detailBean.getDetail());
                    } else {
                        tv_jcd.setText("");
                    }
                    // lastmodifytime is a numeric stamp where 0 means no value, whereas
                    // finishtime, verifytime and overtime below are strings parsed with
                    // Long.valueOf, which throws on non-numeric text.
                    if (detailBean.getLastmodifytime() != 0) {
                        tv_time_jc.setText(DateUtils.stampToNewDate(detailBean.getLastmodifytime()));
                    } else {
                        tv_time_jc.setText("");
                    }
                    if (!TextUtils.isEmpty(detailBean.getOperatorname())) {
                        jc_person.setText(detailBean.getOperatorname());
                        // tv_shenhe is filled from the operator name as well, the same value as
                        // jc_person.
                        tv_shenhe.setText(detailBean.getOperatorname());
                    } else {
                        jc_person.setText("");
                        tv_shenhe.setText("");
                    }
                    // A grid is filled only when its image field is non-null; otherwise it keeps
                    // no adapter and shows nothing.
                    if (detailBean.getPassimages() != null) {
                        imglist = getImages(detailBean.getPassimages());
                        adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                        mgv_check_photo.setAdapter(adapter);
                    }


                    if (!TextUtils.isEmpty(detailBean.getReceiverusername())) {
                        // For status 3, jc_person is overwritten with the receiver's name. For
                        // example, operator "A" and receiver "B" leave jc_person showing "B". The
                        // flag is cleared so a later reply shows the operator's name instead.
                        if (isChangeName) {
                            jc_person.setText(detailBean.getReceiverusername());
                            isChangeName = false;
                        }
                        tv_upreport.setText(detailBean.getReceiverusername());
                    } else {
                        tv_upreport.setText("");
                    }
                    if (!TextUtils.isEmpty(detailBean.getAuditusername())) {
                        tv_daishenhe.setText(detailBean.getAuditusername());
                    } else {
                        tv_daishenhe.setText("");
                    }
                    if (!TextUtils.isEmpty(detailBean.getFinishtime())) {
                        tv_time_yz.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getFinishtime())));
                    } else {
                        tv_time_yz.setText("");
                    }
                    if (detailBean.getReqirementtime() != 0) {
                        tv_modify_time.setText(DateUtils.stampToNewDate(detailBean.getReqirementtime()));
                    } else {
                        tv_modify_time.setText("");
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
                        tv_modify.setText(detailBean.getOndutyusername());
                        tv_zg.setText(detailBean.getOndutyusername());
                    } else {
                        tv_modify.setText("");
                        tv_zg.setText("");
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
                    if (!TextUtils.isEmpty(detailBean.getOvertime())) {
                        tv_time_shenhe.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getOvertime())));
                    } else {
                        tv_time_shenhe.setText("");
                    }
                    // In XJYQ mode the button is shown only when the logged-in username equals the
                    // name now displayed in jc_person. That is the operator's name, or the
                    // receiver's for status 3, so this check must stay after the jc_person
                    // assignments above.
                    if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {
                        if (loginBean.getUsername().equals(jc_person.getText().toString())) {
                            iv_verify.setVisibility(View.VISIBLE);
                        } else {
                            iv_verify.setVisibility(View.GONE);
                        }

                    }
                }
            }

            // Failures are ignored: detailBean stays null and the views keep their layout text.
            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    /**
     * Sends the "id" extra as aid to the close endpoint. On success it shows a toast and finishes;
     * a failure leaves the screen open and silent.
     */
    private void requestClose() {                  //全部详情有关关闭的
        final LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s12306s");
        map.put("aid", getIntent().getStringExtra("id"));
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.ABARBEITUNG_CLOSEDANGER, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                LogUtil.e("asd" + data);
                ToastUtil.show("关闭成功");
                MyselectTrackingDetailsActivity.this.finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }


    /**
     * The view's selected state records whether the menu is open. Example: the first tap finds it
     * unselected, rotates the button from 0 to 45 degrees, swaps to hidden_overdue_button2 and
     * shows the menu, and the final line marks it selected so the next tap reverses each step.
     */
    private void onFabClick(View v) {
        if (v.isSelected()) {
            anim = ObjectAnimator.ofFloat(v, "rotation", 45, 0);
            anim.setDuration(400);
            anim.start();
            iv_verify.setImageResource(R.drawable.hidden_overdue_button1);
            hideMenu();
        } else {
            anim = ObjectAnimator.ofFloat(v, "rotation", 0, 45);
            anim.setDuration(400);
            anim.start();
            iv_verify.setImageResource(R.drawable.hidden_overdue_button2);
            showMenu();
        }
        // Toggled after the branch so that the branch reads the state from before this tap.
        v.setSelected(!v.isSelected());


    }

    /**
     * menu_layout is made visible before the animations start so the items are drawn while they
     * fly out. All items animate together over 400 ms, and the overshoot interpolator carries them
     * slightly past their arc slots before they settle.
     */
    private void showMenu() {
        menu_layout.setVisibility(View.VISIBLE);
        List<Animator> animList = new ArrayList<>();
        // Child count is read once; each child gets its own animator, starting at the button's
        // position.
        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(iv_verify, arcLayout.getChildAt(i)));
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    /**
     * Collects animators from the last child to the first and plays them together with an
     * anticipating interpolator. menu_layout turns INVISIBLE only when the whole set ends, so the
     * items stay drawn while they return to the button.
     */
    private void hideMenu() {
        List<Animator> animList = new ArrayList<>();
        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(iv_verify, arcLayout.getChildAt(i)));
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // INVISIBLE rather than GONE keeps the children laid out, so their arc positions
                // are still measured for the next showMenu.
                menu_layout.setVisibility(View.INVISIBLE);
            }
        });
        animSet.start();

    }

    /**
     * Computes the offset from the item's resting spot to the button and starts the item there.
     * Example: button x 500 and item x 300 give dx 200, so the item begins 200 px right and slides
     * back to 0 while turning 720 degrees, two full turns.
     */
    private Animator createShowItemAnimator(View parent, View item) {
        float dx = parent.getX() - item.getX();
        float dy = parent.getY() - item.getY();
        // The offset is read before translation is applied, because getX includes translation. The
        // translation is set before the animator starts so the first frame does not flash the item
        // at its final spot.
        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);
        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item, AnimatorUtils.rotation(0f, 720f), AnimatorUtils.translationX(dx, 0f), AnimatorUtils.translationY(dy, 0f));
        return anim;
    }

    /**
     * Mirrors createShowItemAnimator: the item slides from its slot to the button while rotating
     * from 720 back to 0.
     */
    private Animator createHideItemAnimator(View parent, final View item) {
        float dx = parent.getX() - item.getX();
        float dy = parent.getY() - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item, AnimatorUtils.rotation(720f, 0f), AnimatorUtils.translationX(0f, dx), AnimatorUtils.translationY(0f, dy));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Resetting translation at the end puts the item back at its slot while hidden, so
                // the next show computes dx from the resting position and not from the button.
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });
        return anim;
    }
}
