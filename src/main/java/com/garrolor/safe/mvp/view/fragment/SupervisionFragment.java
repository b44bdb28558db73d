/*
 * Runs a form for recording a supervision entry: project, operating company, work position, start
 * and end times, two descriptions and up to five photos. initData attaches the presenter,
 * registers on the EventBus and sets up the text fields, photo grid and date pickers. onStart then
 * asks the presenter for the company name on every start. The work position comes back through
 * getCheckPoint after CheckPositionActivity is opened, and photos arrive through takeSuccess or a
 * posted list in getImages. Submitting goes checkData, then either presenter.uploadFile, which
 * calls back uploadFile and then commitData, or commitData directly, and sendDataOk closes the
 * screen.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.SupervisionDetailBean;
import com.garrolor.safe.mvp.model.dao.SelectAllWbsDao;
import com.garrolor.safe.mvp.presenter.SupervisionPresenter;
import com.garrolor.safe.mvp.view.Iview.SupervisionView;
import com.garrolor.safe.mvp.view.activity.CheckPositionActivity;
import com.garrolor.safe.mvp.view.activity.SelectProjectActivity;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoFragment;
import com.garrolor.safe.mvp.view.adapter.HiddenContentListAdapter;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.PictureDialog;
import com.garrolor.safe.view.dateview.CustomDatePicker;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Implements SupervisionView so the presenter can call back with the company name (getOperateOrg),
 * the upload result (uploadFile) and the submit result (sendDataOk).
 */
