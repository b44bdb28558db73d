/*
 * Records a pass or correction result for a reported item, with up to five photos, a description
 * and a check type, then submits it to the server. Intent extras seed the mode, the ids and any
 * existing server images. The photos come from those images, the camera, the gallery picker or an
 * EventBus list, and all of them are merged into selectImages. The send button compresses the
 * local photos with Luban and uploads them twice through CommonTools.UploadFile. It then posts the
 * form to RequestURI.REPORTED_OPERATE and, on success, deletes temporary files, broadcasts
 * "refresh" and finishes. selectImages and imagesId share index order: server images come first
 * and local photos follow.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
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

public class ReportPassCorrectActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {

    /**
     * Key for saving picPath in onSaveInstanceState and reading it back in getInstanceState, so
     * the camera file path survives the activity being recreated.
     */
    private static final String BUNDLE_CAMERA_PATH = "path";
    /**
     * Request code for the description editor; onActivityResult accepts it only together with
     * ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE as the result code.
     */
    private static final int SHOWPRPPERTY_YHMS = 116;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    /**
     * Photos shown in the grid and submitted. Server images from the intent come first, then local
     * photos. The dialog handler and updataImages cap the count at five.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    private Dialog photosDialog;

    /**
     * Set when the camera is launched; picPath is what the TAKE_PHOTO_CODE result branch reads to
     * find the captured image.
     */
    private File file;
    private String picPath;

    /**
     * 0 selects the pass title and sends operate "1"; any other value selects the correct title
     * and sends operate "2".
     */
    private int passcorrect;
    private String reportedid;
    private String checkpointid;
    private String dwbsid;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.tv_jclb)
    TextView tvJclb;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.ll_jclb)
    LinearLayout llJclb;
    private ProgressDialog lubanDialog;
    /**
     * Starts true and is only ever assigned true, so after the first upload succeeds, the second
     * upload list is rebuilt with graffiti paths preferred.
     */
    private boolean isGraffiti = true;
    /**
     * Comma-joined file ids returned by the first upload; hiddenCommit appends them after the
     * existing ids in the originalImage field.
     */
    private String originalimage;//原始图片id
    private String checkpointName;
    private String dwbsName;
    /**
     * File ids from the second upload, appended the same way into graffitiImage.
     */
    private String graffitiimage;//涂鸦图片id
    /**
     * Server file ids of the images passed in the intent, kept in the same order as the first
     * entries of selectImages. The compression callback uses imagesId.size() as the offset where
     * local photos start.
     */
    private List<String> imagesId = new ArrayList<>();
    /**
     * Index 0 to 4 matching the labels set on tvJclb; it is sent to the server as a string.
     */
    private int checkType = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report_pass_correct);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded;
        // onDestroy performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
            public void onClick(View v) {
                back();
            }
        });
        // A missing extra defaults to 0, which opens the screen in pass mode.
        passcorrect = getIntent().getIntExtra("passcorrect", 0);
        reportedid = getIntent().getStringExtra("reportedid");
        checkpointid = getIntent().getStringExtra("checkpointid");
        checkpointName = getIntent().getStringExtra("checkpointName");
        dwbsName = getIntent().getStringExtra("dwbsName");
        checkType = getIntent().getIntExtra("checkType", 0);
        // Values outside 0 to 4 match no case and leave tvJclb with its layout text.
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
        dwbsid = getIntent().getStringExtra("dwbsid");
        // A comma-separated list of server file ids. For example, "a1,b2" adds two web LocalMedia
        // whose paths end in fileId=a1 and fileId=b2, fills imagesId with ["a1","b2"] and shows
        // "2".
        String image = getIntent().getStringExtra("images");
        if (!TextUtils.isEmpty(image)) {
            String[] images = image.split(",");
            if (images != null && images.length > 0) {
                llPhoto.setVisibility(View.VISIBLE);
                for (String i : images) {
                    imagesId.add(i);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setWebImage(true);
                    localMedia.setPath(CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + i);
                    selectImages.add(localMedia);
                }
                currentNum.setText("" + selectImages.size());
            }
        }
        // Both modes show tvYhms with a default sentence, so the empty-description check in
        // hiddenCommitCheck passes unless the editor returns empty text.
        if (passcorrect == 0) {
            toolbar.setTitle(getResources().getString(R.string.pass));
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(getResources().getString(R.string.Conform_to_the_specification_to_check_through));
        } else {
            toolbar.setTitle(getResources().getString(R.string.correct));
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(getResources().getString(R.string.According_to_the_requirements_of_the_specification_the_site_has_been_corrected));
        }
        // Built once here and reused by every compression run in hiddenCommitCheck.
        initLubanDialog();
    }

    /***
     * 鲁班压缩进度对话框
     */
    private void initLubanDialog() {
        // Not cancelable, so the user cannot dismiss it while compression runs; the compression
        // callbacks close it.
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

        // Binds the grid to selectImages, including any server images added from the intent.
        initPhotos();
    }

    /**
     * 图片集adapter
     */
    private void initPhotos() {
        // Created only once; the adapter works on the selectImages list passed here.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Removes the photo from selectImages, and from imagesId only when the
                    // position falls inside it, which keeps the two lists aligned. With imagesId
                    // of size 2, deleting position 3 (a local photo) leaves imagesId alone, while
                    // deleting position 1 removes its second id.
                    selectImages.remove(position);
                    if (imagesId.size() >= position + 1) {
                        imagesId.remove(position);
                    }
                    photosAdapter.notifyDataSetChanged();
                    // Refreshes the counter, the camera icon and the visibility of the photo row
                    // after the removal.
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // When the adapter reports a status for this position it handles the click
                    // itself; otherwise the full list and position go to the preview screen.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(ReportPassCorrectActivity.this, PictureExternalPreviewActivity.class);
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
     * Five or more photos switch the add icon to hidden_pictures_camera, fewer use
     * hidden_pictures_camera1, and an empty list hides the photo row and shows "0".
     */
    private void checkPhoto() {
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(""+selectImages.size());
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size()>=5){
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            }else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            selectImages =new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Items come from R.array.photos and this activity is the listener, so the chosen index
     * arrives in onClick(DialogInterface, int).
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this,
                R.layout.item_dialog_text, android.R.id.text1,
                getResources().getStringArray(R.array.photos)), this).show();
    }

    /**
     * ButterKnife routes clicks on these four views here.
     */
    @Override
    @OnClick({R.id.tv_send, R.id.iv_photo, R.id.tv_yhms_click,R.id.ll_jclb})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_send:
                hiddenCommitCheck();
                break;

            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.tv_yhms_click:
                intent = new Intent(this, ShowPropertyNameActivity.class);
                // Opens the text editor with a title, 1000 as limitnumber and the current
                // description as its starting content; the result returns under SHOWPRPPERTY_YHMS.
                intent.putExtra("showpropertyName", getString(R.string.Hidden_description));
                intent.putExtra("limitnumber", 1000);
                intent.putExtra("showContent", tvYhms.getText().toString().trim());
                startActivityForResult(intent, SHOWPRPPERTY_YHMS);
                break;

            case R.id.ll_jclb:
                jclbDialog();
                break;
        }
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the camera and 1 the gallery picker; any other index does nothing.
        switch (which) {
            //拍照
            case 0:

                // The five-photo limit is checked before any permission is requested.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (!granted) return;
                                //compatible camera
                                file = TakePhotoUtils.takePhotoFinal(this);
                                // The path is stored so that the TAKE_PHOTO_CODE branch of
                                // updataImages can compress this file once the camera returns.
                                picPath = file.getPath();
                            });
                }

                break;

            case 1:
                //图片选择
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
                                    // Passes the number of free slots, so with three photos
                                    // already selected the picker allows at most two more.
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });
                }
                break;
            default:
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the activity can be destroyed while the camera app is in front, and the
        // result handler needs this path.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is recognised by REQUEST_PHOTOS being used as both the request code
        // and the result code.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE && requestCode == SHOWPRPPERTY_YHMS) {
            // Reads the edited text from the returned intent and shows it as the new description.
            String content = data.getStringExtra("content");
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(content);
        }

    }

    /**
     * 拍照选择图片
     *
     * @param code
     * @param data
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            //照相回调
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // With no stored path, for example when the camera was never started, nothing is
                // added.
                if (picPath != null) {
                    try {
                        // An IOException from compression is reported with a toast, and no photo
                        // is added.
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        if (selectImages.size() >= 5) {
                            // Trims everything past the fifth item: with six photos, subList(5, 6)
                            // removes the last one; with exactly five the sublist is empty, but
                            // the toast still shows.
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
            //选择图片回调
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    // Picked photos are appended only while no more than five are held, then cut
                    // back to five.
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        // The extra is cast to List<LocalMedia> without a check, so the picker
                        // must put such a list under KEY_PHOTOS.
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
     * With EventBus's default thread mode this runs on the posting thread. Any posted
     * List<LocalMedia> replaces the contents in place, so the adapter keeps the same list object;
     * imagesId is left unchanged.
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
        // Pairs with the registration in loadViewLayout and clears the wbs name that
        // hiddenCommitCheck set before submitting.
        EventBus.getDefault().unregister(this);
        RelationUtils.getSingleTon().setWbsName(null);
        super.onDestroy();
    }


    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Only the REPORTED_OPERATE response is acted on; other URLs are ignored.
        if (url.equals(RequestURI.REPORTED_OPERATE)) {
            missDialog();
            // Collects every non-empty hidePath so those files can be deleted once the report is
            // accepted.
            List<String> deleteMedia = new ArrayList<>();
            for (LocalMedia media : selectImages) {
                if (!TextUtils.isEmpty(media.getHidePath())) {
                    deleteMedia.add(media.getHidePath());
                }
            }
            LogUtil.e("删除可删除的照片");
            deleteCommiTtedBitmap(deleteMedia);
            LogUtil.e("删除压缩的照片");
            // Clears Luban's photo cache directory, where the compressed copies were written.
            Luban.deleteFile(Luban.getPhotoCacheDir(this));
            ToastUtil.show(R.string.Submitted_successfully);
            // Posts the string "refresh" to EventBus subscribers before closing this screen.
            EventBus.getDefault().post("refresh");
            finish();
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    /**
     * Builds the form for REPORTED_OPERATE from the user ids in RelationUtils, the intent ids, the
     * mode, the description, the image id lists and the check type.
     */
    private void hiddenCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("reporteduser", RelationUtils.getSingleTon().getUserUUID());
        map.put("reportedUserOrgId", RelationUtils.getSingleTon().getUserOrgId());
        map.put("reportedid", reportedid);
        map.put("datasource", "1");
        map.put("checkpointid", checkpointid);
        if (passcorrect == 0) {
            map.put("operate", "1");
        } else {
            map.put("operate", "2");
        }
        map.put("dwbsid", dwbsid);
        // Sends the trimmed description, or an empty string when the view shows no text.
        if (!TextUtils.isEmpty(tvYhms.getText().toString())) {
            map.put("describe", tvYhms.getText().toString().trim());
        } else {
            map.put("describe", "");
        }
        // Joins imagesId with commas, so ["a1","b2"] becomes "a1,b2" and an empty list gives "".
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
        // Null means no first upload happened, so only the existing ids are sent. For example,
        // imagesStr "a1,b2" with originalimage "c3" gives "a1,b2,c3", and no existing ids gives
        // "c3".
        if (originalimage == null) {
            map.put("originalImage", imagesStr);
        } else {
            if (imagesId.size() > 0) {
                map.put("originalImage", imagesStr + "," + originalimage);
            } else {
                map.put("originalImage", "" + originalimage);
            }
        }
        // Built the same way as originalImage, from graffitiimage.
        if (graffitiimage == null) {
            map.put("graffitiImage", imagesStr);
        } else {
            if (imagesId.size() > 0) {
                map.put("graffitiImage", imagesStr + "," + graffitiimage);
            } else {
                map.put("graffitiImage", "" + graffitiimage);
            }
        }
        map.put("checkType", checkType+"");
        // The reply comes back through this activity's onSuccess or onFailure.
        RequestUtils.requestNetParamTranslate(this, RequestURI.REPORTED_OPERATE, map, false, this);
    }


    //上报图片
    private void hiddenCommitCheck() {
        // The wbs name is set before validation and stays set until onDestroy clears it.
        RelationUtils.getSingleTon().setWbsName(dwbsName);
        // Submitting requires at least one photo and a non-empty description; otherwise a toast
        // explains what is missing.
        if (selectImages != null && selectImages.size() > 0) {
            if (TextUtils.isEmpty(tvYhms.getText().toString())) {
                ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
            } else {
                // Only local photos are compressed and uploaded, since server images already have
                // ids in imagesId.
                List<File> files = new ArrayList<>();//需要上传的文件
                for (LocalMedia media : selectImages) {
                    if (!media.isWebImage()) {
                        files.add(new File(media.getPath()));
                    }
                }
                // With no local photos the form is posted directly with the existing ids;
                // originalimage and graffitiimage keep whatever earlier uploads set, and are null
                // on a first run.
                if (files.size() > 0) {
                    Luban.compress(this, files)
                            .setMaxSize(250)                // 限制图片最大值
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)          // 设置导出的图片格式
                            //启动压缩
                            .launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {
                                    LogUtil.e("onStart");
                                    lubanDialog.show();
                                }

                                @Override
                                public void onSuccess(List<File> fileList) {
                                    showDialog("任务提交中...");
                                    // Continues only when Luban returned one file per input file,
                                    // so index i maps each result to its source.
                                    if (files.size() == fileList.size()) {
                                        for (int i = 0; i < fileList.size(); i++) {
                                            //获取到原始值对象
                                            LocalMedia media = selectImages.get(imagesId.size() + i);
                                            // The compressed path is recorded when the photo was
                                            // not compressed before, or when its earlier
                                            // compressed file no longer exists; otherwise the
                                            // existing path is kept.
                                            if (!media.isCompressed()) {
                                                media.setCompressed(true);
                                                media.setCompressPath(fileList.get(i).getAbsolutePath());
                                            } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                File file = new File(media.getCompressPath());
                                                if (!file.exists()) {
                                                    media.setCompressed(true);
                                                    media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                }
                                            }
                                            // Album photos get EXIF written from their stored
                                            // coordinates and date; other photos have EXIF copied
                                            // from the original file to the compressed one.
                                            if (media.isPhotoAlbum()) {
                                                CommonTools.saveExifInfo(fileList.get(i).getAbsolutePath(), media.getsLat(), media.getsLon(), media.getsLatR(), media.getsLonR(), media.getDateTime());
                                            } else {
                                                CommonTools.saveExif(media.getPath(), fileList.get(i).getAbsolutePath());
                                            }
                                            selectImages.set(imagesId.size() + i, media);
                                        }
                                        // The first upload takes, for each local photo, its
                                        // compress path, else its hide path, else its original
                                        // path.
                                        final List<String> list_upMedias = new ArrayList<>();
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
                                        // The compression dialog closes here, before uploading
                                        // starts; the progress dialog from showDialog stays until
                                        // missDialog.
                                        if (lubanDialog.isShowing()) {
                                            lubanDialog.dismiss();
                                        }
                                        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                            @Override
                                            public void onSucess(Object data) {
                                                ImageResponseBean bean = (ImageResponseBean) data;
                                                if (bean.getStatusCode() == 200) {
                                                    // Keeps the ids of the first upload, then prepares
                                                    // the second list preferring the graffiti path, then
                                                    // compress, hide and original paths.
                                                    originalimage = bean.getFileIds();
                                                    if (isGraffiti) {
                                                        list_upMedias.clear();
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
                                                    }
                                                    // The second upload runs only after the first
                                                    // returns status 200; its success stores
                                                    // graffitiimage and then posts the form.
                                                    CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                        @Override
                                                        public void onSucess(Object data) {
                                                            ImageResponseBean bean = (ImageResponseBean) data;
                                                            if (bean.getStatusCode() == 200) {
                                                                graffitiimage = bean.getFileIds();
                                                                hiddenCommit();
                                                            } else {
                                                                missDialog();
                                                                ToastUtil.show("图片上传失败");
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String message) {
                                                            missDialog();
                                                            Toast.makeText(ReportPassCorrectActivity.this, message, Toast.LENGTH_SHORT).show();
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
                                                } else {
                                                    missDialog();
                                                    ToastUtil.show("图片上传失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                missDialog();
                                                Toast.makeText(ReportPassCorrectActivity.this, message, Toast.LENGTH_SHORT).show();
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

                                // On a compression failure both dialogs close, a toast is shown
                                // and Luban's cache directory is emptied, so nothing is uploaded.
                                @Override
                                public void onError(Throwable e) {
                                    missDialog();
                                    e.printStackTrace();
                                    if (lubanDialog.isShowing()) {
                                        lubanDialog.dismiss();
                                    }
                                    ToastUtil.show("图片压缩失败");
                                    Luban.deleteFile(Luban.getPhotoCacheDir(ReportPassCorrectActivity.this));
                                }
                            });
                } else {
                    hiddenCommit();
                }
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }



    /**
     * 检查类型
     */

    private void jclbDialog() {
        // The chosen index from R.array.jclb becomes checkType, and tvJclb gets the same labels
        // used in findView_AddListener.
        new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this,
                R.layout.item_dialog_text, android.R.id.text1,
                getResources().getStringArray(R.array.jclb)), (dialog, which) -> {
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
