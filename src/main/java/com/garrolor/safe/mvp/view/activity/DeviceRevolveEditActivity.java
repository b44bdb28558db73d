/*
 * Shows one device's details and lets the user write a running-log entry, with a required state
 * text, an optional result text and up to five photos, or view an existing entry read-only.
 * loadViewLayout binds the views, registers for EventBus, builds the photo adapter, attaches the
 * presenter, reads the "bean" and "recordId" extras and then calls initView. A non-zero recordId
 * makes initView ask the presenter for the record, and getDetails fills the fields from it.
 * Otherwise a commit runs btCommit, then presenter.uploadFile when photos exist, then the
 * uploadFile callback, then commitData, then addDeviceRunningLog, and commitOk closes the screen.
 * selectQdbImages is the shared photo list that the adapter, the picker results, the delete
 * callback, the EventBus subscriber and getDetails all change.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.model.bean.DeviceRuningLogBean;
import com.garrolor.safe.mvp.presenter.DeviceRevolvePresenter;
import com.garrolor.safe.mvp.view.Iview.DeviceRevolveView;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.PictureDialog;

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
 * 设备运转记录页面
 *
 */

public class DeviceRevolveEditActivity extends TakePhotoActivity implements DeviceRevolveView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_device_xh)
    TextView tvDeviceXh;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.qdb_currentNum)
    TextView qdbCurrentNum;
    @BindView(R.id.iv_qdb_photo)
    ImageView ivQdbPhoto;
    @BindView(R.id.ll_qdb_gradview)
    MyGridView llQdbGradview;
    @BindView(R.id.ll_qdb_photo)
    LinearLayout llQdbPhoto;
    @BindView(R.id.ed_yzzt)
    EditText edYzzt;
    @BindView(R.id.tv_num_one)
    TextView tvNumOne;
    @BindView(R.id.ed_gzms)
    EditText edGzms;
    @BindView(R.id.tv_num_two)
    TextView tvNumTwo;
    @BindView(R.id.tv_fbt1)
    TextView tvFbt1;
    @BindView(R.id.tv_fbt2)
    TextView tvFbt2;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.activity_work_position)
    RelativeLayout activityWorkPosition;

    /**
     * Device passed in through the "bean" extra; when it is null, initView fills no device fields,
     * so uuid stays null and id stays 0.
     */
    private DeviceBean bean;
    private PhotosAdapter photosQdbAdapter;
    private DeviceRevolvePresenter presenter;
    /**
     * Taken from the "recordId" extra, which defaults to 0 when absent; 0 means a new entry and
     * any other value means an existing record shown read-only.
     */
    private int recordId;
    private String uuid;
    private int id;

    /**
     * Photos shown in the grid and submitted on commit; local picks and downloaded record images
     * both land here as LocalMedia.
     */
    private List<LocalMedia> selectQdbImages = new ArrayList<>();
    /**
     * File paths for upload, cleared and rebuilt from selectQdbImages on every commit.
     */
    private List<String> qdbImages = new ArrayList<>();
    /**
     * Photo cap: the camera button refuses once five are selected, and the gallery picker is
     * limited to the remaining slots.
     */
    private final int MAX_IMAGE_NUM = 5;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_revolve_edit);
        ButterKnife.bind(this);
        // Needed for the getImages subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Built before the presenter is used, so the adapter already exists when getDetails or
        // takeSuccess calls upData on it.
        initQdbPhotos();
        presenter = new DeviceRevolvePresenter();
        presenter.attachView(this);
        bean = (DeviceBean) getIntent().getSerializableExtra("bean");
        recordId = getIntent().getIntExtra("recordId",0);
        initView();
    }

    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (bean != null) {
            uuid = bean.getUuid();
            id = bean.getId();
            tvDeviceName.setText(bean.getName());
            tvDeviceType.setText(bean.getEquipmentTypeName());
            tvDeviceXh.setText("型号：" + bean.getUnitType());
            tvDeviceNum.setText("编号：" + bean.getEquipmentCode());

            String imageStr = bean.getImages();
            // Only the first of a comma-separated list is shown: "a.jpg,b.jpg" loads "a.jpg". A
            // null value stays null and the isEmpty check skips loading.
            String[] ss = imageStr == null ? null : imageStr.split(",");
            if (ss!=null&&ss.length>0){
                imageStr = ss[0];
            }
            if (!TextUtils.isEmpty(imageStr)) {
                Glide.with(this)
                        .load(CommonConstancts.AZB_FILE_UPLOAD + imageStr)
                        .into(ivDevice);
            }
            // Read-only mode: hides the camera button, commit button and the tvFbt1/tvFbt2 labels,
            // blocks editing of both fields and requests the record's details.
            if (recordId != 0){
                ivQdbPhoto.setVisibility(View.GONE);
                presenter.deviceRunningLogInfo(recordId+"");
                btCommit.setVisibility(View.GONE);
                edGzms.setFocusableInTouchMode(false);
                edYzzt.setFocusable(false);
                tvFbt1.setVisibility(View.GONE);
                tvFbt2.setVisibility(View.GONE);
            }
        }

        edYzzt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the parent is told not to take over the gesture, so a
                // multi-line field can scroll inside a scrolling parent. ACTION_UP hands control
                // back, and returning false lets the EditText still handle the touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        edGzms.setOnTouchListener(new View.OnTouchListener() {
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
        edYzzt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Counter shows the field's current length, for example "3" after typing "abc".
                tvNumOne.setText(edYzzt.getText().toString().length() + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edGzms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                tvNumTwo.setText(edGzms.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initQdbPhotos() {
        // The adapter is created only once, over selectQdbImages, but the grid is given it on
        // every call.
        if (photosQdbAdapter == null) {
            photosQdbAdapter = new PhotosAdapter(this, selectQdbImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int index, LocalMedia media, View view) {
                    // Removes the photo at its grid position, then redraws and recounts.
                    selectQdbImages.remove(index);
                    photosQdbAdapter.notifyDataSetChanged();
                    checkQdbPhoto();
                }

                @Override
                public void onPicLinstenr(int index, LocalMedia media) {
                    checkQdbPhoto();
                    // When getStatus is false, the whole list and the tapped position go to the
                    // preview screen with request code 2587; otherwise the adapter handles the
                    // click itself.
                    if (!photosQdbAdapter.getStatus(index)) {
                        //点击的 图片
                        Intent intent = new Intent(DeviceRevolveEditActivity.this, PictureExternalPreviewActivity.class);
                        //调用上面指定跳转的Activity
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectQdbImages);
                        intent.putExtra("pic_position", index);
                        startActivityForResult(intent, 2587);
                    } else {
                        photosQdbAdapter.onPhotoClick(index);
                    }
                }
            });
        }
        llQdbGradview.setAdapter(photosQdbAdapter);
    }

    private void checkQdbPhoto() {
        // Shows the count and photo section when photos exist; with none, it resets the field to a
        // fresh empty list, shows "0" and hides the section.
        if (selectQdbImages != null && selectQdbImages.size() > 0) {
            qdbCurrentNum.setText(selectQdbImages.size() + "");
            llQdbPhoto.setVisibility(View.VISIBLE);
            // The camera icon switches once no more photos can be added.
            if (selectQdbImages.size() >= MAX_IMAGE_NUM) {
                ivQdbPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivQdbPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            selectQdbImages = new ArrayList<>();
            qdbCurrentNum.setText("0");
            llQdbPhoto.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_qdb_photo, R.id.bt_commit, R.id.ll_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                //提交
                btCommit();
                break;
            case R.id.iv_qdb_photo:
                // size > 4 means five are already chosen: four photos still open the picker, five
                // show the limit toast.
                if (selectQdbImages.size() > MAX_IMAGE_NUM - 1) {
                    showToast("最多只能添加" + MAX_IMAGE_NUM + "张签到表照片");
                } else {
                    addMyImage();
                }
                break;
            case R.id.ll_device:
                Intent intent = new Intent(this, DeviceInfoActivity.class);
                intent.putExtra("id",uuid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Requires the running-state text; the result text may be empty. Each photo supplies its
     * graffiti path when one is set, else its compressed path. With photos, the upload runs first
     * and the uploadFile callback carries the returned id string into commitData; without photos,
     * the entry is sent at once with an empty id string.
     */
    private void btCommit() {
        if (TextUtils.isEmpty(edYzzt.getText().toString())){
            showToast("请填写设备运转状态");
            return;
        }
        showDialog("提交中");
        qdbImages.clear();
        //如果有照片 先上传照片 再请求提交接口
        if (selectQdbImages.size() > 0) {
            for (LocalMedia localMedia : selectQdbImages) {
                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                    qdbImages.add(localMedia.getGraffitiPath());
                } else {
                    qdbImages.add(localMedia.getCompressPath());
                }
            }
            presenter.uploadFile(qdbImages, 1, false);
        }else {
            commitData("");
        }
    }

    /**
     * Builds the request body from the device id (0 if no bean was passed), both text fields and
     * the picture id string, then hands it to the presenter. commitOk runs when the call succeeds.
     */
    public void commitData(String images){
        Map<String, Object> map = new HashMap<>();
        map.put("equipmentId", id);
        map.put("runRecord", edYzzt.getText().toString());
        map.put("resultRecord", edGzms.getText().toString());
        map.put("pictureIds", images);
        presenter.addDeviceRunningLog(map);
    }

    private void addMyImage() {
        PictureDialog confirmDialog = new PictureDialog(this);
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
        // Capture result arrives in takeSuccess; only the camera button's count check guards the
        // limit here.
        getTakePhoto().onPickFromCapture(getImageUri());
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Asks only for the free slots: with 2 photos chosen, up to 3 more can be picked.
        int imageNum = MAX_IMAGE_NUM - selectQdbImages.size();
        getTakePhoto().onPickMultiple(imageNum);

    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> ims = result.getImages();
        List<LocalMedia> ls = new ArrayList<>();
        for (TImage t : ims) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(t.getOriginalPath());
            localMedia.setCompressPath(t.getCompressPath());
            ls.add(localMedia);
        }
        selectQdbImages.addAll(ls);
        photosQdbAdapter.upData(selectQdbImages);
        checkQdbPhoto();
    }

    /**
     * 接受图片是否涂鸦的传递回来的数据源
     *
     * @param images
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectQdbImages.clear();
        selectQdbImages.addAll(images);
        photosQdbAdapter.upData(selectQdbImages);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in loadViewLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void commitOk() {
        showToast("提交成功");
        finish();
    }

    @Override
    public void getDetails(DeviceRuningLogBean bean) {
        edYzzt.setText(bean.getRunRecord());
        edGzms.setText(bean.getResultRecord());
        List<DeviceRuningLogBean.FileInfoBean>fileInfoBeans = bean.getFileInfo();
        for (DeviceRuningLogBean.FileInfoBean bean1:fileInfoBeans){
            LocalMedia localMedia = new LocalMedia();
            localMedia.setImageId(bean1.getId());
            localMedia.setWebImage(true);
            localMedia.setPath(CommonConstancts.AZB_UPLOAD+"/fileupload/file/downFile?fileId="+bean1.getId());
            selectQdbImages.add(localMedia);
        }
        qdbCurrentNum.setText("" + selectQdbImages.size());
        if (selectQdbImages.size() > 0) {
            llQdbPhoto.setVisibility(View.VISIBLE);
        }
        photosQdbAdapter.upData(selectQdbImages);
    }

    @Override
    public void uploadFile(String fileId,Boolean isGraffiti) {
        commitData(fileId);
    }
}
