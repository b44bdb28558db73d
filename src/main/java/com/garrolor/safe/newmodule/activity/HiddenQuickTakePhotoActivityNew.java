/*
 * Collects one hazard or pass record, then either stores it as a local draft or submits it. Form
 * state lives in fields that initData, the click handlers and several result routes fill in. Those
 * routes are onActivityResult for photos, text and recent contacts, onNewIntent for people picked
 * deeper in the picker, and EventBus subscribers for the position, check content, edited photos
 * and drafts. Submitting runs checkMessage, compresses the photos, then uploads twice through
 * HQTPPresenter: first the originals, then the doodled set. The presenter's callbacks uploadImg,
 * sendData and getIds chain the steps and reset the form. EventBus is registered in loadViewLayout
 * and unregistered in onDestroy.
 */
package com.garrolor.safe.newmodule.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.NewModuleGvAdapter;
import com.garrolor.safe.adapter.NewModuleGvAdapter_NoJianTou;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.greendao.gen.HiddenPhotoBeanDao;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BatchaddBean;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.EventIdsBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.presenter.HQTPPresenter;
import com.garrolor.safe.mvp.view.Iview.HQTPView;
import com.garrolor.safe.mvp.view.activity.CheckPositionActivity;
import com.garrolor.safe.mvp.view.activity.HiddenContentActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.HiddenListBean;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.MyListView;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 隐患快拍：拍照（可涂鸦），选部位、检查内容、等级、整改人、审核人和抄送人后提交；也可存为离线草稿，
 * 在草稿列表（HiddenQuickTakePhotoListActivity）里批量提交。
 * The screen has two modes: 隐患 (isPass "1", a hazard with its rectification) and 合格 (isPass
 * "0", a snapshot record of a place found in order, with a note). Tile menu_m_3_285 opens the
 * quality (AZH) copy, whose records go to the azh endpoints. Opened from the leader-shift record
 * (extra type 1001), the ids of the new hazards go back to it as an EventIdsBean.
 * The bound views are public because the AZH twin in another package is bound into them.
 */
public class HiddenQuickTakePhotoActivityNew extends BaseActivity implements DialogInterface.OnClickListener, HQTPView {

