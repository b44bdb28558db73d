/*
 * Shows the details of one hidden-danger correction record, named by the "dangerid" intent extra,
 * and lets the user forward the correction to another person or open the supervise, handling,
 * supervision-list and description screens. prepareData reads the intent flags, sets up the
 * toolbar and photo grid, then calls requestGetDetails. Its success callback stores the parsed
 * record in the bean field and switches the panels: the forward block shows when no current
 * corrector exists, otherwise the forwarded and final-corrector blocks show. A forward target
 * comes either from onActivityResult (the person picker) or from onNewIntent carrying a
 * "personBean". Both paths set currentuserid and currentuserOrgId before requestToTransmit posts
 * them. The isAzh flag picks between two endpoint sets for both requests, and an EventBus string
 * "finish_hidden" closes the screen.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.util.AnimationUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.StringUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.RejectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class HiddenCorrenctionDetailsActivity extends YBaseActivity {
    /**
     * Request code for the person picker, also sent to it as the "fromwhere" extra;
     * onActivityResult acts only when this code returns with SelectPersonActivity.SELECTED_MEMBER.
     */
    private static final int TRANSMIT_TOOTHER = 101;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_subversion)
    ImageView ivSubversion;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.ll_jcr)
    LinearLayout ll_check_M1;           //检查人的基本信息模块


    @BindView(R.id.iv_totransmit)
    ImageView ivTotransmit;
    /**
     * M2 shows before a corrector is assigned, M3 and M4 after; prepareData hides M3 and M4 until
     * the details response or a successful forward decides.
     */
    @BindView(R.id.ll_correction_totransmit)
    LinearLayout ll_tocorrect_M2;            //需要被转发的模块

    @BindView(R.id.ll_zgr_trans)
    LinearLayout ll_taransmit_M3;        //转发之后的模块

    @BindView(R.id.ll_correction)
    LinearLayout ll_finalcorrect_M4;     //整改人的基本信息

    @BindView(R.id.tv_corrector)
    TextView tvCorrector;
    @BindView(R.id.tv_time_correction)
    TextView tvTimeCorrection;

    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.gv_check)
    GridView gvCheck;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;         //检查点
    @BindView(R.id.tv_time_jc)
    TextView tvTimeJc;
    @BindView(R.id.jc_person)
    TextView jcPerson;

    @BindView(R.id.tv_time_correction_totransmit)
    TextView tvTimeCorrectionTotransmit;           //检查表面需要整改的时间
    @BindView(R.id.tv_person_totransmit)
    TextView tvPersonTotransmit;                      //检查表面需要整改人的班名

    @BindView(R.id.tv_correction_person)
    TextView tvCorrectionPerson;         //被整改人的
    @BindView(R.id.tv_device_name)
    TextView deviceName;                                    //设备
    @BindView(R.id.tv_time_transmit)
    TextView tvTimeTransmit;
    @BindView(R.id.zg_transmit_person)
    TextView zgTransmitPerson;
    @BindView(R.id.zg_time_left)
    TextView zgTimeLeft;

    @BindView(R.id.ll_review_list)
    LinearLayout llReviewList;
    @BindView(R.id.ll_dikuang_corretion)
    LinearLayout  llDikuangCorretion;   //底框与上一个底框

    /**
     * Record id from the intent, -1 when the extra is missing; sent as text in both request bodies
     * and passed to every child screen.
     */
    private long dangerid;
    private ShowPhotoAdapter adapter;
    /**
     * Photo URLs for the grid; replaced with a new list and a new adapter when the details carry
     * check images.
     */
    private List<String> imglist;

    /**
     * The chosen forward target; it must be set before requestToTransmit, and after a forward it
     * is compared with the logged-in UUID to decide whether the verify button shows.
     */
    private String currentuserid;
    private String currentuserOrgId;
    private IntentFilter iFilter;
    /**
     * Taken from the "isAzh" extra; it selects the endpoints prefixed with
     * CommonConstancts.AZH_COMMON and the picker's menu code, and it is passed on to the handle
     * screen.
     */
    private boolean isAzh;
    /**
     * Last parsed details response; null until requestGetDetails succeeds, which is why the
     * jc_person click checks it first.
     */
    private HiddenDetailsBean bean;
    /**
     * True only when opened from tracking with the "cansupvise" extra; the verify button then
     * opens SuperviseActivity instead of the handle screen.
     */
    private boolean cansupvise = false;
    /**
     * Raw intent strings: a non-empty reject shows the reject menu, and reject plus pending both
     * non-empty pop the reject dialog as soon as details arrive.
     */
    private String reject;
    private String pending;
    private MenuItem menuItem;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_correnction_details);
        // Binding has to follow setContentView so ButterKnife can find the views in the inflated
        // layout.
        ButterKnife.bind(this);

        // EventBus throws if a subscriber registers twice, so registration is guarded; onDestroy
        // undoes it the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Read from the starting intent only; onNewIntent does not call setIntent, so these values
        // stay as they were at start.
        reject = getIntent().getStringExtra("reject");
        pending = getIntent().getStringExtra("pending");

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        // Opened from tracking, forwarding is hidden, and the verify button either turns into a
        // supervise button or is hidden.
        if (getIntent().getBooleanExtra("isfromTracking", false)) {
            ivTotransmit.setVisibility(View.GONE);
            if (getIntent().getBooleanExtra("cansupvise",false)){
                cansupvise = true;
                ivVerify.setImageResource(R.drawable.usual_supervise);
            }else {
                ivVerify.setVisibility(View.GONE);
            }
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        dangerid = getIntent().getLongExtra("dangerid", -1);

        // Panels after forwarding stay hidden until the server says a corrector exists.
        ll_taransmit_M3.setVisibility(View.GONE);
        ll_finalcorrect_M4.setVisibility(View.GONE);
        // The grid gets an empty adapter right away, so it has one even if the response carries no
        // images.
        imglist = new ArrayList<>();
        adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
        gvCheck.setAdapter(adapter);

        requestGetDetails();
    }

    @Override
    @OnClick({R.id.iv_subversion, R.id.iv_verify, R.id.iv_totransmit, R.id.jc_person})
    public void onClick(View view) {
        // Handles the four bound clicks; each one starts another screen and passes dangerid where
        // that screen needs it.
        switch (view.getId()) {
            case R.id.iv_subversion:
                Intent subversionIntent = new Intent(this, SubversionDetailsListActivity.class);
                subversionIntent.putExtra("dangerid", dangerid);
                startActivity(subversionIntent);
                break;
            case R.id.iv_totransmit:
                // The picker is opened for a result with isbelong "zgxq" and a menu code looked up
                // by key; a different key is used when isAzh is set.
                Intent transmitIntent = new Intent(this, SelectPersonActivity.class);
                transmitIntent.putExtra("isbelong", "zgxq");
                if (isAzh) {
                    transmitIntent.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_286"));
                } else {
                    transmitIntent.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_227"));
                }
                transmitIntent.putExtra("fromwhere", TRANSMIT_TOOTHER);
                startActivityForResult(transmitIntent, TRANSMIT_TOOTHER);
                break;
            case R.id.iv_verify:
                // With cansupvise the verify button opens supervision with fixed title and hint
                // strings; otherwise it opens the handling screen with the record id and isAzh.
                if (cansupvise){
                    Intent supviseIntent = new Intent(this,SuperviseActivity.class);
                    supviseIntent.putExtra("dangerid",dangerid);
                    supviseIntent.putExtra("title",getResources().getString(R.string.subversion));
                    supviseIntent.putExtra("hinttext",getResources().getString(R.string.requirements_by_supervisor));
                    startActivity(supviseIntent);
                }else {
                    Intent handleIntent = new Intent(this, HiddenCorrection_HandleActivity.class);
                    handleIntent.putExtra("dangerid", dangerid);
                    handleIntent.putExtra("isAzh", isAzh);
                    startActivity(handleIntent);
                }
                break;
            case R.id.jc_person:
                // Nothing happens until details have loaded.
                if (bean == null) {
                    break;
                }
                Intent intent1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent1.putExtra("desctitle1", getString(R.string.description_of_issues));
                // The description falls back to the checkpoint name when the remark is empty; the
                // second section always shows the claim text.
                if (TextUtils.isEmpty(bean.getRemark())) {
                    intent1.putExtra("decscontent", bean.getCheckpointname());
                } else {
                    intent1.putExtra("decscontent", bean.getRemark());
                }
                intent1.putExtra("withrequire", true);   //带整改要求
                intent1.putExtra("desctitle2", getString(R.string.Rectification_requirements));
                intent1.putExtra("decscontent2", bean.getClaim());
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Two cases: an intent with a "personBean" forwards the record to that person; any other
        // intent reloads details for its "dangerid", which becomes -1 when that extra is missing.
        super.onNewIntent(intent);

        // This local bean is the picked person and hides the details field inside this method.
        SelectPersonBeanTs.DataBean. UserBean bean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
        String userid = "" + YBaseApplication.getUserId_2();

        if (bean != null) {
            SelectorMemberBean childPerson = new SelectorMemberBean();
            childPerson.setHeadimages(bean.getAvatar());
            childPerson.setName(bean.getName());
            childPerson.setOrg(bean.getPersonSource());
            childPerson.setId(bean.getId());
            childPerson.setUuid(bean.getUuid());
            childPerson.setUserOrgId(bean.getUserOrgId());

            long projectId = YBaseApplication.getProjectId();
            tvCorrector.setText(bean.getName());
            tvCorrectionPerson.setText(bean.getName());
            currentuserid = bean.getUuid();
            currentuserOrgId = "" + bean.getUserOrgId();

            // The pick is saved under the application user id and project id with the same "zgxq"
            // key the picker receives as isbelong.
            SystemUtils.saveCurrentContants2(childPerson, userid, "zgxq", projectId);
            requestToTransmit();
        }else {
            dangerid = intent.getLongExtra("dangerid",-1);
            requestGetDetails();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a cancelled picker, fall through with no effect.
        if (requestCode == TRANSMIT_TOOTHER && resultCode == SelectPersonActivity.SELECTED_MEMBER) {
            SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            tvCorrector.setText(bean.getName());
            tvCorrectionPerson.setText(bean.getName());
            currentuserid = bean.getUuid();
            currentuserOrgId = "" + bean.getUserOrgId();

            SelectorMemberBean childPerson = new SelectorMemberBean();
            childPerson.setHeadimages(bean.getHeadimages());
            childPerson.setName(bean.getName());
            childPerson.setOrg(bean.getOrg());
            // The picker's bean keeps its id in getSelectid, which becomes the id of the saved
            // member.
            childPerson.setId(bean.getSelectid());
            childPerson.setUuid(bean.getUuid());
            childPerson.setUserOrgId(bean.getUserOrgId());
            // The same save as in onNewIntent, but the user and project ids come from
            // RelationUtils here.
            SystemUtils.saveCurrentContants2(childPerson, "" + RelationUtils.getSingleTon().getUserID(), "zgxq", RelationUtils.getSingleTon().getProjectID());

            requestToTransmit();
        }
    }

    /**
     * Posts the forward request built from the chosen target and the logged-in user. Every value
     * is joined to "" first, so a null target id goes out as the text "null".
     */
    private void requestToTransmit() {
        showDialog("正在转发...");
        Map<String, Object> map = new HashMap<>();
        map.put("currentuserid", "" + currentuserid);
        map.put("currentUserOrgId", "" + currentuserOrgId);
        map.put("dangerid", "" + dangerid);
        // The type and sort values are fixed for every forward.
        map.put("type", "" + 1);
        map.put("sort", "" + 0);
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
        String bodyContent = new JSONObject(map).toJSONString();

        String requestUri;

        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD;
        } else {
            requestUri = RequestURI.DANGER_FORWARD;
        }

        // The call passes the user token and UUID with the JSON body; the progress dialog opened
        // above is closed in both callbacks.
        requestNet(requestUri, RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserUUID(), bodyContent, false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                ToastUtil.show("转发成功");
                missDialog();
                // Verify shows only when the record was forwarded to the logged-in user; the UUIDs
                // are compared without regard to case.
                if (RelationUtils.getSingleTon().getUserUUID().equalsIgnoreCase(currentuserid)) {
                    ivVerify.setVisibility(View.VISIBLE);
                }else {
                    ivVerify.setVisibility(View.GONE);
                }
                // A forward always ends in the assigned-corrector layout, even before the times
                // below parse.
                ll_tocorrect_M2.setVisibility(View.GONE);
                ll_taransmit_M3.setVisibility(View.VISIBLE);
                ll_finalcorrect_M4.setVisibility(View.VISIBLE);

                try {
                    // The data is expected to be a JSON object with a numeric "datetime" stamp and
                    // a "differ" text; a parse failure is only logged and leaves those fields
                    // unchanged.
                    long datetime = new org.json.JSONObject(data).getLong("datetime");
                    String differ = new org.json.JSONObject(data).getString("differ");

                    tvTimeTransmit.setText(DateUtils.stampToNewDatePoint(datetime));
                    zgTimeLeft.setText(differ);
                    // The correction time shows originaltime from the last loaded details, the
                    // same stamp the details view puts under the transmit time.
                    tvTimeCorrection.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                ToastUtil.show("转发失败");
                missDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    private void requestGetDetails() {
        // Loads the record and fills every panel from it. Each call clears the review rows again,
        // so repeated loads from onNewIntent do not stack them.
        showDialog("正在请求...");
        Map<String, Object> map = new HashMap<>();
        map.put("dangerid", "" + dangerid);
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        // Any non-empty "source" extra adds a source of "1"; the extra's own value is not sent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("source"))) {
            map.put("source", "" + 1);
        }
        String bodyContent = new JSONObject(map).toJSONString();
        String requestUri;

        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS;
        } else {
            requestUri = RequestURI.DANGER_DETAILS;
        }

        requestNet(requestUri, RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserUUID(), bodyContent, false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                missDialog();
                bean = JSON.parseObject(data, HiddenDetailsBean.class);
                // If the response parses to nothing, the screen keeps its current content.
                if (bean == null) {
                    return;
                }

                // The reject menu appears when the reject extra is set or the server returns a
                // reject record.
                if (!TextUtils.isEmpty(reject)||bean.getRejectRecord() != null){
                    showMenu();
                }

                // Only state 9 changes the title; because this runs after showMenu, state 9
                // replaces the title that showMenu set.
                switch (bean.getState()){
                    case 9:
                        toolbar.setTitle("整改中");
                        break;
                }


                if (bean != null) {

                    // With a device name the line reads code then name; without one, the order is
                    // name then code.
                    if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                        deviceName.setVisibility(View.VISIBLE);
                        deviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
                    } else {
                        deviceName.setText(bean.getEquipmentName() + "  " + bean.getEquipmentCode());
                    }

                    // From a notification, the screen closes when the server state differs from
                    // the "state" extra, unless the state is 9. For example, with extra "3":
                    // server state 9 keeps it open, server state 5 shows the toast and goes back.
                    if (getIntent().getBooleanExtra("notifycation", false)) {

                        if (!String.valueOf(bean.getState()).equals(getIntent().getStringExtra("state")) && !String.valueOf(bean.getState()).equals("9")) {
                            ToastUtil.show("该任务已被处理");
                            back();
                        }

                    }

                    // 0 hides the supervise icon; 1 and 2 show it spinning with different
                    // drawables; any other value leaves it as it is.
                    switch (bean.getSupervise()){
                        case 0:
                            ivSubversion.setVisibility(View.GONE);
                            break;
                        case 1:
                            ivSubversion.setVisibility(View.VISIBLE);
                            ivSubversion.setImageResource(R.drawable.usual_supervise);
                            AnimationUtils.startRotateAnimation(ivSubversion);
                            break;
                        case 2:
                            ivSubversion.setVisibility(View.VISIBLE);
                            ivSubversion.setImageResource(R.drawable.usual_xiaohao);
                            AnimationUtils.startRotateAnimation(ivSubversion);
                            break;
                    }

                    if (!TextUtils.isEmpty(bean.getWbsname())) {
                        // The work part is shown with a suffix built by
                        // StringUtils.subCoperCorrect from the whole record.
                        tvZybw.setText(bean.getWbsname() + "  " + StringUtils.subCoperCorrect(bean));
                    } else {
                        tvZybw.setText("");
                    }


                    if (!TextUtils.isEmpty(bean.getCheckpointname())) {
                        tvJcd.setText(bean.getCheckpointname());
                    } else {
                        tvJcd.setText("");
                    }

                    tvTimeJc.setText(DateUtils.stampToNewDatePoint(bean.getChecktime()));

                    if (!TextUtils.isEmpty(bean.getCheckusername())) {
                        jcPerson.setText(bean.getCheckusername());
                    } else {
                        jcPerson.setText("");
                    }

                    if (bean.getCheckimages() != null) {
                        // A new list and a new adapter are set, so the old empty adapter is no
                        // longer used.
                        imglist = RequestUtils.getImages(bean.getCheckimages());
                        adapter = new ShowPhotoAdapter(getApplicationContext(), imglist);
                        gvCheck.setAdapter(adapter);
                    }

                    // A null current user name means nobody has taken the correction yet, so only
                    // the forward block is shown; the check below shows the reverse layout.
                    if (bean.getCurrentusername() == null) {
                        ll_tocorrect_M2.setVisibility(View.VISIBLE);
                        ll_taransmit_M3.setVisibility(View.GONE);
                        ll_finalcorrect_M4.setVisibility(View.GONE);
                    }

                    tvTimeCorrectionTotransmit.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
                    if (!TextUtils.isEmpty(bean.getOriginalusername())) {
                        tvPersonTotransmit.setText(bean.getOriginalusername());
                    } else {
                        tvPersonTotransmit.setText("");
                    }

                    if (bean.getCurrentusername() != null) {
                        ll_tocorrect_M2.setVisibility(View.GONE);
                        ll_taransmit_M3.setVisibility(View.VISIBLE);
                        ll_finalcorrect_M4.setVisibility(View.VISIBLE);

                    }

                    // The transmit time uses originaltime, the same stamp shown as the time in the
                    // forward block.
                    tvTimeTransmit.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));

                    if (!TextUtils.isEmpty(bean.getOriginalusername())) {
                        zgTransmitPerson.setText(bean.getOriginalusername());
                    } else {
                        zgTransmitPerson.setText("");
                    }
                    if (!TextUtils.isEmpty(bean.getCurrentusername())) {
                        tvCorrector.setText(bean.getCurrentusername());
                        tvCorrectionPerson.setText(bean.getCurrentusername());
                    } else {
                        tvCorrector.setText("");
                        tvCorrectionPerson.setText("");
                    }
                    if (!TextUtils.isEmpty(bean.getInitdiffer())) {
                        zgTimeLeft.setText(bean.getInitdiffer());
                    } else {
                        zgTimeLeft.setText("");
                    }
                    // The correction time shows currenttime here, while a successful forward sets
                    // this field to originaltime.
                    tvTimeCorrection.setText(DateUtils.stampToNewDatePoint(bean.getCurrenttime()));

                    // Clearing first keeps the rows from stacking when details are loaded again.
                    llReviewList.removeAllViews();
                    List<HiddenDetailsBean.ReviewBean> reviewList = bean.getReview();



                    // One full-width row is inflated for each reviewer and shows only the
                    // reviewer's name.
                    for (HiddenDetailsBean.ReviewBean reviewBean : reviewList) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        View view = LayoutInflater.from(HiddenCorrenctionDetailsActivity.this).inflate(R.layout.newmodule_review, null);
                        TextView tv_review = (TextView) view.findViewById(R.id.tv_ll_review_person);
                        tv_review.setText(reviewBean.getReviewername());
                        view.setLayoutParams(lp);
                        llReviewList.addView(view);

                    }
                }

                // With both extras set, the reject record is shown at once without waiting for a
                // menu tap; closing the dialog does nothing extra.
                if (!TextUtils.isEmpty(reject)&&!TextUtils.isEmpty(pending)){
                    RejectDialog rejectDialog = new RejectDialog(HiddenCorrenctionDetailsActivity.this, bean.getRejectRecord());
                    rejectDialog.show();
                    rejectDialog.setClicklistener(new RejectDialog.ClickListenerInterface() {
                        @Override
                        public void doClose() {

                        }
                    });
                }
            }

            @Override
            public void onFailure (String errorEvent, String message){

                // On failure only the progress dialog is closed; the panels keep what they showed
                // before.
                missDialog();
            }
        });

    }

    private void showMenu() {
        // The toolbar menu is cleared before inflating, so repeated loads do not add the reject
        // item twice.
        if (toolbar.getMenu()!=null){
            toolbar.getMenu().clear();
        }

        toolbar.inflateMenu(R.menu.reject_menu);
        toolbar.setTitle("驳回待整改");
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The dialog reads the reject record from the details loaded most recently when
                // the item is tapped.
                RejectDialog rejectDialog = new RejectDialog(HiddenCorrenctionDetailsActivity.this, bean.getRejectRecord());
                rejectDialog.show();
                rejectDialog.setClicklistener(new RejectDialog.ClickListenerInterface() {
                    @Override
                    public void doClose() {

                    }
                });

                return true;
            }
        });
    }

    @Subscribe
    public void isFinish (String finish){
        if ("finish_hidden".equals(finish)) {
            finish();
        }
    }


}
