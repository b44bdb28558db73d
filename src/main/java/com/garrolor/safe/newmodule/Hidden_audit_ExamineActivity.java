/*
 * Screen where a user writes an explanation of up to 100 characters, attaches at most five photos
 * from the camera or an album picker, and sends a decision on the item whose id arrives in the
 * intent extras. Both action buttons set operate and run one chain: check the text, compress the
 * photos with Luban, upload the compressed set, upload again preferring graffiti paths when
 * isGraffiti is set, then post the action request carrying both upload results. Network replies
 * return through onSuccess, which tells the steps apart by url and by the servertime marker.
 * selectImages is the shared state, edited by the picker dialog, onActivityResult, the adapter
 * callbacks and EventBus, and the isAzh extra switches both the endpoint and the list screen
 * opened at the end.
 */
package com.garrolor.safe.newmodule;

import android.Manifest;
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
 * Acts as its own picker dialog listener, so the chosen item index lands in onClick, and as its
 * own CallbackListener, so every upload and action reply lands in onSuccess or onFailure.
 */
public class Hidden_audit_ExamineActivity extends YBaseActivity implements
        DialogInterface.OnClickListener, CallbackListener {
    /**
     * Bundle key under which picPath survives activity recreation while the camera app is in
     * front.
     */
    private static final String BUNDLE_CAMERA_PATH = "path";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_gradview)
    MyGridView gridview;
    @BindView(R.id.content_hidden_audit_examine)
    LinearLayout contentHiddenAuditExamine;
    @BindView(R.id.text_content)
    EditText textContent;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.fab)
    LinearLayout fab;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * dangerId and sort are copied from the intent in prepareData and sent back unchanged in
     * requestDangerAction.
     */
    private String dangerId;
    private String sort;
    /**
     * Stays -1 until a button sets 3 (tv_commit) or 2 (tv_save); the value is sent as operate and
     * picks the success toast.
     */
    private int operate = -1;

    private PhotosAdapter photosAdapter;
    /**
     * Holds the current photos in display order; the adapter, the upload lists and the cleanup
     * after success all read it.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Both stay null until the matching upload reply arrives in onSuccess; with no photos they are
     * sent as they are.
     */
    private String originalimage;
    private String graffitiimage;
    /**
     * Read in onSuccess after the first upload: when true, a second upload of the
     * graffiti-preferred paths runs before the action request.
     */
    private boolean isGraffiti = true;
    private Dialog photosDialog;//相册存放的dialog
    private File file;
    /**
     * Set when the camera is launched and read in updataImages when the camera result comes back.
     */
    private String picPath;//照相记录图片的路径
    /**
     * True sends to the AZH_COMMON endpoint and returns to AZHMyHiddenActivity; false uses
     * DANGER_ACTION and MyHiddenActivity.
     */
    private boolean isAzh = false;//判断是否是安责化的检查

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_audit_examine);
        ButterKnife.bind(this);
        // The isRegistered check stops a second register call if the layout is loaded again;
        // onDestroy undoes it the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void back() {
        onBackPressed();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // Extras must be read before the views are set up, because initToolbar, initPhotos and
        // initEdit run only after them in this method.
        dangerId = getIntent().getStringExtra("id");
        sort = getIntent().getStringExtra("sort");
        isAzh = getIntent().getBooleanExtra("isAzh", false);
        initToolbar();
        initPhotos();
        initEdit();
    }

    private void initEdit() {
        tvSum.setText("0/100");
        textContent.addTextChangedListener(new TextWatcher() {
            private CharSequence enteredText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept so afterTextChanged can check the full text length, which the overflow rule
                // is based on.
                enteredText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The cursor range is captured before the counter and any deletion, so the
                // overflow branch removes the character the user just typed.
                selectionStart = textContent.getSelectionStart();
                selectionEnd = textContent.getSelectionEnd();
                tvSum.setText(s.length() + "/" + 100);

                // Limit is 100 characters. On overflow the character just before the cursor is
                // removed and the cursor is restored. For example, typing a 101st character at
                // position 40 deletes range 39..40 and leaves the cursor at 39: the delete enters
                // this watcher again, which sets selectionEnd to 39. setText triggers it again
                // too, but the length is then 100, so it does not loop.
                if (enteredText.length() >= 101) {
                    ToastUtil.show(getString(R.string.字数已超过限制));
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    textContent.setText(s);
                    textContent.setSelection(tempSelection);
                }
            }
        });
    }

    private void initPhotos() {
        // The adapter is built only once and gets the same list object, so later upData calls
        // refresh the view it already shows.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View v) {
                    // Removing by adapter position keeps selectImages and the grid aligned;
                    // checkPhoto then refreshes the count label and the camera icon.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // When getStatus is true the adapter handles the tap itself; otherwise the
                    // whole list and the tapped index go to the preview screen under request code
                    // 2587.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_audit_ExamineActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        gridview.setAdapter(photosAdapter);
    }

    private void initToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }
        toolbar.setTitle("审核");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Commit and save share the same validation and upload chain; only the operate value set
     * before it differs.
     */
    @OnClick({R.id.iv_photo, R.id.tv_commit, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.tv_commit:
                operate = 3;
                hiddenCommitCheck();
                break;
            case R.id.tv_save:
                operate = 2;
                hiddenCommitCheck();
                break;
        }
    }


    private void hiddenCommitCheck() {
        // An explanation that is empty or only whitespace stops everything here, before any
        // compression or network call.
        if (TextUtils.isEmpty(textContent.getText().toString().trim())) {
            ToastUtil.show("请输入审核说明");
        } else {
            // Without photos the action request goes out at once, with originalimage and
            // graffitiimage as they stand.
            if (selectImages.size() == 0) {
                requestDangerAction();
            } else {
                // files is built in the same order as selectImages, which lets onSuccess pair
                // fileList index i with photo i.
                List<File> files = new ArrayList<>();
                for (LocalMedia m : selectImages) {
                    files.add(new File(m.getPath()));
                }
                Luban.compress(this, files)
                        .setMaxSize(250)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置当前图片格式（具体查看 Bitmap.CompressFormat 类）
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtil.e("onStart");
                                showDialog("正在压缩图片...");
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                // The compressed results are paired with photos only when Luban
                                // returns one file per input; if the counts differ, no upload
                                // starts.
                                if (files.size() == fileList.size()) {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        // A new compressed path is stored when the photo was never
                                        // compressed or its earlier compressed file no longer
                                        // exists on disk; an existing valid one is kept, so a
                                        // second submit reuses it.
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
                                    // Each photo contributes one path, preferring compressed, then
                                    // hide, then original; for example a photo with only a path
                                    // set sends that path.
                                    List<String> list_upMedias = new ArrayList<>();
                                    for (LocalMedia m : selectImages) {
                                        if (!TextUtils.isEmpty(m.getCompressPath())) {
                                            list_upMedias.add(m.getCompressPath());
                                        } else if (!TextUtils.isEmpty(m.getHidePath())) {
                                            list_upMedias.add(m.getHidePath());
                                        } else {
                                            list_upMedias.add(m.getPath());
                                        }

                                        if (!TextUtils.isEmpty(m.getGraffitiPath())) {
                                            isGraffiti = true;
                                        }
                                    }
                                    showDialog("正在上传图片...");
                                    // The false flag marks this as the first upload; its reply
                                    // arrives in onSuccess under AZB_UPLOAD and fills
                                    // originalimage.
                                    RequestUtils.upImages(list_upMedias,false, Hidden_audit_ExamineActivity.this);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                missDialog();
                                ToastUtil.show("图片压缩失败");
                                // On failure the whole Luban cache directory is removed, so no
                                // part of the compressed set is reused by the next submit.
                                Luban.deleteFile(Luban.getPhotoCacheDir(Hidden_audit_ExamineActivity.this));
                            }
                        });
            }
        }
    }

    private void requestDangerAction() {
        // The "" + prefix turns each value into a String, so a field that is still null is sent as
        // the text null.
        Map<String, Object> map = new HashMap<>();
        map.put("operate", "" + operate);
        map.put("dangerid", "" + dangerId);
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
        map.put("originalimage", "" + originalimage);
        map.put("graffitiimage", "" + graffitiimage);
        map.put("explain", textContent.getText().toString().trim());
        map.put("sort", "" + sort);
        showDialog("正在提交...");
        String requestUri;
        // The chosen url is compared again in onSuccess to spot the action reply, so both strings
        // must stay built the same way.
        if (isAzh) {
            requestUri = CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_ACTION;
        } else {
            requestUri = RequestURI.DANGER_ACTION;
        }
        RequestUtils.requestNetParam(Hidden_audit_ExamineActivity.this, requestUri, map, false, this);
    }

    /**
     * 显示选择图片的弹框
     */
    private void initDialog() {
        // Entries come from the photos string array; the tapped index is passed to onClick as
        // which, so 0 means camera and 1 means album.
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text,
                        android.R.id.text1, getResources().getStringArray(R.array.photos)),
                        Hidden_audit_ExamineActivity.this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                //点击后需要判断是否还有多选的空间
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                //拍照
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        // picPath keeps the target file path for updataImages and is also written
                        // to the saved state in case the activity is recreated.
                        file = TakePhotoUtils.takePhotoFinal(this);
                        picPath = file.getPath();
                    }
                });
                break;
            case 1:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                //从相册取
                RxPermissions rxPermissions2 = new RxPermissions(this);
                rxPermissions2.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    Intent intent = new Intent();
                    intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                    if (selectImages != null) {
                        // The picker is told how many slots are left, for example 2 photos held
                        // gives 3.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving picPath lets the camera result still find its file after the system recreates
        // this activity.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        // Restores the camera path written by onSaveInstanceState; without it a recreated activity
        // would ignore the photo just taken.
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            //取出路径
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    /**
     * Shows the count and the photo row while photos exist, and swaps the camera icon once five
     * are held.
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
            // An empty selection is replaced by a fresh list, which hides the photo row and resets
            // the count to 0.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album picker answers with its request code as the result code, while the camera
        // answer must be RESULT_OK.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
    }

    /**
     * 选图或拍照返回后，更新图片
     *
     * @param code
     * @param data
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // Without a saved picPath the camera result is ignored, since there is no file to
                // load.
                if (picPath != null) {
                    try {
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        if (selectImages.size() >= 5) {
                            // Anything past index 4 is dropped; for example 5 held plus one more
                            // photo gives 6, and subList(5, 6) removes the last one.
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
                    // New picks are added only while at most five are held; for example 3 held
                    // plus 4 picked gives 7, trimmed to 5 below.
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

    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    @Override
    protected void onDestroy() {
        // Matches the guarded register in loadViewLayout, so this screen gets no events after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Upload replies are split by servertime: the value "isGraffiti" marks the second upload,
        // anything else the first.
        if(url.equals(CommonConstancts.AZB_UPLOAD)){
            if(servertime.equals("isGraffiti")){
                graffitiimage = (String) data;
                // The graffiti upload is the last step before the decision, so the action request
                // is sent as soon as its result is stored.
                requestDangerAction();
            }
            else{
                originalimage = (String) data;
                if (isGraffiti) {
                    List<String> list_upMedias = new ArrayList<>();
                    // The second upload prefers the graffiti path, then compressed, then hide,
                    // then original, one entry per photo in list order.
                    for (LocalMedia m : selectImages) {
                        if (!TextUtils.isEmpty(m.getGraffitiPath())) {
                            list_upMedias.add(m.getGraffitiPath());
                        } else if (!TextUtils.isEmpty(m.getCompressPath())) {
                            list_upMedias.add(m.getCompressPath());
                        } else if (!TextUtils.isEmpty(m.getHidePath())) {
                            list_upMedias.add(m.getHidePath());
                        } else {
                            list_upMedias.add(m.getPath());
                        }
                    }
                    // The true flag marks this as the second upload, whose reply comes back with
                    // the isGraffiti marker.
                    RequestUtils.upImages(list_upMedias, true,this);
                } else {
                    showDialog("正在提交...");
                    requestDangerAction();
                }
            }
        }


        // The action reply closes the flow: it broadcasts "finish", shows the toast for operate,
        // deletes temporary files and opens the list screen.
        if (url.equals(RequestURI.DANGER_ACTION) || url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_ACTION)) {
            EventBus.getDefault().post("finish");
            switch (operate) {
                case 2:
                    ToastUtil.show("驳回成功");
                    break;
                case 3:
                    ToastUtil.show("通过成功");
                    break;
            }
            // Only hide paths are deleted here; originals stay, and compressed copies go with the
            // Luban cache dir just after.
            List<String> deleteMedia = new ArrayList<>();
            for (LocalMedia media : selectImages) {
                if (!TextUtils.isEmpty(media.getHidePath())) {
                    deleteMedia.add(media.getHidePath());
                }
            }
            //删除除去原始图片后的所有文件
            LogUtil.e("删除可删除的照片");
            deleteCommiTtedBitmap(deleteMedia);
            //删除压缩的照片
            LogUtil.e("删除压缩的照片");
            Luban.deleteFile(Luban.getPhotoCacheDir(this));
            Intent intent = new Intent();
            // The list screen opened matches the endpoint used, based on isAzh.
            if(isAzh){
                intent.setClass(this,AZHMyHiddenActivity.class);
            }
            else{
                intent.setClass(this,MyHiddenActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // The dialog is dismissed on every failure, but only upload failures show a toast.
        missDialog();
        if (url.equals(CommonConstancts.AZB_UPLOAD)) {
            ToastUtil.show("图片上传服务器出错");
        }
    }
}