public class SupervisionFragment extends TakePhotoFragment implements SupervisionView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ed_zygx)
    EditText edZygx;
    @BindView(R.id.ll_zygx)
    LinearLayout llZygx;
    @BindView(R.id.ed_sgbw)
    TextView edSgbw;
    @BindView(R.id.ll_sgbw)
    LinearLayout llSgbw;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.ed_describe)
    EditText edDescribe;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.ed_issue)
    EditText edIssue;
    @BindView(R.id.text_num2)
    TextView textNum2;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ed_location)
    EditText edLocation;
    @BindView(R.id.bt_commit)
    Button btCommit;

    //mvp表现层
    private SupervisionPresenter presenter;
    //本地保存的项目列表
    private List<ProjectBean> projectBeans;
    /**
     * Photos shown in the grid; the same list object is handed to photosAdapter, and its size caps
     * further picks at MAX_IMAGE_NUM.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    /**
     * Local file paths for upload, rebuilt from selectImages on each submit.
     */
    private List<String> images = new ArrayList<>();
    private HiddenContentListAdapter adapter;
    //照片最大张数
    private final int MAX_IMAGE_NUM = 5;
    /**
     * Holds the selected position chain; cleared before the position picker opens and on destroy,
     * and read in getCheckPoint.
     */
    private SelectAllWbsDao dao;
    /**
     * Set by getCheckPoint; commitData reads its id, so a position event must arrive before
     * submitting.
     */
    private CheckPositionBean.DataBean wbsBean;
    //时间选择控件
    private CustomDatePicker customDatePicker;
    private CustomDatePicker customDatePicker2;
    private long reqirementtime; //时间戳

    private final int START_TIME = 0;
    private final int END_TIME = 1;
    /**
     * Written by onViewClicked before a picker opens; each picker has its own handler that writes
     * its own TextView.
     */
    private int time_type = START_TIME;//时间选择类型
    /**
     * All position ids from dao, sent as operationPartIds; stays empty until a position event
     * arrives.
     */
    private String wbsAllId = "";

    @Override
    protected int loadViewLayout() {
        return R.layout.activity_supervision;
    }

    @Override
    protected void initData(View publicView) {
        // The presenter must be attached here, because onStart calls it right after this setup.
        presenter = new SupervisionPresenter();
        presenter.attachView(this);
        dao = SelectAllWbsDao.getInstance();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        String projectStr = RelationUtils.getSingleTon().getProjectData();
        // Paired with the unregister in onDestroy; getCheckPoint and getImages only receive events
        // while registered.
        EventBus.getDefault().register(this);
        //接收eventbus接收从选择责任位置获取到的责任位置
        //设置描述的滑动
        edDescribe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking the gesture so the multi-line field can
                // scroll itself; ACTION_UP hands control back, and returning false lets the
                // EditText still handle the touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with ACTION_MASK drops the pointer-index bits, so multi-touch events
                // still compare against plain action codes.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        //设置问题描述的滑动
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
        if (!TextUtils.isEmpty(projectStr)) {
            try {
                // If parsing throws, projectBeans stays null and tapping ll_project does nothing.
                projectBeans = JSON.parseArray(projectStr, ProjectBean.class);
            } catch (Exception e) {

            }

        }
        edDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length, so typing "abc" sets the counter to 3.
                textNum.setText(edDescribe.getText().toString().length() + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edIssue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textNum2.setText(edIssue.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initPhotos();
        initTime();
    }

    @OnClick({R.id.ll_project, R.id.ll_start_time, R.id.ll_sgbw, R.id.ll_end_time, R.id.iv_photo, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_end_time:
                time_type = END_TIME;
                if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    // With no value yet the picker opens at the current time; otherwise at the
                    // shown text, so that text has to keep the "yyyy-MM-dd HH:mm" form.
                    customDatePicker2.show(CommonTools.getSystemDateFormat("yyyy-MM-dd HH:mm"));
                } else {
                    customDatePicker2.show(tvEndTime.getText().toString());
                }
                break;
            case R.id.ll_sgbw:
                // Clears any stored selection before the picker opens; the new choice comes back
                // through getCheckPoint.
                dao.clearDao();
                startActivity(new Intent(getActivity(), CheckPositionActivity.class));
                break;
            case R.id.bt_commit:
                checkData();
                break;
            case R.id.ll_project:
                // Opens project selection only when a parsed, non-empty list exists; the new
                // project name is shown by onStart when this fragment starts again.
                if (projectBeans != null && projectBeans.size() > 0) {
                    Intent intent = new Intent(getActivity(), SelectProjectActivity.class);
                    intent.putExtra("project", (Serializable) projectBeans);
                    startActivity(intent);
                }
                break;
            case R.id.ll_start_time:
                time_type = START_TIME;
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDateFormat("yyyy-MM-dd HH:mm"));
                } else {
                    customDatePicker.show(tvStartTime.getText().toString());
                }
                break;
            case R.id.iv_photo:
                // More than four means five are already chosen, the same limit as MAX_IMAGE_NUM.
                if (selectImages.size() > 4) {
                    showToast("最多只能添加5张照片");
                } else {
                    addMyImage();
                }
                break;
        }
    }

    /**
     * 添加照片
     */
    private void addMyImage() {
        final PictureDialog confirmDialog = new PictureDialog(getActivity());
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

    private void openCamera() { //打开摄像头
        // Captures one photo to the URI from getImageUri; the result comes back in takeSuccess.
        getTakePhoto().onPickFromCapture(getImageUri());
    }

    private void openGallery() { //打开相册
        // Limits the gallery to the free slots, e.g. with 2 photos chosen at most 3 more can be
        // picked.
        int imageNum = MAX_IMAGE_NUM - selectImages.size();
        getTakePhoto().onPickMultiple(imageNum);

    }

    private void initPhotos() {
        // The adapter is built only once and then reused on later calls.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(getActivity(), selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View v) {
                    // Removes the photo, redraws the grid and then updates the counter and camera
                    // icon.
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkQdbPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkQdbPhoto();
                    // When getStatus is true for the position the adapter handles the tap itself;
                    // otherwise a preview opens with the whole list and the tapped index under
                    // request code 2587.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(getActivity(), PictureExternalPreviewActivity.class);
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
     * 检查照片张数
     */
    private void checkQdbPhoto() {


        // With photos present, shows the count and the photo area and swaps the camera icon once
        // five are chosen, e.g. 5 photos gives the first drawable and 3 gives the second.
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(selectImages.size() + "");
            llPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= MAX_IMAGE_NUM) {  // 照片选够了，更换拍照图标
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // On an empty or null list the counter is reset to 0 and the photo area is hidden.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the company and project name refresh after returning from
        // another screen.
        presenter.queryOperateOrg((RxAppCompatActivity) getActivity());
        tvProject.setText(RelationUtils.getSingleTon().getProjectName());
    }

    @Override
    public void uploadFile(String str, Boolean op) {
        // Called by the presenter after the upload; the returned string goes straight to
        // commitData as the images value, and op is not read.
        commitData(str);
    }

    @Override
    public void sendDataOk() {
        showToast("提交成功");
        // A successful submit closes the host activity.
        getActivity().finish();
    }

    @Override
    public void getOperateOrg(String str) {
        tvCompany.setText(str);
    }

    @Override
    public void getSupervisionDetail(SupervisionDetailBean detail) {

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> ims = result.getImages();
        List<LocalMedia> ls=new ArrayList<>();
        // Each image gets its EXIF copied from the original to the compressed file and is
        // compressed again; an image whose compression throws is skipped, the rest are added.
        for (TImage t : ims) {
            CommonTools.saveExif(t.getOriginalPath(),t.getCompressPath());
            LocalMedia localMedia = new LocalMedia();
            try {
                localMedia = TakePhotoUtils.compressPicturesFinal(t.getCompressPath());
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            CommonTools.exif2Loc(localMedia.getPath());
            ls.add(localMedia);
        }
        // New photos are appended, e.g. 3 existing plus 2 taken gives 5 and swaps the camera icon.
        selectImages.addAll(ls);
        photosAdapter.upData(selectImages);
        checkQdbPhoto();
    }

    /**
     * 初始化时间选择器
     */
    private void initTime() {
        // The start time defaults to now while the end time stays empty, so the end time must
        // always be picked.
        String t = CommonTools.getSystemDateFormat("yyyy-MM-dd HH:mm");
        reqirementtime = CommonTools.dateGetTimeForamt("yyyy-MM-dd");
        tvStartTime.setText(t);
        String startYear = CommonTools.changeXYear(-10);
        String endYear = CommonTools.changeXYear(10);
        // The start picker runs from ten years back up to the value of
        // CommonTools.getSystemDate(); the end picker below spans ten years either side.
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                tvStartTime.setText(time);
            }
        }, startYear, CommonTools.getSystemDate());
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动

        customDatePicker2 = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvEndTime.setText(time);
            }
        }, startYear, endYear);
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(false); // 不允许循环滚动
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe
    public void getCheckPoint(EventBean bean) {
        // Every EventBean posted on the default bus reaches this method, and the cast expects its
        // common bean to be a CheckPositionBean.DataBean.
        wbsBean = (CheckPositionBean.DataBean) bean.getCommonBean();
        // The shown name and the id list come from dao, not from the event bean.
        edSgbw.setText(dao.getAllWbsName());
        wbsAllId = dao.getAllWbsId();
    }

    /**
     * 检查数据
     */
    private void checkData() {
        // Stores the position name before validation, so it is saved even when a later check
        // fails.
        RelationUtils.getSingleTon().setWbsName(edSgbw.getText().toString());
        // Checks run in this order and the first empty field shows a toast and stops; number,
        // procedure and location are not checked.
        if (TextUtils.isEmpty(edSgbw.getText().toString())) {
            showToast("请填写施工部位");
        } else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            showToast("请填写开始时间");
        } else if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            showToast("请填写结束时间");
        } else if (TextUtils.isEmpty(edDescribe.getText().toString())) {
            showToast("请填写施工情况");
        } else if (TextUtils.isEmpty(edIssue.getText().toString())) {
            showToast("请填写发现的问题及处理情况");
        } else if (selectImages.size() > 0) { //保存本地的路径
            images.clear();
            for (LocalMedia localMedia : selectImages) {
                // A graffiti path, when present, is uploaded instead of the original photo.
                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                    images.add(localMedia.getGraffitiPath());
                } else {
                    images.add(localMedia.getPath());
                }
            }
            showDialog("提交中");
            // Uploads the paths; the presenter then calls uploadFile, which submits through
            // commitData.
            presenter.uploadFile((RxAppCompatActivity) getActivity(), images, 1,true);
        } else {
            showDialog("提交中");
            // With no photos, submits straight away with an empty images value.
            commitData("");
        }

    }

    /**
     * Builds the request from the current field values and sends it through the presenter;
     * sendDataOk follows when it succeeds.
     */
    public void commitData(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", RelationUtils.getSingleTon().getProjectID());//项目id
        map.put("code", edNum.getText().toString());//编号
        map.put("operationPartId", wbsBean.getId());//责任位置id
        map.put("operationPartIds", wbsAllId);//全部责任位置id
        map.put("operationProcedure", edZygx.getText().toString());//责任工序名称
        map.put("beginTime", tvStartTime.getText().toString());//开始时间
        map.put("endTime", tvEndTime.getText().toString());//结束时间
        map.put("detailAddress", edLocation.getText().toString());//详细位置
        map.put("workState", edDescribe.getText().toString());//工况描述
        map.put("supervisionState", edIssue.getText().toString());//检查问题处理情况
        map.put("images", ids);//图片id
        presenter.sendData(map, (RxAppCompatActivity) getActivity());
    }

    @Override
    public void onDestroy() {
        // Clears the shared position store and unregisters before the base class tears down.
        dao.clearDao();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Replaces the whole photo list with any posted List<LocalMedia>, such as edited photos; it
     * runs on the main thread because it updates the adapter, and the counter is not refreshed
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

}
