/*
 * Runs the screen that submits a report for one inspection task. The report holds up to five
 * photos, a check item, a receiver, a description, a severity rating and a check category. Task
 * details come from the launching intent, and check-item choices and replacement photo lists
 * arrive over EventBus. Text edits, photo picks and receiver choices return through
 * onActivityResult. On send, hiddenCommitCheck validates the form, compresses the photos with
 * Luban and uploads them twice: first the plain set, then a set that prefers graffiti versions. It
 * keeps the returned file ids in originalimage and graffitiimage before hiddenCommit posts the
 * report and, on success, deletes temporary photo files and finishes.
 */
package com.garrolor.safe.newmodule.activity;

import android.Manifest;
import android.app.Activity;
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.model.SelectPersonBean;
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
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.HiddenContentActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.ImageUrlBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

import retrofit2.Retrofit;

/**
 * 功能描述 ：我的任务 --巡检任务  立即上报
 */


public class MyTaskReportActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {
    /**
     * The views below are injected by ButterKnife.bind in loadViewLayout, so none of them may be
     * touched before that call has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sbsm)
    TextView tvSbsm;
    @BindView(R.id.tv_sbsm_click)
    TextView tvSbsmClick;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_jsr)
    TextView tvJsr;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.layout_wbs)
    LinearLayout layoutWbs;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;
    @BindView(R.id.layout_yhms)
    RelativeLayout layoutYhms;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;

    @BindView(R.id.layout_jcd)
    RelativeLayout layoutJcd;
    @BindView(R.id.ll_jclb)
    LinearLayout llJclb;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    /**
     * A non-empty text here is what hiddenCommitCheck treats as "a check item has been chosen",
     * whether it came from the task or from getCheckPoint.
     */
    @BindView(R.id.tv_jcd_detail)
    TextView tvJcdDetail;
    @BindView(R.id.iv_standard)
    ImageView ivStandard;
    /**
     * Its text is copied into the RelationUtils word-name holder when the user presses send, and
     * onDestroy clears that holder again.
     */
    @BindView(R.id.tv_zybw_detail)
    TextView tvZybwDetail;
    @BindView(R.id.tv_jclb)
    TextView tvJclb;
    /**
     * The rating is truncated to an int when submitted, so a half-star value such as 3.5 is sent
     * as "3".
     */
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    /**
     * File returned by TakePhotoUtils when the camera is started; only its path is used
     * afterwards.
     */
    private File file;
    /**
     * Path of the most recent camera file, saved and restored across instance state because the
     * camera result arrives later and updataImages needs it to find the photo.
     */
    private String picPath;
    /**
     * Comma-style file id string returned by the first upload pass; it is sent as originalImage.
     */
    private String originalimage;
    /**
     * File ids from the second upload pass; hiddenCommit sends an empty string while it is null.
     */
    private String graffitiimage;
    private Dialog photosDialog;
    private PhotosAdapter photosAdapter;
    /**
     * Photo list shared with the adapter and capped at five entries by updataImages and by the
     * checks in onClick.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Progress dialog shown while Luban compresses; built once in initLubanDialog.
     */
    private ProgressDialog lubanDialog;
    private static final String BUNDLE_CAMERA_PATH = "path";
    /**
     * Starts true and is only ever set to true in this class, so the second upload pass that
     * prefers graffiti paths runs on each submit.
     */
    private boolean isGraffiti = true;
    /**
     * Sent as the id field in hiddenCommit; it stays null if the launching intent has no
     * "reportedid" extra.
     */
    private String reportedid; //这是指报告的ID
    /**
     * Request codes that onActivityResult uses to tell the two text editors and the receiver
     * picker apart.
     */
    private static final int SHOWPRPPERTY_YHMS = 0x74;
    private static final int SHOWPRPPERTY_SBSM = 0x86;
    private static final int SELECT_JSR_PERSON = 0x88;
    /**
     * Task passed in as "taskBean"; when it is null the category stays unset and the check-item
     * picker on layout_jcd never opens.
     */
    private CheckTaskResultBean.DataBean.ResultObjectBean bean;


