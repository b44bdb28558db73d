/*
 * Shows one device's acceptance checklist and collects up to five sign-in sheet photos before
 * submitting. After the layout loads, it reads "id" and "deviceName" from the intent, asks the
 * presenter for the details, and getDetails turns the reply into expandable group rows with child
 * rows. Tapping a child row opens a bottom dialog that sets that row's check type. Commit sends
 * the chosen photo paths to presenter.uploadFile. The uploadFile callback then builds the
 * acceptance payload from the current rows and passes it to the presenter, and commitOk closes the
 * screen. onNewIntent clears the photos and rows and reloads the screen for a new id.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.model.bean.DeviceCheckAcceptBean;
import com.garrolor.safe.mvp.model.bean.DeviceItem2Bean;
import com.garrolor.safe.mvp.model.bean.DeviceItemBean;
import com.garrolor.safe.mvp.presenter.DeviceCheckAcceptPresenter;
import com.garrolor.safe.mvp.view.Iview.DeviceAcceptView;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoActivity;
import com.garrolor.safe.mvp.view.adapter.MultiItemDeviceAdapter;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.PictureDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

//设备验收详情
public class DeviceCheckAcceptDetailActivity extends TakePhotoActivity implements DeviceAcceptView {


    @BindView(R.id.re_device)
    RecyclerView reDevice;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Equipment id taken from the "id" extra; it is sent as "equipmentUuid" in the payload and
     * passed on to DeviceInfoActivity, and onNewIntent replaces it.
     */
    private String id;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.activity_list)
    RelativeLayout activityList;
    @BindView(R.id.sl)
    ScrollView sl;
    @BindView(R.id.iv_qdb_photo)
    ImageView ivQdbPhoto;
    @BindView(R.id.qdb_currentNum)
    TextView qdbCurrentNum;
    @BindView(R.id.ll_qdb_photo)
    LinearLayout llQdbPhoto;
    @BindView(R.id.ll_qdb_gradview)
    MyGridView llQdbGradview;
    private PhotosAdapter photosQdbAdapter;
    private DeviceCheckAcceptPresenter presenter;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;


    /**
     * 若 Adapter 需要多布局，则在该类中实现对应逻辑即可
     */
    MultiItemDeviceAdapter adapter;
    /**
     * Flat row list the adapter shows: DeviceItemBean groups with DeviceItem2Bean children; the
     * dialogs index into it by adapter position.
     */
    private List<MultiItemEntity> items = new ArrayList<>();


    /**
     * The same list backs photosQdbAdapter, so every change here must be followed by an adapter
     * refresh.
     */
    private List<LocalMedia> selectQdbImages = new ArrayList<>(); //要上传的图片
    /**
     * Rebuilt from selectQdbImages on each commit, so it always mirrors the current selection.
     */
    private List<String> qdbImages = new ArrayList<>();
    /**
     * Cap on photos: the camera button refuses once five are held, and the gallery may pick only
     * the remainder.
     */
    private final int MAX_IMAGE_NUM = 5;

    public final int REQUEST_DEVICE_CHECK = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_device_accept);
        // Views must be bound before initView touches them, and registration is needed for the
        // getImages subscriber; onDestroy unregisters it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceCheckAcceptDetailActivity.this, DeviceCheckAcceptActivity.class);
                // The "isMore" string is posted before the next screen starts, so any subscriber
                // already registered receives it.
                EventBus.getDefault().post("isMore");
                startActivity(intent);
            }
        });
        // A missing extra leaves id null, and it is passed on to the presenter unchanged.
        id = getIntent().getStringExtra("id");
        String deviceName = getIntent().getStringExtra("deviceName");
        tvDeviceName.setText(deviceName);
        presenter = new DeviceCheckAcceptPresenter();
        presenter.attachView(this);
        presenter.deviceListDetail(id);


        adapter = new MultiItemDeviceAdapter(items,this);
        reDevice.setLayoutManager(new LinearLayoutManager(this));
        reDevice.setAdapter(adapter);
        adapter.setChangeStatusListenerInterface(new MultiItemDeviceAdapter.ChangeStatusListenerInterface() {
            @Override
            public void setStatus(int position, int originType, int checkType) {
                // Rows whose origin type is 0 may be set back to pending; all others can only be
                // set to pass or fail.
                if (originType == 0){
                    //待验收
                    showSelectDialog(position);
                }else {
                    showSelectDialog2(position);
                }
            }
        });


        initQdbPhotos();
    }

    /**
     * 添加照片
     **/
    private void initQdbPhotos() {
        // The adapter is created only once; onNewIntent sets it to null so that this call builds a
        // new one over the cleared list.
        if (photosQdbAdapter == null) {
            photosQdbAdapter = new PhotosAdapter(this, selectQdbImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia image, View v) {
                    // Deleting must also refresh the counter and camera icon, because the count
                    // can drop to zero and hide the row.
                    selectQdbImages.remove(position);
                    photosQdbAdapter.notifyDataSetChanged();
                    checkQdbPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia image) {
                    checkQdbPhoto();
                    // When getStatus is true the adapter handles the tap itself; otherwise the
                    // full list and index open the preview screen with request code 2587.
                    if (photosQdbAdapter.getStatus(position)) {
                        photosQdbAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(DeviceCheckAcceptDetailActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectQdbImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llQdbGradview.setAdapter(photosQdbAdapter);
    }

    /**
     * Keeps the counter and camera icon in step with the list size: with 5 photos the icon changes
     * to hidden_pictures_camera, with 3 it shows hidden_pictures_camera1, and with 0 the photo row
     * is hidden.
     */
    private void checkQdbPhoto() {
        if (selectQdbImages != null && selectQdbImages.size() > 0) {
            qdbCurrentNum.setText("" + selectQdbImages.size());
            llQdbPhoto.setVisibility(View.VISIBLE);
            if (selectQdbImages.size() >= MAX_IMAGE_NUM) {
                ivQdbPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivQdbPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            selectQdbImages = new ArrayList<>();
            qdbCurrentNum.setText("0");
            llQdbPhoto.setVisibility(View.GONE);
        }
    }

    private void showSelectDialog(final int position) {
        // The chosen index becomes the check type directly: 0 pending, 1 pass, 2 fail.
        String[] mStatus = new String[]{"待验收", "通过", "不通过"};
        AlertDialog hiddenLevelDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, mStatus), (dialog1, which) -> {
                    ((DeviceItem2Bean) items.get(position)).setCheckType(which);
                    adapter.notifyDataSetChanged();
                })
                .show();
        Window window = hiddenLevelDialog.getWindow();
        // Moves the choice dialog to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
    }

    private void showSelectDialog2(final int position) {
        // The offset of one in the handler maps this two-item list onto the same codes as the
        // first dialog: "通过" at index 0 becomes 1, and "不通过" at index 1 becomes 2.
        String[] mStatus = new String[]{"通过", "不通过"};
        AlertDialog hiddenLevelDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, mStatus), (dialog1, which) -> {
                    ((DeviceItem2Bean) items.get(position)).setCheckType(1+which);
                    adapter.notifyDataSetChanged();
                })
                .show();
        Window window = hiddenLevelDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void commitOk() {
        showToast("提交成功");
       finish();
    }

    @Override
    public void getDetails(DeviceCheckAcceptBean b) {
        // A null list leaves the rows unchanged; otherwise groups are appended rather than
        // replacing the rows, which is why onNewIntent clears items before reloading.
        if (b.getList() != null) {
            for (int i = 0; i < b.getList().size(); i++) {
                DeviceItemBean deviceItemBean = new DeviceItemBean();
                deviceItemBean.setId(b.getList().get(i).getId());
                deviceItemBean.setType(b.getList().get(i).getType());
                deviceItemBean.setName(b.getList().get(i).getName());
                // Each child copies both checkType and originCheckType; the row tap listener
                // decides which dialog to show by the origin type.
                for (DeviceCheckAcceptBean.ListBean.ItemsBean it : b.getList().get(i).getItems()) {
                    DeviceItem2Bean deviceItem2Bean = new DeviceItem2Bean();
                    deviceItem2Bean.setId(it.getId());
                    deviceItem2Bean.setName(it.getName());
                    deviceItem2Bean.setType(it.getType());
                    deviceItem2Bean.setCheckType(it.getCheckType());
                    deviceItem2Bean.setOriginCheckType(it.getOriginCheckType());
                    deviceItem2Bean.setStandard(it.getStandard());
                    deviceItemBean.addSubItem(deviceItem2Bean);
                }
                items.add(deviceItemBean);
            }
            adapter.notifyDataSetChanged();
            // Expanding after the refresh puts every child row into the visible list at once.
            adapter.expandAll();
        }
    }

    @Override
    public void getDetailsFailure() {
        // A failed detail load closes the screen instead of showing an empty checklist.
        finish();
    }

    @OnClick({R.id.bt_commit, R.id.iv_qdb_photo,R.id.ll_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                btCommit();
                break;
            case R.id.iv_qdb_photo:
                // A size above 4 means five photos are already held, so no picker opens.
                if (selectQdbImages.size() > MAX_IMAGE_NUM - 1){
                    showToast("最多只能添加5张签到表照片");
                    return;
                }
                addMyImage();
                break;
            case R.id.ll_device:
                Intent intent = new Intent(DeviceCheckAcceptDetailActivity.this,DeviceInfoActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("request",1);
                startActivity(intent);
                break;
        }
    }

    private void addMyImage() {
        PictureDialog confirmDialog = new PictureDialog(this);
        confirmDialog.show();
        confirmDialog.setClicklistener(new PictureDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                openCamera();
            }

            @Override
            public void doLocal() {
                openGallery();
            }
        });
    }


    /**
     * Camera capture returns one image into getImageUri, and takeSuccess receives it like a
     * gallery pick.
     */
    private void openCamera() {
        getTakePhoto().onPickFromCapture(getImageUri());

    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // For example, with 2 photos held the gallery allows 5 - 2 = 3 more.
        int totalCount =  MAX_IMAGE_NUM -selectQdbImages.size();
        getTakePhoto().onPickMultiple(totalCount);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Each taken image becomes a LocalMedia holding its original and compressed paths, and is
        // appended to the current selection.
        List<TImage> ims = result.getImages();
        List<LocalMedia> ls = new ArrayList<>();
        for (TImage i : ims) {
            LocalMedia l = new LocalMedia();
            l.setPath(i.getOriginalPath());
            l.setCompressPath(i.getCompressPath());
            ls.add(l);
        }
        selectQdbImages.addAll(ls);
        photosQdbAdapter.upData(selectQdbImages);
        checkQdbPhoto();
    }


    private void btCommit() {
        // Having no photo only shows a toast; nothing is sent.
        if (selectQdbImages.size() == 0) {
            showToast("请添加照片");
        }else {
            qdbImages.clear();
            for (LocalMedia item :selectQdbImages){
                // A photo's graffiti path takes precedence; otherwise its compressed path is
                // uploaded.
                if (!TextUtils.isEmpty(item.getGraffitiPath())){
                    qdbImages.add(item.getGraffitiPath());
                }else {
                    qdbImages.add(item.getCompressPath());
                }
            }
            presenter.uploadFile(qdbImages,1,false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the whole selection with the list posted from the graffiti editor, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//处理涂鸦照片
    public void getImages(List<LocalMedia> selectGraffiti) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectQdbImages.clear();
        selectQdbImages.addAll(selectGraffiti);
        photosQdbAdapter.upData(selectQdbImages);
    }

    /**
     * Receives the uploaded file id and sends it as "originalImage" together with the checklist
     * built from the current rows.
     */
    @Override
    public void uploadFile(String fileId, Boolean isGraffiti){
        Map<String,Object> map = new HashMap<>();
        map.put("equipmentUuid",id);
        map.put("originalImage",fileId);
        DeviceCheckAcceptBean bean = new DeviceCheckAcceptBean();
        for (int i = 0;i<items.size();i++){
            // Only group rows (item type 0) are read; their children come from getSubItems, so
            // expanded child rows in items are not counted twice.
            if(items.get(i).getItemType() == 0){
               DeviceItemBean bean1 = (DeviceItemBean) items.get(i);
               DeviceCheckAcceptBean.ListBean b = new DeviceCheckAcceptBean.ListBean();
                b.setId(bean1.getId());
                b.setName(bean1.getName());
                b.setType(bean1.getType());
                if(bean1.getSubItems() != null && bean1.getSubItems().size()> 0){
                    for (int j = 0;j<bean1.getSubItems().size();j++){
                       DeviceCheckAcceptBean.ListBean.ItemsBean it = new DeviceCheckAcceptBean.ListBean.ItemsBean();
                       it.setId(bean1.getSubItems().get(j).getId());
                       it.setCheckType(bean1.getSubItems().get(j).getCheckType());
                       it.setName(bean1.getSubItems().get(j).getName());
                       it.setOriginCheckType(bean1.getSubItems().get(j).getOriginCheckType());
                       it.setStandard(bean1.getSubItems().get(j).getStandard());
                        b.getItems().add(it);
                    }
                }
                bean.getList().add(b);
            }
        }
        map.put("list",bean.getList());
        presenter.deviceAcceptCheckAdd(map);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        id = intent.getStringExtra("id");
        String deviceName = intent.getStringExtra("deviceName");
        tvDeviceName.setText(deviceName);
        // The adapter is set to null first so that initQdbPhotos creates a fresh one over the
        // cleared photo list.
        photosQdbAdapter = null;
        selectQdbImages.clear();
        qdbImages.clear();
        initQdbPhotos();
        qdbCurrentNum.setText("0");
        llQdbPhoto.setVisibility(View.GONE);
        // Rows are cleared before the new request, so getDetails appends onto an empty list.
        items.clear();
        adapter.notifyDataSetChanged();
        presenter.deviceListDetail(id);
        photosQdbAdapter.notifyDataSetChanged();

    }
}
