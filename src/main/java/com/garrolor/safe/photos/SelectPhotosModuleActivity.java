/*
 * Shows the device's images in a four-column grid, lets the user pick up to a limit, and returns
 * the picks to the caller as a serializable list. onCreate reads the limit and then loads local
 * media, or first asks for storage permission. It then builds the adapter, and the loader's
 * callback later rebinds the grid with the loaded images. The adapter reports selection changes
 * through onChange, which toggles the confirm and preview controls, and asks for a photo through
 * onTakePhoto, which needs camera permission first. Request codes tie each permission request to
 * its follow-up in onRequestPermissionsResult.
 */
package com.garrolor.safe.photos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodule.GridSpacingItemDecoration;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class SelectPhotosModuleActivity extends AppCompatActivity implements PictureImageGridAdapter.OnPhotoSelectChangedListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_img_num)
    TextView tv_img_num;
    @BindView(R.id.id_preview)
    Button id_preview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    private PictureImageGridAdapter adapter;
    /**
     * Request codes for ActivityCompat.requestPermissions. onRequestPermissionsResult switches on
     * them, so the two must stay distinct.
     */
    public static final int READ_EXTERNAL_STORAGE = 1;
    public static final int CAMERA = 2;
    /**
     * Holds only the capture directory set in startCamera, not the full path of the photo file.
     */
    private String cameraPath;
    public static final String KEY_PHOTOS="KEY_PHOTOS";
    public static final String KEY_MAX_PHOTOS="KEY_MAX_PHOTOS";
    /**
     * Selection limit. initData replaces the default of 5 with the KEY_MAX_PHOTOS extra, which
     * also defaults to 5, before gridView passes it to the adapter.
     */
    private int max=5;
    /**
     * Preselected items, which gridView binds to the adapter only when the list is non-empty.
     */
    private List<LocalMedia> selectMedias = new ArrayList<>();
    private List<LocalMedia> images=new ArrayList<>();
    public final static int MODE_MULTIPLE = 1;
    public final static int MODE_SINGLE = 2;
    public static final String ACTION_GET_PHOTO = "com.saferspecal.intent.PHOTO_SELECTER";
    /**
     * Sent as the result code, not a request code, when confirmed photos are returned, so callers
     * compare resultCode with it.
     */
    public static final int REQUEST_PHOTOS = 8888;
    public static final int REQUEST_CAMERA =10086;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_new_module_photos);
        ButterKnife.bind(this);
        // initData must run before gridView, because gridView reads max when it builds the
        // adapter.
        initData();
        headView();
        gridView();
    }

    private void initData() {
        max=getIntent().getIntExtra(KEY_MAX_PHOTOS,5);
        // If permission is already granted, the media load starts at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            readLocalMedia();
        } else {
            requestPermission(SelectPhotosModuleActivity.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void headView() {
        title.setText(getString(R.string.photos));
    }

    private void gridView(){
        recyclerView.setHasFixedSize(true);
        // The four columns match the span count given to the grid layout manager below, and the
        // 2dp gaps are converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                4, Utils.dip2px(this, 2), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        adapter = new PictureImageGridAdapter(this, true,
                max, MODE_MULTIPLE,
                false,
                false,0,
                false);
        recyclerView.setAdapter(adapter);
        if (selectMedias.size()>0){
            ChangeImageNumber(selectMedias);
            adapter.bindSelectImages(selectMedias);
        }
        // Binds whatever images holds now, which stays empty until readLocalMedia's callback
        // replaces the list and rebinds it.
        adapter.bindImagesData(images);
        adapter.setOnPhotoSelectChangedListener(this);
    }
    /**
     * When at least one image is selected, enables the confirm and preview controls, animates in
     * the count badge and sets the confirm label. Otherwise it dims both controls to half opacity,
     * disables them and hides the badge. For example, three selected images show the badge text 3.
     */
    public void ChangeImageNumber(List<LocalMedia> selectImages) {
        boolean enable = selectImages.size() != 0;
        if (enable) {
            id_preview.setAlpha(1.0F);
            tv_ok.setEnabled(true);
            tv_ok.setAlpha(1.0f);
            id_preview.setEnabled(true);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.modal_in);
            tv_img_num.startAnimation(animation);
            tv_img_num.setVisibility(View.VISIBLE);
            tv_img_num.setText(selectImages.size() + "");
            tv_ok.setText("已完成");
        } else {
            tv_ok.setEnabled(false);
            id_preview.setAlpha(0.5f);
            id_preview.setEnabled(false);
            tv_ok.setAlpha(0.5f);
            if (selectImages.size() > 0) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.modal_out);
                tv_img_num.startAnimation(animation);
            }
            tv_img_num.setVisibility(View.INVISIBLE);
            tv_ok.setText("请选择");
        }
    }

    /**
     * Called by the adapter to take a photo. Without camera permission, the capture waits for the
     * permission callback.
     */
    @Override
    public void onTakePhoto() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            startCamera();
        } else {
            requestPermission(CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {
        ChangeImageNumber(selectImages);
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {

    }
    /**
     * has allowed permissions
     */
    protected boolean hasPermission(String... permissions) {
        // Returns false at the first permission that is not granted. With no arguments the loop
        // never runs and the result is true.
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * request some permission
     */
    protected void requestPermission(int requestCode, String... permission) {
        ActivityCompat.requestPermissions(this, permission, requestCode);

    }

    /**
     * request permissions callback
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request asks for one permission, so only the first grant result is read. A denial
        // shows a toast and does nothing else.
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readLocalMedia();
                } else {
                    ToastUtil.show("读取内存卡权限已被拒绝");
                }
                break;
            case CAMERA:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    ToastUtil.show("拍照权限已被拒绝");
                }
                break;
        }
    }

    /**
     * start the camera
     */
    private void startCamera() {
            try {
                // The name is the current time in milliseconds plus a fixed suffix, so captures
                // taken in different milliseconds get distinct names.
                String imgName = System.currentTimeMillis()+".mydao.keystore";
                Intent intent=new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraPath = Environment.getExternalStorageDirectory() + "/.pic/";
                File file = new File(cameraPath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File out = new File(cameraPath + imgName);
                Uri cameraUri;
                cameraUri = Uri.fromFile(out);
                cameraUri.getPath();
                // EXTRA_OUTPUT asks the camera app to write the full-size photo to this file URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, REQUEST_CAMERA);
            } catch (Exception e) {
                // Any exception while building or starting the capture intent is reported as a
                // toast about the photo permission.
                Toast.makeText(this, R.string.please_open_the_photo_permission, Toast.LENGTH_LONG).show();
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    private void readLocalMedia() {

        // Only the first folder returned is used, and an empty folder list leaves the grid
        // unchanged. The callback uses adapter, so it expects gridView to have created it by the
        // time it runs.
        new LocalMediaLoader(SelectPhotosModuleActivity.this, 1).loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {

                if (folders.size()>0){
                    LocalMediaFolder localMediaFolder = folders.get(0);
                    images = localMediaFolder.getImages();
                    adapter.bindImagesData(images);
                }

            }
        });

    }
    @OnClick({R.id.back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_ok:
                // The adapter owns the selection, and this local list shadows the images field.
                List<LocalMedia> images = adapter.getSelectedImages();

                for (LocalMedia localMedia:images){
                    LogUtil.e(localMedia.toString());
                }
                // With nothing selected, the tap does nothing and the screen stays open.
                if (images.size()>0){
                    // The cast needs the adapter's list to be Serializable, or it throws
                    // ClassCastException. Callers read the list back from the KEY_PHOTOS extra.
                    setResult(REQUEST_PHOTOS, new Intent().putExtra(KEY_PHOTOS, (Serializable) images));
                    finish();
                }
                break;
        }
    }

}
