/*
 * Runs the rectification form for one checkpoint of a special inspection task and submits it to
 * the server. The checkpoint arrives in the launching intent. The user fills the form with up to
 * five photos, a severity rating, a score when the checkpoint is scored, a rectifier, reviewers, a
 * deadline, a requirement text and a hazard description. People come back either through
 * onActivityResult or through onNewIntent, and both paths write the same fields:
 * selectorMemberBean_Zg and nameLists. On submit, hiddenCommitCheck validates the form, compresses
 * the photos and uploads them twice, storing the returned ids in originalimage and graffitiimage;
 * hiddenCommit then posts everything as one form map. selectImages is shared by the photo grid
 * adapter, the capture and picker results, the compressor and both uploads.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.NewModuleGvAdapter;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.greeenbean.LastReviewBean;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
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

import org.xutils.common.util.LogUtil;

import retrofit2.Retrofit;

/**
 * 专项任务排查--整改界面
 */
public class SpecialTaskCorrevtionActivity extends BaseActivity implements DialogInterface.OnClickListener {
    /**
     * The star count becomes severityGrade in hiddenCommit, and hiddenCommitCheck refuses to
     * submit below one star.
     */
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    @BindView(R.id.fab)
    LinearLayout fab;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Shows how many photos are in selectImages; checkPhoto keeps it in step after every add or
     * delete.
     */
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Tapping opens the camera-or-gallery dialog, and checkPhoto swaps its icon once five photos
     * are held.
     */
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;
    /**
     * Reviewer grid backed by nameLists; the cell after the last reviewer adds one, and any other
     * cell removes that reviewer.
     */
    @BindView(R.id.gv_shr)
    GridView gvShr;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.layout_yhms)
    RelativeLayout layoutYhms;
    /**
     * Tapping opens the person selector in rectifier mode; the chosen name is written back here.
     */
    @BindView(R.id.tv_zgr)
    TextView tvZgr;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Grid of selected photos driven by photosAdapter over selectImages.
     */
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    /**
     * Hidden in initData when the checkpoint's score method is 1, in which case hiddenCommit also
     * leaves out the score.
     */
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    /**
     * Holds the deadline text, which hiddenCommitCheck validates again before submitting.
     */
    @BindView(R.id.tv_zgsj)
    TextView tvZgsj;
    @BindView(R.id.tv_zgyq_click)
    TextView tvZgyqClick;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;
    @BindView(R.id.tv_sher_canbedel)
    TextView tvSherCanbedel;
    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    /**
     * Read with Integer.parseInt by the plus and minus buttons and by hiddenCommit, so its text
     * must stay a whole number.
     */
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_zgyq)
    TextView tvZgyq;
    /**
     * Deadline in epoch milliseconds, sent as reqirementtime; it starts at the current time and
     * changes only when an accepted date is picked.
     */
    private long reqirementtime;
    /**
     * Checkpoint being rectified, read from the "recordsBean" extra; supplies the id, score
     * method, score cap, severity and name.
     */
    private SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean mRecordsBean;


    //照片相关
    private PhotosAdapter photosAdapter;
    /**
     * Photos to upload, capped at five by the capture and picker paths; list order pairs each
     * photo with its compressed file.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Blocking, non-cancelable spinner shown while Luban compresses the photos before upload.
     */
    private ProgressDialog lubanDialog;
    private Dialog photosDialog;
    /**
     * Camera output file and its path, set when camera permission is granted and read when the
     * capture result returns.
     */
    private File file;
    private String picPath;

    /**
     * Starts true and is only ever set to true, so the second upload list is always rebuilt from
     * graffiti paths first.
     */
    private boolean isGraffiti = true;//是否有涂鸦图片
    /**
     * File ids returned by the second upload; hiddenCommit sends an empty string while it is null.
     */
    private String graffitiimage;//图片线上的地址

    private String userid;
    /**
     * Adapter over nameLists; every change to that list is followed by notifyDataSetChanged so the
     * grid redraws.
     */
    private NewModuleGvAdapter myadpter;//审核人列表
    private List<SelectorMemberBean> nameLists;
    private CustomDatePicker customDatePicker;

    /**
     * Request codes for the person selector, told apart in onActivityResult; the same screen is
     * told 13 for reviewer and 12 for rectifier through "fromwhere".
     */
    private static final int SELECT_RECENT_PERSON = 112;//审核人
    private static final int SELECT_ZGR_PERSON = 113;//整改人

    /**
     * Chosen rectifier; hiddenCommitCheck blocks submission while this is null, and hiddenCommit
     * sends its id and org id.
     */
    private SelectorMemberBean selectorMemberBean_Zg; //整改人
    /**
     * Request codes for the text editor screen, both answered with the same result code and split
     * by request code.
     */
    private static final int SHOWPRPPERTY_ZGYQ = 105;//整改要求详情
    private static final int SHOWPRPPERTY_YHMS = 116;//隐患描述

    @Override
    protected void loadViewLayout() {
        // Views are bound before initData because initData reads and wires the bound widgets
        // straight away.
        setContentView(R.layout.activity_special_task_correvtion);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        memberList = new ArrayList<>();
        reviewmemberList = new ArrayList<>();

        nameLists = new ArrayList<>();
        // The adapter shares nameLists, so adding to or removing from that list changes what the
        // grid shows.
        myadpter = new NewModuleGvAdapter(this, nameLists);
        gvShr.setAdapter(myadpter);
        gvShr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the cell past the last reviewer and means
                // "add"; for example, with two reviewers position 2 opens the selector and
                // position 0 removes the first.
                if (position == nameLists.size()) {
                    Intent it = new Intent(SpecialTaskCorrevtionActivity.this,
                            SelectPersonActivity.class);
                    it.putExtra("isbelong", "special_task_sh");
                    // The selector gets a menu code looked up from the "menu_m_3_256" key, and the
                    // rectifier path uses "menu_m_3_259".
                    it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(SpecialTaskCorrevtionActivity.this, "menu_m_3_256"));
                    it.putExtra("fromwhere", 13);
                    startActivityForResult(it, SELECT_RECENT_PERSON);
                } else {
                    nameLists.remove(position);
                    myadpter.notifyDataSetChanged();
                }
            }
        });
        initLubanDialog();
        initPhotos();
        initTimeTool();
        // Current user id as text, used as the owner key when saving chosen people in
        // onActivityResult.
        userid = "" + RelationUtils.getSingleTon().getUserID();
        //获取传递过来的信息
        mRecordsBean = (SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean) getIntent().getSerializableExtra("recordsBean");
        // Score method 1 means no score input; any other value shows the plus/minus score row.
        if (mRecordsBean.getScoreMethod() == 1) {
            rlScore.setVisibility(View.GONE);
        } else {
            rlScore.setVisibility(View.VISIBLE);
        }
        tvYhms.setVisibility(View.VISIBLE);
        tvYhms.setText(mRecordsBean.getSpecialInspectionName());
        // Pre-fills the stars from the checkpoint's severity level, so the user only changes it
        // when needed.
        quickRatingbar.setRating(mRecordsBean.getSeverityLevel());
    }

    private void initTimeTool() {
        // The deadline starts as now, shown as the system date and stored as millis, so
        // reqirementtime is set before any pick.
        tvZgsj.setText(CommonTools.getSystemDate());
        reqirementtime = CommonTools.dateGetTime();
        // The picker spans two years back to five years ahead of the current year.
        String startYear = CommonTools.changeXYear(-2);
        String endYear = CommonTools.changeXYear(5);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String checkdate) {
                // reqirementtime and the text change only when the pick is accepted.
                // hiddenCommitCheck re-validates the displayed text before submitting.
                // A true result triggers the ten-minute warning, so the picked time is shown and
                // kept only when this returns false.
                if (DateUtils.isSelectTimeOk(checkdate, 10)) {
                    Toast.makeText(SpecialTaskCorrevtionActivity.this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
                } else {
                    reqirementtime = CommonTools.string2Date(checkdate).getTime();
                    tvZgsj.setText(checkdate);
                }
            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
    }


    @OnClick({R.id.tv_commit, R.id.iv_photo, R.id.tv_zgr, R.id.tv_yhms_click, R.id.tv_zgsj, R.id.iv_clear, R.id.iv_add, R.id.tv_zgyq_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Plus raises the score by one up to the checkpoint's cap; for example, with a cap
                // of 5, a value of 4 becomes 5 and a value of 5 stays at 5.
                int score = Integer.parseInt(tvScore.getText().toString());
                if (score < mRecordsBean.getCheckScore()) {
                    tvScore.setText((score + 1) + "");
                }

                break;
            case R.id.iv_clear:
                // Minus lowers the score by one but stops at zero.
                int mScore = Integer.parseInt(tvScore.getText().toString());
                if (mScore > 0) {
                    tvScore.setText((mScore - 1) + "");
                }
                break;
            case R.id.iv_photo:
                // Shows the photo source dialog; the choice comes back through
                // onClick(DialogInterface, int).
                initDialog();
                break;
            case R.id.tv_commit:
                hiddenCommitCheck();
                break;
            case R.id.tv_yhms_click:
                Intent intent1 = new Intent(this, ShowPropertyNameActivity.class);
                intent1.putExtra("showpropertyName", getString(R.string.Hidden_description));
                intent1.putExtra("limitnumber", 1000);
                intent1.putExtra("showContent", tvYhms.getText().toString().trim());
                startActivityForResult(intent1, SHOWPRPPERTY_YHMS);
                break;
            case R.id.tv_zgr:
                Intent it = new Intent(this, SelectPersonActivity.class);
                it.putExtra("isbelong", "special_task_zg");
                it.putExtra("menucode", "" + RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_259"));
                it.putExtra("fromwhere", 12);
                startActivityForResult(it, SELECT_ZGR_PERSON);
                break;
            case R.id.tv_zgsj:
                // Opens the picker at the currently shown deadline, so re-opening starts from the
                // last accepted value.
                customDatePicker.show(tvZgsj.getText().toString());
                break;
            case R.id.tv_zgyq_click:
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                intent.putExtra("limitnumber", 1000);
                intent.putExtra("showContent", tvZgyq.getText().toString().trim());
                startActivityForResult(intent, SHOWPRPPERTY_ZGYQ);
                break;
        }
    }

    private void initDialog() {
        // The items come from the photos string array, and the list index is the "which" value
        // handled in onClick: 0 opens the camera, 1 opens the gallery.
        photosDialog = new AlertDialog.Builder(this).setAdapter(new ArrayAdapter(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Camera choice: a full list of five shows the limit toast instead.
            case 0:
                // The camera opens only while fewer than five photos are selected.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                                if (granted) {
                                    // The path is kept because the capture result arrives later in
                                    // onActivityResult, which compresses this file by path.
                                    file = TakePhotoUtils.takePhotoFinal(this);
                                    picPath = file.getPath();
                                }
                            }
                    );
                }
                break;
            case 1:
                // Gallery choice: the picker is told how many more photos may be picked.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->
                            {
                                if (!granted) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                if (selectImages != null) {
                                    // Remaining slots: with two photos already held, the picker
                                    // allows three more.
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            }
                    );
                }
                break;
        }

    }

    /**
     * Rebuilt from nameLists on every duplicate check, so it only ever holds the last snapshot of
     * reviewer org ids.
     */
    private List<Integer> reviewers;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reviewer picked here is kept only if its org id is not already in nameLists.
        if (requestCode == SELECT_RECENT_PERSON && resultCode == SelectPersonActivity.SELECTED_MEMBER) {
            SelectorMemberBean mData = new SelectorMemberBean();
            SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            if (reviewerWetherValuable(selectbean.getUserOrgId(), nameLists)) {//判断是否重复复查人
                mData.setName(selectbean.getName());
                mData.setOrg(selectbean.getOrg());
                mData.setId(selectbean.getSelectid());
                mData.setHeadimages(selectbean.getHeadimages());
                mData.setUserOrgId(selectbean.getUserOrgId());
                long projectId = YBaseApplication.getProjectId();
                // Stores the chosen reviewer through SystemUtils.saveCurrentContants2 under the
                // "special_task_sh" key, scoped to the current project.
                SystemUtils.saveCurrentContants2(mData, userid, "special_task_sh", projectId);
                nameLists.add(mData);
                myadpter.notifyDataSetChanged();
            }
        } else if (requestCode == SELECT_ZGR_PERSON && resultCode == SelectPersonActivity.SELECTED_MEMBER) {
            SelectMemberBean zgBean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            tvZgr.setText(zgBean.getName());
            selectorMemberBean_Zg = new SelectorMemberBean();
            selectorMemberBean_Zg.setId(zgBean.getSelectid());
            selectorMemberBean_Zg.setName(zgBean.getName());
            selectorMemberBean_Zg.setOrg(zgBean.getOrg());
            selectorMemberBean_Zg.setUserOrgId(zgBean.getUserOrgId());
            selectorMemberBean_Zg.setHeadimages(zgBean.getHeadimages());
            long projectId = YBaseApplication.getProjectId();
            SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "special_task_zg", projectId);
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            if (requestCode == SHOWPRPPERTY_ZGYQ) {
                tvZgyq.setVisibility(View.VISIBLE);
                tvZgyq.setText(content);
            } else if (requestCode == SHOWPRPPERTY_YHMS) {
                tvYhms.setVisibility(View.VISIBLE);
                tvYhms.setText(content);
            }
        } else if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }

    }

    private List<SelectMemberBean> memberList;
    private List<LastReviewBean> reviewmemberList;

    //检查list里面是否包含这次新增加的审核人
    private boolean reviewerWetherValuable(int id, List<SelectorMemberBean> selectedMembers) {
        boolean result = true;
        // Reviewers are compared by user org id; an empty list never matches, so the first
        // reviewer is always accepted.
        reviewers = new ArrayList<>();
        for (int i = 0; i < selectedMembers.size(); i++) {
            reviewers.add(selectedMembers.get(i).getUserOrgId());
        }
        // The int id is boxed for contains, which compares Integer values by equality; a match
        // shows the "already exists" toast and returns false.
        if (reviewers.contains(id)) {
            result = false;
            ToastUtil.show(getResources().getString(R.string.reviewer_already_exist));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 跟新图片，图片信息
     *
     * @param requestCode
     * @param data
     */
    private void updataImages(int requestCode, Intent data) {
        switch (requestCode) {
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    //添加新的图片
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                        // At exactly five, subList(5, 5) is empty, so nothing is removed, but the
                        // limit toast still shows.
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                    }
                    photosAdapter.upData(selectImages);
                }
                break;
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // If picPath is null, because permission was denied or the activity lost the
                // field, the capture result is ignored.
                if (picPath != null) {
                    try {
                        // Compression failures are caught here, so a failed capture only shows a
                        // toast and leaves the list unchanged.
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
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
        }
    }

    private void checkPhoto() {
        // With photos, the counter and grid are shown; at five the icon switches to the
        // full-camera drawable.
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(selectImages.size() + "");
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= 5) {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // An empty or null list is replaced by a fresh one and the photo area is hidden.
            selectImages = new ArrayList<LocalMedia>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    private void initLubanDialog() {
        // Cancelable is false so the user cannot dismiss the spinner while compression runs; only
        // the compressor callbacks close it.
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    private void initPhotos() {
        // The adapter is built once and reattached to the grid on later calls.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // The adapter decides per position whether a tap is handled inline or opens
                    // the full-screen preview of all selected photos.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(SpecialTaskCorrevtionActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }

                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Deleting removes the photo by index from selectImages, then refreshes the
                    // grid and the counter.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }
            });
        }
        llGradview.setAdapter(photosAdapter);
    }

    /**
     * Person built from a "personBean" delivered by onNewIntent; reused as the rectifier or added
     * as a reviewer.
     */
    private SelectorMemberBean selectorMemberBean;

    /**
     * The person selector can also return through a new intent, where "fromwhere" 12 means
     * rectifier and 13 means reviewer. A reviewer added this way goes through the duplicate check
     * used in onActivityResult.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SelectPersonBeanTs.DataBean.UserBean bean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
        selectorMemberBean = new SelectorMemberBean();
        // This local id shadows the field and comes from YBaseApplication.getUserId_2, not from
        // the RelationUtils id that onActivityResult uses.
        String userid = "" + YBaseApplication.getUserId_2();
        selectorMemberBean.setHeadimages(bean.getAvatar());
        selectorMemberBean.setName(bean.getName());
        selectorMemberBean.setOrg(bean.getPersonSource());
        selectorMemberBean.setId(bean.getId());
        selectorMemberBean.setUserOrgId(bean.getUserOrgId());
        long projectId = YBaseApplication.getProjectId();
        // A missing "fromwhere" gives -1, so the person is built but not used.
        switch (intent.getIntExtra("fromwhere", -1)) {
            case 12://整改人
                tvZgr.setText(bean.getName());
                selectorMemberBean_Zg = selectorMemberBean;
                SystemUtils.saveCurrentContants2(selectorMemberBean_Zg, userid, "special_task_zg", projectId);
                break;
            case 13://审核人
                if (reviewerWetherValuable(selectorMemberBean.getUserOrgId(), nameLists)) {
                    SystemUtils.saveCurrentContants2(selectorMemberBean, userid, "special_task_sh", projectId);
                    nameLists.add(selectorMemberBean);
                    myadpter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void hiddenCommitCheck() {
        // Checks run in a fixed order and stop at the first failure: photos, at least one star,
        // rectifier, deadline set, requirement text, description, deadline far enough ahead.
        if (selectImages == null || selectImages.size() <= 0) {
            ToastUtil.show(R.string.Please_add_photos);
        } else {
            if (quickRatingbar.getRating() < 1) {
                ToastUtil.show(R.string.Severity_level_cannot_be_0);
            } else {
                if (selectorMemberBean_Zg == null) {
                    ToastUtil.show(R.string.Please_select_the_rectification_person);
                } else {
                    // reqirementtime is set to the current time in initTimeTool, so this check
                    // matters only if that call returns zero.
                    if (0 == reqirementtime) {
                        ToastUtil.show(R.string.请选择整改时间);
                    } else {
                        if (TextUtils.isEmpty(tvZgyq.getText().toString().trim())) {
                            ToastUtil.show(R.string.请输入整改要求);
                        } else {
                            if (TextUtils.isEmpty(tvYhms.getText().toString())) {
                                ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
                            } else {
                                // The shown deadline is checked again at submit time, because time
                                // passes between picking and submitting.
                                if (DateUtils.isSelectTimeOk(tvZgsj.getText().toString(), 10)) {
                                    Toast.makeText(this, R.string.整改期限至少需超过当前时间十分钟, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Files are built from the original paths in list order; the
                                    // compressed results are matched back to selectImages by the
                                    // same index.
                                    List<File> files = new ArrayList<>();
                                    for (LocalMedia media : selectImages) {
                                        files.add(new File(media.getPath()));
                                    }
                                    // Luban compresses every photo to JPEG with a max size of 250;
                                    // the spinner shows from onStart until success or error.
                                    Luban.compress(SpecialTaskCorrevtionActivity.this, files)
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
                                                    // The rest runs only when the compressor returns one
                                                    // file per input, so index i refers to the same
                                                    // photo on both sides.
                                                    if (files.size() == fileList.size()) {
                                                        for (int i = 0; i < fileList.size(); i++) {
                                                            LocalMedia media = selectImages.get(i);
                                                            //第一次设置压缩路径
                                                            if (!media.isCompressed()) {
                                                                media.setCompressed(true);
                                                                media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                            } else {//可能出现图片已经压缩了，但是将已经压缩的图片删除了
                                                                if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                                    File file = new File(media.getCompressPath());
                                                                    if (!file.exists()) {//文件为空，重新设置压缩路径
                                                                        media.setCompressed(true);
                                                                        media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                                    }
                                                                }
                                                            }
                                                            selectImages.set(i, media);
                                                        }
                                                        // Each photo contributes one upload path, preferring
                                                        // compressed, then hidden, then original; so a photo
                                                        // with only an original path sends that path.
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
                                                            // Flags graffiti when any photo has a graffiti path,
                                                            // though the flag already starts true.
                                                            if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                                                isGraffiti = true;
                                                            }
                                                        }
                                                        // Compression is finished here, so its spinner gives
                                                        // way to the submit progress dialog shown through
                                                        // showDialog.
                                                        if (lubanDialog.isShowing()) {
                                                            lubanDialog.dismiss();
                                                        }
                                                        showDialog("任务提交中...");
                                                        // First upload: its file ids become originalimage.
                                                        // Failure or error closes the dialog, and a failure
                                                        // also shows the server message.
                                                        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                            @Override
                                                            public void onSucess(Object data) {
                                                                ImageResponseBean bean = (ImageResponseBean) data;
                                                                // Only a 200 status continues; for any other status
                                                                // no second upload is started.
                                                                if (bean.getStatusCode() == 200) {
                                                                    originalimage = bean.getFileIds();
                                                                    // The list is rebuilt so each photo sends its
                                                                    // graffiti path when it has one, otherwise the same
                                                                    // fallback as before.
                                                                    if (isGraffiti) {//有涂鸦照片
                                                                        list_upMedias.clear();
                                                                        for (LocalMedia media : selectImages) {
                                                                            if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                                                                list_upMedias.add(media.getGraffitiPath());
                                                                            } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                                                list_upMedias.add(media.getCompressPath());
                                                                            } else {
                                                                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                                                                    list_upMedias.add(media.getHidePath());
                                                                                } else {
                                                                                    list_upMedias.add(media.getPath());
                                                                                }

                                                                            }

                                                                        }
                                                                    }
                                                                    // Second upload, run whether or not the list was
                                                                    // rebuilt; its ids become graffitiimage, and only a
                                                                    // 200 status leads to hiddenCommit.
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
                                                                        public void onFailure(String msg) {
                                                                            missDialog();
                                                                            Toast.makeText(SpecialTaskCorrevtionActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                                                            public void onFailure(String msg) {
                                                                missDialog();
                                                                Toast.makeText(SpecialTaskCorrevtionActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                                                    // On compression error, both dialogs are closed, a
                                                    // toast is shown and Luban's photo cache directory
                                                    // is deleted.
                                                    missDialog();
                                                    e.printStackTrace();
                                                    if (lubanDialog.isShowing()) {
                                                        lubanDialog.dismiss();
                                                    }
                                                    ToastUtil.show("图片压缩失败");
                                                    Luban.deleteFile(Luban.getPhotoCacheDir(SpecialTaskCorrevtionActivity.this));
                                                }
                                            });
                                }

                            }
                        }
                    }

                }
            }
        }

    }


    /**
     * 检查审核人列表里有没有用户自己
     */
    private boolean whtherContain() {
        // Compares each reviewer's id with the current user id and stops at the first match.
        boolean result = false;
        for (SelectorMemberBean bean : nameLists) {
            if (bean.getId() == RelationUtils.getSingleTon().getUserID()) {
                result = true;
                break;
            }
        }
        return result;
    }

    private String originalimage;//排查隐患图片

    /**
     * 专项排查整改
     */
    private void hiddenCommit() {
        Map<String, Object> map = new HashMap<>();
        // Form map for the rectification record; status is always sent as 4.
        map.put("id", mRecordsBean.getId() + "");
        map.put("status", 4 + "");
        map.put("message", tvZgyq.getText().toString().trim());
        // score is added as an Integer only for scored checkpoints, matching the row hidden in
        // initData when the score method is 1.
        if (mRecordsBean.getScoreMethod() != 1) {
            map.put("score", Integer.valueOf(tvScore.getText().toString()));
        }

        map.put("originalabaruser", selectorMemberBean_Zg.getId() + "");
        map.put("originalabaruserOrg", selectorMemberBean_Zg.getUserOrgId());

        map.put("reqirementtime", reqirementtime + "");
        // The float rating is cast to int, for example 3.0 gives "3".
        map.put("severityGrade", "" + ((int) quickRatingbar.getRating()));

        if (!TextUtils.isEmpty(tvYhms.getText().toString())) {
            map.put("hiddenDescription", tvYhms.getText().toString().trim());
        } else {
            map.put("hiddenDescription", "");
        }
        // The saved token is read from preferences; an empty string is sent when none is stored.
        map.put("token", PreferenceUtils.getString("token", ""));
        map.put("originalImage", originalimage);

        if (graffitiimage == null) {
            map.put("graffitiImage", "");
        } else {
            map.put("graffitiImage", "" + graffitiimage);
        }

        // reviewersOrg is the reviewer org ids joined by commas, with the current user's org id
        // appended when the user is not already a reviewer; for example, reviewers 7 and 9 plus
        // user org 3 give "7,9,3", and no reviewers gives "3".
        String reviewersOrg = "";
        String orgIds = "";
        for (SelectorMemberBean bean : nameLists) {
            orgIds += bean.getUserOrgId() + ",";
        }
        if (!whtherContain()) {
            if (TextUtils.isEmpty(orgIds)) {
                reviewersOrg = "" + RelationUtils.getSingleTon().getUserOrgId();
            } else {
                reviewersOrg = orgIds.substring(0, orgIds.length() - 1) + "," + RelationUtils.getSingleTon().getUserOrgId();
            }
        } else {
            // When the user is already in nameLists, the list is non-empty, so removing the
            // trailing comma is safe here.
            reviewersOrg = orgIds.substring(0, orgIds.length() - 1);
        }
        map.put("reviewersOrg", reviewersOrg);

        // Posts the map as a request body on the io scheduler and handles the reply on the main
        // thread.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.specialrecordCommit(Utils.getRequestBody(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // checkQuit decides whether the reply counts as success; only then is the
                        // Luban cache cleared, a success toast shown and the screen closed.
                        if (RequestUtils.checkQuit(SpecialTaskCorrevtionActivity.this, bean)) {
                            //删除压缩图片
                            List<String> deleteMedia = new ArrayList<>();
                            // Collects the hidden paths of the photos; the cache directory
                            // deletion below is what removes the compressed files.
                            for (LocalMedia media : selectImages) {
                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                    deleteMedia.add(media.getHidePath());
                                }
                            }
                            LogUtil.e("删除可删除的照片");
                            LogUtil.e("删除压缩的照片");
                            Luban.deleteFile(Luban.getPhotoCacheDir(SpecialTaskCorrevtionActivity.this));
                            ToastUtil.show(R.string.Submitted_successfully);
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error, a toast is shown and the progress dialog closed, and
                        // the form keeps its contents so the user can submit again.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                        missDialog();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }


}
