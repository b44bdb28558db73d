/*
 * Displays one supervision record and lets the user attach photos. loadViewLayout binds views,
 * attaches a SupervisionPresenter, asks it for the record whose id arrived in the "id" extra, and
 * prepares the photo grid. The presenter answers through the SupervisionView callbacks, chiefly
 * getSupervisionDetail, which fills the text fields and adds the record's server images to
 * selectImages. selectImages is the list shared by the grid adapter, the counter and the gallery
 * limit, and checkQdbPhoto refreshes the counter and photo area after changes. sendDataOk shows a
 * toast and closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.SupervisionDetailBean;
import com.garrolor.safe.mvp.model.dao.SelectAllWbsDao;
import com.garrolor.safe.mvp.presenter.SupervisionPresenter;
import com.garrolor.safe.mvp.view.Iview.SupervisionView;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoActivity;
import com.garrolor.safe.mvp.view.adapter.HiddenContentListAdapter;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.PictureDialog;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupervisionDetailActivity extends TakePhotoActivity implements SupervisionView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_sgbw)
    LinearLayout llSgbw;
    @BindView(R.id.tv_sgbw)
    TextView tvSgbw;
    @BindView(R.id.ll_zygx)
    LinearLayout llZygx;
    @BindView(R.id.tv_zygx)
    TextView tvZygx;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ed_describe)
    EditText edDescribe;
    @BindView(R.id.ed_issue)
    EditText edIssue;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.text_num2)
    TextView textNum2;


    private SupervisionPresenter presenter;
    private SelectAllWbsDao dao;

    private HiddenContentListAdapter adapter;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.currentNum)
    TextView currentNum;
    /**
     * Holds both images loaded from the server and images the user picks; its size drives
     * currentNum and how many more the gallery may return.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    private List<String> images = new ArrayList<>();
    /**
     * Upper bound on attached photos; openGallery requests only the remaining slots.
     */
    private final int MAX_IMAGE_NUM = 5;
    private List<ProjectBean> projectBeans;
    /**
     * 开始时间
     */
    private final int START_TIME = 0;
    /**
     * 结束时间
     */
    private final int END_TIME = 1;
    private int time_type = START_TIME;
    private CheckPositionBean.DataBean wbsBean;
    private long reqirementtime;
    private String wbsAllId = "";
    private CustomDatePicker customDatePicker2;
    private CustomDatePicker customDatePicker;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_supervision_detail);
        ButterKnife.bind(this);
        presenter = new SupervisionPresenter();
        presenter.attachView(this);
        String id = getIntent().getStringExtra("id");
        presenter.stationSupervisionDetail(id);
        dao = SelectAllWbsDao.getInstance();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets the multi-line field scroll its own text: while a finger is down the parent is told
        // not to intercept, and on ACTION_UP interception is allowed again. Returning false keeps
        // the normal EditText handling, such as cursor placement and focus.
        edDescribe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        // Same touch handling as edDescribe.
        edIssue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        //相片
        initPhotos();
    }

    /**
     * Shows PictureDialog and sends its two choices to the camera or the gallery picker provided
     * by TakePhotoActivity.
     */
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

    private void openCamera() {
        getTakePhoto().onPickFromCapture(getImageUri());
    }

    /**
     * 打开本地相册
     */
    private void openGallery() {
        // Example: with 3 photos already in selectImages, the gallery is asked for at most 2 more.
        int imageNum = MAX_IMAGE_NUM - selectImages.size();
        getTakePhoto().onPickMultiple(imageNum);
    }

    private void initPhotos() {
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(SupervisionDetailActivity.this, selectImages, new PhotosAdapter.photosLinener() {

                @Override
                public void onPicDeleteLinener(int position, LocalMedia bean, View view) {
                    // Removes the item at the tapped position and redraws the grid, then updates
                    // the counter and hides the photo area if the list became empty.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkQdbPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia bean) {
                    checkQdbPhoto();
                    // When photosAdapter.getStatus(position) is true, the adapter handles the tap
                    // through onPhotoClick; otherwise the whole list and the position go to the
                    // preview screen with request code 2587.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(SupervisionDetailActivity.this, PictureExternalPreviewActivity.class);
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
     * For a null or empty list, resets selectImages to a new empty list, shows "0" and hides the
     * photo area; otherwise shows the current count, for example "3".
     */
    private void checkQdbPhoto() {
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(selectImages.size() + "");
            llPhoto.setVisibility(View.VISIBLE);
        } else {
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void uploadFile(String fileId, Boolean isGraffiti) {

    }

    @Override
    public void sendDataOk() {
        showToast("提交成功");
        finish();
    }

    @Override
    public void getOperateOrg(String data) {

    }

    /**
     * Requires photosAdapter to exist already, which initPhotos arranges at the end of
     * loadViewLayout.
     */
    @Override
    public void getSupervisionDetail(SupervisionDetailBean bean) {
        tvCompany.setText(bean.getOperationOrg());
        tvNum.setText(bean.getCode());
        tvProject.setText(bean.getProjectName());
        tvEndTime.setText(bean.getEndTime());
        tvStartTime.setText(bean.getBeginTime());
        tvSgbw.setText(bean.getOperationPartName());
        tvZygx.setText(bean.getOperationProcedure());
        tvLocation.setText(bean.getDetailAddress());
        edDescribe.setText(bean.getWorkState());
        edIssue.setText(bean.getSupervisionState());
        // textNum counts the characters of the supervision state shown in edIssue, and textNum2
        // those of the work state shown in edDescribe. An empty or null value shows "0", and "abc"
        // shows "3".
        if (!TextUtils.isEmpty(bean.getSupervisionState())) {
            textNum.setText(bean.getSupervisionState().length() + "");
        } else {
            textNum.setText("0");
        }
        if (!TextUtils.isEmpty(bean.getWorkState())) {
            textNum2.setText(bean.getWorkState().length() + "");
        } else {
            textNum2.setText("0");
        }
        // Each server image id becomes a LocalMedia marked as a web image, with AZB_UPLOAD plus
        // "/fileupload/file/downFile?fileId=" plus the id as its path. These are appended after
        // any items already in selectImages.
        if (bean.getImageIdList() != null && bean.getImageIdList().size() > 0) {
            for (String id : bean.getImageIdList()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setImageId(id);
                localMedia.setWebImage(true);
                localMedia.setPath(CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + id);
                selectImages.add(localMedia);
            }
        }
        // The adapter receives the updated list before checkQdbPhoto sets the count and
        // visibility.
        photosAdapter.upData(selectImages);
        checkQdbPhoto();
    }
}
