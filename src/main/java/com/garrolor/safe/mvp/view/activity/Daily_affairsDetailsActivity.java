/*
 * Shows one daily-affairs task passed in as a serialized bean and lets the receiver attach up to
 * five photos and a feedback text, then submit the task. initData fills the screen from the bean
 * and picks the toolbar title and button labels from its status. Photos arrive from the camera or
 * the picker into selectImages, which PhotosAdapter displays and which is capped at five. On
 * submit, hiddenCommitCheck compresses the photos with Luban and uploads them through the
 * presenter. The upImages callback may start a second upload that prefers graffiti copies.
 * upStatusCommit then sends the status change, and upStatus posts an EventBus event and closes the
 * screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.app.Dialog;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.presenter.DailyAffairsPresenter;
import com.garrolor.safe.mvp.view.Iview.DailyAffairsView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;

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

/**
 * 日常事务详情
 */
public class Daily_affairsDetailsActivity extends BaseActivity implements DialogInterface.OnClickListener, DailyAffairsView {
    /**
     * Grid for the task's own images from bean.getImage(); it is read-only and uses
     * HiddenPhotoAdapter.
     */
    @BindView(R.id.grid_view_daily_affairs)
    MyGridView grid_view_daily_affairs;

    @BindView(R.id.daily_tv_wcsj)
    TextView dailyTvWcsj;

    @BindView(R.id.tv_yhms)//任务主题
    TextView tv_task_topic;

