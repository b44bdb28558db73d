/*
 * Screen where a reviewer edits a prefilled explanation (capped at 100 characters), attaches up to
 * five photos from the camera or a picker, and then submits or rejects the record identified by
 * dangerid. Submission runs as a fixed chain. Luban compresses the photos, and a first upload of
 * the compressed or original files yields originalimage. A second upload that prefers graffiti
 * paths yields graffitiimage, and only then does hiddenCommit post the JSON record. selectImages
 * is the shared list behind the grid adapter, the five-photo checks and both upload lists;
 * EventBus can replace its contents and receives a change notice after a successful commit.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import retrofit2.Retrofit;

/**
 * Also acts as the click listener of the photo-source dialog built in initDialog, so
 * onClick(DialogInterface, int) receives the index of the chosen item.
 */
public class SpecialAudit_HandleActivity extends BaseActivity implements DialogInterface.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    /**
     * Explanation text sent as "explain" in the commit JSON; the watcher in initDescription limits
     * it to 100 characters.
     */
    @BindView(R.id.text_content)
    EditText textContent;
    /**
     * Shows the "length/100" counter kept current by the watcher on textContent.
     */
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    /**
     * Record id read from the intent extra "id", -1 when the extra is absent, and sent as a string
     * in the commit JSON.
     */
    private long dangerid;
    private static final String BUNDLE_CAMERA_PATH = "path";
    /**
     * Shared selection behind the grid adapter, capped at five entries by updataImages. Its order
     * must match the files handed to Luban, because compressed results are matched back by index.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    private Dialog photosDialog;
    /**
     * Path of the camera target file returned by takePhotoFinal; updataImages reads it once the
     * camera result arrives with RESULT_OK.
     */
    private String picPath;
    private File file;
    /**
     * Chooses whether the second upload rebuilds its list with graffiti paths first; it starts
     * true and the shown code only ever sets it to true.
     */
    private boolean isGraffiti = true;
    /**
     * Indeterminate, non-cancelable progress shown while Luban compresses; it is dismissed before
     * the first upload or on a compression error.
     */
    private ProgressDialog lubanDialog;
    /**
     * File ids returned by the two uploads; both must be set before hiddenCommit builds its JSON.
     */
    private String originalimage, graffitiimage;


    /**
     * ButterKnife must bind before initData touches any view; the EventBus registration here is
     * paired with the unregister in onDestroy.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_audit_handle);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle(R.string.comment_upon_review);
        dangerid = getIntent().getLongExtra("id", -1);
        // The prefilled text doubles as a marker: hiddenCommit compares the field against this
        // same string to detect a rejection whose text was left unedited.
        textContent.setText(getResources().getText(R.string.site_review_confirmed_solution_of_issues));
        textContent.setHint(R.string.审核说明);
        initDescription();
        initLubanDialog();
        initPhotos();
    }

    private void initDescription() {
        // The counter starts from the prefilled text length, so a 20-character default shows
        // "20/100" before any typing.
        tvTextContent.setText(textContent.getText().length() + "/100");
        textContent.addTextChangedListener(new TextWatcher() {

            // Captured in onTextChanged so that afterTextChanged can test the full new length.
            private CharSequence enteredText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enteredText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = textContent.getSelectionStart();
                selectionEnd = textContent.getSelectionEnd();
                // The counter is written before any trim; when the trim below calls setText, the
                // watcher runs again and rewrites the counter with the shortened length.
                tvTextContent.setText(s.length() + "/100");
                // At 101 characters or more, the character just before the cursor is removed. For
                // example, typing the 101st character at the end gives selectionStart =
                // selectionEnd = 101, so delete(100, 101) drops that character.
                if (enteredText.length() >= 101) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    textContent.setText(s);
                    textContent.setSelection(tempSelection);
                }
            }
        });

    }

    /**
     * Only the photo button, the commit view and the save view are bound here; save sends operate
     * 2 (reject) and commit sends operate 3, both through hiddenCommitCheck.
     */
    @OnClick({R.id.iv_photo, R.id.tv_commit, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.tv_send:
                hiddenCommitCheck(1);
                break;
            case R.id.tv_save://驳回
                hiddenCommitCheck(2);
                break;
            case R.id.tv_commit:
                hiddenCommitCheck(3);
                break;
            default:
                break;
        }
    }

    /**
     * Built once and reused by every compression run started from hiddenCommitCheck.
     */
    private void initLubanDialog() {
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    /**
     * The adapter is created once over the same selectImages instance, so later list edits
     * followed by notifyDataSetChanged or upData appear in the grid.
     */
    private void initPhotos() {
        if (null == photosAdapter) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia LocalMedia, View view) {
                    // Removes the item by position from the shared list; checkPhoto then refreshes
                    // the count label, the row visibility and the add icon.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(final int position, LocalMedia LocalMedia) {
                    checkPhoto();
                    // getStatus decides whether the adapter handles the tap itself or the
                    // full-screen preview opens over the whole selection at the tapped position.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(SpecialAudit_HandleActivity.this , PictureExternalPreviewActivity.class);
                        // The whole selection is passed as a Serializable extra together with the
                        // tapped index.
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position",position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llGradview.setAdapter(photosAdapter);
    }

    /**
     * Keeps the count label, the photo row visibility and the add-button icon in step with
     * selectImages; at five photos the icon switches to the other camera drawable. An empty or
     * null list shows a count of 0 and hides the row.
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
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Items come from R.array.photos, and the chosen index goes to onClick below: 0 starts the
     * camera path and 1 starts the picker path.
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The chooser opens only while fewer than 5 photos are selected. Any added photos
                // past five are trimmed in updataImages.
                if (null != selectImages && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    // Camera permission is requested first, and a denial ends the flow silently.
                    // When it is granted, takePhotoFinal receives the activity and returns the
                    // target file, whose path is kept for the TAKE_PHOTO_CODE result.
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                file = TakePhotoUtils.takePhotoFinal(this);
                                picPath = file.getPath();
                            });
                }
                break;
            case 1:
                // Same five-photo check as the camera branch, applied before storage permission is
                // requested.
                if (null != selectImages && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {// 在android 6.0之前会默认返回true
                                if (!granted) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                if (null != selectImages) {
                                    // The picker is told how many slots remain; with 3 photos
                                    // already selected it may return at most 2.
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with REQUEST_PHOTOS as its result code rather than RESULT_OK,
        // so both codes are compared against that constant.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
    }

    /**
     * EventBus subscriber: a posted List<LocalMedia> replaces the whole selection in place,
     * keeping the instance the adapter holds. checkPhoto is not called on this path, so the count
     * label is not refreshed here.
     */
    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    /**
     * Adds new media to selectImages according to the request code and pushes the list to the
     * adapter; callers run checkPhoto afterwards.
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (null != picPath) {
                    try {
                        // Compresses the camera file at picPath before adding it. An IOException
                        // shows a toast, and nothing is added.
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        // subList(5, size).clear() removes everything after the fifth item; at
                        // exactly five the sublist is empty and only the toast appears.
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
                if (null != data && data.hasExtra("KEY_PHOTOS")) {
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                        // For example, 4 selected plus 3 returned makes 7, which is cut back to 5
                        // with the limit toast.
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
     * Builds the commit JSON with every value as a string and posts it. It reads originalimage and
     * graffitiimage, so it must run only after both uploads have finished.
     */
    private void hiddenCommit(int operate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operate", operate + "");
            jsonObject.put("userid", RelationUtils.getSingleTon().getUserUUID() + "");
            jsonObject.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId() + "");
            jsonObject.put("dangerid", dangerid + "");
            jsonObject.put("originalimage", originalimage);
            jsonObject.put("graffitiimage", graffitiimage);
            // A rejection (operate 2) whose text still equals the prefilled string sends a fixed
            // rejection explanation instead; any edited text is sent exactly as typed.
            if (operate == 2 && textContent.getText().toString().equals(getResources().getString(R.string.site_review_confirmed_solution_of_issues))) {
                jsonObject.put("explain", "经现场审核,隐患未消除,驳回整改");
            } else {
                jsonObject.put("explain", textContent.getText().toString());
            }
            jsonObject.put("isspecial", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is posted through AzbService on the io scheduler, and the result is handled on
        // the main thread.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        AzbService service = retrofit.create(AzbService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Observable<BaseBean> observable = service.corretCommit(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // checkQuit gates the success path. When it passes, the Luban cache
                        // directory is emptied, subscribers receive "SpecialAuditTask_change", and
                        // the screen closes.
                        if (RequestUtils.checkQuit(SpecialAudit_HandleActivity.this, bean)) {
                            List<String> deleteMedia = new ArrayList<>();
                            for (LocalMedia selectImage : selectImages) {
                                if (!TextUtils.isEmpty(selectImage.getHidePath())) {
                                    deleteMedia.add(selectImage.getHidePath());
                                }
                            }
                            LogUtil.e("删除可删除的照片");
                            LogUtil.e("删除压缩的照片");
                            Luban.deleteFile(Luban.getPhotoCacheDir(SpecialAudit_HandleActivity.this));
                            EventBus.getDefault().post("SpecialAuditTask_change");
                            ToastUtil.show(R.string.Submitted_successfully);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error only dismisses the progress dialog and shows a toast;
                        // the screen stays open with its photos and text for another attempt.
                        missDialog();
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }


    /**
     * Entry point for both actions. It requires at least one photo and non-empty text, then
     * compresses each selected original path to JPEG of at most 250 KB before the two uploads and
     * the commit.
     */
    private void hiddenCommitCheck(int operate) {
        if (selectImages != null && selectImages.size() > 0) {
            if (TextUtils.isEmpty(textContent.getText().toString())) {
                ToastUtil.show("请输入整改说明");
            } else {
                List<File> files = new ArrayList<>();
                for (LocalMedia selectImage : selectImages) {
                    files.add(new File(selectImage.getPath()));
                }
                Luban.compress(this, files)
                        .setMaxSize(250)                // limit the final image size（unit：Kb）
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)// set the compressed image type
                        .launch(new OnMultiCompressListener() {      //set listener
                            @Override
                            public void onStart() {
                                LogUtil.e("onStart");
                                lubanDialog.show();
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                // Switches to the submitting dialog; lubanDialog is closed further
                                // down, once the compressed paths are recorded.
                                showDialog("任务提交中...");
                                // Results are mapped back by index, so this branch runs only when
                                // Luban returns one file per input file.
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia localMedia = selectImages.get(i);
                                        // An item takes the new compressed path when it was not
                                        // compressed before, or when its earlier compressed file
                                        // no longer exists on disk; otherwise the earlier
                                        // compressed path is kept.
                                        if (!localMedia.isCompressed()) {
                                            localMedia.setCompressed(true);
                                            localMedia.setCompressPath(fileList.get(i).getAbsolutePath());
                                        } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                            File file = new File(localMedia.getCompressPath());
                                            if (!file.exists()) {
                                                localMedia.setCompressed(true);
                                                localMedia.setCompressPath(fileList.get(i).getAbsolutePath());
                                            }
                                        }
                                        selectImages.set(i, localMedia);
                                    }
                                    List<String> list_upMedias = new ArrayList<>();
                                    // The first upload list prefers the compressed path, then
                                    // getHidePath, then the original path. For example, an item
                                    // with no compressed path but a hide path uploads the hide
                                    // path.
                                    for (LocalMedia selectImage : selectImages) {
                                        if (!TextUtils.isEmpty(selectImage.getCompressPath())) {
                                            list_upMedias.add(selectImage.getCompressPath());
                                        } else if (!TextUtils.isEmpty(selectImage.getHidePath())) {
                                            list_upMedias.add(selectImage.getHidePath());
                                        } else {
                                            list_upMedias.add(selectImage.getPath());
                                        }
                                        if (!TextUtils.isEmpty(selectImage.getGraffitiPath())) {
                                            isGraffiti = true;
                                        }
                                    }
                                    if (lubanDialog.isShowing()) {
                                        lubanDialog.dismiss();
                                    }
                                    // First upload: its file ids become originalimage, and only a
                                    // status of 200 continues to the second upload.
                                    CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                        @Override
                                        public void onSucess(Object o) {
                                            ImageResponseBean fileIdResult = (ImageResponseBean) o;
                                            if (fileIdResult.getStatusCode() == 200) {
                                                originalimage = fileIdResult.getFileIds();
                                                // The second list is the reused list_upMedias, so it
                                                // is cleared first. It then takes each item's
                                                // graffiti path when present and otherwise falls
                                                // back in the same order as the first list.
                                                if (isGraffiti) {
                                                    list_upMedias.clear();
                                                    for (LocalMedia selectImage : selectImages) {
                                                        if (!TextUtils.isEmpty(selectImage.getGraffitiPath())) {
                                                            list_upMedias.add(selectImage.getGraffitiPath());
                                                        } else if (!TextUtils.isEmpty(selectImage.getCompressPath())) {
                                                            list_upMedias.add(selectImage.getCompressPath());
                                                        } else if (!TextUtils.isEmpty(selectImage.getHidePath())) {
                                                            list_upMedias.add(selectImage.getHidePath());
                                                        } else {
                                                            list_upMedias.add(selectImage.getPath());
                                                        }

                                                    }
                                                }
                                                // Second upload: with status 200 its ids become
                                                // graffitiimage, and hiddenCommit sends the record
                                                // with the operate chosen by the pressed button.
                                                CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                    @Override
                                                    public void onSucess(Object o) {
                                                        ImageResponseBean fileIdResult = (ImageResponseBean) o;
                                                        if (fileIdResult.getStatusCode() == 200) {
                                                            graffitiimage = fileIdResult.getFileIds();
                                                            hiddenCommit(operate);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String msg) {
                                                        missDialog();
                                                        Toast.makeText(SpecialAudit_HandleActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                                            Toast.makeText(SpecialAudit_HandleActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                                //  压缩过程出现问题
                                e.printStackTrace();
                                if (lubanDialog.isShowing()) {
                                    lubanDialog.dismiss();
                                }
                                ToastUtil.show("图片压缩失败");
                                Luban.deleteFile(Luban.getPhotoCacheDir(SpecialAudit_HandleActivity.this));
                            }
                        });

            }

        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    /**
     * Balances the EventBus registration made in loadViewLayout so the destroyed activity stops
     * receiving posted image lists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