    /**
     * Stays null until a receiver is chosen; hiddenCommitCheck refuses to send while it is null
     * because hiddenCommit reads its userOrgId.
     */
    private SelectorMemberBean selectorMemberBean;
    /**
     * -1 means no check item was picked through getCheckPoint, and in that case hiddenCommit
     * leaves the hiddenTroubleTypeId field out entirely.
     */
    private long hiddenTroubleTypeId = -1;
    /**
     * Filled from the task's inspection standard, then overwritten by a picked check item; an
     * empty value makes the standard button show a toast instead of opening the viewer.
     */
    private String checkStandard = "";
    /**
     * Index 0 to 4 of the check-category list, sent to the server as a string.
     */
    private int checkType = 0;

    /**
     * Sets the layout, binds the views and subscribes this activity to EventBus so getCheckPoint
     * and getImages can receive events.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_task_report);
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A configurable label replaces the layout's default operation-part title only when
        // RelationUtils supplies a non-empty value.
        String zybwStr = RelationUtils.getSingleTon().getWord_m_3_225_4();
        if (!TextUtils.isEmpty(zybwStr)) {
            tvZybw.setText(zybwStr);
        }
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    /**
     * Receives a check item posted over EventBus. Only events flagged "hiddenContent" are handled,
     * and their common bean must be a HiddenContetBean.DataBean. The item overwrites the standard,
     * the shown check content, the hidden-danger description and the rating, and its id becomes
     * hiddenTroubleTypeId. For example, an item with id 12 makes hiddenCommit send "12".
     */
    @Subscribe
    public void getCheckPoint(EventBean bean) {
        if (bean.getFlag().equals("hiddenContent")) {
            HiddenContetBean.DataBean dataBean = (HiddenContetBean.DataBean) bean.getCommonBean();
            checkStandard = dataBean.getStandard();
            ivStandard.setVisibility(View.VISIBLE);
            tvJcdDetail.setVisibility(View.VISIBLE);
            tvJcdDetail.setText(dataBean.getName());
            hiddenTroubleTypeId = dataBean.getId();
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(dataBean.getName());
            quickRatingbar.setRating(dataBean.getSeverityGrade());
        }

    }

