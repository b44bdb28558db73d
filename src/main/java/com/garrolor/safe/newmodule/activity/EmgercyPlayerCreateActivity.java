/*
 * Screen for writing a summary evaluation (总结评价) with up to five attached photos. The photo icon
 * opens a two-item dialog. Item 0 asks for the camera permission and starts a capture through
 * TakePhotoUtils, storing its path in picPath. Item 1 asks for the storage permission and opens a
 * picker that is limited to the free slots. onActivityResult sends each photo result to
 * updataImages, which appends to selectImages and trims the list to five, and then checkPhoto
 * refreshes the counter and the camera icon. The evaluation text is edited in
 * ShowPropertyNameActivity and written back into tvZgyq.
 */
package com.garrolor.safe.newmodule.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmgercyPlayerCreateActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_zgyq_back)
    TextView tvJsrBack;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    /**
     * Shared with PhotosAdapter, which receives this same list in initPhotos. The add paths keep
     * it at no more than five entries.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    private Dialog photosDialog;
    private File file;
    /**
     * Path of the pending camera capture. It is set in the permission callback, kept across
     * recreation by onSaveInstanceState/getInstanceState, and read by updataImages when the
     * capture result arrives.
     */
    private String picPath;
    private boolean isGraffiti = true;
    private static final String BUNDLE_CAMERA_PATH = "path";
    private String originalimage;
    private String graffitiimage;
    private ProgressDialog lubanDialog;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_zgyq)
    TextView tvZgyq;
    @BindView(R.id.tv_zgyq_click)
    TextView tvZgyqClick;
    /**
     * Request code for the text editor. Its result is recognised by the editor's result code first
     * and then matched against this value.
     */
    private static final int SHOWPRPPERTY_ZGYQ=105;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_emgercy_player_create);
        ButterKnife.bind(this);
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
        tvJsrBack.setText("总结评价");
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        initPhotos();
    }


    @OnClick({R.id.iv_photo, R.id.tv_send, R.id.tv_zgyq_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //照片数量修改照相机的点击事件
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.tv_send:
                // Sending only shows a "saved" toast and closes the screen.
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.tv_zgyq_click:

                // Passes the heading, 100 under "limitnumber", and the current text, so editing
                // starts from what is already shown.
                Intent intent2 =new Intent(EmgercyPlayerCreateActivity.this, ShowPropertyNameActivity.class);
                intent2.putExtra("showpropertyName","总结评价");
                intent2.putExtra("limitnumber",100);
                intent2.putExtra("showContent",tvZgyq.getText().toString().trim());
                startActivityForResult(intent2,SHOWPRPPERTY_ZGYQ);
                break;
        }
    }

    private void initPhotos() {
        // The adapter is built only once, but it is attached to the grid on every call.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Removing from the shared list and notifying the adapter updates the grid;
                    // checkPhoto then updates the counter and hides the strip when the list is
                    // empty.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {

                    checkPhoto();
                    // When the adapter reports true for this position, the click is handed back to
                    // the adapter. Otherwise the whole list and the clicked index open the preview
                    // screen.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(EmgercyPlayerCreateActivity.this, PictureExternalPreviewActivity.class);
                        // The field is declared as List, so it is cast to Serializable to fit
                        // putExtra; an ArrayList is serializable.
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);

                    }
                }
            });
        }
        llGradview.setAdapter(photosAdapter);
    }

    private void checkPhoto() {
        // Worked example: with 3 photos the counter reads "3", the strip is visible and camera1 is
        // shown; with 5 photos the other camera drawable is used.
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(selectImages.size() + "");
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= 5) {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // An empty or null list is replaced by a new empty list, so later size() calls and add
            // calls have a list to work on.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    //选择照片
    private void initDialog() {
        // The items come from R.array.photos, and this activity is the click listener, so the
        // chosen index arrives as which in onClick.
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1,
                        getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:

                // Checked before asking for the permission, so the camera is never opened once
                // five photos are attached.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {

                    RxPermissions rxPermissions = new RxPermissions(this);

                    // The lambda runs after the user answers the prompt. A refusal returns without
                    // doing anything.
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                // The returned File is the capture target. Its path is kept so the
                                // TAKE_PHOTO_CODE result can find the image.
                                file = TakePhotoUtils.takePhotoFinal(this);
                                picPath = file.getPath();
                            });
                }
                //拍照
                break;

            case 1:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);

                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                if (selectImages != null) {
                                    // The picker gets only the free slots. For example, with 2
                                    // photos attached it allows 3 more.
                                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);//从相册选择照片
                            });

                }

                break;
        }

    }




    @Override
    public void onSuccess(Object result, String servertime, int count, String url) {

    }

    @Override
    public void onFailure(String error, String message, String url) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving picPath lets a camera result that arrives after the activity is recreated still
        // find its file.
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
        // The picker answers with REQUEST_PHOTOS as both the request code and the result code.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
        else if(resultCode==ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE){
            String content=data.getStringExtra("content");
            switch (requestCode){
                case SHOWPRPPERTY_ZGYQ:
                    tvZgyq.setVisibility(View.VISIBLE);
                    tvZgyq.setText(content);
                    break;
            }

        }
    }

    /**
     * Appends the new photo or photos to selectImages, caps the list at five and hands it to the
     * adapter. The caller runs checkPhoto afterwards.
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:

                //点击拍照 后回调
                if (picPath != null) {
                    LocalMedia lcmedia = null;
                    try {
                        // compressPicturesFinal builds the LocalMedia from the saved path. If it
                        // throws IOException, the stack trace is printed and the list stays
                        // unchanged.
                        lcmedia = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(lcmedia);
                        // Worked example: 6 items means subList(5, 6) removes the sixth. At
                        // exactly 5, subList(5, 5) removes nothing, but the toast still shows.
                        if (selectImages.size() >= 5) {
                            // 防止特殊情况下 图片多于5的崩溃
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
                    // When the list already holds more than five items, nothing is added, but
                    // upData still runs.
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        // The extra is cast without a check to a list of LocalMedia and appended
                        // after the existing photos.
                        selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));

                        if (selectImages.size() >= 5) {
                            // 防止特殊情况下 图片多于5的崩溃
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                    }
                    photosAdapter.upData(selectImages);
                }
                break;

        }


    }
}
