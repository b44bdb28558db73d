/*
 * Runs a screen that either creates a quality acceptance record or continues an existing one
 * through its later stages. When an "id" extra is present, the presenter loads the record and
 * getSupervisionDetail fills the form; otherwise the screen starts a new self-check record. The
 * user picks a location (an EventBus EventBean plus SelectAllWbsDao), an inspection project
 * (CheckProjectEventBean), photos and an approver. Each chosen approver comes back from
 * SelectPersonActivity through onActivityResult or onNewIntent, and queryInvalidPeopleList must
 * accept it before queryInvalidPeople stores it. Submitting validates the form and uploads the
 * photos; the presenter's uploadFile callback then calls commitData, and sendDataOk closes the
 * screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.CheckProjectEventBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.QualityAcceptanceBean;
import com.garrolor.safe.mvp.model.bean.QualityDialogBean;
import com.garrolor.safe.mvp.model.bean.QueryInvalidBean;
import com.garrolor.safe.mvp.model.dao.SelectAllWbsDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.presenter.QualityAcceptancePresenter;
import com.garrolor.safe.mvp.view.Iview.QualityAcceptanceView;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoActivity;
import com.garrolor.safe.mvp.view.adapter.HiddenContentListAdapter;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.PictureDialog;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Extends TakePhotoActivity, so camera and gallery picks arrive in takeSuccess instead of
 * onActivityResult.
 */
