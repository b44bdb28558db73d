/*
 * Shows the details of one reported hazard and routes the user to the next step of its handling.
 * prepareData reads flags from the launching Intent and the stored login rules, then chooses the
 * title, which timeline sections are visible and whether the verify button shows. requestNet then
 * fetches the record and fills the names, times and photo grids; detailBean holds that record for
 * the click handlers. onMyClick opens description pop-ups or follow-up screens, picking the screen
 * from the "isfrom" extra. The "XJYQ" entry turns the verify button into a toggle for an animated
 * arc menu.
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
import com.garrolor.safe.model.HiddenDangerManagerBean;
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

/**
 * Detail screen for a single hazard record; the layout defines every timeline section, and code
 * only switches their visibility and fills their content.
 */
public class HiddenDangerTiBaoDetailsNewActivity extends YBaseActivity {
    /**
     * Name and time labels for each timeline stage, filled in requestNet from detailBean;
     * jc_person, tv_zg, tv_daishenhe and tv_shenhe also act as click targets.
     */
    private TextView tv_zybw, tv_jcd, tv_time_tibao, tibao_person, tv_renling, tv_time_renling, tv_jc_notu, tv_time_jcnotu, tv_time_jc,
            jc_person, tv_shangbao_jc, tv_upreport, tv_modify, tv_modify_time, tv_zg, tv_time_yz, tv_daishenhe, tv_time_daishenhe
            , tv_shenhe, tv_time_shenhe;
    /**
     * Section containers for each stage; prepareData shows or hides them, and any section it does
     * not touch keeps its layout default.
     */
    private LinearLayout ll_tibao, ll_renling, ll_jc_notu, ll_jcr, ll_shangbao, ll_zhenggai, ll_yanzheng, ll_daishenhe, ll_shenhe, ll_duban_detail;
    private GridView mgv_tibao_photo, mgv_check_photo, mgv_zg_photo, mgv_daishenhe_photo, mgv_shenhe_photo;
    private ImageView iv_verify;
    /**
     * Bound by ButterKnife in loadViewLayout rather than by findViewById, so it is null until that
     * binding has run.
     */
    @BindView(R.id.arclyout)
    ArcLayout arcLayout;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_again)
    ImageView iv_again;
    @BindView(R.id.menu_layout)
    FrameLayout menu_layout;
    /**
     * Holds only the adapter most recently created in requestNet; each grid keeps its own adapter
     * once setAdapter is called, so overwriting this field does not affect the other grids.
     */
    private ShowPhotoAdapter adapter;
    private List<String> imglist;
    private List<String> imglist_tibao;
    private List<String> imglist_zg;
    private List<String> imglist_daishenhe;
    private List<String> imglist_shenhe;
    /**
     * Parsed from the string "status" extra, or -1 when that extra is empty; it chooses the title,
     * the text shown by the jc_person pop-up and which image set fills the check grid.
     */
    private int status;
    /**
     * Taken from the int "dangerstatus" extra; it is consulted only when neither the "dairenling"
     * check nor status 0, 20, 1 or 2 matched.
     */
    private int abarstatus;
    private SelectDetailBean detailBean;
    private ObjectAnimator anim;
    /**
     * Set for status 0 and 20 so that the first successful response shows the receiver's name on
     * jc_person instead of the operator's; requestNet clears it after the swap.
     */
    private boolean isChangeName = false;
    /**
     * True when the login rules contain the code "work034"; it is needed, together with
     * "isFromTracking", before the verify button is shown.
     */
    private boolean hasSupvisor = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tibao_tracking_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Dispatches the clicks registered in findView_AddListener. The description pop-ups return
     * early while detailBean is still null, which is the case before requestNet succeeds.
     */
    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                requestClose();
                break;
            // Opens the overdue re-rectification screen, forwarding id, channel and level, plus
            // the loaded record when there is one, and then closes this screen.
            case R.id.iv_again:
                Intent intent8 = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, OverDueNoChangeRecitifyActivity.class);
                if (detailBean != null) {
                    intent8.putExtra("detailBean", detailBean);
                }
                intent8.putExtra("id", getIntent().getStringExtra("id"));
                intent8.putExtra("channel", getIntent().getIntExtra("channel",-1));
                intent8.putExtra("level", getIntent().getIntExtra("level",-1));
                startActivity(intent8);
                finish();
                break;
            // The pop-up content depends on status. For 1 or 2 it shows only passdescribe. For 20
            // it shows drremark plus updaterequires. Otherwise it shows remark, falling back to
            // detail when remark is empty, plus claim. Example: status -1 with an empty remark
            // shows detail together with claim.
            case R.id.jc_person:
                if (detailBean == null) break;
                Intent intent1 = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, FloatingDetaisDescriptionActivity.class);
                if (status == 1 || status == 2) {
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    intent1.putExtra("decscontent", detailBean.getPassdescribe());
                    intent1.putExtra("withrequire", false);
                } else if (status == 20) {
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    intent1.putExtra("decscontent", detailBean.getDrremark());
                    intent1.putExtra("withrequire", true);
                    intent1.putExtra("desctitle2", getString(R.string.Report_description));
                    intent1.putExtra("decscontent2", detailBean.getUpdaterequires());
                } else {
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    if (!TextUtils.isEmpty(detailBean.getRemark())) {
                        intent1.putExtra("decscontent", detailBean.getRemark());
                    } else {
                        intent1.putExtra("decscontent", detailBean.getDetail());
                    }
                    intent1.putExtra("withrequire", true);
                    intent1.putExtra("desctitle2", getString(R.string.Rectification_requirements));
                    intent1.putExtra("decscontent2", detailBean.getClaim());
                }
                startActivity(intent1);
                break;
            // The branches are tested in order and the first match wins. The four branches that
            // test "isfrom" are mutually exclusive, but "isFromTracking" is checked before "GPDB",
            // so a tracking launch that also carries "GPDB" goes the tracking way. Every branch
            // except "XJYQ" opens another screen and finishes this one.
            case R.id.iv_verify:
                if ("DZG".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, ExamineAndVerifyRectifyActivityNew.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("channel", getIntent().getIntExtra("channel",-1));
                    // The forwarded status comes from the int extra "statas", not from the parsed
                    // status field.
                    intent.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent.putExtra("ifrom", "DZG");
                    intent.putExtra("isfrom", "DZG");
                    finish();
                    startActivity(intent);
                } else if ("DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, ExamineAndVerifyRectifyActivityNew2.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("channel", getIntent().getIntExtra("channel",-1));
                    intent.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent.putExtra("isfrom", "DYZ");
                    intent.putExtra("isfrom", "DYZ");
                    startActivity(intent);
                    finish();
                } else if ("DSH".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, ExamineAndVerifyRectifyActivityNew2.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("channel", getIntent().getIntExtra("channel",-1));
                    intent.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent.putExtra("isfrom", "DSH");
                    intent.putExtra("isfrom", "DSH");
                    startActivity(intent);
                    finish();
                } else if (getIntent().getBooleanExtra("isFromTracking", false)) {
                    Intent intent = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, DuBanActivityNew.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("isfrom", "isFromTracking");
                    intent.putExtra("supervisorid", getIntent().getLongExtra("supervisorid", -1));
                    startActivity(intent);
                    finish();
                } else if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, DuBanActivityNew.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("isfrom", "GPDB");
                    // Requires "supervisorid" to arrive as a numeric string, since Long.parseLong
                    // converts it here. The tracking branch above reads the same key as a long
                    // extra instead.
                    intent.putExtra("supervisorid", Long.parseLong(getIntent().getStringExtra("supervisorid")));
                    startActivity(intent);
                    finish();
                } else if ("YHTBSB".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, UpreportHandleActivityNew.class);
                    // The bean is forwarded only when the launcher supplied it; otherwise the next
                    // screen receives just "isfrom" and channel.
                    HiddenDangerManagerBean bean = (HiddenDangerManagerBean) getIntent().getSerializableExtra("bean");
                    if (bean != null) {
                        intent.putExtra("bean", bean);
                    }
                    intent.putExtra("isfrom", "YHTBSB");
                    intent.putExtra("channel", getIntent().getIntExtra("channel",-1));
                    startActivity(intent);
                    finish();
                } else if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {
                    onFabClick(iv_verify);
                }
                break;
            // Here supervisorid is forwarded as a string and detailBean as "superviseBeans", which
            // may still be null if the detail request has not returned.
            case R.id.ll_duban_detail:
                Intent intent7 = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, DubanLookActivityNew.class);
                intent7.putExtra("id", getIntent().getStringExtra("id"));
                intent7.putExtra("supervisorid", getIntent().getStringExtra("supervisorid"));
                intent7.putExtra("isSupervisedStatus", getIntent().getIntExtra("isSupervisedStatus", -1));
                intent7.putExtra("status", getIntent().getIntExtra("statas", -1));
                intent7.putExtra("superviseBeans", detailBean);
                startActivity(intent7);
                break;
            // tv_zg, tv_daishenhe and tv_shenhe each open the same pop-up with a single text:
            // backoption, verifyoption and auditoption respectively.
            case R.id.tv_zg:
                if (detailBean == null) break;
                Intent intent2 = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, FloatingDetaisDescriptionActivity.class);
                intent2.putExtra("desctitle1", getString(R.string.rectification_opinions));
                intent2.putExtra("decscontent", detailBean.getBackoption());
                intent2.putExtra("withrequire", false);
                startActivity(intent2);
                break;
            case R.id.tv_daishenhe:
                if (detailBean == null) break;
                Intent intent3 = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, FloatingDetaisDescriptionActivity.class);
                intent3.putExtra("desctitle1", getString(R.string.comment_upon_confirmation));
                intent3.putExtra("decscontent", detailBean.getVerifyoption());
                intent3.putExtra("withrequire", false);
                startActivity(intent3);
                break;
            case R.id.tv_shenhe:
                if (detailBean == null) break;
                Intent intent4 = new Intent(HiddenDangerTiBaoDetailsNewActivity.this, FloatingDetaisDescriptionActivity.class);
                intent4.putExtra("desctitle1", getString(R.string.comment_upon_review));
                intent4.putExtra("decscontent", detailBean.getAuditoption());
                intent4.putExtra("withrequire", false);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the remaining views by id and registers click listeners on exactly eight views
     * (jc_person, tv_zg, tv_daishenhe, tv_shenhe, iv_verify, ll_duban_detail, iv_again and
     * iv_close). Every other view here only displays data.
     */
    @Override
    protected void findView_AddListener() {
        tv_zybw = (TextView) findViewById(R.id.tv_zybw);
        tv_jcd = (TextView) findViewById(R.id.tv_jcd);
        ll_tibao = (LinearLayout) findViewById(R.id.ll_tibao);
        tibao_person = (TextView) findViewById(R.id.tibao_person);
        // INVISIBLE rather than GONE, so the label keeps its space in the row while its text is
        // not shown.
        tibao_person.setVisibility(View.INVISIBLE);
        tv_time_tibao = (TextView) findViewById(R.id.tv_time_tibao);
        mgv_tibao_photo = (GridView) findViewById(R.id.mgv_tibao_photo);
        ll_renling = (LinearLayout) findViewById(R.id.ll_renling);
        tv_renling = (TextView) findViewById(R.id.tv_renling);
        tv_time_renling = (TextView) findViewById(R.id.tv_time_renling);
        ll_jc_notu = (LinearLayout) findViewById(R.id.ll_jc_notu);
        tv_jc_notu = (TextView) findViewById(R.id.tv_jc_notu);
        tv_time_jcnotu = (TextView) findViewById(R.id.tv_time_jcnotu);
        ll_jcr = (LinearLayout) findViewById(R.id.ll_jcr);
        tv_time_jc = (TextView) findViewById(R.id.tv_time_jc);
        jc_person = (TextView) findViewById(R.id.jc_person);
        tv_shangbao_jc = (TextView) findViewById(R.id.tv_shangbao_jc_tb);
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
     * Sets hasSupvisor from the login rules, parses status, decides whether the verify button
     * shows, then picks the title and visible sections before calling requestNet. hasSupvisor and
     * status must be set first, because the visibility checks below read them.
     */
    @Override
    protected void prepareData() {
        try {
            // Uses the first LoginBean stored in the local database, so at least one row must
            // exist; only DbException is caught here.
            LoginBean loginBean = db.findAll(LoginBean.class).get(0);

            String apprules = loginBean.getApprules2();
            // The rules are stored as a JSON array string; any element whose code is "work034"
            // sets the flag, and duplicates have no further effect.
            List<AppRulesBean> appRulesBeans = JSON.parseArray(apprules, AppRulesBean.class);
            for (AppRulesBean bean : appRulesBeans) {
                if (bean.getCode().equals("work034")) {
                    hasSupvisor = true;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        abarstatus = getIntent().getIntExtra("dangerstatus", -1);
        // In both branches status is parsed the same way; only the verify button's visibility
        // differs. For example, "20" gives 20 and a missing extra gives -1. A non-numeric value
        // would make Integer.valueOf throw. A tracking launch shows the button only when
        // hasSupervisor is true.
        if ("DSH".equals(getIntent().getStringExtra("isfrom")) || "DYZ".equals(getIntent().getStringExtra("isfrom")) || "DZG".equals(getIntent().getStringExtra("isfrom")) || (getIntent().getBooleanExtra("isFromTracking", false) && hasSupvisor) || "YHTBSB".equals(getIntent().getStringExtra("isfrom"))) {
            iv_verify.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
                status = Integer.valueOf(getIntent().getStringExtra("status"));
            } else {
                status = -1;
            }
        } else {
            iv_verify.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
                status = Integer.valueOf(getIntent().getStringExtra("status"));
            } else {
                status = -1;
            }
        }
        // The supervision detail row is shown only when "isSupervisedStatus" is exactly 1; a
        // missing extra defaults to 0 and hides it.
        if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1) {
            ll_duban_detail.setVisibility(View.VISIBLE);
        } else {
            ll_duban_detail.setVisibility(View.GONE);
        }
        // "GPDB" runs after the check above and overrides it: the button shows only for a
        // supervised record whose "statas" extra is 2.
        if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
            if (getIntent().getIntExtra("isSupervisedStatus", 0) == 1 && getIntent().getIntExtra("statas", -1) == 2) {
                iv_verify.setVisibility(View.VISIBLE);
            } else {
                iv_verify.setVisibility(View.GONE);
            }
        }
        // One chain picks a single state: "dairenling" 0 first, then status 0, 20, 1 and 2, and
        // only then abarstatus 0 to 9. Example: status -1 with dangerstatus 4 sets the "to be
        // reviewed" title and shows tibao, renling, jcr, yanzheng and daishenhe. It hides jc_notu,
        // shangbao and zhenggai, and leaves ll_shenhe at its layout default.
        if (getIntent().getIntExtra("dairenling", -1) == 0) {
            setTitle(getString(R.string.to_be_claimed));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.GONE);
            ll_jc_notu.setVisibility(View.GONE);
        } else if (Integer.valueOf(status) == 0) {
            isChangeName = true;
            setTitle(getString(R.string.to_be_processed));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.GONE);
            ll_jc_notu.setVisibility(View.GONE);
        } else if (Integer.valueOf(status) == 20) {
            setTitle(getString(R.string.Report));
            // Relabels the check row's caption for the report state.
            tv_shangbao_jc.setText(getString(R.string.Report));
            isChangeName = true;
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
        } else if (Integer.valueOf(status) == 1) {
            setTitle(getString(R.string.pass));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
        } else if (Integer.valueOf(status) == 2) {
            setTitle(getString(R.string.corrected));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
        } else if (abarstatus == 0) {
            setTitle(getString(R.string.correction_in_process));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
            ll_zhenggai.setVisibility(View.VISIBLE);
        } else if (abarstatus == 1) {
            //待验证
            setTitle(getString(R.string.to_be_confirmed));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
            ll_zhenggai.setVisibility(View.GONE);
            ll_yanzheng.setVisibility(View.VISIBLE);
        } else if (abarstatus == 2) {
            //已完成
            setTitle(getString(R.string.completed));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
            ll_zhenggai.setVisibility(View.GONE);
            ll_yanzheng.setVisibility(View.VISIBLE);
            ll_daishenhe.setVisibility(View.VISIBLE);
            ll_shenhe.setVisibility(View.VISIBLE);
        } else if (abarstatus == 3) {
            //整改逾期
            setTitle(getString(R.string.correction_overdue));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
            ll_zhenggai.setVisibility(View.VISIBLE);
        } else if (abarstatus == 4) {
            //待审核
            setTitle(getString(R.string.to_be_reviewed));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
            ll_zhenggai.setVisibility(View.GONE);
            ll_yanzheng.setVisibility(View.VISIBLE);
            ll_daishenhe.setVisibility(View.VISIBLE);
        } else if (abarstatus == 5) {
            //待验证驳回
            setTitle(getString(R.string.confirmation_denied));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
            ll_zhenggai.setVisibility(View.GONE);
            ll_yanzheng.setVisibility(View.VISIBLE);
            ll_daishenhe.setVisibility(View.VISIBLE);
        } else if (abarstatus == 6) {
            setTitle(getString(R.string.review_denied));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
            ll_zhenggai.setVisibility(View.GONE);
            ll_yanzheng.setVisibility(View.VISIBLE);
            ll_daishenhe.setVisibility(View.VISIBLE);
            ll_shenhe.setVisibility(View.VISIBLE);
        } else if (abarstatus == 7) {
        } else if (abarstatus == 8) {
            setTitle(getString(R.string.to_be_corrected));
            ll_tibao.setVisibility(View.VISIBLE);
            ll_renling.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_shangbao.setVisibility(View.GONE);
            ll_zhenggai.setVisibility(View.VISIBLE);
        } else if (abarstatus == 9) {
        }
        // Runs after the chain, so for "XJYQ" this title and the closed-menu icon replace whatever
        // the chain set.
        if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {
            setTitle(getString(R.string.逾期详情));
            iv_verify.setImageResource(R.drawable.hidden_overdue_button1);
        }
        requestNet();
    }

    /**
     * Fetches the record whose id comes from the "Oid" extra, unlike the other calls, which read
     * "id". The body is encoded with the session key from the application's login bean, not the
     * database row used in prepareData. On success every label and grid is filled. Each text field
     * falls back to an empty string, and each grid is left untouched when its image data is null.
     */
    protected void requestNet() {
        try {
            final LoginBean loginBean = application.getLoginBean();

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100210s");
            String oid = getIntent().getStringExtra("Oid");
            map.put("id", oid);
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DANGER_GETDANGERINFO, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Stored in the field so the click handlers can read it later; if parsing
                    // yields null, nothing on screen changes.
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
                        if (!TextUtils.isEmpty("" + detailBean.getLastmodifytime())) {
                            tv_time_jc.setText(DateUtils.stampToNewDate(detailBean.getLastmodifytime()));
                            tv_time_renling.setText(DateUtils.stampToNewDate(detailBean.getLastmodifytime()));
                        } else {
                            tv_time_jc.setText("");
                            tv_time_renling.setText("");
                        }
                        // The time strings are parsed with Long.valueOf, so a non-empty value must
                        // be a numeric timestamp or the conversion throws.
                        if (!TextUtils.isEmpty(detailBean.getTime())) {
                            tv_time_tibao.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getTime())));
                            tv_time_jcnotu.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getTime())));
                        } else {
                            tv_time_tibao.setText("");
                            tv_time_jcnotu.setText("");
                        }
                        // Each non-null image field is turned into a URL list by getImages and
                        // shown through a fresh ShowPhotoAdapter.
                        if (detailBean.getImages() != null) {
                            imglist_tibao = getImages(detailBean.getImages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_tibao);
                            mgv_tibao_photo.setAdapter(adapter);
                        }
                        // Operatorname fills three labels, and jc_person may be replaced just
                        // below when isChangeName is set.
                        if (!TextUtils.isEmpty(detailBean.getOperatorname())) {
                            jc_person.setText(detailBean.getOperatorname());
                            tv_jc_notu.setText(detailBean.getOperatorname());
                            tv_renling.setText(detailBean.getOperatorname());
                        } else {
                            jc_person.setText("");
                            tv_jc_notu.setText("");
                            tv_renling.setText("");
                        }
                        // Mirrors the pop-up branching in onMyClick: status 1 or 2 shows
                        // passimages, 20 shows drimages, and any other status shows aimages.
                        if (Integer.valueOf(status) == 2 || Integer.valueOf(status) == 1) {
                            if (detailBean.getPassimages() != null) {
                                imglist = getImages(detailBean.getPassimages());
                                adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                mgv_check_photo.setAdapter(adapter);
                            }
                        } else if (Integer.valueOf(status) == 20) {
                            if (detailBean.getDrimages() != null) {
                                imglist = getImages(detailBean.getDrimages());
                                adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                mgv_check_photo.setAdapter(adapter);
                            }
                        } else {
                            if (detailBean.getAimages() != null) {
                                imglist = getImages(detailBean.getAimages());
                                adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                mgv_check_photo.setAdapter(adapter);
                            }
                        }
                        if (!TextUtils.isEmpty(detailBean.getReceiverusername())) {
                            tv_upreport.setText(detailBean.getReceiverusername());

                            // The flag is cleared after the swap, so a later successful response
                            // leaves jc_person showing operatorname.
                            if (isChangeName) {
                                jc_person.setText(detailBean.getReceiverusername());
                                isChangeName = false;
                            }
                        } else {
                            tv_upreport.setText("");
                        }
                        if (!TextUtils.isEmpty(detailBean.getOndutyusername())) {
                            tv_modify.setText(detailBean.getOndutyusername());
                            tv_zg.setText(detailBean.getOndutyusername());
                        } else {
                            tv_modify.setText("");
                            tv_zg.setText("");
                        }
                        // A requirement time of 0 counts as "not set" and leaves the label empty
                        // instead of formatting it.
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
                        if (!TextUtils.isEmpty(detailBean.getFinishtime())) {
                            tv_time_yz.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getFinishtime())));
                        } else {
                            tv_time_yz.setText("");
                        }
                        if (detailBean.getVerifyimages() != null) {
                            imglist_daishenhe = getImages(detailBean.getVerifyimages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_daishenhe);
                            mgv_daishenhe_photo.setAdapter(adapter);
                        }
                        if (!TextUtils.isEmpty(detailBean.getAuditusername())) {
                            tv_daishenhe.setText(detailBean.getAuditusername());
                        } else {
                            tv_daishenhe.setText("");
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
                        // The review row shows operatorname, the same name used in the check row.
                        if (!TextUtils.isEmpty(detailBean.getOperatorname())) {
                            tv_shenhe.setText(detailBean.getOperatorname());
                        } else {
                            tv_shenhe.setText("");
                        }
                        if (!TextUtils.isEmpty(detailBean.getOvertime())) {
                            tv_time_shenhe.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getOvertime())));
                        } else {
                            tv_time_shenhe.setText("");
                        }
                        // Must run after jc_person has been filled above. The overdue button stays
                        // visible only when the logged-in username matches the name shown there,
                        // whether that is the operator or, after the swap, the receiver.
                        if ("XJYQ".equals(getIntent().getStringExtra("isfrom"))) {
                            if(loginBean.getUsername().equals(jc_person.getText().toString())){
                                iv_verify.setVisibility(View.VISIBLE);
                            }else {
                                iv_verify.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Failures are ignored, so the labels keep whatever they showed before and
                // detailBean stays as it was.
                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or sending the request, such as a missing
            // login bean, and shows a failure toast.
            e.printStackTrace();
            ToastUtil.show("获取信息失败");
        }
    }
    /**
     * Sends the "id" extra as "aid" to the close endpoint, encoded with the session key. On
     * success it logs the response, shows a toast and closes the screen; on failure nothing
     * happens. Unlike requestNet, it has no try/catch.
     */
    private void requestClose() {
        final LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s12306s");
        map.put("aid", getIntent().getStringExtra("id"));
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.ABARBEITUNG_CLOSEDANGER, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                LogUtil.e("asd" + data);
                ToastUtil.show("关闭成功");
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }
    /**
     * The view's selected flag records whether the menu is open. The branches read it before the
     * flip at the end. Opening rotates the button from 0 to 45 degrees and switches to the second
     * icon; closing reverses both. Each animation takes 400 ms.
     */
    private void onFabClick(View v){
        if(v.isSelected()){
            anim = ObjectAnimator.ofFloat(v,"rotation", 45, 0);
            anim.setDuration(400);
            anim.start();
            iv_verify.setImageResource(R.drawable.hidden_overdue_button1);
            hideMenu();
        }else{
            anim = ObjectAnimator.ofFloat(v,"rotation", 0f, 45f);
            anim.setDuration(400);
            anim.start();
            iv_verify.setImageResource(R.drawable.hidden_overdue_button2);
            showMenu();
        }

        v.setSelected(!v.isSelected());
    }

    /**
     * The container is made visible before the animations start so the items can be drawn as they
     * move. Every arc child flies out from the button together, over 400 ms, with an overshoot at
     * the end.
     */
    private void showMenu(){
        menu_layout.setVisibility(View.VISIBLE);

        List<Animator> animList = new ArrayList<>();

        int len = arcLayout.getChildCount();
        for (int i = 0; i < len; i++){
            animList.add(createShowItemAnimator(iv_verify,arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    /**
     * The children are collected in reverse order, but playTogether starts them all at once. The
     * container becomes INVISIBLE only when the whole set ends, so the items stay visible while
     * they retract.
     */
    private void hideMenu(){
        List<Animator> animList = new ArrayList<>();

        for (int i = arcLayout.getChildCount() -1; i >= 0; i--){
            animList.add(createHideItemAnimator(iv_verify,arcLayout.getChildAt(i)));
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                menu_layout.setVisibility(View.INVISIBLE);
            }
        });
        animSet.start();
    }

    /**
     * dx and dy are the offsets from the item to the button. Example: a button at x=500 and an
     * item at x=300 give dx=200, so the item starts 200 px to the right on the button and slides
     * back to 0 while spinning 720 degrees. The start offsets are applied before the animator is
     * built so the item never flashes at its final place.
     */
    private Animator createShowItemAnimator(View parent,View item){

        float dx = parent.getX() - item.getX();
        float dy = parent.getY() - item.getY();

        item.setRotation(0);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(0f,720f),
                AnimatorUtils.translationX(dx,0f),
                AnimatorUtils.translationY(dy,0f)
        );

        return anim;
    }

    /**
     * Moves the item from its place onto the button while spinning back from 720 to 0. getX
     * includes translation, so the reset on end returns each item to its layout position, which
     * the next showMenu relies on to compute correct offsets.
     */
    private Animator createHideItemAnimator(View parent,final View item){
        float dx = parent.getX() - item.getX();
        float dy = parent.getY() - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(720f, 0f),
                AnimatorUtils.translationX(0f,dx),
                AnimatorUtils.translationY(0f,dy)
        );

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }
}
