/*
 * Lets the user mark a reported inspection item as passed or as corrected, then submit it with up
 * to five photos, a description, the checked content and a check type. Photos come from the camera
 * or a gallery picker and are collected in selectImages, which the grid adapter, the upload steps
 * and the cleanup after success all read. EventBus delivers the chosen check content and
 * replacement image lists. Submitting runs in a fixed order: validate, compress with Luban, upload
 * the images once to get originalimage, upload again to get graffitiimage, then post the record
 * through hiddenCommit and finish.
 */
package com.garrolor.safe.newmodule.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.view.activity.HiddenContentActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.CheckPointBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

import retrofit2.Retrofit;

/**
 * 已读未办 -通过 整改  提交 带有涂鸦的接口
 */
public class MytaskPassCorrectActivity extends YBaseActivity implements DialogInterface.OnClickListener {

    /**
     * Request code for the description editor; onActivityResult also requires
     * ShowPropertyNameActivity's own result code before it accepts the returned text.
     */
    private static final int SHOWPRPPERTY_YHMS = 0x74;

    /**
     * Bundle key under which the camera output path is saved, so picPath still points at the photo
     * file if the activity is recreated while the camera app is in front.
     */
    private static final String BUNDLE_CAMERA_PATH = "path";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_standard)
    ImageView ivStandard;
    @BindView(R.id.tv_yhms_click)
    TextView tvYhmsClick;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView llGradview;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.tv_jclb)
    TextView tvJclb;
    @BindView(R.id.ll_jclb)
    LinearLayout llJclb;
    @BindView(R.id.tv_jcd)
    TextView tvJcd;
    @BindView(R.id.tv_jcd_detail)
    TextView tvJcdDetail;
    @BindView(R.id.layout_jcd)
    RelativeLayout layoutJcd;
    @BindView(R.id.tv_jsr_back)
    TextView tvJsrBack;
    @BindView(R.id.layout_wbs)
    LinearLayout layoutWbs;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_zybw_detail)
    TextView tvZybwDetail;
    @BindView(R.id.layout_yhms)
    RelativeLayout layoutYhms;
    @BindView(R.id.ll_above)
    LinearLayout llAbove;

    /**
     * Source-choice dialog; its item taps come back through onClick(DialogInterface, int) because
     * this activity is passed as the listener.
     */
    private Dialog photosDialog;
    /**
     * Camera output file path, set only after the camera permission is granted and read by
     * updataImages once the camera returns.
     */
    private String picPath;
    private File file;

    private PhotosAdapter photosAdapter;
    /**
     * Shared photo list, kept at no more than five entries after every add; the adapter, both
     * uploads and the post-submit deletion all walk it in the same order.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();

    /**
     * Record id from the launching intent, sent as "id" in hiddenCommit.
     */
    private String reportedid;
    /**
     * File id string returned by the first upload.
     */
    private String originalimage;
    /**
     * File id string returned by the second upload; hiddenCommit sends an empty string while it is
     * still null.
     */
    private String graffitiimage;


    /**
     * Decides whether the second upload list is rebuilt with graffiti paths; it starts true and
     * the shown code only ever sets it to true, so the rebuild always happens.
     */
    private boolean isGraffiti = true;

    //隐患类型id，-1表示未选择
    private long hiddenTroubleTypeId = -1;


    /**
     * Check standard text shown by the standard button; filled from the task bean or a check
     * content event, and left empty it makes the button show a toast instead.
     */
    private String checkStandard = "";

    /**
     * Check type index 0–4, matching the labels set in findView_AddListener and jclbDialog, and
     * sent as a string in hiddenCommit.
     */
    private int checkType = 0;

    private ProgressDialog lubanDialog;

    private CheckTaskResultBean.DataBean.ResultObjectBean bean; //之前的内容数据

    private int passcorrect = 0; //0表示通过   1表示整改

    private CheckPointBean jcdBean;
    private CheckPositionBean.DataBean wbsBean;


    @Override
    protected void loadViewLayout() {
        // ButterKnife binding has to follow setContentView so the annotated views exist;
        // registration is guarded because EventBus throws when the same subscriber registers
        // twice.
        setContentView(R.layout.activity_mytask_pass_correct);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Optional label override for the operation part row, taken from the shared RelationUtils
        // singleton; an empty value keeps the layout's own text.
        String zybwStr = RelationUtils.getSingleTon().getWord_m_3_225_2();
        if (!TextUtils.isEmpty(zybwStr)) {
            tvZybw.setText(zybwStr);
        }


    }


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
    }


    /**
     * EventBus subscriber for the check content picker opened from layout_jcd. Only events flagged
     * "hiddenContent" are handled, and their common bean is cast to HiddenContetBean.DataBean. The
     * id stored here is sent only when it is not -1.
     */
    @Subscribe
    public void getCheckPoint(EventBean bean) {
        if (bean.getFlag().equals("hiddenContent")) {
            HiddenContetBean.DataBean dataBean = (HiddenContetBean.DataBean) bean.getCommonBean();
            checkStandard = dataBean.getStandard();
            ivStandard.setVisibility(View.VISIBLE);
            tvJcdDetail.setVisibility(View.VISIBLE);
            tvJcdDetail.setText(dataBean.getName());

            hiddenTroubleTypeId = dataBean.getId();
        }
    }

    @Override
    protected void findView_AddListener() {
        setSupportActionBar(toolbar);
        // The toolbar's navigation arrow goes through back(), which just finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Task bean passed under "taskBean"; when it is absent the labels keep their layout
        // defaults and checkType stays 0.
        bean = (CheckTaskResultBean.DataBean.ResultObjectBean) getIntent().getSerializableExtra("taskBean");
        if (bean != null) {
            checkStandard = bean.getInspectionStandard();
            tvZybwDetail.setVisibility(View.VISIBLE);
            tvZybwDetail.setText(bean.getOperationPartType());
            // A preset checkpoint is shown only when non-empty; the layout_jcd click opens the
            // picker only when this value is empty, so a preset checkpoint can't be changed.
            if (!TextUtils.isEmpty(bean.getCheckPoint())) {
                ivStandard.setVisibility(View.VISIBLE);
                tvJcdDetail.setVisibility(View.VISIBLE);
                tvJcdDetail.setText(bean.getCheckPoint());
            }
            checkType = bean.getCheckType();
            // Values outside 0–4 leave the label unchanged but are still kept in checkType and
            // sent on submit.
            switch (checkType) {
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
        }

        // The "passcorrect" extra defaults to 0 (pass); any non-zero value takes the correct
        // branch. Each branch sets the title and pre-fills the description with a fixed sentence,
        // which the user can edit later.
        passcorrect = getIntent().getIntExtra("passcorrect", 0);
        reportedid = getIntent().getStringExtra("reportedid");
        if (passcorrect == 0) {
            toolbar.setTitle(getResources().getString(R.string.pass));
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(getResources().getString(R.string.Conform_to_the_specification_to_check_through));

        } else {
            toolbar.setTitle(getResources().getString(R.string.correct));
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(getResources().getString(R.string.According_to_the_requirements_of_the_specification_the_site_has_been_corrected));

        }

        initLubanDialog();
    }

    /**
     * Non-cancelable, indeterminate progress dialog shown while Luban compresses; it is dismissed
     * either just before the first upload or on a compression error.
     */
    private void initLubanDialog() {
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
        initPhotos();
    }

    /**
     * The adapter is built once over selectImages. Delete removes the entry and refreshes the
     * counter and icon. A tap on an item the adapter reports as editable is handled by the
     * adapter, while any other item opens the full-list preview at that position.
     */
    private void initPhotos() {
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkPhoto();
                    boolean canEdit = photosAdapter.getStatus(position);
                    if (canEdit) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(MytaskPassCorrectActivity.this, PictureExternalPreviewActivity.class);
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
     * Refreshes the count text, shows the photo row only when there is at least one image, and
     * swaps the add icon at five. For example, five images show hidden_pictures_camera and four
     * show hidden_pictures_camera1.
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
            // An empty or null list is replaced with a new empty one, so later size() calls can't
            // fail.
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }

    }

    /**
     * Item 0 of the photos array starts the camera path and item 1 the gallery path, both handled
     * in onClick(DialogInterface, int).
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this)
                .show();
    }


    @OnClick({2131296961, 2131298423, 2131298275, 2131298458, 2131297038, 2131296987, 2131297194})
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; a bound id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.iv_standard:
                // Without a standard, a toast is shown and no details screen opens.
                if (TextUtils.isEmpty(checkStandard)) {
                    ToastUtil.show("暂无检查标准");
                    return;
                }
                Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1", "检查标准");
                intent.putExtra("decscontent", checkStandard);
                intent.putExtra("withrequire", false);
                startActivity(intent);
                break;
            case R.id.layout_jcd:
                // The picker opens only when a task bean exists and carries no preset checkpoint;
                // its choice comes back through getCheckPoint and not as an activity result.
                if (bean != null && TextUtils.isEmpty(bean.getCheckPoint())) {
                    Intent it = new Intent(this, HiddenContentActivity.class);
                    it.putExtra("proTypeId", "" + bean.getProfessionalId());
                    startActivity(it);
                }
                break;
            case R.id.ll_jclb:
                jclbDialog();
                break;
            case R.id.tv_send:
                hiddenCommitCheck();
                break;
            case R.id.tv_yhms_click:
                // Opens the text editor with the current trimmed description and a limit of 1000.
                // The edited text returns through onActivityResult under SHOWPRPPERTY_YHMS.
                Intent intent1 = new Intent(this, ShowPropertyNameActivity.class);
                intent1.putExtra("showpropertyName", getString(R.string.Hidden_description));
                intent1.putExtra("limitnumber", 1000);
                intent1.putExtra("showContent", tvYhms.getText().toString().trim());
                startActivityForResult(intent1, SHOWPRPPERTY_YHMS);
                break;

        }


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The five-photo limit is checked before asking for permission, so a full list
                // never reaches the camera.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                RxPermissions rxPermissionsT = new RxPermissions(this);
                rxPermissionsT.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            // A denied permission returns silently. On grant, the path of the
                            // created file is kept so updataImages can compress it when the camera
                            // returns.
                            if (!granted) {
                                return;
                            }
                            file = TakePhotoUtils.takePhotoFinal(MytaskPassCorrectActivity.this);
                            picPath = file.getPath();

                        });

                break;

            case 1:
                // The gallery path follows the same limit and permission pattern as the camera
                // path.
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (!granted) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                            if (selectImages != null) {
                                // The picker may return only the remaining slots, so 3 existing
                                // photos allow 2 more.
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
        // Only the camera path is saved; the photo list itself is not written to the bundle here.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    /**
     * The gallery result must echo REQUEST_PHOTOS as its result code, the camera result must be
     * RESULT_OK (-1), and the description result needs both its own request and result codes. Each
     * photo branch refreshes the counter after merging.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE && requestCode == SHOWPRPPERTY_YHMS) {
            // The description branch reads the extra without a null check on data.
            String content = data.getStringExtra("content");
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(content);
        }
    }

    /**
     * Merges a new photo source into selectImages and hands the list back to the adapter. Callers
     * run checkPhoto afterwards.
     */
    private void updataImages(int code, Intent data) {
        LocalMedia media;
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // Nothing is added when no camera path was recorded. A compression IOException
                // shows a toast and leaves the list unchanged.
                if (picPath != null) {
                    try {
                        media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        if (selectImages.size() >= 5) {
                            // Trimming drops everything past index 4. At exactly five entries the
                            // sublist is empty, so nothing is removed but the limit toast still
                            // shows, for example 4 existing plus 1 new.
                            selectImages.subList(5, selectImages.size()).clear();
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
                    // The size test passes for any list of 0 to 5 entries. For example, 3 existing
                    // plus 4 picked gives 7, which the trim below cuts back to 5 with a toast.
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
     * EventBus subscriber that replaces the whole photo list, for example with graffiti-edited
     * images. It changes the list in place so the adapter keeps working on the same object.
     */
    @Subscribe
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and clears the operation part name that hiddenCommitCheck
        // stored in the singleton.
        EventBus.getDefault().unregister(this);
        RelationUtils.getSingleTon().setWbsName(null);
        super.onDestroy();
    }

    /**
     * 隐患提交
     */
    private void hiddenCommit() {
        // Builds the JSON body for the record. A pass becomes status "1" and a correction becomes
        // status "2".
        Map<String, Object> map = new HashMap<>();
        map.put("id", reportedid);
        if (passcorrect == 0) {
            map.put("status", "1");
        } else {
            map.put("status", "2");
        }
        // The description is sent trimmed, and an empty view sends an empty string.
        if (!TextUtils.isEmpty(tvYhms.getText().toString())) {
            map.put("hiddenDescription", tvYhms.getText().toString().trim());
        } else {
            map.put("hiddenDescription", "");
        }


        // originalimage is put as-is, while a null graffitiimage is sent as an empty string.
        map.put("originalImage", originalimage);

        if (graffitiimage == null) {
            map.put("graffitiImage", "");
        } else {
            map.put("graffitiImage", "" + graffitiimage);
        }


        // The hidden trouble type is sent only once the user has picked check content; otherwise
        // the key is omitted.
        if (hiddenTroubleTypeId != -1) {
            map.put("hiddenTroubleTypeId", "" + hiddenTroubleTypeId);
        }
        map.put("checkType", "" + checkType);
        // The request runs on the io scheduler and its callbacks run on the main thread, where
        // views and dialogs are touched.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.recordCommit(Utils.getRequestBody(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Work goes on only when RequestUtils.checkQuit accepts the response. The
                        // hide-path files of the submitted photos are then deleted, the Luban
                        // cache directory is emptied, and the screen finishes.
                        missDialog();
                        if (RequestUtils.checkQuit(MytaskPassCorrectActivity.this, bean)) {
                            List<String> deleteMedia = new ArrayList<>();
                            for (LocalMedia media : selectImages) {
                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                    deleteMedia.add(media.getHidePath());
                                }
                            }
                            LogUtil.e("删除可删除的照片");

                            deleteCommiTtedBitmap(deleteMedia);

                            LogUtil.e("删除压缩的照片");
                            Luban.deleteFile(Luban.getPhotoCacheDir(MytaskPassCorrectActivity.this));

                            ToastUtil.show(R.string.Submitted_successfully);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only dismisses the progress dialog and shows a toast;
                        // the collected input stays so the user can submit again.
                        missDialog();
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }


    /**
     * 整改提交检查
     */
    private void hiddenCommitCheck() {
        // Stores the operation part name in the shared singleton before validation, so it is set
        // even when validation fails; onDestroy clears it.
        RelationUtils.getSingleTon().setWbsName(tvZybwDetail.getText().toString());

        // Validation order is photos first, then description, then check content, and only the
        // first failing rule shows its toast.
        if (selectImages != null && selectImages.size() > 0) {
            if (TextUtils.isEmpty(tvYhms.getText().toString())) {
                ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
            } else if (TextUtils.isEmpty(tvJcdDetail.getText().toString())) {
                ToastUtil.show("请选择检查内容");
            } else {

                // Compresses copies of the original paths with a max size of 250 and JPEG output;
                // the result list is matched back to selectImages by index.
                List<File> files = new ArrayList<>();
                for (LocalMedia media : selectImages) {
                    files.add(new File(media.getPath()));
                }
                Luban.compress(this, files).setMaxSize(250)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtil.e("onStart");
                                lubanDialog.show();
                            }

                            @Override
                            public void onSuccess(List<File> fileList) {
                                showDialog("任务提交中...");
                                // The merge runs only when Luban returns exactly as many files as
                                // were given, because entry i of fileList is assumed to belong to
                                // entry i of selectImages.
                                if (files.size() == fileList.size()) { //判断集合是否相同
                                    for (int i = 0; i < fileList.size(); i++) {
                                        LocalMedia media = selectImages.get(i);
                                        // A compressed path is replaced unless the item is already
                                        // compressed and its earlier compressed file still exists
                                        // on disk.
                                        if (!media.isCompressed()) { //不是压缩的图片直接 放进去
                                            media.setCompressed(true);
                                            media.setCompressPath(fileList.get(i).getAbsolutePath());
                                        } else { //如果是压缩的图片，判断本地是否有
                                            if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                File file = new File(media.getCompressPath());
                                                if (!file.exists()) { //如果是压缩的图片本地没有  放进去
                                                    media.setCompressed(true);
                                                    media.setCompressPath(fileList.get(i).getAbsolutePath());
                                                }
                                            }
                                        }
                                        // EXIF is written onto the compressed file. Album photos
                                        // use their stored latitude, longitude and time, while
                                        // other photos copy the tags from their original path.
                                        if (media.isPhotoAlbum()) {
                                            CommonTools.saveExifInfo(fileList.get(i).getAbsolutePath(), media.getsLat(), media.getsLon(), media.getsLatR(), media.getsLonR(), media.getDateTime());
                                        } else {
                                            CommonTools.saveExif(media.getPath(), fileList.get(i).getAbsolutePath());
                                        }
                                        selectImages.set(i, media);
                                    }
                                    // First upload list: each image contributes its compressed
                                    // path if set, else its hide path, else its original path.
                                    List<String> list_upMedias = new ArrayList<>();
                                    for (LocalMedia media : selectImages) {
                                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                                            list_upMedias.add(media.getCompressPath());
                                        } else {
                                            if (!TextUtils.isEmpty(media.getHidePath())) {
                                                list_upMedias.add(media.getHidePath());
                                            } else {
                                                list_upMedias.add(media.getPath());
                                            }
                                        }
                                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                            isGraffiti = true;
                                        }

                                    }
                                    if (lubanDialog.isShowing()) {
                                        lubanDialog.dismiss();
                                    }
                                    // First upload; a 200 status stores the returned ids in
                                    // originalimage. Any other status does nothing further, so
                                    // neither the second upload nor the submit runs.
                                    CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                        @Override
                                        public void onSucess(Object data) {
                                            ImageResponseBean bean = (ImageResponseBean) data;
                                            if (bean.getStatusCode() == 200) {
                                                originalimage = bean.getFileIds(); //原图的imgId
                                                // Second upload list, one entry per image: the
                                                // graffiti path comes first, then the same fallbacks
                                                // as the first list. An image without graffiti
                                                // therefore uploads the same file twice.
                                                if (isGraffiti) {
                                                    list_upMedias.clear();
                                                    for (LocalMedia media : selectImages) {
                                                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                                                            list_upMedias.add(media.getGraffitiPath());
                                                        } else {
                                                            if (!TextUtils.isEmpty(media.getCompressPath())) {
                                                                list_upMedias.add(media.getCompressPath());
                                                            } else {
                                                                if (!TextUtils.isEmpty(media.getHidePath())) {
                                                                    list_upMedias.add(media.getHidePath());
                                                                } else {
                                                                    list_upMedias.add(media.getPath());
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Second upload; a 200 status stores graffitiimage
                                                // and only then calls hiddenCommit, so the record is
                                                // posted after both ids exist.
                                                CommonTools.UploadFile(list_upMedias, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
                                                    @Override
                                                    public void onSucess(Object data) {
                                                        ImageResponseBean bean = (ImageResponseBean) data;
                                                        if (bean.getStatusCode() == 200) {
                                                            graffitiimage = bean.getFileIds(); //循环录入的 graffiti的imgId
                                                            hiddenCommit();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String message) {
                                                        missDialog();
                                                        Toast.makeText(MytaskPassCorrectActivity.this, message, Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onError() {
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
                                        public void onFailure(String message) {
                                            missDialog();
                                            Toast.makeText(MytaskPassCorrectActivity.this, message, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError() {
                                            missDialog();
                                        }

                                        @Override
                                        public void onComplete() {
                                            missDialog();
                                        }
                                    });
                                }

                            }

                            // On a compression failure the compression dialog is closed and the
                            // Luban cache is deleted, so stray partial files don't build up.
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                if (lubanDialog.isShowing()) {
                                    lubanDialog.dismiss();
                                }
                                ToastUtil.show("图片压缩失败");
                                Luban.deleteFile(Luban.getPhotoCacheDir(MytaskPassCorrectActivity.this));

                            }
                        });


            }
        } else {
            ToastUtil.show(R.string.Please_add_photos);
        }
    }

    /***
     * 检查列表
     */
    private void jclbDialog() {
        // The tapped index becomes checkType directly, and the label comes from the same 0–4 table
        // used when the task bean is loaded.
        new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.jclb)), (dialog1, which) -> {
            checkType = which;
            switch (which) {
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