    @BindView(R.id.tv_zgyq)//任务详细
    TextView tv_task_detail;

    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fab)
    LinearLayout fab;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.currentNum)
    TextView currentNum;

    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.layout_photo)
    LinearLayout layout_photo;

    @BindView(R.id.daily_tv_jsr)
    TextView daily_tv_jsr;

    @BindView(R.id.tv_jsr)
    TextView tv_jsr;

    /**
     * Grid for the photos the user is adding now, backed by photosAdapter and selectImages.
     */
    @BindView(R.id.ll_gradview)
    MyGridView gridView;

    /**
     * Grid for response images already stored on the task (bean.getResImage()); its section
     * ll_affairs is hidden when there are none.
     */
    @BindView(R.id.grid_view_affairs)
    MyGridView grid_view_affairs;

    @BindView(R.id.tv_resOpinion)
    TextView tv_resOpinion;

    @BindView(R.id.ll_affairs)
    LinearLayout ll_affairs;

    @BindView(R.id.tv_task_opinion)
    TextView tv_task_opinion;

    /**
     * Created and attached in loadViewLayout before initData runs; it carries both the image
     * uploads and the status update.
     */
    private DailyAffairsPresenter presenter;
    /**
     * Path of the file the camera writes to; it is saved in the instance state so that a camera
     * result can still be found after the activity is recreated.
     */
    private String picPath;
    /**
     * Request parameters for the status update; the map is reused, so each submit overwrites the
     * same keys.
     */
    private Map<String, Object> map = new HashMap<>();
    private Daily_affairsBean.ResultObjectBean bean;
    private HiddenPhotoAdapter photoAdapter;
    private HiddenPhotoAdapter resImageAdapter;
    private Dialog photosDialog;
    private PhotosAdapter photosAdapter;
    /**
     * User-selected photos; every add path trims this list back to five entries, and it is shared
     * with photosAdapter and the compression callback.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Request code for the feedback editor started in startResOpinion.
     */
    private static final int DAILY_LAYOUT_RO = 1003;
    /**
     * Read from the "track" intent extra; it chooses which id and which status value
     * upStatusCommit sends.
     */
    private boolean isTrack;
    private File file;
    /**
     * Image ids returned by the upload flagged "isGraffiti"; they are sent as resImage in
     * upStatusCommit.
     */
    private String graffitiimage;
    private String originalimage;

    private static final String BUNDLE_CAMERA_PATH = "CameraPath";

    @Override
    protected void loadViewLayout() {
        // Views must be bound before initToolbar and initData touch them, and the presenter must
        // be attached before any action can reach it.
        setContentView(R.layout.daily_affarirs_details_ac);
        ButterKnife.bind(this);
        initToolbar();
        presenter = new DailyAffairsPresenter();
        presenter.attachView(this);
        initData();
    }

    /**
     * Starts true, and the code shown assigns it only true, so upImages goes on to the graffiti
     * upload after the first upload.
     */
    private boolean isGraffiti = true;

    private void initData() {
        // The "bean" extra is used without a null check, so callers must always supply it.
        bean = (Daily_affairsBean.ResultObjectBean) getIntent().getSerializableExtra("bean");
        isTrack = getIntent().getBooleanExtra("track", false);

        // The status picks the labels. In state 1 the two buttons read reject and accept, and in
        // state 2 only the commit button is relabelled to send. Status 3 shows the real end time
        // string as given, while the other states format the wished end timestamp. Any other
        // status leaves the defaults.
        switch (bean.getStatus()) {
            case 0://已拒绝
                fab.setVisibility(View.GONE);
                toolbar.setTitle("已拒绝");
                dailyTvWcsj.setText(DateUtils.stampToDateMinDetail(bean.getWishEndtime()));
                break;
            case 1://待接收 --> 可以拒绝和接收
                fab.setVisibility(View.VISIBLE);
                tv_save.setText("拒绝");
                tv_commit.setText("接收");
                toolbar.setTitle("待接收");
                dailyTvWcsj.setText(DateUtils.stampToDateMinDetail(bean.getWishEndtime()));
                break;
            case 2://待执行 --> 只能填写反馈意见
                fab.setVisibility(View.VISIBLE);
                tv_commit.setText("发送");
                toolbar.setTitle("待执行");
                dailyTvWcsj.setText(DateUtils.stampToDateMinDetail(bean.getWishEndtime()));
                break;
            case 3://已完成
                fab.setVisibility(View.VISIBLE);
                toolbar.setTitle("已完成");
                dailyTvWcsj.setText(bean.getRealEndtime());
                break;
        }
        daily_tv_jsr.setText("发布人");
        tv_jsr.setText(bean.getCreateUserName());
        // This overrides the visibility set in the switch: the button bar is hidden only for
        // status 0.
        fab.setVisibility(bean.getStatus() == 0 ? View.GONE : View.VISIBLE);
        initPhotos();

        if (photoAdapter == null) {
            // The section is hidden when there are no task images, but the adapter is still built
            // from the empty value.
            if (TextUtils.isEmpty(bean.getImage())) {
                llPhoto.setVisibility(View.GONE);
            }
            photoAdapter = new HiddenPhotoAdapter(this, RequestUtils.getImages(bean.getImage()));
        }
        grid_view_daily_affairs.setAdapter(photoAdapter);

        if (resImageAdapter == null){
            if (TextUtils.isEmpty(bean.getResImage())){
                ll_affairs.setVisibility(View.GONE);
            }else {
                resImageAdapter = new HiddenPhotoAdapter(this,RequestUtils.getImages(bean.getResImage()));
                grid_view_affairs.setAdapter(resImageAdapter);
            }
        }

        // Existing feedback is shown read-only, and the label's drawable is removed, so the
        // feedback cannot be edited again.
        if (!TextUtils.isEmpty(bean.getResOpinion())){
            tv_resOpinion.setText(bean.getResOpinion());
            tv_resOpinion.setClickable(false);
            tv_resOpinion.setEnabled(false);
            tv_task_opinion.setCompoundDrawables(null, null, null, null);
            tv_resOpinion.setVisibility(View.VISIBLE);
        }
        tv_task_topic.setVisibility(View.VISIBLE);
        tv_task_topic.setText(bean.getTaskTheme());
        tv_task_detail.setVisibility(View.VISIBLE);
        tv_task_detail.setText(bean.getContent());
        quickRatingbar.setRating(bean.getLevel());
        // Indicator mode shows the task level without letting the user change it.
        quickRatingbar.setIsIndicator(true);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    /**
     * The status argument is not read; the value sent comes from isTrack. For a tracked task it
     * sends taskId with status 6, otherwise id with status 3. resImage holds graffitiimage, which
     * stays null unless a graffiti upload has already returned.
     */
    private void upStatusCommit(int status) {
        map.put("token", RelationUtils.getSingleTon().getUserToken());
        map.put("resOpinion", tv_resOpinion.getText().toString());
        map.put("resImage", graffitiimage);

        if (isTrack) {
            map.put("id", bean.getTaskId());
            map.put("status", 6);
        } else {
            map.put("id", bean.getId());
            map.put("status", 3);
        }
        // The presenter's reply arrives in upStatus, which broadcasts the change and finishes the
        // activity.
        presenter.updateByIdToStatus(this, map);
    }


    @OnClick({R.id.daily_layout_resOpinion, R.id.iv_photo, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daily_layout_resOpinion://填写反馈意见
                startResOpinion();
                break;
            case R.id.iv_photo://添加图片
                initDialog();
                break;
            case R.id.tv_commit: //发送 完成任务
                hiddenCommitCheck();
                break;
        }
    }

    /**
     * Submission needs at least one photo and non-empty feedback. Otherwise a toast explains what
     * is missing and nothing is uploaded.
     */
    private void hiddenCommitCheck() {
        if (selectImages != null && selectImages.size() > 0) {
            if (TextUtils.isEmpty(tv_resOpinion.getText().toString())) {
                ToastUtil.show(R.string.Please_input_feedback);
            } else {
                final List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }
                // The compressed results are paired with selectImages by index, so files is built
                // in the same order as the list.
                Luban.compress(this, files)
                        .setMaxSize(250)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtil.e("onStart");
                                showDialog("正在压缩图片...");
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                showDialog("任务提交中...");
                                // The index pairing is only used when Luban returns one file per
                                // input. With a mismatch, nothing further happens in this
                                // callback.
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        // A photo not yet compressed takes the new file. One
                                        // already compressed keeps its old compressPath unless
                                        // that file no longer exists on disk.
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
                                        selectImages.set(i, media);
                                    }
                                    // Each photo uploads its best available path: compressPath
                                    // first, then hidePath, then the original. For example, a
                                    // picker photo with no hide path uploads its new compressed
                                    // file.
                                    List<String> list_upMedias = new ArrayList<>();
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
                                    // false marks this first upload as the plain images; the reply
                                    // comes back through upImages with a tag other than
                                    // "isGraffiti".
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
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    /**
     * Opens the shared text editor with a 300-character limit, prefilled with the current
     * feedback; the result is handled in onActivityResult under DAILY_LAYOUT_RO.
     */
    private void startResOpinion() {
        Intent intent = new Intent(this, ShowPropertyNameActivity.class);
        intent.putExtra("showpropertyName", getString(R.string.feedback));
        intent.putExtra("limitnumber", 300);
        intent.putExtra("showContent", tv_resOpinion.getText().toString().trim());
        startActivityForResult(intent, DAILY_LAYOUT_RO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor reports success through its own result code rather than RESULT_OK, and data
        // is read without a null check in that case.
        if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            switch (requestCode) {
                case DAILY_LAYOUT_RO:
                    tv_resOpinion.setVisibility(View.VISIBLE);
                    tv_resOpinion.setText(content);
                    break;
            }
        }

        // The picker uses REQUEST_PHOTOS as both its request code and its result code. The camera
        // result relies on picPath being set when the capture started.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across process death, because the camera result Intent is
        // not used to locate the file.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
    }

    private void initDialog() {
        // The dialog is built once and reused; item clicks go to this activity's
        // onClick(DialogInterface, int).
        if (photosDialog == null) {
            photosDialog = new AlertDialog.Builder(this)
                    .setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text,
                            android.R.id.text1, getResources().getStringArray(R.array.photos)), this).show();
        } else {
            photosDialog.show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 asks for the camera permission and item 1 for storage; a denied permission
        // returns silently.
        switch (which) {
            case 0:
                // Adding is refused once five images are already selected.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                // The capture file's path is stored for updataImages, which
                                // compresses it when the camera returns.
                                file = TakePhotoUtils.takePhotoFinal(this);
                                picPath = file.getPath();
                            });
                }

                break;
            case 1:
                // The same five-photo cap applies before opening the picker.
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
                                intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                if (selectImages != null){
                                    // The picker is told how many more photos it may return: with
                                    // 2 already selected it gets 3.
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                }else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });
                }
                break;
        }
    }

    private void initPhotos() {
        if (photosAdapter == null) {
            // The adapter is created once around selectImages; its callbacks edit that same list
            // and then refresh the counter.
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    Daily_affairsDetailsActivity.this.selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // When the adapter reports a status for this position, it handles the tap
                    // itself; otherwise the whole selection is previewed starting at the tapped
                    // photo.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Daily_affairsDetailsActivity.this, PictureExternalPreviewActivity.class);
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
     * Updates the counter and the add icon, which switches to a different drawable at five photos.
     * An empty or null list is replaced by a new empty list and the photo section is hidden.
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
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }

    }

    /**
     * Adds the camera or picker result to selectImages and pushes the list to photosAdapter.
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    try {
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        if (selectImages.size() >= 5) {
                            // Trims the list to five. For example, 4 photos plus 1 taken gives 5,
                            // so subList(5, 5) removes nothing but the limit toast still appears.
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
                    // Picker photos are merged only while the list holds at most five. Then 3
                    // existing plus 4 picked gives 7, and subList(5, 7) drops the last 2.
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5,selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                    }
                    photosAdapter.upData(selectImages);
                }
                break;
        }
    }

    /**
     * EventBus handler that replaces the whole selection with the list it receives, which the log
     * text describes as the graffiti list.
     */
    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    @Override
    public void upImages(String imgIds, String isGraffiti) {
        if (isGraffiti.equals("isGraffiti")) {
            graffitiimage = imgIds;
            upStatusCommit(3);
        } else {
            originalimage = imgIds;
            if (this.isGraffiti) {
                List<String> list_upMedias = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    // The graffiti upload prefers each photo's graffiti path, then falls back in
                    // the same order as the first upload: compressed, hidden, original.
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
                presenter.upImages(list_upMedias, true);
            } else {
                upStatusCommit(3);
            }
        }
    }

    @Override
    public void getDailyAffairsList(List<Daily_affairsBean.ResultObjectBean> list) {

    }

    @Override
    public void getDailyAffairsDetails(Daily_affairsBean.ResultObjectBean bean) {

    }

    @Override
    public void upStatus(String data) {
        // The string event tells subscribers that a daily affair changed before this screen
        // closes.
        EventBus.getDefault().post("Daily_affairs_change");
        finish();
    }

    @Override
    public void addTask() {

    }
}
