/*
 * Gathers up to five photos in each of three groups (on-site photos, sign-in sheet, site plan),
 * shown in three grids and filled from the camera, an album picker or an edited image list posted
 * over EventBus. TYPE is the shared switch: the tapped camera icon sets it, and every later step
 * (the dialog choice, onActivityResult, updataImages and getImages) adds to or replaces only the
 * list it selects. After any change a check method recounts that list and shows or hides its count
 * row. The lists, TYPE and the pending camera path go into the saved state so a recreated activity
 * can rebuild its grids.
 */
package com.garrolor.safe.newmodule;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.garrolor.safe.util.PreferenceUtils;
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

/**
 * Also serves as the listener for the photo-source dialog, so onClick(DialogInterface, int) below
 * handles the dialog's items, not view clicks.
 */
public class Hidden_meetingAddActivity extends YBaseActivity implements DialogInterface.OnClickListener {
    /**
     * Bundle keys shared by onSaveInstanceState and getInstanceState; both methods must use the
     * same key for each value or it comes back as null or the default.
     */
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    private static final String BUNDLE_TYPE = "PhotoType";
    private static final String BUNDLE_MEMBER_IMAGES = "MemberImages";
    private static final String BUNDLE_SIGN_IMAGES = "SignImages";
    private static final String BUNDLE_CONTENT_IMAGES = "ContentImages";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.layout_huiyi)
    LinearLayout layout_huiyi;

    @BindView(R.id.text_content)
    ContainsEmojiEditText textContent;
    @BindView(R.id.ll_gradview_renyuan)
    MyGridView llGradviewRenyuan;
    @BindView(R.id.iv_photo_renyuan)
    ImageView ivPhotoRenyuan;
    @BindView(R.id.currentNum_renyuan)
    TextView currentNumRenyuan;
    @BindView(R.id.ll_photo_renyuan)
    LinearLayout llPhotoRenyuan;

    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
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
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.activity_hidden_meeting_add)
    LinearLayout activityHiddenMeetingAdd;

    /**
     * Images for TYPE 0, capped at five. It is handed to the adapter built in initMemberphotos,
     * and each change here is followed by upData or notifyDataSetChanged so the grid shows it.
     */
    private List<LocalMedia> member_SelectImages = new ArrayList<>();
    private List<LocalMedia> sign_SelectImages = new ArrayList<>();
    private List<LocalMedia> content_SelectImages = new ArrayList<>();

    private boolean isGraffiti = true;

    private File file;
    private String picPath;                  //拍照的图片的路径,是原图

    private String member_originalimage = "";
    private String sign_originalimage = "";
    private String content_originalimage = "";
    private String member_graffitiimage = "";
    private String sign_graffitiimage = "";
    private String content_graffitiimage = "";
    private int TYPE = 0;//0:现场图片，1：签到表，2：现场平面示意图


    @Override
    protected void loadViewLayout() {
        // ButterKnife.bind must follow setContentView, since it looks up the annotated view ids in
        // the inflated layout.
        setContentView(R.layout.activity_hidden_meeting_add);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so the check lets this method
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in loadViewLayout so getImages is no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void prepareData() {
        // The three init calls create the adapters that restoreImages, updataImages and getImages
        // later call upData on.
        initToolbar();
        initData();
        initMemberphotos();//初始化现场图片的适配器
        initSignphotos();//初始化签到表图片的适配器
        initContentphotos();//初始化现场平面示意图
    }

    /**
     * 现场图片平面示意图图片初始化
     */
    private PhotosAdapter content_photosAdapter;

    private void initContentphotos() {
        if (content_photosAdapter == null) {
            // Deleting removes by grid position from content_SelectImages, then redraws the grid
            // and recounts, so the count row hides once the last image is gone.
            content_photosAdapter = new PhotosAdapter(this, content_SelectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(final int position, LocalMedia sign_SelectImage, View v) {
                    content_SelectImages.remove(position);
                    content_photosAdapter.notifyDataSetChanged();
                    checkContentPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia sign_SelectImage) {
                    checkContentPhoto();
                    // getStatus picks the tap behaviour: when true the adapter handles the tap
                    // through onPhotoClick; otherwise the whole list and the tapped index go to
                    // PictureExternalPreviewActivity under request code 2587.
                    if (content_photosAdapter.getStatus(position)) {
                        content_photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_meetingAddActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) content_SelectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        // Runs on every call, even when the adapter already exists, so calling init again
        // re-attaches the same adapter.
        llGradviewNeirong.setAdapter(content_photosAdapter);
    }

    //检查现场图片平面示意图张数
    private void checkContentPhoto() {
        // Five is the cap also checked by the dialog and by updataImages: at five or more the icon
        // becomes hidden_pictures_camera, below five hidden_pictures_camera1. Example: three
        // images show the count 3 and the camera1 icon.
        if (content_SelectImages != null && content_SelectImages.size() > 0) {
            currentNumNeirong.setText("" + content_SelectImages.size());
            llPhotoNeirong.setVisibility(View.VISIBLE);
            if (content_SelectImages.size() >= 5) {
                ivPhotoNeirong.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhotoNeirong.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // A null or empty list is replaced with a new empty one, so the later add and addAll
            // calls never meet null; the count shows 0 and the row is hidden.
            content_SelectImages = new ArrayList<>();
            currentNumNeirong.setText("0");
            llPhotoNeirong.setVisibility(View.GONE);
        }
    }

    /**
     * 签到表图片初始化
     */
    private PhotosAdapter sign_photosAdapter;

    /**
     * Same wiring as initContentphotos, applied to the sign-in list and the qiandao grid.
     */
    private void initSignphotos() {
        if (sign_photosAdapter == null) {
            sign_photosAdapter = new PhotosAdapter(this, sign_SelectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(final int position, LocalMedia sign_SelectImage, View v) {
                    sign_SelectImages.remove(position);
                    sign_photosAdapter.notifyDataSetChanged();
                    checkSignPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia sign_SelectImage) {
                    checkSignPhoto();
                    if (sign_photosAdapter.getStatus(position)) {
                        sign_photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_meetingAddActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) sign_SelectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }

        llGradviewQiandao.setAdapter(sign_photosAdapter);
    }

    //检查签到表图片张数
    private void checkSignPhoto() {
        if (sign_SelectImages != null && sign_SelectImages.size() > 0) {
            currentNumQiandao.setText("" + sign_SelectImages.size());
            llPhotoQiandao.setVisibility(View.VISIBLE);
            if (sign_SelectImages.size() >= 5) {
                ivPhotoQiandao.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhotoQiandao.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            sign_SelectImages = new ArrayList<>();
            currentNumQiandao.setText("0");
            llPhotoQiandao.setVisibility(View.GONE);
        }
    }

    /**
     * 现场图片初始化
     */
    private PhotosAdapter member_photosAdapter;

    /**
     * Same wiring as initContentphotos, applied to the on-site photo list and the renyuan grid.
     */
    private void initMemberphotos() {
        if (member_photosAdapter == null) {
            member_photosAdapter = new PhotosAdapter(this, member_SelectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(final int position, LocalMedia sign_SelectImage, View v) {
                    member_SelectImages.remove(position);
                    member_photosAdapter.notifyDataSetChanged();
                    checkMemberPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia sign_SelectImage) {
                    checkMemberPhoto();
                    if (member_photosAdapter.getStatus(position)) {
                        member_photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_meetingAddActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) member_SelectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }

        llGradviewRenyuan.setAdapter(member_photosAdapter);
    }

    //检查现场人员图片张数
    private void checkMemberPhoto() {
        if (member_SelectImages != null && member_SelectImages.size() > 0) {
            currentNumRenyuan.setText("" + member_SelectImages.size());
            llPhotoRenyuan.setVisibility(View.VISIBLE);
            if (member_SelectImages.size() >= 5) {
                ivPhotoRenyuan.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhotoRenyuan.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            member_SelectImages = new ArrayList<>();
            currentNumRenyuan.setText("0");
            llPhotoRenyuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        // picPath and TYPE come back first, so a camera or album result delivered after recreation
        // still finds its file and its target list.
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
            TYPE = savedInstanceState.getInt(BUNDLE_TYPE, 0);
            restoreImages(member_SelectImages, member_photosAdapter, savedInstanceState.getSerializable(BUNDLE_MEMBER_IMAGES));
            restoreImages(sign_SelectImages, sign_photosAdapter, savedInstanceState.getSerializable(BUNDLE_SIGN_IMAGES));
            restoreImages(content_SelectImages, content_photosAdapter, savedInstanceState.getSerializable(BUNDLE_CONTENT_IMAGES));
            // All three grids are recounted, because any of them may have been refilled above.
            checkMemberPhoto();
            checkSignPhoto();
            checkContentPhoto();
        }
    }


    @SuppressWarnings("unchecked")
    private void restoreImages(List<LocalMedia> target, PhotosAdapter adapter, Serializable saved) {
        if (saved != null && target.isEmpty()) {
            target.addAll((List<LocalMedia>) saved);
            adapter.upData(target);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_TYPE, TYPE);
        // Each list is copied into a new ArrayList so the stored value is Serializable whatever
        // List the field holds.
        outState.putSerializable(BUNDLE_MEMBER_IMAGES, new ArrayList<>(member_SelectImages));
        outState.putSerializable(BUNDLE_SIGN_IMAGES, new ArrayList<>(sign_SelectImages));
        outState.putSerializable(BUNDLE_CONTENT_IMAGES, new ArrayList<>(content_SelectImages));
        // picPath must survive because the camera app can run while this activity is destroyed,
        // and updataImages reads the photo from this path, not from the result Intent.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    private void initData() {

        // Shows the place string stored under "place", or the fallback text when none is stored.
        tvPlace.setText(PreferenceUtils.getString("place", "定位失败暂无具体信息"));
        // The meeting block in the layout is hidden on this screen.
        layout_huiyi.setVisibility(View.GONE);
    }


    private void initToolbar() {
        // The launching Intent's "title" replaces the layout's title only when it is non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            toolbar.setTitle(getIntent().getStringExtra("title"));
        }
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow goes through back(), which simply closes the screen without
                // saving anything.
                Hidden_meetingAddActivity.this.back();
            }
        });
    }


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void onMyClick(View v) {

    }

    /**
     * Each camera icon records its list in TYPE before the dialog opens; the dialog callback and
     * every later result read TYPE, not the view. tv_send only closes the screen.
     */
    @OnClick({R.id.iv_photo_renyuan, R.id.iv_photo_qiandao, R.id.iv_photo_neirong, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_renyuan:
                TYPE = 0;
                initDialog();//调起照相的对话框
                break;
            case R.id.iv_photo_qiandao:
                TYPE = 1;
                initDialog();//调起照相的对话框
                break;
            case R.id.iv_photo_neirong:
                TYPE = 2;
                initDialog();//调起照相的对话框
                break;
            case R.id.tv_send:
                finish();
                break;
        }
    }

    /**
     * Holds the most recently shown dialog; each tap builds and shows a new one.
     */
    Dialog photosDialog;

    private void initDialog() {
        // The item order in R.array.photos decides the which values that onClick receives.
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, this.getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    /**
     * 照相对话框的点击回调：0 拍照，1 相册
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Camera branch: the permission request answers asynchronously, so file and picPath are
        // set only once CAMERA is granted; if it is refused, takePhotoFinal is not called and
        // picPath keeps its previous value.
        switch (which) {
            case 0:
                switch (TYPE) {
                    case 0:
                        // Five or more photos blocks the camera here.
                        if (member_SelectImages != null && member_SelectImages.size() >= 5) {
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(this);
                            rxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            file = TakePhotoUtils.takePhotoFinal(this);//调用拍照功能
                                            picPath = file.getPath();
                                        }
                                    });
                        }
                        break;
                    case 1:
                        // Same cap and permission flow, for the sign-in list.
                        if (sign_SelectImages != null && sign_SelectImages.size() >= 5) {
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(this);
                            rxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            file = TakePhotoUtils.takePhotoFinal(this);//调用拍照功能
                                            picPath = file.getPath();
                                        }
                                    });
                        }
                        break;
                    case 2:
                        // Same cap and permission flow, for the site plan list.
                        if (content_SelectImages != null && content_SelectImages.size() >= 5) {
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(this);
                            rxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            file = TakePhotoUtils.takePhotoFinal(this);//调用拍照功能
                                            picPath = file.getPath();
                                        }
                                    });
                        }
                        break;
                }

                break;
            case 1:
                // Album branch: the picker receives the room left as KEY_MAX_PHOTOS and is started
                // under REQUEST_PHOTOS, which onActivityResult checks for.
                if (TYPE == 0) {
                    if (member_SelectImages != null && member_SelectImages.size() >= 5) {
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                        if (member_SelectImages != null) {
                            // The picker limit is the room left out of five: 3 held gives 2.
                            intent.putExtra("KEY_MAX_PHOTOS", 5 - member_SelectImages.size());
                        } else {
                            intent.putExtra("KEY_MAX_PHOTOS", 5);
                        }
                        //选择完可以接受到返回数据的意图
                        Hidden_meetingAddActivity.this.startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                    }
                } else if (TYPE == 1) {
                    // Same cap and picker limit, for the sign-in list.
                    if (sign_SelectImages != null && sign_SelectImages.size() >= 5) {
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                        if (sign_SelectImages != null) {
                            intent.putExtra("KEY_MAX_PHOTOS", 5 - sign_SelectImages.size());
                        } else {
                            intent.putExtra("KEY_MAX_PHOTOS", 5);
                        }
                        //选择完可以接受到返回数据的意图
                        Hidden_meetingAddActivity.this.startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                    }
                } else if (TYPE == 2) {
                    // Same cap and picker limit, for the site plan list.
                    if (content_SelectImages != null && content_SelectImages.size() >= 5) {
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                        if (content_SelectImages != null) {
                            intent.putExtra("KEY_MAX_PHOTOS", 5 - content_SelectImages.size());
                        } else {
                            intent.putExtra("KEY_MAX_PHOTOS", 5);
                        }
                        //选择完可以接受到返回数据的意图
                        Hidden_meetingAddActivity.this.startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                    }
                }
                break;
        }
    }


    /**
     * 相册和拍照回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册回调
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS
                && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            // The picker reply is recognised by a resultCode equal to REQUEST_PHOTOS rather than
            // RESULT_OK; any other code leaves the lists untouched.
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            // All three check methods run because which list changed depends on TYPE; for the
            // other two they only redraw unchanged counts.
            checkMemberPhoto();
            checkSignPhoto();
            checkContentPhoto();
        }
        //拍照回调
        else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            // Camera return counts only with RESULT_OK, so a cancelled capture leaves every list
            // as it was.
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkMemberPhoto();
            checkSignPhoto();
            checkContentPhoto();
        }
    }


    /**
     * Adds new images to the list chosen by TYPE and trims it back to five. Camera adds one
     * compressed image from picPath; album adds the KEY_PHOTOS list. Example: four held plus three
     * picked gives seven, subList(5, 7).clear() drops the last two, leaving five, and a toast
     * warns. At exactly five the clear removes nothing, but the toast still shows.
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                //拍照对图片进行处理,图片路径不为空时压缩后加入对应的集合
                if (picPath != null) {
                    try {
                        // If compression throws IOException it is caught below: the list is left
                        // unchanged and only a stack trace is printed.
                        LocalMedia lm = TakePhotoUtils.compressPicturesFinal(picPath);
                        switch (TYPE) {
                            case 0:
                                member_SelectImages.add(lm);
                                if (member_SelectImages.size() >= 5) {
                                    member_SelectImages.subList(5, member_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                                member_photosAdapter.upData(member_SelectImages);
                                break;
                            case 1:
                                sign_SelectImages.add(lm);
                                if (sign_SelectImages.size() >= 5) {
                                    sign_SelectImages.subList(5, sign_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                                sign_photosAdapter.upData(sign_SelectImages);
                                break;
                            case 2:
                                content_SelectImages.add(lm);
                                if (content_SelectImages.size() >= 5) {
                                    content_SelectImages.subList(5, content_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                                content_photosAdapter.upData(content_SelectImages);
                                break;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            //相册选择图片回调
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                // A null reply, or one without KEY_PHOTOS, changes nothing and skips the adapter
                // refresh.
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    switch (TYPE) {
                        case 0:
                            if (member_SelectImages.size() >= 0 && member_SelectImages.size() <= 5) {
                                // Picked images are appended after those already held, so earlier
                                // picks keep their grid positions.
                                member_SelectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                                if (member_SelectImages.size() >= 5) {
                                    member_SelectImages.subList(5, member_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                            }
                            member_photosAdapter.upData(member_SelectImages);
                            break;
                        case 1:
                            if (sign_SelectImages.size() >= 0 && sign_SelectImages.size() <= 5) {
                                sign_SelectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                                if (sign_SelectImages.size() >= 5) {
                                    sign_SelectImages.subList(5, sign_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                            }
                            sign_photosAdapter.upData(sign_SelectImages);
                            break;
                        case 2:
                            if (content_SelectImages.size() >= 0 && content_SelectImages.size() <= 5) {
                                content_SelectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                                if (content_SelectImages.size() >= 5) {
                                    content_SelectImages.subList(5, content_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                            }
                            content_photosAdapter.upData(content_SelectImages);
                            break;
                    }
                }
                break;
        }
    }

    //接收涂鸦后的图片集合
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        switch (TYPE) {
            case 0:
                // clear then addAll keeps the same list object in the field, so the list that
                // restoreImages and the check methods read is the refilled one.
                member_SelectImages.clear();
                member_SelectImages.addAll(images);
                member_photosAdapter.upData(member_SelectImages);
                break;
            case 1:
                sign_SelectImages.clear();
                sign_SelectImages.addAll(images);
                sign_photosAdapter.upData(sign_SelectImages);
                break;
            case 2:
                content_SelectImages.clear();
                content_SelectImages.addAll(images);
                content_photosAdapter.upData(content_SelectImages);
                break;
        }


    }
}
