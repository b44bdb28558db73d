/*
 * Android screen that records a punishment: an organisation, a person, an amount, a time, a reason
 * and one to five photos. Photos come from the camera or a gallery screen and are kept in
 * selectImages. The organisation arrives as an EventBus event and the person's name as an activity
 * result. On commit the form is validated, the photos are compressed with Luban, and they are
 * uploaded through HQTPPresenter or RequestUtils. The resulting image id is posted with the form
 * fields through Retrofit. A success response deletes temporary files and resets the form. The
 * upload callbacks and hiddenCommit share the fields originalimage, graffitiimage, reqirementtime,
 * bean and personStr.
 */
package com.garrolor.safe.newmodule.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.greendao.gen.HiddenPhotoBeanDao;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CompanyListBean;
import com.garrolor.safe.mvp.presenter.HQTPPresenter;
import com.garrolor.safe.mvp.view.Iview.HQTPView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.ImageUrlBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.RequestUtils;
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
 * Implements three callback sets. The DialogInterface listener receives the camera/gallery choice,
 * CallbackListener receives RequestUtils upload results, and HQTPView receives presenter upload
 * results and the final success.
 */
public class PunishmentActivity extends BaseActivity implements DialogInterface.OnClickListener, CallbackListener, HQTPView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cfje_back)
    TextView tvCfjeBack;
    @BindView(R.id.ed_cfje)
    EditText edCfje;
    @BindView(R.id.tv_zgr)
    TextView tvZgr;
    @BindView(R.id.ed_punishment_reason)
    EditText edPunishmentReason;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_zgsj)
    TextView tvZgsj;
    @BindView(R.id.fab)
    LinearLayout fab;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.tv_zgsj_back)
    TextView tvZgsjBack;
    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    @BindView(R.id.tv_punishment_person)
    TextView tvPunishmentPerson;

    /**
     * Bundle key under which picPath is saved, so the pending camera file path is still known if
     * the activity is recreated while the camera app is open.
     */
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    /**
     * Photos currently attached to the record, capped at 5 by every add path; the PhotosAdapter is
     * built on this list.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * picPath is the file the camera writes to, set before the camera starts and read back in
     * updataImages; currentTime is the upper bound given to the date picker.
     */
    private String picPath, currentTime;//拍照路径
    private PhotosAdapter photosAdapter;
    private Dialog photosDialog;
    private File file;
    private CustomDatePicker customDatePicker;
    private String userid;
    /**
     * Starts true and no shown code sets it false, so after the original images are uploaded the
     * graffiti-or-fallback upload always follows.
     */
    private boolean isGraffiti = true;
    /**
     * personStr holds the full person text even when the label shows a truncated version; it is
     * also what the request sends as punishPers.
     */
    private String personStr = "", contentStr = "";
    private HQTPPresenter hqtpPresenter;
    private IntentFilter iFilter;
    private BroadcastReceiver bReceiver;
    /**
     * Request codes for ShowPropertyNameActivity; only SELECT_PUNISHMENT_PERSON is checked in
     * onActivityResult.
     */
    private static final int SELECT_PUNISHMENT_PERSON = 211;//受罚人员
    private static final int SELECT_PUNISHMENT_CONTENT = 212;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_punishment);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; the @Subscribe methods below
        // only receive events between the two.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        // An image path passed in the intent becomes the first attached photo and makes the photo
        // strip visible with a count of 1.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(path);
            selectImages.add(localMedia);
            llPhoto.setVisibility(View.VISIBLE);
            currentNum.setText("" + selectImages.size());
        }
        //改变控件文字内容
        tvJsrBack.setText("受罚单位");
        tvZgsjBack.setText("处罚时间");
        hqtpPresenter = new HQTPPresenter();
        hqtpPresenter.attachView(this);
        // Numeric keyboard with a decimal point; the filter below further limits the text to two
        // decimals.
        edCfje.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //对输入的金额的小数点最多小数点后俩位数进行限定
        edCfje.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = null;
                // A leading "." becomes "0.", so an amount never starts with the point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int i = dest.toString().indexOf(".");
                    String s1 = dest.toString().substring(i);
                    // s1 includes the point, so length 3 means two decimals already exist. For
                    // dest "12.34" (i = 2), typing at dstart 5 is rejected, while typing at dstart
                    // 0 still edits the integer part.
                    if (s1.length() == 3 && dstart > i) {
                        return "";
                    }
                }
                return s;
            }
        }});
        userid = RelationUtils.getSingleTon().getUserID() + "";
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initTime();
        initPhotos();
        edPunishmentReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(edPunishmentReason.getText().toString())) {
                    tvTextSize.setText("" + edPunishmentReason.getText().toString().length());
                } else {
                    tvTextSize.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // When the amount field loses focus, the text is normalised to two decimals: "12" gives
        // "12.00", "12.5" gives "12.50", and "12.34" stays. A text with no digits before the
        // point, such as ".5", is cleared.
        edCfje.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = edCfje.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        if (s.indexOf(".") == -1) {
                            //如果不包含小数点
                            edCfje.setText(s + ".00");
                        } else if (s.equals(".")) {
                            //如果只输入了一个小数点，则设置为空
                            edCfje.setText(null);
                        } else {
                            // String.split drops trailing empty parts, so "12." splits to ["12"]
                            // and takes the length-1 branch below, giving "12.00".
                            String[] split = s.split("\\.");
                            if(split.length<2){
                                edCfje.setText(split[0]+".00");
                                return;
                            }
                            if(TextUtils.isEmpty(split[1])){
                                if(TextUtils.isEmpty(split[0])){
                                    edCfje.setText(null);
                                }else{
                                    edCfje.setText(split[0]+".00");
                                }
                            }else{
                                // One decimal: split[1] + 0 appends the digit zero, e.g. "7.5"
                                // becomes "7.50".
                                if(split[1].length()==1){
                                    if(TextUtils.isEmpty(split[0])){
                                        edCfje.setText(null);
                                    }else{
                                        edCfje.setText(split[0]+"."+split[1]+0);
                                    }
                                }
                                if(split[1].length()==2){
                                    if(TextUtils.isEmpty(split[0])){
                                        edCfje.setText(null);
                                    }else{
                                        edCfje.setText(s);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initTime() {
        //设置时间
        String t = CommonTools.getSystemDate();
        // The label and the millisecond value are both taken from CommonTools, so the default
        // punishment time is "now".
        reqirementtime = CommonTools.dateGetTime();
        tvZgsj.setText(t);
    }

    private void initPhotos() {
        // The adapter is created only once; later list changes reach it through upData or
        // notifyDataSetChanged.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Removes the photo by its grid position, then checkPhoto refreshes the
                    // counter, the camera icon and the strip visibility.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // Depending on the adapter's status for this cell, the click is handled inside
                    // the adapter or opens the full-screen preview with the whole list and the
                    // clicked index.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(PunishmentActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        gridView.setAdapter(photosAdapter);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShowPropertyNameActivity answers with its own result code rather than RESULT_OK, so the
        // text is read only when that code comes back.
        if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            if (requestCode == SELECT_PUNISHMENT_PERSON) {
                personStr = content;
                if (TextUtils.isEmpty(personStr)) {
                    tvPunishmentPerson.setText(null);
                } else {
                    // Only the label is shortened: a 12-character name shows its first 10
                    // characters plus "...", while personStr keeps all 12.
                    if (content.length() > 10) {
                        tvPunishmentPerson.setText(content.substring(0, 10) + "...");
                    } else {
                        tvPunishmentPerson.setText(content);
                    }
                }
            }
        }
        // The gallery screen also returns REQUEST_PHOTOS as its result code; for the camera, -1 is
        // Activity.RESULT_OK.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {//拍照
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }

    }

    private void checkPhoto() {
        // The photo counter and strip always reflect the current list size.
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText("" + selectImages.size());
            llPhoto.setVisibility(View.VISIBLE);
            // At 5 photos the add button switches to a different camera drawable, matching the
            // 5-photo limit enforced on every add path.
            if (selectImages.size() >= 5) {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // An empty or null list is replaced by a new list and the strip is hidden.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_photo, R.id.tv_commit, R.id.tv_zgr, R.id.tv_zgsj,
            R.id.tv_punishment_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                //添加照片
                if (selectImages != null && selectImages.size() == 5) {
                    showToast("最多选择5张照片");
                    return;
                }
                initDialog();
                break;
            case R.id.tv_punishment_person:
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", "受罚人员");
                // Maximum text length passed to the name entry screen.
                intent.putExtra("limitnumber", 240);
                intent.putExtra("showContent", personStr);
                intent.putExtra("showHint", "请输入人员姓名");
                startActivityForResult(intent, SELECT_PUNISHMENT_PERSON);
                break;
            case R.id.tv_zgr:
                startActivity(new Intent(PunishmentActivity.this, CompanyListActivity.class));
                break;
            case R.id.tv_zgsj:
                //时间选择
                customDatePicker = null;
                CommonTools.changeXYear(-2);
                CommonTools.changeXYear(5);
                currentTime = CommonTools.getSystemDate();
                // The picker allows times from 2000-01-01 00:00 up to the current time; the chosen
                // "yyyy-MM-dd HH:mm" text is parsed back into milliseconds for reqirementtime.
                customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        reqirementtime = CommonTools.string2Date(time).getTime();
                        tvZgsj.setText(time);
                    }
                }, "2000-01-01 00:00", currentTime); // 日期格式：yyyy-MM-dd HH:mm
                customDatePicker.showSpecificTime(true); // 显示时和分
                customDatePicker.setIsLoop(false); // 不允许循环滚动
                customDatePicker.show(tvZgsj.getText().toString());
                break;
            case R.id.tv_commit:
                //提交处罚记录
                hiddenCommitCheck();
                break;

        }
    }

    private void hiddenSave() {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void clearAll() {
        selectImages.clear();
        checkPhoto();
        contentStr = "";
        personStr = "";
        tvZgr.setText("");
        tvPunishmentPerson.setText(null);
        edCfje.setText("");
        edPunishmentReason.setText(null);
        customDatePicker = null;
        initTime();
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. The order is photos,
     * organisation, non-zero amount, at most 100000000, time not in the future, then a reason of
     * at least 10 characters.
     */
    private void hiddenCommitCheck() {
        String s = edCfje.getText().toString();
        double getzgsj = 0;
        String yhlx = edPunishmentReason.getText().toString();
        // getzgsj is 0 for an empty field, which the amount check below reports as missing; "0."
        // also parses to 0 and is reported the same way.
        if (!TextUtils.isEmpty(s)) {
            getzgsj = Double.parseDouble(s);
        }
        if (selectImages != null && selectImages.size() > 0) {
            // tvZgr is filled by getCompany, which also stores bean, whose id is used later in
            // hiddenCommit.
            if (TextUtils.isEmpty(tvZgr.getText())) {
                ToastUtil.show("请选择处罚单位");
            } else if (TextUtils.isEmpty(s) || Double.parseDouble(s) == 0) {
                ToastUtil.show("请填写处罚金额");
            } else if (getzgsj > 100000000) {
                ToastUtil.show("金额不能大于一亿元");
            } else if (reqirementtime > CommonTools.dateGetTime()) {
                ToastUtil.show("选择的时间不能大于当前时间");
            } else if (TextUtils.isEmpty(yhlx)) {
                ToastUtil.show("请填写处罚内容");
            } else if (yhlx.length() < 10) {
                ToastUtil.show("请输入至少10个字的原因");
            } else {
                List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }
                // Each photo is compressed to JPEG with a target of 250 before upload; the
                // compressed files come back in the same order as files.
                Luban.compress(this, files).setMaxSize(250)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtil.e("Luban：onStart");
                                showDialog("正在压缩图片...");
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                //全部压缩完成
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        // A photo gets the new compressed path unless it already
                                        // has a compressed file that still exists on disk.
                                        if (!media.isCompressed()) {
                                            media.setCompressed(true);
                                            media.setCompressPath(fileList.get(i).getAbsolutePath());
                                        } else {
                                            //如果已经有压缩图片，判断路径存不存在，不存在就把现在的图片地址给他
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

                                    // Each photo uploads its best available file: the compressed
                                    // path first, then the hidden path, then the original path.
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
                                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                            isGraffiti = true;
                                        }
                                    }
                                    missDialog();
                                    showDialog("正在上传图片...");
                                    // The presenter reports back through uploadImg with isGraffit
                                    // false, which stores originalimage and starts the second
                                    // upload.
                                    hqtpPresenter.uploadImg(list_upMedias, 1, false, 0);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On compression failure the progress dialog is closed and Luban's
                                // cache directory is deleted, so no partial output is kept.
                                e.printStackTrace();
                                missDialog();
                                ToastUtil.show("图片压缩失败");
                                //删除生成的压缩图片
                                Luban.deleteFile(Luban.getPhotoCacheDir(PunishmentActivity.this));
                            }
                        });
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    /**
     * The list items come from R.array.photos; their indices are the "which" values handled in
     * onClick(DialogInterface, int).
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    //选择照片弹窗的回调
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Item 0 takes a photo after the CAMERA permission is granted; the file path is kept
            // in picPath for updataImages.
            case 0:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                return;
                            }
                            file = TakePhotoUtils.takePhotoFinal(this);
                            picPath = file.getPath();
                        });
                break;
            // Item 1 opens the gallery screen after the storage permission is granted.
            case 1:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                RxPermissions rxPermissions1 = new RxPermissions(this);
                rxPermissions1.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (!granted) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                            if (selectImages != null) {
                                // Only the remaining slots are offered; with 3 photos attached,
                                // KEY_MAX_PHOTOS is 2.
                                intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                            } else {
                                intent.putExtra("KEY_MAX_PHOTOS", 5);
                            }
                            startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                        });
                break;
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera target path saved by onSaveInstanceState.
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    /**
     * Adds new photos from the camera or the gallery, then trims the list to 5 and pushes it to
     * the adapter.
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    try {
                        // The captured file is compressed into a LocalMedia before it is added; an
                        // IOException leaves the list unchanged.
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        // subList(5, size).clear() keeps the first 5. For example, 4 existing
                        // photos plus 3 new ones leaves 5. At exactly 5 nothing is removed, but
                        // the limit toast still shows.
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5, selectImages.size()).clear();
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
                    // New photos are appended only while the list holds at most 5; the trim below
                    // enforces the cap.
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((List) data.getSerializableExtra("KEY_PHOTOS"));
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
     * 接受涂鸦之后发送过来的数据
     */
    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    private CompanyListBean bean;

    @Subscribe
    public void getCompany(CompanyListBean bean1) {
        bean = bean1;
        tvZgr.setText(bean.getShortName());
    }

    @Subscribe
    public void onString(String finish) {
        // Any String event other than "finish" is ignored.
        if (finish.equals("finish")) {
            finish();
        }
    }

    private HiddenPhotoBean hiddenPhotoBean;

    @Subscribe
    public void onHiddenPhotoBean(HiddenPhotoBean hiddenPhotoBean) {
    }

    private HiddenPhotoBeanDao dao;

    @Override
    protected void onDestroy() {
        // The date listener is cancelled and released before the activity goes away.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
        EventBus.getDefault().unregister(this);
        if (bReceiver != null) {
            // bReceiver is unregistered only if it was created.
            unregisterReceiver(bReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void uploadImg(String id, Boolean isGraffit, int position) {
        if (isGraffit) {
            graffitiimage = id;
            hiddenCommit();
        } else {
            originalimage = id;
            if (isGraffiti) {
                List<String> list_upMedias = new ArrayList<>();
                // Each photo uploads its graffiti path if it has one; otherwise it uses the same
                // fallback as the first upload: compressed path, then hidden path, then original
                // path.
                for (LocalMedia media : selectImages) {
                    if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                        list_upMedias.add(media.getGraffitiPath());
                    } else {
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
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
                hqtpPresenter.uploadImg(list_upMedias, 1, true, position);
            }
        }
    }

    @Override
    public void sendData() {
        ToastUtil.show(R.string.Submitted_successfully);
        //删除隐患草稿
        List<String> deleteMedia = new ArrayList<>();
        for (LocalMedia media : selectImages) {
            if (!TextUtils.isEmpty(media.getHidePath())) {
                deleteMedia.add(media.getHidePath());
            }
        }
        LogUtil.e("删除可删除的照片");
        deleteCommiTtedBitmap(deleteMedia);
        LogUtil.e("删除压缩的照片");
        Luban.deleteFile(Luban.getPhotoCacheDir(PunishmentActivity.this));
        if (hiddenPhotoBean != null) {
            try {
                // The DAO is looked up lazily from the GreenDao session the first time it is
                // needed.
                if (dao == null) {
                    dao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();
                }
                dao.delete(hiddenPhotoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        clearAll();
        missDialog();
    }

    @Override
    public void getIds(String ids) {

    }

    private String graffitiimage, originalimage;
    private long reqirementtime;//处罚时间
    private int isPass = 0;//是否通过
    private ProgressDialog lubanDialog;

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // RequestUtils upload and submit results arrive here. An ADDFILE result with servertime
        // "isGraffiti" is the second upload; any other ADDFILE result is the first.
        if (url.equals(RequestURI.ADDFILE)) {
            //上传图片成功
            if (servertime.equals("isGraffiti")) {
                //返回涂鸦
                graffitiimage = JSON.parseObject((String) data, ImageUrlBean.class).getIds();
                missDialog();
                showDialog("正在上传隐患...");
                hiddenCommit();
            } else {
                // The server response is parsed as ImageUrlBean; its ids value becomes punishPics
                // in hiddenCommit.
                originalimage = JSON.parseObject((String) data, ImageUrlBean.class).getIds();
                if (isGraffiti) {
                    //如果有涂鸦，则上传涂鸦
                    //整合所有需要上传的图片
                    List<String> list_upMedias = new ArrayList<>();
                    for (LocalMedia media : selectImages) {
                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                            list_upMedias.add(media.getGraffitiPath());
                        } else {
                            if (!TextUtils.isEmpty(media.getCompressPath())) {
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
                    // The second upload goes through RequestUtils with this activity as the
                    // listener, so its result comes back to this method marked "isGraffiti".
                    RequestUtils.requestNetFile(PunishmentActivity.this, list_upMedias, true, false, PunishmentActivity.this);
                } else {
                    //没有涂鸦，直接提交
                    hiddenCommit();
                }
            }
        } else if (url.equals(RequestURI.DANGER_ADD)) {
            //提交成功
            ToastUtil.show(R.string.Submitted_successfully);
            //删除隐患草稿
            List<String> deleteMedia = new ArrayList<>();
            for (LocalMedia media : selectImages) {
                if (!TextUtils.isEmpty(media.getHidePath())) {
                    deleteMedia.add(media.getHidePath());
                }
            }
            LogUtil.e("删除可删除的照片");
            deleteCommiTtedBitmap(deleteMedia);
            LogUtil.e("删除压缩的照片");
            Luban.deleteFile(Luban.getPhotoCacheDir(PunishmentActivity.this));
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
            clearAll();
            // lubanDialog is dismissed only if it exists and is showing.
            if (lubanDialog != null && lubanDialog.isShowing()) {
                lubanDialog.dismiss();
            }

        }
    }

    /**
     * Builds the record from the form and shared fields, then posts it as a request body through
     * Retrofit's addPunishRecord.
     */
    private void hiddenCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", "" + RelationUtils.getSingleTon().getProjectID());
        // bean must have been set by getCompany before this runs.
        map.put("punishOrgId", bean.getPunishOrgId());
        map.put("punishPers", personStr);
        map.put("punishMoney", edCfje.getText().toString());
        // Sent as epoch milliseconds, from initTime or one of the date pickers.
        map.put("punishTime", reqirementtime);
        map.put("punishReason", edPunishmentReason.getText().toString());
        // Only the id of the first upload is sent; graffitiimage is not part of the map.
        map.put("punishPics", originalimage);
        showDialog("正在发送...");
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.addPunishRecord(Utils.getRequestBody(map));
        // The call runs on the IO scheduler and the result is handled on the main thread;
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                missDialog();
                if (RequestUtils.checkQuit(PunishmentActivity.this, bean)) {
                    // Only a code of "200" (any case) counts as success and triggers sendData, and
                    // only after RequestUtils.checkQuit lets the response through.
                    if (bean.getCode().equalsIgnoreCase("200")) {
                        sendData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                // Errors only close the progress dialog; the form stays filled so the user can
                // submit again.
                missDialog();
            }

            @Override
            public void onComplete() {
                missDialog();
            }
        });
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.ADDFILE)) {
            if (errorEvent.equals("300")) {
                ToastUtil.show("图片上传失败");
            } else {
                ToastUtil.show("图片上传服务器出错");
            }
            if (lubanDialog != null && lubanDialog.isShowing()) {
                lubanDialog.dismiss();
            }
            Luban.deleteFile(Luban.getPhotoCacheDir(PunishmentActivity.this));
        }
    }

    /**
     * 提交完成后删除已提交的图片文件
     *
     * @param allurl 待删除的文件路径
     */
    public void deleteCommiTtedBitmap(List<String> allurl) {
        // Paths that no longer exist are skipped silently; each attempted delete is logged with
        // its result.
        int len = allurl.size();
        for (int i = 0; i < len; i++) {
            File file = new File(allurl.get(i));
            String name = file.getAbsolutePath();
            if (file.exists()) {
                boolean isDeleted = file.delete();
                if (isDeleted) {
                    LogUtil.e("已删除：" + name);
                } else {
                    LogUtil.e("未删除：" + name);
                }
            }
        }
    }

    /**
     * Stores the picked date as milliseconds and shows it in the same "yyyy-MM-dd HH:mm" form as
     * the CustomDatePicker path; onDestroy cancels it.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            reqirementtime = date.getTime();
            tvZgsj.setText(mFormatter.format(date));
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    /**
     * The same pattern as the date picker text, so the label always has one format whichever
     * picker set it.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
