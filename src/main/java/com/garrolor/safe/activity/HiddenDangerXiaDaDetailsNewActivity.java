/*
 * Shows the details of one hidden-danger record across its workflow stages and offers the next
 * action for the screen that opened it. prepareData reads intent extras ("isfrom", "status",
 * "dangerstatus", "isSupervisedStatus", "statas") and the stored login rules. From these it sets
 * the title, the visible stage sections and the iv_verify button, then calls requestNet, which
 * fetches the record into detailBean and fills the text rows and photo grids. onMyClick relies on
 * detailBean and the extras to open description popups or the next-step screen for each "isfrom"
 * mode. In XJYQ mode iv_verify instead toggles an animated arc menu, and iv_close posts a close
 * request.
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
 * $Description: 隐患下达详情界面
 */
public class HiddenDangerXiaDaDetailsNewActivity extends YBaseActivity {

    /**
     * Image lists per stage, each built by getImages from the matching detailBean field; imglist
     * holds the check-stage photos, whose source depends on status.
     */
    private List<String> imglist;
    private List<String> imglist_xiada;
    private List<String> imglist_zg;
    private List<String> imglist_daishenhe;
    private List<String> imglist_shenhe;

    /**
     * Value of the "dangerstatus" extra, or -1; consulted only when status is none of 0, 1, 2 or
     * 20.
     */
    private int abarstatus;
    /**
     * Reassigned for every grid that gets photos, so it only references the last adapter made;
     * each grid keeps the instance it was given.
     */
    private ShowPhotoAdapter adapter;
    private GridView mgv_xiada_photo;
    private GridView mgv_check_photo;
    private GridView mgv_shangbao_photo;
    private GridView mgv_zg_photo;
    private GridView mgv_daishenhe_photo;
    private GridView mgv_shenhe_photo;
    private TextView tv_zybw;
    private TextView tv_jcd;
    private TextView xiada_person;
    private TextView tv_time_xiada;
    private TextView jc_person;
    private TextView tv_time_shangbao;
    private TextView tv_time_jc;
    private TextView tv_shangbao_jc;
    private TextView tv_modify;
    private TextView tv_modify_time;
    private TextView tv_time_yz;
    private TextView tv_time_shenhe;
    private TextView tv_time_daishenhe;
    private TextView tv_time_jcnotu;
    private TextView tv_upreport;
    private TextView tv_shenhe;
    private TextView tv_zg;
    private LinearLayout ll_xiada;
    private LinearLayout ll_jc_notu;
    private LinearLayout ll_jcr;
    private LinearLayout ll_shangbao;
    private LinearLayout ll_zhenggai;
    private LinearLayout ll_yanzheng;
    private ImageView iv_verify;
    private LinearLayout ll_daishenhe;
    private LinearLayout ll_shenhe;
    private LinearLayout ll_duban_detail;
    /**
     * Parsed from the "status" string extra, -1 when absent or empty; chooses the title, which
     * sections show, the jc_person popup text and which image field fills the check grid.
     */
    private int status;
    private TextView tv_daishenhe;
    private TextView tv_jc_notu;
    /**
     * Set only in the status 20 branch of prepareData; it makes requestNet overwrite jc_person
     * with the receiver name.
     */
    private boolean isChangeName = false;
    /**
     * True when any rule in the login's apprules2 JSON has code "work034"; combined with the
     * "isFromTracking" extra it makes iv_verify visible.
     */
    private boolean hasSupvisor = false;

    /**
     * Null until requestNet succeeds, and stays null if the server data parses to null.
     */
    private SelectDetailBean detailBean;

