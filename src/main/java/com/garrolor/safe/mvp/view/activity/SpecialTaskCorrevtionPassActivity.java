/*
 * Records a passing result for one checkpoint of a special task: an optional score, a description
 * and up to five photos, which are then uploaded and submitted. The checkpoint comes in as a
 * serializable intent extra and decides whether the score row is shown and whether a score is
 * sent. Photos enter selectImages from the camera or a picker through onActivityResult, and the
 * grid adapter is built on and refreshed with that same list. Commit compresses the photos, runs
 * two uploads in sequence, stores each returned file-id string in a field, and only then posts the
 * record. hiddenCommit therefore depends on both upload fields being set first.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.Utils;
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

public class SpecialTaskCorrevtionPassActivity extends BaseActivity implements DialogInterface.OnClickListener {
    /**
     * Request code for the description editor; onActivityResult matches it to copy the edited text
     * back into tvYhms.
     */
    private static final int SHOWPRPPERTY_YHMS = 116;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;
    @BindView(R.id.layout_yhms)
    RelativeLayout layoutYhms;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    /**
     * Checkpoint read from the "recordsBean" extra in initData; its id, score method and check
     * score drive scoring and the submit body.
     */
    private SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean mRecordsBean;
    private Dialog photosDialog;
    /**
     * Target file returned by TakePhotoUtils.takePhotoFinal; its path is copied into picPath for
     * the TAKE_PHOTO_CODE result branch.
     */
    private File file;
    private String picPath;
    /**
     * Non-cancelable spinner shown during Luban compression and dismissed before the upload dialog
     * appears.
     */
    private ProgressDialog lubanDialog;
    private PhotosAdapter photosAdapter;
    /**
     * Starts true and is only ever set to true, so the second upload always rebuilds its path list
     * with graffiti paths first.
     */
    private boolean isGraffiti = true;
    /**
     * File ids from the first upload, sent as originalImage.
     */
    private String originalimage;
    /**
     * File ids from the second upload, sent as graffitiImage; hiddenCommit sends an empty string
     * while it is null.
     */
    private String graffitiimage;
    /**
     * Photos chosen so far, kept at five or fewer; the adapter, the counter and the upload lists
     * all read from this list.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_correvtion_pass);
        // Binding must run after setContentView and before initData, because initData uses the
        // bound toolbar, grid and text views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The adapter and progress dialog are created before the extra is read; the extra must be
     * present, because getScoreMethod is called without a null check.
     */
    private void initData() {
        setSupportActionBar(toolbar);
        // 设置触发监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        initLubanDialog();
        initPhotos();
        mRecordsBean = (SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean) getIntent()
                .getSerializableExtra("recordsBean");
        // A score method of 1 means no scoring, so the row is hidden here and hiddenCommit leaves
        // out the "score" key.
        if (mRecordsBean.getScoreMethod() == 1) {
            //不打分
            rlScore.setVisibility(View.GONE);
        } else {
            rlScore.setVisibility(View.VISIBLE);
        }
        // Fills the description with a fixed pass text, so the empty-description check in
        // hiddenCommitCheck passes unless the user clears it in the editor.
        tvYhms.setVisibility(View.VISIBLE);
        tvYhms.setText("检查通过");
    }

    /**
     * Handles a tap on an item of the photo source dialog: index 0 is the camera and index 1 the
     * gallery picker, in the order of R.array.photos.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Blocks both sources once five photos exist, so the camera and the picker can
                // never push the list past the limit from here.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(SpecialTaskCorrevtionPassActivity.this);
                    // The photo is taken only after the camera permission is granted; if it is
                    // denied, the tap is dropped silently.
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                        if (!granted) {
                            return;
                        }
                        // picPath is read later in updataImages, when the TAKE_PHOTO_CODE result
                        // arrives.
                        file = TakePhotoUtils.takePhotoFinal(SpecialTaskCorrevtionPassActivity.this);
                        picPath = file.getPath();
                    });
                }
                break;
            case 1:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(SpecialTaskCorrevtionPassActivity.this);
                    // The picker needs storage access; if permission is denied, nothing opens.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(SpecialTaskCorrevtionPassActivity.this, SelectFilePhotos_hiddenActivity.class);
                                // Passes the remaining room to the picker, for example three
                                // photos already chosen gives KEY_MAX_PHOTOS of 2.
                                if (selectImages != null) {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }

                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new list dialog on every call, using this activity as the item listener, so taps
     * reach onClick(DialogInterface, int).
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this).setAdapter(
                new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos))
                , this)
                .show();
    }

    /**
     * One handler for the score buttons, the photo button, commit and the description editor,
     * chosen by view id.
     */
    @OnClick({R.id.iv_add, R.id.iv_clear, R.id.tv_commit, R.id.tv_yhms_click, R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // The score text must parse as an int; it rises by one until it reaches the
                // checkpoint's check score cast to int, for example 9.5 caps it at 9.
                int score = Integer.parseInt(tvScore.getText().toString());
                int mRecordsBeanCorrevtionScore = (int) mRecordsBean.getCheckScore();
                if (score < mRecordsBeanCorrevtionScore) {
                    score++;
                    tvScore.setText(score + "");
                }
                break;
            case R.id.iv_clear:
                // Decreases the score by one but never below zero; from 0 the text stays "0".
                int mScore = Integer.parseInt(tvScore.getText().toString());
                if (mScore > 0) {
                    mScore--;
                    tvScore.setText(mScore + "");
                }
                break;
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.tv_commit:
                hiddenCommitCheck();
                break;
            case R.id.tv_yhms_click:
                // Opens the shared text editor with the hidden-description title, a 1000-character
                // limit and the current text, and expects the new text back under "content".
                Intent intent1 = new Intent(this, ShowPropertyNameActivity.class);
                intent1.putExtra("showpropertyName", getString(R.string.Hidden_description));
                intent1.putExtra("limitnumber", 1000);
                intent1.putExtra("showContent", tvYhms.getText().toString().trim());
                startActivityForResult(intent1, SHOWPRPPERTY_YHMS);
                break;
            default:
                break;
        }
    }

    /**
     * Created once so compression callbacks can show and dismiss the same instance.
     */
    private void initLubanDialog() {
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    /**
     * The adapter is only built on the first call, but it is attached to the grid on every call.
     */
    private void initPhotos() {
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Removes the photo at the tapped position and refreshes the grid, then
                    // checkPhoto updates the counter and the visibility of the photo area.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    //判断是哪个区域
                    checkPhoto();
                    // When getStatus reports the add slot, the adapter takes the photo action
                    // itself; otherwise the whole list and the position go to the preview screen.
                    if (photosAdapter.getStatus(position)) {
                        //添加或者拍照
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(SpecialTaskCorrevtionPassActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }

                }
            });
        }
        // The grid shows selectImages through this adapter, so later changes to that list must be
        // followed by notifyDataSetChanged or upData.
        llGradview.setAdapter(photosAdapter);
    }

    /**
     * Syncs the counter and the photo area with the list; the camera icon changes once the list
     * reaches five.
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
            // With no photos, the field is replaced by a fresh empty list, the counter shows 0 and
            // the photo area is hidden.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with REQUEST_PHOTOS as its result code, while the camera must
        // return RESULT_OK; the description editor is accepted with any result code as long as
        // data is non-null.
        if ((requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        } else if ((requestCode == SHOWPRPPERTY_YHMS) && (data != null)) {
            tvYhms.setText(data.getStringExtra("content"));
        }
    }

    /**
     * Adds new photos to selectImages by source and then cuts the list back to five, pushing the
     * result into the adapter.
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    try {
                        // Compresses the captured file into a LocalMedia; an IOException keeps the
                        // list unchanged and shows a failure toast.
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        if (selectImages.size() >= 5) {
                            // Trims anything past index 4, so six photos become five; the toast
                            // also shows when the list is exactly five.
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
                // Reads the picker's LocalMedia list from "KEY_PHOTOS"; a result without that
                // extra changes nothing.
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                        // For example, three existing and four picked gives seven, and subList(5,
                        // 7) is cleared to leave five.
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
     * Commit requires at least one photo and a non-empty description, then compresses, uploads
     * twice and submits.
     */
    private void hiddenCommitCheck() {
        if (selectImages != null && selectImages.size() > 0) {
            if (TextUtils.isEmpty(tvYhms.getText().toString())) {
                ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
            } else {
                // Compression input is the original path of each photo, in list order, so results
                // can be matched back by index.
                List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }
                // Luban compresses all files at a 250 max size as JPEG and calls back with one
                // list of output files.
                Luban.compress(this, files)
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
                                // Work continues only when the output count matches the input
                                // count, because output i is written back to photo i.
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        // A photo gets the new compressed path if it was not
                                        // compressed yet, or if its recorded compressed file no
                                        // longer exists on disk.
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
                                    // Upload paths prefer the compressed path, then the hide path,
                                    // then the original path, for each photo.
                                    final List<String> list_upMedias = new ArrayList<>();
                                    for (LocalMedia media : selectImages) {
                                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                                            list_upMedias.add(media.getCompressPath());
                                        } else if (!TextUtils.isEmpty(media.getHidePath())) {
                                            list_upMedias.add(media.getHidePath());
                                        } else {
                                            list_upMedias.add(media.getPath());
                                        }
                                        //判断是否涂鸦过
                                        if (!(TextUtils.isEmpty(media.getGraffitiPath()))) {
                                            // A photo with a graffiti path sets the flag; the flag
                                            // is already true from its initial value.
                                            isGraffiti = true;
                                        }
                                    }
                                    // The compression spinner is closed before the shared submit
                                    // dialog opens, so only one dialog shows at a time.
                                    if (lubanDialog.isShowing()) {
                                        lubanDialog.dismiss();
                                    }
                                    showDialog("任务提交中...");
                                    // The first upload sends the chosen paths; only a statusCode
                                    // of 200 moves on, and any other code leaves the submit dialog
                                    // to the completion callback.
                                    CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                        @Override
                                        public void onSucess(Object data) {
                                            ImageResponseBean bean = (ImageResponseBean) data;
                                            if (bean.getStatusCode() == 200) {
                                                // Stored before the second upload starts, so both id
                                                // strings exist when hiddenCommit runs.
                                                originalimage = bean.getFileIds();
                                                if (isGraffiti) {
                                                    list_upMedias.clear();
                                                    // Rebuilds the same list object with each photo's
                                                    // graffiti path first, falling back to the first
                                                    // upload's order of compressed, hide and original
                                                    // paths.
                                                    for (LocalMedia media : selectImages) {
                                                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                                            list_upMedias.add(media.getGraffitiPath());
                                                        } else {
                                                            if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                                list_upMedias.add(media.getCompressPath());
                                                            } else if (!TextUtils.isEmpty(media.getHidePath())) {
                                                                list_upMedias.add(media.getHidePath());
                                                            } else {
                                                                list_upMedias.add(media.getPath());
                                                            }
                                                        }
                                                    }
                                                }
                                                // The second upload follows the same 200 rule; the
                                                // record post happens only after both uploads
                                                // succeed.
                                                CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                    @Override
                                                    public void onSucess(Object data) {
                                                        ImageResponseBean bean = (ImageResponseBean) data;
                                                        if (bean.getStatusCode() == 200) {
                                                            graffitiimage = bean.getFileIds();
                                                            // hiddenCommit reads originalimage and
                                                            // graffitiimage, so it is called only after the
                                                            // second upload's ids are assigned.
                                                            hiddenCommit();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String message) {
                                                        // An upload failure closes the submit dialog and
                                                        // shows the server message; the record is not
                                                        // posted.
                                                        missDialog();
                                                        Toast.makeText(SpecialTaskCorrevtionPassActivity.this, message, Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        missDialog();
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        // Completion also closes the dialog, whatever the
                                                        // result.
                                                        missDialog();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            missDialog();
                                            Toast.makeText(SpecialTaskCorrevtionPassActivity.this, message, Toast.LENGTH_SHORT).show();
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
                                // On compression failure, both dialogs are closed and Luban's
                                // photo cache directory is cleared.
                                missDialog();
                                e.printStackTrace();
                                if (lubanDialog.isShowing()) {
                                    lubanDialog.dismiss();
                                }
                                ToastUtil.show("图片压缩失败");
                                Luban.deleteFile(Luban.getPhotoCacheDir(SpecialTaskCorrevtionPassActivity.this));
                            }
                        });
            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    /**
     * Posts the checkpoint record with status "1", the description, the token and both file-id
     * strings, on the io scheduler, with the result handled on the main thread.
     */
    private void hiddenCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mRecordsBean.getId() + "");
        map.put("status", "1");
        //如果scoreMethod=1则不打分
        if (mRecordsBean.getScoreMethod() != 1) {
            // The score is sent as an Integer parsed from the score text, and only when the score
            // method is not 1.
            map.put("score", Integer.valueOf(tvScore.getText().toString()));
        }
        if (!TextUtils.isEmpty(tvYhms.getText().toString())) {
            map.put("hiddenDescription", tvYhms.getText().toString().trim());//检查情况描述
        } else {
            map.put("hiddenDescription", "");//检查情况描述
        }
        // The token comes from preferences, with an empty string when none is stored.
        map.put("token", PreferenceUtils.getString("token", ""));
        map.put("originalImage", originalimage);
        // Null upload ids become an empty string so the key is always present in the body.
        if (graffitiimage == null) {
            map.put("graffitiImage", "");
        } else {
            map.put("graffitiImage", graffitiimage + "");
        }
        // Builds the service against the common base URL and sends the map as one request body.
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
                        // Success steps run only when RequestUtils.checkQuit accepts the response:
                        // clear the Luban cache directory, toast, and close the screen.
                        if (RequestUtils.checkQuit(SpecialTaskCorrevtionPassActivity.this, bean)) {
                            List<String> deleteMedia = new ArrayList<>();
                            for (LocalMedia media : selectImages) {
                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                    deleteMedia.add(media.getHidePath());
                                }
                            }
                            LogUtil.e("删除可删除的照片");
                            LogUtil.e("删除压缩的照片");
                            Luban.deleteFile(Luban.getPhotoCacheDir(SpecialTaskCorrevtionPassActivity.this));
                            ToastUtil.show(R.string.Submitted_successfully);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast and closes the dialog, so the user
                        // stays on the screen with the photos still chosen.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                        missDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the submit dialog once the stream ends, whichever callback came
                        // first.
                        missDialog();
                    }
                });
    }


}