public class QualityAcceptanceDetailXAActivity extends TakePhotoActivity
        implements QualityAcceptanceView {


    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_red_one)
    TextView tvRedOne;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.tv_location_trip)
    TextView tvLocationTrip;
    @BindView(R.id.ed_location)
    EditText edLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.im_next_one)
    ImageView imNextOne;
    @BindView(R.id.tv_ysjd)
    TextView tvYsjd;
    @BindView(R.id.tv_ys_time)
    TextView tvYsTime;
    @BindView(R.id.ll_ys_time)
    LinearLayout llYsTime;
    @BindView(R.id.im_next_three)
    ImageView imNextThree;
    @BindView(R.id.tv_result_trip)
    TextView tvResultTrip;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_select_photo)
    LinearLayout llSelectPhoto;
    @BindView(R.id.tv_shr_title)
    TextView tvShrTitle;
    @BindView(R.id.ll_shr)
    LinearLayout llShr;
    @BindView(R.id.im_next_two)
    ImageView imNextTwo;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ed_ysjg)
    EditText edYsjg;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.tv_ysjl)
    TextView tvYsjl;
    @BindView(R.id.ll_xiong_an)
    LinearLayout llXiongAn;
    @BindView(R.id.tv_check_project_trip)
    TextView tvCheckProjectTrip;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_check_project)
    TextView tvCheckProject;
    @BindView(R.id.im_next_project)
    ImageView imNextProject;
    @BindView(R.id.ll_check_project)
    LinearLayout llCheckProject;
    @BindView(R.id.tv_jyp)
    TextView tvJyp;
    @BindView(R.id.ll_jyp)
    LinearLayout llJyp;
    @BindView(R.id.ll_ysjl)
    LinearLayout llYsjl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.im_file_next)
    ImageView imFileNext;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_sgbw)
    LinearLayout llSgbw;
    @BindView(R.id.tv_red_two)
    TextView tvRedTwo;
    @BindView(R.id.tv_red_three)
    TextView tvRedThree;
    @BindView(R.id.tv_red_four)
    TextView tvRedFour;
    @BindView(R.id.tv_red_five)
    TextView tvRedFive;
    @BindView(R.id.ll_ysjg_num)
    LinearLayout llYsjgNum;


    /**
     * Request code for the approver picker; onActivityResult handles only this code together with
     * SelectPersonActivity.SELECTED_MEMBER.
     */
    private final static int SELECT_ZGR_PERSON = 113;


    private PhotosAdapter photosAdapter;
    private QualityAcceptanceBean.DataBean dataBean;
    /**
     * Photos shown in the grid, both newly taken files and web images of an existing record.
     * PhotosAdapter is built on this same list; the add button and openGallery keep it at
     * MAX_IMAGE_NUM entries or fewer.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Rebuilt on every submit from selectImages, with one upload path per photo.
     */
    private List<String> images = new ArrayList<>();
    private final int MAX_IMAGE_NUM = 5;

    private final int START_TIME = 0;
    private final int END_TIME = 1;
    private int time_type = START_TIME;

    private QualityAcceptancePresenter presenter;
    private SelectMemberBean selectMemberBean;
    private SelectorMemberBean selectorMemberBean_Zg;
    /**
     * User org id of the last approver that queryInvalidPeople accepted; commitData sends it as
     * "approver" except at stage 4.
     */
    private String shrId;
    private CustomDatePicker customDatePicker2;

    /**
     * Full id chain of the picked location, read from SelectAllWbsDao in getCheckPoint; sent only
     * while wbsBean is still set.
     */
    private String wbsAllId = "";
    private String isbelongFrom = "";
    private SelectAllWbsDao dao;
    private List<String> userOrgIds = new ArrayList<>();
    private List<ProjectBean> projectBeans;
    private CustomDatePicker customDatePicker;

    private HiddenContentListAdapter adapter;

    /**
     * Location chosen in CheckPositionActivity. The location text watcher sets it to null as soon
     * as the user edits the text by hand.
     */
    private CheckPositionBean.DataBean wbsBean;
    private SelectPersonBeanTs.DataBean.UserBean userBean;
    /**
     * When true, getSupervisionDetail shows the record read-only through pageDetailInfo instead of
     * as an editable stage.
     */
    private boolean isFinish = false;
    private long reqirementtime;
    private boolean isPending = false;
    /**
     * Selects which approver source queryInvalidPeople reads: true for selectMemberBean from
     * onActivityResult, false for userBean from onNewIntent.
     */
    private boolean isMember = true;
    /**
     * Set just before getCheckPoint writes the location text, so the text watcher keeps wbsBean
     * for that one programmatic change.
     */
    private Boolean isSelectWbs = false;

    /**
     * Project name and inspection lot id; they come from the loaded record or from
     * getCheckProject, and commitData sends both in either request.
     */
    private String checkProject;
    private String inspectionLotId;
    /**
     * Read only at stage 4 in pageDetailInfo, where it shows the attachment row.
     */
    private boolean isLastFinish = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quality_detail_xa);
        ButterKnife.bind(this);
        // The presenter must be attached before querySupervisionDetail below, because the result
        // is delivered back to this view.
        presenter = new QualityAcceptancePresenter();
        presenter.attachView(this);

        // Null for a new record; commitData later uses this null test to choose between creating a
        // record and adding a stage.
        dataBean = (QualityAcceptanceBean.DataBean) getIntent().getSerializableExtra("bean");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        isLastFinish = getIntent().getBooleanExtra("isLastFinish",false);

        String id = getIntent().getStringExtra("id");
        // With an id, the XA-specific rows stay hidden until getSupervisionDetail decides whether
        // the record has a check project.
        if (!TextUtils.isEmpty(id)) {
            llXiongAn.setVisibility(View.GONE);
            presenter.querySupervisionDetail(id);
        } else {
            // A new record always starts at the self-check stage, and the row that opens the stage
            // history is hidden because there is no id yet.
            tvYsjd.setText("自检");
            llYsjl.setVisibility(View.GONE);
            tvProject.setText(RelationUtils.getSingleTon().getProjectName());
        }

        dao = SelectAllWbsDao.getInstance();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String projectStr = RelationUtils.getSingleTon().getProjectData();

        // Registration must come before any picker posts its event; onDestroy unregisters.
        EventBus.getDefault().register(this);
        edYsjg.setOnTouchListener((v, event) -> {

            // Keeps the enclosing scroll container from taking the gesture, so the multi-line
            // field can scroll its own text. The hold is released on ACTION_UP, and returning
            // false lets the EditText handle the touch as usual.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });


        edLocation.setOnTouchListener((v, event) -> {

            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });

        // A parse failure is swallowed, which leaves projectBeans null.
        if (!TextUtils.isEmpty(projectStr)) {
            try {
                projectBeans = JSON.parseArray(projectStr, ProjectBean.class);
            } catch (Exception e) {

            }
        }

        edYsjg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count of the result text next to its field.
                textNum.setText("" + edYsjg.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every text change. The change made by getCheckPoint finds
                // isSelectWbs true and keeps wbsBean; any later keystroke finds it false and
                // clears wbsBean, so a hand-typed location is sent by name only. The flag is reset
                // each time, so it protects only one change.
                Log.d("aaa","before=="+String.valueOf(isSelectWbs));
                if(!isSelectWbs){
                    wbsBean = null;
                }
                isSelectWbs = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Opens the history dialog for the record's id; this row is hidden for new records, where
        // dataBean is null.
        llYsjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityAcceptanceDetailXAActivity.this, QualityAcceptanceDialogActivity.class);
                intent.putExtra("id", "" + dataBean.getId());
                startActivity(intent);
            }
        });

        // initTime reads dataBean as it stands here, meaning the intent's bean rather than the
        // detail loaded later.
        initPhotos();
        initTime();


    }


    /**
     * Switches the form to read-only for a finished record: it hides the submit button, edit
     * arrows and required markers, and disables the inputs.
     */
    public void pageDetailInfo() {
        //不可点击
        btCommit.setVisibility(View.GONE);
        edYsjg.setEnabled(false);
        edYsjg.setVisibility(View.GONE);
        imNextOne.setVisibility(View.GONE);
        edLocation.setEnabled(false);
        llYsjgNum.setVisibility(View.GONE);
        tvResultTrip.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getOperationPartName())) {
            edLocation.setHint("");
        } else {
            edLocation.setText(dataBean.getOperationPartName());
        }
        imNextTwo.setVisibility(View.GONE);
        tvYsTime.setText(dataBean.getInspectionTime());
        imNextThree.setVisibility(View.GONE);
        llYsTime.setClickable(false);
        ivPhoto.setVisibility(View.GONE);
        llShr.setClickable(false);

        tvRedOne.setVisibility(View.GONE);
        tvRedTwo.setVisibility(View.GONE);
        tvRedThree.setVisibility(View.GONE);
        tvRedFour.setVisibility(View.GONE);
        tvRedFive.setVisibility(View.GONE);

        // State "0" means the stage has no result yet, so the photo, time and approver sections
        // are hidden.
        if ("0".equals(dataBean.getState())) {
            llPhoto.setVisibility(View.GONE);
            llYsTime.setVisibility(View.GONE);
            llShr.setVisibility(View.GONE);
            llSelectPhoto.setVisibility(View.GONE);
        }
        // Stages 2 and 3 only set the stage label and the "not started" hint. Stage 4 also fills
        // in the completed acceptance when its state is not "0".
        switch (dataBean.getStage()) {
            case 2:
                tvResultTrip.setText("当前复检未开始~");
                tvYsjd.setText("复检");

                break;
            case 3:
                tvResultTrip.setText("当前终检未开始~");
                tvYsjd.setText("终检");
                break;
            case 4:
                tvYsjd.setText("监理验收");
                if ("0".equals(dataBean.getState())) {
                    tvResultTrip.setText("当前监理验收未开始~");
                } else {
                    tvShrTitle.setText("验收人");
                    tvYsTime.setText(dataBean.getLastInspectionTime());
                    tvShr.setText(dataBean.getLastInspectionName());
                    edYsjg.setText(dataBean.getInspectionDesc());

                    llCompany.setVisibility(View.VISIBLE);
                    tvCompany.setText(dataBean.getBelongOrg());
                    edYsjg.setVisibility(View.VISIBLE);
                    tvResultTrip.setVisibility(View.GONE);

                    // Stored images arrive as ids; each becomes a web LocalMedia whose path is the
                    // upload URL prefix plus the id, so the adapter can display it.
                    if (dataBean.getImageIdList() != null && dataBean.getImageIdList().size() > 0) {
                        for (String image : dataBean.getImageIdList()) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setWebImage(true);
                            localMedia.setImageId(image);
                            localMedia.setCompressPath(CommonConstancts.AZB_FILE_UPLOAD + image);
                            localMedia.setPath(CommonConstancts.AZB_FILE_UPLOAD + image);
                            selectImages.add(localMedia);
                        }
                        llPhoto.setVisibility(View.VISIBLE);
                        currentNum.setText("" + selectImages.size());
                        photosAdapter.upData(selectImages);
                    }


                    // Replaces the record link with a read-only attachment row that opens the same
                    // history dialog.
                    if (isLastFinish) {
                        tvYsjl.setText("附件");
                        llFile.setVisibility(View.VISIBLE);
                        imFileNext.setVisibility(View.GONE);
                        llYsjl.setClickable(false);
                        tvFile.setText(dataBean.getAdditionName());
                        llFile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(QualityAcceptanceDetailXAActivity.this, QualityAcceptanceDialogActivity.class);
                                intent.putExtra("id", "" + dataBean.getId());
                                startActivity(intent);
                            }
                        });
                    }
                }

                break;
        }

    }

    /**
     * Single click handler for the bound rows; an id with no case below does nothing.
     */
    @OnClick({R.id.bt_commit, R.id.ll_location, R.id.ll_shr, R.id.ll_ys_time, R.id.iv_photo, R.id.ll_check,
            R.id.ll_sgbw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                checkData();
                break;
            case R.id.ll_shr:
                //验收人
                isbelongFrom = "ZGR";
                Intent it = new Intent(this, SelectPersonActivity.class);
                // "fromwhere" 111 is the value onNewIntent checks, so the picker can answer
                // through either that path or the activity result.
                it.putExtra("isbelong", "yhkp_zg");
                it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_284"));
                it.putExtra("fromwhere", 111);
                if (dataBean != null) {
                    it.putExtra("projectId", dataBean.getProjectId());
                }
                startActivityForResult(it, SELECT_ZGR_PERSON);

                break;
            case R.id.ll_location:
                // Clears the shared location store before the picker fills it again, so
                // getCheckPoint reads only the new choice.
                dao.clearDao();
                startActivity(new Intent(QualityAcceptanceDetailXAActivity.this, CheckPositionActivity.class));
                break;
            case R.id.iv_photo:
                // More than four photos means five are already there, which matches MAX_IMAGE_NUM.
                if (selectImages.size() > 4) {
                    showToast("最多只能添加5张照片");
                    return;
                }
                addMyImage();
                break;
            case R.id.ll_ys_time:

                // The picker opens at the current date and time when the field is empty, otherwise
                // at the value shown.
                if (TextUtils.isEmpty(tvYsTime.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDateFormat("yyyy-MM-dd HH:mm"));
                } else {
                    customDatePicker.show(tvYsTime.getText().toString());
                }
                break;
            case R.id.ll_check:
                Intent intent = new Intent(this, CheckProjectActivity.class);
                startActivity(intent);
                break;
        }

    }

    private void addMyImage() {
        PictureDialog confirmDialog = new PictureDialog(this);//自定义的提示弹出框
        confirmDialog.show();
        confirmDialog.setClicklistener(new PictureDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                openCamera();
            }

            @Override
            public void doLocal() {
                openGallery();
            }
        });
    }

    private void openCamera() {
        getTakePhoto().onPickFromCapture(getImageUri());
    }

    private void openGallery() {
        // Asks the gallery for the free slots only; for example, with 3 photos chosen the limit is
        // 5 - 3 = 2.
        int imageNum = MAX_IMAGE_NUM - selectImages.size();
        getTakePhoto().onPickMultiple(imageNum);
    }

    private void initPhotos() {
        if (photosAdapter == null) {
            // The adapter is created once and keeps the selectImages list passed here.
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {

                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Removes the photo from the shared list first, then refreshes the grid and
                    // the counter.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkQdbPhoto();
                }

                /**
                 * 点击添加删除的时候回调
                 * @param position
                 * @param media
                 */
                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkQdbPhoto();
                    // When the adapter reports a status for the tapped position, it handles the
                    // tap itself. Otherwise the full list and position open in the preview under
                    // request code 2587.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(QualityAcceptanceDetailXAActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llGradview.setAdapter(photosAdapter);

    }

    /**
     * Syncs the counter and grid visibility with selectImages, and changes the camera icon once
     * the count reaches MAX_IMAGE_NUM.
     */
    private void checkQdbPhoto() {
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText("" + selectImages.size());
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= MAX_IMAGE_NUM) {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // An empty or null list resets the counter to zero and hides the grid.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void uploadFile(String fileId, Boolean isGraffiti) {
        commitData(fileId);
    }

    @Override
    public void sendDataOk() {
        showToast("提交成功");

        finish();
    }

    @Override
    public void getDetail(List<QualityDialogBean> beans) {

    }

    /**
     * Receives the presenter's check on the chosen approver. When the flag is true, isMember picks
     * the source bean, its data is copied into a SelectorMemberBean, its org id goes into shrId,
     * and it is saved as a recent contact under "yhkp_zg" for the current user and project. When
     * the flag is false, the server message is shown and shrId keeps its earlier value.
     */
    @Override
    public void queryInvalidPeople(QueryInvalidBean bean) {
        String userid = "" + YBaseApplication.getUserId_2();
        long projectId = YBaseApplication.getProjectId();
        if (bean.getFlag()) {
            if (userBean != null && isMember == false) {
                shrId = "" + userBean.getUserOrgId();
                selectorMemberBean_Zg = new SelectorMemberBean();
                selectorMemberBean_Zg.setHeadimages(userBean.getAvatar());
                selectorMemberBean_Zg.setName(userBean.getName());
                selectorMemberBean_Zg.setOrg(userBean.getPersonSource());
                selectorMemberBean_Zg.setId(userBean.getId());
                selectorMemberBean_Zg.setUuid(userBean.getUuid());
                selectorMemberBean_Zg.setUserOrgId(userBean.getUserOrgId());
                tvShr.setText(selectorMemberBean_Zg.getName());

                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "yhkp_zg", projectId);
            } else if (selectMemberBean != null && isMember) {
                shrId = "" + selectMemberBean.getUserOrgId();
                tvShr.setText(selectMemberBean.getName());

                selectorMemberBean_Zg = new SelectorMemberBean();
                selectorMemberBean_Zg.setId(selectMemberBean.getSelectid());
                selectorMemberBean_Zg.setName(selectMemberBean.getName());
                selectorMemberBean_Zg.setOrg(selectMemberBean.getOrg());
                selectorMemberBean_Zg.setHeadimages(selectMemberBean.getHeadimages());
                selectorMemberBean_Zg.setUuid(selectMemberBean.getUuid());
                selectorMemberBean_Zg.setUserOrgId(selectMemberBean.getUserOrgId());

                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "yhkp_zg", projectId);

            }

        } else {
            showToast(bean.getMessage());
        }
    }

    /**
     * Replaces the intent's bean with the loaded record, then locks the location because an
     * existing record keeps its location.
     */
    @Override
    public void getSupervisionDetail(QualityAcceptanceBean.DataBean dataBean) {
        this.dataBean = dataBean;
        tvProject.setText(dataBean.getProjectName());
        //填充数据

        edLocation.setEnabled(false);
        edLocation.setText(dataBean.getOperationPartName());
        llLocation.setClickable(false);


        tvRedOne.setVisibility(View.GONE);
        imNextOne.setVisibility(View.GONE);
        imNextProject.setVisibility(View.GONE);

        // A record with a check project shows the lot and project rows read-only, and copies their
        // values so commitData sends them back unchanged.
        if (!TextUtils.isEmpty(dataBean.getCheckProject())) {
            llXiongAn.setVisibility(View.VISIBLE);
            tvCheckProjectTrip.setVisibility(View.GONE);
            tvLocationTrip.setVisibility(View.GONE);

            llJyp.setVisibility(View.VISIBLE);
            llCheckProject.setVisibility(View.VISIBLE);
            tvJyp.setText(dataBean.getInspectionLotName());
            tvCheckProject.setText(dataBean.getCheckProject());

            checkProject = dataBean.getCheckProject();
            inspectionLotId = dataBean.getInspectionLotId();
            llCheck.setClickable(false);
        }


        // Only an unfinished record gets the editable stage layout. At stage 4 the approver row is
        // hidden because commitData then sends the current user's org id as approver.
        if (isFinish) {
            pageDetailInfo();
        } else {
            switch (dataBean.getStage()) {
                case 2:
                    tvYsjd.setText("复检");

                    break;
                case 3:
                    tvYsjd.setText("终检");
                    break;
                case 4:
                    tvYsjd.setText("监理验收");
                    tvYsjl.setText("附件");
                    tvFile.setText(dataBean.getAdditionName());
                    llShr.setVisibility(View.GONE);
                    llFile.setVisibility(View.VISIBLE);
                    imFileNext.setVisibility(View.GONE);
                    llFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(QualityAcceptanceDetailXAActivity.this, QualityAcceptanceDialogActivity.class);
                            intent.putExtra("id", "" + dataBean.getId());
                            startActivity(intent);
                        }
                    });

                    break;
            }
        }


    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> ims = result.getImages();
        List<LocalMedia> ls = new ArrayList<>();
        for (TImage t : ims) {
            CommonTools.saveExif(t.getOriginalPath(), t.getCompressPath());
            LocalMedia localMedia = new LocalMedia();
            try {
                localMedia = TakePhotoUtils.compressPicturesFinal(t.getCompressPath());
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            CommonTools.exif2Loc(localMedia.getPath());
            ls.add(localMedia);
        }
        selectImages.addAll(ls);
        photosAdapter.upData(selectImages);
        checkQdbPhoto();
    }

    /**
     * 装载日期
     */
    private void initTime() {

        // The acceptance date defaults to today, formatted as yyyy-MM-dd.
        String t = CommonTools.getSystemDateFormat("yyyy-MM-dd");
        reqirementtime = CommonTools.dateGetTimeForamt("yyyy-MM-dd");
        tvYsTime.setText(t);

        // The picker's earliest date is ten years back, or the record's inspection time when there
        // is one; the latest date is now.
        String startYear = CommonTools.changeXYear(-10);

        if(dataBean != null && !TextUtils.isEmpty(dataBean.getInspectionTime())){
            startYear = dataBean.getInspectionTime();
        }
        CommonTools.changeXYear(10);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns date and time separated by a space; only the date part before
                // that space is kept.
                String[] ts = time.split(" ");
                tvYsTime.setText(ts[0]);
            }
        }, startYear, CommonTools.getSystemDate()); // 当前日期
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Receives the location picked in CheckPositionActivity. The display name and id chain are
     * read from SelectAllWbsDao rather than from the event.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCheckPoint(EventBean bean) {

        // Must be set before setText below, otherwise the text watcher would clear the wbsBean
        // that is assigned here.
        isSelectWbs = true;
        Log.d("aaa","1111111111==="+ isSelectWbs);
        wbsBean = (CheckPositionBean.DataBean) bean.getCommonBean();
        edLocation.setText(dao.getAllWbsName());
        wbsAllId = dao.getAllWbsId();
    }


    /**
     * Checks the required fields before uploading. Location, result text, date and at least one
     * photo are always required; an approver is also required unless the record is at stage 4. The
     * location name is stored globally before any check, even when validation fails.
     */
    private void checkData() {
        RelationUtils.getSingleTon().setWbsName(edLocation.getText().toString());
        if (TextUtils.isEmpty(edLocation.getText().toString())) {
            showToast("有必填项未填");
            return;
        }
        if (TextUtils.isEmpty(edYsjg.getText().toString())) {
            showToast("有必填项未填");
            return;
        }

        if (TextUtils.isEmpty(tvYsTime.getText().toString())) {
            showToast("有必填项未填");
            return;
        }
        if (selectImages.size() == 0) {
            showToast("有必填项未填");
            return;
        }
        if((dataBean != null && dataBean.getStage() == 4) || !TextUtils.isEmpty(tvShr.getText().toString())){
            images.clear();
            // A photo with a graffiti-edited copy uploads that copy instead of its original path.
            for (LocalMedia localMedia : selectImages) {
                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                    images.add(localMedia.getGraffitiPath());
                } else {
                    images.add(localMedia.getPath());
                }
            }
            showDialog("提交中");
            // The upload result comes back through uploadFile, which calls commitData, so the
            // dialog shown above covers both requests.
            presenter.uploadFile(images, 1, true);
        }else{
            showToast("有必填项未填");
        }


    }


    /**
     * With no existing record, this creates one at stage 1 through sendData; operationPartId and
     * operationPartIds are sent only if the location came from the picker. With an existing
     * record, it submits the current stage through sendRecordData, passing the stage as "type".
     */
    public void commitData(String ids) {
        if (dataBean == null) {
            Map<String, Object> map = new HashMap<>();
            if (wbsBean != null) {
                map.put("operationPartId", wbsBean.getId());
                map.put("operationPartIds", wbsAllId);
            }
            map.put("operationPartName", edLocation.getText().toString());
            map.put("approver", shrId);
            map.put("inspectionDesc", edYsjg.getText().toString());
            map.put("inspectionTime", tvYsTime.getText().toString());
            if (dataBean == null) {
                map.put("stage", 1);
            } else {
                map.put("stage", dataBean.getStage());
            }
            map.put("images", ids);
            map.put("checkProject",checkProject);
            map.put("inspectionLotId",inspectionLotId);

            presenter.sendData(map);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("inspectorId", dataBean.getInspectorId());
            map.put("qualificationInspectId", dataBean.getId());
            // At stage 4 the approver is the signed-in user's own org id, because the approver row
            // is hidden for that stage.
            if(dataBean != null && dataBean.getStage() ==4){
                map.put("approver", RelationUtils.getSingleTon().getUserOrgId());
            }else{
                map.put("approver", shrId);
            }
            map.put("inspectionDesc", edYsjg.getText().toString());
            map.put("inspectionTime", tvYsTime.getText().toString());
            map.put("type", dataBean.getStage());
            map.put("checkProject",checkProject);
            map.put("inspectionLotId",inspectionLotId);
            map.put("images", ids);
            presenter.sendRecordData(map);
        }

    }


    @Override
    protected void onDestroy() {
        // Clears the shared location store and stops receiving events before the activity goes
        // away.
        dao.clearDao();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Replaces the whole photo list with the edited set posted back from the preview, for example
     * after graffiti edits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The person picker can deliver its choice here, marked with "fromwhere" 111. A person
        // whose org id equals the user's own is rejected; any other is sent to the server check
        // with isMember false, so queryInvalidPeople reads userBean.
        int fromWhere = intent.getIntExtra("fromwhere", 0);
        if (fromWhere == 111) {
            userBean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
            if (userBean.getUserOrgId() == RelationUtils.getSingleTon().getUserOrgId()) {
                showToast("无法选择自己");
            } else {
                isMember = false;
                Map<String, Object> map = new HashMap<>();
                map.put("approver", userBean.getUserOrgId());
                if (dataBean != null) {
                    map.put("id", dataBean.getId());
                }

                presenter.queryInvalidPeopleList(map);

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The other return path of the approver picker. Choosing yourself is rejected; otherwise
        // isMember is set to true before the check, so queryInvalidPeople reads selectMemberBean.
        if (requestCode == SELECT_ZGR_PERSON && resultCode == SelectPersonActivity.SELECTED_MEMBER) {
            //验收人
            selectMemberBean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            if (selectMemberBean.getUserOrgId() == RelationUtils.getSingleTon().getUserOrgId()) {
                showToast("无法选择自己");
            } else {
                isMember = true;
                Map<String, Object> map = new HashMap<>();
                map.put("approver", selectMemberBean.getUserOrgId());
                if (dataBean != null) {
                    map.put("id", dataBean.getId());
                }

                presenter.queryInvalidPeopleList(map);

            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckProject(CheckProjectEventBean bean) {
        checkProject = bean.getpName();
        inspectionLotId = bean.getId();

        llJyp.setVisibility(View.VISIBLE);
        llCheckProject.setVisibility(View.VISIBLE);

        tvJyp.setText(bean.getName());
        tvCheckProject.setText(bean.getpName());
    }
}
