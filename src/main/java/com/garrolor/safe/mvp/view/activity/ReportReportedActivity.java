/*
 * Builds and submits a rectification report for one reported hazard: photos, a recipient, a hazard
 * description, an explanation, a score and a check category. findView_AddListener seeds the screen
 * from launch extras, and any existing server image ids become web-image entries at the head of
 * selectImages, with imagesId holding the same ids in the same order. New photos come from the
 * camera or a picker through the chooser dialog and onActivityResult, trimmed to five, and doodled
 * lists arrive over EventBus. On submit, hiddenCommitCheck validates the form, compresses the
 * local photos and uploads them twice (originals, then doodle-preferred), and hiddenCommit merges
 * the returned ids with imagesId into the request map.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.model.SelectPersonBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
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
 * 上报查出的问题，去整改
 *
 */

public class ReportReportedActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {

    /**
     * Key for picPath in the saved state, so the camera output path can be restored if the
     * activity is recreated while the camera app is in front.
     */
    private static final String BUNDLE_CAMERA_PATH = "path";
    /**
     * Both ShowPropertyNameActivity launches return the same result code, so onActivityResult can
     * only tell the hazard description from the explanation by these request codes.
     */
    private static final int SHOWPRPPERTY_YHMS = 116;
    private static final int SHOWPRPPERTY_SBSM = 134;//不具备整改条件描述属性
    /**
     * Request code for the recipient picker, matched in onActivityResult together with
     * SelectPersonActivity.SELECTED_MEMBER.
     */
    private static final int SELECT_JSR_PERSON = 136;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_jclb)
    LinearLayout llJclb;
    @BindView(R.id.tv_jsr)
    TextView tvJsr;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;
    @BindView(R.id.layout_yhms)
    RelativeLayout layoutYhms;
    @BindView(R.id.tv_sbsm_click)
    TextView tvSbsmClick;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.tv_sbsm)
    TextView tvSbsm;
    @BindView(R.id.quick_ratingbar)
    RatingBar quickRatingbar;
    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    @BindView(R.id.tv_jclb)
    TextView tvJclb;//检查类别

    /**
     * Photos in grid order: server images from the "images" extra come first, then local ones.
     * Entry positions line up with imagesId for that leading part, and the submit code relies on
     * this when it maps compressed files back with the offset imagesId.size().
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    private Dialog photosDialog;
    /**
     * Set only after camera permission is granted; picPath keeps its path for the TAKE_PHOTO_CODE
     * result and the saved state.
     */
    private File file;
    private String picPath;
    private ProgressDialog lubanDialog;//压缩照片等待dialog
    /**
     * Checked between the two uploads to decide whether the second file list is rebuilt with
     * doodle paths first. It starts true and is set true again when any local photo has a graffiti
     * path.
     */
    private boolean isGraffiti = true;//是否进行了涂鸦
    /**
     * Comma-separated file ids from the first upload. It stays null when no local photo was
     * uploaded, and hiddenCommit then sends only the existing ids.
     */
    private String originalimage;//原图
    /**
     * Comma-separated file ids from the second upload. A null value makes hiddenCommit fall back
     * to the existing ids.
     */
    private String graffitiimage;//涂鸦图
    /**
     * Server ids of the photos passed in at launch, in the same order as the first entries of
     * selectImages. The delete callback removes from both lists by the same position.
     */
    private List<String> imagesId = new ArrayList<>();//原正整改id集合
    /**
     * Built in onNewIntent or onActivityResult when a person is picked. hiddenCommitCheck refuses
     * to submit while it is null.
     */
    private SelectorMemberBean selectorMemberBean;//待整改人bean
    /**
     * Index of the check category, 0 to 4. It is taken from the launch extra and later from the
     * jclb dialog position, and sent as "checkType".
     */
    private int checkType = 0;

    /**
     * 上级界面传入：reportedid隐患ID  checkpointname检查项名称
     * checkpointlevel检查项分数  checkpointid检查项ID  dwbsName关联的wbs名称
     */
    private String reportedid, checkpointname, checkpointlevel, checkpointid, dwbsName;
    /**
     * Passed straight into the request map under "dwbsid".
     */
    private String dwbsid;


    @Override
    protected void loadViewLayout() {
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the inflated layout.
        setContentView(R.layout.activity_report_reported);
        ButterKnife.bind(this);
        // The guard keeps a second call from registering twice, which EventBus rejects. The
        // registration is what delivers doodled lists to getImages.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void back() {
        // The toolbar's navigation button calls this, so going back just closes the screen without
        // saving anything.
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
        // Created up front so the compression callbacks in hiddenCommitCheck can show and dismiss
        // it.
        initLubanDialog();

        //获取上级界面传来的值
        Intent intent = getIntent();
        reportedid = intent.getStringExtra("reportedid");
        checkpointname = intent.getStringExtra("checkpointname");
        checkpointlevel = intent.getStringExtra("checkpointlevel");
        checkpointid = intent.getStringExtra("checkpointid");
        // A missing extra gives 0, which is the daily check.
        checkType = intent.getIntExtra("checkType", 0);

        // Maps the category index to its label. For example, checkType 2 shows "月检". Any value
        // outside 0 to 4 leaves the layout's own text.
        switch (checkType) {//    0 日检(默认)  1 周检 2 月检 3 专项检查 4 综合检查
            case 0:
                tvJclb.setText("日检");
                break;
            case 1:
                tvJclb.setText("周检");
                break;
            case 2:
                tvJclb.setText("月检");
                break;
            case 3:
                tvJclb.setText("专项检查");
                break;
            case 4:
                tvJclb.setText("综合检查");
                break;
        }

        dwbsid = getIntent().getStringExtra("dwbsid");
        dwbsName = getIntent().getStringExtra("dwbsName");
        // Comma-separated server file ids of photos already attached to the report. For example,
        // "a,b" adds two web entries, fills imagesId with [a, b] and shows "2".
        String image = intent.getStringExtra("images");
        if (!TextUtils.isEmpty(image)) {
            String[] images = image.split(",");
            if (images != null && images.length > 0) {
                llPhoto.setVisibility(View.VISIBLE);
                //编辑去整改的照片回显
                for (String imageId : images) {
                    imagesId.add(imageId);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setWebImage(true);
                    // Web entries point at the download endpoint under AZB_UPLOAD, so the adapter
                    // can load them remotely. isWebImage keeps them out of compression and upload.
                    localMedia.setPath(CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + imageId);
                    selectImages.add(localMedia);
                }
                currentNum.setText(selectImages.size() + "");
            }
        }

    }

    /**
     * 创建压缩照片等待dialog
     */
    private void initLubanDialog() {
        // Not cancelable, so the user cannot dismiss it while compression runs. Only the
        // compression callbacks close it.
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);

    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void prepareData() {

        // Binds the adapter to selectImages, which findView_AddListener may already have filled
        // with the server photos.
        initPhotos();

        tvSbsm.setVisibility(View.VISIBLE);
        // The explanation is prefilled with a default text. hiddenCommit sends whatever tvSbsm
        // shows as "explain", so this text goes out unless the user edits it.
        tvSbsm.setText(getResources().getString(R.string.不具备处理条件请求协调处理));

        tvYhms.setVisibility(View.VISIBLE);
        tvYhms.setText(checkpointname);

        // checkpointlevel arrives as a string and is parsed into the star rating. For example, "3"
        // shows three stars, and hiddenCommit sends the rating back as a truncated int.
        quickRatingbar.setRating(Float.valueOf(checkpointlevel));
    }


    /**
     * 加载照片的Adapter
     */
    private void initPhotos() {
        // The adapter is built once around the selectImages list. Later changes reach it through
        // upData or notifyDataSetChanged.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia content, View view) {

                    // Server photos sit at the front, so a grid position below imagesId.size() is
                    // also that photo's index in imagesId. For example, with two ids, deleting
                    // position 3 gives 2 >= 4, which is false, so imagesId stays intact.
                    selectImages.remove(position);
                    if (imagesId.size() >= position + 1) {//超出数组范围会异常，所以必须判断全部删完的状态
                        imagesId.remove(position);
                    }
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia content) {
                    checkPhoto();
                    // The adapter's status for the position decides whether it handles the tap
                    // itself or whether the full list opens in the preview screen at that
                    // position.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(ReportReportedActivity.this, PictureExternalPreviewActivity.class);
                        // The list is passed whole as a Serializable extra, so the preview gets
                        // every entry and the index to start at.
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
     * 判断要不要显示图片的gradview
     */
    private void checkPhoto() {
        // Refreshes the count label and grid visibility after any change to the list.
        if (selectImages != null && selectImages.size() > 0) {
            currentNum.setText(selectImages.size() + "");
            llPhoto.setVisibility(View.VISIBLE);

            // Swaps the camera icon once five photos are attached, which is the same limit the
            // chooser and updataImages enforce.
            if (selectImages.size() >= 5) {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }

        } else {
            // When the list is empty the grid is hidden and the count reset to "0".
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }


    /**
     * 选择照片途径的dialog
     */
    private void initDialog() {
        // The activity itself is the click listener, so the chosen row index reaches onClick: 0 is
        // the camera and 1 is the album, in the order of R.array.photos.
        photosDialog = new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1,
                getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    /**
     * ButterKnife sends taps on these six views here. Each branch opens a picker, a dialog or the
     * submit flow.
     */
    @OnClick({R.id.iv_photo, R.id.tv_yhms_click, R.id.tv_sbsm_click, R.id.tv_jsr, R.id.ll_jclb, R.id.tv_send})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_photo://上传现场照片
                initDialog();
                break;
            case R.id.ll_jclb://选择检查类别
                jclbDialog();
                break;
            case R.id.tv_jsr://整改人
                // The recipient comes back in onActivityResult under SELECT_JSR_PERSON. The
                // "reported_jsr" tag is the same key used when that result is saved as a recent
                // contact.
                Intent it = new Intent(this, SelectPersonActivity.class);
                it.putExtra("isbelong", "reported_jsr");

                it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(this, "menu_m_3_245") + "");//隐患
                it.putExtra("fromwhere", 8);//隐患上报选择接收人
                this.startActivityForResult(it, SELECT_JSR_PERSON);
                break;
            case R.id.tv_yhms_click://隐患描述
                Intent intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", this.getString(R.string.Hidden_description));
                // Both text editors are opened with a 1000-character limit and the current text
                // trimmed. The result comes back as the "content" extra.
                intent.putExtra("limitnumber", 1000);
                intent.putExtra("showContent", tvYhms.getText().toString().trim());
                startActivityForResult(intent, SHOWPRPPERTY_YHMS);
                break;
            case R.id.tv_sbsm_click://不具备整改条件原因
                Intent intent1 = new Intent(this, ShowPropertyNameActivity.class);
                intent1.putExtra("showpropertyName", this.getString(R.string.Report_description));
                intent1.putExtra("limitnumber", 1000);
                intent1.putExtra("showContent", tvSbsm.getText().toString().trim());
                startActivityForResult(intent1, SHOWPRPPERTY_SBSM);
                break;
            // Submit goes through the checks and compression in hiddenCommitCheck, never directly
            // to hiddenCommit.
            case R.id.tv_send://提交
                hiddenCommitCheck();
                break;
        }
    }

    /**
     * A second way to receive a picked person, as a "personBean" extra on a new intent. It fills
     * selectorMemberBean the same way the activity result does, but saves the contact under a
     * different key.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SelectPersonBeanTs.DataBean.UserBean bean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
        tvJsr.setText(bean.getName());
        selectorMemberBean = new SelectorMemberBean();
        selectorMemberBean.setId(bean.getId());
        selectorMemberBean.setUuid(bean.getUuid());
        selectorMemberBean.setName(bean.getName());
        selectorMemberBean.setOrg(bean.getPersonSource());
        selectorMemberBean.setHeadimages(bean.getAvatar());
        selectorMemberBean.setUserOrgId(bean.getUserOrgId());


        //更新步骤 1。构造childperson。
        String userid = YBaseApplication.getUserId_2() + "";
        // Copies the chosen user into a contact record so it can be stored as the latest receiver
        // for the current user.
        SelectPersonBean.ChildPerson childPerson = new SelectPersonBean.ChildPerson();
        childPerson.setHeadimages(bean.getAvatar());
        childPerson.setPname(bean.getName());
        childPerson.setOrg(bean.getPersonSource());
        childPerson.setUuid(bean.getUuid());
        childPerson.setPid(bean.getId() + "");
        childPerson.setUserOrgId(bean.getUserOrgId());

        // The project id is passed in the argument slot named createtime.
        long createtime = YBaseApplication.getProjectId();
        //2.保存当前发送人
        SystemUtils.saveCurrentContants(childPerson, userid, "upreport_reciever", createtime);

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row tapped in the photo-source dialog: 0 for the camera and 1 for the
        // album.
        switch (which) {
            case 0:
                // The five-photo limit is checked before asking for permission, so a full list
                // only shows a toast.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                // A denied permission ends silently, with no camera launch and no
                                // message.
                                if (!granted) {
                                    return;
                                }
                                // picPath must be set here, because the TAKE_PHOTO_CODE result
                                // only reads the stored path and not the returned intent.
                                file = TakePhotoUtils.takePhotoFinal(this);
                                picPath = file.getPath();
                            });
                }

                break;
            case 1:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                // The picker may only return the free slots. For example, with 3
                                // photos attached it gets KEY_MAX_PHOTOS = 2.
                                int select = 5;
                                if (selectImages != null) {
                                    int current = selectImages.size();
                                    select = select - current;
                                    intent.putExtra("KEY_MAX_PHOTOS", select);//最多可以选择几张
                                } else {
                                    intent.putExtra("KEY_MAX_PHOTOS", select);//最多可以选择几张
                                }
                                startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });
                }
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera path so it survives recreation. getInstanceState reads it back.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        // The bundle is null on a fresh start, and then picPath keeps its current value.
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success by returning REQUEST_PHOTOS as its result code, so both codes
        // must match.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {//隐患描述回调内容
            String content = data.getStringExtra("content");
            if (requestCode == SHOWPRPPERTY_SBSM) {
                tvSbsm.setVisibility(View.VISIBLE);
                tvSbsm.setText(content);
            } else if (requestCode == SHOWPRPPERTY_YHMS) {
                tvYhms.setVisibility(View.VISIBLE);
                tvYhms.setText(content);
            }

        } else if (requestCode == SELECT_JSR_PERSON && resultCode == SelectPersonActivity.SELECTED_MEMBER) {//选择的接收人
            // The picker's bean is copied into selectorMemberBean, which hiddenCommit reads for
            // acceptuser and acceptUserOrgId.
            SelectMemberBean bean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            tvJsr.setText(bean.getName());
            selectorMemberBean = new SelectorMemberBean();
            selectorMemberBean.setId(bean.getSelectid());
            selectorMemberBean.setName(bean.getName());
            selectorMemberBean.setOrg(bean.getOrg());
            selectorMemberBean.setUuid(bean.getUuid());
            selectorMemberBean.setHeadimages(bean.getHeadimages());
            selectorMemberBean.setUserOrgId(bean.getUserOrgId());

            String userid = YBaseApplication.getUserId_2() + "";

            long createtime = YBaseApplication.getProjectId();
            //2.保存当前发送人
            SystemUtils.saveCurrentContants2(selectorMemberBean, userid, "reported_jsr", createtime);

        }
    }


    /**
     * 通过照片选择器更新照片
     */
    private void updataImages(int RqC, Intent data) {

        // RqC is the request code. The camera branch reads the stored picPath, and the picker
        // branch reads the "KEY_PHOTOS" list from data.
        switch (RqC) {

            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    try {
                        // Builds the photo entry from the captured file. A compression IOException
                        // only shows a toast, and the list stays unchanged.
                        LocalMedia localMedia = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(localMedia);

                        // subList(5, size).clear() removes every entry after the fifth. For
                        // example, 7 entries become 5. At exactly 5 the range is empty, but the
                        // limit toast still shows.
                        if (selectImages.size() >= 5) {
                            //超过5个就截取到5个
                            List list = selectImages.subList(5, selectImages.size());
                            list.clear();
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
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    // New picks are appended only while the list holds at most five, and then the
                    // same trim keeps the total at five.
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        selectImages.addAll((ArrayList<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                        if (selectImages.size() >= 5) {
                            //超过5个就截取到5个
                            List list = selectImages.subList(5, selectImages.size());
                            list.clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                    }
                    photosAdapter.upData(selectImages);

                }
                break;
        }
    }


    /**
     * 涂鸦后，更新照片gradview
     *
     * @param images
     */
    @Subscribe
    public void getImages(List<LocalMedia> images) {
        // Replaces the whole list with the doodled list posted on EventBus. Without a thread mode,
        // @Subscribe delivers on the thread that posted.
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }


    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in loadViewLayout and clears the wbs name that
        // hiddenCommitCheck stored in the singleton.
        EventBus.getDefault().unregister(this);
        RelationUtils.getSingleTon().setWbsName(null);
        super.onDestroy();
    }

    /**
     * These implement CallbackListener for the activity. hiddenCommit passes its own anonymous
     * listener, so the submit response is handled there.
     */
    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {

    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        ToastUtil.show("提交失败");
    }


    /**
     * 提交表单
     */
    private void hiddenCommit() {
        // Builds the form that is sent to REPORTED_OPERATE.
        Map<String, Object> map = new HashMap<>();

        // The reporting user comes from the RelationUtils singleton, not from the picked
        // recipient.
        map.put("reporteduser", RelationUtils.getSingleTon().getUserUUID());//整改人UUID
        map.put("reportedUserOrgId", RelationUtils.getSingleTon().getUserOrgId());//整改人工号 或者工号
        map.put("reportedid", reportedid);//隐患id
        map.put("checkpointid", checkpointid);//检查项id
        // "datasource" and "operate" are sent as fixed values with every submission.
        map.put("datasource", "1");
        map.put("operate", "3");//固定值

        //关联wbsid
        map.put("dwbsid", dwbsid);
        // The description is added only when it is non-empty. hiddenCommitCheck already blocks an
        // empty one.
        if (!TextUtils.isEmpty(tvYhms.getText().toString())) {
            map.put("describe", tvYhms.getText().toString().trim());//隐患描述
        }

        //原有的图片集合
        String imagesStr = "";
        // Joins the existing ids with commas. For example, [a, b] becomes "a,b", and an empty list
        // leaves "".
        if (imagesId.size() > 0) {
            for (int i = 0; i < imagesId.size(); i++) {
                if (i == 0) {
                    imagesStr += imagesId.get(i);
                } else {
                    imagesStr += "," + imagesId.get(i);
                }

            }
        }
        //有新图就直接用新图id 无新图就旧图
        if (originalimage == null) {
            map.put("originalImage", imagesStr);
        } else {
            if (imagesId.size() > 0) {
                map.put("originalImage", imagesStr + "," + originalimage);
            } else {
                map.put("originalImage", originalimage + "");
            }
        }


        // Same merge for the doodled set. The existing ids fill both fields, since they have no
        // separate doodled copy.
        if (graffitiimage == null) {
            map.put("graffitiImage", imagesStr);
        } else {
            if (imagesId.size() > 0) {
                map.put("graffitiImage", imagesStr + "," + graffitiimage);
            } else {
                map.put("graffitiImage", graffitiimage + "");
            }

        }
        // selectorMemberBean is non-null here, because hiddenCommitCheck returns early while no
        // recipient is chosen.
        map.put("acceptuser", selectorMemberBean.getUuid() + "");//接收人UUID
        map.put("acceptUserOrgId", selectorMemberBean.getUserOrgId() + "");//接收人工号
        map.put("explain", tvSbsm.getText().toString().trim() + "");//说明描述
        // The rating is cast to int before it is sent. For example, 3.5 stars is sent as "3".
        map.put("level", ((int) quickRatingbar.getRating()) + "");//选择的检查打分情况
        map.put("checkType", checkType + "");//检查类别


        RequestUtils.requestNetParamTranslate(this, RequestURI.REPORTED_OPERATE, map, true, new CallbackListener<String>() {


            @Override
            public void onSuccess(String data, String servertime, int count, String url) {
                // On success the photo hide paths are collected and deleted, the compression cache
                // is emptied, "refresh" is posted on EventBus for listeners, and the screen
                // closes.
                missDialog();
                //收集可删除的照片路径
                List<String> deleteMedia = new ArrayList<>();
                for (LocalMedia localMedia : selectImages) {
                    if (!TextUtils.isEmpty(localMedia.getHidePath())) {
                        deleteMedia.add(localMedia.getHidePath());
                    }
                }
                LogUtil.e("删除可删除的照片");
                deleteCommiTtedBitmap(deleteMedia);

                //然后清理压缩文件
                LogUtil.e("删除压缩的照片");
                Luban.deleteFile(Luban.getPhotoCacheDir(ReportReportedActivity.this));

                ToastUtil.show(R.string.Submitted_successfully);

                // Posted before finish so subscribers can reload after the report changes.
                EventBus.getDefault().post("refresh");
                finish();

            }

            @Override
            public void onFailure(String errorEvent, String message, String url) {
                // Failure only hides the progress dialog, and the form stays as it was so the user
                // can retry.
                missDialog();
            }
        });
    }


    /**
     * 提交按钮
     */
    private void hiddenCommitCheck() {

        // Stored before validation, whatever the outcome. onDestroy clears it again.
        RelationUtils.getSingleTon().setWbsName(dwbsName);//反馈跳转需要

        // Checks run in this order: at least one photo, then a recipient, then a hazard
        // description. Each failure stops at its own toast.
        if (selectImages == null || selectImages.size() <= 0) {
            ToastUtil.show(R.string.Please_add_photos);

        } else {
            if (selectorMemberBean == null) {
                ToastUtil.show(R.string.Please_select_the_recipient);
            } else if (TextUtils.isEmpty(tvYhms.getText().toString())) {
                ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
            } else {
                // Only local photos are compressed and uploaded. Web entries are already on the
                // server and go out through imagesId.
                List<File> files = new ArrayList<>();
                for (LocalMedia ma :
                        selectImages) {
                    if (!ma.isWebImage()) {
                        files.add(new File(ma.getPath()));
                    }

                }
                // With no local photos, both uploads are skipped and hiddenCommit runs with
                // originalimage and graffitiimage still null.
                if (files.size() > 0) {

                    // Compresses the files to JPEG with a size cap of 250. The callbacks drive the
                    // rest of the submission.
                    Luban.compress(this, files)
                            .setMaxSize(250)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {
                                    LogUtil.e("onStart");
                                    // The non-cancelable compression dialog blocks input until a
                                    // callback dismisses it.
                                    lubanDialog.show();
                                }

                                @Override
                                public void onSuccess(List<File> fileList) {//压缩成功的集合
                                    // A second progress dialog covers the uploads and the final
                                    // request.
                                    showDialog("任务提交中...");

                                    // Continues only when every input file produced a compressed
                                    // file. Otherwise, nothing further is done in this callback.
                                    if (files.size() == fileList.size()) {//如果压缩的图片同上传的一致

                                        for (int i = 0; i < fileList.size(); i++) {//先把压缩的图片放入集合，做好编号
                                            // Local photos follow the server ones, so compressed
                                            // file i belongs to selectImages[imagesId.size() + i].
                                            // For example, with two server photos, i = 0 maps to
                                            // index 2.
                                            LocalMedia media = selectImages.get(imagesId.size() + i);
                                            //判断下原图是否已经压缩过，如果没压缩或者压缩未成功就把现在的存入，压缩成功就不改变。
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

                                            //保存exif信息
                                            if (media.isPhotoAlbum()) {
                                                CommonTools.saveExifInfo(fileList.get(i).getAbsolutePath(), media.getsLat(), media.getsLon(), media.getsLatR(), media.getsLonR(), media.getDateTime());
                                            } else {
                                                CommonTools.saveExif(media.getPath(), fileList.get(i).getAbsolutePath());
                                            }

                                            selectImages.set(imagesId.size() + i, media);
                                        }
                                        // The first upload list prefers the compress path, then
                                        // the hide path, then the raw path, for each local photo
                                        // in list order.
                                        List<String> list_upMedias = new ArrayList<>();
                                        for (LocalMedia localMedia : selectImages
                                                ) {

                                            if (!localMedia.isWebImage()) {

                                                if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                                    list_upMedias.add(localMedia.getCompressPath());
                                                } else if (!TextUtils.isEmpty(localMedia.getHidePath())) {
                                                    list_upMedias.add(localMedia.getHidePath());
                                                } else {
                                                    list_upMedias.add(localMedia.getPath());
                                                }

                                                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                                                    isGraffiti = true;
                                                }

                                            }
                                        }

                                        // The compression dialog closes here, before the uploads
                                        // start. The showDialog progress stays up.
                                        if (lubanDialog.isShowing()) {
                                            lubanDialog.dismiss();
                                        }
                                        // The first upload sends the originals. A 200 status
                                        // stores the returned ids in originalimage before the
                                        // doodled set is prepared.
                                        CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                            @Override
                                            public void onSucess(Object data) {
                                                ImageResponseBean bean = (ImageResponseBean) data;
                                                if (bean.getStatusCode() == 200) {
                                                    originalimage = bean.getFileIds();

                                                    //判断是否进行了涂鸦
                                                    if (isGraffiti) {
                                                        list_upMedias.clear();
                                                        for (LocalMedia localMedia : selectImages) {
                                                            if (!localMedia.isWebImage()) {
                                                                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                                                                    list_upMedias.add(localMedia.getGraffitiPath());
                                                                } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                                                    list_upMedias.add(localMedia.getCompressPath());
                                                                } else if (!TextUtils.isEmpty(localMedia.getHidePath())) {
                                                                    list_upMedias.add(localMedia.getHidePath());
                                                                } else {
                                                                    list_upMedias.add(localMedia.getPath());
                                                                }
                                                            }

                                                        }
                                                    }
                                                    // The second upload sends the doodled set. Only a
                                                    // 200 status stores graffitiimage and calls
                                                    // hiddenCommit, so the report is sent after both
                                                    // uploads succeed.
                                                    CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                        @Override
                                                        public void onSucess(Object data) {
                                                            ImageResponseBean bean = (ImageResponseBean) data;
                                                            if (bean.getStatusCode() == 200) {
                                                                graffitiimage = bean.getFileIds();
                                                                hiddenCommit();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String message) {
                                                            // An upload failure hides the progress dialog and
                                                            // shows the server message. The report is not sent.
                                                            missDialog();
                                                            Toast.makeText(ReportReportedActivity.this, message, Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            missDialog();
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                            // onComplete also hides the progress dialog, as the
                                                            // error paths do.
                                                            missDialog();
                                                        }
                                                    });


                                                }
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                missDialog();
                                                Toast.makeText(ReportReportedActivity.this, message, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onError() {
                                                // Error and completion of the first upload both hide
                                                // the progress dialog.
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
                                public void onError(Throwable e) {//压缩失败

                                    // Compression failure closes both dialogs, shows a toast and
                                    // empties the compression cache so partial output is not
                                    // reused.
                                    missDialog();

                                    e.printStackTrace();
                                    if (lubanDialog.isShowing()) {
                                        lubanDialog.dismiss();
                                    }
                                    ToastUtil.show("图片压缩失败");

                                    Luban.deleteFile(Luban.getPhotoCacheDir(ReportReportedActivity.this));

                                }
                            });


                } else {
                    // No local photos to compress, so the form is sent at once with only the
                    // existing ids.
                    hiddenCommit();
                }

            }
        }
    }


    /**
     * 选择检查类别的dialog
     */
    private void jclbDialog() {
        // The tapped row index becomes checkType directly, so R.array.jclb must list the
        // categories in the order 0 to 4 used by the labels below.
        new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1,
                getResources().getStringArray(R.array.jclb)), (dialog1, which) -> {
            checkType = which;
            switch (which) {//    0 日检(默认)  1 周检 2 月检 3 专项检查 4 综合检查
                case 0:
                    tvJclb.setText("日检");
                    break;
                case 1:
                    tvJclb.setText("周检");
                    break;
                case 2:
                    tvJclb.setText("月检");
                    break;
                case 3:
                    tvJclb.setText("专项检查");
                    break;
                case 4:
                    tvJclb.setText("综合检查");
                    break;
            }
        }).show();
    }
}
