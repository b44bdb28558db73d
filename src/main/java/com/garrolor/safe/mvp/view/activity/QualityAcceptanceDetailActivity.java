/*
 * Shows one quality-inspection record, either as a new self-inspection form or, when an "id" extra
 * is given, as a later stage of an existing record loaded through QualityAcceptancePresenter. The
 * presenter answers through the view callbacks: getSupervisionDetail fills the page,
 * queryInvalidPeople confirms a picked approver, uploadFile returns the uploaded image ids, and
 * sendDataOk closes the screen. Submitting runs checkData, which validates and uploads photos;
 * only the upload callback then calls commitData, which reads the form again. Photos live in
 * selectImages, which the grid adapter, takeSuccess and an EventBus list event all change. The
 * location comes from an EventBus event plus the SelectAllWbsDao singleton.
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
 * Extends TakePhotoActivity so camera and gallery picks arrive in takeSuccess. Implements
 * QualityAcceptanceView so the presenter attached in loadViewLayout can push results back to this
 * page.
 */
public class QualityAcceptanceDetailActivity extends TakePhotoActivity implements QualityAcceptanceView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ysjd)
    TextView tvYsjd;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_ysjl)
    TextView tvYsjl;
    @BindView(R.id.ed_ysjg)
    EditText edYsjg;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_ys_time)
    TextView tvYsTime;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.im_next_one)
    ImageView imNextOne;
    @BindView(R.id.im_next_two)
    ImageView imNextTwo;
    @BindView(R.id.im_next_three)
    ImageView imNextThree;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ed_location)
    EditText edLocation;
    @BindView(R.id.ll_ysjg_num)
    LinearLayout llYsjgNum;
    @BindView(R.id.ll_sgbw)
    LinearLayout llSgbw;
    @BindView(R.id.ll_shr)
    LinearLayout llShr;
    @BindView(R.id.tv_red_one)
    TextView tvRedOne;
    @BindView(R.id.tv_red_two)
    TextView tvRedTwo;
    @BindView(R.id.tv_red_three)
    TextView tvRedThree;
    @BindView(R.id.tv_red_four)
    TextView tvRedFour;
    @BindView(R.id.tv_red_five)
    TextView tvRedFive;
    @BindView(R.id.tv_result_trip)
    TextView tvResultTrip;
    @BindView(R.id.tv_shr_title)
    TextView tvShrTitle;
    @BindView(R.id.tv_location_trip)
    TextView tvLocationTrip;

    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.im_file_next)
    ImageView imFileNext;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ll_ysjl)
    LinearLayout llYsjl;
    @BindView(R.id.ll_select_photo)
    LinearLayout llSelectPhoto;
    @BindView(R.id.ll_ys_time)
    LinearLayout llYsTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Approver built in queryInvalidPeople once the server accepts the pick, then stored as a
     * recent contact under the "yhkp_zg" key.
     */
    private SelectorMemberBean selectorMemberBean_Zg;
    private CustomDatePicker customDatePicker;


    private PhotosAdapter photosAdapter;
    /**
     * Photos shown in the grid, both local files and web images added by pageDetailInfo; the
     * adapter is built around this list.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Upload paths, rebuilt from selectImages on each submit, with a graffiti path preferred over
     * the plain path.
     */
    private List<String> images = new ArrayList<>(); /*图片集合地址*/
    /**
     * Photo cap: openGallery asks for the remaining slots, so with 3 photos already picked the
     * gallery allows 2 more.
     */
    private final int MAX_IMAGE_NUM = 5;


    private QualityAcceptancePresenter presenter;
    /**
     * Null for a new self-inspection. When set, commitData sends a stage record instead of a new
     * record, and stage 4 changes validation and the approver.
     */
    private QualityAcceptanceBean.DataBean dataBean;
    private HiddenContentListAdapter adapter;
    private List<ProjectBean> projectBeans;
    /**
     * Location picked from the list. The edLocation watcher clears it after a manual edit, so
     * typed text is submitted by name only.
     */
    private CheckPositionBean.DataBean wbsBean;
    private final int START_TIME = 0;
    private final int END_TIME = 1;
    private int time_type = START_TIME;
    private SelectAllWbsDao dao;
    private CustomDatePicker customDatePicker2;
    private long reqirementtime;
    /**
     * All ids along the picked location path, read from the dao together with the name.
     */
    private String wbsAllId = "";
    private String isbelongFrom = "";
    private SelectMemberBean selectMemberBean;
    /**
     * Approver picked through onNewIntent; used by queryInvalidPeople only when isMember is false.
     */
    private SelectPersonBeanTs.DataBean.UserBean userBean;
    /**
     * Request code that onActivityResult matches for the approver picker.
     */
    private static final int SELECT_ZGR_PERSON = 113;//选择整改人
    private List<String> userOrgIds = new ArrayList<>();
    private boolean isFinish = false;
    private boolean isPending = false;
    /**
     * Tells queryInvalidPeople whether the last pick came from onActivityResult (true) or
     * onNewIntent (false).
     */
    private boolean isMember = true;
    /**
     * One-shot flag: getCheckPoint sets it before changing the location text, so the watcher keeps
     * wbsBean for that single change.
     */
    private Boolean isSelectWbs = false;
    private boolean isLastFinish = false;
    /**
     * Approver user-org id as a string, sent as "approver" except at stage 4 of an existing
     * record.
     */
    private String shrId;
    private String projectId;

    @Override
    protected void loadViewLayout() {
        // Views are bound and the presenter attached before the detail query, because its callback
        // writes to bound views.
        setContentView(R.layout.activity_quality_detail);
        ButterKnife.bind(this);
        presenter = new QualityAcceptancePresenter();
        presenter.attachView(this);
        // May be null for a new record. getSupervisionDetail later replaces it with the server
        // copy.
        dataBean = (QualityAcceptanceBean.DataBean) getIntent().getSerializableExtra("bean");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        isLastFinish = getIntent().getBooleanExtra("isLastFinish", false);
        String id = getIntent().getStringExtra("id");
        // With an id the record is fetched. Without one the page is a new self-inspection: the
        // stage shows the self-inspection label, the record row is hidden and the project name
        // comes from RelationUtils.
        if (!TextUtils.isEmpty(id)) {
            presenter.querySupervisionDetail(id);
        } else {
            tvYsjd.setText("自检");
            llYsjl.setVisibility(View.GONE);
            tvProject.setText(RelationUtils.getSingleTon().getProjectName());
        }
        dao = SelectAllWbsDao.getInstance();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String projectStr = RelationUtils.getSingleTon().getProjectData();


        // Registers for getCheckPoint and getImages events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // While a finger is down, asks the scrolling parent not to intercept, so the multi-line
        // field can scroll itself. The block is released on ACTION_UP, and returning false lets
        // the EditText still handle the touch.
        edYsjg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        edLocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // Parse errors are swallowed, leaving projectBeans null.
        if (!TextUtils.isEmpty(projectStr)) {
            try {
                projectBeans = JSON.parseArray(projectStr, ProjectBean.class);
            } catch (Exception e) {
            }
        }
        // Live character counter, for example typing "abc" shows 3.
        edYsjg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textNum.setText(edYsjg.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // beforeTextChanged runs before each change. If getCheckPoint caused the change, the flag
        // keeps wbsBean. The flag is then reset, so any later manual edit drops wbsBean and
        // commitData sends no part ids.
        edLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("aaa", "before==" + String.valueOf(isSelectWbs));
                if (!isSelectWbs) {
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
        // Opens the record's history dialog by id. It needs dataBean, and the row is hidden for
        // new records.
        llYsjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityAcceptanceDetailActivity.this, QualityAcceptanceDialogActivity.class);
                intent.putExtra("id", dataBean.getId() + "");
                startActivity(intent);
            }
        });
        // initTime reads dataBean's inspection time, if any, to set the date picker's lower bound.
        initPhotos();
        initTime();
    }

    /**
     * Makes the page read-only for a finished record: hides submit, editors and required markers,
     * and shows the stored part and inspection time. State "0" also hides the photo, time and
     * approver rows. Only stage 4 with a non-"0" state fills in the final acceptor, description,
     * company and photos.
     */
    public void pageDetailInfo() {
        btCommit.setVisibility(View.GONE);
        edYsjg.setEnabled(false);
        edYsjg.setVisibility(View.GONE);
        imNextOne.setVisibility(View.GONE);
        edLocation.setEnabled(false);
        llYsjgNum.setVisibility(View.GONE);
        tvResultTrip.setVisibility(View.VISIBLE);
        // An empty part name clears the hint so the locked field looks blank rather than prompting
        // for input.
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
        if ("0".equals(dataBean.getState())) {
            llPhoto.setVisibility(View.GONE);
            llYsTime.setVisibility(View.GONE);
            llShr.setVisibility(View.GONE);
            llSelectPhoto.setVisibility(View.GONE);
        }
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
                    // Each stored image id becomes a web LocalMedia whose path is the upload base
                    // plus the id, so the grid loads it remotely. photosAdapter already exists
                    // because initPhotos ran in loadViewLayout.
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
                    // Only a fully finished record shows the attachment row, and it opens the same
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
                                Intent intent = new Intent(QualityAcceptanceDetailActivity.this, QualityAcceptanceDialogActivity.class);
                                intent.putExtra("id", dataBean.getId() + "");
                                startActivity(intent);
                            }
                        });
                    }

                }
                break;
        }
    }


    @OnClick({2131296961, 2131297242, 2131297295, 2131297213, 2131296390, 2131297265})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                checkData();
                break;
            case R.id.iv_photo:
                // More than 4 means 5 or more photos; with 4 one more is still allowed.
                if ((selectImages.size()) > 4) {
                    showToast("最多只能添加5张照片");
                } else {
                    addMyImage();
                }

                break;
            case R.id.ll_location:

                // Clears the shared path store so an earlier selection is not mixed into the new
                // one.
                dao.clearDao();
                startActivity(new Intent(this, CheckPositionActivity.class));

                break;
            case R.id.ll_shr:
                // The 111 marker matches onNewIntent's check. The person may come back through
                // onActivityResult or through onNewIntent.
                isbelongFrom = "ZGR";
                Intent it = new Intent(this, SelectPersonActivity.class);
                it.putExtra("isbelong", "yhkp_zg");
                it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_284"));
                it.putExtra("fromwhere", 111);
                // Only an existing record supplies a project id to narrow the person list.
                if (dataBean != null){

                    it.putExtra("projectId",dataBean.getProjectId());
                }

                startActivityForResult(it, SELECT_ZGR_PERSON);
                break;
            case R.id.ll_ys_time:
                // Opens the picker at the current time when no date is shown, otherwise at the
                // shown date.
                if (TextUtils.isEmpty(tvYsTime.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDateFormat("yyyy-MM-dd HH:mm"));
                } else {
                    customDatePicker.show(tvYsTime.getText().toString());
                }
                break;

        }
    }

    /**
     * Lets the user choose camera or gallery. Either result reaches takeSuccess.
     */
    private void addMyImage() {
        PictureDialog confirmDialog = new PictureDialog(this);
        confirmDialog.show();
        confirmDialog.setClicklistener(new PictureDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {//打开相机
                openCamera();
            }

            @Override
            public void doLocal() {//打开相册
                openGallery();
            }
        });

    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Captures one image to the URI from getImageUri.
        getTakePhoto().onPickFromCapture(getImageUri());
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Requests only the free slots. With 0 photos the gallery allows 5.
        int imageNum = MAX_IMAGE_NUM - selectImages.size();
        getTakePhoto().onPickMultiple(imageNum);
    }

    private void initPhotos() {
        // The adapter is created only once; later calls just reattach it to the grid.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {//图片删除监听
                    // Removes by position, then refreshes the grid and the counter.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkQdbPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {//图片查看大图
                    checkQdbPhoto();
                    // When getStatus is true the adapter handles the tap itself. Otherwise the
                    // whole list opens in the external preview at the tapped position.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(QualityAcceptanceDetailActivity.this, PictureExternalPreviewActivity.class);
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
     * Syncs the counter and camera icon with the photo count. At 5 or more the icon switches; at
     * zero the row is hidden and the list reference is replaced.
     */
    private void checkQdbPhoto() {
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(selectImages.size() + "");
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= MAX_IMAGE_NUM) {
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
     * Upload finished after checkData; data is the image id string that commitData sends as
     * "images".
     */
    @Override
    public void uploadFile(String data, Boolean isGraffiti) {
        commitData(data);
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
     * Answer to the approver check. On success it copies whichever pick isMember names into
     * selectorMemberBean_Zg, sets shrId and the shown name, and saves it for the current user and
     * project. On failure it shows the server message and keeps the previous approver.
     */
    @Override
    public void queryInvalidPeople(QueryInvalidBean bean) {
        String userid = YBaseApplication.getUserId_2() + "";
        long projectId = YBaseApplication.getProjectId();
        if (bean.getFlag()) {
            if (userBean != null && !isMember) {
                shrId = userBean.getUserOrgId() + "";
                selectorMemberBean_Zg = new SelectorMemberBean();
                selectorMemberBean_Zg.setHeadimages(userBean.getAvatar());
                selectorMemberBean_Zg.setName(userBean.getName());
                selectorMemberBean_Zg.setOrg(userBean.getPersonSource());
                selectorMemberBean_Zg.setId(userBean.getId());
                selectorMemberBean_Zg.setUuid(userBean.getUuid());
                selectorMemberBean_Zg.setUserOrgId(userBean.getUserOrgId());

                tvShr.setText(selectorMemberBean_Zg.getName());
                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "yhkp_zg", projectId);
            } else {
                if (selectMemberBean != null && isMember) {
                shrId = selectMemberBean.getUserOrgId() + "";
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
            }
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void getSupervisionDetail(QualityAcceptanceBean.DataBean dataBean) {
        this.dataBean = dataBean;
        tvProject.setText(dataBean.getProjectName());
        edLocation.setEnabled(false);
        edLocation.setText(dataBean.getOperationPartName());
        llLocation.setClickable(false);
        tvRedOne.setVisibility(View.GONE);
        imNextOne.setVisibility(View.GONE);
        tvLocationTrip.setVisibility(View.GONE);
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
                            Intent intent = new Intent(QualityAcceptanceDetailActivity.this, QualityAcceptanceDialogActivity.class);
                            intent.putExtra("id", dataBean.getId() + "");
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
     * Sets today as the default date and builds the picker. Its range runs from ten years back, or
     * from the record's inspection time, up to now. Only the text before the first space is kept,
     * so the field shows a date without hours.
     */
    private void initTime() {

        String t = CommonTools.getSystemDateFormat("yyyy-MM-dd");

        reqirementtime = CommonTools.dateGetTimeForamt("yyyy-MM-dd");
        tvYsTime.setText(t);
        String startYear = CommonTools.changeXYear(-10);

        if (dataBean != null){
            if(!TextUtils.isEmpty(dataBean.getInspectionTime())){
                startYear = dataBean.getInspectionTime();
            }
        }

        String endYear = CommonTools.changeXYear(+10);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String[] ts = time.split(" ");
                tvYsTime.setText(ts[0]);
            }
        }, startYear, CommonTools.getSystemDate());
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }


    /**
     * 有人将基础数据位置选择后返回的bena
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCheckPoint(EventBean bean) {
        // The flag is set before setText so the location watcher keeps wbsBean. The name and all
        // ids come from the dao that CheckPositionActivity filled.
        isSelectWbs = true;
        Log.d("aaa", "1111111111===" + isSelectWbs);
        wbsBean = (CheckPositionBean.DataBean) bean.getCommonBean();
        edLocation.setText(dao.getAllWbsName());
        wbsAllId = dao.getAllWbsId();
    }

    /**
     * The location name is stored in RelationUtils before validation, so it is saved even when a
     * check fails.
     */
    private void checkData() {
        RelationUtils.getSingleTon().setWbsName(edLocation.getText().toString());
        // Checks run in order: location, description, time, at least one photo, then approver.
        // Every failure shows the same required-field toast.
        if (TextUtils.isEmpty(edLocation.getText().toString())) {
            showToast("有必填项未填");
        } else if (TextUtils.isEmpty(edYsjg.getText().toString())) {
            showToast("有必填项未填");
        } else if (TextUtils.isEmpty(tvYsTime.getText().toString())) {
            showToast("有必填项未填");
        } else if (selectImages.size() == 0) {
            showToast("有必填项未填");
        } else if (!((dataBean != null && dataBean.getStage() == 4) || !TextUtils.isEmpty(tvShr.getText().toString()))) {
            showToast("有必填项未填");
        } else {
            images.clear();
            for (LocalMedia localMedia : selectImages) {
                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                    images.add(localMedia.getGraffitiPath());
                } else {
                    images.add(localMedia.getPath());
                }
            }
            showDialog("提交中");
            // Only uploads here. The presenter's uploadFile callback then calls commitData with
            // the returned ids.
            presenter.uploadFile(images, 1, true);

        }
    }

    public void commitData(String ids) {
        // A new record always sends stage 1 through sendData. Part ids are added only when the
        // location came from the list. An existing record sends its id, inspector and stage as
        // "type" through sendRecordData.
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
            presenter.sendData(map);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("inspectorId", dataBean.getInspectorId());
            map.put("qualificationInspectId", dataBean.getId());
            // At stage 4 the current user is the approver, matching the hidden approver row;
            // otherwise the picked shrId is used.
            if (dataBean != null && dataBean.getStage() == 4) {
                map.put("approver", RelationUtils.getSingleTon().getUserOrgId());
            } else {
                map.put("approver", shrId);
            }
            map.put("inspectionDesc", edYsjg.getText().toString());
            map.put("inspectionTime", tvYsTime.getText().toString());
            map.put("type", dataBean.getStage());
            map.put("images", ids);
            presenter.sendRecordData(map);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared location store and unregisters from EventBus before the activity goes
        // away.
        dao.clearDao();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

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
        // A default of 0 makes intents without the person-picker marker fall through.
        if (intent.getIntExtra("fromwhere", 0) == 111) {
            userBean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
            // Picking yourself is rejected. Otherwise the pick is marked non-member and sent to
            // the server check, with the record id when editing.
            if (userBean.getUserOrgId() == RelationUtils.getSingleTon().getUserOrgId()) {
                showToast("无法选择自己");
            } else {
                isMember = false;
                Map<String,Object> map = new HashMap<>();
                map.put("approver",userBean.getUserOrgId());
                if (dataBean != null){
                    map.put("id",dataBean.getId());
                }
                presenter.queryInvalidPeopleList(map);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the approver request with the selected-member result code is handled. Picking
        // yourself is rejected; otherwise isMember is set and the server check runs, with the
        // record id when one exists.
        if (requestCode == SELECT_ZGR_PERSON && resultCode == SelectPersonActivity.SELECTED_MEMBER) {
            selectMemberBean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            if (selectMemberBean.getUserOrgId() == RelationUtils.getSingleTon().getUserOrgId()) {
                showToast("无法选择自己");
            } else {
                isMember = true;
                Map<String,Object> map = new HashMap<>();
                map.put("approver",selectMemberBean.getUserOrgId());
                if (dataBean != null){
                    map.put("id",dataBean.getId());
                }
                presenter.queryInvalidPeopleList(map);
            }
        }


    }
}