    /**
     * Wires the toolbar back button, prepares the compression dialog and copies the launching task
     * into the form.
     */
    @Override
    protected void findView_AddListener() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });


        initLubanDialog();
        // Everything below that reads the task is guarded by this null check, so a launch without
        // "taskBean" leaves the fields at their layout defaults.
        bean = (CheckTaskResultBean.DataBean.ResultObjectBean) getIntent().getSerializableExtra("taskBean");
        if (bean != null) {
            checkStandard = bean.getInspectionStandard();
            tvZybwDetail.setVisibility(View.VISIBLE);
            tvZybwDetail.setText(bean.getOperationPartType());

            // A task with a fixed check point prefills both the check content and the description.
            // Because tvJcdDetail is then non-empty, the layout_jcd picker stays closed for this
            // task.
            if (!TextUtils.isEmpty(bean.getCheckPoint())) {
                tvJcdDetail.setVisibility(View.VISIBLE);
                ivStandard.setVisibility(View.VISIBLE);
                tvJcdDetail.setText(bean.getCheckPoint());
                tvYhms.setVisibility(View.VISIBLE);
                tvYhms.setText(bean.getCheckPoint());
                quickRatingbar.setRating(bean.getSeverityGrade());
            }
            // Values 0 to 4 map to day, week, month, special and comprehensive check labels, the
            // same mapping as jclbDialog; any other value keeps checkType but leaves the label
            // unchanged.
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
                default:
                    break;
            }
        }
        // Read separately from the task bean, so the report id comes from its own extra.
        reportedid = getIntent().getStringExtra("reportedid"); //本次上报的ID


    }

    /**
     * Not cancelable, so Back cannot hide it while compression runs; the OnMultiCompressListener
     * shows it in onStart and dismisses it on success or error.
     */
    private void initLubanDialog() {
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    @Override
    protected void addActivity() {

    }

    /**
     * Creates the photo grid and fills the explanation with a default text that the user can edit
     * through tv_sbsm_click.
     */
    @Override
    protected void prepareData() {
        initPhotos();
        tvSbsm.setVisibility(View.VISIBLE);
        tvSbsm.setText(getResources().getString(R.string.不具备处理条件请求协调处理));
        tvYhms.setVisibility(View.VISIBLE);

    }

    /**
     * The adapter is created once and reused, so calling this again only reattaches it to the
     * grid. Its listener handles both deletes and clicks on grid items.
     */
    private void initPhotos() {
        if (photosAdapter == null) {

            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int postion, LocalMedia photoPath, View v) {
                    // The photo is removed by position, and checkPhoto then refreshes the counter
                    // and hides the photo row once the list is empty.
                    selectImages.remove(postion);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int postion, LocalMedia mPhoto) {
                    checkPhoto();
                    // When the adapter reports a status for the position it handles the click
                    // itself; otherwise the whole list and the tapped index go to the preview
                    // screen.
                    if (photosAdapter.getStatus(postion)) {

                        photosAdapter.onPhotoClick(postion);
                    } else {
                        Intent intent = new Intent(MyTaskReportActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", postion);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llGradview.setAdapter(photosAdapter);

    }

    /**
     * Syncs the counter, the photo row and the camera icon with the list. For example, 3 photos
     * show "3" and the normal icon, while 5 or more show the full-camera icon. An empty or null
     * list is replaced by a new empty list and the row is hidden.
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
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);

        }

    }

    /**
     * This activity is passed as the dialog's click listener, so the chosen row arrives in
     * onClick(DialogInterface, int) with its index.
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(
                        new ArrayAdapter<>
                                (this, R.layout.item_dialog_text, android.R.id.text1,
                                        getResources().getStringArray(R.array.photos)), this)
                .show();

    }


    /**
     * Every bound id arrives here; the switch matches against R.id constants, so a bound view
     * without a case does nothing.
     */
    @OnClick({2131296961, 2131298423, 2131298067, 2131298266, 2131296987, 2131298275, 2131298458, 2131297038,
            2131297194})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sbsm_click:
                Intent intentsb = new Intent(this, ShowPropertyNameActivity.class);
                intentsb.putExtra("showpropertyName", getString(R.string.Report_description));
                // The editor is given a 1000-character limit and the current text. Its reply comes
                // back in onActivityResult under SHOWPRPPERTY_SBSM.
                intentsb.putExtra("limitnumber", 1000);
                intentsb.putExtra("showContent", tvSbsm.getText().toString().trim());
                startActivityForResult(intentsb, SHOWPRPPERTY_SBSM);
                break;
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.tv_yhms_click:
                Intent intentyh = new Intent(this, ShowPropertyNameActivity.class);
                intentyh.putExtra("showpropertyName", getString(R.string.Hidden_description));
                intentyh.putExtra("limitnumber", 1000);
                intentyh.putExtra("showContent", tvYhms.getText().toString().trim());
                startActivityForResult(intentyh, SHOWPRPPERTY_YHMS);
                break;
            case R.id.tv_jsr:
                Intent it = new Intent(this, SelectPersonActivity.class);
                it.putExtra("isbelong", "upreport_reciever");
                // The menu code is looked up through RelationUtils and passed as a string together
                // with the "upreport_reciever" role. The picker answers under SELECT_JSR_PERSON.
                it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_245") + "");
                it.putExtra("fromwhere", 0);
                startActivityForResult(it, SELECT_JSR_PERSON);
                break;//接收人

            case R.id.tv_send:
                hiddenCommitCheck();
                break;

            // The standard viewer opens only when checkStandard has text, and it is started
            // without a result.
            case R.id.iv_standard:
                if (TextUtils.isEmpty(checkStandard)) {
                    ToastUtil.show("暂无检查标准");
                } else {
                    Intent intentstandard = new Intent(context, FloatingDetaisDescriptionActivity.class);
                    intentstandard.putExtra("desctitle1", "检查标准");
                    intentstandard.putExtra("decscontent", checkStandard);
                    intentstandard.putExtra("withrequire", false);
                    startActivity(intentstandard);
                }

                break;

            case R.id.layout_jcd:
                // The check-item picker opens only when the task has no fixed check point, and the
                // task bean is present. The choice comes back through getCheckPoint, not
                // through onActivityResult.
                if (bean != null && TextUtils.isEmpty(bean.getCheckPoint())) {
                    Intent it1 = new Intent(this, HiddenContentActivity.class);
                    it1.putExtra("proTypeId", bean.getProfessionalId() + "");
                    startActivity(it1);
                }
                break;

            case R.id.ll_jclb:
                jclbDialog();
                break;

        }
    }

    /**
     * Second path by which a receiver arrives: a new intent carrying "personBean" rebuilds
     * selectorMemberBean from a user bean instead of a SelectMemberBean.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SelectPersonBeanTs.DataBean.UserBean bean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
        tvJsr.setText(bean.getName());
        selectorMemberBean = new SelectorMemberBean();
        selectorMemberBean.setId(bean.getId());
        selectorMemberBean.setName(bean.getName());
        selectorMemberBean.setOrg(bean.getPersonSource());
        selectorMemberBean.setHeadimages(bean.getAvatar());
        selectorMemberBean.setUserOrgId(bean.getUserOrgId());
        String userid = YBaseApplication.getUserId_2() + "";
        SelectPersonBean.ChildPerson childPerson = new SelectPersonBean.ChildPerson();
        childPerson.setHeadimages(bean.getAvatar());
        childPerson.setPname(bean.getName());
        childPerson.setOrg(bean.getPersonSource());
        childPerson.setPid(bean.getId() + "");
        childPerson.setUserOrgId(bean.getUserOrgId());
        long projectId = YBaseApplication.getProjectId();
        // The pick is stored as a recent contact under the "upreport_reciever" key for the current
        // user and project, a different key and helper than the "jsr" one used in
        // onActivityResult.
        SystemUtils.saveCurrentContants(childPerson, userid, "upreport_reciever", projectId);
    }

    /**
     * Handles the photo-source dialog. Index 0 starts the camera and index 1 the gallery, so the
     * order of the photos string array must match. Both paths refuse once five photos are held and
     * ask for their permission before going on.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: //相机
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                // Only the path is kept here; the photo is added in updataImages
                                // when the camera result arrives.
                                file = TakePhotoUtils.takePhotoFinal(MyTaskReportActivity.this);
                                picPath = file.getPath();
                            });
                }

                break;
            case 1:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(MyTaskReportActivity.this, SelectFilePhotos_hiddenActivity.class);
                                if (selectImages != null) {
                                    // The gallery may return only the remaining slots. For
                                    // example, with 2 photos held it is told to allow at most 3.
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });
                }


                break;
        }
    }

    /**
     * Keeps picPath so that, if the activity is recreated while the camera app is open,
     * updataImages can still find the photo.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    /**
     * Restores the camera path written by onSaveInstanceState; a null bundle leaves picPath
     * unchanged.
     */
    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);

        }
    }

    /**
     * The branches are checked in order: gallery, camera, text editor and receiver picker. The
     * gallery branch expects the picker to use REQUEST_PHOTOS as its result code too, and both
     * photo branches call checkPhoto after updataImages so the counter follows the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            if (requestCode == SHOWPRPPERTY_SBSM) {
                tvSbsm.setVisibility(View.VISIBLE);
                tvSbsm.setText(content);
            } else if (requestCode == SHOWPRPPERTY_YHMS) {
                tvYhms.setVisibility(View.VISIBLE);
                tvYhms.setText(content);
            }
        } else if (requestCode == SELECT_JSR_PERSON && resultCode == SelectPersonActivity.SELECTED_MEMBER) {
            SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            tvJsr.setText(bean.getName());
            selectorMemberBean = new SelectorMemberBean();
            selectorMemberBean.setId(bean.getSelectid());
            selectorMemberBean.setName(bean.getName());
            selectorMemberBean.setOrg(bean.getOrg());
            selectorMemberBean.setHeadimages(bean.getHeadimages());
            selectorMemberBean.setUserOrgId(bean.getUserOrgId());
            long projectId = YBaseApplication.getProjectId();
            // The pick is also remembered as a recent contact under the "jsr" key for the current
            // user and project.
            SystemUtils.saveCurrentContants2(selectorMemberBean, YBaseApplication.getUserId_2() + "", "jsr", projectId);

        }
    }

    /**
     * Adds new photos for a given source and trims the list to five.
     */
    private void updataImages(int id, Intent data) {
        switch (id) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // A camera result without a saved path adds nothing. A failed compression shows a
                // toast and leaves the list unchanged.
                if (picPath != null) {
                    try {
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        // Anything past index 4 is dropped. For example, 4 photos plus 1 gives 5,
                        // and subList(5, 5) clears nothing, but the limit toast still appears.
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                        photosAdapter.upData(selectImages);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.show("图片压缩失败");
                    }

                }
                break;

            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    // Picked photos are appended and then trimmed. For example, 4 held plus 3
                    // picked gives 7, subList(5, 7) is cleared and 5 remain.
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((List<LocalMedia>)
                                data.getSerializableExtra("KEY_PHOTOS"));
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
     * An EventBus event carrying a photo list replaces the whole selection, including its order,
     * and the adapter is refreshed with it.
     */
    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);


    }

    /**
     * Unregisters from EventBus so no events reach a finished screen, and clears the word name
     * that hiddenCommitCheck stored.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        RelationUtils.getSingleTon().setWbsName(null);
        super.onDestroy();
    }

    /**
     * Callback for requests made through RequestUtils. For ADDFILE the servertime argument is
     * compared with "isGraffiti" to tell the graffiti-set result from the original-set result.
     * REPORTED_OPERATE success cleans up the temporary files and finishes the screen.
     */
    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.ADDFILE)) {
            // A graffiti-set result is the last upload step, so it goes straight to hiddenCommit.
            if (servertime.equals("isGraffiti")) {
                ImageUrlBean imageUrlBean = JSON.parseObject((String) data, ImageUrlBean.class);
                graffitiimage = imageUrlBean.getIds();
                hiddenCommit();
            } else {
                ImageUrlBean imageUrlBean = JSON.parseObject((String) data, ImageUrlBean.class);
                originalimage = imageUrlBean.getIds();

                // After the original set is uploaded, each photo contributes one path for the
                // second request: graffiti first, then compressed, then hidden, then the raw path.
                if (isGraffiti) {
                    List<String> list_upMedias = new ArrayList<>();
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
                    RequestUtils.requestNetFile(this, list_upMedias, true, true, this);

                } else {
                    hiddenCommit();
                }
            }
        } else if (url.equals(RequestURI.REPORTED_OPERATE)) {
            List<String> deleteMedia = new ArrayList<>();
            for (LocalMedia media : selectImages) {
                if (!TextUtils.isEmpty(media.getHidePath())) {
                    deleteMedia.add(media.getHidePath());
                }
            }
            LogUtil.e("删除可删除的照片");
            deleteCommiTtedBitmap(deleteMedia);
            LogUtil.e("删除压缩的照片");
            Luban.deleteFile(Luban.getPhotoCacheDir(this));
            ToastUtil.show(R.string.Submitted_successfully);
            this.finish();
        }

    }

    /**
     * Only ADDFILE failures are reported; error event "300" gets its own upload-failed message and
     * every other code a server-error message.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {    //请求失败
        if (url.equals(RequestURI.ADDFILE)) {
            if (errorEvent.equals("300")) {
                ToastUtil.show("图片上传失败");
            } else {
                ToastUtil.show("图片上传服务器出错");
            }
        }

    }

    /**
     * Posts the report through AzbService with status "3". It needs selectorMemberBean to be
     * non-null and both upload passes to have finished, because it reads the receiver's userOrgId
     * and the two id strings.
     */
    private void hiddenCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", reportedid);
        map.put("status", "3");
        map.put("explain", tvSbsm.getText().toString().trim() + "");
        map.put("acceptUserOrgId", selectorMemberBean.getUserOrgId());
        // The rating is cast to int before being turned into text. For example, 2.5 stars is sent
        // as "2".
        map.put("severityGrade", (int) quickRatingbar.getRating() + "");
        if (!TextUtils.isEmpty(tvYhms.getText().toString())) {
            map.put("hiddenDescription", tvYhms.getText().toString().trim());
        } else {
            map.put("hiddenDescription", "");

        }

        map.put("token", PreferenceUtils.getString("token", ""));
        map.put("originalImage", originalimage);
        if (graffitiimage == null) {
            map.put("graffitiImage", "");
        } else {
            map.put("graffitiImage", graffitiimage + "");
        }
        // The type id is only sent when getCheckPoint supplied one; a task with a fixed check
        // point omits it.
        if (hiddenTroubleTypeId != -1) {
            map.put("hiddenTroubleTypeId", hiddenTroubleTypeId + "");
        }
        map.put("checkType", checkType + "");
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the UI calls in onNext are allowed.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.recordCommit(Utils.getRequestBody(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Cleanup and finish happen only when RequestUtils.checkQuit accepts the
                        // response bean; otherwise the screen stays open with its data.
                        if (RequestUtils.checkQuit(MyTaskReportActivity.this, bean)) {
                            List<String> deleteMedia = new ArrayList<String>();
                            for (LocalMedia media : selectImages) {
                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                    deleteMedia.add(media.getHidePath());
                                }
                            }
                            LogUtil.e("删除可删除的照片");
                            deleteCommiTtedBitmap(deleteMedia);
                            LogUtil.e("删除压缩的照片");
                            Luban.deleteFile(Luban.getPhotoCacheDir(MyTaskReportActivity.this));
                            ToastUtil.show(R.string.Submitted_successfully);
                            MyTaskReportActivity.this.finish();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        Toast.makeText(MyTaskReportActivity.this.getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }


    /**
     * Validates the form, compresses every photo with Luban and starts the two-step upload that
     * ends in hiddenCommit.
     */
    private void hiddenCommitCheck() {
        // The operation-part text is stored in RelationUtils before validation, so it is set even
        // when the checks below stop the send.
        RelationUtils.getSingleTon().setWbsName(tvZybwDetail.getText().toString());

        // Checks run in this order and only the first missing item is reported: photos, check
        // content, receiver, hidden-danger description.
        if (selectImages != null && selectImages.size() > 0) {
            if (TextUtils.isEmpty(tvJcdDetail.getText().toString())) {
                ToastUtil.show("请选择检查内容");
            } else if (selectorMemberBean == null) {
                ToastUtil.show("请选择接收人");
            } else if (TextUtils.isEmpty(tvYhms.getText().toString())) {
                ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
            } else {
                // Luban is given the raw paths, so results can be matched to selectImages by
                // index.
                final List<File> files = new ArrayList<File>();
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }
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
                            public void onSuccess(List<File> fileList) {
                                // Results are only applied when Luban returns one file per input,
                                // because fileList index i is written into selectImages index i.
                                // If the counts differ, no upload is started.
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        if (!media.isCompressed()) {
                                            media.setCompressed(true);
                                            media.setCompressPath(fileList.get(i).getAbsolutePath());
                                        } else {
                                            // An already-compressed photo gets the new path only
                                            // when its recorded compressed file no longer exists
                                            // on disk.
                                            if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                File file = new File(media.getCompressPath());
                                                if (!file.exists()) {
                                                    media.setCompressed(true);
                                                    media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                }
                                            }
                                        }
                                        // Album photos get their stored location and time written
                                        // into the compressed file; camera photos have their EXIF
                                        // copied from the original file.
                                        if (media.isPhotoAlbum()) {
                                            CommonTools.saveExifInfo(fileList.get(i).getAbsolutePath(),
                                                    media.getsLat(), media.getsLon(), media.getsLatR(), media.getsLonR(), media.getDateTime());
                                        } else {
                                            CommonTools.saveExif(media.getPath(), fileList.get(i).getAbsolutePath());
                                        }
                                        selectImages.set(i, media);
                                    }
                                    List<String> list_upMedias = new ArrayList<>();
                                    // First upload set: compressed path first, then hidden path,
                                    // then raw path. isGraffiti is raised when any photo has a
                                    // graffiti path.
                                    for (LocalMedia media : selectImages) {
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
                                    if (lubanDialog.isShowing()) {
                                        lubanDialog.dismiss();
                                    }
                                    showDialog("任务提交中...");
                                    // The compression dialog is replaced by the submit progress
                                    // dialog before the first upload; missDialog closes it on
                                    // failure, error or completion.
                                    CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                        @Override
                                        public void onSucess(Object data) {
                                            ImageResponseBean bean = (ImageResponseBean) data;
                                            if (bean.getStatusCode() == 200) {
                                                originalimage = bean.getFileIds();
                                                // The same list is cleared and refilled so that the
                                                // second upload sends graffiti paths where they
                                                // exist and falls back like the first pass
                                                // otherwise.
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
                                                // The second upload runs only after the first
                                                // returns status 200. Its own status 200 stores
                                                // graffitiimage and calls hiddenCommit, so a non-200
                                                // status stops the chain silently.
                                                CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                    @Override
                                                    public void onSucess(Object data) {
                                                        ImageResponseBean bean1 = (ImageResponseBean) data;
                                                        if (bean1.getStatusCode() == 200) {
                                                            graffitiimage = bean1.getFileIds();
                                                            hiddenCommit();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String message) {
                                                        missDialog();
                                                        Toast.makeText(MyTaskReportActivity.this, message, Toast.LENGTH_SHORT).show();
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
                                            Toast.makeText(MyTaskReportActivity.this, message, Toast.LENGTH_SHORT).show();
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

                            // Compression failure closes both dialogs, shows a toast and deletes
                            // the Luban cache, so no partial outputs remain for the next attempt.
                            @Override
                            public void onError(Throwable e) {
                                missDialog();
                                e.printStackTrace();
                                if (lubanDialog.isShowing()) {
                                    lubanDialog.dismiss();
                                }
                                ToastUtil.show("图片压缩失败");
                                Luban.deleteFile(Luban.getPhotoCacheDir(MyTaskReportActivity.this));
                            }
                        });
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);

        }

    }

    /**
     * Lets the user change the check category; the tapped row index becomes checkType, so the jclb
     * string array must keep the order 0 to 4 used here and in findView_AddListener.
     */
    private void jclbDialog() {
        new AlertDialog.Builder(this)
                .setAdapter(
                        new ArrayAdapter<>
                                (this, R.layout.item_dialog_text, android.R.id.text1,
                                        getResources().getStringArray(R.array.jclb)), (dialog1, which) -> {
                    // The index is stored before the label is set, so an index outside 0 to 4 is
                    // still sent by hiddenCommit even though the label stays unchanged.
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
                        default:
                            break;
                    }
                })
                .show();

    }


}