    /**
     * Key under which picPath survives recreation of the activity, so the camera result can still
     * find the file it wrote.
     */
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    /**
     * A launch "type" equal to this makes getIds post the new ids back and close the screen.
     */
    private static final int REQUEST_TYPE_LEAD_SHIFT = 1001;
    private static final int SELECT_ZGR_PERSON = 113;//选择整改人
    private static final int SELECT_RECENT_PERSON = 112;//选择审核人
    private static final int SELECT_RECENT_PERSON_CSR = 256;//选择抄送人
    /**
     * Request codes for ShowPropertyNameActivity; onActivityResult uses them to decide which text
     * view receives the edited text.
     */
    private static final int SHOWPRPPERTY_ZGYQ = 105;
    private static final int SHOWPRPPERTY_YHMS = 116;
    private static final int SHOWPRPPERTY_PASS = 117;
    /**
     * The person picker's caller codes; BaseActivity.initIntent brings this screen back for them.
     */
    private static final int FROM_ZGR = 5, FROM_SHR = 6, FROM_CSR = 7;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.ll_above)
    public LinearLayout llAbove;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.layout_photo)
    public LinearLayout layoutPhoto;
    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.currentNum)
    public TextView currentNum;
    @BindView(R.id.ll_photo)
    public LinearLayout llPhoto;
    @BindView(R.id.ll_gradview)
    public MyGridView gridView;
    @BindView(R.id.layout_wbs)
    public LinearLayout layoutWbs;
    @BindView(R.id.tv_zybw)
    public TextView tvZybw;
    @BindView(R.id.tv_zybw_detail)
    public TextView tv_zybw_detail;
    @BindView(R.id.layout_jcd)
    public RelativeLayout layout_jcd;
    @BindView(R.id.tv_jcd)
    public TextView tvJcd;
    @BindView(R.id.tv_jcd_detail)
    public TextView tvJcdDetail;
    @BindView(R.id.iv_standard)
    public ImageView ivStandard;
    @BindView(R.id.linearlistview)
    public MyListView listView;
    @BindView(R.id.ll_jclb)
    public LinearLayout llJclb;
    @BindView(R.id.tv_jclb)
    public TextView tvJclb;
    @BindView(R.id.iv_jclb)
    public ImageView ivJclb;
    @BindView(R.id.layout_yhms)
    public RelativeLayout layoutYhms;
    @BindView(R.id.tv_yhms_click)
    public TextView tvYhmsClick;
    @BindView(R.id.tv_yhms)
    public TextView tvYhms;
    @BindView(R.id.quick_ratingbar)
    public RatingBar quickRatingbar;
    @BindView(R.id.tv_yhcd_click)
    public TextView tv_yhcd_click;
    @BindView(R.id.ll_pass_core)
    public LinearLayout llpassCore;
    @BindView(R.id.iv_pass)
    public ImageView ivPass;
    @BindView(R.id.ll_commit_core)
    public LinearLayout llcommitCore;
    @BindView(R.id.iv_commit)
    public ImageView ivCommit;
    @BindView(R.id.ll_pass)
    public LinearLayout llPass;
    @BindView(R.id.tv_passMessage)
    public TextView tvPassMessage;
    @BindView(R.id.ll_commit)
    public LinearLayout llCommit;
    @BindView(R.id.tv_jsr_back)
    public TextView tvJsrBack;
    @BindView(R.id.tv_zgr)
    public TextView tvZgr;
    @BindView(R.id.tv_zgsj)
    public TextView tvZgsj;
    @BindView(R.id.tv_zgyq_click)
    public TextView tvZgyqClick;
    @BindView(R.id.tv_zgyq)
    public TextView tvZgyq;
    @BindView(R.id.tv_shr)
    public TextView tvShr;
    @BindView(R.id.tv_sher_canbedel)
    public TextView tvSherCanbedel;
    @BindView(R.id.gv_shr)
    public GridView gvShr;
    @BindView(R.id.tv_csr_canbedel)
    public TextView tvCsrCanbedel;
    @BindView(R.id.gv_csr)
    public GridView gvCsr;
    @BindView(R.id.fab)
    public LinearLayout fab;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;

    /**
     * Shares selectImages; after each change upData or notifyDataSetChanged and checkPhoto keep
     * the grid and the counter in step.
     */
    private PhotosAdapter photosAdapter;
    /**
     * Kept at five or fewer by the iv_photo check and capPhotos; its order is also the order of
     * the compressed files and of both uploads.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Set when the camera starts and read back when TAKE_PHOTO_CODE returns.
     */
    private String picPath;
    private HQTPPresenter hqtpPresenter;
    private HiddenPhotoBeanDao dao;
    /**
     * The draft opened from the list, if any: saving replaces it and a successful submit deletes
     * it.
     */
    private HiddenPhotoBean hiddenPhotoBean;
    /**
     * Chooses the picker menu code for rectifier and reviewer and, in hiddenCommit, the azh send
     * methods.
     */
    protected boolean isAzh = false;
    /** "1": hazard mode, "0": pass (snapshot record) mode. */
    private String isPass = "1";
    private int type;
    /**
     * Sent as the project of a submitted record, while drafts store the numeric project id from
     * YBaseApplication.
     */
    private String projectUuid;
    private String userid;
    private String zybwStr;
    private CheckPositionBean.DataBean wbsBean;
    private HiddenContetBean.DataBean contentBean;
    private SelectorMemberBean selectorMemberBean_Zg;
    private List<SelectorMemberBean> nameLists = new ArrayList<>();
    private List<SelectorMemberBean> nameCsrLists = new ArrayList<>();
    private NewModuleGvAdapter myadpter;
    private NewModuleGvAdapter_NoJianTou myCsradpter;
    private CustomDatePicker customDatePicker;
    /**
     * Deadline in milliseconds. It starts from CommonTools.dateGetTime() and changes only when the
     * picker accepts a time or a draft brings a positive value; clearAll leaves it alone.
     */
    private long reqirementtime;
    /**
     * Holds the codes "0", "2" or "1" chosen in tv_yhcd_click.
     */
    private String hiddenLevel = "0";//隐患程度
    /**
     * Index into R.array.jclb, stored and sent as an int.
     */
    private int checkType = 0;//检查类别
    /**
     * Ids returned by the two upload rounds; hiddenCommit sends them and clearAll resets them.
     */
    private String originalimage, graffitiimage;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_quick_take_photo);
        ButterKnife.bind(this);
        // Registered before initData so the subscribers below are live while the form is used.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Tile menu_m_3_285 is the quality copy of the snapshot.
     */
    protected boolean isAzhScreen() {
        // Read from the "menu_bean" extra; without it the screen is the ordinary copy.
        FuctionBean bean = (FuctionBean) getIntent().getSerializableExtra("menu_bean");
        return bean != null && "menu_m_3_285".equals(bean.getCode());
    }

    private void initData() {
        isAzh = isAzhScreen();
        type = getIntent().getIntExtra("type", 0);
        projectUuid = getIntent().getStringExtra("projectUuid");
        // Without a projectUuid extra, the current project from RelationUtils is used.
        if (TextUtils.isEmpty(projectUuid)) {
            projectUuid = RelationUtils.getSingleTon().getProjectUUID();
        }
        String title = getIntent().getStringExtra("titleName");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("menuname");
        }
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The configured label for the position field; checkMessage also uses it in its
        // missing-position message.
        zybwStr = RelationUtils.getSingleTon().getWord_m_3_221_1();
        if (!TextUtils.isEmpty(zybwStr)) {
            tvZybw.setText(zybwStr);
        }
        String path = getIntent().getStringExtra("path");
        // A path given by the caller becomes the first photo.
        if (!TextUtils.isEmpty(path)) {
            selectImages.add(new LocalMedia(path));
        }
        // The user id as a string, used as the owner of saved recent contacts in addPerson.
        userid = "" + RelationUtils.getSingleTon().getUserID();
        hqtpPresenter = new HQTPPresenter();
        hqtpPresenter.attachView(this);
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();

        // Both grids share nameLists and nameCsrLists, so every change to those lists must be
        // followed by notifyDataSetChanged.
        myadpter = new NewModuleGvAdapter(this, nameLists);
        myCsradpter = new NewModuleGvAdapter_NoJianTou(this, nameCsrLists);
        gvShr.setAdapter(myadpter);
        gvShr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the last member adds one; any other cell removes that member.
                if (position == nameLists.size()) {
                    // Reviewers are picked with the AZH menu code on the quality screen; copy
                    // recipients always use menu_m_3_231.
                    selectPerson("yhkp_sh", isAzh ? "menu_m_3_286" : "menu_m_3_227", FROM_SHR, SELECT_RECENT_PERSON);
                } else {
                    nameLists.remove(position);
                    myadpter.notifyDataSetChanged();
                }
            }
        });
        gvCsr.setAdapter(myCsradpter);
        gvCsr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == nameCsrLists.size()) {
                    selectPerson("yhkp_cs", "menu_m_3_231", FROM_CSR, SELECT_RECENT_PERSON_CSR);
                } else {
                    nameCsrLists.remove(position);
                    myCsradpter.notifyDataSetChanged();
                }
            }
        });
        // The round button opens the drafts of the current mode.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HiddenQuickTakePhotoActivityNew.this, HiddenQuickTakePhotoListActivity.class);
                intent.putExtra("ispass", isPass);
                intent.putExtra("isAzh", isAzh);
                startActivity(intent);
            }
        });
        photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
            @Override
            public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                // Deleting a photo removes it from the shared list and refreshes the counter and
                // camera icon.
                selectImages.remove(position);
                photosAdapter.notifyDataSetChanged();
                checkPhoto();
            }

            @Override
            public void onPicLinstenr(int position, LocalMedia media) {
                checkPhoto();
                // When the adapter reports true for the cell, it handles the tap itself. Otherwise
                // the preview opens on the whole list, and its edits return through getImages
                // rather than onActivityResult.
                if (photosAdapter.getStatus(position)) {
                    photosAdapter.onPhotoClick(position);
                } else {
                    Intent intent = new Intent(HiddenQuickTakePhotoActivityNew.this, PictureExternalPreviewActivity.class);
                    intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                    intent.putExtra("pic_position", position);
                    startActivityForResult(intent, 2587);
                }
            }
        });
        gridView.setAdapter(photosAdapter);
        // The initial state is the photo counter, a deadline picker starting at now, and hazard
        // mode.
        checkPhoto();
        initDate();
        setPass("1");
    }

    private void initDate() {
        tvZgsj.setText(CommonTools.getSystemDate());
        reqirementtime = CommonTools.dateGetTime();
        // The picker offers dates from two years back to five years ahead; handle receives the
        // picked time as text.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // A deadline less than ten minutes ahead is refused and the shown time kept.
                if (DateUtils.isSelectTimeOk(time, 10)) {
                    ToastUtil.show(R.string.整改期限至少需超过当前时间十分钟);
                } else {
                    // Only an accepted time updates both the stored milliseconds and the shown
                    // text, so the two stay in step.
                    reqirementtime = CommonTools.string2Date(time).getTime();
                    tvZgsj.setText(time);
                }
            }
        }, CommonTools.changeXYear(-2), CommonTools.changeXYear(5));
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Pass mode hides the rectification part and shows the pass note instead.
     */
    private void setPass(String pass) {
        isPass = pass;
        boolean passMode = "0".equals(pass);
        // The two toggle icons are always opposite, marking which mode is active.
        ivPass.setImageResource(passMode ? R.drawable.check_track_enable : R.drawable.check_track_disable);
        ivCommit.setImageResource(passMode ? R.drawable.check_track_disable : R.drawable.check_track_enable);
        llPass.setVisibility(passMode ? View.VISIBLE : View.GONE);
        llCommit.setVisibility(passMode ? View.GONE : View.VISIBLE);
    }

    private void selectPerson(String isbelong, String menu, int fromwhere, int requestCode) {
        Intent it = new Intent(this, SelectPersonActivity.class);
        it.putExtra("isbelong", isbelong);
        // The menu name is turned into its numeric code by RelationUtils.get_CodeId before being
        // passed on.
        it.putExtra("menucode", RelationUtils.getSingleTon().get_CodeId(this, menu) + "");
        it.putExtra("fromwhere", fromwhere);
        startActivityForResult(it, requestCode);
    }

    private void showProperty(String name, String content, int requestCode) {
        Intent intent = new Intent(this, ShowPropertyNameActivity.class);
        intent.putExtra("showpropertyName", name);
        // The text editor is opened with a limit of 1000 and the current text as its starting
        // content.
        intent.putExtra("limitnumber", 1000);
        intent.putExtra("showContent", content);
        startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.iv_photo, R.id.ll_photo, R.id.tv_zybw, R.id.layout_jcd, R.id.tv_jcd, R.id.ll_jclb,
            R.id.tv_yhms_click, R.id.tv_yhcd_click, R.id.ll_pass_core, R.id.ll_commit_core, R.id.tv_passMessage,
            R.id.tv_zgr, R.id.tv_zgsj, R.id.tv_zgyq_click, R.id.tv_save, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // With five photos already present the chooser is refused; otherwise its item tap
                // arrives in onClick(DialogInterface, int), since this activity is the listener.
                if (selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text,
                            android.R.id.text1, getResources().getStringArray(R.array.photos)), this).show();
                }
                break;
            case R.id.tv_zybw:
                // The chosen position comes back through EventBus to getCheckPoint, not through
                // onActivityResult.
                startActivity(new Intent(this, CheckPositionActivity.class));
                break;
            case R.id.layout_jcd:
            case R.id.tv_jcd:
                Intent content = new Intent(this, HiddenContentActivity.class);
                // The content screen is opened with proTypeId "0"; its choice arrives in
                // getCheckPoint with the flag "hiddenContent".
                content.putExtra("proTypeId", "0");
                startActivity(content);
                break;
            case R.id.ll_jclb:
                new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text,
                        android.R.id.text1, getResources().getStringArray(R.array.jclb)), (dialog, which) -> setCheckType(which)).show();
                break;
            case R.id.tv_yhms_click:
                showProperty(getString(R.string.Hidden_description), tvYhms.getText().toString().trim(), SHOWPRPPERTY_YHMS);
                break;
            case R.id.tv_yhcd_click:
                // The list order is 一般, 较大, 重大; the codes sent are "0", "2", "1".
                new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text,
                        android.R.id.text1, getResources().getStringArray(R.array.hiddenLevel)), (dialog, which) -> setHiddenLevel(which == 0 ? "0" : which == 1 ? "2" : "1")).show();
                break;
            case R.id.ll_pass_core:
                // Switching modes keeps every field. toDraft and checkMessage read only the fields
                // of the active mode.
                setPass("0");
                break;
            case R.id.ll_commit_core:
                setPass("1");
                break;
            case R.id.tv_passMessage:
                showProperty("合格说明", tvPassMessage.getText().toString().trim(), SHOWPRPPERTY_PASS);
                break;
            case R.id.tv_zgr:
                selectPerson("yhkp_zg", isAzh ? "menu_m_3_286" : "menu_m_3_227", FROM_ZGR, SELECT_ZGR_PERSON);
                break;
            case R.id.tv_zgsj:
                // The picker opens on the deadline currently shown.
                customDatePicker.show(tvZgsj.getText().toString());
                break;
            case R.id.tv_zgyq_click:
                showProperty(getString(R.string.Rectification_requirements), tvZgyq.getText().toString().trim(), SHOWPRPPERTY_ZGYQ);
                break;
            case R.id.tv_save:
                hiddenSave();
                break;
            case R.id.tv_commit:
                hiddenCommitCheck();
                break;
        }
    }

    private void setCheckType(int which) {
        // The index is stored even when it is outside R.array.jclb; only the label update is
        // skipped then.
        checkType = which;
        String[] names = getResources().getStringArray(R.array.jclb);
        if (which >= 0 && which < names.length) {
            tvJclb.setText(names[which]);
        }
    }

    private void setHiddenLevel(String level) {
        hiddenLevel = level;
        // Any code other than "2" or "1" shows the usual label in green, while hiddenLevel keeps
        // the code as given.
        switch (level) {
            case "2":
                tv_yhcd_click.setText(R.string.hidden_big);
                tv_yhcd_click.setTextColor(getResources().getColor(R.color.holo_orange_light));
                break;
            case "1":
                tv_yhcd_click.setText(R.string.hidden_major);
                tv_yhcd_click.setTextColor(getResources().getColor(R.color.holo_red_light));
                break;
            default:
                tv_yhcd_click.setText(R.string.hidden_usual);
                tv_yhcd_click.setTextColor(getResources().getColor(R.color.holo_green_light));
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first entry of R.array.photos starts the camera after the camera permission; any
        // other entry opens the gallery picker after the storage permission.
        if (which == 0) {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    // The returned file's path is kept so the TAKE_PHOTO_CODE result can compress
                    // and add it.
                    File file = TakePhotoUtils.takePhotoFinal(this);
                    picPath = file.getPath();
                }
            });
        } else {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    Intent intent = new Intent(this, SelectFilePhotos_hiddenActivity.class);
                    // Only the free slots are requested: with three photos the picker is asked for
                    // two.
                    intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                    startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery picker answers with REQUEST_PHOTOS as both request and result code, and the
        // photos in "KEY_PHOTOS".
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && data != null && data.hasExtra("KEY_PHOTOS")) {
            selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
            capPhotos();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK && picPath != null) {
            try {
                // The camera file is compressed before being added; an IOException leaves the
                // photo list unchanged.
                selectImages.add(TakePhotoUtils.compressPicturesFinal(picPath));
                capPhotos();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == SelectPersonActivity.SELECTED_MEMBER && data != null) {
            // A pick from the picker's recent list comes back here; a pick further down comes
            // back through onNewIntent.
            SelectMemberBean selectbean = (SelectMemberBean) data.getSerializableExtra("selectbean");
            SelectorMemberBean bean = new SelectorMemberBean();
            bean.setName(selectbean.getName());
            bean.setOrg(selectbean.getOrg());
            bean.setUuid(selectbean.getUuid());
            bean.setId(selectbean.getSelectid());
            bean.setHeadimages(selectbean.getHeadimages());
            bean.setUserOrgId(selectbean.getUserOrgId());
            // Request code 113 maps to the rectifier and 112 to reviewers; any other request code
            // lands in the copy list.
            addPerson(requestCode == SELECT_ZGR_PERSON ? FROM_ZGR : requestCode == SELECT_RECENT_PERSON ? FROM_SHR : FROM_CSR, bean);
        } else if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE && data != null) {
            String content = data.getStringExtra("content");
            // The edited text goes to the field whose request code opened the editor.
            if (requestCode == SHOWPRPPERTY_ZGYQ) {
                tvZgyq.setVisibility(View.VISIBLE);
                tvZgyq.setText(content);
            } else if (requestCode == SHOWPRPPERTY_YHMS) {
                tvYhms.setVisibility(View.VISIBLE);
                tvYhms.setText(content);
            } else if (requestCode == SHOWPRPPERTY_PASS) {
                tvPassMessage.setText(content);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The picker brings this activity back with "personBean" and "fromwhere"; intents without
        // a person are ignored.
        SelectPersonBeanTs.DataBean.UserBean personBean = (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
        if (personBean == null) {
            return;
        }
        SelectorMemberBean bean = new SelectorMemberBean();
        bean.setName(personBean.getName());
        bean.setOrg(personBean.getPersonSource());
        bean.setUuid(personBean.getUuid());
        bean.setId(personBean.getId());
        bean.setHeadimages(personBean.getAvatar());
        bean.setUserOrgId(personBean.getUserOrgId());
        // A missing "fromwhere" gives -1, which is neither FROM_ZGR nor FROM_SHR, so the person
        // lands in the copy list.
        addPerson(intent.getIntExtra("fromwhere", -1), bean);
    }

    /**
     * A reviewer or copy recipient already listed (same userOrgId) is refused with a toast. Every
     * accepted pick is kept as a recent contact of this user and project.
     */
    private void addPerson(int fromwhere, SelectorMemberBean bean) {
        long projectId = YBaseApplication.getProjectId();
        // A new rectifier simply replaces the previous one, with no duplicate check.
        if (fromwhere == FROM_ZGR) {
            selectorMemberBean_Zg = bean;
            tvZgr.setText(bean.getName());
            SystemUtils.saveCurrentContants2(bean, userid, "yhkp_zg", projectId);
            return;
        }
        List<SelectorMemberBean> list = fromwhere == FROM_SHR ? nameLists : nameCsrLists;
        for (SelectorMemberBean old : list) {
            if (old.getUserOrgId() == bean.getUserOrgId()) {
                ToastUtil.show(getString(R.string.reviewer_already_exist));
                return;
            }
        }
        list.add(bean);
        SystemUtils.saveCurrentContants2(bean, userid, fromwhere == FROM_SHR ? "yhkp_sh" : "yhkp_cs", projectId);
        // Both grids are refreshed whichever list changed.
        myadpter.notifyDataSetChanged();
        myCsradpter.notifyDataSetChanged();
    }

    /**
     * Keeps at most five photos; the picker can hand back more than it was asked for.
     */
    private void capPhotos() {
        // For example, four photos plus three picked make seven; subList(5, 7) is cleared, leaving
        // five and showing the toast.
        if (selectImages.size() >= 5) {
            selectImages.subList(5, selectImages.size()).clear();//规避超过5张崩溃
            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
        }
        photosAdapter.upData(selectImages);
        checkPhoto();
    }

    private void checkPhoto() {
        // The counter shows the photo count, the strip hides when there are none, and the camera
        // icon changes once five are reached.
        currentNum.setText("" + selectImages.size());
        llPhoto.setVisibility(selectImages.isEmpty() ? View.GONE : View.VISIBLE);
        ivPhoto.setImageResource(selectImages.size() >= 5 ? R.drawable.hidden_pictures_camera : R.drawable.hidden_pictures_camera1);
    }

    /**
     * 接收选择的部位（CheckPositionActivity）或检查内容（HiddenContentActivity，flag "hiddenContent"）。
     * A check content fills the description, the severity and, from its standard, the
     * rectification requirement.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCheckPoint(EventBean event) {
        if ("hiddenContent".equals(event.getFlag())) {
            // setContent runs first, so contentBean is already the new bean when the following
            // lines read it.
            setContent((HiddenContetBean.DataBean) event.getCommonBean());
            tvYhms.setVisibility(View.VISIBLE);
            tvYhms.setText(contentBean.getName());
            quickRatingbar.setRating(contentBean.getSeverityGrade());
            tvZgyq.setVisibility(View.VISIBLE);
            // A content without a standard fills the requirement with a fixed default sentence.
            tvZgyq.setText(TextUtils.isEmpty(contentBean.getStandard()) ? "请根据设计文件、标准规范按时、按质、按量完成整改" : contentBean.getStandard());
        } else {
            // Any event without the "hiddenContent" flag is taken as a position.
            setWbs((CheckPositionBean.DataBean) event.getCommonBean());
        }
    }

    private void setWbs(CheckPositionBean.DataBean bean) {
        wbsBean = bean;
        tv_zybw_detail.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        tv_zybw_detail.setText(bean == null ? "" : bean.getName());
    }

    private void setContent(HiddenContetBean.DataBean bean) {
        contentBean = bean;
        ivStandard.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        tvJcdDetail.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        tvJcdDetail.setText(bean == null ? "" : bean.getName());
    }

    /**
     * 图片预览或涂鸦后发回的整组照片。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        // The edited list replaces all current photos rather than being appended.
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
        checkPhoto();
    }

    /**
     * A draft picked in the list is loaded into the form, in its own mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHiddenPhotoBean(HiddenPhotoBean bean) {
        // clearAll empties the lists first, so the draft's people and photos are not merged with
        // the previous form; it also nulls hiddenPhotoBean, which is set again right after.
        clearAll();
        hiddenPhotoBean = bean;
        setPass(TextUtils.isEmpty(bean.getIsPass()) ? "1" : bean.getIsPass());
        // In a draft, originalimage holds the JSON of the photo list, not upload ids.
        selectImages.addAll(JSON.parseArray(bean.getOriginalimage(), LocalMedia.class));
        photosAdapter.upData(selectImages);
        checkPhoto();
        setWbs(TextUtils.isEmpty(bean.getWbsbean()) ? null : JSON.parseObject(bean.getWbsbean(), CheckPositionBean.DataBean.class));
        setContent(TextUtils.isEmpty(bean.getJcdaddbean()) ? null : JSON.parseObject(bean.getJcdaddbean(), HiddenContetBean.DataBean.class));
        quickRatingbar.setRating(bean.getLevel());
        fillText(tvYhms, bean.getRemark());
        setHiddenLevel(TextUtils.isEmpty(bean.getHiddenLevel()) ? "0" : bean.getHiddenLevel());
        setCheckType(bean.getCheckType());
        // A draft's claim is the pass note in pass mode and the rectification requirement in
        // hazard mode.
        if ("0".equals(isPass)) {
            fillText(tvPassMessage, bean.getClaim());
        } else {
            fillText(tvZgyq, bean.getClaim());
            if (!TextUtils.isEmpty(bean.getOriginalabaruser())) {
                selectorMemberBean_Zg = JSON.parseObject(bean.getOriginalabaruser(), SelectorMemberBean.class);
                tvZgr.setText(selectorMemberBean_Zg.getName());
            }
            // Only a positive stored deadline is restored; otherwise the deadline already shown
            // stays.
            if (bean.getReqirementtime() > 0) {
                reqirementtime = bean.getReqirementtime();
                tvZgsj.setText(CommonTools.getDateToString(reqirementtime, "yyyy-MM-dd HH:mm"));
            }
            if (!TextUtils.isEmpty(bean.getReviewer())) {
                nameLists.addAll(JSON.parseArray(bean.getReviewer(), SelectorMemberBean.class));
            }
            if (!TextUtils.isEmpty(bean.getCopy())) {
                nameCsrLists.addAll(JSON.parseArray(bean.getCopy(), SelectorMemberBean.class));
            }
        }
        myadpter.notifyDataSetChanged();
        myCsradpter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onString(String string) {
        // The draft list posts "finish" after its batch submit.
        if ("finish".equals(string)) {
            finish();
        }
    }

    /**
     * The first rule the form breaks, or null when it can be submitted. Both modes need photos
     * and a position; a hazard also needs its description, severity, rectifier, a deadline at
     * least ten minutes ahead, the requirement and a reviewer.
     */
    private String checkMessage() {
        // Checks run in form order and the first failure wins; pass mode stops after the position
        // check.
        if (selectImages.isEmpty()) {
            return getString(R.string.Please_add_photos);
        }
        if (wbsBean == null) {
            return "请选择" + (TextUtils.isEmpty(zybwStr) ? "隐患部位" : zybwStr);
        }
        if ("0".equals(isPass)) {
            return null;
        }
        if (TextUtils.isEmpty(tvYhms.getText().toString().trim())) {
            return getString(R.string.Please_enter_a_description_of_the_hidden_danger);
        }
        if (quickRatingbar.getRating() < 1) {
            return getString(R.string.Severity_level_cannot_be_0);
        }
        if (selectorMemberBean_Zg == null) {
            return getString(R.string.Please_select_the_rectification_person);
        }
        // The same ten-minute rule as the picker, applied to the shown text at submit time.
        if (DateUtils.isSelectTimeOk(tvZgsj.getText().toString(), 10)) {
            return getString(R.string.整改期限至少需超过当前时间十分钟);
        }
        if (TextUtils.isEmpty(tvZgyq.getText().toString().trim())) {
            return getString(R.string.请输入整改要求);
        }
        if (nameLists.isEmpty()) {
            return getString(R.string.Please_select_verify_person);
        }
        return null;
    }

    /**
     * The form as a draft record; a draft opened from the list keeps its id, so saving replaces
     * it. isCom marks drafts complete enough for the batch submit.
     */
    private HiddenPhotoBean toDraft() {
        HiddenPhotoBean bean = new HiddenPhotoBean();
        // Reusing the draft's id makes insertOrReplace overwrite that row instead of adding a
        // second one.
        if (hiddenPhotoBean != null) {
            bean.setId(hiddenPhotoBean.getId());
        }
        bean.setUserid(RelationUtils.getSingleTon().getUserID() + "");
        bean.setProjectid(YBaseApplication.getProjectId() + "");
        bean.setUserOrgId(RelationUtils.getSingleTon().getUserOrgId());
        bean.setIsPass(isPass);
        bean.setIsAzh(isAzh);
        bean.setTime(System.currentTimeMillis());
        bean.setOriginalimage(JSON.toJSONString(selectImages));
        bean.setWbsbean(wbsBean == null ? null : JSON.toJSONString(wbsBean));
        if (contentBean != null) {
            bean.setJcdaddbean(JSON.toJSONString(contentBean));
            bean.setHiddenList(contentBean.getName());
            bean.setHiddenListId(contentBean.getId() + "");
        }
        // The cast drops any fraction of the rating.
        bean.setLevel((int) quickRatingbar.getRating());
        bean.setRemark(tvYhms.getText().toString().trim());
        bean.setHiddenLevel(hiddenLevel);
        bean.setCheckType(checkType);
        if ("0".equals(isPass)) {
            bean.setClaim(tvPassMessage.getText().toString().trim());
        } else {
            bean.setClaim(tvZgyq.getText().toString().trim());
            bean.setReqirementtime(reqirementtime);
            if (selectorMemberBean_Zg != null) {
                bean.setOriginalabaruser(JSON.toJSONString(selectorMemberBean_Zg));
                bean.setOriginalUserOrgId(selectorMemberBean_Zg.getUserOrgId() + "");
            }
            // People lists are stored as JSON arrays of the member beans, which onHiddenPhotoBean
            // parses back.
            bean.setReviewer(JSON.toJSONString(nameLists));
            bean.setCopy(JSON.toJSONString(nameCsrLists));
        }
        // A draft counts as complete only when the current form would pass checkMessage.
        bean.setIsCom(checkMessage() == null);
        return bean;
    }

    /**
     * 保存草稿：needs at least one photo; the rest may be filled in later from the draft list.
     */
    private void hiddenSave() {
        if (selectImages.isEmpty()) {
            ToastUtil.show(R.string.Please_add_photos);
            return;
        }
        // After saving, clearAll also forgets hiddenPhotoBean, so the next save creates a new row.
        dao.insertOrReplace(toDraft());
        ToastUtil.show(R.string.Save_the_success);
        clearAll();
    }

    private void hiddenCommitCheck() {
        String message = checkMessage();
        if (message != null) {
            ToastUtil.show(message);
            return;
        }
        // The files are built in selectImages order; onSuccess relies on the compressed list
        // keeping that order.
        List<File> files = new ArrayList<>();
        for (LocalMedia media : selectImages) {
            files.add(new File(media.getPath()));
        }
        Luban.compress(this, files).setMaxSize(250)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        showDialog("正在压缩图片...");
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        // If the count differs, no file can be matched to its photo, so the submit
                        // stops there.
                        if (fileList.size() != files.size()) {
                            missDialog();
                            ToastUtil.show("图片压缩失败");
                            return;
                        }
                        List<String> list_upMedias = new ArrayList<>();
                        for (int i = 0; i < fileList.size(); i++) {
                            // The compressed file at index i is stored on photo i, and those paths
                            // form the first upload.
                            LocalMedia media = selectImages.get(i);
                            media.setCompressed(true);
                            media.setCompressPath(fileList.get(i).getAbsolutePath());
                            list_upMedias.add(media.getCompressPath());
                        }
                        showDialog("正在上传图片...");
                        // First the photos as taken, then (uploadImg) the doodled set.
                        hqtpPresenter.uploadImg(list_upMedias, 1, true, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        ToastUtil.show("图片压缩失败");
                        // After a failure the compression cache directory is removed.
                        Luban.deleteFile(Luban.getPhotoCacheDir(HiddenQuickTakePhotoActivityNew.this));
                    }
                });
    }

    @Override
    public void uploadImg(String ids, Boolean isOriginal, int index) {
        // Round one stores the original ids and starts round two. Round two stores the doodle ids
        // and sends the record.
        if (isOriginal) {
            originalimage = ids;
            List<String> list_upMedias = new ArrayList<>();
            for (LocalMedia media : selectImages) {
                // Per photo, the doodled file wins, then the compressed one, then the original; a
                // photo without a doodle therefore uploads its compressed file again.
                list_upMedias.add(!TextUtils.isEmpty(media.getGraffitiPath()) ? media.getGraffitiPath()
                        : !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath());
            }
            hqtpPresenter.uploadImg(list_upMedias, 1, false, index);
        } else {
            graffitiimage = ids;
            hiddenCommit();
        }
    }

    /**
     * Sends the form as a one-record batch, its record built the way the draft list builds its
     * own: ids joined with commas, level 0 sent as null, a pass record's note as its remark.
     */
    private void hiddenCommit() {
        HiddenPhotoBean draft = toDraft();
        HiddenListBean bean = new HiddenListBean();
        bean.setProjectid(projectUuid);
        bean.setUserid(RelationUtils.getSingleTon().getUserUUID());
        bean.setUserOrgId(RelationUtils.getSingleTon().getUserOrgId());
        // checkMessage already refused a missing position, so wbsBean is set here.
        bean.setWbsid(wbsBean.getUuid() + "");
        bean.setCheckPointList(draft.getHiddenListId());
        bean.setCheckType(checkType);
        bean.setLevel(draft.getLevel() == 0 ? null : draft.getLevel() + "");
        bean.setHiddenLevel(hiddenLevel);
        if ("0".equals(isPass)) {
            bean.setRemark(draft.getClaim());
        } else {
            bean.setRemark(draft.getRemark());
            bean.setClaim(draft.getClaim());
            // In hazard mode checkMessage guarantees a rectifier, so selectorMemberBean_Zg is not
            // null here.
            bean.setOriginalabaruser(selectorMemberBean_Zg.getUuid() + "");
            bean.setOriginalUserOrgId(selectorMemberBean_Zg.getUserOrgId() + "");
            bean.setReqirementtime(reqirementtime + "");
            bean.setReviewer(join(nameLists, false));
            bean.setReviewerOrgIds(join(nameLists, true));
            bean.setCopy(join(nameCsrLists, false));
            bean.setCopyUserOrgIds(join(nameCsrLists, true));
        }
        bean.setOriginalimage(originalimage);
        bean.setGraffitiimage(graffitiimage);
        List<HiddenListBean> data = new ArrayList<>();
        data.add(bean);
        BatchaddBean batchaddBean = new BatchaddBean();
        batchaddBean.setData(data);
        batchaddBean.setUserid(RelationUtils.getSingleTon().getUserUUID());
        batchaddBean.setUserOrgId(RelationUtils.getSingleTon().getUserOrgId());
        Map<String, Object> map = new HashMap<>();
        map.put("batchaddBean", batchaddBean);
        showDialog("正在提交...");
        // Mode and quality screen together choose one of the four presenter send methods.
        if ("0".equals(isPass)) {
            if (isAzh) {
                hqtpPresenter.sendAZHPassData(map, false);
            } else {
                hqtpPresenter.sendPassData(map, false);
            }
        } else if (isAzh) {
            hqtpPresenter.sendAZHData(map, false);
        } else {
            hqtpPresenter.sendData(map, false);
        }
    }

    /**
     * Joins uuids, or userOrgIds when orgIds is true, with commas: two reviewers give
     * "uuidA,uuidB", and an empty list gives "".
     */
    private static String join(List<SelectorMemberBean> list, boolean orgIds) {
        StringBuilder sb = new StringBuilder();
        for (SelectorMemberBean bean : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(orgIds ? bean.getUserOrgId() + "" : bean.getUuid());
        }
        return sb.toString();
    }

    @Override
    public void sendData() {
        // Called after a successful send. It removes the draft this form came from, if any,
        // empties the compression cache and resets the form.
        ToastUtil.show(R.string.Submitted_successfully);
        if (hiddenPhotoBean != null && hiddenPhotoBean.getId() != null) {
            dao.deleteByKey(hiddenPhotoBean.getId());
        }
        Luban.deleteFile(Luban.getPhotoCacheDir(this));
        clearAll();
    }

    /**
     * Opened from the leader-shift record, the new hazards' ids go back to it and this screen
     * closes.
     */
    @Override
    public void getIds(String ids) {
        // For any other launch type the ids are ignored and the screen stays open.
        if (type == REQUEST_TYPE_LEAD_SHIFT) {
            EventIdsBean idsBean = new EventIdsBean();
            idsBean.setIds(ids);
            EventBus.getDefault().post(idsBean);
            finish();
        }
    }

    /**
     * 清空表单，留在当前模式，准备下一次快拍。
     */
    private void clearAll() {
        // Keeps the current mode, the deadline and the toolbar; everything else returns to its
        // starting value.
        hiddenPhotoBean = null;
        selectImages.clear();
        photosAdapter.upData(selectImages);
        checkPhoto();
        setWbs(null);
        setContent(null);
        quickRatingbar.setRating(0);
        tvYhms.setText("");
        tvZgyq.setText("");
        tvPassMessage.setText("");
        tvZgr.setText("");
        selectorMemberBean_Zg = null;
        nameLists.clear();
        nameCsrLists.clear();
        myadpter.notifyDataSetChanged();
        myCsradpter.notifyDataSetChanged();
        setHiddenLevel("0");
        setCheckType(0);
        originalimage = null;
        graffitiimage = null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Restores the camera path saved in onSaveInstanceState, so a photo taken while the
        // activity was recreated is not lost.
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register in loadViewLayout, so the subscribers stop
        // receiving events once the activity is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
