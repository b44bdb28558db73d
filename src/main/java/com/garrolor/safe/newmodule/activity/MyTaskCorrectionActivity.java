/*
 * Android screen that turns an inspection task into a rectification record. The user picks a
 * rectifier, reviewers and copy recipients, a deadline, severity, level and up to five photos, and
 * the screen then submits the record. findView_AddListener fills fixed fields from the "taskBean"
 * intent extra. prepareData builds the member lists and adapters, then asks the server for the
 * last-used reviewers and copyers. Person picks arrive through onActivityResult or onNewIntent,
 * and EventBus delivers the chosen check content, a replacement photo list and a "finish" string.
 * The submit button runs a chain: validation, then Luban compression, then an upload of the
 * original images, then an upload of the annotated images, then the final record post. That chain
 * shares selectImages, nameLists, nameCsrLists, selectorMemberBean_Zg, reqirementtime, checkType
 * and hiddenLevel.
 */
package com.garrolor.safe.newmodule.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.NewModuleGvAdapter;
import com.garrolor.safe.adapter.NewModuleGvAdapter_NoJianTou;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.greeenbean.LastCopyerBean;
import com.garrolor.safe.greeenbean.LastReviewBean;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.greendao.gen.HiddenPhotoBeanDao;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.UserEchoBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.HiddenContentActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.Utils;
import com.garrolor.safe.view.dateview.CustomDatePicker;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

import retrofit2.Retrofit;

/**
 * 消息类：我的任务 整改类型
 */
public class MyTaskCorrectionActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {

    public static final int SELECT_ZYBW = 120;
    @BindView(R.id.iv_standard)
    ImageView ivStandard;
    @BindView(R.id.layout_wbs)
    LinearLayout layoutWbs;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_zybw_detail)
    TextView tvZybwDetail;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    @BindView(R.id.layout_jcd)
    RelativeLayout layoutJcd;
    @BindView(R.id.tv_jcd_detail)
    TextView tvJcdDetail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gv_shr)
    GridView gvShr;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.tv_csr_canbedel)
    TextView tvCsrCanbedel;
    @BindView(R.id.gv_csr)
    GridView gvCsr;
    @BindView(R.id.tv_sher_canbedel)
    TextView tvSherCanbedel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_jclb)
    LinearLayout llJclb;
    @BindView(R.id.tv_jclb)
    TextView tvJclb;
    @BindView(R.id.layout_yhms)
    RelativeLayout layoutYhms;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    @BindView(R.id.fab)
    LinearLayout fab;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_zgr)
    TextView tvZgr;
    @BindView(R.id.tv_zgsj)
    TextView tvZgsj;
    @BindView(R.id.tv_zgyq)
    TextView tvZgyq;
    @BindView(R.id.tv_zgyq_click)
    TextView tvZgyqClick;
    @BindView(R.id.tv_yhcd_click)
    TextView tv_yhcd_click;   //隐患层度
    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;
    /**
     * Adapter for the photo grid over selectImages; initPhotos creates it only once and reuses it
     * afterwards.
     */
    private PhotosAdapter photosAdapter;
    /**
     * Photos chosen for the record, in display and upload order; updataImages trims it to at most
     * five, and checkPhoto replaces it with a new empty list when it has no items.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    //隐患描述
    private static final int SHOWPRPPERTY_YHMS = 116;
    //模块的部分字段
    private String originalimage;
    /**
     * File ids returned by the second upload, sent as graffitiImage, or as an empty string while
     * still null.
     */
    private String graffitiimage;
    //选人控件参数
    private List<SelectMemberBean> memberList;
    private List<LastReviewBean> reviewmemberList;
    private List<LastCopyerBean> copyerwmemberList;
    /**
     * Reviewer grid adapter; its click handler treats the position just past the last member as
     * the add button and any other position as a removal.
     */
    private NewModuleGvAdapter myadpter;
    /**
     * Request code for the rectification requirement editor.
     */
    private static final int SHOWPRPPERTY_ZGYQ = 105;
    /**
     * Reviewers; their userOrgIds are joined with commas into reviewersOrg on submit.
     */
    private List<SelectorMemberBean> nameLists;
    /**
     * Copy recipients; their userOrgIds are joined into copysOrg on submit.
     */
    private List<SelectorMemberBean> nameCsrLists;
    /**
     * Scratch list that reviewerWetherValuable rebuilds on every call; it holds nothing between
     * calls.
     */
    private List<Integer> reviewers;
    /**
     * Current user id as a string, used as the owner key when picks are saved as recent contacts.
     */
    private String userid;
    //选择抄送人标识
    private static final int SELECT_RECENT_PERSON_CSR = 256;
    /**
     * Request code for picking a reviewer.
     */
    private static final int SELECT_RECENT_PERSON = 112;
    //选择整改人标识
    private static final int SELECT_ZGR_PERSON = 113;
    private NewModuleGvAdapter_NoJianTou myCsradpter;
    /**
     * selectorMemberBean is built in onNewIntent; selectorMemberBean_Zg is the chosen rectifier,
     * and submission is refused while it is null.
     */
    private SelectorMemberBean selectorMemberBean, selectorMemberBean_Zg;
    //拍照 参数
    private Dialog photosDialog;
    /**
     * Bundle key under which picPath survives recreation, so a camera result can still find its
     * file.
     */
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    /**
     * Path of the file returned by takePhotoFinal; updataImages reads it when the camera result
     * arrives.
     */
    private String picPath;
    private File file;
    /**
     * Starts true and is only ever set to true, so the first upload callback always rebuilds the
     * list for the second upload.
     */
    private boolean isGraffiti = true;//是否涂鸦
    /**
     * Record id taken from the intent and sent as "id" in the commit request.
     */
    private String reportedid;
    //时间控件参数
    private CustomDatePicker customDatePicker;
    /**
     * Minute-precision display format used by the slide date listener.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Deadline in epoch milliseconds; zero blocks submission, and initDate seeds it with the
     * current time.
     */
    private long reqirementtime;
    /**
     * Minus one means no check content was chosen through EventBus; hiddenCommit then leaves
     * hiddenTroubleTypeId out of the request.
     */
    private long hiddenTroubleTypeId = -1;//隐患类型Id
    /**
     * Task passed in the "taskBean" extra; it supplies the work part, the check point, the
     * standard, the severity and the check type.
     */
    private CheckTaskResultBean.DataBean.ResultObjectBean bean;//传入的bean
    private HiddenPhotoBeanDao dao;
    private HiddenPhotoBean hiddenPhotoBean;
    /**
     * Last text returned by the property editor, for either the requirement or the description.
     */
    private String content;
    //检查类别
    private int checkType = 0;
    /**
     * Date listener that rejects a time earlier than DateUtils.getCurrTimeAddHours(0), showing the
     * ten-minute toast; otherwise it stores the milliseconds and shows the formatted time.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            if (DateUtils.getCurrTimeAddHours(0) > date.getTime()) {
                Toast.makeText(MyTaskCorrectionActivity.this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
            } else {
                // Only an accepted date updates reqirementtime, so a rejected pick keeps the
                // previous deadline.
                reqirementtime = date.getTime();
                tvZgsj.setText(mFormatter.format(date));
            }
        }

        @Override
        public void onDateTimeCancel() {

        }
    };
    //检查标准
    private String checkStandard = "";
    //隐患层度
    private String hiddenLevel = "0";

    @Override
    protected void loadViewLayout() {
        // ButterKnife.bind must follow setContentView so that every @BindView field finds its
        // view.
        setContentView(R.layout.activity_my_task_correction);
        ButterKnife.bind(this);

        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if it has not already.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // Replaces the work-part label with the configured wording when one exists; otherwise the
        // layout text stays.
        String zybwStr = RelationUtils.getSingleTon().getWord_m_3_225_5();
        if (!TextUtils.isEmpty(zybwStr))
            tvZybw.setText(zybwStr);
    }

    @Override
    protected void back() {
        this.onBackPressedSupport();
    }

    @Override
    protected void onMyClick(View v) {

    }

    /**
     * Receives the check content chosen in HiddenContentActivity; it acts only on events flagged
     * "hiddenContent" and fills the same fields as a task that already carries a check point.
     */
    @org.greenrobot.eventbus.Subscribe
    public void getCheckPoint(EventBean bean) {
        if (bean.getFlag().equals("hiddenContent")) {
            HiddenContetBean.DataBean data = (HiddenContetBean.DataBean) bean.getCommonBean();
            //检查标准
            checkStandard = data.getStandard();

            ivStandard.setVisibility(View.VISIBLE);
            tvJcdDetail.setVisibility(View.VISIBLE);
            tvJcdDetail.setText(data.getName());
            //整改要求
            tvZgyq.setVisibility(View.VISIBLE);

            // A missing standard falls back to a generic rectification instruction, so the
            // requirement field is never blank here.
            if(TextUtils.isEmpty(checkStandard)){
                tvZgyq.setText("请根据设计文件、标准规范按时、按质、按量完成整改");
            }else {
                tvZgyq.setText(checkStandard);
            }

            // This is the only place the trouble type id is set, so the commit includes it only
            // after the user picks content.
            hiddenTroubleTypeId = data.getId();
            //隐患描述
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(data.getName());
            // Pre-sets the severity stars from the chosen content; submission still needs at least
            // one star.
            quickRatingbar.setRating(data.getSeverityGrade());
        }
    }

    @Override
    protected void findView_AddListener() {
        // The record id and task are read once; without a task only the deadline setup below runs.
        reportedid = getIntent().getStringExtra("reportedid");
        bean = (CheckTaskResultBean.DataBean.ResultObjectBean) getIntent().getSerializableExtra("taskBean");
        // A null task leaves the check point, standard and category fields at their defaults.
        if (bean != null) {
            //设置检查标准


            checkStandard = bean.getInspectionStandard();
            //设置作业部位
            tvZybwDetail.setVisibility(View.VISIBLE);
            tvZybwDetail.setText(bean.getOperationPartType());

            // A task with a check point fixes the content; without one, tapping layout_jcd lets
            // the user choose it through HiddenContentActivity.
            if (!TextUtils.isEmpty(bean.getCheckPoint())) {
                ivStandard.setVisibility(View.VISIBLE);
                tvJcdDetail.setVisibility(View.VISIBLE);
                //设置检查点
                tvJcdDetail.setText(bean.getCheckPoint());

                //整改要求
                tvZgyq.setVisibility(View.VISIBLE);

                if(TextUtils.isEmpty(checkStandard)){
                    tvZgyq.setText("请根据设计文件、标准规范按时、按质、按量完成整改");
                }else {
                    tvZgyq.setText(checkStandard);
                }

                //隐患描述
                tvYhms.setVisibility(View.VISIBLE);
                tvYhms.setText(bean.getCheckPoint());
                quickRatingbar.setRating(bean.getSeverityGrade());
            }
            // Any check type outside 0 to 4 is still stored and sent, but leaves the category
            // label unchanged.
            checkType = bean.getCheckType();
            switch (checkType) {
                case 0:
                    tvJclb.setText("日检");
                    break;
                case 1:
                    tvJclb.setText("周检");
                    break;
                case 2:
                    tvJclb.setText("月检");
                    break;
                case 3:
                    tvJclb.setText("专项检查");
                    break;
                case 4:
                    tvJclb.setText("综合检查");
                    break;
            }
        }
        // The deadline picker is set up whether or not a task was passed.
        initDate();
    }

    //回显上次选择的审核人和抄送人
    public void initShowSelect() {

        // Calls the 8002 service with the reviewer and copyer menu codes, the project UUID and
        // type "1", to prefill last-used members.
        Retrofit  retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        mp.put("reviewerCode", "" + RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_227"));
        mp.put("copyerCode", "" + RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_231"));
        mp.put("projectUuid", RelationUtils.getSingleTon().getProjectUUID());
        mp.put("type", "1");
        Observable<BaseBean> observable = service.getUserEcho(Utils.getRequestBody(mp));
        // bindToLifecycle ties the subscription to the activity's lifecycle, so the callback does
        // not touch views after the screen ends.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                missDialog();
                // Only code "200" fills the lists; any other code, and any error, leaves them as
                // they are.
                if (bean.getCode().equalsIgnoreCase("200")) {
                    String data = bean.getData();
                    UserEchoBean userEchoBean = JSON.parseObject(data, UserEchoBean.class);
                    List<UserEchoBean.CopyerBean.UserBeanX> copyerUserBean = userEchoBean.getCopyer().getUser();
                    List<UserEchoBean.ReviwerBean.UserBean> reviwerBean = userEchoBean.getReviwer().getUser();
                    // Server members are appended with no duplicate check, unlike manual picks,
                    // which go through reviewerWetherValuable.
                    for (UserEchoBean.CopyerBean.UserBeanX userBeanX : copyerUserBean) {
                        SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
                        selectorMemberBean.setHeadimages(userBeanX.getAvatar());
                        selectorMemberBean.setUuid(userBeanX.getUuid());
                        selectorMemberBean.setName(userBeanX.getName());
                        selectorMemberBean.setId(userBeanX.getId());
                        selectorMemberBean.setUserOrgId(userBeanX.getUserOrgId());
                        nameCsrLists.add(selectorMemberBean);
                    }
                    for (UserEchoBean.ReviwerBean.UserBean userBean : reviwerBean) {
                        SelectorMemberBean selectorMemberBean = new SelectorMemberBean();
                        selectorMemberBean.setHeadimages(userBean.getAvatar());
                        selectorMemberBean.setUuid(userBean.getUuid());
                        selectorMemberBean.setName(userBean.getName());
                        selectorMemberBean.setId(userBean.getId());
                        selectorMemberBean.setUserOrgId(userBean.getUserOrgId());
                        nameLists.add(selectorMemberBean);
                    }

                    // Both grids refresh after their lists change, which also moves each grid's
                    // add cell to the new end position.
                    myadpter.notifyDataSetChanged();
                    myCsradpter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 初始化整改期限及时间选择控件
     */
    private void initDate() {
        // The label and reqirementtime both start at the current time, so a deadline exists even
        // if the user never opens the picker.
        tvZgsj.setText(CommonTools.getSystemDate());
        reqirementtime = CommonTools.dateGetTime();
        // The picker range runs from two years back to five years ahead of the current year.
        String startYear = CommonTools.changeXYear(-2);
        String endYear = CommonTools.changeXYear(5);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // A true result from isSelectTimeOk with 10 means the time is too close, so it is
                // rejected and the old deadline is kept.
                if (DateUtils.isSelectTimeOk(time, 10))
                    Toast.makeText(MyTaskCorrectionActivity.this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
                else {
                    reqirementtime = CommonTools.string2Date(time).getTime();
                    tvZgsj.setText(time);
                }

            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动

    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void prepareData() {
        // All member lists are created here, before initShowSelect at the end of this method
        // appends to them in its callback.
        memberList = new ArrayList<>();
        reviewmemberList = new ArrayList<>();
        copyerwmemberList = new ArrayList<>();
        nameLists = new ArrayList<>();
        nameCsrLists = new ArrayList<>();
        userid = "" + YBaseApplication.getUserId_2();
        setSupportActionBar(toolbar);
        // The toolbar's navigation arrow goes through back, the same path as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        //设置显示数据
        myadpter = new NewModuleGvAdapter(this, nameLists);
        myCsradpter = new NewModuleGvAdapter_NoJianTou(this, nameCsrLists);
        gvShr.setAdapter(myadpter);
        gvShr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping the cell at index size opens the picker; tapping an existing member
                // removes it. For example, with two reviewers, index 2 adds and index 0 removes
                // the first.
                if (i == nameLists.size()) {
                    Intent it = new Intent(MyTaskCorrectionActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "mytask_sh");
                    // fromwhere 2 marks a reviewer pick, matching case 2 in onNewIntent when the
                    // picker returns a new intent instead of a result.
                    it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(MyTaskCorrectionActivity.this, "menu_m_3_227"));
                    it.putExtra("fromwhere", 2);
                    startActivityForResult(it, SELECT_RECENT_PERSON);
                } else {
                    nameLists.remove(i);
                    myadpter.notifyDataSetChanged();
                }
            }
        });
        gvCsr.setAdapter(myCsradpter);
        gvCsr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same add-or-remove rule for copy recipients, using the copyer menu code and
                // fromwhere 3.
                if (i == nameCsrLists.size()) {
                    Intent it = new Intent(MyTaskCorrectionActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "mytask_cs");
                    it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(MyTaskCorrectionActivity.this, "menu_m_3_231"));
                    it.putExtra("fromwhere", 3);
                    startActivityForResult(it, SELECT_RECENT_PERSON_CSR);
                } else {
                    nameCsrLists.remove(i);
                    myCsradpter.notifyDataSetChanged();
                }
            }
        });
        // Order matters: the compression dialog and photo adapter exist before the network call
        // can trigger any refresh.
        initLubanDialog();
        initPhotos();
        initShowSelect();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                //拍照
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    break;
                }
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                return;
                            }
                            // Runs only after CAMERA is granted; the returned file's path is kept
                            // in picPath for updataImages and for saved state.
                            file = TakePhotoUtils.takePhotoFinal(this);
                            picPath = file.getPath();
                        });
                break;
            case 1:
                //相册
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    break;
                }
                rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (!granted) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                            if (selectImages != null) {
                                // Passes the remaining slots to the gallery; for example, with
                                // three photos chosen the gallery allows two more.
                                intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                            } else {
                                intent.putExtra("KEY_MAX_PHOTOS", 5);
                            }
                            // The gallery result comes back with REQUEST_PHOTOS as both the
                            // request code and the result code.
                            startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                        });

                break;
        }
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.CHECKPROGRAMPOINT_SEARCHIDPOINT)) {
            if (TextUtils.isEmpty((String) data)) {
                ToastUtil.show("暂无检查标准");
            } else {
                Intent intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1", getString(R.string.standards_referenced));
                intent.putExtra("decscontent", (String) data);
                intent.putExtra("withrequire", false);
                startActivity(intent);
            }
        }
    }

    private ProgressDialog lubanDialog;

    /**
     * The compression dialog cannot be cancelled, so the user cannot leave it while Luban is
     * working.
     */
    private void initLubanDialog() {
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    /**
     * The adapter is created once over selectImages; deleting a photo refreshes the count, and
     * tapping one either lets the adapter handle it or opens the full-screen preview at that
     * position.
     */
    private void initPhotos() {
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {

                    checkPhoto();
                    // getStatus decides whether the adapter handles the tap itself; otherwise the
                    // whole list is passed as a Serializable for preview.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(MyTaskCorrectionActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }

        gridView.setAdapter(photosAdapter);
    }

    /**
     * Branches test request codes first; the editor branch tests the result code first and then
     * routes by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_RECENT_PERSON) {
            // A bean is built even on cancel, but it is only filled and added when the picker
            // returns SELECTED_MEMBER.
            SelectorMemberBean bean = new SelectorMemberBean();
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                // Duplicates are detected by userOrgId; a duplicate shows a toast and adds
                // nothing.
                if (reviewerWetherValuable(selectbean.getUserOrgId(), nameLists)) {
                    bean.setName(selectbean.getName());
                    bean.setOrg(selectbean.getOrg());
                    bean.setId(selectbean.getSelectid());
                    bean.setHeadimages(selectbean.getHeadimages());
                    bean.setUserOrgId(selectbean.getUserOrgId());
                    long projectId = YBaseApplication.getProjectId();
                    // Records the pick as a recent contact under "mytask_sh" for this user and
                    // project before adding it to the grid.
                    SystemUtils.saveCurrentContants2(bean, userid, "mytask_sh", projectId);
                    nameLists.add(bean);
                    myadpter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == SELECT_RECENT_PERSON_CSR) {
            SelectorMemberBean bean = new SelectorMemberBean();
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                // Same duplicate check and save as for reviewers, under "mytask_cs" for copy
                // recipients.
                if (reviewerWetherValuable(selectbean.getUserOrgId(), nameCsrLists)) {
                    bean.setName(selectbean.getName());
                    bean.setOrg(selectbean.getOrg());
                    bean.setId(selectbean.getSelectid());
                    bean.setHeadimages(selectbean.getHeadimages());
                    bean.setUserOrgId(selectbean.getUserOrgId());
                    long projectId = YBaseApplication.getProjectId();
                    SystemUtils.saveCurrentContants2(bean, userid, "mytask_cs", projectId);
                    nameCsrLists.add(bean);
                    myCsradpter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == SELECT_ZGR_PERSON) {
            // The rectifier is a single choice with no duplicate check; each pick overwrites
            // selectorMemberBean_Zg and the label.
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                tvZgr.setText(bean.getName());
                selectorMemberBean_Zg = new SelectorMemberBean();
                selectorMemberBean_Zg.setId(bean.getSelectid());
                selectorMemberBean_Zg.setName(bean.getName());
                selectorMemberBean_Zg.setOrg(bean.getOrg());
                selectorMemberBean_Zg.setHeadimages(bean.getHeadimages());
                selectorMemberBean_Zg.setUserOrgId(bean.getUserOrgId());
                long projectId = YBaseApplication.getProjectId();
                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "mytask_zg", projectId);
            }
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            content = data.getStringExtra("content");
            if (requestCode == SHOWPRPPERTY_ZGYQ) {
                tvZgyq.setVisibility(View.VISIBLE);
                tvZgyq.setText(content);
            } else if (requestCode == SHOWPRPPERTY_YHMS) {
                tvYhms.setVisibility(View.VISIBLE);
                tvYhms.setText(content);
            }
        } else if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS
                && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS
                ) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE
                && resultCode == RESULT_OK) {

            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
    }

    /**
     * Syncs the counter, the strip visibility and the camera icon with the photo count; for
     * example, five photos switch the icon to hidden_pictures_camera, while three keep
     * hidden_pictures_camera1.
     */
    private void checkPhoto() {
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText("" + selectImages.size());
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= 5) {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // An empty or null selection is replaced with a new list and the photo strip is
            // hidden.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.iv_photo, R.id.ll_jclb, R.id.tv_zgr, R.id.tv_zgsj, R.id.tv_zgyq_click, R.id.tv_yhms_click, R.id.tv_yhcd_click, R.id.tv_commit, R.id.layout_jcd, R.id.iv_standard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_jcd:
                //没有检查点时选择检查内容
                if (TextUtils.isEmpty(bean.getCheckPoint())) {
                    Intent it = new Intent(MyTaskCorrectionActivity.this, HiddenContentActivity.class);
                    it.putExtra("proTypeId", "" + bean.getProfessionalId());
                    startActivity(it);
                }
                break;
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.iv_standard:
                // An empty standard shows a toast; otherwise the detail screen opens with the
                // standard text and no requirement section.
                if (TextUtils.isEmpty(checkStandard)) {
                    ToastUtil.show("暂无检查标准");

                } else {
                    Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1", "检查标准");
                    intent.putExtra("decscontent", checkStandard);
                    intent.putExtra("withrequire", false);
                    startActivity(intent);
                }

                break;
            case R.id.ll_jclb:
                //检查类别
                jclbDialog();
                break;
            case R.id.tv_zgr:
                Intent it = new Intent(MyTaskCorrectionActivity.this, SelectPersonActivity.class);
                it.putExtra("isbelong", "mytask_zg");
                // The rectifier picker uses the reviewer menu code, with fromwhere 1 and category
                // "mytask_zg".
                it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(MyTaskCorrectionActivity.this, "menu_m_3_227"));
                it.putExtra("fromwhere", 1);
                startActivityForResult(it, SELECT_ZGR_PERSON);
                break;
            case R.id.tv_zgsj:
                // The picker opens at the time currently shown, so repeated opens start from the
                // last accepted deadline.
                customDatePicker.show(tvZgsj.getText().toString());
                break;
            case R.id.tv_zgyq_click:
                Intent intent2 = new Intent(MyTaskCorrectionActivity.this, ShowPropertyNameActivity.class);
                intent2.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                // Caps the editor at 1000 characters and pre-fills it with the current trimmed
                // text.
                intent2.putExtra("limitnumber", 1000);
                intent2.putExtra("showContent", tvZgyq.getText().toString().trim());
                startActivityForResult(intent2, SHOWPRPPERTY_ZGYQ);
                break;
            case R.id.tv_commit:
                hiddenCommitCheck();
                break;
            case R.id.tv_yhcd_click:
                hiddenLevelDialog();
                break;

            case R.id.tv_yhms_click:
                Intent intent1 = new Intent(MyTaskCorrectionActivity.this, ShowPropertyNameActivity.class);
                intent1.putExtra("showpropertyName", getString(R.string.Hidden_description));
                intent1.putExtra("limitnumber", 1000);
                intent1.putExtra("showContent", tvYhms.getText().toString().trim());
                startActivityForResult(intent1, SHOWPRPPERTY_YHMS);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SelectPersonBeanTs.DataBean.UserBean bean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
        selectorMemberBean = new SelectorMemberBean();
        // This local userid has the same value as the field and shadows it inside this method.
        String userid = "" + YBaseApplication.getUserId_2();
        selectorMemberBean.setHeadimages(bean.getAvatar());
        selectorMemberBean.setName(bean.getName());
        selectorMemberBean.setOrg(bean.getPersonSource());
        selectorMemberBean.setId(bean.getId());
        selectorMemberBean.setUserOrgId(bean.getUserOrgId());
        long projectId = YBaseApplication.getProjectId();
        switch (intent.getIntExtra("fromwhere", -1)) {
            case 1:
                tvZgr.setText(bean.getName());
                selectorMemberBean_Zg = selectorMemberBean;
                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "mytask_zg", projectId);
                break;
            case 2:
                // Reviewer and copy recipient picks get the same duplicate check and
                // recent-contact save as in onActivityResult.
                if (reviewerWetherValuable(bean.getUserOrgId(), nameLists)) {
                    SystemUtils.saveCurrentContants2(selectorMemberBean, userid, "mytask_sh", projectId);
                    nameLists.add(selectorMemberBean);
                    myadpter.notifyDataSetChanged();
                }
                break;
            case 3:
                if (reviewerWetherValuable(bean.getUserOrgId(), nameCsrLists)) {
                    SystemUtils.saveCurrentContants2(selectorMemberBean, userid, "mytask_cs", projectId);
                    nameCsrLists.add(selectorMemberBean);
                    myCsradpter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Returns false with a toast when any member of the given list has the same userOrgId; for
     * example, ids [12, 40] and 40 give false, while 7 gives true.
     */
    private boolean reviewerWetherValuable(int id, List<SelectorMemberBean> alnameLists) {
        boolean whter = true;
        reviewers = new ArrayList<>();
        for (int i = 0; i < alnameLists.size(); i++) {
            reviewers.add(alnameLists.get(i).getUserOrgId());
        }
        if (reviewers.contains(id)) {
            whter = false;
            ToastUtil.show(getResources().getString(R.string.reviewer_already_exist));
        }
        return whter;
    }


    /**
     * Stores the work-part name on the shared singleton before validating; onDestroy clears it.
     */
    private void hiddenCommitCheck() {
        RelationUtils.getSingleTon().setWbsName(tvZybwDetail.getText().toString());

        // Checks run in a fixed order: photos, check content, at least one star, rectifier,
        // nonzero deadline, requirement, description; only the first failure is reported.
        if (selectImages == null || selectImages.size() <= 0) {
            ToastUtil.show(R.string.Please_add_photos);
        } else if (TextUtils.isEmpty(tvJcdDetail.getText().toString())) {
            ToastUtil.show("请选择检查内容");
        } else if (quickRatingbar.getRating() < 1) {
            ToastUtil.show(R.string.Severity_level_cannot_be_0);
        } else if (selectorMemberBean_Zg == null) {
            ToastUtil.show(R.string.Please_select_the_rectification_person);
        } else if (0 == reqirementtime) {
            ToastUtil.show(R.string.请选择整改时间);
        } else if (TextUtils.isEmpty(tvZgyq.getText().toString().trim())) {
            ToastUtil.show(R.string.请输入整改要求);
        } else if (TextUtils.isEmpty(tvYhms.getText().toString())) {
            ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
        } else {
            // Rechecks the deadline, because a time valid when chosen may be under ten minutes
            // away by submit time.
            if (DateUtils.isSelectTimeOk(tvZgsj.getText().toString(), 10)) {
                Toast.makeText(this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
            } else {
                // Files are built in selectImages order, so index i of the compressed list matches
                // photo i.
                final List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }
                // Compresses every photo to JPEG with a size cap of 250 before any upload starts.
                Luban.compress(this, files)
                        .setMaxSize(250)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtil.e("onStart");
                                lubanDialog.show();
                            }

                            @Override
                            public void onSuccess(final List<File> fileList) {
                                // Proceeds only when Luban returns one file per input; when the
                                // counts differ, nothing further happens.
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        // The first compression stores its output path; an already
                                        // compressed photo keeps its old path unless that file no
                                        // longer exists.
                                        if (!media.isCompressed()) {
                                            media.setCompressed(true);
                                            media.setCompressPath(fileList.get(i).getAbsolutePath());
                                        } else {
                                            if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                File file = new File(media.getCompressPath());
                                                if (!file.exists()) {
                                                    media.setCompressed(true);
                                                    media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                }
                                            }
                                        }

                                        // Album photos get their stored location and time written
                                        // into the compressed file; camera shots copy EXIF from
                                        // the original file.
                                        if (media.isPhotoAlbum()) {
                                            CommonTools.saveExifInfo(fileList.get(i).getAbsolutePath(), media.getsLat(),
                                                    media.getsLon(), media.getsLatR(), media.getsLonR(), media.getDateTime());
                                        } else {
                                            //保存水印
                                            CommonTools.saveExif(media.getPath(), fileList.get(i).getAbsolutePath());
                                        }

                                        selectImages.set(i, media);

                                    }
                                    // Upload path priority for each photo is compressed, then
                                    // hidden, then original.
                                    List<String> list_upMedias = new ArrayList<>();
                                    for (LocalMedia media : selectImages) {
                                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                                            list_upMedias.add(media.getCompressPath());
                                        } else {
                                            if (!TextUtils.isEmpty(media.getHidePath())) {
                                                list_upMedias.add(media.getHidePath());
                                            } else {
                                                list_upMedias.add(media.getPath());
                                            }
                                        }

                                        if (!TextUtils.isEmpty(media.getGraffitiPath()))
                                            isGraffiti = true;

                                    }
                                    if (lubanDialog.isShowing())
                                        lubanDialog.dismiss();
                                    // The compression dialog closes before the upload progress
                                    // dialog opens, so the two are never shown at once.
                                    showDialog("任务提交中...");
                                    // First upload, of unannotated images; a 200 status stores the
                                    // file ids as originalimage.
                                    CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                        @Override
                                        public void onSucess(Object data) {
                                            ImageResponseBean bean = (ImageResponseBean) data;
                                            if (bean.getStatusCode() == 200) {
                                                originalimage = bean.getFileIds();
                                                // Rebuilds the list with annotated paths first,
                                                // falling back to the same order as before, so
                                                // photos without annotation are sent again as they
                                                // were.
                                                if (isGraffiti) {
                                                    list_upMedias.clear();
                                                    for (LocalMedia media : selectImages) {
                                                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                                            list_upMedias.add(media.getGraffitiPath());
                                                        } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                            list_upMedias.add(media.getCompressPath());
                                                        } else if (!TextUtils.isEmpty(media.getHidePath())) {
                                                            list_upMedias.add(media.getHidePath());
                                                        } else {
                                                            list_upMedias.add(media.getPath());
                                                        }
                                                    }
                                                }
                                                // Second upload; a 200 status stores graffitiimage
                                                // and calls hiddenCommit, while any other status
                                                // stops the chain without posting.
                                                CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                    @Override
                                                    public void onSucess(Object data) {
                                                        ImageResponseBean bean = (ImageResponseBean) data;
                                                        if (bean.getStatusCode() == 200) {
                                                            graffitiimage = bean.getFileIds();
                                                            hiddenCommit();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String message) {
                                                        missDialog();
                                                        Toast.makeText(MyTaskCorrectionActivity.this, message, Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        missDialog();
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                        missDialog();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            missDialog();
                                            Toast.makeText(MyTaskCorrectionActivity.this, message, Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onError() {
                                            missDialog();
                                        }

                                        @Override
                                        public void onComplete() {
                                            missDialog();
                                        }
                                    });
                                }
                            }

                            // A compression failure closes both dialogs, shows a toast and deletes
                            // Luban's cache directory.
                            @Override
                            public void onError(Throwable e) {
                                missDialog();
                                e.printStackTrace();

                                if (lubanDialog.isShowing())
                                    lubanDialog.dismiss();
                                ToastUtil.show("图片压缩失败");
                                Luban.deleteFile(Luban.getPhotoCacheDir(MyTaskCorrectionActivity.this));
                            }
                        });
            }
        }
    }

    /**
     * The activity itself is the item listener, so a choice goes to onClick(DialogInterface, int).
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this,
                                R.layout.item_dialog_text, android.R.id.text1,
                                getResources().getStringArray(R.array.photos))
                        , this).show();
    }

    /**
     * Restores picPath after recreation, which can happen while the camera app is in front, so the
     * camera result still finds its file.
     */
    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    /**
     * Adds new photos and trims the list to five; for example, a size of 7 clears indices 5 and 6,
     * while a size of exactly 5 clears nothing but still shows the limit toast.
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    try {
                        // Wraps the captured file into a LocalMedia; an IOException is only logged
                        // and adds nothing.
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                        photosAdapter.upData(selectImages);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    // size() >= 0 is always true, so only the upper bound of five decides whether
                    // the gallery photos are added.
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                    }
                    photosAdapter.upData(selectImages);
                }
                break;
        }
    }

    /**
     * Replaces the whole selection with the posted list instead of merging it, then refreshes the
     * grid.
     */
    @org.greenrobot.eventbus.Subscribe
    public void getImages(List<LocalMedia> images) {

        LogUtil.e("接收到新的涂鸦的集合");

        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    /**
     * Lets another screen close this one by posting the string "finish"; any other string is
     * ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onString(String string) {
        if (string.equals("finish")) {
            finish();
        }
    }

    /**
     * Cancels the date listener, unregisters from EventBus and clears the work-part name set
     * during submit.
     */
    @Override
    protected void onDestroy() {
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
        EventBus.getDefault().unregister(this);

        RelationUtils.getSingleTon().setWbsName(null);
        super.onDestroy();
    }

    /**
     * Builds the commit body with status "4", the rectifier, the deadline in milliseconds, the
     * severity, the description, the token and both image id strings.
     */
    private void hiddenCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", reportedid);
        map.put("status", "4");
        map.put("changRequire", tvZgyq.getText().toString().trim());//需要把整改要求填上
        map.put("originalabaruser", "" + selectorMemberBean_Zg.getId());
        map.put("originalabaruserOrg", "" + selectorMemberBean_Zg.getUserOrgId());
        map.put("reqirementtime", "" + reqirementtime);
        // Truncates the rating to an int; for example, 3.0 becomes "3", and a half star such as
        // 2.5 becomes "2".
        map.put("severityGrade", "" + (int) quickRatingbar.getRating());
        if (!TextUtils.isEmpty(tvYhms.getText().toString())) {
            map.put("hiddenDescription", tvYhms.getText().toString().trim());
        } else {
            map.put("hiddenDescription", "");
        }
        map.put("token", PreferenceUtils.getString("token", ""));
        map.put("originalImage", originalimage);
        if (graffitiimage == null)
            map.put("graffitiImage", "");
        else
            map.put("graffitiImage", "" + graffitiimage);
        // Joins reviewer org ids and strips the final comma; for example, 12 and 40 give "12,40".
        String s = "";
        for (SelectorMemberBean bean : nameLists) {
            s += bean.getUserOrgId() + ",";
        }
        if (s.endsWith(",")) {
            map.put("reviewersOrg", s.substring(0, s.length() - 1));
        } else if (TextUtils.isEmpty(s)) {
            map.put("reviewersOrg", "" + RelationUtils.getSingleTon().getUserOrgId());
        } else {
            map.put("reviewersOrg", "" + s);
        }
        String s1 = "";
        for (SelectorMemberBean bean : nameCsrLists) {
            s1 += bean.getUserOrgId() + ",";
        }
        // Copy recipients are joined the same way; an empty list sends an empty string.
        if (s1.endsWith(",")) {
            map.put("copysOrg", s1.substring(0, s1.length() - 1));
        } else {
            map.put("copysOrg", "" + s1);
        }
        if (hiddenTroubleTypeId != -1)
            map.put("hiddenTroubleTypeId", "" + hiddenTroubleTypeId);


        //隐患层度
        map.put("hiddenLevel", hiddenLevel);
        map.put("checkType", "" + checkType);


        // Posts to the common service; unlike initShowSelect, this subscription is not bound to
        // the lifecycle.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.recordCommit(Utils.getRequestBody(map));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean bean) {

                missDialog();

                // When checkQuit accepts the response, hidden-path files and the Luban cache are
                // deleted, a success toast shows and the screen closes.
                if (RequestUtils.checkQuit(MyTaskCorrectionActivity.this, bean)) {

                    //删除隐藏路径的照片和压缩缓存
                    List<String> deleteMedia = new ArrayList<>();
                    for (LocalMedia media : selectImages) {
                        if (!TextUtils.isEmpty(media.getHidePath()))
                            deleteMedia.add(media.getHidePath());
                    }
                    LogUtil.e("删除可删除的照片");
                    deleteCommiTtedBitmap(deleteMedia);
                    LogUtil.e("删除压缩的照片");
                    Luban.deleteFile(Luban.getPhotoCacheDir(MyTaskCorrectionActivity.this));
                    ToastUtil.show(R.string.Submitted_successfully);
                    finish();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A network error shows a loading toast and dismisses the progress dialog; the
                // form keeps its values for another try.
                Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                missDialog();
            }

            @Override
            public void onComplete() {
                missDialog();
            }
        });
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        missDialog();
    }

    private AlertDialog hiddenLevelDialog;

    /**
     * Maps menu position to level code: 0 gives "0" (green), 1 gives "2" (orange) and 2 gives "1"
     * (red), so the code sent is not the position.
     */
    private void hiddenLevelDialog() {

        hiddenLevelDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this,
                                R.layout.item_dialog_text, android.R.id.text1,
                                getResources().getStringArray(R.array.hiddenLevel))
                        , (dialog, which) -> {
                    switch (which) {
                        case 0:
                            hiddenLevel = "0";
                            tv_yhcd_click.setText(R.string.hidden_usual);
                            tv_yhcd_click.setTextColor(getResources().getColor(R.color.holo_green_light));
                            break;
                        case 1:
                            hiddenLevel = "2";
                            tv_yhcd_click.setText(R.string.hidden_big);
                            tv_yhcd_click.setTextColor(getResources().getColor(R.color.holo_orange_light));
                            break;
                        case 2:
                            hiddenLevel = "1";
                            tv_yhcd_click.setText(R.string.hidden_major);
                            tv_yhcd_click.setTextColor(getResources().getColor(R.color.holo_red_light));
                            break;
                    }
                }).show();

    }


    /**
     * Stores the menu position directly as checkType, so the order of R.array.jclb must match the
     * labels set for 0 to 4.
     */
    private void jclbDialog() {
        new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this,
                                R.layout.item_dialog_text, android.R.id.text1,
                                getResources().getStringArray(R.array.jclb))
                        , (dialog, which) -> {
                    checkType = which;
                    switch (which) {
                        case 0:
                            tvJclb.setText("日检");
                            break;
                        case 1:
                            tvJclb.setText("周检");
                            break;
                        case 2:
                            tvJclb.setText("月检");
                            break;
                        case 3:
                            tvJclb.setText("专项检查");
                            break;
                        case 4:
                            tvJclb.setText("综合检查");
                            break;
                    }
                }).show();
    }


}
