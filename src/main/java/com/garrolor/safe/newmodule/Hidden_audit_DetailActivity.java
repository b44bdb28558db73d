/*
 * Shows one hidden-danger record for review and lets the reviewer forward the review or open the
 * examine screen. initData sends the detail request, and onSuccess parses the reply into bean and
 * fills the check, rectification and review-list sections through setData, or through setDataTran
 * after a forward. A forward starts in the review list's auditForward callback, which stores
 * upoperatedate and sort and opens the person picker. The picked person comes back through
 * onActivityResult or onNewIntent, which call requestToTransmit; its success or failure flips
 * state_Transmit and reloads the detail. The floating verify button is dragged by onTouch, and a
 * short tap on it opens the examine screen for the review step the adapter marks.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.adapter.AuditAdapter;
import com.garrolor.safe.adapter.Audit_Track_Adapter;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.StringUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/**
 * Both network replies arrive through the CallbackListener methods and are told apart only by the
 * request url. The touch listener belongs to the verify button alone.
 */
public class Hidden_audit_DetailActivity extends YBaseActivity implements CallbackListener, View.OnTouchListener {

    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_shangbao_jc)
    TextView tvShangbaoJc;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    @BindView(R.id.tv_time_jc)
    TextView tvTimeJc;
    @BindView(R.id.gv_check)
    GridView gvCheck;
    @BindView(R.id.d1_zhenggai_person)
    TextView d1ZhenggaiPerson;
    @BindView(R.id.tv_d1_zhenggai_time)
    TextView tvD1ZhenggaiTime;
    @BindView(R.id.tv_d1_zhenggai)
    TextView tvD1Zhenggai;
    @BindView(R.id.tv_zhenggai_initdiffer)
    TextView tvZhenggaiInitdiffer;
    @BindView(R.id.gv_d1_zhenggai)
    GridView gvD1Zhenggai;
    @BindView(R.id.iv_jcd)
    ImageView ivJcd;
    @BindView(R.id.iv_zybw)
    ImageView ivZybw;
    @BindView(R.id.jc_person)
    TextView jcPerson;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.iv_subversion)
    ImageView iv_subversion;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;

    /**
     * Holds the latest parsed detail reply and is null until the first detail request succeeds.
     * The click handlers, the touch handler and the review-list callback all read this field when
     * they run, so they always see the newest reply.
     */
    private HiddenDetailsBean bean;
    private AuditAdapter auditAdapter;
    private ShowPhotoAdapter jcPersonAdapter;
    private ShowPhotoAdapter zgPersonAdapter;
    private boolean isfromTracking;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String dangerId;
    /**
     * One list instance is handed to whichever list adapter is in use. It is cleared and refilled
     * in place on every reload, so an adapter built on an earlier load still shows the new rows.
     */
    List<HiddenDetailsBean.ReviewBean> list = new ArrayList<>();
    /**
     * When true, the screen was opened from a notification, and onSuccess closes it if the task no
     * longer matches.
     */
    private boolean notifycation = false;
    /**
     * Compared with String.valueOf(bean.getState()) on the notification path, so a notification
     * intent must carry a state extra.
     */
    private String state = "";
    /**
     * Set true by a successful forward and false by a failed one. It makes onSuccess render
     * through setDataTran and leaves the verify button's visibility untouched.
     */
    private boolean state_Transmit = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_audit_details);
        // Binding has to follow setContentView so the @BindView fields, including those declared
        // further down, find their views.
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, hence the check; onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        initToolbar();
        initData();

    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The verify button gets no click listener here; dragging and tapping it are both handled
        // in onTouch.
        ivVerify.setOnTouchListener(this);
    }

    private void initData() {

        // A missing "id" extra makes dangerId null, and "" + dangerId then sends the text "null"
        // as the dangerid.
        dangerId = getIntent().getStringExtra("id");
        isfromTracking = getIntent().getBooleanExtra("isfromTracking", false);
        notifycation = getIntent().getBooleanExtra("notifycation", false);
        state = getIntent().getStringExtra("state");
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        Map<String, Object> map = new HashMap<>();
        map.put("dangerid", "" + dangerId);
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
        showDialog("正在加载...");
        String requestUri;
        // The url built here must match the strings onSuccess compares against, or the reply will
        // not be recognised as a detail reply.
        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS;
        } else {
            requestUri = RequestURI.DANGER_DETAILS;
        }
        RequestUtils.requestNetParam(this, requestUri, map, false, this);
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        missDialog();
        // A detail reply is accepted from either endpoint. The forward block below is checked
        // separately, so one call handles at most the url it was given.
        if (url.equals(RequestURI.DANGER_DETAILS) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS)) {
            bean = JSON.parseObject((String) data, HiddenDetailsBean.class);
            if (!TextUtils.isEmpty(bean.getEquipmentName())) {
                tvDeviceName.setVisibility(View.VISIBLE);
                tvDeviceName.setText(bean.getEquipmentCode() + "  " + bean.getEquipmentName());
            } else {
                tvDeviceName.setVisibility(View.GONE);

            }
            // A supervise value of 0 hides the badge and 1 shows it as laid out. A value of 2 also
            // swaps its image, and any other value leaves the badge as it was.
            switch (bean.getSupervise()) {
                case 0:
                    iv_subversion.setVisibility(View.GONE);
                    break;
                case 1:
                    iv_subversion.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iv_subversion.setVisibility(View.VISIBLE);
                    iv_subversion.setImageResource(R.drawable.usual_xiaohao);
                    break;
            }
            // After a forward, the notification checks are skipped and the read-only track adapter
            // is used instead of the auditing one.
            if (!state_Transmit) {

                // Notification checks: the screen closes if the danger's state differs from the
                // intent's state. It also closes if any pending review (reviewflag 0) belongs to a
                // reviewer other than the current user.
                if (!notifycation) {
                    //直接点击进来的


                } else {
                    //从通知进来的
                    if (!state.equals(String.valueOf(bean.getState()))) {
                        //状态不一致
                        ToastUtil.show("该任务已被处理");
                        finish();
                    }

                    if (bean.getReview() != null) {

                        List<HiddenDetailsBean.ReviewBean> listReviews = bean.getReview();
                        //待审核的记录不属于当前用户时，任务已被处理
                        for (HiddenDetailsBean.ReviewBean reviewBean : listReviews) {
                            if (reviewBean != null) {
                                if (reviewBean.getReviewflag() == 0) {
                                    // The reviewer id is turned into a string to compare it with
                                    // the user's UUID. For example, reviewer 42 matches only the
                                    // UUID text "42".
                                    if (!RelationUtils.getSingleTon().getUserUUID().equals(String.valueOf(reviewBean.getReviewer()))) {
                                        ToastUtil.show("该任务已被处理");
                                        finish();
                                    }
                                }
                            }

                        }
                    }

                }
                // finish() above does not return from this method, so the view is still filled
                // from this reply.
                setData();
            } else {
                setDataTran();
            }
            // The verify button is hidden when the screen was opened from tracking and shown
            // otherwise. After a forward it keeps the hidden state set by the forward branch.
            if (!state_Transmit) {

                if (isfromTracking) {
                    ivVerify.setVisibility(View.GONE);
                } else {
                    ivVerify.setVisibility(View.VISIBLE);
                    ivVerify.setImageResource(R.drawable.btn_shenhe);
                }
            }

        }
        // Forward success hides the verify button and posts "refresh" to other subscribers. It
        // sets state_Transmit before the reload so the next detail reply goes through setDataTran.
        if (url.equals(RequestURI.DANGER_FORWARD) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD)) {
            ToastUtil.show("转发成功");
            ivVerify.setVisibility(View.GONE);
            EventBus.getDefault().post("refresh");
            state_Transmit = true;
            initData();
        }
    }

    /**
     * Fills the detail view from bean and puts the auditing adapter on the review list, whose rows
     * can start a forward.
     */
    private void setData() {
        tvZybw.setText(bean.getWbsname() + StringUtils.subCoperCorrect(bean));
        tvJcd.setText(bean.getCheckpointname());
        tvTimeJc.setText(DateUtils.stampToNewDatePoint(bean.getChecktime()));
        jcPerson.setText(bean.getCheckusername());
        // The check-photo adapter is built only on the first load. Later reloads hand it the images
        // of their own response, while the rectification photo adapter is rebuilt every time.
        if (jcPersonAdapter == null) {
            jcPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getCheckimages()));
        } else {
            jcPersonAdapter.upData(RequestUtils.getImages(bean.getCheckimages()));
        }
        gvCheck.setAdapter(jcPersonAdapter);

        // An empty current user means the rectification was never forwarded. The transfer row is
        // then hidden and the original rectifier, time and initdiffer fill the main row. Otherwise
        // the transfer row shows the original user and time with the current user as corrector. In
        // that case the main row shows the current user, current time and reformdiffer.
        if (TextUtils.isEmpty(bean.getCurrentusername())) {
            LogUtil.e("整改没有转发");
            //代表整改没有转发
            ll_zgr_trans.setVisibility(View.GONE);
            tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
            d1ZhenggaiPerson.setText(bean.getOriginalusername());
            tvZhenggaiInitdiffer.setText(bean.getInitdiffer());
            zgPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getReformimages()));
            gvD1Zhenggai.setAdapter(zgPersonAdapter);
            zgPersonAdapter.notifyDataSetChanged();
        } else {
            LogUtil.e("整改有转发");
            //代表整改转发过
            ll_zgr_trans.setVisibility(View.VISIBLE);
            tvTimeTransmit.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
            zgTransmitPerson.setText(bean.getOriginalusername());
            tvCorrector.setText(bean.getCurrentusername());
            zgTimeLeft.setText(bean.getInitdiffer());
            tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getCurrenttime()));
            d1ZhenggaiPerson.setText(bean.getCurrentusername());
            tvZhenggaiInitdiffer.setText(bean.getReformdiffer());
            zgPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getReformimages()));
            gvD1Zhenggai.setAdapter(zgPersonAdapter);
            zgPersonAdapter.notifyDataSetChanged();
        }


        List<HiddenDetailsBean.ReviewBean> list_temp = new ArrayList<>();
        list_temp = bean.getReview();
        // The list is cleared first so a reload replaces the rows instead of appending to the
        // previous load's rows.
        list.clear();
        list.addAll(list_temp);

        // The adapter and its forward callback are built once; later loads only refill the shared
        // list.
        if (auditAdapter == null) {
            auditAdapter = new AuditAdapter(this, list, new AuditAdapter.AuditListener() {
                @Override
                public void auditForward(int position) {
                    // upoperatedate is the time of the step just before the forwarded review. For
                    // row 0 this is the rectification time, the current time if it was forwarded
                    // and the original time if not. For row 2 it is review[1].getReviewtime(), and
                    // sort comes from review[2].
                    if (position == 0) {
                        LogUtil.e("第一条就是");
                        //如果第一条就是审核
                        if (TextUtils.isEmpty(bean.getCurrentusername())) {
                            //代表没有被转发
                            upoperatedate = "" + bean.getOriginaltime();
                        } else {
                            upoperatedate = "" + bean.getCurrenttime();
                        }
                    } else {
                        LogUtil.e("第一条不是");
                        HiddenDetailsBean.ReviewBean reviewBean = bean.getReview().get(position - 1);
                        upoperatedate = "" + reviewBean.getReviewtime();
                    }
                    // sort is read from bean's review list at the tapped position. This relies on
                    // the adapter's positions matching that list, which holds because list is
                    // refilled from bean.getReview().
                    sort = "" + bean.getReview().get(position).getSort();
                    Intent it = new Intent(Hidden_audit_DetailActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "zgsh");
                    if (isAzh) {
                        // The menucode is taken from a different code id depending on isAzh, so
                        // the picker follows the same module as the requests.
                        it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(Hidden_audit_DetailActivity.this, "menu_m_3_286"));
                    } else {
                        it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(Hidden_audit_DetailActivity.this, "menu_m_3_227"));
                    }
                    it.putExtra("fromwhere", 102);
                    // The picked person comes back in onActivityResult under this request code, or
                    // through onNewIntent as a personBean extra.
                    startActivityForResult(it, TRANSMIT_TOOTHER);
                }
            });
        }
        listview.setAdapter(auditAdapter);
        auditAdapter.notifyDataSetChanged();
        // The listener is set again on each load but reads the shared list, so a row opens that
        // row's review opinion only when its explain text is non-empty.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!TextUtils.isEmpty(list.get(position).getExplain())) {
                    Intent intent = new Intent(Hidden_audit_DetailActivity.this, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1", "审核意见");
                    intent.putExtra("decscontent", list.get(position).getExplain());
                    intent.putExtra("withrequire", false);
                    startActivity(intent);
                }
            }
        });
    }

    @BindView(R.id.tv_corrector)
    TextView tvCorrector;
    @BindView(R.id.ll_zgr_trans)
    LinearLayout ll_zgr_trans;
    @BindView(R.id.tv_time_transmit)
    TextView tvTimeTransmit;
    @BindView(R.id.tv_zg_transmit)
    TextView tvZgTransmit;
    @BindView(R.id.zg_transmit_person)
    TextView zgTransmitPerson;
    @BindView(R.id.zg_time_left)
    TextView zgTimeLeft;

    /**
     * Built on the first load after a forward and reused afterwards. It gets no forward callback,
     * so rows in this mode cannot start a forward.
     */
    private Audit_Track_Adapter transmitAdatper;

    /**
     * Same filling as setData, except that the review list uses the track adapter. Every other
     * section follows the same rules as setData.
     */
    private void setDataTran() {
        tvZybw.setText(bean.getWbsname() + StringUtils.subCoperCorrect(bean));
        tvJcd.setText(bean.getCheckpointname());
        tvTimeJc.setText(DateUtils.stampToNewDatePoint(bean.getChecktime()));
        jcPerson.setText(bean.getCheckusername());
        if (jcPersonAdapter == null) {
            jcPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getCheckimages()));
        } else {
            jcPersonAdapter.upData(RequestUtils.getImages(bean.getCheckimages()));
        }
        gvCheck.setAdapter(jcPersonAdapter);

        if (TextUtils.isEmpty(bean.getCurrentusername())) {
            LogUtil.e("整改没有转发");
            //代表整改没有转发
            ll_zgr_trans.setVisibility(View.GONE);
            tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
            d1ZhenggaiPerson.setText(bean.getOriginalusername());
            tvZhenggaiInitdiffer.setText(bean.getInitdiffer());
            zgPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getReformimages()));
            gvD1Zhenggai.setAdapter(zgPersonAdapter);
            zgPersonAdapter.notifyDataSetChanged();
        } else {
            LogUtil.e("整改有转发");
            //代表整改转发过
            ll_zgr_trans.setVisibility(View.VISIBLE);
            tvTimeTransmit.setText(DateUtils.stampToNewDatePoint(bean.getOriginaltime()));
            zgTransmitPerson.setText(bean.getOriginalusername());
            tvCorrector.setText(bean.getCurrentusername());
            zgTimeLeft.setText(bean.getInitdiffer());
            tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(bean.getCurrenttime()));
            d1ZhenggaiPerson.setText(bean.getCurrentusername());
            tvZhenggaiInitdiffer.setText(bean.getReformdiffer());
            zgPersonAdapter = new ShowPhotoAdapter(this, RequestUtils.getImages(bean.getReformimages()));
            gvD1Zhenggai.setAdapter(zgPersonAdapter);
            zgPersonAdapter.notifyDataSetChanged();
        }


        List<HiddenDetailsBean.ReviewBean> list_temp = new ArrayList<>();
        list_temp = bean.getReview();
        list.clear();
        list.addAll(list_temp);

        // Created only once; later calls only swap it back onto the list view and refresh it from
        // the refilled shared list.
        if (transmitAdatper == null) {
            transmitAdatper = new Audit_Track_Adapter(this, list);
        }
        listview.setAdapter(transmitAdatper);
        transmitAdatper.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!TextUtils.isEmpty(list.get(position).getExplain())) {
                    Intent intent = new Intent(Hidden_audit_DetailActivity.this, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1", "审核意见");
                    intent.putExtra("decscontent", list.get(position).getExplain());
                    intent.putExtra("withrequire", false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Only a failed forward is handled past dismissing the dialog. It posts "refresh", clears
     * state_Transmit and reloads so the review list returns to the auditing adapter. A failed
     * detail request leaves the screen as it was.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {
        missDialog();
        if (url.equals(RequestURI.DANGER_FORWARD) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD)) {
            ToastUtil.show("转发失败");
            EventBus.getDefault().post("refresh");
            state_Transmit = false;
            initData();
        }
    }

    /**
     * If the new intent has no personBean, it is a fresh request to show a danger. The id,
     * notification flag and state are reread and the detail request is sent as initData sends it.
     * isAzh and isfromTracking keep their earlier values. The intent, with those two put back, is
     * kept as the screen's intent, so a reload by initData shows this danger. If it has a
     * personBean, a reviewer was picked and the forward is sent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // This local bean shadows the detail field, so inside this method bean means the picked
        // user and not the danger record.
        SelectPersonBeanTs.DataBean.UserBean bean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");

        String userid = "" + YBaseApplication.getUserId_2();
        if (bean == null) {
            // putExtra returns the same intent, so the stored intent carries the current isAzh and
            // isfromTracking values that initData later reads back.
            setIntent(intent.putExtra("isAzh", isAzh).putExtra("isfromTracking", isfromTracking));
            dangerId = intent.getStringExtra("id");
            notifycation = intent.getBooleanExtra("notifycation", false);
            state = intent.getStringExtra("state");
            Map<String, Object> map = new HashMap<>();
            map.put("dangerid", "" + dangerId);
            map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
            map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
            showDialog("正在加载...");
            RequestUtils.requestNetParam(this, isAzh ? CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_DETAILS : RequestURI.DANGER_DETAILS, map, false, this);
        } else {
            // The picked user is copied into a SelectorMemberBean and saved under the "zgsh" key
            // with the current user id and project id before the forward request is sent.
            SelectorMemberBean childPerson = new SelectorMemberBean();
            childPerson.setHeadimages(bean.getAvatar());
            childPerson.setName(bean.getName());
            childPerson.setOrg(bean.getPersonSource());
            childPerson.setId(bean.getId());
            childPerson.setUuid(bean.getUuid());
            childPerson.setUserOrgId(bean.getUserOrgId());
            long projectId = YBaseApplication.getProjectId();

            // requestToTransmit reads these two fields. upoperatedate and sort keep whatever the
            // last auditForward call stored.
            currentuserid = bean.getUuid();
            currentUserOrgId = bean.getUserOrgId() + "";

            SystemUtils.saveCurrentContants2(childPerson, userid, "zgsh", projectId);
            requestToTransmit();
        }


    }


    /**
     * Both are set only by the auditForward callback in setData and are sent as they stand by
     * requestToTransmit.
     */
    private String upoperatedate;
    private String sort;

    /**
     * Request code that ties the person picker's result back to this screen.
     */
    private static final int TRANSMIT_TOOTHER = 101;
    private static final String DB_ = "shxq";
    /**
     * Read from the intent in initData and kept across onNewIntent; it chooses the AZH endpoints
     * for detail and forward requests.
     */
    private boolean isAzh = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any result code other than SELECTED_MEMBER, is ignored, so a
        // cancelled picker sends nothing.
        if (requestCode == TRANSMIT_TOOTHER && resultCode == SelectPersonActivity.SELECTED_MEMBER) {
            SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            currentuserid = bean.getUuid();
            currentUserOrgId = bean.getUserOrgId() + "";
            SelectorMemberBean childPerson = new SelectorMemberBean();
            childPerson.setHeadimages(bean.getHeadimages());
            childPerson.setName(bean.getName());
            childPerson.setOrg(bean.getOrg());
            childPerson.setId(bean.getSelectid());
            childPerson.setUuid(bean.getUuid());
            childPerson.setUserOrgId(bean.getUserOrgId());
            // Unlike onNewIntent, this path takes the user and project ids from RelationUtils when
            // saving the picked member.
            SystemUtils.saveCurrentContants2(childPerson, "" + RelationUtils.getSingleTon().getUserID(), "zgsh", RelationUtils.getSingleTon().getProjectID());
            requestToTransmit();

        }

    }

    /**
     * The verify id is listed here, but taps on that button are taken by onTouch, which returns
     * true for every event.
     */
    @OnClick({R.id.iv_subversion, R.id.iv_verify, R.id.d1_zhenggai_person, R.id.jc_person})
    public void onViewClicked(View view) {
        // The verify case reads bean without its own null check, so it is guarded here. The other
        // cases check bean themselves or do not need it.
        if (bean == null && view.getId() == R.id.iv_verify)
            return;
        switch (view.getId()) {
            case R.id.d1_zhenggai_person:
                if (bean != null) {

                    Intent intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1", "整改意见");
                    intent.putExtra("decscontent", bean.getExplain());
                    intent.putExtra("withrequire", false);
                    startActivity(intent);
                }
                break;
            case R.id.iv_subversion:
                if (!TextUtils.isEmpty(dangerId)) {
                    Intent intent = new Intent(this, SubversionDetailsListActivity.class);
                    // Long.parseLong needs dangerId to be decimal digits; a non-empty id of any
                    // other form throws NumberFormatException.
                    intent.putExtra("dangerid", Long.parseLong(dangerId));
                    startActivity(intent);
                }
                break;
            case R.id.iv_verify:
                Intent intent = new Intent(this, Hidden_audit_ExamineActivity.class);
                intent.putExtra("id", dangerId);
                intent.putExtra("isAzh", isAzh);

                // The loop leaves position equal to getColorCount() when that value is a valid
                // index and -1 otherwise. With 3 reviews, a count of 1 picks review 1, and a count
                // of 3 picks none, so no screen opens.
                int position = -1;
                for (int i = 0; i < bean.getReview().size(); i++) {
                    if (auditAdapter.getColorCount() == i) {
                        position = i;
                    }
                }
                if (position != -1) {
                    intent.putExtra("sort", "" + bean.getReview().get(position).getSort());
                    startActivity(intent);
                }
                break;
            case R.id.jc_person:
                if (bean != null) {

                    Intent intent1 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    intent1.putExtra("desctitle1", "隐患描述");
                    // An empty remark falls back to the checkpoint name. The second section always
                    // shows the rectification claim.
                    if (TextUtils.isEmpty(bean.getRemark())) {
                        intent1.putExtra("decscontent", bean.getCheckpointname());
                    } else {
                        intent1.putExtra("decscontent", bean.getRemark());
                    }
                    intent1.putExtra("withrequire", true);
                    intent1.putExtra("desctitle2", "整改要求");
                    intent1.putExtra("decscontent2", bean.getClaim());
                    startActivity(intent1);
                }
                break;
        }
    }

    private String currentuserid;
    private String currentUserOrgId;

    /**
     * Sends the forward for the current danger to the person stored in currentuserid and
     * currentUserOrgId. The reply is routed through onSuccess or onFailure by url.
     */
    private void requestToTransmit() {

        LogUtil.e("currentuserid:" + currentuserid + "\n" + "upoperatedate:" + upoperatedate + "\n" + "dangerid:" + bean.getDangerid());
        Map<String, Object> map = new HashMap<>();
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        map.put("type", "2");
        map.put("currentuserid", "" + currentuserid);
        map.put("currentUserOrgId", "" + currentUserOrgId);
        map.put("dangerid", "" + dangerId);
        // If auditForward never ran, string concatenation sends the text "null" for upoperatedate
        // and sort.
        map.put("upoperatedate", "" + upoperatedate);
        map.put("sort", "" + sort);
        showDialog("正在转发审核人....");
        String requestUri;
        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_FORWARD;
        } else {
            requestUri = RequestURI.DANGER_FORWARD;
        }
        RequestUtils.requestNetParam(this, requestUri, map, false, this);
    }

    /**
     * Only "finish" acts. The "refresh" strings this screen posts also reach this subscriber and
     * are ignored.
     */
    @Subscribe
    public void onString(String string) {
        if (string.equals("finish")) {
            EventBus.getDefault().post("refresh");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Touch state for the verify button: where the gesture started and ended in raw screen
     * coordinates, and when it began.
     */
    private float mLastX;
    private float mStartX;
    private float mStartY;
    private float mLastY;
    private boolean isMove = false;
    private long times;

    /**
     * A press that lifts within 500 ms and moves less than 10 px on each axis counts as a tap. Any
     * other gesture only drags the button. Returning true keeps every event of the gesture for
     * this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                times = System.currentTimeMillis();
                LogUtil.e(times + "ACTION_DOWN");
                int topR[] = new int[2];
                // The toolbar's y in the window includes the status bar. Subtracting it converts
                // raw screen y into the layout's coordinates.
                toolbar.getLocationInWindow(topR);
                //获取到的是有状态栏的高度
                topTitleHeight = topR[1];
                isMove = false;
                mStartX = event.getRawX();
                mStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.e(event.getX() + "");
                LogUtil.e(event.getY() + "");
                isMove = true;
                // Each move recentres the button under the finger; isMove is set but the tap test
                // below uses only time and distance.
                moveViewByLayout(ivVerify, (int) event.getRawX(), (int) event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.e(times - System.currentTimeMillis() + "ACTION_UP");

                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // For example, down at (100,200) and up at (105,203) after 300 ms is a tap; the
                // same points after 600 ms, or an up at (115,203), are not.
                if (System.currentTimeMillis() - times < 500) {
                    isMove = false;
                    if (bean != null && Math.abs(mStartX - mLastX) < 10 && Math.abs(mStartY - mLastY) < 10) {
                        Intent intent = new Intent(this, Hidden_audit_ExamineActivity.class);
                        intent.putExtra("id", dangerId);
                        intent.putExtra("isAzh", isAzh);
                        int position = -1;
                        // Same index choice as the verify click handler. It uses the auditing
                        // adapter's count, so the tap opens the examine screen only when that
                        // count is a valid review index.
                        for (int i = 0; i < bean.getReview().size(); i++) {
                            if (auditAdapter.getColorCount() == i) {
                                position = i;

                            }
                        }
                        if (position != -1) {
                            intent.putExtra("sort", "" + bean.getReview().get(position).getSort());
                            startActivity(intent);
                        }
                    }
                }
                isMove = false;
                break;
            default:
                break;
        }
        return true;                 //touch事件：从手指触摸屏幕开始，到手指离开屏幕结束，系统会将这次touch事件下发给特定的View进行处理
    }


    /**
     * Set on every ACTION_DOWN from the toolbar's window position, so the move methods use a value
     * measured for the current gesture.
     */
    private int topTitleHeight;

    //第一种：修改布局参数
    private void moveViewWithFinger(View view, float x, float y) {
        //获取布局参数
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        //设置横坐标
        layoutParams.leftMargin = (int) x - ivVerify.getWidth() / 2;
        //设置纵坐标
        layoutParams.topMargin = (int) y - topTitleHeight - ivVerify.getHeight() / 2;
        //设置布局参数
        view.setLayoutParams(layoutParams);
    }

    //第二种方式 layout（）
    private void moveViewByLayout(View view, int x, int y, int scale) {
        //以左上角原点为坐标轴的原点的x,y坐标,这里是相对于左上角原点
        int left = x - ivVerify.getWidth() / 2;
        // As in the method below, but right and bottom are each extended by scale pixels, so the
        // view is laid out that much larger.
        int top = y - topTitleHeight - ivVerify.getHeight() / 2;

        int right = left + view.getWidth() + scale;
        int bottom = top + view.getHeight() + scale;
        view.layout(left, top, right, bottom);
    }

    /**
     * Centres the view on the finger through layout() alone. For raw (300,800), a 100×100 button
     * and topTitleHeight 75, it lays out at left 250, top 675, right 350, bottom 775.
     */
    private void moveViewByLayout(View view, int x, int y) {
        //以左上角原点为坐标轴的原点的x,y坐标,这里是相对于左上角原点
        int left = x - ivVerify.getWidth() / 2;
        int top = y - topTitleHeight - ivVerify.getHeight() / 2;

        // The view keeps its current size. Because only layout() is called, a later layout pass of
        // the parent can put the button back at its layout-parameter position.
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        view.layout(left, top, right, bottom);
    }
}
