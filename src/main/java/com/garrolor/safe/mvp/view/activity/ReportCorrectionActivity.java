/*
 * Files a hazard rectification report for one check point. The launching intent supplies the check
 * point, any existing photo ids and a standard text. The user then picks reviewers, copy
 * recipients, a rectifier, a deadline, a severity, a hazard level, a check type and up to five
 * photos. Reviewers and copy recipients are pre-filled from a server echo call and edited through
 * picker results or onNewIntent. Submitting validates the form, compresses local photos, uploads
 * them in two passes (plain, then doodled) and finally posts the form map. selectImages keeps web
 * photos first, matched index by index with imagesId, and EventBus carries photo-edit and close
 * events into the screen.
 */
package com.garrolor.safe.mvp.view.activity;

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
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.UserEchoBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.GreenDaoUtils;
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
 * Acts as the DialogInterface.OnClickListener for the photo-source dialog and as the
 * CallbackListener for shared request helpers; the bound buttons go through the View onClick
 * overload further down.
 */
public class ReportCorrectionActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {

    /**
     * Copy-recipient grid, fed from nameCsrLists through myCsradpter.
     */
    @BindView(R.id.gv_csr)
    GridView gvCsr;
    @BindView(R.id.tv_csr_canbedel)
    TextView tvCsrCanbedel;
    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_yhcd_click)
    TextView tv_yhcd_click;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * Reviewer grid, fed from nameLists through myadpter.
     */
    @BindView(R.id.gv_shr)
    GridView gvShr;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.tv_sher_canbedel)
    TextView tvSherCanbedel;
    @BindView(R.id.tv_zgsj)
    TextView tvZgsj;
    @BindView(R.id.tv_zgyq)
    TextView tvZgyq;
    @BindView(R.id.tv_zgr)
    TextView tvZgr;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.layout_yhms)
    RelativeLayout layoutYhms;
    @BindView(R.id.fab)
    LinearLayout fab;
    /**
     * Photo grid, fed from selectImages through photosAdapter.
     */
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.tv_zgyq_click)
    TextView tvZgyqClick;
    /**
     * Severity stars; the integer part is sent as level, and a rating below 1 blocks submission.
     */
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_jclb)
    LinearLayout llJclb;
    @BindView(R.id.tv_jclb)
    TextView tvJclb;
    private Dialog photosDialog;
    /**
     * Bundle key that carries picPath across activity recreation.
     */
    private final static String BUNDLE_CAMERA_PATH = "CameraPath";
    /**
     * Path of the file the camera app writes to. It must survive recreation because the
     * TAKE_PHOTO_CODE result reads it back rather than reading the returned Intent.
     */
    private String picPath;
    private PhotosAdapter photosAdapter;
    /**
     * Photo list shown in the grid, capped at five. Web photos from the intent sit at indices
     * 0..imagesId.size()-1 and local photos follow; the compression step relies on that order.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Starts true, and this class only ever assigns it true, so the second upload pass always
     * rebuilds its path list with doodle paths preferred.
     */
    private boolean isGraffiti = true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report_correction);
        ButterKnife.bind(this);
        // The guard avoids a second register call, which EventBus rejects by throwing. The
        // matching unregister happens in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void back() {
        // Both the toolbar navigation click and back() end in the support back handling, so they
        // behave the same.
        onBackPressedSupport();
    }

    @Override
    protected void onMyClick(View v) {

    }

    /**
     * EventBus subscriber. Only events flagged "hiddenContent" are handled; their common bean must
     * be a HiddenContetBean.DataBean, whose id becomes hiddenTroubleTypeId.
     */
    @Subscribe
    public void getCheckPoint(EventBean bean){
        if(bean.getFlag().equals("hiddenContent")){
            HiddenContetBean.DataBean dataBean = (HiddenContetBean.DataBean) bean.getCommonBean();
            hiddenTroubleTypeId = dataBean.getId();
        }
    }


    /**
     * Formats dates picked through the SlideDateTimeListener in the same minute-precision layout
     * that the deadline label shows.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void findView_AddListener() {
        // Reads every launch extra into fields. prepareData later uses checkpointname and
        // checkpointlevel, so this method has to run before it.
        reportedid = getIntent().getStringExtra("reportedid");
        checkpointid = getIntent().getStringExtra("checkpointid");
        checkpointname = getIntent().getStringExtra("checkpointname");
        checkpointlevel = getIntent().getStringExtra("checkpointlevel");
        // Falls back to 0 when the extra is absent, so the first label is shown and checkType 0 is
        // submitted.
        checkType = getIntent().getIntExtra("checkType", 0);
        // Labels match checkType values 0 to 4. Any other value leaves the label unchanged but is
        // still submitted as is.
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
        standard = getIntent().getStringExtra("standard");
        tvZgyq.setVisibility(View.VISIBLE);
        // A null or empty standard extra is replaced by a fixed default requirement text, so the
        // requirement field is never empty at start.
        if (TextUtils.isEmpty(standard)) {
            tvZgyq.setText("请根据设计文件、标准规范按时、按质、按量完成整改");
        } else {
            tvZgyq.setText(standard);
        }
        // A comma-separated list of file ids that already exist on the server. For example, "7,9"
        // yields two web photos and imagesId ["7","9"].
        String image = getIntent().getStringExtra("images");
        dwbsid = getIntent().getStringExtra("dwbsid");
        if (!TextUtils.isEmpty(image)) {
            String[] images = image.split(",");
            if (images != null && images.length > 0) {
                llPhoto.setVisibility(View.VISIBLE);
                for (String i : images) {
                    // The id is added at the same index as its LocalMedia, which keeps imagesId
                    // and the leading part of selectImages aligned.
                    imagesId.add(i);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setWebImage(true);
                    // Web photos are shown from the upload server's download endpoint using their
                    // file id. They are never compressed or uploaded again; hiddenCommit resends
                    // their ids directly.
                    localMedia.setPath(CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + i);
                    selectImages.add(localMedia);
                }
                currentNum.setText(selectImages.size() + "");
            }
        }
        // Puts the current time into the deadline label and sets reqirementtime, so a fresh form
        // passes the zero-deadline check.
        initDate();
    }

    /**
     * Asks the server which reviewers and copy recipients to preselect for the current project.
     * Copyers go into nameCsrLists and reviewers into nameLists, and both grids are then
     * refreshed.
     */
    public void initShowSelect() {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        AzbService service = retrofit.create(AzbService.class);

        Map<String, Object> mp = new HashMap<>();
        // The reviewer and copyer menu codes are looked up by key and turned into strings by
        // concatenation.
        mp.put("reviewerCode", RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_227") + "");
        mp.put("copyerCode", RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_231") + "");
        mp.put("projectUuid", RelationUtils.getSingleTon().getProjectUUID());
        mp.put("type", "3");
        Observable<BaseBean> observable = service.getUserEcho(Utils.getRequestBody(mp));
        // The request runs on the io scheduler, and results are delivered on the main thread
        // because onNext touches adapters. The stream is composed with the base activity's
        // bindToLifecycle.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                missDialog();
                // Only a code equal to "200", compared case-insensitively, fills the lists. Any
                // other code, and onError, leave both grids as they were.
                if (bean.getCode().equalsIgnoreCase("200")) {
                    UserEchoBean userEchoBean = JSON.parseObject(bean.getData(), UserEchoBean.class);
                    List<UserEchoBean.CopyerBean.UserBeanX> copyerUserBean = userEchoBean.getCopyer().getUser();
                    List<UserEchoBean.ReviwerBean.UserBean> reviwerBean = userEchoBean.getReviwer().getUser();
                    SelectorMemberBean selectorMemberBean;
                    // Entries are appended rather than replacing the lists, and no duplicate check
                    // by userOrgId is done here, unlike manual picks.
                    for (UserEchoBean.CopyerBean.UserBeanX userBeanX : copyerUserBean) {
                        selectorMemberBean = new SelectorMemberBean();
                        selectorMemberBean.setHeadimages(userBeanX.getAvatar());
                        selectorMemberBean.setUuid(userBeanX.getUuid());
                        selectorMemberBean.setName(userBeanX.getName());
                        selectorMemberBean.setId(userBeanX.getId());
                        selectorMemberBean.setUserOrgId(userBeanX.getUserOrgId());
                        nameCsrLists.add(selectorMemberBean);
                    }
                    for (UserEchoBean.ReviwerBean.UserBean userBean : reviwerBean) {
                        selectorMemberBean = new SelectorMemberBean();
                        selectorMemberBean.setHeadimages(userBean.getAvatar());
                        selectorMemberBean.setUuid(userBean.getUuid());
                        selectorMemberBean.setName(userBean.getName());
                        selectorMemberBean.setId(userBean.getId());
                        selectorMemberBean.setUserOrgId(userBean.getUserOrgId());
                        nameLists.add(selectorMemberBean);
                    }
                    // Both adapters hold the same list objects that were just filled, so a notify
                    // is enough to redraw them.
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

    private CustomDatePicker customDatePicker;

    /**
     * Builds the deadline picker once. Its start and end bounds come from CommonTools.changeXYear
     * with -2 and 5, and the label is seeded with the system date.
     */
    private void initDate() {

        //初始化整改时间

        tvZgsj.setText(CommonTools.getSystemDate());
        reqirementtime = CommonTools.dateGetTime();
        String startYear = CommonTools.changeXYear(-2);
        String endYear = CommonTools.changeXYear(5);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // When DateUtils.isSelectTimeOk returns true for the picked text with 10, the
                // choice is refused with the ten-minute warning, and reqirementtime and the label
                // stay as they were.
                if (DateUtils.isSelectTimeOk(time, 10)) {
                    Toast.makeText(ReportCorrectionActivity.this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
                } else {
                    // Turns the picked "yyyy-MM-dd HH:mm" style text into epoch milliseconds, the
                    // unit hiddenCommit sends as reqirementtime.
                    reqirementtime = CommonTools.string2Date(time).getTime();
                    tvZgsj.setText(time);
                }
            }
        }, startYear, endYear);
        // Enables time selection in addition to the date and turns off wrap-around scrolling of
        // the wheels.
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
    }

    @Override
    protected void addActivity() {

    }

    private String checkpointname;
    private String checkpointlevel;
    private String reportedid;
    private String checkpointid;
    private List<SelectMemberBean> memberList;

    private List<LastReviewBean> reviewmemberList;
    private List<LastCopyerBean> copyerwmemberList;

    @Override
    protected void prepareData() {
        tvYhms.setVisibility(View.VISIBLE);
        tvYhms.setText(checkpointname);
        // Float.valueOf throws on a null or non-numeric checkpointlevel, so the launching intent
        // must supply a number. For example, "3" gives three stars.
        quickRatingbar.setRating(Float.valueOf(checkpointlevel));
        memberList = new ArrayList<>();
        reviewmemberList = new ArrayList<>();
        copyerwmemberList = new ArrayList<>();
        // Lists are created here, before the adapters that wrap them and before initShowSelect
        // fills them.
        nameLists = new ArrayList<>();
        nameCsrLists = new ArrayList<>();
        // The current user id as a string; saveCurrentContants2 uses it as the owner key when
        // storing recent picks.
        userid = YBaseApplication.getUserId_2() + "";
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // The reviewer grid uses NewModuleGvAdapter and the copyer grid uses the NoJianTou
        // variant, each over its own list.
        myadpter = new NewModuleGvAdapter(ReportCorrectionActivity.this, nameLists);
        myCsradpter = new NewModuleGvAdapter_NoJianTou(ReportCorrectionActivity.this, nameCsrLists);
        gvShr.setAdapter(myadpter);
        gvShr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A click at the index equal to the list size, one past the last member, opens the
                // person picker. A click on any lower index removes that member at once. For
                // example, with two reviewers, index 2 opens the picker and index 0 drops the
                // first reviewer.
                if (i == nameLists.size()) {
                    Intent it = new Intent(ReportCorrectionActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "reported_sh");
                    it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(ReportCorrectionActivity.this, "menu_m_3_227") + "");
                    // fromwhere 10 is the value onNewIntent checks when a picker hands the person
                    // back through a new intent instead of a result.
                    it.putExtra("fromwhere", 10);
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
                if (i == nameCsrLists.size()) {
                    Intent it = new Intent(ReportCorrectionActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "reported_cs");
                    it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(ReportCorrectionActivity.this, "menu_m_3_231") + "");
                    it.putExtra("fromwhere", 11);
                    startActivityForResult(it, SELECT_RECENT_PERSON_CSR);
                } else {
                    nameCsrLists.remove(i);
                    myCsradpter.notifyDataSetChanged();
                }
            }
        });
        // Order matters: the compression dialog and photo adapter must exist before any photo
        // action, and initShowSelect must run after the member lists and adapters exist.
        initLubanDialog();
        initPhotos();
        initShowSelect();
    }

    /**
     * Handles the photo-source dialog built in initDialog: item 0 takes a picture and item 1 opens
     * the album. Both stop at five photos.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0://拍照
                // The limit is checked here, before the permission request, so a full list never
                // opens the camera.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    // Only after CAMERA is granted is a target file created and
                                    // the camera started. Its path is stored so the
                                    // TAKE_PHOTO_CODE result can load it.
                                    file = TakePhotoUtils.takePhotoFinal(this);
                                    picPath = file.getPath();
                                }
                            });
                }
                break;
            case 1://相册
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (!granted) return;
                                Intent intent = new Intent();
                                intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                if (selectImages != null) {
                                    // The album is told how many slots are left. For example,
                                    // three photos already chosen gives 5 - 3 = 2.
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Submitted hazard level. The dialog maps item 0 to "0", item 1 to "2" and item 2 to "1".
     */
    private String hiddenLevel = "0";
    private String standard;
    private int checkType;
    /**
     * Stays -1 until a "hiddenContent" event arrives in getCheckPoint.
     */
    private long hiddenTroubleTypeId = -1;
    private ProgressDialog lubanDialog;
    /**
     * Server file ids of the web photos, in the same order as the leading entries of selectImages.
     * hiddenCommit joins them with commas.
     */
    private List<String> imagesId = new ArrayList<>();

    private void initLubanDialog() {
        // The dialog cannot be cancelled, so the user cannot back out while Luban compresses
        // before upload. Only the compression callbacks dismiss it.
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    /**
     * 初始化照片列表信息
     */
    private void initPhotos() {
        // The adapter is created once and bound to the same selectImages list. updataImages and
        // getImages later refresh it through upData.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Removing a web photo also removes its id at the same index. The size check
                    // skips local photos, whose indices lie beyond imagesId.
                    selectImages.remove(position);
                    if (imagesId.size() >= position + 1) {
                        imagesId.remove(position);
                    }
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // When getStatus reports true for the position, the adapter handles the tap
                    // itself. Otherwise the full list and the tapped index open the external
                    // preview screen.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(ReportCorrectionActivity.this, PictureExternalPreviewActivity.class);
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
     * Request code for the reviewer picker (112). The copyer picker uses 256 and the rectifier
     * picker uses 113.
     */
    private final static int SELECT_RECENT_PERSON = 112;
    private final static int SELECT_RECENT_PERSON_CSR = 256;

    private final static int SELECT_ZGR_PERSON = 113;
    public final static int SELECT_ZYBW = 120;
    /**
     * Request codes for the text editor: 105 edits the rectification requirement and 116 edits the
     * hazard description. onActivityResult tells them apart only after a SHOW_PROPERTY_NAME_CODE
     * result.
     */
    private final static int SHOWPRPPERTY_ZGYQ = 105;
    private final static int SHOWPRPPERTY_YHMS = 116;

    /**
     * Deadline in epoch milliseconds. hiddenCommitCheck refuses a value of 0, and hiddenCommit
     * sends it as text.
     */
    private long reqirementtime;

    private File file;
    private SelectorMemberBean selectorMemberBean;
    /**
     * The chosen rectifier. It stays null until a pick arrives, and hiddenCommitCheck blocks
     * submission while it is null.
     */
    private SelectorMemberBean selectorMemberBean_Zg;
    private List<SelectorMemberBean> nameLists;
    private List<SelectorMemberBean> nameCsrLists;
    private NewModuleGvAdapter myadpter;
    private NewModuleGvAdapter_NoJianTou myCsradpter;
    /**
     * Scratch list of userOrgIds, rebuilt on every reviewerWetherValuable call.
     */
    private List<Integer> reviewers;
    private String userid;
    private HiddenPhotoBeanDao dao;
    private HiddenPhotoBean hiddenPhotoBean;

    private AlertDialog hiddenLevelDialog;

    /**
     * Alternative date listener. It rejects dates earlier than DateUtils.getCurrTimeAddHours(0)
     * and otherwise stores the millis and the formatted label.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            if (DateUtils.getCurrTimeAddHours(0) > date.getTime()) {
                Toast.makeText(ReportCorrectionActivity.this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
            } else {
                reqirementtime = date.getTime();
                tvZgsj.setText(mFormatter.format(date));
            }
        }

        @Override
        public void onDateTimeCancel() {
        }
    };


    private String dwbsid;
    private String dwbsName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tested in order. The three person pickers are matched by request code
        // first; the text editor is matched by result code alone; the photo results need both
        // codes to match.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_RECENT_PERSON) {
            SelectorMemberBean bean = new SelectorMemberBean();
            // Only a SELECTED_MEMBER result carries "selectbean". Cancelling the picker leaves the
            // list unchanged.
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                // The new reviewer is dropped, with a toast, when a member with the same userOrgId
                // is already listed.
                boolean flag = reviewerWetherValuable(selectbean.getUserOrgId(), nameLists);
                if (flag) {
                    bean.setName(selectbean.getName());
                    bean.setOrg(selectbean.getOrg());
                    bean.setUuid(selectbean.getUuid());
                    bean.setId(selectbean.getSelectid());
                    bean.setHeadimages(selectbean.getHeadimages());
                    bean.setUserOrgId(selectbean.getUserOrgId());
                    long projectId = YBaseApplication.getProjectId();
                    // Stores the pick under the "reported_sh" key for the current user and project
                    // before adding it to the grid. Copyers use "reported_cs" and the rectifier
                    // uses "reported_zg".
                    SystemUtils.saveCurrentContants2(bean, userid, "reported_sh", projectId);
                    nameLists.add(bean);
                    myadpter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == SELECT_RECENT_PERSON_CSR) {
            SelectorMemberBean bean = new SelectorMemberBean();
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                boolean flag = reviewerWetherValuable(selectbean.getUserOrgId(), nameCsrLists);
                if (flag) {
                    bean.setName(selectbean.getName());
                    bean.setOrg(selectbean.getOrg());
                    bean.setId(selectbean.getSelectid());
                    bean.setHeadimages(selectbean.getHeadimages());
                    bean.setUuid(selectbean.getUuid());
                    bean.setUserOrgId(selectbean.getUserOrgId());
                    long projectId = YBaseApplication.getProjectId();
                    SystemUtils.saveCurrentContants2(bean, userid, "reported_cs", projectId);
                    nameCsrLists.add(bean);
                    myCsradpter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == SELECT_ZGR_PERSON) {
            // The rectifier is a single person: each pick overwrites selectorMemberBean_Zg and the
            // label, and there is no duplicate check.
            if (resultCode == SelectPersonActivity.SELECTED_MEMBER) {
                SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
                tvZgr.setText(bean.getName());
                selectorMemberBean_Zg = new SelectorMemberBean();
                selectorMemberBean_Zg.setId(bean.getSelectid());
                selectorMemberBean_Zg.setName(bean.getName());
                selectorMemberBean_Zg.setUuid(bean.getUuid());
                selectorMemberBean_Zg.setOrg(bean.getOrg());
                selectorMemberBean_Zg.setHeadimages(bean.getHeadimages());
                selectorMemberBean_Zg.setUserOrgId(bean.getUserOrgId());
                long projectId = YBaseApplication.getProjectId();
                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "reported_zg", projectId);
            }
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            if (requestCode == SHOWPRPPERTY_ZGYQ) {
                tvZgyq.setText(content);
            } else if (requestCode == SHOWPRPPERTY_YHMS) {
                tvYhms.setVisibility(View.VISIBLE);
                tvYhms.setText(content);
            }
        } else if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
    }


    /**
     * Keeps the counter, the photo section's visibility and the camera icon in line with
     * selectImages. At five photos the icon switches to the full-state drawable.
     */
    private void checkPhoto() {
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(selectImages.size() + "");
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= 5) {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // An empty list hides the section and resets the counter to "0". The field is replaced
            // by a new list rather than cleared.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.tv_zgr, R.id.tv_zgsj, R.id.tv_commit, R.id.iv_photo, R.id.tv_yhms_click, R.id.tv_yhcd_click, R.id.tv_zgyq_click,R.id.ll_jclb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zgsj:
                // The picker opens on the text currently in the label, so it starts at the last
                // accepted deadline.
                customDatePicker.show(tvZgsj.getText().toString());
                break;
            case R.id.tv_zgr:
                Intent it = new Intent(this,SelectPersonActivity.class);
                it.putExtra("isbelong", "reported_zg");
                // The rectifier picker is sent the reviewer menu code "menu_m_3_227", and
                // fromwhere 9 is the value onNewIntent maps to the rectifier.
                it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_227") + "");
                it.putExtra("fromwhere", 9);
                startActivityForResult(it, SELECT_ZGR_PERSON);
                break;
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.tv_zgyq_click://整改要求
                Intent intent2 = new Intent(this,ShowPropertyNameActivity.class);
                intent2.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                // The editor is told to allow at most 1000 characters and is given the current
                // trimmed text to edit.
                intent2.putExtra("limitnumber",1000);
                intent2.putExtra("showContent",tvZgyq.getText().toString().trim());
                startActivityForResult(intent2,SHOWPRPPERTY_ZGYQ);
                break;
            case R.id.tv_yhms_click:// 隐患描述
                Intent intent1 = new Intent(this,ShowPropertyNameActivity.class);
                intent1.putExtra("showpropertyName", getString(R.string.Hidden_description));
                intent1.putExtra("limitnumber",1000);
                intent1.putExtra("showContent",tvYhms.getText().toString().trim());
                startActivityForResult(intent1,SHOWPRPPERTY_YHMS);
                break;
            case R.id.tv_yhcd_click:
                hiddenLevelDialog();
                break;

            case R.id.ll_jclb:
                jclbDialog();
                break;
            case R.id.tv_commit:
                // Submission starts here. All checks and uploads run inside hiddenCommitCheck,
                // which calls hiddenCommit only when they succeed.
                hiddenCommitCheck();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another way a person pick arrives: the intent must carry a "personBean" and a fromwhere
        // of 9, 10 or 11, matching the extras sent with the picker requests. Any other value
        // builds the bean but stores nothing.
        SelectPersonBeanTs.DataBean.UserBean bean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
        selectorMemberBean = new SelectorMemberBean();
        String userid = YBaseApplication.getUserId_2() + "";
        selectorMemberBean.setHeadimages(bean.getAvatar());
        selectorMemberBean.setName(bean.getName());
        selectorMemberBean.setUuid(bean.getUuid());
        selectorMemberBean.setOrg(bean.getPersonSource());
        selectorMemberBean.setId(bean.getId());
        selectorMemberBean.setUserOrgId(bean.getUserOrgId());
        long projectId = YBaseApplication.getProjectId();
        switch (intent.getIntExtra("fromwhere", -1)) {
            case 9://整改人
                tvZgr.setText(bean.getName());
                selectorMemberBean_Zg = selectorMemberBean;
                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "reported_zg", projectId);
                break;
            case 10://接收人
                // Same duplicate rule as onActivityResult: a reviewer whose userOrgId is already
                // in nameLists is refused with a toast.
                boolean flag = reviewerWetherValuable(bean.getUserOrgId(), nameLists);
                if (flag) {
                    SystemUtils.saveCurrentContants2(selectorMemberBean, userid, "reported_sh", projectId);
                    nameLists.add(selectorMemberBean);
                    myadpter.notifyDataSetChanged();
                }
                break;
            case 11:
                boolean flag1 = reviewerWetherValuable(bean.getUserOrgId(), nameCsrLists);
                if (flag1) {
                    SystemUtils.saveCurrentContants2(selectorMemberBean, userid, "reported_cs", projectId);
                    nameCsrLists.add(selectorMemberBean);
                    myCsradpter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Returns false and shows a toast when id matches the userOrgId of any member already in the
     * list, and true otherwise. For example, with members having org ids [4, 9], id 9 gives false
     * and id 5 gives true. An empty list always gives true.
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

    private void hiddenCommitCheck() {
        // Publishes dwbsName before submitting; onDestroy resets it to null.
        RelationUtils.getSingleTon().setWbsName(dwbsName);
        // Checks run in a fixed order and only the first failure is reported: photos, severity,
        // rectifier, deadline, requirement, description, then the ten-minute rule on the deadline
        // label.
        if (selectImages != null && selectImages.size() > 0) {
            if (quickRatingbar.getRating() < 1) {
                ToastUtil.show(R.string.Severity_level_cannot_be_0);
            } else if (selectorMemberBean_Zg == null) {
                ToastUtil.show(R.string.Please_select_the_rectification_person);
            } else if (0 == reqirementtime) {
                ToastUtil.show(R.string.请选择整改时间);
            } else if (TextUtils.isEmpty(tvZgyq.getText().toString().trim())) {
                ToastUtil.show(R.string.请输入整改要求);
            } else if (TextUtils.isEmpty(tvYhms.getText().toString())) {
                ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
            } else if (DateUtils.isSelectTimeOk(tvZgsj.getText().toString(), 10)) {
                Toast.makeText(this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
            } else {
                // Only local photos are compressed. Web photos already have server ids in
                // imagesId.
                List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    if (!media.isWebImage()) {
                        files.add(new File(media.getPath()));
                    }
                }
                // With no local photos the uploads are skipped. hiddenCommit then sends only the
                // ids in imagesId, because both upload results stay null.
                if (files.size() > 0) {
                    Luban.compress(ReportCorrectionActivity.this, files)
                            .setMaxSize(250)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {
                                    LogUtil.e("onStart");
                                    lubanDialog.show();
                                }

                                @Override
                                public void onSuccess(List<File> fileList) {
                                    showDialog("任务提交中...");
                                    // The chain continues only when the compressor returned one
                                    // file per input, so output i can be matched to local photo i.
                                    if (files.size() == fileList.size()) {
                                        for (int i = 0; i < fileList.size(); i++) {
                                            // Local photos start right after the web photos. For
                                            // example, with two web ids, output 0 belongs to
                                            // selectImages index 2.
                                            LocalMedia media = selectImages.get(imagesId.size() + i);
                                            // A photo that is not yet compressed takes the new
                                            // path. One marked compressed takes it only when its
                                            // recorded compressed file no longer exists on disk.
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
                                            // EXIF data is written into the compressed file: album
                                            // photos get their stored coordinates and time, and
                                            // camera photos have their EXIF copied from the
                                            // original path.
                                            if (media.isPhotoAlbum()) {
                                                CommonTools.saveExifInfo(fileList.get(i).getAbsolutePath(), media.getsLat(), media.getsLon(), media.getsLatR(), media.getsLonR(), media.getDateTime());
                                            } else {
                                                CommonTools.saveExif(media.getPath(), fileList.get(i).getAbsolutePath());
                                            }
                                            selectImages.set(imagesId.size() + i, media);
                                        }
                                        // For each local photo, the first upload uses the
                                        // compressed path if set, then the hide path, then the
                                        // original path.
                                        List<String> list_upMedias = new ArrayList<>();
                                        for (LocalMedia media : selectImages) {
                                            if (!media.isWebImage()) {
                                                if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                    list_upMedias.add(media.getCompressPath());
                                                } else if (!TextUtils.isEmpty(media.getHidePath())) {
                                                    list_upMedias.add(media.getHidePath());
                                                } else {
                                                    list_upMedias.add(media.getPath());
                                                }

                                                if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                                    isGraffiti = true;
                                                }
                                            }
                                        }
                                        // The compression dialog is closed before uploading; the
                                        // "submitting" dialog shown earlier stays until the chain
                                        // ends.
                                        if (lubanDialog.isShowing()) {
                                            lubanDialog.dismiss();
                                        }

                                        // First pass: uploads the plain images, and the returned
                                        // file ids become originalimage.
                                        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                            @Override
                                            public void onSucess(Object data) {
                                                ImageResponseBean bean = (ImageResponseBean) data;
                                                if (bean.getStatusCode() == 200) {
                                                    originalimage = bean.getFileIds();
                                                    // Second pass list: a photo's doodle path wins when
                                                    // present; otherwise the same priority as the first
                                                    // pass applies.
                                                    if (isGraffiti) {
                                                        list_upMedias.clear();
                                                        for (LocalMedia media : selectImages) {
                                                            if (!media.isWebImage()) {
                                                                if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                                                    list_upMedias.add(media.getGraffitiPath());
                                                                } else {
                                                                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                                        list_upMedias.add(media.getCompressPath());
                                                                    } else if (!TextUtils.isEmpty(media.getHidePath())) {
                                                                        list_upMedias.add(media.getHidePath());
                                                                    } else {
                                                                        list_upMedias.add(media.getPath());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Second upload. Only a 200 status stores
                                                    // graffitiimage and moves on to hiddenCommit;
                                                    // onComplete closes the dialog in any case.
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
                                                            Toast.makeText(ReportCorrectionActivity.this, message, Toast.LENGTH_SHORT).show();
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
                                                Toast.makeText(ReportCorrectionActivity.this, message, Toast.LENGTH_SHORT).show();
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
                                public void onError(Throwable e) {
                                    // A compression failure closes both dialogs, reports it, and
                                    // empties Luban's cache directory. The form stays as it is, so
                                    // the user can try again.
                                    missDialog();
                                    e.printStackTrace();
                                    if (lubanDialog.isShowing()) {
                                        lubanDialog.dismiss();
                                    }
                                    ToastUtil.show("图片压缩失败");
                                    Luban.deleteFile(Luban.getPhotoCacheDir(ReportCorrectionActivity.this));
                                }
                            });
                } else {
                    // Path for forms with only web photos.
                    hiddenCommit();
                }
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    private void initDialog() {
        // This activity is the click listener, so the choice goes to onClick(DialogInterface,
        // int). The items come from R.array.photos, whose first two entries map to camera and
        // album.
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        // Restores picPath so a photo taken before the activity was recreated can still be found
        // when its result arrives.
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves picPath because the camera app may run while this activity is destroyed.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Only answers for the check-point standard URL. An empty result shows a toast; any other
        // text opens a detail screen with that text.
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

    /**
     * Comma-separated server ids from the first upload pass, or null when nothing was uploaded.
     */
    private String originalimage;
    private String graffitiimage;

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    private void hiddenCommit() {
        // Builds the form sent to REPORTED_OPERATE with operate "4" and datasource "1". Every
        // value is sent as a string or an id object.
        Map<String, Object> map = new HashMap<>();
        map.put("reporteduser", RelationUtils.getSingleTon().getUserUUID());
        map.put("reportedUserOrgId", RelationUtils.getSingleTon().getUserOrgId());
        map.put("reportedid", reportedid);
        map.put("checkpointid",checkpointid);
        map.put("datasource", "1");
        map.put("operate", "4");
        map.put("dwbsid", dwbsid);
        if (!TextUtils.isEmpty(tvYhms.getText().toString())) {
            map.put("describe", tvYhms.getText().toString().trim());
        } else {
            map.put("describe", "");
        }
        // Joins the web ids with commas. For example, ["7","9"] gives "7,9", and an empty list
        // gives "".
        String imagesStr = "";
        if (imagesId.size() > 0) {
            for (int i = 0; i < imagesId.size(); i++) {
                if (i == 0) {
                    imagesStr += imagesId.get(i);
                } else {
                    imagesStr += "," + imagesId.get(i);
                }
            }
        }
        // Web ids come before newly uploaded ids. For example, imagesStr "7,9" and originalimage
        // "X" give "7,9,X". With no web ids the upload result goes alone, and with no upload the
        // web ids go alone.
        if (originalimage == null) {
            map.put("originalImage", imagesStr);
        } else {
            if (imagesId.size() > 0) {
                map.put("originalImage", imagesStr + "," + originalimage);
            } else {
                map.put("originalImage", originalimage + "");
            }
        }
        // Same merge as for the originals, but using the second-pass ids. Web photos have no
        // separate doodle copy, so their plain ids are reused.
        if (graffitiimage == null) {
            map.put("graffitiImage", imagesStr);
        } else {
            if (imagesId.size() > 0) {
                map.put("graffitiImage", imagesStr + "," + graffitiimage);
            } else {
                map.put("graffitiImage", graffitiimage + "");
            }
        }
        // The rating is truncated, so 3.5 stars is sent as "3".
        map.put("level", (int) quickRatingbar.getRating() + "");
        // Dereferences the rectifier without a check; hiddenCommitCheck has already refused a null
        // selectorMemberBean_Zg.
        map.put("originalabaruser", selectorMemberBean_Zg.getUuid() + "");
        map.put("originalUserOrgId", selectorMemberBean_Zg.getUserOrgId() + "");
        map.put("reqirementtime", reqirementtime + "");
        map.put("claim", tvZgyq.getText().toString().trim());
        //reviewers
        String s = "";
        String reviewersOrg = "";
        // Reviewer uuids and org ids are joined with a trailing comma that is trimmed below. For
        // example, uuids u1 and u2 give "u1,u2". No reviewers gives "".
        for (SelectorMemberBean bean : nameLists) {
            s += bean.getUuid() + ",";
            reviewersOrg += bean.getUserOrgId() + ",";
        }
        if (s.endsWith(",")) {
            map.put("reviewers", s.substring(0, s.length() - 1));
        } else {
            map.put("reviewers", s + "");
        }
        if (reviewersOrg.endsWith(",")) {
            map.put("reviewerOrgIds", reviewersOrg.substring(0, reviewersOrg.length() - 1));
        } else {
            map.put("reviewerOrgIds", reviewersOrg + "");
        }

        String s1 = "";
        String copysOrg = "";
        // Copy recipients are joined the same way into "copys" and "copyUserOrgIds".
        for (SelectorMemberBean bean : nameCsrLists) {
            s1 += bean.getUuid() + ",";
            copysOrg += bean.getUserOrgId() + ",";
        }
        if (s1.endsWith(",")) {
            map.put("copys", s1.substring(0, s1.length() - 1));
        } else {
            map.put("copys", s1 + "");
        }

        if (copysOrg.endsWith(",")) {
            map.put("copyUserOrgIds", copysOrg.substring(0, copysOrg.length() - 1));
        } else {
            map.put("copyUserOrgIds", copysOrg + "");
        }
        map.put("hiddenLevel",hiddenLevel);
        map.put("checkType",checkType +"");
        // Sent through RequestUtils with the map. Success clears local leftovers and closes the
        // screen; failure only dismisses the progress dialog.
        RequestUtils.requestNetParamTranslate(this, RequestURI.REPORTED_OPERATE, map, false, new CallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count, String url) {
                missDialog();
                ToastUtil.show(R.string.Submitted_successfully);
                List<String> deleteMedia = new ArrayList<>();
                // Only hide-path files are deleted, since they are generated copies; the original
                // photo files are left in place.
                for (LocalMedia media : selectImages) {//删除已完成的涂鸦或者截图,别直接删除原图
                    if (!TextUtils.isEmpty(media.getHidePath())) {
                        deleteMedia.add(media.getHidePath());
                    }
                }
                LogUtil.e("删除可删除的照片");
                deleteCommiTtedBitmap(deleteMedia);
                LogUtil.e("删除压缩的照片");
                // Compressed outputs are no longer needed once the report is stored, so Luban's
                // cache directory is emptied.
                Luban.deleteFile(Luban.getPhotoCacheDir(ReportCorrectionActivity.this));
                // A stored draft-photo record, if one is set, is deleted from greenDAO. Errors are
                // only printed, so they cannot stop the finish.
                if (hiddenPhotoBean != null) {
                    try {
                        if (dao == null) {
                            dao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();
                        }
                        dao.delete(hiddenPhotoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Tells other subscribers to refresh. This screen's own onString ignores it,
                // because only "finish" closes the screen there.
                EventBus.getDefault().post("refresh");
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message, String url) {
                missDialog();
            }
        });
    }

    private void hiddenLevelDialog() {//选择隐患级别
        // Picks the hazard level from R.array.hiddenLevel and sets the label text and colour. The
        // codes are not in list order: item 1 sends "2" and item 2 sends "1".
        hiddenLevelDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.hiddenLevel)), (dialog, which) -> {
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
                })
                .show();
    }

    private void jclbDialog() {//选择检查类别
        new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.jclb)), (dialog, which) -> {
                    // checkType is set to the tapped index before the label switch, so an index
                    // outside 0 to 4 changes the submitted value but not the label.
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


    /**
     * 拍照完成或者选择完相册之后更新图片列表浏览
     *
     * @param code
     * @param data
     */
    private void updataImages(int code, Intent data) {
        // Adds newly taken or chosen photos to selectImages, trims the list to five, and pushes it
        // to the adapter.
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // Uses picPath rather than the result Intent, since the camera writes to the file
                // prepared in onClick. The compressed LocalMedia is appended.
                if (picPath != null) {
                    try {
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        // Anything past index 4 is cut off. For example, six photos become five.
                        // At exactly five nothing is removed, but the limit toast still shows.
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                        photosAdapter.upData(selectImages);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.show("照片处理失败");
                    }
                }
                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    // Only a list of 0 to 5 photos takes the album result. The returned list is
                    // appended and then trimmed to five the same way.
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


    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    /**
     * 关闭当前窗口
     *
     * @param str
     */
    @Subscribe
    public void onString(String str) {
        // Only the exact string "finish" closes this screen; other string events, such as
        // "refresh", are ignored.
        if (str.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Calls the date listener's cancel hook and drops the reference.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
        // Matches the register call in loadViewLayout, so no further events reach this finished
        // activity.
        EventBus.getDefault().unregister(this);

        // Undoes the setWbsName done in hiddenCommitCheck, so the value does not outlive this
        // screen.
        RelationUtils.getSingleTon().setWbsName(null);

        super.onDestroy();
    }


}
