/*
 * Collects up to five photos, from the camera or a gallery picker, and a short explanation for the
 * hazard whose id arrives in the intent as `dangerid`. It then sends them to the server. The
 * shared `selectImages` list drives the photo grid adapter, the 5-photo cap and the upload.
 * EventBus can replace its contents with edited images. On send, the photos are compressed with
 * Luban and uploaded twice through `CommonTools.UploadFile`. The first upload yields
 * `originalimage` and the second yields `graffitiimage`, and only after both ids are set does
 * `hiddenCommit` post the JSON record. `loadViewLayout` must bind views before `initData` uses
 * them, and its EventBus registration is undone in `onDestroy`.
 */
package com.garrolor.safe.mvp.view.activity;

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

public class SpecialCorrection_HandleActivity extends BaseActivity implements DialogInterface.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.text_content)
    EditText textContent;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;
    private Dialog photosDialog;
    /**
     * Both are set when the camera is launched, and `picPath` is read back in the camera result to
     * build the new `LocalMedia`.
     */
    private File file;
    private String picPath;
    /**
     * This list is shared by reference with `photosAdapter`, so in-place changes here are what the
     * grid shows. The code keeps its size at five or fewer.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private static final String BUNDLE_CAMERA_PATH = "path";
    private PhotosAdapter photosAdapter;

    /**
     * The hazard id from the intent, or -1 when the extra is absent. It is sent to the server as a
     * string.
     */
    private long dangerid;
    /**
     * A progress dialog shown only while Luban compresses the photos.
     */
    private ProgressDialog lubanDialog;
    /**
     * Starts true and is only ever set to true in the shown code, so the second upload always
     * rebuilds its list from graffiti paths first.
     */
    private boolean isGraffiti = true;

    /**
     * File ids returned by the two uploads; `hiddenCommit` reads both, so it must not run before
     * they are filled.
     */
    private String originalimage;
    private String graffitiimage;

    /**
     * `ButterKnife.bind` has to come before `initData`, because `initData` touches the bound
     * toolbar and text views right away.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_correction__handle);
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

        // -1 is the fallback value when the caller passed no hazard id.
        dangerid = getIntent().getLongExtra("dangerid",-1);

        // The preset text is set before the watcher is attached, so `initDescription` starts the
        // counter at its length, showing "6/100" for these six characters.
        textContent.setText("已按要求整改");
        initDescription();

        initLubanDialog();
        initPhotos();
    }

    /**
     * The camera icon opens the photo source chooser, and the send button runs the validation and
     * upload chain.
     */
    @OnClick({R.id.iv_photo, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo://拍照,打开本地相册
                initDialog();
                break;
            case R.id.tv_send:
                hiddenCommitCheck();
                break;
        }
    }

    private void initLubanDialog() {
        // It is not cancelable, so the user cannot dismiss it while compression is still running.
        // It is shown in `onStart` and dismissed on success or error.
        lubanDialog = new ProgressDialog(SpecialCorrection_HandleActivity.this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }


    /**
     * Keeps the "n/100" counter in step with the explanation field and trims input that pushes it
     * past 100 characters.
     */
    private void initDescription() {//监听输入文字
        tvTextContent.setText(textContent.getText().length() + "/100");
        textContent.addTextChangedListener(new TextWatcher() {
            // `onTextChanged` stores the latest text here so that `afterTextChanged` can check its
            // length.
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
                tvTextContent.setText(s.length() + "/100");
                // At 101 characters, the character just before the cursor is removed. For example,
                // typing at the end moves the cursor to 101, so the range [100, 101) is deleted,
                // leaving 100. Re-setting the text fires the watcher again, but at 100 characters
                // nothing more is trimmed.
                if (enteredText.length() >= 101) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // Re-setting the text moves the cursor, so it is put back where the deleted
                    // character was.
                    textContent.setText(s);
                    textContent.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * The adapter is created only once and holds `selectImages` itself. That is why other methods
     * mutate the list and then call `upData` instead of creating a new adapter.
     */
    private void initPhotos() {
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia localMedia, View photos_delete) {
                    // Removes the photo by grid position, then refreshes the grid and the count
                    // label.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia localMedia) {//点击图片放大预览
                    checkPhoto();
                    // The adapter's status for that position decides whether it handles the tap
                    // itself. Otherwise the whole list and the tapped index are passed to the
                    // full-screen preview.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(SpecialCorrection_HandleActivity.this, PictureExternalPreviewActivity.class);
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
     * Refreshes the count label, the grid visibility and the camera icon from the current list
     * size. The icon switches to the other drawable once five photos are held. On a null or empty
     * list, it assigns a fresh list, shows "0" and hides the photo area.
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
     * Items come from `R.array.photos`, and the activity itself is the click listener, so the
     * chosen row index arrives in `onClick` as `which`.
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1,
                        getResources().getStringArray(R.array.photos)), this).show();
    }

    /**
     * Index 0 means camera and index 1 means gallery. Both check the 5-photo cap before asking for
     * a permission, so a full list never opens either source.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: //相机
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request("android.permission.CAMERA")
                        .subscribe(granted -> {
                            if (!granted) return;
                            // The returned file is where the camera writes its image. Its path is
                            // kept for `updataImages`, which runs when the camera result comes
                            // back.
                            file = TakePhotoUtils.takePhotoFinal(SpecialCorrection_HandleActivity.this);
                            picPath = file.getPath();
                        });
                break;
            case 1: //图片
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                RxPermissions rxPermissions1 = new RxPermissions(this);
                rxPermissions1.request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(granted -> {
                            if (!granted) return;
                            Intent intent = new Intent();
                            intent.setClass(SpecialCorrection_HandleActivity.this, SelectFilePhotos_hiddenActivity.class);
                            if (selectImages != null) {
                                // The picker is told how many more photos fit. For example, with 3
                                // already chosen it may return at most 2.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result is recognised only when both the request code and the result code equal
        // `REQUEST_PHOTOS`, while a camera result needs `RESULT_OK`. `checkPhoto` then updates the
        // label and icon for the new count.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }

    }

    /**
     * Appends the photos returned by the camera or the picker to `selectImages`, then trims the
     * list back to five entries.
     */
    private void updataImages(int result, Intent data) {
        switch (result) {
            case TakePhotoUtils.TAKE_PHOTO_CODE: //照相回调
                // Without a stored camera path there is nothing to compress, so the result is
                // ignored.
                if (picPath == null) {
                    return;
                }
                try {
                    LocalMedia localMedia = TakePhotoUtils.compressPicturesFinal(picPath);
                    selectImages.add(localMedia);
                    // `subList(5, size).clear()` keeps the first five entries. At exactly 5 the
                    // range is empty, so nothing is removed, but the toast still shows. At 6,
                    // index 5 is dropped.
                    if (selectImages.size() >= 5) {
                        selectImages.subList(5, selectImages.size()).clear();
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    }
                    photosAdapter.upData(selectImages);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A compression failure leaves the list unchanged and only shows a toast.
                    ToastUtil.show("图片压缩失败");
                }
                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {//选择系统照片回调
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        // For example, 4 existing photos plus 3 picked make 7, and the trim below
                        // keeps the first 5.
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
     * An EventBus subscriber that receives the edited image list. It clears and refills the
     * existing list instead of reassigning it, so the adapter keeps showing the same list object.
     */
    @Subscribe
    public void getImages(List<LocalMedia> selectImages) {
        LogUtil.e( "接收到新的涂鸦的集合");
        this.selectImages.clear();
        this.selectImages.addAll(selectImages);
        photosAdapter.upData(this.selectImages);
    }

    /**
     * Posts the rectification record as JSON, with operate "1" and isspecial "1", the user and org
     * ids, the hazard id, both uploaded file ids and the explanation text. A `JSONException` is
     * only printed, so whatever fields were added before it are still sent.
     */
    private void hiddenCommit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operate", "1"); //operate=1提交
            jsonObject.put("userid", RelationUtils.getSingleTon().getUserUUID() + "");
            jsonObject.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId() + "");//单位编号
            jsonObject.put("dangerid", dangerid + "");//隐患编号
            jsonObject.put("originalimage", originalimage);//安全隐患图片
            jsonObject.put("graffitiimage", graffitiimage);//涂鸦图片
            jsonObject.put("explain", textContent.getText().toString());//整改说明
            jsonObject.put("isspecial","1");//是否为特殊隐患
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        AzbService azbService = retrofit.create(AzbService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Observable<BaseBean> homeDataBeanObservable = azbService.corretCommit(requestBody);
        // The request runs on the io scheduler and its callbacks run on the main thread, so UI
        // work in them is allowed.
        homeDataBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        missDialog();
                        // Only when `RequestUtils.checkQuit` accepts the response is the Luban
                        // cache directory emptied, a success toast shown and the screen closed.
                        // Otherwise the user stays on the screen with their photos.
                        if (RequestUtils.checkQuit(SpecialCorrection_HandleActivity.this, baseBean)) {
                            List<String> deleteMedia = new ArrayList<>();
                            for (LocalMedia media : selectImages) {
                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                    deleteMedia.add(media.getHidePath());
                                }
                            }
                            LogUtil.e( "删除可删除的照片");

                            LogUtil.e( "删除压缩的照片");
                            Luban.deleteFile(Luban.getPhotoCacheDir(SpecialCorrection_HandleActivity.this));//删除压缩的照片
                            ToastUtil.show(R.string.Submitted_successfully);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors only dismiss the progress dialog and show a toast, so the
                        // user can press send again.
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
     * Validates the input, compresses the photos, uploads the original set and then the graffiti
     * set, and finally calls `hiddenCommit`. Both at least one photo and a non-empty explanation
     * are required before anything starts.
     */
    private void hiddenCommitCheck() {
        if (selectImages != null && selectImages.size() > 0) {//上传图片
            if (TextUtils.isEmpty(textContent.getText().toString())) {
                ToastUtil.show("请输入整改说明");
            } else {

                // Files are added in the order of `selectImages`, so index i of Luban's output
                // list lines up with photo i in the code below.
                List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }

                Luban.compress(SpecialCorrection_HandleActivity.this, files)
                        .setMaxSize(250)                //限制大小,达到这个值就不继续压缩了
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)  //压缩格式为JPG格式
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtil.e( "onStart");
                                lubanDialog.show();
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                showDialog("任务提交中...");
                                // The compressed results are paired with photos by index, so this
                                // branch only runs when both lists have the same length.
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        // A photo compressed for the first time gets the new path.
                                        // A previously compressed photo keeps its path unless that
                                        // file no longer exists on disk, in which case the new
                                        // output replaces it.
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
                                        selectImages.set(i, media);
                                    }
                                    // Each photo is uploaded from its compressed path if set,
                                    // otherwise its hidden path, otherwise its original path,
                                    // giving one entry per photo in list order.
                                    List<String> list_upMedias = new ArrayList<>();
                                    for (LocalMedia media : selectImages) {
                                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                                            list_upMedias.add(media.getCompressPath());
                                        } else if (!TextUtils.isEmpty(media.getHidePath())) {
                                            list_upMedias.add(media.getHidePath());
                                        } else {
                                            list_upMedias.add(media.getPath());
                                        }
                                        if(!TextUtils.isEmpty(media.getGraffitiPath())){
                                            isGraffiti = true;
                                        }
                                    }

                                    if (lubanDialog.isShowing()) {
                                        lubanDialog.dismiss();
                                    }

                                    //上传原图
                                    CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                        @Override
                                        public void onSucess(Object o) {
                                            ImageResponseBean imageResponseBean = (ImageResponseBean) o;
                                            if (imageResponseBean.getStatusCode() == 200) {
                                                // The file ids from a 200 response become
                                                // `originalimage`. Any other status ends the chain
                                                // here without a commit.
                                                originalimage = imageResponseBean.getFileIds();

                                                if (isGraffiti) {//上传涂鸦图片
                                                    // The same list is refilled with graffiti paths
                                                    // first, falling back in the same order as before.
                                                    // Photos without a graffiti edit are therefore sent
                                                    // as the same file again, which keeps both uploads
                                                    // the same length and order.
                                                    list_upMedias.clear();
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
                                                }

                                                //上传涂鸦图片
                                                CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                    @Override
                                                    public void onSucess(Object o) {
                                                        ImageResponseBean imageResponseBean = (ImageResponseBean) o;
                                                        if (imageResponseBean.getStatusCode() == 200) {
                                                            graffitiimage = imageResponseBean.getFileIds();
                                                            // The commit runs only after both uploads have
                                                            // returned 200, so both id fields are set when it
                                                            // reads them.
                                                            hiddenCommit();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String result) {
                                                        missDialog();
                                                        Toast.makeText(SpecialCorrection_HandleActivity.this, result, Toast.LENGTH_SHORT).show();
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
                                        public void onFailure(String result) {
                                            // An upload failure shows the server's message and
                                            // dismisses the progress dialog. No commit is made.
                                            missDialog();
                                            Toast.makeText(SpecialCorrection_HandleActivity.this, result, Toast.LENGTH_SHORT).show();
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
                                // If compression fails, the dialog is closed and any partial
                                // output in Luban's cache directory is removed before the user
                                // retries.
                                e.printStackTrace();
                                if (lubanDialog.isShowing()) {
                                    lubanDialog.dismiss();
                                }
                                ToastUtil.show("图片压缩失败");
                                Luban.deleteFile(Luban.getPhotoCacheDir(SpecialCorrection_HandleActivity.this));//删除压缩的照片
                            }
                        });
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }




    /**
     * Unregisters from EventBus, matching the registration in `loadViewLayout`, so no image list
     * events are delivered after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
