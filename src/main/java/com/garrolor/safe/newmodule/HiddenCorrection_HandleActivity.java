/*
 * Lets the user attach up to 20 photos, from the camera or a picker screen, plus a required
 * written explanation, then submits them as a correction for the danger id it was started with.
 * Pressing send compresses every photo with Luban and uploads the chosen file paths through
 * RequestUtils.upImages. The reply comes back through onSuccess: a second upload follows if any
 * photo carries a graffiti path, and then hiddenCommit posts the form to one of two endpoints
 * chosen by isAzh. selectImages is shared by the adapter callbacks, activity results and the
 * EventBus subscriber getImages, which is why the activity registers with EventBus when its layout
 * loads and unregisters in onDestroy.
 */
package com.garrolor.safe.newmodule;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.azh.AZHMyHiddenActivity;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.photos.LocalMedia;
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
 * Acts as the click listener for the photo-source dialog and as the CallbackListener that receives
 * every upload and submit reply started here.
 */
public class HiddenCorrection_HandleActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_content)
    EditText textContent;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView gridview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_send)
    TextView tvSend;
    //选择图片来源的对话框
    private Dialog photosDialog;
    //相机
    private File file;
    //已选图片集合
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Built once in initPhotos over selectImages; after each change to the list it is refreshed
     * through notifyDataSetChanged or upData.
     */
    private PhotosAdapter photosAdapter;
    //拍照文件路径
    private String picPath;
    private static final String
            BUNDLE_CAMERA_PATH = "path";
    /**
     * Becomes true during the first upload pass when any photo has a graffiti path, which makes
     * onSuccess start a second upload.
     */
    private boolean isGraffiti = false;
    /**
     * Data returned by the second upload; hiddenCommit sends an empty string while it is null.
     */
    private String graffitiimage;
    /**
     * Data returned by the first upload, sent as the originalimage field.
     */
    private String originalimage;
    /**
     * Read from the launching intent; it picks both the submit endpoint and the list screen opened
     * after success.
     */
    private boolean isAzh = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_correction__handle);
        ButterKnife.bind(this);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // layout load from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isAzh = getIntent().getBooleanExtra("isAzh", false);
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
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Starts the character counter and keeps it current while the user types.
        initDescription();
    }

    private void initDescription() {
        // Shows the starting count, for example "0/1000" for an empty field.
        tvTextContent.setText(textContent.getText().length() + "/1000");
        textContent.addTextChangedListener(new TextWatcher() {
            private CharSequence enteredText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                enteredText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart= textContent.getSelectionStart();
                selectionEnd= textContent.getSelectionEnd();
                // Counts characters after each edit, so 12 typed characters show "12/1000"; the
                // counter only reports and does not stop input.
                tvTextContent.setText(editable.length() + "/1000");
            }
        });
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initPhotos();
    }

    /**
     * 初始化照片
     */
    private void initPhotos() {
        // Created only on the first call; the delete callback removes the item from the shared
        // list and then calls checkPhoto so the count and visibility stay in step.
        if (photosAdapter == null)
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View v) {
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // When the adapter reports a status for this position it handles the click
                    // itself; otherwise the whole list and the tapped index go to the preview
                    // screen.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(HiddenCorrection_HandleActivity.this, PictureExternalPreviewActivity.class);
                        // The cast works because selectImages is always assigned an ArrayList,
                        // which is Serializable.
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        gridview.setAdapter(photosAdapter);
    }

    /**
     * 判断图片
     */
    private void checkPhoto() {
        // With 20 photos the picker icon switches to hidden_pictures_camera, and with 1 to 19 it
        // shows hidden_pictures_camera1. With no photos the count resets to 0 and the photo area
        // is hidden.
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(selectImages.size() + "");
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= 20) {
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
     * ButterKnife routes both the add-photo icon and the send button here.
     */
    @OnClick({R.id.iv_photo, R.id.tv_send})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.tv_send:
                hiddenCommitCheck();
                break;
        }
    }

    /**
     * 检查提交隐患信息
     */
    private void hiddenCommitCheck() {
        // Requires at least one photo first, then an explanation that is not blank after trimming,
        // so input of only spaces is rejected.
        if (selectImages != null && selectImages.size() > 0) {
            if (TextUtils.isEmpty(textContent.getText().toString().trim())) {
                ToastUtil.show("请输入整改说明");
            } else {
                //进行照片压缩,判断照片是否有涂鸦
                final List<File> files = new ArrayList<>();
                // The files are built in selectImages order, so Luban's result at index i is
                // matched back to photo i.
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }
                // Compresses to JPEG with a max size of 250 given to Luban; the listener below
                // shows a progress dialog on start and continues the submit on success.
                Luban.compress(this, files).setMaxSize(250).setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtil.e("onStart");
                                showDialog("正在压缩图片...");
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                // Pairing results by index needs equal counts; with any other
                                // count this callback does nothing more.
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        //如果没有压缩的话,压缩一下
                                        if (!media.isCompressed()) {
                                            media.setCompressed(true);
                                            media.setCompressPath(fileList.get(i).getAbsolutePath());
                                        } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                                            //原压缩图不存在时改用新压缩图
                                            File f = new File(media.getCompressPath());
                                            // Keeps an earlier compressed path, replacing it only
                                            // when that file no longer exists on disk.
                                            if (!f.exists()) {
                                                media.setCompressed(true);
                                                media.setCompressPath(fileList.get(i).getAbsolutePath());
                                            }
                                        }
                                        selectImages.set(i, media);
                                    }
                                    // Each photo uploads its compressed path if it has one,
                                    // otherwise its hide path, otherwise the original path.
                                    List<String> list_upMedias = new ArrayList<>();
                                    //上传配置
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
                                    showDialog("正在提交图片...");
                                    // The false flag marks the first pass; the reply comes back to
                                    // onSuccess or onFailure under CommonConstancts.AZB_UPLOAD.
                                    RequestUtils.upImages(list_upMedias, false, HiddenCorrection_HandleActivity.this);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Hides the progress dialog, tells the user, and deletes Luban's
                                // cache directory so that partly compressed files do not remain.
                                missDialog();
                                ToastUtil.show("图片压缩失败");
                                Luban.deleteFile(Luban.getPhotoCacheDir(HiddenCorrection_HandleActivity.this));
                            }
                        });
            }

        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    private void initDialog() {
        // Item positions come from R.array.photos, and the choice is handled in
        // onClick(DialogInterface, int): 0 opens the camera and 1 opens the picker.
        photosDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                // With 20 photos held no more can be added.
                if (selectImages != null && selectImages.size() >= 20) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                // If the camera permission is denied nothing happens; if granted, the file path is
                // remembered so the returned photo can be found.
                RxPermissions rxPermissions = new RxPermissions(HiddenCorrection_HandleActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (!granted) {
                        return;
                    }
                    // picPath is also saved in onSaveInstanceState, so the photo can still be
                    // found if the activity is recreated while the camera is open.
                    file = TakePhotoUtils.takePhotoFinal(this);
                    picPath = file.getPath();
                });
                break;
            case 1:
                // Applies the same 20-photo limit before the picker opens.
                if (selectImages != null && selectImages.size() >= 20) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                RxPermissions rxPermissions2 = new RxPermissions(HiddenCorrection_HandleActivity.this);
                rxPermissions2.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (!granted) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(HiddenCorrection_HandleActivity.this, SelectFilePhotos_hiddenActivity.class);
                    if (selectImages != null) {
                        // Tells the picker how many slots remain; for example, 7 held photos allow
                        // 13 more.
                        intent.putExtra("KEY_MAX_PHOTOS", 20 - selectImages.size());
                    } else {
                        intent.putExtra("KEY_MAX_PHOTOS", 20);
                    }
                    startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                });
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending camera path; getInstanceState reads it back under the same key.
        outState.putString("path", picPath);
    }

    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString("path");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success by returning REQUEST_PHOTOS as its result code, while the
        // camera uses RESULT_OK. Both paths then call checkPhoto to refresh the count.
        if ((requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) && (resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS)) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if ((requestCode == TakePhotoUtils.TAKE_PHOTO_CODE) && (resultCode == Activity.RESULT_OK)) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();

        }
    }

    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // Without a remembered camera path the result is ignored, and a compression
                // IOException is only logged.
                if (picPath != null) {
                    //处理照片回传
                    try {
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        // Trims to the first 20; for example, 21 photos clear subList(20, 21),
                        // leaving 20. At exactly 20 the clear removes nothing but the toast still
                        // shows.
                        if (selectImages.size() >= 20) {
                            selectImages.subList(20, selectImages.size()).clear();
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
                    // New photos are appended only while at most 20 are held, and the same trim to
                    // 20 follows.
                    if (selectImages.size() >= 0 && selectImages.size() <= 20) {
                        // The extra is cast unchecked to a list of LocalMedia.
                        selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                        if (selectImages.size() >= 20) {
                            selectImages.subList(20, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                    }
                    photosAdapter.upData(selectImages);
                }
                break;
        }
    }

    /**
     * Replaces the contents of selectImages in place with the list posted on EventBus, so the
     * field keeps the same list object, and then refreshes the adapter.
     */
    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in loadViewLayout so the bus no longer holds this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(CommonConstancts.AZB_UPLOAD)) {
            // A servertime of "isGraffiti" marks the reply to the second upload, and that reply
            // goes straight to submitting.
            if (servertime.equals("isGraffiti")) {
                graffitiimage = (String) data;
                hiddenCommit();
            } else {
                originalimage = (String) data;
                // After the first upload, photos with graffiti upload again. Each uses its
                // graffiti path first, then its compressed, hide or original path, and the true
                // flag marks this as the second pass.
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
                    RequestUtils.upImages(list_upMedias, true, this);
                } else {
                    showDialog("正在提交...");
                    hiddenCommit();
                }
            }
        } else if (url.equals(RequestURI.DANGER_ACTION) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_ACTION)) {
            missDialog();
            // On success the activity deletes the hide-path files and Luban's cache, opens the
            // hidden list screen chosen by isAzh, and closes itself.
            List<String> deleteMedia = new ArrayList<>();
            //删除已知存在的路径bitmap集合里的图片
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
            Intent it;
            if (isAzh) {
                it = new Intent(this, AZHMyHiddenActivity.class);
            } else {
                it = new Intent(this, MyHiddenActivity.class);
            }
            startActivity(it);
            // Posted as sticky so that subscribers registering after this call still receive
            // "finish_hidden".
            EventBus.getDefault().postSticky("finish_hidden");
            finish();
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // Any failure hides the progress dialog, but only upload failures show a message, chosen
        // by whether the error code is "300".
        missDialog();
        if (url.equals(CommonConstancts.AZB_UPLOAD)) {
            if (errorEvent.equals("300")) {
                ToastUtil.show("图片上传失败");
            } else {
                ToastUtil.show("图片上传服务器出错");
            }
        }
    }

    /**
     * 上传隐患信息
     */
    private void hiddenCommit() {
        // Builds the submit parameters: dangerid uses -1 when the intent has no such extra, and
        // explain is sent only when the field is non-empty, as trimmed text.
        Map<String, Object> map = new HashMap<>();
        map.put("originalimage", "" + originalimage);
        map.put("operate", "1");
        map.put("dangerid", getIntent().getLongExtra("dangerid", -1));
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
        if (!TextUtils.isEmpty(textContent.getText().toString())) {
            map.put("explain", textContent.getText().toString().trim());
        }
        // A missing graffiti upload result is sent as an empty string.
        if (graffitiimage == null) {
            map.put("graffitiimage", "");
        } else {
            map.put("graffitiimage", "" + graffitiimage);
        }
        String requestUri;
        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_ACTION;
        } else {
            requestUri = RequestURI.DANGER_ACTION;
        }
        // The reply comes back to this activity's onSuccess under requestUri.
        RequestUtils.requestNetParam(this, requestUri, map, false, this);
    }

}
