/*
 * Collects two groups of photos, each capped at five: a scene group (sceneSelectImages, qiandao
 * views) and a content group (contentSelectImages, neirong views). Tapping a group's add icon sets
 * TYPE to that group and opens a dialog whose item 0 takes a camera photo and whose item 1 opens
 * SelectFilePhotos_hiddenActivity to pick files. Results arrive via onActivityResult into
 * updataImages, or as a whole list through the EventBus subscriber getImages; either way the group
 * named by the current TYPE is the one that changes. Save posts a sticky string event before
 * closing, while commit only closes.
 */
package com.garrolor.safe.newmodule;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.ContainsEmojiEditText;
import com.garrolor.safe.view.MyGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class Hidden_addclassActivity extends YBaseActivity implements DialogInterface.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    LinearLayout fab;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    @BindView(R.id.text_content)
    ContainsEmojiEditText textContent;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.ll_gradview_qiandao)
    MyGridView llGradviewQiandao;
    @BindView(R.id.iv_photo_qiandao)
    ImageView ivPhotoQiandao;
    @BindView(R.id.currentNum_qiandao)
    TextView currentNumQiandao;
    @BindView(R.id.ll_photo_qiandao)
    LinearLayout llPhotoQiandao;
    @BindView(R.id.ll_gradview_neirong)
    MyGridView llGradviewNeirong;
    @BindView(R.id.iv_photo_neirong)
    ImageView ivPhotoNeirong;
    @BindView(R.id.currentNum_neirong)
    TextView currentNumNeirong;
    @BindView(R.id.ll_photo_neirong)
    LinearLayout llPhotoNeirong;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.activity_hidden_addclass)
    LinearLayout activityHiddenAddclass;
    private Dialog photosDialog;
    /**
     * Grid adapters for the two groups; each is built once over its group's list and reused if its
     * init method runs again.
     */
    private PhotosAdapter scenephotosAdapter;
    private PhotosAdapter contentphotosAdapter;
    /**
     * Photo lists of the scene and content groups; the adapters render them, deletes and adds edit
     * them in place, and updataImages trims each back to at most 5 entries.
     */
    private List<LocalMedia> sceneSelectImages = new ArrayList<>();
    private List<LocalMedia> contentSelectImages = new ArrayList<>();
    /**
     * File returned by TakePhotoUtils.takePhotoFinal; its path is copied into picPath, which is
     * what later steps read.
     */
    private File file;
    private boolean isGraffiti = true;

    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    private String picPath;//相机目录

    private String sceneoriginalimage = "";
    private String contentoriginalimage = "";
    private String scenegraffitiimage = "";
    private String contentgraffitiimage = "";
    /**
     * Target group for the next result: 0 is the scene group and 1 the content group. The add
     * icons set it, and camera, picker and EventBus results read it.
     */
    private int TYPE = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_addclass);
        ButterKnife.bind(this);
        // The guard matters because EventBus throws if the same subscriber registers twice;
        // onDestroy unregisters it.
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

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initToolbar();
        initData();
        initScenephotos();
        initContentphotos();
    }


    /**
     * Restores the pending camera file path written by onSaveInstanceState; on a fresh start the
     * Bundle is null and picPath stays null, so updataImages ignores a camera result.
     */
    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    /**
     * Saves picPath so the path of a pending camera shot survives recreation of the activity while
     * the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the scene grid adapter once. Its callbacks delete a photo by position or, on tap,
     * either let the adapter handle the click or open a preview of the whole list at that
     * position.
     */
    private void initScenephotos() {
        if (scenephotosAdapter == null) {
            scenephotosAdapter = new PhotosAdapter(this, sceneSelectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia bean, View v) {
                    // Removing edits the same list the adapter shows, so notifyDataSetChanged
                    // redraws the grid and checkScenePhoto refreshes the counter and add icon.
                    sceneSelectImages.remove(position);
                    scenephotosAdapter.notifyDataSetChanged();
                    checkScenePhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia bean) {
                    checkScenePhoto();
                    // getStatus decides per position whether the adapter handles the tap itself;
                    // otherwise the preview starts with request code 2587, which onActivityResult
                    // does not match.
                    if (scenephotosAdapter.getStatus(position)) {
                        scenephotosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_addclassActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) sceneSelectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llGradviewQiandao.setAdapter(scenephotosAdapter);

    }

    /**
     * Refreshes the scene counter and photo row from the list: 1 to 4 photos show the count with
     * the camera1 icon, 5 or more show the other icon. With none, the field gets a new empty list,
     * the count reads 0 and the row is hidden.
     */
    private void checkScenePhoto() {
        if (sceneSelectImages != null && sceneSelectImages.size() > 0) {
            currentNumQiandao.setText("" + sceneSelectImages.size());
            llPhotoQiandao.setVisibility(View.VISIBLE);
            if (sceneSelectImages.size() >= 5) {
                ivPhotoQiandao.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhotoQiandao.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            sceneSelectImages = new ArrayList<>();
            currentNumQiandao.setText("0");
            llPhotoQiandao.setVisibility(View.GONE);
        }
    }

    /**
     * Same as initScenephotos, but for the content group and its views; the preview also uses
     * request code 2587.
     */
    private void initContentphotos() {
        if (contentphotosAdapter == null) {
            contentphotosAdapter = new PhotosAdapter(this, contentSelectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia bean, View v) {
                    contentSelectImages.remove(position);
                    contentphotosAdapter.notifyDataSetChanged();
                    checkContentPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia bean) {
                    checkContentPhoto();
                    if (contentphotosAdapter.getStatus(position)) {
                        contentphotosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_addclassActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) contentSelectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llGradviewNeirong.setAdapter(contentphotosAdapter);

    }

    /**
     * Mirror of checkScenePhoto for the content group: for example, 5 photos show "5" with
     * hidden_pictures_camera, and 3 show "3" with hidden_pictures_camera1.
     */
    private void checkContentPhoto() {
        if (contentSelectImages != null && contentSelectImages.size() > 0) {
            currentNumNeirong.setText("" + contentSelectImages.size());
            llPhotoNeirong.setVisibility(View.VISIBLE);
            if (contentSelectImages.size() >= 5) {
                ivPhotoNeirong.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhotoNeirong.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            contentSelectImages = new ArrayList<>();
            currentNumNeirong.setText("0");
            llPhotoNeirong.setVisibility(View.GONE);
        }
    }


    private void initData() {

    }

    /**
     * The navigation icon calls back(), which finishes the activity.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }


    /**
     * The two add icons only record the target group in TYPE before opening the source dialog.
     * Save posts a sticky event, so a subscriber that registers later still receives it, and then
     * closes.
     */
    @OnClick({R.id.iv_photo_neirong, R.id.iv_photo_qiandao, R.id.tv_save, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_neirong:
                TYPE = 1;
                initDialog();
                break;
            case R.id.iv_photo_qiandao:
                TYPE = 0;
                initDialog();
                break;
            case R.id.tv_save:
                EventBus.getDefault().postSticky("班前教育保存");
                back();
                break;
            case R.id.tv_commit:
                back();
                break;
        }
    }


    /**
     * Lists the strings of R.array.photos; this activity is the click listener, so the tapped
     * item's index reaches onClick as which.
     */
    private void initDialog() {
        photosDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    /**
     * Item 0 is the camera and item 1 the file picker; each branch first refuses a full group of 5
     * with a toast.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                switch (TYPE) {
                    case 0:
                        // A group already holding 5 is refused here. updataImages still trims the
                        // group back to 5.
                        if (sceneSelectImages != null && sceneSelectImages.size() >= 5) {
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                            return;
                        }
                        // The permission result arrives asynchronously; only on grant does
                        // takePhotoFinal run, and its path is kept in picPath for updataImages to
                        // read when a TAKE_PHOTO_CODE result with RESULT_OK arrives.
                        rxPermissions = new RxPermissions(this);
                        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted ->
                                {
                                    if (!granted) return;
                                    file = TakePhotoUtils.takePhotoFinal(this);
                                    picPath = file.getPath();
                                }
                        );
                        break;
                    case 1:
                        if (contentSelectImages != null && contentSelectImages.size() >= 5) {
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                            return;
                        }
                        // Same camera flow for the content group; TYPE stays 1, so the result
                        // lands in contentSelectImages.
                        rxPermissions = new RxPermissions(this);
                        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted ->
                                {
                                    if (!granted) return;
                                    file = TakePhotoUtils.takePhotoFinal(this);
                                    picPath = file.getPath();
                                }
                        );
                        break;
                }
                break;
            case 1:
                if (TYPE == 0) {
                    if (sceneSelectImages != null && sceneSelectImages.size() >= 5) {
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        return;
                    }
                    // Storage permission is requested before the scene picker opens; the content
                    // branch below opens the picker without this request.
                    rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->
                            {
                                if (!granted) return;
                                Intent intent = new Intent();
                                intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                if (sceneSelectImages != null) {
                                    // Tells the picker how many more photos it may return: 2 held
                                    // gives KEY_MAX_PHOTOS 3.
                                    intent.putExtra("KEY_MAX_PHOTOS", (5 - sceneSelectImages.size()));
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            }
                    );
                } else {
                    if (contentSelectImages != null && contentSelectImages.size() >= 5) {
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                    if (contentSelectImages != null) {
                        intent.putExtra("KEY_MAX_PHOTOS", (5 - contentSelectImages.size()));
                    } else {
                        intent.putExtra("KEY_MAX_PHOTOS", 5);
                    }
                    startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                }
                break;
        }

    }

    /**
     * The picker reports success by returning REQUEST_PHOTOS as both request and result code,
     * while the camera uses RESULT_OK. Both counters are refreshed because only TYPE says which
     * group changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkScenePhoto();
            checkContentPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            //相机相片获取成功
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkScenePhoto();
            checkContentPhoto();
        }
    }


    /**
     * 数据获取成功之后，刷新数据
     */
    private void updataImages(int code, Intent data) {
        // Both paths add to the group named by TYPE, then cut anything from index 5 on. For
        // example, 4 held plus 3 picked gives 7, subList(5, 7).clear() drops the last two, and a
        // toast warns. At exactly 5 the cut removes nothing, but the toast still shows.
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // picPath is null if no camera shot was started or it was not restored; in that
                // case nothing is added.
                if (picPath != null) {
                    //加入相册
                    try {
                        // compressPicturesFinal turns the saved file into a LocalMedia entry; on
                        // IOException the trace is printed and no photo is added.
                        LocalMedia local = TakePhotoUtils.compressPicturesFinal(picPath);
                        switch (TYPE) {
                            case 0:
                                sceneSelectImages.add(local);
                                if (sceneSelectImages.size() >= 5) {
                                    sceneSelectImages.subList(5, sceneSelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                                scenephotosAdapter.upData(sceneSelectImages);
                                break;
                            case 1:
                                contentSelectImages.add(local);
                                if (contentSelectImages.size() >= 5) {
                                    contentSelectImages.subList(5, contentSelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                                contentphotosAdapter.upData(contentSelectImages);
                                break;
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    switch (TYPE) {
                        case 0:
                            // The check admits any list of 0 to 5 entries, the range updataImages
                            // keeps, so the picked photos are appended and then trimmed.
                            if (sceneSelectImages.size() >= 0 && sceneSelectImages.size() <= 5) {
                                sceneSelectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                                if (sceneSelectImages.size() >= 5) {
                                    sceneSelectImages.subList(5, sceneSelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                            }
                            scenephotosAdapter.upData(sceneSelectImages);
                            break;
                        case 1:
                            if (contentSelectImages.size() >= 0 && contentSelectImages.size() <= 5) {
                                contentSelectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                                if (contentSelectImages.size() >= 5) {
                                    contentSelectImages.subList(5, contentSelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                            }
                            contentphotosAdapter.upData(contentSelectImages);
                    }

                }
                break;
        }
    }


    /**
     * Receives a whole list on the main thread and replaces the group named by the current TYPE
     * with it; no five-photo trim is applied here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> Images) {
        LogUtil.e("接收到新的涂鸦的集合");
        switch (TYPE) {
            case 0:
                // Clearing and then calling addAll keeps the list object the adapter was built
                // with, instead of swapping in the posted one.
                sceneSelectImages.clear();
                sceneSelectImages.addAll(Images);
                scenephotosAdapter.upData(sceneSelectImages);
                break;
            case 1:
                contentSelectImages.clear();
                contentSelectImages.addAll(Images);
                contentphotosAdapter.upData(contentSelectImages);
                break;
        }

    }

}
