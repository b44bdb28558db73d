/*
 * Builds and sends a daily-affairs task: up to five photos, a topic, details, an urgency rating, a
 * completion time and up to forty recipients. The toolbar save button writes a local draft through
 * the greenDAO table, and commit sends the task through DailyAffairsPresenter. Commit runs in
 * stages: hiddenCommitCheck validates and compresses local photos with Luban, presenter.upImages
 * uploads them, the upImages view callback stores the returned ids and may start a second upload,
 * and hiddenCommit then builds the request map for taskAdd. The addTask callback deletes the
 * compressed files and any stored draft, then closes the screen. The photo list, server image ids,
 * recipient list and completion time are fields shared by these stages and by the EventBus
 * handlers, which are registered in loadViewLayout and unregistered in onDestroy.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.greeenbean.DailyAffairBean;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.greendao.gen.DailyAffairBeanDao;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.presenter.DailyAffairsPresenter;
import com.garrolor.safe.mvp.view.Iview.DailyAffairsView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.MemberGVAdapter;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.dateview.CustomDatePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

public class Daily_affairsCreateActivity extends BaseActivity implements DialogInterface.OnClickListener, DailyAffairsView {
    /**
     * Request code for the recipient picker; the same value is also sent to it as the "fromwhere"
     * extra.
     */
    private static final int SELECT_RECENT_PERSON_JSR = 106;
    /**
     * Request codes for the shared text editor, used by onActivityResult to decide whether the
     * returned text fills the details view or the topic view.
     */
    private static final int DAILY_LAYOUT_TD = 1002;
    private static final int DAILY_LAYOUT_TP = 1001;

    /**
     * Bundle key under which picPath survives the activity being recreated while the camera is
     * open.
     */
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.daily_layout_td)
    RelativeLayout dailyLayoutTd;
    @BindView(R.id.daily_layout_ft)
    RelativeLayout dailyLayoutFt;
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    @BindView(R.id.daily_tv_wcsj)
    TextView dailyTvWcsj;
    @BindView(R.id.daily_tv_jsr)
    TextView dailyTvJsr;
    @BindView(R.id.daily_gv_jsr)
    MyGridView dailyGvJsr;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.tv_task_details)
    TextView tvTaskDetails;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_zgyq)
    TextView tv_task_detail;
    @BindView(R.id.tv_yhms)
    TextView tv_task_topic;

    private PhotosAdapter photosAdapter;
    /**
     * Selected photos, capped at five; server images (isWebImage) and local files are mixed in one
     * list in display order. checkPhoto replaces this list with a new one when it is empty.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private CustomDatePicker customDatePicker;
    private Dialog photosDialog;
    private File file;
    /**
     * Path of the file the camera is writing to, set before the camera result arrives and read by
     * updataImages.
     */
    private String picPath;
    /**
     * Completion time in epoch milliseconds; 0 means no time chosen, and both save and commit test
     * for that value.
     */
    private long reqirementtime;
    /**
     * Starts true and is only ever set to true here, so upImages goes on to the second upload
     * after the first one returns.
     */
    private boolean isGraffiti = true;
    private List<SelectPersonBeanTs.DataBean.UserBean> userBeanList;
    /**
     * Chosen recipients, one per userOrgId, as kept by checkMember; stored as JSON in drafts and
     * split into id lists on commit.
     */
    private List<SelectorMemberBean> nameCsrLists;
    private String taskGroupId;
    /**
     * Server ids of images that are already uploaded; hiddenCommit sends them again together with
     * the ids of the newly uploaded images.
     */
    private List<String> imagesId = new ArrayList<>();
    /**
     * Paths written by savaBitmap; on an I/O failure that method removes an entry at the position
     * its caller gives.
     */
    private List<String> imagesFile = new ArrayList<>();
    /**
     * Request body for taskAdd. It is a field, so a key set by an earlier commit, such as
     * taskGroupId, stays unless it is overwritten.
     */
    private Map<String, Object> map = new HashMap<>();
    DailyAffairsPresenter presenter;
    private String uuid;
    /**
     * Rebuilt from the recipients' userOrgIds each time the single-id duplicate check runs.
     */
    private List<Integer> reviewers;

    /**
     * Comma-separated id strings from the two upload rounds; originalimage is merged into the
     * "image" value in hiddenCommit.
     */
    private String graffitiimage, originalimage;
    private MemberGVAdapter memberGVAdapter;
    /**
     * Formats a draft's completion time for display; SimpleDateFormat uses the default locale and
     * time zone.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Draft being edited, set when a DailyAffairBean event arrives. Reusing it makes save and
     * addTask act on that same entity.
     */
    private DailyAffairBean dailyAffairBean;


    /**
     * ButterKnife must bind before initToolbar and initData touch views, and EventBus is
     * registered here so draft and image events can reach the subscribers below.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.daily_affarirs_create_ac);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolbar();
        initData();
    }

    /**
     * Reads the intent extras. A non-empty uuid loads an existing task from the server, whose
     * details arrive in getDailyAffairsDetails. A "path" extra adds one local photo before the
     * adapter is built.
     */
    private void initData() {
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        taskGroupId = intent.getStringExtra("taskGroupId");
        presenter = new DailyAffairsPresenter();
        presenter.attachView(this);
        if (!TextUtils.isEmpty(uuid)) {
            // The menu code is looked up by key through RelationUtils and sent as a string.
            presenter.getWithdrawDetails(this, RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_254") + "", uuid);
        }
        String localPath = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(localPath)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(localPath);
            selectImages.add(localMedia);
            llPhoto.setVisibility(View.VISIBLE);
            currentNum.setText(selectImages.size() + "");
        }
        initPhotos();
        initTime();
        initMembers();
    }

    /**
     * Binds the recipient grid to nameCsrLists, so changes to that list only appear after
     * notifyDataSetChanged.
     */
    private void initMembers() {
        nameCsrLists = new ArrayList<>();
        memberGVAdapter = new MemberGVAdapter(this, nameCsrLists);
        dailyGvJsr.setAdapter(memberGVAdapter);
        dailyGvJsr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position equal to the list size is the cell after the last recipient and opens
                // the picker; any other position removes that recipient.
                if (i == nameCsrLists.size()) {
                    // The toast at forty or more recipients does not stop the picker from opening;
                    // the cap of forty is applied later in onNewIntent.
                    if (nameCsrLists.size() > 39) {

                        showToast("最多选择40位接收人");
                    }
                    Intent it = new Intent(Daily_affairsCreateActivity.this, SelectPersonActivity.class);
                    it.putExtra("isbelong", "daily_affairs");
                    it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(Daily_affairsCreateActivity.this, "menu_m_3_254") + "");
                    it.putExtra("fromwhere", SELECT_RECENT_PERSON_JSR);
                    startActivityForResult(it, SELECT_RECENT_PERSON_JSR);
                } else {
                    nameCsrLists.remove(i);
                    memberGVAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Date-time picker whose bounds come from CommonTools.changeXYear(-2) and changeXYear(5). The
     * result handler sets reqirementtime only when the chosen time passes the DateUtils check.
     */
    private void initTime() {
        //时间选择器控件
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // When isSelectTimeOk returns true, the time is rejected with a toast saying it
                // cannot be earlier than now, and the previous value is kept.
                if (DateUtils.isSelectTimeOk(time)) {
                    ToastUtil.show("完成时间不能小于当前时间");
                } else {
                    // The chosen string is converted with CommonTools.string2Date, and the
                    // displayed text and reqirementtime are updated together.
                    reqirementtime = CommonTools.string2Date(time).getTime();
                    dailyTvWcsj.setText(time);
                }
            }
        }, CommonTools.changeXYear(-2), CommonTools.changeXYear(5));

        //是否显示详细时间
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);

    }


    /**
     * The navigation icon goes back. The save menu item opens the list of local drafts only when
     * at least one exists for the current user and project.
     */
    private void initToolbar() {
        toolbar.setTitle("新建任务");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        toolbar.inflateMenu(R.menu.save_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.save:
                        // Only the size of the result is used, so the descending time order does
                        // not change the outcome; when no rows match, a "no local data" toast is
                        // shown instead.
                        if (RelationUtils.getSingleTon().getDailyDao().queryBuilder().where(DailyAffairBeanDao.Properties.Userid.eq(RelationUtils.getSingleTon().getUserID()))
                                .where(DailyAffairBeanDao.Properties.Projectid.eq(RelationUtils.getSingleTon().getProjectID() + ""))
                                .orderDesc(DailyAffairBeanDao.Properties.Time)
                                .build().list().size() > 0) {
                            Intent intent = new Intent(Daily_affairsCreateActivity.this, Daily_affairsListActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.show("本地无数据");
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Routes the bound views: save stores a draft, commit validates and uploads, the two layouts
     * open the text editor, the camera icon opens the photo source dialog, and the time row opens
     * the picker.
     */
    @OnClick({R.id.tv_save, R.id.tv_commit, R.id.daily_layout_td, R.id.daily_layout_tp, R.id.iv_photo, R.id.daily_layout_ft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:   //保存数据
                Daily_affairsSave();
                break;
            case R.id.tv_commit:   //提交数据
                hiddenCommitCheck();
                break;
            case R.id.daily_layout_td:
                startTd();
                break;
            case R.id.daily_layout_tp:
                startTp();
                break;
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.daily_layout_ft:
                // The picker opens at the current system date when no time is shown yet, otherwise
                // at the displayed time.
                customDatePicker.show(TextUtils.isEmpty(dailyTvWcsj.getText().toString()) ? CommonTools.getSystemDate() : dailyTvWcsj.getText().toString());
                break;

        }
    }

    //日常事务保存
    private void Daily_affairsSave() {
        // A draft needs at least one photo. Any other missing field still saves, but marks the
        // draft incomplete through isCom.
        if ((selectImages != null && selectImages.size() > 0)) {
            if (dailyAffairBean == null) {
                dailyAffairBean = new DailyAffairBean();
            }
            boolean isCom = true;
            dailyAffairBean.setUserid(RelationUtils.getSingleTon().getUserID() + "");
            dailyAffairBean.setProjectid(RelationUtils.getSingleTon().getProjectID() + "");
            // Photos are stored as a JSON array of LocalMedia, which getDailyAffairBean parses
            // back with fastjson.
            dailyAffairBean.setOriginalimage(JSON.toJSONString(selectImages));
            // isCom stays true only when the topic, details, completion time and recipients are
            // all present.
            if (TextUtils.isEmpty(tv_task_topic.getText().toString())) {
                isCom = false;
            } else {
                dailyAffairBean.setTask_topic(tv_task_topic.getText().toString());
            }
            if (TextUtils.isEmpty(tv_task_detail.getText().toString())) {
                isCom = false;
            } else {
                dailyAffairBean.setTask_detail(tv_task_detail.getText().toString());
            }
            dailyAffairBean.setLevel((int) quickRatingbar.getRating());              //紧急程度
            if (0 != reqirementtime) {
                dailyAffairBean.setReqirementtime(reqirementtime);
            } else {
                isCom = false;
                // An unset time is stored explicitly as 0, so a reloaded draft shows an empty
                // time.
                dailyAffairBean.setReqirementtime(0l);
            }
            if (nameCsrLists != null && nameCsrLists.size() > 0) {
                dailyAffairBean.setReviewer(JSON.toJSONString(nameCsrLists));
            } else {
                isCom = false;
                dailyAffairBean.setReviewer(null);
            }
            if (!TextUtils.isEmpty(taskGroupId)) {
                dailyAffairBean.setTaskGroupId(taskGroupId);
            }
            dailyAffairBean.setTime(System.currentTimeMillis());
            dailyAffairBean.setIsCom(isCom);
            LogUtil.e("dailyAffairBean: " + dailyAffairBean.toString());

            // insertOrReplace overwrites the loaded draft when dailyAffairBean came from an event,
            // and otherwise inserts a new row.
            RelationUtils.getSingleTon().getDailyDao().insertOrReplace(dailyAffairBean);
            ToastUtil.show(R.string.Save_the_success);  //保存成功
            // Clearing the reference makes the next save build a new bean instead of overwriting
            // the one just stored.
            dailyAffairBean = null;
            clearAll();
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    /**
     * Resets the form after a draft save so the next task starts empty.
     */
    @TargetApi(21)
    private void clearAll() {
        selectImages.clear();
        // checkPhoto swaps in a new empty list when selectImages is empty, so the adapter is given
        // the current list right after.
        checkPhoto();
        photosAdapter.upData(selectImages);
        tv_task_topic.setText("");
        tv_task_topic.setVisibility(View.GONE);
        tv_task_detail.setText("");
        tv_task_detail.setVisibility(View.GONE);
        // The rating goes back to 1, the lowest value the commit check accepts.
        quickRatingbar.setRating(1);
        dailyTvWcsj.setText("");
        reqirementtime = 0;
        nameCsrLists.clear();
        imagesId.clear();
        if (reviewers != null) {
            reviewers.clear();
        }
        // Cleared so a later draft or commit does not carry the group id over.
        taskGroupId = "";
        memberGVAdapter.notifyDataSetChanged();
        scrollView.scrollTo(0, 0);
    }

    /**
     * Builds the taskAdd request. Image ids already on the server come first, followed by the ids
     * returned by the first upload round.
     */
    private void hiddenCommit() {
        String imagesStr = "";
        // Joins imagesId with commas; for example, ["a","b"] gives "a,b".
        if (imagesId.size() > 0) {
            for (int i = 0; i < imagesId.size(); i++) {
                if (i == 0) {
                    imagesStr = imagesStr + imagesId.get(i);
                } else {
                    imagesStr = imagesStr + "," + imagesId.get(i);
                }
            }
        }
        // With imagesId ["a","b"] and originalimage "c,d" the value is "a,b,c,d"; with no imagesId
        // it is "c,d"; with no originalimage it is just the joined ids.
        if (TextUtils.isEmpty(originalimage)) {
            map.put("image", imagesStr);
        } else {
            if (imagesId.size() > 0) {
                map.put("image", imagesStr + "," + originalimage);
            } else {
                map.put("image", originalimage + "");
            }

        }
        map.put("taskTheme", tv_task_topic.getText().toString());
        map.put("content", tv_task_detail.getText().toString());
        // The rating is sent as the float returned by RatingBar.getRating.
        map.put("level", quickRatingbar.getRating());
        map.put("projectId", RelationUtils.getSingleTon().getProjectID());
        map.put("wishEndtime", reqirementtime);
        map.put("createUserOrgId", RelationUtils.getSingleTon().getUserOrgId());
        if (!TextUtils.isEmpty(taskGroupId)) {
            map.put("taskGroupId", taskGroupId);
        }
        // Two parallel lists in recipient order, so index i of receiveUserIds and index i of
        // receiveUserOrgIds describe the same person.
        List<Long> strings = new ArrayList<>();
        List<Integer> orgIds = new ArrayList<>();
        for (SelectorMemberBean bean : nameCsrLists) {
            strings.add(bean.getId());
            orgIds.add(bean.getUserOrgId());
        }
        map.put("receiveUserIds", strings);
        map.put("receiveUserOrgIds", orgIds);

        map.put("createUserId", RelationUtils.getSingleTon().getUserID());
        presenter.taskAdd(this, map);
    }

    /**
     * Checks the fields in a fixed order and shows only the first problem found. When all pass, it
     * compresses the local photos, or goes straight to hiddenCommit when every photo is already on
     * the server.
     */
    private void hiddenCommitCheck() {
        if ((selectImages != null && selectImages.size() > 0)) {
            if (TextUtils.isEmpty(tv_task_topic.getText().toString())) {        //任务主题
                ToastUtil.show(R.string.Please_enter_a_task_topic);
            } else if (TextUtils.isEmpty(tv_task_detail.getText().toString())) {            //任务详情
                ToastUtil.show(R.string.Please_enter_the_details_of_the_task);
            } else if (quickRatingbar.getRating() < 1) {            //紧急程度
                ToastUtil.show(R.string.Severity_level_cannot_be_0);
            } else if (0 == reqirementtime) {       //完成时间
                ToastUtil.show("请选择完成时间");
            } else if (nameCsrLists == null || nameCsrLists.size() <= 0) {
                ToastUtil.show(R.string.Please_select_the_recipient);
            } else {

                // Only local photos are compressed; server images are sent by id through imagesId.
                List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    if (!media.isWebImage()) {
                        files.add(new File(media.getPath()));
                    }
                }
                if (files.size() > 0) {
                    // Luban is asked for JPEG output limited by setMaxSize(250). onStart and
                    // onSuccess swap the progress dialog text, and onError closes it.
                    Luban.compress(this, files).setMaxSize(250).setCompressFormat(Bitmap.CompressFormat.JPEG).launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.e("onStart");
                            showDialog("正在压缩图片...");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            showDialog("任务提交中...");

                            // The compressed results are mapped back and uploaded only when Luban
                            // returns as many files as it was given.
                            if (files.size() == fileList.size()) {
                                int index = 0;
                                for (int i = 0; i < fileList.size(); i++) {
                                    // Local images appear in selectImages in the same order as
                                    // the files handed to Luban, so compressed file i belongs to
                                    // the i-th image that is not a server image. For example,
                                    // with 2 server images and 3 local ones, fileList.get(0)
                                    // goes to the first local image.
                                    while (selectImages.get(index).isWebImage()) {
                                        index++;
                                    }
                                    LocalMedia media = selectImages.get(index);
                                    // A new compressed path is recorded when the photo was never
                                    // compressed, or when its earlier compressed file no longer
                                    // exists on disk.
                                    if (!media.isCompressed()) {  //没有压缩图片
                                        media.setCompressed(true);
                                        media.setCompressPath(fileList.get(i).getAbsolutePath());
                                    } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                                        File file = new File(media.getCompressPath());
                                        if (!file.exists()) {
                                            media.setCompressed(true);
                                            media.setCompressPath(fileList.get(i).getAbsolutePath());
                                        }
                                    }
                                    selectImages.set(index, media);
                                    index++;
                                }
                                // Upload paths are chosen per local photo in this order:
                                // compressed file, then hidden copy, then the original path. The
                                // order of selectImages is kept.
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
                                // The false flag marks the first upload round; its ids come back
                                // through upImages.
                                presenter.upImages(list_upMedias, false);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            missDialog();
                            e.printStackTrace();
                            ToastUtil.show("图片压缩失败");
                        }
                    });
                } else {
                    // No local files to upload, so the request is built from the server image ids
                    // alone.
                    hiddenCommit();
                }
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    /**
     * Opens the shared text editor for the topic, limited to 50 characters and pre-filled with the
     * current trimmed text.
     */
    private void startTp() {
        Intent intent = new Intent(this, ShowPropertyNameActivity.class);
        intent.putExtra("showpropertyName", getString(R.string.task_Topic));
        intent.putExtra("limitnumber", 50);
        intent.putExtra("showContent", tv_task_topic.getText().toString().trim());
        startActivityForResult(intent, DAILY_LAYOUT_TP);
    }

    /**
     * Same editor for the details, limited to 300 characters; the result is applied under
     * DAILY_LAYOUT_TD in onActivityResult.
     */
    private void startTd() {
        Intent intent = new Intent(this, ShowPropertyNameActivity.class);
        intent.putExtra("showpropertyName", getString(R.string.Task_details));
        intent.putExtra("limitnumber", 300);
        intent.putExtra("showContent", tv_task_detail.getText().toString().trim());
        startActivityForResult(intent, DAILY_LAYOUT_TD);
    }


    /**
     * Replaces nameCsrLists with the union of both lists, removing duplicates by the elements'
     * equals and hashCode. HashSet order is not insertion order, and the method returns true in
     * every case.
     */
    private boolean reviewerWetherValuable(List<SelectPersonBeanTs.DataBean.UserBean> userBeanList, List<SelectorMemberBean> selectorMemberBeanList) {
        boolean whter = true;
        Set set = new HashSet<>();
        set.addAll(userBeanList);
        set.addAll(selectorMemberBeanList);
        nameCsrLists.clear();
        nameCsrLists.addAll(set);
        return whter;
    }

    /**
     * Returns false and shows a toast when Id matches a userOrgId already in alnamelists. contains
     * autoboxes Id, so the comparison is by value.
     */
    private boolean reviewerWetherValuable(int Id, List<SelectorMemberBean> alnamelists) {
        boolean whter = true;
        reviewers = new ArrayList<>();
        for (int i = 0; i < alnamelists.size(); i++) {
            reviewers.add(alnamelists.get(i).getUserOrgId());
        }
        if (reviewers.contains(Id)) {
            whter = false;
            ToastUtil.show(getResources().getString(R.string.reviewer_already_exist));
        }
        return whter;
    }


    /**
     * Receives people picked as a list. The loop stops once the total reaches forty, and
     * checkMember skips anyone whose userOrgId is already present. Each person is also saved as a
     * recent contact for "daily_affairs".
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //获取人员列表
        userBeanList = (List<SelectPersonBeanTs.DataBean.UserBean>) intent.getSerializableExtra("personBean");
        if ((nameCsrLists.size() + userBeanList.size()) > 39) {

            showToast("最多选择40位接收人");
        }
        // Slots left under the cap of forty; for example, with 35 recipients held and 8 picked,
        // pNum is 5, so only the first five picked are tried.
        int pNum = 40 - nameCsrLists.size();
        for (int i = 0; i < userBeanList.size() && i != pNum; i++) {
            String userid = YBaseApplication.getUserId_2() + "";
            SelectorMemberBean childPerson = new SelectorMemberBean();
            childPerson.setHeadimages(userBeanList.get(i).getAvatar());
            childPerson.setName(userBeanList.get(i).getName());
            childPerson.setOrg(userBeanList.get(i).getPersonSource());
            childPerson.setId(userBeanList.get(i).getId());
            childPerson.setUuid(userBeanList.get(i).getUuid());
            childPerson.setUserOrgId(userBeanList.get(i).getUserOrgId());
            long projectId = YBaseApplication.getProjectId();
            // checkMember may reject the person as a duplicate, but the recent-contact save below
            // still runs for them.
            checkMember(childPerson);
            memberGVAdapter.notifyDataSetChanged();
            SystemUtils.saveCurrentContants2(childPerson, userid, "daily_affairs", projectId);
        }
    }

    /**
     * Handles four kinds of result: a single picked recipient, text from the editor, photos from
     * the picker, and a camera shot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择接收人回调
        if (resultCode == SelectPersonActivity.SELECTED_MEMBER && requestCode == SELECT_RECENT_PERSON_JSR) {
            // A single picked person is added only if the duplicate check on userOrgId passes, and
            // is then also saved as a recent contact.
            SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            if (reviewerWetherValuable(bean.getUserOrgId(), nameCsrLists)) {
                String userid = YBaseApplication.getUserId_2() + "";
                SelectorMemberBean childPerson = new SelectorMemberBean();
                childPerson.setHeadimages(bean.getHeadimages());
                childPerson.setName(bean.getName());
                childPerson.setOrg(bean.getOrg());
                childPerson.setId(bean.getSelectid());
                childPerson.setUuid(bean.getUuid());
                childPerson.setUserOrgId(bean.getUserOrgId());
                long projectId = YBaseApplication.getProjectId();
                checkMember(childPerson);
                memberGVAdapter.notifyDataSetChanged();
                SystemUtils.saveCurrentContants2(childPerson, userid, "daily_affairs", projectId);
            }
        }
        // The editor's result code is tested without the request code, and the switch then picks
        // the target view; other request codes are ignored.
        if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            switch (requestCode) {
                case DAILY_LAYOUT_TP:
                    tv_task_topic.setVisibility(View.VISIBLE);
                    tv_task_topic.setText(content);
                    break;
                case DAILY_LAYOUT_TD:
                    tv_task_detail.setVisibility(View.VISIBLE);
                    tv_task_detail.setText(content);
                    break;
            }
        }

        // The photo picker returns its own request code as the result code.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }

    }

    /**
     * Adds childPerson unless some recipient already has the same userOrgId. An empty list accepts
     * the person directly.
     */
    private void checkMember(SelectorMemberBean childPerson) {
        //返回数据判断
        List<SelectorMemberBean> thisBean = new ArrayList<SelectorMemberBean>();
        boolean exist = false;
        // The loop runs over a copy, so nameCsrLists is only changed after the scan ends.
        thisBean.addAll(nameCsrLists);
        if (thisBean.size() > 0) {
            for (SelectorMemberBean bean : thisBean) {
                if (bean.getUserOrgId() == childPerson.getUserOrgId()) {
                    exist = true;
                }
            }
            if (!exist) {
                nameCsrLists.add(childPerson);
            }
        } else {
            nameCsrLists.add(childPerson);
        }
    }

    /**
     * Saves picPath so a camera result that arrives after the activity is recreated can still find
     * the file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Sava the file's path
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
    }

    /**
     * The dialog is built once and reused. This activity is its click listener, so the chosen row
     * index arrives in onClick.
     */
    private void initDialog() {
        if (photosDialog == null) {
            photosDialog = new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this).show();
        } else {
            photosDialog.show();
        }
    }


    /**
     * Index 0 starts the camera and index 1 starts the gallery picker. Each needs a permission
     * first, and each is refused once five photos are held.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // With five photos held neither the camera nor the picker opens.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                // The request is asynchronous; when it is denied, nothing happens and no message
                // is shown.
                RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (!granted) {
                        return;
                    }
                    // The file path is stored before the camera returns, because updataImages
                    // reads picPath rather than the result intent.
                    file = TakePhotoUtils.takePhotoFinal(this);
                    picPath = file.getPath();
                });


                break;
            case 1:
                // Same five-photo limit as the camera branch, checked before asking for storage
                // permission.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                RxPermissions rxPermissions_photo = new RxPermissions(this); // where this is an Activity instance
                rxPermissions_photo.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (!granted) {
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                    if (selectImages != null) {
                        // The picker may return at most the free slots; for example, with 3 photos
                        // held it is allowed 2.
                        intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                    } else {
                        intent.putExtra("KEY_MAX_PHOTOS", 5);
                    }


                    startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);

                });

                break;
        }
    }

    /**
     * Builds the photo adapter once over selectImages. Delete removes a photo, and tapping either
     * lets the adapter handle it or opens the full-screen preview.
     */
    private void initPhotos() {
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // The imagesId entry at the same position is removed only when that index
                    // exists.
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
                    // getStatus decides whether the tap stays inside the adapter; otherwise the
                    // whole list and the tapped position go to the preview.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Daily_affairsCreateActivity.this, PictureExternalPreviewActivity.class);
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
     * Updates the count, the photo strip's visibility and the camera icon, which changes once five
     * photos are held. An empty list is replaced with a fresh ArrayList.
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
            ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }

    }

    /**
     * 更新图片
     *
     * @param code 请求码
     * @param data 返回数据
     */
    @SuppressWarnings("unchecked")
    private void updataImages(int code, Intent data) {
        // Adds a camera shot or picked photos to selectImages, keeps at most five, and pushes the
        // list to the adapter.
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    try {
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        // Cuts the list to five; for example, 4 held plus 3 picked gives 7, and
                        // subList(5, 7) is cleared to leave 5. The toast also shows at exactly
                        // five, when nothing is removed.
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
                    // The size is never negative, so this test only rejects lists already over
                    // five.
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
     * Any List<LocalMedia> posted on EventBus replaces the whole selection; the log marks these as
     * edited (graffiti) images.
     */
    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    /**
     * Loads a stored draft into the form and keeps the bean, so saving overwrites it and addTask
     * deletes it.
     */
    @Subscribe
    public void getDailyAffairBean(DailyAffairBean bean) {

        dailyAffairBean = bean;
        List<LocalMedia> images = JSON.parseArray(dailyAffairBean.getOriginalimage(), LocalMedia.class);
        selectImages.clear();
        selectImages.addAll(images);
        // imagesId is rebuilt from the draft's server images, in list order, so hiddenCommit sends
        // them again.
        imagesId.clear();
        for (LocalMedia media : images) {
            if (media.isWebImage()) {
                imagesId.add(media.getImageId());
            }
        }
        photosAdapter.upData(selectImages);
        checkPhoto();
        if (!TextUtils.isEmpty(dailyAffairBean.getTask_topic())) {
            tv_task_topic.setVisibility(View.VISIBLE);
            tv_task_topic.setText(dailyAffairBean.getTask_topic());
        } else {
            tv_task_topic.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dailyAffairBean.getTask_detail())) {
            tv_task_detail.setVisibility(View.VISIBLE);
            tv_task_detail.setText(dailyAffairBean.getTask_detail());
        } else {
            tv_task_detail.setVisibility(View.GONE);
        }
        quickRatingbar.setRating(dailyAffairBean.getLevel());
        // A stored 0 means no time was chosen, which leaves the time text empty.
        reqirementtime = dailyAffairBean.getReqirementtime();
        if (reqirementtime != 0) {
            Date date = new Date();
            date.setTime(reqirementtime);
            dailyTvWcsj.setText(mFormatter.format(date));
        } else {
            dailyTvWcsj.setText("");
        }

        // Recipients come from the draft's reviewer JSON; with none stored the list is emptied. In
        // that case the grid is not refreshed until its next notify.
        if (!TextUtils.isEmpty(dailyAffairBean.getReviewer())) {
            nameCsrLists.clear();
            nameCsrLists.addAll(JSON.parseArray(dailyAffairBean.getReviewer(), SelectorMemberBean.class));
            memberGVAdapter.notifyDataSetChanged();
        } else {
            nameCsrLists.clear();
        }

    }

    //图片上传结果回调
    @Override
    public void upImages(String imgIds, String isGraffiti) {
        // Upload result callback. A second argument equal to "isGraffiti" ends the second round
        // and commits. Any other value is the first round: its ids go to originalimage before the
        // second upload or the commit.
        if (isGraffiti.equals("isGraffiti")) {
            graffitiimage = imgIds;
            hiddenCommit();
        } else {
            originalimage = imgIds;
            // The second round uploads, for each local photo, the graffiti path when present, then
            // the compressed, hidden or original path.
            if (this.isGraffiti) {
                List<String> list_upMedias = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    if (!media.isWebImage()) {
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
                presenter.upImages(list_upMedias, true);
            } else {
                hiddenCommit();
            }
        }
    }

    /**
     * Left empty because this screen does not show a task list.
     */
    @Override
    public void getDailyAffairsList(List<Daily_affairsBean.ResultObjectBean> list) {

    }

    /**
     * Success path after taskAdd: deletes Luban's cache directory, removes the local draft if one
     * was loaded, notifies listeners with the "Daily_affairs_change" event and closes.
     */
    @Override
    public void addTask() {
        LogUtil.e("删除压缩的照片");
        Luban.deleteFile(Luban.getPhotoCacheDir(this));
        if (dailyAffairBean != null) {
            RelationUtils.getSingleTon().getDailyDao().delete(dailyAffairBean);
        }
        ToastUtil.show("添加成功");
        EventBus.getDefault().post("Daily_affairs_change");
        finish();
    }

    @Override
    public void upStatus(String data) {

    }

    /**
     * Fills the form from a server task being edited. Each image id becomes a server LocalMedia
     * and is appended to imagesId. Recipients are appended to any already held without a duplicate
     * check.
     */
    @Override
    public void getDailyAffairsDetails(Daily_affairsBean.ResultObjectBean bean) {
        if (!TextUtils.isEmpty(bean.getImage())) {
            // split never returns null, so only the length test matters; for "a,b" two server
            // images are added.
            String[] images = bean.getImage().split(",");
            if (images != null && images.length > 0) {
                llPhoto.setVisibility(View.VISIBLE);
                for (String i : images) {
                    imagesId.add(i);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setWebImage(true);
                    localMedia.setImageId(i);
                    // Server images are shown through the download URL built from
                    // CommonConstancts.AZB_UPLOAD and the file id.
                    localMedia.setPath(CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + i);
                    selectImages.add(localMedia);
                }
                currentNum.setText(selectImages.size() + "");
            }
        }
        photosAdapter.upData(selectImages);
        tv_task_topic.setVisibility(View.VISIBLE);
        tv_task_topic.setText(bean.getTaskTheme());
        tv_task_detail.setVisibility(View.VISIBLE);
        tv_task_detail.setText(bean.getContent());
        quickRatingbar.setRating(bean.getLevel());
        if (bean.getWishEndtime() != 0) {
            reqirementtime = bean.getWishEndtime();
            dailyTvWcsj.setText(DateUtils.stampToDateMinDetail(bean.getWishEndtime()));
        } else {
            dailyTvWcsj.setText("");
        }
        for (Daily_affairsBean.ResultObjectBean.ReceiveUserInfoListBean infoListBean:bean.getReceiveUserInfoList()){
           SelectorMemberBean selectorMemberBean =  new SelectorMemberBean();
           selectorMemberBean.setId(infoListBean.getId());
           selectorMemberBean.setUuid(infoListBean.getUuid());
           selectorMemberBean.setHeadimages(infoListBean.getAvatar());
           selectorMemberBean.setName(infoListBean.getName());
           selectorMemberBean.setUserOrgId(infoListBean.getUserOrgId());
           nameCsrLists.add(selectorMemberBean);
        }

        memberGVAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters from EventBus, matching the register call in loadViewLayout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 存储照片
     *
     * @param bitmap 被存储的图片
     * @return 是否存储成功
     */
    public boolean savaBitmap(String imgName, byte[] bitmap, final int position) {
        // Writes the bytes to imgName under the MyImg folder of external storage, creating the
        // folder when needed. Returns true on success, and shows a toast and returns false when no
        // storage is mounted.
        boolean saveState = false;
        // 判断当前设备是否装有SD卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            FileOutputStream fos = null;
            try {
                /**
                 * 相册路径
                 */
                String path = Environment.getExternalStorageDirectory()
                        .getCanonicalPath()
                        + "/MyImg"; // 自定义保存路径
                File file = new File(path); // 以指定的路径创建一个新的File对象
                // 判断是否存在此路径
                if (!file.exists()) {
                    file.mkdirs();// 如果不存在则创建新的文件
                }
                String imgPath = path + "/" + imgName;
                // The path is recorded before writing, so on an I/O failure control falls through
                // to the removal at the end of the method.
                imagesFile.add(imgPath);
                fos = new FileOutputStream(imgPath);

                // 写入输出流
                fos.write(bitmap);
                saveState = true;
                return saveState;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this, "无法保存图片到本地，请检查SD卡是否可用", Toast.LENGTH_SHORT).show();
            return saveState;
        }
        // Reached only after an IOException; removes the imagesFile entry at the caller's
        // position, then returns false.
        imagesFile.remove(position);
        return saveState;
    }

}
