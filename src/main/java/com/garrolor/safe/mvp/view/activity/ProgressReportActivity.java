/*
 * Runs a progress-report form. The user picks a work position, enters a completed quantity whose
 * percentage of the design quantity is shown as they type, writes a description and attaches up to
 * five photos from the camera or a picker. The chosen position arrives as an EventBus event
 * handled by getCheckPoint and is kept in wbsBean, which also unlocks the quantity field. On
 * commit the fields are checked, the photos are compressed and then uploaded twice through
 * CommonTools.UploadFile. The second upload's file ids and the form values go as JSON to
 * ProcessReportPresenter. selectImages is the photo list shared by the adapter, the counter views
 * and the upload steps.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.view.MoneyValueFilter;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.presenter.ProcessReportPresenter;
import com.garrolor.safe.mvp.view.Iview.ProgressReportView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts both as the ProgressReportView the presenter is attached to and as the click listener of
 * the photo-source dialog, so onClick(DialogInterface, int) receives the index of the chosen
 * dialog item.
 */
public class ProgressReportActivity extends BaseActivity implements ProgressReportView , DialogInterface.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_hidden_trouble_report)
    ScrollView contentHiddenTroubleReport;

    //WBS
    @BindView(R.id.layout_wbs)
    LinearLayout layoutWbs;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_zybw_detail)
    TextView tvZybwDetail;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.tv_design)
    TextView tvDesign;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.et_done)
    EditText etDone;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;


    //PHOTO
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;


    /**
     * Photo-source dialog built in showDialog(); it is recreated on each call rather than reused.
     */
    private Dialog photosDialog;
    /**
     * File made by TakePhotoUtils.takePhotoFinal for the camera shot; its path is copied into
     * picPath straight away.
     */
    private File file;
    /**
     * Path of the pending camera photo, read in updataImages once the camera returns RESULT_OK;
     * while it is null, a camera result adds nothing.
     */
    private String picPath;
    private PhotosAdapter photosAdapter;
    private ProcessReportPresenter presenter;
    /**
     * Selected photos in display order, capped at five by the add paths. checkPhoto may replace it
     * with a new list, so code holds the field rather than a captured reference.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Position chosen through getCheckPoint. It is null until then and again after resetPageInfo;
     * while it is null the quantity watcher computes nothing and commit is refused.
     */
    private CheckPositionBean.DataBean wbsBean;
    /**
     * Position label taken from RelationUtils, used both as the tvZybw text and in the "please
     * select" toast on commit.
     */
    private String zybwStr;
    /**
     * Starts true and is only ever set to true here, so after the first upload the path list is
     * always rebuilt in graffiti-first order.
     */
    private boolean isGraffiti = true;
    private ProgressDialog lubanDialog;
    /**
     * File ids returned by the first upload, built from compressed, hidden or original paths.
     */
    private String originalimage;
    /**
     * File ids returned by the second upload; this is the value sent as "image" in the commit
     * JSON.
     */
    private String graffitiimage;



    private static final int DECIMAL_DIGITS = 2;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_progress_report_new);
        // Views must be bound before initData runs, because initData touches toolbar, etDone and
        // the other bound fields right away.
        ButterKnife.bind(this);
        // Registering here lets getCheckPoint receive the position chosen in
        // CheckPositionLimitActivity.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Fills the position label, sets up the toolbar, photo grid, quantity input with its live
     * percentage and the description filters, then builds the compression dialog and attaches the
     * presenter, so the lubanDialog and presenter fields exist before any click.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initData() {
        //检查部位
        zybwStr = RelationUtils.getSingleTon().getWord_m_3_219_1();
        // When the label is empty, tvZybw keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(zybwStr)){
            tvZybw.setText(zybwStr);
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow simply closes the screen, with no prompt about unsaved
                // input.
                finish();
            }
        });
        // Scrolls to the top so the form opens at the first field.
        contentHiddenTroubleReport.scrollTo(0, 0);

        //初始化图片列表
        initPhotos();

        //开工完成量
        final DecimalFormat df=new DecimalFormat("0.00");

        //限制输入规则
        etDone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//数字包含小数点
        // MoneyValueFilter replaces any earlier filters on etDone; the number input type only
        // shapes the soft keyboard.
        etDone.setFilters(new InputFilter[]{new MoneyValueFilter()});

        //实时计算工作完成率
        etDone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text counts as zero, so clearing the field shows a 0.00 rate once a
                // position is set.
                float inputNum=0;
                if (!TextUtils.isEmpty(s)){
                    inputNum = Float.parseFloat(s.toString());
                }
                // Without a chosen position there is no design quantity to divide by, so no rate
                // is shown.
                if (wbsBean!=null){
                    //完成量不可以大于设计量
                    if (inputNum >Float.parseFloat(wbsBean.getQuantities())){
                        // Example: design 200 and input 250 gives a toast and clears tvScore. The
                        // etDone.setText("") below fires this watcher again with empty text, which
                        // writes "0.00" into tvScore.
                        ToastUtil.show("完成量不可以大于设计量");
                        tvScore.setText("");
                        etDone.setText("");
                    }else {
                        // Rate in percent, e.g. input 50 over design 200 gives 50*100/200 = 25,
                        // shown as "25.00" through the two-decimal DecimalFormat.
                        float result = inputNum * 100 / Float.parseFloat(wbsBean.getQuantities());
                        tvScore.setText("" + df.format(result));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Rejects emoji through inputFilter and caps the description at 1000 characters; both
        // filters run on every insertion.
        editContent.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(1000)});

        initLubanDialog();
        //创建P层
        presenter = new ProcessReportPresenter();
        // The presenter is given this view so it can call back into methods such as resetPageInfo.
        presenter.attachView(this);
    }

    /**
     * Rejects a whole insertion when any character in it matches the pattern: returning "" drops
     * the inserted text, while returning null keeps it as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        // The first two ranges are surrogate pairs covering supplementary-plane symbols, and the
        // third is a block of symbol characters in the basic plane.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // find() checks the whole source, not just start to end, so one match anywhere rejects
            // the entire paste.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(ProgressReportActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };




    @Override
    public void showDialog() {
        // The items come from R.array.photos and the activity is the listener, so a tap arrives in
        // onClick(DialogInterface, int) with index 0 for the camera and 1 for the picker.
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<>(this,
                                R.layout.item_dialog_text,
                                android.R.id.text1,
                                getResources().getStringArray(R.array.photos)),
                        this).show();
    }

    @Override
    public void skioToPoint() {
        // Opens the position chooser; its choice comes back as an EventBean to getCheckPoint
        // rather than through onActivityResult.
        startActivity(new Intent(this, CheckPositionLimitActivity.class));
    }

    @Override
    public void skioToTracking() {
        startActivity(new Intent(this, ProgressReportTrackingActivity.class));
    }

    @Override
    public void commitProgress(String bodyContent) {
        // bodyContent is the JSON string built at the end of hiddenCommitCheck.
        presenter.getList(bodyContent);
    }

    @Override
    public void resetPageInfo() {
        //重置界面
        selectImages.clear();
        // With the list empty, checkPhoto swaps in a fresh list, and upData below hands that new
        // list to the adapter.
        checkPhoto();
        llPhoto.setVisibility(View.GONE);
        ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
        photosAdapter.upData(selectImages);
        wbsBean=null;
        tvZybwDetail.setVisibility(View.GONE);
        tvDesign.setText("");
        tvScore.setText("");
        etDone.setText("");
        editContent.setText("");
        etDone.setFocusableInTouchMode(false);
        etDone.setFocusable(false);
    }

    /**
     * One handler for the four clickable views: the photo button, position label, commit button
     * and tracking icon.
     */
    @OnClick({R.id.iv_photo, R.id.tv_zybw, R.id.tv_commit, R.id.iv_tracking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo: {
                checkPermission();
            }
            break;
            case R.id.iv_tracking: {
                skioToTracking();
            }
            break;
            case R.id.tv_zybw: {//选择部位
                skioToPoint();
            }
            break;
            case R.id.tv_commit://提交
                hiddenCommitCheck();
                break;
        }
    }
    //C.检查权限
    private void checkPermission() {
        // All three permissions must be granted together before the source dialog opens; a refusal
        // shows a toast and nothing else.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                showDialog();
            } else {
                Toast.makeText(ProgressReportActivity.this, "请添加拍照、存储权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:{ //进行拍照
                // Both branches re-check the five-photo cap, since the dialog can open while five
                // photos are already attached.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                // takePhotoFinal starts the camera; picPath must be set now
                                // because the camera result only carries TAKE_PHOTO_CODE, and
                                // updataImages reads the path from this field.
                                file = TakePhotoUtils.takePhotoFinal(this);
                                picPath = file.getPath();
                            });
                }
            }
            break;
            case 1:{
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                Intent intent = new Intent();
                                intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                if (selectImages != null) {
                                    // Lets the picker offer only the free slots, e.g. with 2
                                    // photos attached it may return at most 3.
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });
                }
            }
            break;
        }
    }

    /**
     * 图片选择器地回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result counts only when the picker also reports REQUEST_PHOTOS as its result
        // code, while the camera result needs RESULT_OK; each accepted result updates the list
        // first and then the counter views.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
    }

    //暂存选择的照片
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    LocalMedia media = null;
                    try {
                        // The camera photo is compressed before it is added; on IOException
                        // nothing is added and a toast reports the failure.
                        media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        // At five or more, entries from index 5 on are dropped; with exactly five,
                        // the clear removes nothing but the limit toast is still shown.
                        if (selectImages.size() >= 5) {
                            //如果大于最大个数时。取前面的5张图片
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
                    //将data中的图片放入selectImages中，并刷新界面
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                        //超过5张时只保留前5张
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5, selectImages.size()).clear();
                            Toast.makeText(this, R.string.Can_add_up_to_5_pictures, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs even when nothing was added, so the grid always reflects the current
                    // list.
                    photosAdapter.upData(selectImages);
                }
                break;
        }
    }

    //2.监测是否有图片
    private void checkPhoto() {
        //有图片时显示图片列表及数量
        if (null != selectImages && selectImages.size() > 0) {
            currentNum.setText("" + selectImages.size());
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= 5) {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // Replaces an empty or null list with a new ArrayList, so selectImages is non-null
            // afterwards.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }


    //12.图片适配
    private void initPhotos() {
        // Builds the adapter only once and wires its delete and tap callbacks to selectImages and
        // checkPhoto; setAdapter still runs on every call.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View v) {
                    // Removes by grid position, which matches the list index because the adapter
                    // was built over this list.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // When the adapter's getStatus reports true for the cell, the tap goes back to
                    // the adapter; otherwise the full list and the tapped index open the preview
                    // screen.
                    if (photosAdapter.getStatus(position)) {
                        //调用相册
                        photosAdapter.onPhotoClick(position);
                    } else {
                        //预览大图
                        Intent intent = new Intent(getContext(), PictureExternalPreviewActivity.class);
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
     * Receives the chosen position from EventBus; the event's common bean must be a
     * CheckPositionBean.DataBean or the cast fails.
     */
    @Subscribe
    public void getCheckPoint(EventBean bean) {
        wbsBean = (CheckPositionBean.DataBean) bean.getCommonBean();
        // Design text joins quantity and unit with no space, e.g. "200" and "m" show as "200m".
        tvDesign.setText(wbsBean.getQuantities()+wbsBean.getQuantitiesUnit());
        tvZybwDetail.setVisibility(View.VISIBLE);
        tvZybwDetail.setText(wbsBean.getName());

        // etDone becomes editable only here, so a completed quantity can only be typed after a
        // position is chosen.
        etDone.setFocusable(true);
        etDone.setFocusableInTouchMode(true);
        etDone.requestFocus();
    }


    //提交
    private void hiddenCommitCheck() {
        if (selectImages != null && selectImages.size() > 0) {
            if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                ToastUtil.show(R.string.请输入进度描述);
            } else if (wbsBean==null) {
                // Uses the configured position label in the prompt when there is one, otherwise
                // the default string.
                if (!TextUtils.isEmpty(zybwStr)){
                    ToastUtil.show("请选择"+zybwStr);
                }else{
                    ToastUtil.show(R.string.请选择检查部位);
                }
            } else if (TextUtils.isEmpty(etDone.getText().toString().trim())){
                ToastUtil.show("请输入开工完成量");
            }else {
                //压缩并上传图片后提交进度
                List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }
                // Compresses every selected photo to JPEG; the listener below receives the
                // compressed files in the same order as the input list.
                Luban.compress(this, files).setMaxSize(250).setCompressFormat(Bitmap.CompressFormat.JPEG).launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtil.e("onStart");
                        // Non-cancelable, so the user cannot touch the form while compression
                        // runs.
                        lubanDialog.show();
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        showDialog("任务提交中...");
                        // Results are matched to photos by index, so this only proceeds when there
                        // is one compressed file per selected photo.
                        if (files.size() == fileList.size()) {
                            for (int i = 0; i < fileList.size(); i++) {
                                LocalMedia media = selectImages.get(i);
                                // A photo already marked compressed keeps its earlier
                                // compressPath, unless that file no longer exists on disk, in
                                // which case the new result replaces it.
                                if (!media.isCompressed()) {
                                    media.setCompressed(true);
                                    media.setCompressPath(fileList.get(i).getAbsolutePath());
                                } else {
                                    //压缩文件可能被手动清除了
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
                            //原始图片
                            final List<String> list_upMedias = new ArrayList<>();
                            // Chooses each photo's path for the first upload: compressed path
                            // first, then hidden path, then the original path.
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
                            // The compression dialog closes before the upload starts; the upload's
                            // own progress dialog opened by showDialog stays up.
                            if (lubanDialog.isShowing()) {
                                lubanDialog.dismiss();//关闭弹框
                            }
                            //开始上传图片,原始图
                            CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                @Override
                                public void onSucess(Object data) {
                                    ImageResponseBean bean = (ImageResponseBean) data;
                                    // Any status other than 200 skips the second upload and the
                                    // submit, leaving only the onComplete handler to close the
                                    // dialog.
                                    if (bean.getStatusCode() == 200) {
                                        originalimage = bean.getFileIds();
                                        if (isGraffiti) {
                                            list_upMedias.clear();
                                            // Chooses each photo's path for the second upload:
                                            // graffiti path first, then compressed, hidden and
                                            // finally the original path.
                                            for (LocalMedia media : selectImages) {
                                                if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                                    list_upMedias.add(media.getGraffitiPath());
                                                    continue;
                                                }
                                                if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                    list_upMedias.add(media.getCompressPath());
                                                    continue;
                                                }
                                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                                    list_upMedias.add(media.getHidePath());
                                                    continue;
                                                }
                                                list_upMedias.add(media.getPath());
                                            }
                                        }
                                        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                            @Override
                                            public void onSucess(Object data) {
                                                ImageResponseBean bean = (ImageResponseBean) data;
                                                if (bean.getStatusCode() == 200) {
                                                    graffitiimage = bean.getFileIds();
                                                    //提交添加
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    // The position id is turned into a string, while the
                                                    // finished rate is the formatted text from tvScore,
                                                    // e.g. "25.00".
                                                    map.put("operationPartId", "" + wbsBean.getId());
                                                    map.put("operationPart", wbsBean.getName());
                                                    map.put("finishedQuantities",  etDone.getText().toString().trim());
                                                    map.put("finishedRate", tvScore.getText().toString().trim());
                                                    map.put("description", editContent.getText().toString().trim());
                                                    // Only the second upload's ids are sent as the image
                                                    // field.
                                                    map.put("image", graffitiimage);
                                                    JSONObject jsonObject = new JSONObject(map);

                                                    // Hands the JSON to the presenter through
                                                    // commitProgress.
                                                    commitProgress(jsonObject.toString());
                                                }
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                // Closes the progress dialog and shows the server's
                                                // message.
                                                missDialog();
                                                //提示上传失败
                                                Toast.makeText(ProgressReportActivity.this, message, Toast.LENGTH_SHORT).show();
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
                                    //提示上传失败
                                    Toast.makeText(ProgressReportActivity.this, message, Toast.LENGTH_SHORT).show();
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
                        missDialog();
                        e.printStackTrace();
                        if (lubanDialog.isShowing()) {
                            lubanDialog.dismiss();//关闭弹框
                        }
                        ToastUtil.show("图片压缩失败");
                        Luban.deleteFile(Luban.getPhotoCacheDir(ProgressReportActivity.this));
                    }
                });
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    /**
     * The dialog is created once in initData and then shown or dismissed by the compression
     * callbacks; it cannot be cancelled and shows no percentage.
     */
    private void initLubanDialog() {
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

}