    /**
     * The ButterKnife fields below are bound by ButterKnife.bind in loadViewLayout; the arc layout
     * and menu_layout are used only by the XJYQ menu animations.
     */
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_again)
    ImageView iv_again;
    @BindView(R.id.arclyout)
    ArcLayout arcLayout;
    @BindView(R.id.menu_layout)
    FrameLayout menu_layout;

    /**
     * Holds the most recent rotation animator started on the button by onFabClick.
     */
    private ObjectAnimator anim;

    /**
     * setContentView must come first because ButterKnife.bind looks the annotated ids up in the
     * view tree that was just inflated.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_myselect_tracking_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Routes taps on the action buttons and the tappable text rows. The text rows read detailBean,
     * so they do nothing until requestNet has filled it in.
     */
    @Override
    protected void onMyClick(View v) {
        // Only these five text rows need the guard; iv_again checks detailBean itself, and
        // ll_duban_detail forwards it even when it is still null.
        if (detailBean == null && (v.getId() == R.id.xiada_person || v.getId() == R.id.jc_person || v.getId() == R.id.tv_zg
                || v.getId() == R.id.tv_daishenhe || v.getId() == R.id.tv_shenhe)) return;
        switch (v.getId()){
            case R.id.iv_close://关闭
                requestClose();
                break;
            case R.id.iv_again:
                // Forwards the record id, channel and level, plus detailBean once loaded, then
                // finishes so back does not return to this detail screen.
                Intent intent8 = new Intent(this, OverDueNoChangeRecitifyActivity.class);
                if(detailBean!=null){
                    intent8.putExtra("detailBean",detailBean);
                }
                intent8.putExtra("id",getIntent().getStringExtra("id"));
                intent8.putExtra("channel",getIntent().getIntExtra("channel",-1));
                intent8.putExtra("level",getIntent().getIntExtra("level",-1));
                startActivity(intent8);
                finish();
                break;
            // The branches are tested in order and the first match wins, so a launch with
            // isFromTracking true and isfrom "GPDB" goes to DuBanActivityNew tagged
            // "isFromTracking". An isfrom value that matches no branch does nothing here.
            case R.id.iv_verify://核验
                if ("DZG".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent6 = new Intent(this, ExamineAndVerifyRectifyActivityNew.class);
                    intent6.putExtra("id", getIntent().getStringExtra("id"));
                    intent6.putExtra("channel", getIntent().getIntExtra("channel", -1));
                    // The status passed on comes from the int extra "statas", not from the status
                    // field parsed in prepareData.
                    intent6.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent6.putExtra("ifrom", "DZG");
                    intent6.putExtra("isfrom", "DZG");
                    finish();
                    startActivity(intent6);
                } else if ("DYZ".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent6 = new Intent(this, ExamineAndVerifyRectifyActivityNew2.class);
                    intent6.putExtra("id", getIntent().getStringExtra("id"));
                    intent6.putExtra("channel", getIntent().getIntExtra("channel", -1));
                    intent6.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent6.putExtra("isfrom", "DYZ");
                    intent6.putExtra("isfrom", "DYZ");
                    startActivity(intent6);
                    finish();
                } else if ("DSH".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent6 = new Intent(this, ExamineAndVerifyRectifyActivityNew2.class);
                    intent6.putExtra("id", getIntent().getStringExtra("id"));
                    intent6.putExtra("channel", getIntent().getIntExtra("channel", -1));
                    intent6.putExtra("status", getIntent().getIntExtra("statas", -1));
                    intent6.putExtra("isfrom", "DSH");
                    startActivity(intent6);
                    finish();
                } else if (getIntent().getBooleanExtra("isFromTracking", false)) {
                    Intent intent6 = new Intent(this, DuBanActivityNew.class);
                    intent6.putExtra("id", getIntent().getStringExtra("id"));
                    intent6.putExtra("isfrom", "isFromTracking");
                    // In tracking mode the supervisor id arrives as a long extra, defaulting to
                    // -1.
                    intent6.putExtra("supervisorid", getIntent().getLongExtra("supervisorid",-1));
                    startActivity(intent6);
                    finish();
                } else if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent6 = new Intent(this, DuBanActivityNew.class);
                    intent6.putExtra("id", getIntent().getStringExtra("id"));
                    intent6.putExtra("isfrom", "GPDB");
                    // In GPDB mode the supervisor id arrives as a string and Long.parseLong needs
                    // it to be a numeric string.
                    intent6.putExtra("supervisorid", Long.parseLong(getIntent().getStringExtra("supervisorid")));
                    startActivity(intent6);
                    finish();
                } else if ("YHXDSB".equals(getIntent().getStringExtra("isfrom"))) {
                    Intent intent6 = new Intent(this, UpreportHandleActivityNew.class);
                    // The list bean from the launching screen is forwarded only when present.
                    HiddenDangerManagerBean bean = (HiddenDangerManagerBean) getIntent().getSerializableExtra("bean");
                    if (bean!=null){
                        intent6.putExtra("bean", bean);
                    }
                    intent6.putExtra("isfrom", "YHXDSB");
                    intent6.putExtra("channel", getIntent().getIntExtra("channel", -1));
                    startActivity(intent6);
                    finish();
                } else if("XJYQ".equals(getIntent().getStringExtra("isfrom"))){
                    // XJYQ opens or closes the arc menu instead of moving to another screen.
                    onFabClick(iv_verify);
                }
                break;
            case R.id.xiada_person:
                // Shows the issuing demand alone, with no second section.
                Intent intent = new Intent(this,FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1",getString(R.string.下达要求));
                intent.putExtra("decscontent",detailBean.getDemand());
                intent.putExtra("withrequire",false);
                startActivity(intent);
                break;
            case R.id.jc_person:

                Intent intent1 = new Intent(this,FloatingDetaisDescriptionActivity.class);
                // The popup content follows status: 1 or 2 show only the pass description, 20
                // shows drremark plus the report requirements, and any other value shows remark,
                // or detail when remark is empty, plus the claim. For example, status 5 with an
                // empty remark shows detail and the claim.
                if(status==1 || status==2) {
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    intent1.putExtra("decscontent", detailBean.getPassdescribe());
                    intent1.putExtra("withrequire",false);
                }else if(status==20){
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    intent1.putExtra("decscontent", detailBean.getDrremark());
                    intent1.putExtra("withrequire",true);
                    intent1.putExtra("desctitle2", getString(R.string.Report_description));
                    intent1.putExtra("decscontent2", detailBean.getUpdaterequires());

                }else{
                    intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                    if(!TextUtils.isEmpty(detailBean.getRemark())){
                        intent1.putExtra("decscontent", detailBean.getRemark());
                    }else {
                        intent1.putExtra("decscontent", detailBean.getDetail());
                    }
                    intent1.putExtra("withrequire", true);
                    intent1.putExtra("desctitle2", getString(R.string.Rectification_requirements));
                    intent1.putExtra("decscontent2", detailBean.getClaim());
                }
                startActivity(intent1);
                break;
            case R.id.tv_zg:
                Intent intent2 = new Intent(this,FloatingDetaisDescriptionActivity.class);
                intent2.putExtra("desctitle1",getString(R.string.rectification_opinions));
                intent2.putExtra("decscontent",detailBean.getBackoption());
                intent2.putExtra("withrequire",false);
                startActivity(intent2);
                break;
            case R.id.tv_daishenhe:
                Intent intent3 = new Intent(this,FloatingDetaisDescriptionActivity.class);
                intent3.putExtra("desctitle1",getString(R.string.comment_upon_confirmation));
                intent3.putExtra("decscontent",detailBean.getVerifyoption());
                intent3.putExtra("withrequire",false);
                startActivity(intent3);
                break;
            case R.id.tv_shenhe:
                Intent intent4 = new Intent(this,FloatingDetaisDescriptionActivity.class);
                intent4.putExtra("desctitle1",getString(R.string.comment_upon_review));
                intent4.putExtra("decscontent",detailBean.getAuditoption());
                intent4.putExtra("withrequire",false);
                startActivity(intent4);
                break;
            case R.id.ll_duban_detail://督办操作明细
                // The supervisor id is forwarded here as the raw string extra, unlike the long
                // used by the tracking branch of iv_verify.
                Intent intent7 = new Intent(this, DubanLookActivityNew.class);
                intent7.putExtra("id",getIntent().getStringExtra("id"));
                intent7.putExtra("supervisorid",getIntent().getStringExtra("supervisorid"));
                intent7.putExtra("isSupervisedStatus",getIntent().getIntExtra("isSupervisedStatus",-1));
                intent7.putExtra("status",getIntent().getIntExtra("statas",-1));
                intent7.putExtra("superviseBeans",detailBean);
                startActivity(intent7);
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        tv_zybw = (TextView) findViewById(R.id.tv_zybw);
        tv_jcd = (TextView) findViewById(R.id.tv_jcd);
        ll_xiada = (LinearLayout) findViewById(R.id.ll_xiada);
        xiada_person = (TextView) findViewById(R.id.xiada_person);
        xiada_person.setOnClickListener(this);
        tv_time_xiada = (TextView) findViewById(R.id.tv_time_xiada);
        mgv_xiada_photo = (GridView) findViewById(R.id.mgv_xiada_photo);

        ll_jc_notu = (LinearLayout) findViewById(R.id.ll_jc_notu);
        tv_jc_notu = (TextView) findViewById(R.id.tv_jc_notu);
        tv_time_jcnotu = (TextView) findViewById(R.id.tv_time_jcno);

        ll_jcr = (LinearLayout) findViewById(R.id.ll_jcr);
        tv_time_jc = (TextView) findViewById(R.id.tv_time_jc);
        tv_shangbao_jc = (TextView) findViewById(R.id.tv_shangbao_jc);
        jc_person = (TextView) findViewById(R.id.jc_person);
        jc_person.setOnClickListener(this);
        mgv_check_photo = (GridView) findViewById(R.id.mgv_check_photo);

        ll_shangbao = (LinearLayout) findViewById(R.id.ll_shangbao);
        tv_time_shangbao = (TextView) findViewById(R.id.tv_time_shangbao);
        mgv_shangbao_photo = (GridView) findViewById(R.id.mgv_shangbao_photo);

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
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        try {
            // Uses the first stored LoginBean; only a DbException is caught, and then hasSupvisor
            // stays false.
            LoginBean loginBean = db.findAll(LoginBean.class).get(0);
            String apprules = loginBean.getApprules2();
            List<AppRulesBean> AppRulesBean1 =  JSON.parseArray(apprules, AppRulesBean.class);
            // Rule codes repeating is harmless because the flag is only ever set to true.
            for (AppRulesBean bean : AppRulesBean1) {
                if (bean.getCode().equals("work034")) {
                   hasSupvisor = true;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        abarstatus = getIntent().getIntExtra("dangerstatus", -1);
        // iv_verify shows for DSH, DYZ, DZG and YHXDSB, and for tracking launches only when the
        // user has the supervisor rule. Both branches parse status in the same way.
        if ("DSH".equals(getIntent().getStringExtra("isfrom")) || "DYZ".equals(getIntent().getStringExtra("isfrom"))||"DZG".equals(getIntent().getStringExtra("isfrom"))
                ||(getIntent().getBooleanExtra("isFromTracking", false) && hasSupvisor) || "YHXDSB".equals(getIntent().getStringExtra("isfrom"))) {

            iv_verify.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
                status=Integer.valueOf(getIntent().getStringExtra("status"));
            } else{
                status=-1;
            }

        }  else {
            iv_verify.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
                status=Integer.valueOf(getIntent().getStringExtra("status"));
            } else{
                status=-1;
            }

        }
        // The supervision detail row shows only when "isSupervisedStatus" is 1; a missing extra
        // counts as 0.
        if(getIntent().getIntExtra("isSupervisedStatus",0)== 1){
            ll_duban_detail.setVisibility(View.VISIBLE);
        }else{
            ll_duban_detail.setVisibility(View.GONE);
        }
        // GPDB is not in the list above, so the button was hidden; here it is shown again only for
        // a supervised record whose "statas" is 2.
        if ("GPDB".equals(getIntent().getStringExtra("isfrom"))) {
            if(getIntent().getIntExtra("isSupervisedStatus",0)== 1 && getIntent().getIntExtra("statas",-1)==2){
                iv_verify.setVisibility(View.VISIBLE);
            }else{
                iv_verify.setVisibility(View.GONE);
            }
        }
        // status decides first; abarstatus is checked only when status is not 0, 1, 2 or 20, for
        // example when it is -1. With status -1 and dangerstatus 4 the title is to_be_reviewed,
        // and the verification and confirmation sections show while the review section stays
        // hidden. Sections a branch does not touch keep the visibility set in the layout.
        if (Integer.valueOf(status) == 0) {
            setTitle(getString(R.string.to_be_processed));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.VISIBLE);
            ll_jcr.setVisibility(View.GONE);
        } else if (Integer.valueOf(status) == 1) {
            setTitle(getString(R.string.pass));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
        } else if (Integer.valueOf(status) == 2) {
            setTitle(getString(R.string.corrected));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);

        }else if (Integer.valueOf(status) == 20) {
            // Status 20 relabels the check row as a report and hides the rectification and report
            // sections, while both check rows stay visible.
            setTitle(getString(R.string.Report));
            tv_shangbao_jc.setText(getString(R.string.Report));
            isChangeName = true;
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.VISIBLE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_zhenggai.setVisibility(View.GONE);
            ll_shangbao.setVisibility(View.GONE);

        } else if (abarstatus == 0) {
            setTitle(getString(R.string.correction_in_process));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_zhenggai.setVisibility(View.VISIBLE);
        } else if (abarstatus == 1) {
            setTitle(getString(R.string.to_be_confirmed));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_zhenggai.setVisibility(View.GONE);
            ll_yanzheng.setVisibility(View.VISIBLE);
        } else if (abarstatus == 2) {
            setTitle(getString(R.string.completed));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_yanzheng.setVisibility(View.VISIBLE);
            ll_daishenhe.setVisibility(View.VISIBLE);
            ll_shenhe.setVisibility(View.VISIBLE);
        } else if (abarstatus == 3) {
            setTitle(getString(R.string.correction_overdue));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_zhenggai.setVisibility(View.VISIBLE);
        } else if (abarstatus == 4) {
            setTitle(getString(R.string.to_be_reviewed));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_yanzheng.setVisibility(View.VISIBLE);
            ll_daishenhe.setVisibility(View.VISIBLE);
            ll_shenhe.setVisibility(View.GONE);
        } else if (abarstatus == 5) {
            setTitle(getString(R.string.confirmation_denied));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_yanzheng.setVisibility(View.VISIBLE);
            ll_daishenhe.setVisibility(View.VISIBLE);
            ll_shenhe.setVisibility(View.GONE);
        } else if (abarstatus == 6) {
            setTitle(getString(R.string.review_denied));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_yanzheng.setVisibility(View.VISIBLE);
            ll_daishenhe.setVisibility(View.VISIBLE);
            ll_shenhe.setVisibility(View.VISIBLE);
        } else if (abarstatus == 7) {
            // Codes 7 and 9 only set a title and leave every section as the layout defines it.
            setTitle(getString(R.string.逾期完成));
        } else if (abarstatus == 8) {
            setTitle(getString(R.string.to_be_corrected));
            ll_xiada.setVisibility(View.VISIBLE);
            ll_jc_notu.setVisibility(View.GONE);
            ll_jcr.setVisibility(View.VISIBLE);
            ll_zhenggai.setVisibility(View.VISIBLE);
        } else if (abarstatus == 9) {
            setTitle(getString(R.string.review_denied));
        }
        // XJYQ replaces whatever title the status gave and shows the closed-menu icon. Whether the
        // button is visible is decided after the detail loads.
        // The other modes show the word of what iv_verify opens in onClick (YHXDSB keeps 处理).
        if("XJYQ".equals(getIntent().getStringExtra("isfrom"))){
            setTitle(getString(R.string.逾期详情));
            iv_verify.setImageResource(R.drawable.hidden_overdue_button1);
        }else{
            ExamineVerifyDetailsNew.showVerifyWord(iv_verify, getIntent());
        }

        // Runs last because onSuccess reads status and isChangeName, both set above.
        requestNet();
    }

    /**
     * Requests one record by the "Oid" extra, which is a separate key from the "id" extra used for
     * navigation and closing. The body is built by getBodyContent with the login key and sent with
     * the token and user id.
     */
    protected void requestNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();

            map.put("hid", "s100210s");
            String  oid = getIntent().getStringExtra("Oid");
            map.put("id", oid);

            String content = getBodyContent(map, loginBean.getKey());

            requestNet(RequestURI.DANGER_GETDANGERINFO, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // Every view update below sits inside the null check, so a null parse leaves
                    // the screen as prepareData set it.
                    detailBean = JSON.parseObject(data, SelectDetailBean.class);
                    if(detailBean!=null){
                        if(!TextUtils.isEmpty(detailBean.getPosition())){
                            tv_zybw.setText(detailBean.getPosition());
                        }else {
                            tv_zybw.setText("");
                        }
                        if(!TextUtils.isEmpty(detailBean.getDetail())){
                            tv_jcd.setText(detailBean.getDetail());
                        }else {
                            tv_jcd.setText("");
                        }
                        if(!TextUtils.isEmpty("" + detailBean.getLastmodifytime())){
                            tv_time_jc.setText(DateUtils.stampToNewDate(detailBean.getLastmodifytime()));
                            tv_time_shangbao.setText(DateUtils.stampToNewDate(detailBean.getLastmodifytime()));
                            // For a report (status 20) the no-photo check row's time is the
                            // last-modify time; in every other status it is the issue time, set
                            // further down.
                            if(Integer.valueOf(status) == 20) {
                                tv_time_jcnotu.setText(DateUtils.stampToNewDate(detailBean.getLastmodifytime()));

                            }

                        }else {
                            tv_time_jc.setText("");
                            tv_time_shangbao.setText("");
                        }
                        if(!TextUtils.isEmpty(detailBean.getIssuedname())){
                            xiada_person.setText(detailBean.getIssuedname());
                        }else {
                            xiada_person.setText("");
                        }
                        if(!TextUtils.isEmpty(detailBean.getTime())){
                            // The issue time arrives as a string and is parsed as a long stamp
                            // before formatting; status 20 is skipped so the last-modify time set
                            // above stays in place.
                            tv_time_xiada.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getTime())));
                            if(Integer.valueOf(status) != 20) tv_time_jcnotu.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getTime())));
                        }else {
                            tv_time_xiada.setText("");
                            if(Integer.valueOf(status) != 20) tv_time_jcnotu.setText("");
                        }

                        // A grid gets an adapter only when its image field is non-null; otherwise
                        // it keeps whatever adapter it had, which is none on the first load.
                        if (detailBean.getImages() != null) {
                            imglist_xiada = getImages(detailBean.getImages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_xiada);
                            mgv_xiada_photo.setAdapter(adapter);
                        }
                        if(!TextUtils.isEmpty(detailBean.getOperatorname())){
                            jc_person.setText(detailBean.getOperatorname());
                            tv_jc_notu.setText(detailBean.getOperatorname());
                        }else {
                            jc_person.setText("");
                            tv_jc_notu.setText("");
                        }

                        // The check photos follow the same status split as the jc_person popup:
                        // passimages for 1 or 2, drimages for 20 and aimages otherwise.
                        if (Integer.valueOf(status) == 2 || Integer.valueOf(status) == 1) {
                            if (detailBean.getPassimages() != null) {
                                imglist = getImages(detailBean.getPassimages());
                                adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                mgv_check_photo.setAdapter(adapter);
                            }
                        } else if(Integer.valueOf(status) == 20){
                            if (detailBean.getDrimages() != null) {
                                imglist = getImages(detailBean.getDrimages());
                                adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                mgv_check_photo.setAdapter(adapter);
                                // For a report the same adapter and list feed both the check grid
                                // and the report grid.
                                mgv_shangbao_photo.setAdapter(adapter);

                            }

                        }else {
                            if (detailBean.getAimages() != null) {
                                imglist = getImages(detailBean.getAimages());
                                adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                                mgv_check_photo.setAdapter(adapter);
                            }

                        }

                        // In report mode the receiver name replaces the operator name written into
                        // jc_person above.
                        if(!TextUtils.isEmpty(detailBean.getReceiverusername())){
                            tv_upreport.setText(detailBean.getReceiverusername());
                            if (isChangeName){
                                jc_person.setText(detailBean.getReceiverusername());
                            }
                        }else {
                            tv_upreport.setText("");
                        }
                        if(!TextUtils.isEmpty(detailBean.getOndutyusername())){
                            tv_modify.setText(detailBean.getOndutyusername());
                            // The on-duty user's name appears both as the rectifier and on the
                            // verification row.
                            tv_zg.setText(detailBean.getOndutyusername());
                        }else {
                            tv_modify.setText("");
                            tv_zg.setText("");
                        }
                        // A requirement time of 0 counts as unset and leaves the field blank.
                        if (detailBean.getReqirementtime()!=0) {
                            tv_modify_time.setText(DateUtils.stampToNewDate(detailBean.getReqirementtime()));
                        }else {
                            tv_modify_time.setText("");
                        }
                        if (detailBean.getOverimages() != null) {
                            imglist_zg = getImages(detailBean.getOverimages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_zg);
                            mgv_zg_photo.setAdapter(adapter);
                        }
                        if(!TextUtils.isEmpty(detailBean.getFinishtime())){
                            tv_time_yz.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getFinishtime())));
                        }else {
                            tv_time_yz.setText("");
                        }
                        if (detailBean.getVerifyimages() != null) {
                            imglist_daishenhe = getImages(detailBean.getVerifyimages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_daishenhe);
                            mgv_daishenhe_photo.setAdapter(adapter);
                        }
                        if(!TextUtils.isEmpty(detailBean.getAuditusername())){
                            tv_daishenhe.setText(detailBean.getAuditusername());
                        }else {
                            tv_daishenhe.setText("");
                        }

                        if(!TextUtils.isEmpty(detailBean.getVerifytime())){
                            tv_time_daishenhe.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getVerifytime())));
                        }else {
                            tv_time_daishenhe.setText("");
                        }

                        if (detailBean.getAuditimages() != null) {
                            imglist_shenhe = getImages(detailBean.getAuditimages());
                            adapter = new ShowPhotoAdapter(getApplicationContext(), imglist_shenhe);
                            mgv_shenhe_photo.setAdapter(adapter);
                        }
                        // The review row shows the same operator name as the check row.
                        if(!TextUtils.isEmpty(detailBean.getOperatorname())){
                            tv_shenhe.setText(detailBean.getOperatorname());
                        }else {
                            tv_shenhe.setText("");
                        }
                        if(!TextUtils.isEmpty(detailBean.getOvertime())){
                            tv_time_shenhe.setText(DateUtils.stampToNewDate(Long.valueOf(detailBean.getOvertime())));
                        }else {
                            tv_time_shenhe.setText("");
                        }
                        // In XJYQ mode the button shows only when the logged-in username equals
                        // jc_person's text, which by now is the operator name, or the receiver
                        // name for status 20.
                        if("XJYQ".equals(getIntent().getStringExtra("isfrom"))){
                            if(loginBean.getUsername().equals(jc_person.getText().toString())){
                                iv_verify.setVisibility(View.VISIBLE);
                            }else {
                                iv_verify.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // A server-reported failure is ignored, so the views keep their empty layout
                // values.
                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("获取信息失败");
        }
    }

    /**
     * Sends a fixed hid and the "id" extra as "aid" to the close-danger endpoint; on success it
     * logs the response, shows a toast and finishes, and on failure the screen stays open.
     */
    private void requestClose() {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();

            map.put("hid", "s12306s");
            map.put("aid", getIntent().getStringExtra("id"));
            String content = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.ABARBEITUNG_CLOSEDANGER, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    LogUtil.e("asd"+data);
                    ToastUtil.show("关闭成功");
                    finish();
                }
                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
    }

    private void onFabClick(View v) {
        // The view's selected state records whether the menu is open: opening turns the button 0
        // to 45 degrees and swaps in the second image, closing reverses both. The state is flipped
        // only after the animation starts, so the next tap takes the other branch.
        if (v.isSelected()) {
            anim = ObjectAnimator.ofFloat(v, "rotation",45, 0);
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
        v.setSelected(!v.isSelected());
    }

    private void showMenu() {
        // menu_layout becomes visible before the item animators are built so that the arc children
        // are shown and can be measured from their laid-out positions.
        menu_layout.setVisibility(View.VISIBLE);
        List<Animator> animList = new ArrayList<>();
        int len = arcLayout.getChildCount();
        for (int i = 0; i < len; i++) {
            // Each arc child starts over iv_verify and flies back to its own place while spinning
            // twice (720 degrees); all items run together for 400 ms, and the overshoot
            // interpolator makes them pass their end point slightly and settle.
            animList.add(createShowItemAnimator(iv_verify, arcLayout.getChildAt(i)));
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

   private void hideMenu() {
        List<Animator> animList = new ArrayList<>();
        // Children are collected last to first, but playTogether starts them at once, so the order
        // only affects the list.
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
                // menu_layout is hidden only after every item has reached the button; INVISIBLE
                // keeps its place in the layout, so the item positions remain valid for the next
                // show.
                menu_layout.setVisibility(View.INVISIBLE);
            }
        });
        animSet.start();

    }

    private Animator createShowItemAnimator(View parent, final View item) {
        // The offset from an item to the button, for example button x 500 and item x 200 give dx
        // 300. Setting it as translation at once puts the item over the button before the first
        // frame, and animating it to 0 returns the item to its arc slot.
        float dx = parent.getX() - item.getX();
        float dy = parent.getY() - item.getY();
        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);
        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(0f, 720f),
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f)
        );
        return anim;
    }
    private Animator createHideItemAnimator(View parent, final View item) {
        // This reverses the show animator: translation goes from 0 to the button offset and
        // rotation from 720 back to 0.
        float dx = parent.getX() - item.getX();
        float dy = parent.getY() - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(720f, 0f),
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy)
        );
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Resetting translation at the end puts the item back at its layout position, so
                // the next show computes dx and dy from that position rather than from the button.
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });
        return anim;
    }
}
