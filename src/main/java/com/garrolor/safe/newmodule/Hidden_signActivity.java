/*
 * Collects a drawn signature and up to five photos, and shows the logged-in username and a stored
 * place. prepareData sets up the toolbar, those texts, the photo grid and the signature-pad
 * callbacks. The photo button opens a two-item dialog; each choice requests a permission and then
 * starts the camera or a picker. Results return through onActivityResult into updataImages, which
 * appends to selectImages and trims it to five, while an EventBus subscriber can replace the whole
 * list; checkPhoto then refreshes the counter and the photo strip. picPath survives recreation
 * through the saved-state bundle.
 */
package com.garrolor.safe.newmodule;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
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

public class Hidden_signActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {
    /**
     * Key under which picPath is saved, so a camera result delivered after the activity is
     * recreated can still find its file.
     */
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    @BindView(R.id.ll_gradview)
    MyGridView gridView;

    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.content_hidden_sign)
    RelativeLayout contentHiddenSign;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;
    @BindView(R.id.bt_clear)
    Button btClear;
    @BindView(R.id.bt_yes)
    Button btSave;

    /**
     * picPath is set only when camera permission is granted, and it is the path updataImages
     * compresses when TAKE_PHOTO_CODE comes back.
     */
    private File file;
    private String picPath;
    private PhotosAdapter photosAdapter;
    /**
     * Passed to PhotosAdapter at construction and again through upData; the five-photo limit is
     * checked against its size.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private Dialog photosDialog;
    private boolean isGraffiti = true;
    private String originalimage = "";
    private String graffitiimage = "";

    @BindView(R.id.tv_claim)
    TextView tvClaim;
    @BindView(R.id.tv_qiandaoren)
    TextView tvQiandaoren;
    @BindView(R.id.tv_time)
    TextClock tvTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_sign_state)
    TextView tvSignState;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_sign);
        ButterKnife.bind(this);
        // The isRegistered check avoids EventBus's exception on a second registration if
        // loadViewLayout runs again; onDestroy mirrors it before calling super.onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // initPhotos must run before any photo result or EventBus post arrives, since updataImages
        // and getImages call photosAdapter without a null check.
        initToolbar();
        initData();
        initPhotos();
        initSign();
    }

    private void initSign() {
        // The pad callbacks drive the button state. Starting a stroke hides the hint, and a
        // finished stroke enables both buttons and turns them blue. Clearing disables and grays
        // them and shows the hint and the save button again.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                tvSignState.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                //Event when signing
                btSave.setEnabled(true);
                btClear.setEnabled(true);
                saveSignState();
            }

            @Override
            public void onClear() {
                //Event when clearing
                btSave.setEnabled(false);
                btClear.setEnabled(false);
                clearSignState();
            }
        });
    }

    private void saveSignState() {
        btSave.setTextColor(Color.parseColor("#1186d7"));
        btClear.setTextColor(Color.parseColor("#1186d7"));
        btSave.setBackgroundResource(R.drawable.sign_blue);
        btClear.setBackgroundResource(R.drawable.sign_blue);
    }

    private void clearSignState() {
        tvSignState.setVisibility(View.VISIBLE);
        // Brings back the save button that bt_yes hides, so clearing the pad makes saving possible
        // again.
        btSave.setVisibility(View.VISIBLE);
        btSave.setTextColor(Color.parseColor("#808080"));
        btClear.setTextColor(Color.parseColor("#808080"));
        btSave.setBackgroundResource(R.drawable.sign_gray);
        btClear.setBackgroundResource(R.drawable.sign_gray);
    }

    private void initData() {
        // Any exception, such as a missing login bean, is only printed. If the name lookup throws,
        // the place line is skipped too, and both views keep their layout text. The place falls
        // back to a fixed message when nothing is stored.
        try {
            tvQiandaoren.setText(YBaseApplication.getInstance().getLoginBean().getUsername());
            tvPlace.setText(PreferenceUtils.getString("place", "定位失败暂无具体信息"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPhotos() {
        // The adapter is created once; later calls only reattach it to the grid.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(Hidden_signActivity.this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Removal acts on the shared list; notifyDataSetChanged then redraws the grid,
                    // and checkPhoto updates the count and hides the strip when the last photo
                    // goes.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    // When the adapter reports a status for this cell, it handles the click
                    // itself. Otherwise the whole list and the tapped index go to a preview screen
                    // under request code 2587.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_signActivity.this, PictureExternalPreviewActivity.class);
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
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 asks for camera permission and index 1 for storage permission; both refuse with
        // a toast once five photos are held. The size check happens before the permission prompt,
        // and the grant callback runs later.
        switch (which) {
            case 0:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    break;
                }
                RxPermissions rxPermissions = new RxPermissions(Hidden_signActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        file = TakePhotoUtils.takePhotoFinal(Hidden_signActivity.this);
                        picPath = file.getPath();
                    }
                });
                break;
            case 1:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    break;
                }
                RxPermissions rxPermissions1 = new RxPermissions(Hidden_signActivity.this);
                rxPermissions1.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent();
                        intent.setClass(Hidden_signActivity.this, SelectFilePhotos_hiddenActivity.class);
                        if (selectImages != null) {
                            // The picker is told how many more photos it may return, e.g. with 3
                            // held it gets 5 - 3 = 2.
                            intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                        } else {
                            intent.putExtra("KEY_MAX_PHOTOS", 5);
                        }
                        startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result counts only when its result code equals its request code, while the
        // camera result needs RESULT_OK. Any other combination, including a cancelled camera,
        // leaves the list unchanged.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
    }

    private void checkPhoto() {
        // Example: with 5 photos the counter shows "5" and the full-camera icon; with 2 it shows
        // "2" and the other icon. With none, the list is replaced by a new one, the counter shows
        // "0" and the strip is hidden.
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
     * 更新图片
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // picPath can be null if camera permission was refused; then nothing is added.
                // After compression the list is cut back to five, e.g. size 6 drops index 5. The
                // toast fires whenever the size reaches five, including exactly five, where
                // subList(5, 5) is empty.
                if (picPath != null) {
                    try {
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        if (selectImages.size() >= 5) {
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                            photosAdapter.upData(selectImages);
                        } else {
                            photosAdapter.upData(selectImages);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    // Returned photos are appended and then trimmed: e.g. 3 held plus 4 returned
                    // gives 7, subList(5, 7) is cleared to leave 5, and a toast is shown.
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

    /**
     * Runs on the main thread and replaces the list's contents in place rather than the list
     * object, so the adapter keeps working on the same list; checkPhoto is not called here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    private void initToolbar() {
        // Fallback lookup for when field binding left the toolbar null; navigation taps go through
        // onBackPressed rather than back().
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        toolbar.setTitle("签到");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * ButterKnife routes these four ids here. bt_yes only hides itself, and bt_clear both clears
     * the pad and resets the buttons directly.
     */
    @OnClick({R.id.iv_photo, R.id.bt_clear, R.id.bt_yes, R.id.tv_claim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.bt_clear:
                signaturePad.clear();
                clearSignState();
                break;
            case R.id.bt_yes:
                btSave.setVisibility(View.GONE);
                break;
            case R.id.tv_claim:
                back();
                break;
        }
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {

    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }
}
