/*
 * Drives a form for carrying out one technical briefing task. It shows the task details fetched by
 * the presenter and collects three photo groups (Qdb, Jlb, Xc, at most five photos each), a text
 * description or a voice recording of up to sixty seconds, and an actual date. Save stores the
 * form as a draft row in the greenDAO table, keyed by user id and the intent's "id", and reopening
 * the screen restores that draft. Commit first checks that every photo group has a photo, then
 * uploads the audio (when a recording file exists) and each photo group in turn, each upload
 * callback starting the next, and finally sends all file ids with the form fields. The recording
 * path, the seconds counter and the player are shared by the record, playback, delete and teardown
 * code, which mostly branch on whether a file exists at path.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.mp3recorder.MP3Recorder;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.greendao.gen.TechnologyListBeanDao;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.IsOpenBean;
import com.garrolor.safe.mvp.model.bean.TechnologyBean;
import com.garrolor.safe.mvp.model.bean.TechnologyListBean;
import com.garrolor.safe.mvp.presenter.TechnologyPresenter;
import com.garrolor.safe.mvp.view.Iview.TechnologyView;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.PictureDialog;
import com.garrolor.safe.view.dateview.CustomDatePicker;
import com.shuyu.waveview.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.xutils.common.util.LogUtil;

/**
 * Builds on TakePhotoActivity, whose getTakePhoto() supplies camera and gallery picking and whose
 * takeSuccess callback is overridden here; as a TechnologyView it receives the presenter's detail,
 * upload and send results.
 */
public class TechnologyActivity extends TakePhotoActivity implements TechnologyView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_my_info)
    LinearLayout activityMyInfo;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.im_one)
    ImageView imOne;
    @BindView(R.id.rl_disclosure)
    RelativeLayout rlDisclosure;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.im_two)
    ImageView imTwo;
    @BindView(R.id.re_file)
    RecyclerView reFile;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.im_three)
    ImageView imThree;
    @BindView(R.id.ll_record_content)
    LinearLayout llRecordContent;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_content_line)
    TextView tvContentLine;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_voice_line)
    TextView tvVoiceLine;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.ll_xc_gradview)
    MyGridView llXcGradview;
    @BindView(R.id.iv_xc_photo)
    ImageView ivXcPhoto;
    @BindView(R.id.ll_xc_photo)
    LinearLayout llXcPhoto;
    @BindView(R.id.xc_currentNum)
    TextView xcCurrentNum;
    @BindView(R.id.ll_qdb_gradview)
    MyGridView llQdbGradview;
    @BindView(R.id.iv_qdb_photo)
    ImageView ivQdbPhoto;
    @BindView(R.id.ll_qdb_photo)
    LinearLayout llQdbPhoto;
    @BindView(R.id.qdb_currentNum)
    TextView qdbCurrentNum;
    @BindView(R.id.ll_jlb_gradview)
    MyGridView llJlbGradview;
    @BindView(R.id.ll_jlb_photo)
    LinearLayout llJlbPhoto;
    @BindView(R.id.iv_jlb_photo)
    ImageView ivJlbPhoto;
    @BindView(R.id.jlb_currentNum)
    TextView jlbCurrentNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.imbtn_delete)
    ImageButton imbtnDelete;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.tv_disclosure_title)
    TextView tvDisclosureTitle;
    @BindView(R.id.iv_disclosure_)
    ImageView ivDisclosure;
    @BindView(R.id.tv_disclosure_name)
    TextView tvDisclosureName;
    @BindView(R.id.tv_disclosure_company)
    TextView tvDisclosureCompany;
    @BindView(R.id.tv_disclosure_time)
    TextView tvDisclosureTime;
    @BindView(R.id.iv_list_next)
    ImageView ivListNext;
    @BindView(R.id.ll_disclosure)
    LinearLayout llDisclosure;
    @BindView(R.id.tv_technology_time)
    TextView tvTechnologyTime;
    @BindView(R.id.tv_save_time)
    TextView tvSaveTime;
    /**
     * Expanded state of the three collapsible sections (info, file list, record); all start
     * expanded and each header tap in onViewClicked flips one of them.
     */
    boolean infoOpen = true;
    boolean fileOpen = true;
    boolean recordOpen = true;
    /**
     * MP3 recorder writing to path during a long press; resolveRecord creates a new one for each
     * recording.
     */
    private MP3Recorder mRecorder;
    private long startVoiceT, endVoiceT;
    private String videoName;
    private MediaRecorder recorder;
    /**
     * Playback player, non-null only while a recording plays; while it exists, a long press will
     * not start a new recording.
     */
    private MediaPlayer player;
    /**
     * Chosen actual date in milliseconds, set from today in initTime and updated by the date
     * picker.
     */
    private long reqirementtime;
    private CustomDatePicker customDatePicker;
    // 拍照相关
    private List<LocalMedia> selectQdbImages = new ArrayList<LocalMedia>();
    private List<LocalMedia> selectJlbImages = new ArrayList<LocalMedia>();
    private List<LocalMedia> selectXcImages = new ArrayList<LocalMedia>();
    /**
     * Upload path lists rebuilt from the selections in btCommit: the graffiti path when one is
     * set, otherwise the compressed path.
     */
    private List<String> qdbImages = new ArrayList<String>();
    private List<String> jlbImages = new ArrayList<String>();
    private List<String> xcImages = new ArrayList<String>();
    /**
     * Per-group photo limit; the add button refuses once a group holds five, and openGallery
     * offers only the free slots.
     */
    private final int MAX_IMAGE_NUM = 5;
    private PhotosAdapter photosQdbAdapter;
    /**
     * Group codes double as upload type codes: they are passed to technologyPresenter.uploadFile
     * and come back in the uploadFile callback, which uses them to choose the next upload.
     */
    private final int IMAGE_TYPE_QDB = 1;
    private final int IMAGE_TYPE_JLB = 2;
    private final int IMAGE_TYPE_XC = 3;
    /**
     * Upload type for the voice recording, checked first in the uploadFile callback.
     */
    private final int AUDIO_UPLOAD_TYPE = 0;
    /**
     * Group that the next picked or edited photos belong to. It is 0 until an add button or a
     * photo is tapped; with 0, takeSuccess and getImages match no group and drop the result, and
     * openGallery asks for zero images.
     */
    private int typeImage = 0;
    private PhotosAdapter photosJlbAdapter;
    private PhotosAdapter photosXcAdapter;
    private int userId;
    /**
     * Form state behind the draft row: loaded from the database when a draft exists, otherwise a
     * new bean that getTechnologyDetail and the form fill in.
     */
    private TechnologyListBean technologyListBean;
    /**
     * Task id from the launching intent; together with userId it identifies the draft row, and it
     * is also the id whose detail is requested.
     */
    private String id;
    private TechnologyPresenter technologyPresenter;
    private File file;

    /**
     * Order matters here. ButterKnife must bind before any view is touched. initPath runs before
     * initData, so a restored draft's recording path replaces the fresh one. initTime runs before
     * initData, so a saved actual date overwrites today's date. The photo adapters are built after
     * initData, so they wrap lists already filled from the draft.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_technology);
        ButterKnife.bind(this);
        initTitle();
        initPath();
        findView_AddListener();
        initTime();
        initData();
        initFileList();
        initJlbPhotos();
        initQdbPhotos();
        initXcPhotos();
        tvYhms.setText("描述（非必填）");
        editContent.setHint("请填写描述内容");
        ivListNext.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) llDisclosure.getLayoutParams()).setMargins(40, 0, 40, 40);

    }

    /**
     * Points path at a new randomly named .mp3 file inside the app directory, creating the
     * directory first if needed, and appends each generated path to recordPaths. No file is
     * created here, and the rest of the class treats an existing file at path as an existing
     * recording.
     */
    public void initPath() {
        path = FileUtils.getAppPath();
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ToastUtil.show("创建文件失败");
            } else {
                path = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";
                recordPaths.add(path);
            }
        } else {
            path = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";
            recordPaths.add(path);
        }
    }

    /**
     * Document entries from the task detail; the adapter and the row click handler read this same
     * list, so getTechnologyDetail adds to it and notifies the adapter.
     */
    private List<TechnologyBean.FileNameListBean> fileNameList = new ArrayList<TechnologyBean.FileNameListBean>();
    private BaseQuickAdapter fileAdapter;

    /**
     * Shows one row per document name; tapping a row opens DisclosureDocumentsActivity with the
     * whole list and the tapped index.
     */
    private void initFileList() {
        reFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new list is assigned before the adapter is built, so the adapter and the click handler
        // both hold this instance.
        fileNameList = new ArrayList<TechnologyBean.FileNameListBean>();
        fileAdapter = new BaseQuickAdapter<TechnologyBean.FileNameListBean, BaseViewHolder>(R.layout.itme_technology_file_name, fileNameList) {

            @Override
            protected void convert(BaseViewHolder helper, TechnologyBean.FileNameListBean item) {
                helper.setText(R.id.itme_file_name, item.getName());
            }
        };
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DisclosureDocumentsActivity.newInstance(TechnologyActivity.this, fileNameList, position);
            }
        });
        reFile.setAdapter(fileAdapter);
    }

    /**
     * Gets the DAO, registers on the event bus and attaches the presenter. It then restores a
     * saved draft for this user and task id, if one exists, and finally requests the task detail,
     * which comes back in getTechnologyDetail.
     */
    private void initData() {
        this.userId = RelationUtils.getSingleTon().getUserID();
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getTechnologyListBeanDao();
        // Needed for getImages to receive edited photo lists; onDestroy undoes it.
        EventBus.getDefault().register(this);

        technologyPresenter = new TechnologyPresenter();
        technologyPresenter.attachView(this);
        id = getIntent().getStringExtra("id");
        // existSave runs the same query as below, so when it returns true, unique() below finds
        // that row.
        if (existSave()) {
            QueryBuilder<TechnologyListBean> qb = dao.queryBuilder();
            qb.where(TechnologyListBeanDao.Properties.UserId.eq(userId));
            qb.where(TechnologyListBeanDao.Properties.Id.eq(id));
            this.technologyListBean = qb.unique();
            // Each group is stored as a JSON array of LocalMedia; an empty or null string skips
            // the group, leaving its list empty.
            if (!TextUtils.isEmpty(technologyListBean.getSelectQdbImages())) {
                selectQdbImages.addAll(JSON.parseArray(technologyListBean.getSelectQdbImages(), LocalMedia.class));
                checkQdbPhoto();
            }
            if (!TextUtils.isEmpty(technologyListBean.getSelectJlbImages())) {
                selectJlbImages.addAll(JSON.parseArray(technologyListBean.getSelectJlbImages(), LocalMedia.class));
                checkJlbPhoto();
            }
            if (!TextUtils.isEmpty(technologyListBean.getSelectXcImages())) {
                selectXcImages.addAll(JSON.parseArray(technologyListBean.getSelectXcImages(), LocalMedia.class));
                checkXcPhoto();
            }

            if (!TextUtils.isEmpty(technologyListBean.getDescription_text())) {
                editContent.setText(technologyListBean.getDescription_text());
            }
            // A saved recording is restored only while its file is still on disk. isfirstRecord
            // becomes 1, so the first tap on the record button plays it at once, and the voice tab
            // is shown in place of the text tab.
            if (SystemUtils.fileExists(technologyListBean.getDescription())) {
                isfirstRecord = 1;
                path = technologyListBean.getDescription();
                count = technologyListBean.getDescriptionTime();
                tvReminder.setVisibility(View.VISIBLE);
                btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
                tvReminder.setText("点击播放");
                // Shows the saved length in seconds: 7 gives "00:00:07", 23 gives "00:00:23", and
                // anything over 59 is capped at "00:01:00".
                tvTime.setText(count > 59 ? "00:01:00" : count > 9 ? "00:00:" + count : "00:00:0" + count);
                btnRecord.setVisibility(View.VISIBLE);
                tvVoice.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvVoiceLine.setVisibility(View.VISIBLE);
                editContent.setVisibility(View.GONE);
                tvContent.setTextColor(getResources().getColor(R.color.text_content_color));
                tvContentLine.setVisibility(View.GONE);
                imbtnDelete.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
            }
            tvTechnologyTime.setText(technologyListBean.getActuallyDate());
        } else {
            technologyListBean = new TechnologyListBean();
        }
        // Requested for both new and restored forms, so in both cases the header and the fields
        // copied into the bean come from the presenter's result.
        technologyPresenter.technologyTaskDetail(id);
    }

    /**
     * True when a draft row exists for the current userId and id; used when restoring, when saving
     * and after a successful submit.
     */
    public boolean existSave() {
        QueryBuilder<TechnologyListBean> qb = dao.queryBuilder();
        qb.where(TechnologyListBeanDao.Properties.UserId.eq(userId));
        qb.where(TechnologyListBeanDao.Properties.Id.eq(id));
        TechnologyListBean technologyListBean = qb.unique();
        return technologyListBean != null;
    }

    /**
     * greenDAO access for draft rows, obtained in initData; btSave fetches its own DAO instance.
     */
    TechnologyListBeanDao dao;

    /**
     * Sets the actual date to today and builds a date-only, non-looping picker bounded by
     * CommonTools.changeXYear(-2) and the current system date.
     */
    private void initTime() {
        tvTechnologyTime.setText(CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        reqirementtime = CommonTools.dateGetTimeForamt("yyyy-MM-dd");
        String startYear = CommonTools.changeXYear(-2);
        CommonTools.changeXYear(5);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker hands back text with a space between its parts; only the part before
                // the space is kept and parsed as yyyy-MM-dd.
                String[] ts = time.split(" ");
                reqirementtime = CommonTools.string2DateFormat(ts[0], "yyyy-MM-dd").getTime();
                tvTechnologyTime.setText(ts[0]);
            }
        }, startYear, CommonTools.getSystemDate());

        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    private void initTitle() {
        // Toolbar navigation goes through onBackPressedSupport, the same path the back key takes.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        toolbar.setTitle("技术交底");
        toolbar.inflateMenu(R.menu.search_menu);
    }

    /**
     * Serializes the three photo selections as JSON and stores them in the bean with the recording
     * path and length, the description text, the shown actual date and a creation timestamp. It
     * then updates the existing draft row or inserts a new one, and closes the screen. The path is
     * stored even when no file exists; initData checks the file before restoring it.
     */
    private void btSave() {
        TechnologyListBeanDao dao = GreenDaoUtils.getSingleTon().getmDaoSession().getTechnologyListBeanDao();
        technologyListBean.setSelectQdbImages(JSON.toJSONString(selectQdbImages));
        technologyListBean.setSelectJlbImages(JSON.toJSONString(selectJlbImages));
        technologyListBean.setSelectXcImages(JSON.toJSONString(selectXcImages));
        technologyListBean.setDescription(path);
        technologyListBean.setDescription_text(editContent.getText().toString());
        technologyListBean.setActuallyDate(tvTechnologyTime.getText().toString());
        technologyListBean.setCreateAppTime(CommonTools.getSystemDateFormat("yyyy-MM-dd HH:mm:ss"));
        technologyListBean.setDescriptionTime(count);
        // update needs an existing row; insertOrReplace covers the first save.
        if (existSave()) {
            dao.update(technologyListBean);
        } else {
            dao.insertOrReplace(technologyListBean);
        }
        finish();
        showToast("保存成功");
    }

    /**
     * Checks the groups in Qdb, Jlb, Xc order and shows a toast for the first empty one; when all
     * have photos, builds the upload path lists and starts the upload chain.
     */
    private void btCommit() {
        if (selectQdbImages.size() == 0) {
            showToast("请添加签到表照片");
        } else if (selectJlbImages.size() == 0) {
            showToast("请添加记录表照片");
        } else if (selectXcImages.size() == 0) {
            showToast("请添加现场照片");
        } else {
            // Cleared first, so a repeated commit does not upload the same paths twice.
            qdbImages.clear();
            jlbImages.clear();
            xcImages.clear();
            // A photo edited with graffiti uploads its edited file; otherwise its compressed copy
            // is sent.
            for (LocalMedia localMedia : selectQdbImages) {
                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                    qdbImages.add(localMedia.getGraffitiPath());
                } else {
                    qdbImages.add(localMedia.getCompressPath());
                }
            }
            for (LocalMedia localMedia : selectJlbImages) {
                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                    jlbImages.add(localMedia.getGraffitiPath());
                } else {
                    jlbImages.add(localMedia.getCompressPath());
                }
            }
            for (LocalMedia localMedia : selectXcImages) {
                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                    xcImages.add(localMedia.getGraffitiPath());
                } else {
                    xcImages.add(localMedia.getCompressPath());
                }
            }
            // The progress dialog stays up through all chained uploads; sendDataOk dismisses it.
            showDialog("提交中");
            // With a recording on disk the chain starts with the audio (type 0), whose callback
            // then starts the Qdb upload. Without one it starts with Qdb, and reordId keeps its
            // previous value, which starts empty.
            if (SystemUtils.fileExists(path)) {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                technologyPresenter.uploadFile(paths, 1, AUDIO_UPLOAD_TYPE, false);
            } else {
                technologyPresenter.uploadFile(qdbImages, 1, IMAGE_TYPE_QDB, false);
            }
        }
    }

    /**
     * Current recording file; record, play, delete and save all test whether a file exists here.
     */
    private String path;
    /**
     * Main-thread handler that drives both the one-second recording timer mPollTask and the
     * playback countdown runnable.
     */
    private Handler handler = new Handler();
    private boolean canOpen = false;
    /**
     * Seconds recorded so far. mPollTask stops recording when it reaches 60, and it becomes the
     * saved length and the start of the playback countdown.
     */
    private int count = 0;
    /**
     * Seconds left in the playback countdown, started from count.
     */
    private int playerCount = 0;


    /**
     * Single ButterKnife click handler for the buttons, section headers, tabs and record button
     * listed in the annotation.
     */
    @OnClick({R.id.bt_save, R.id.bt_commit, R.id.ll_file, R.id.ll_record, R.id.btn_record, R.id.iv_xc_photo, R.id.iv_qdb_photo,
            R.id.iv_jlb_photo, R.id.ll_info, R.id.ll_time, R.id.imbtn_delete, R.id.tv_content, R.id.tv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save://保存
                btSave();
                break;
            case R.id.bt_commit://提交

                btCommit();
                break;
            // Each section header flips its flag, turns its arrow to -90 degrees when collapsed or
            // back to 0 when expanded, and hides or shows the section body.
            case R.id.ll_info:
                if (infoOpen) {
                    infoOpen = false;
                    imOne.setRotation(-90);
                    rlDisclosure.setVisibility(View.GONE);
                } else {
                    infoOpen = true;
                    imOne.setRotation(0);
                    rlDisclosure.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_file:
                if (fileOpen) {
                    fileOpen = false;
                    imTwo.setRotation(-90);
                    reFile.setVisibility(View.GONE);
                } else {
                    fileOpen = true;
                    imTwo.setRotation(0);
                    reFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_record:
                if (recordOpen) {
                    recordOpen = false;
                    imThree.setRotation(-90);
                    llRecordContent.setVisibility(View.GONE);
                } else {
                    recordOpen = true;
                    imThree.setRotation(0);
                    llRecordContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_time:
                // The picker opens at the date currently shown.
                customDatePicker.show(tvTechnologyTime.getText().toString());
                break;
            // Switches to the text tab by hiding the record controls and showing the text box. The
            // recording file is kept, so btSave and the final send still include both the text and
            // the recording.
            case R.id.tv_content:
                btnRecord.setVisibility(View.INVISIBLE);
                tvVoice.setTextColor(getResources().getColor(R.color.text_content_color));
                tvVoiceLine.setVisibility(View.GONE);
                editContent.setVisibility(View.VISIBLE);
                tvContent.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvContentLine.setVisibility(View.VISIBLE);
                imbtnDelete.setVisibility(View.GONE);
                tvTime.setVisibility(View.INVISIBLE);
                tvReminder.setVisibility(View.INVISIBLE);
                break;
            // Switches to the voice tab; the button icon, the hint and the delete and time
            // controls depend on whether a recording file exists.
            case R.id.tv_voice:
                tvReminder.setVisibility(View.VISIBLE);
                if (SystemUtils.fileExists(path)) {
                    btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
                    tvReminder.setText("点击播放");
                } else {
                    btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
                    tvReminder.setText("长按录音");
                }
                btnRecord.setVisibility(View.VISIBLE);
                tvVoice.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvVoiceLine.setVisibility(View.VISIBLE);
                editContent.setVisibility(View.GONE);
                tvContent.setTextColor(getResources().getColor(R.color.text_content_color));
                tvContentLine.setVisibility(View.GONE);
                if (SystemUtils.fileExists(path)) {
                    imbtnDelete.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    imbtnDelete.setVisibility(View.GONE);
                    tvTime.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_xc_photo://现场照片
                // size > MAX_IMAGE_NUM - 1 means the group already holds five; at 4 photos the
                // dialog still opens and the gallery offers one slot.
                if (selectXcImages.size() > MAX_IMAGE_NUM - 1) {
                    showToast("最多只能添加" + MAX_IMAGE_NUM + "张现场照片");
                } else {
                    addMyImage();
                    // openGallery and takeSuccess read typeImage to decide which group the picked
                    // images go to.
                    typeImage = IMAGE_TYPE_XC;
                }
                break;
            case R.id.iv_qdb_photo://签到表照片
                if (selectQdbImages.size() > MAX_IMAGE_NUM - 1) {
                    showToast("最多只能添加" + MAX_IMAGE_NUM + "张签到表照片");
                } else {
                    addMyImage();
                    typeImage = IMAGE_TYPE_QDB;
                }
                break;
            case R.id.iv_jlb_photo://记录表照片
                if (selectJlbImages.size() > MAX_IMAGE_NUM - 1) {
                    showToast("最多只能添加" + MAX_IMAGE_NUM + "张记录表照片");
                } else {
                    addMyImage();
                    typeImage = IMAGE_TYPE_JLB;
                }
                break;
            case R.id.imbtn_delete:
                // Deletes the recording and prepares a new file path, so the next long press
                // records again.
                resetRecord();
                break;
            case R.id.btn_record:
                // While isfirstRecord is 0, a tap only arms playback, and only once a recording
                // file exists; later taps toggle playback through soundUse. Because the long-press
                // listener returns false, lifting the finger after a long press can also arrive
                // here as a click. A restored draft starts at 1, so its first tap plays.
                if (isfirstRecord == 0) {
                    if (SystemUtils.fileExists(path)) {
                        isfirstRecord++;
                    }
                } else {
                    soundUse();
                }
                break;
        }
    }

    /**
     * Attaches the press-and-hold gesture: a long press starts recording and lifting the finger
     * stops it.
     */
    protected void findView_AddListener() {
        videoName = getCurrentTime() + ".mp3";
        btnRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Recording starts only with the microphone permission granted, no player active
                // and no file at path, so an existing recording must be deleted before a new one
                // can be made.
                rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {
                                if (player == null) {
                                    if (!SystemUtils.fileExists(path)) {
                                        resolveRecord();
                                        startVoiceT = System.currentTimeMillis();
                                        handler.post(mPollTask);
                                    }
                                }
                            } else {
                                Toast.makeText(TechnologyActivity.this, "请添加录音权限", Toast.LENGTH_SHORT).show();
                            }
                        });
                // Returning false leaves the long click unconsumed, so the view still handles a
                // click when the finger lifts.
                return false;
            }
        });
        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On lift the recording is stopped only if a file exists at path; the length shown
                // afterwards is the current count.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(granted -> {
                                if (granted) {
                                    if (player == null) {
                                        if (SystemUtils.fileExists(path)) {
                                            endVoiceT = System.currentTimeMillis();
                                            resolveStopRecord();
                                        }
                                        Log.d("tigers", "up");
                                    }
                                } else {
                                    Toast.makeText(TechnologyActivity.this, "请添加录音权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL && mRecorder != null && mRecorder.isRecording()) {
                    // A cancelled gesture during recording discards the recording completely and
                    // prepares a new path.
                    resetRecord();
                }
                // Returning false lets the view's own touch handling run, which is what detects
                // the long press and the click.
                return false;
            }
        });
    }

    // 签到表
    private void initQdbPhotos() {
        // Builds the Qdb grid adapter once, over selectQdbImages. A delete removes the photo and
        // refreshes the counter. A tap is handled by the adapter when getStatus is true; otherwise
        // it opens the external preview with the whole list and the tapped index.
        if (photosQdbAdapter == null) {
            photosQdbAdapter = new PhotosAdapter(this, selectQdbImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    selectQdbImages.remove(position);
                    photosQdbAdapter.notifyDataSetChanged();
                    checkQdbPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    // typeImage is set here so that an edited list coming back through getImages
                    // replaces this group.
                    typeImage = IMAGE_TYPE_QDB;
                    checkQdbPhoto();
                    if (photosQdbAdapter.getStatus(position)) {
                        photosQdbAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(TechnologyActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectQdbImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llQdbGradview.setAdapter(photosQdbAdapter);
    }

    // 交底记录表
    private void initJlbPhotos() {
        // Same wiring as the Qdb grid, for selectJlbImages and its counter.
        if (photosJlbAdapter == null) {
            photosJlbAdapter = new PhotosAdapter(this, selectJlbImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    selectJlbImages.remove(position);
                    photosJlbAdapter.notifyDataSetChanged();
                    checkJlbPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkJlbPhoto();
                    typeImage = IMAGE_TYPE_JLB;
                    if (photosJlbAdapter.getStatus(position)) {
                        photosJlbAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(TechnologyActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectJlbImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llJlbGradview.setAdapter(photosJlbAdapter);
    }

    // 现场照片
    private void initXcPhotos() {
        // Same wiring as the Qdb grid, for selectXcImages and its counter.
        if (photosXcAdapter == null) {
            photosXcAdapter = new PhotosAdapter(this, selectXcImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    selectXcImages.remove(position);
                    photosXcAdapter.notifyDataSetChanged();
                    checkXcPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia media) {
                    checkXcPhoto();
                    typeImage = IMAGE_TYPE_XC;
                    if (photosXcAdapter.getStatus(position)) {
                        photosXcAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(TechnologyActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectXcImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llXcGradview.setAdapter(photosXcAdapter);

    }

    /**
     * Refreshes the Qdb counter and add row. With no photos the counter reads 0 and the row is
     * hidden. Otherwise the count is shown, and the camera icon changes at the limit: 5 photos
     * give hidden_pictures_camera, 3 give hidden_pictures_camera1.
     */
    private void checkQdbPhoto() {
        if (selectQdbImages == null || selectQdbImages.size() <= 0) {
            selectQdbImages = new ArrayList<LocalMedia>();
            qdbCurrentNum.setText("0");
            llQdbPhoto.setVisibility(View.GONE);
        } else {
            qdbCurrentNum.setText(selectQdbImages.size() + "");
            llQdbPhoto.setVisibility(View.VISIBLE);
            if (selectQdbImages.size() >= MAX_IMAGE_NUM) {
                ivQdbPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivQdbPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        }
    }

    /**
     * Same counter and icon rule as checkQdbPhoto, for the Jlb group.
     */
    private void checkJlbPhoto() {
        if (selectJlbImages == null || selectJlbImages.size() <= 0) {
            selectJlbImages = new ArrayList<LocalMedia>();
            jlbCurrentNum.setText("0");
            llJlbPhoto.setVisibility(View.GONE);
        } else {
            jlbCurrentNum.setText(selectJlbImages.size() + "");
            llJlbPhoto.setVisibility(View.VISIBLE);
            if (selectJlbImages.size() >= MAX_IMAGE_NUM) {
                ivJlbPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivJlbPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        }
    }

    /**
     * Same counter and icon rule as checkQdbPhoto, for the Xc group.
     */
    private void checkXcPhoto() {
        if (selectXcImages == null || selectXcImages.size() <= 0) {
            selectXcImages = new ArrayList<LocalMedia>();
            xcCurrentNum.setText("0");
            llXcPhoto.setVisibility(View.GONE);
        } else {
            xcCurrentNum.setText(selectXcImages.size() + "");
            llXcPhoto.setVisibility(View.VISIBLE);
            if (selectXcImages.size() >= MAX_IMAGE_NUM) {
                ivXcPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivXcPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        }
    }

    /**
     * Server id of the uploaded recording, sent as description; resetRecord clears it.
     */
    private String reordId = "";
    /**
     * 0 until a tap arms playback of a new recording; resetRecord sets it back to 0, and a
     * restored draft sets it to 1.
     */
    private int isfirstRecord = 0;
    /**
     * Each path generated by initPath is appended here.
     */
    private List<String> recordPaths = new ArrayList<>();

    /**
     * Recording timer that runs once a second while recording. Each run adds one to count and
     * shows the time left through showTimeCount; after 3 runs count is 3 and the label reads
     * "00:00:57".
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            // Checked before incrementing, so after sixty ticks this run stops the recording
            // instead of posting itself again.
            if (count == 60) {
                String time = "" + showTimeCount(count);
                tvTime.setText(time);
                resolveStopRecord();//停止录音
            } else {
                tvTime.setVisibility(View.VISIBLE);
                System.out.println("" + count);
                count++;
                String time = "" + showTimeCount(count);
                tvTime.setText(time);
                canOpen = false;
                handler.postDelayed(mPollTask, 1000);
            }
        }
    };

    /**
     * Requests the storage permission, then creates an MP3Recorder on path, installs an error
     * handler and starts it. If start throws, or the recorder sends a message with what == 22, a
     * toast is shown and resetRecord discards the attempt and prepares a new path.
     */
    private void resolveRecord() {
        rxPermissions = new RxPermissions(TechnologyActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            mRecorder = new MP3Recorder(new File(path));
            mRecorder.setErrorHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 22) {
                        Toast.makeText(TechnologyActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                        resetRecord();
                    }
                }
            });
            try {
                mRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(TechnologyActivity.this, "录音出现异常", Toast.LENGTH_SHORT).show();
                resetRecord();
            }
        });
    }

    /**
     * Discards the current recording. It deletes the file and releases any player, resets the
     * counters, labels and isfirstRecord, and stops an active recorder and both timers. It then
     * calls initPath, so path points at a file that does not exist yet and the next long press can
     * record.
     */
    private void resetRecord() {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }
        imbtnDelete.setVisibility(View.GONE);
        reordId = "";
        canOpen = false;
        btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
        // Shows the full sixty seconds available for the next recording.
        tvTime.setText("00:01:00");
        count = 0;
        playerCount = 0;
        tvReminder.setText("长按录音");
        isfirstRecord = 0;

        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }
        initPath();
    }

    /**
     * Ends a recording by stopping the recorder and both timers. It then shows the playback
     * controls and the recorded length if the file exists, or goes back to the record state if
     * not. mPollTask also calls it when count reaches 60.
     */
    private void resolveStopRecord() {
        tvReminder.setText("点击播放");
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
            LogUtil.e("結束");
        }
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }
        if (SystemUtils.fileExists(path)) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
            canOpen = true;
            tvTime.setVisibility(View.VISIBLE);
            // count 60 gives "00:01:00", 12 gives "00:00:12", 4 gives "00:00:04".
            tvTime.setText(count > 59 ? "00:01:00" : count > 9 ? "00:00:" + count : "00:00:0" + count);
            imbtnDelete.setVisibility(View.VISIBLE);
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toggles playback of the file at path. With no player it creates one, plays the file and
     * starts the one-second countdown from count. With a player it stops and releases it and
     * restores the length label. Nothing happens when no file exists.
     */
    private void soundUse() {
        if (SystemUtils.fileExists(path)) {
            String recordPath = path;
            if (player == null) {
                player = new MediaPlayer();
                // When playback ends by itself, the countdown stops, the full length is shown
                // again and the player is released, so the next tap starts from the beginning.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        handler.removeCallbacks(runnable);
                        tvTime.setText("00:00:00");
                        if (count <= 59) {
                            tvTime.setText(count > 9 ? "00:00:" + count : "00:00:0" + count);
                        } else {
                            tvTime.setText("00:01:00");
                        }
                        if (player != null) {
                            player.stop();
                            player.release();
                            player = null;
                        }
                        btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
                        imbtnDelete.setVisibility(View.VISIBLE);
                    }
                });

                try {
                    player.setDataSource(recordPath);
                    player.prepare();
                    player.start();

                    // The countdown starts at the recorded length; for a 12-second recording the
                    // label shows 11, 10 and so on, one step per second.
                    playerCount = count;
                    handler.postDelayed(runnable, 1000);
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    e.printStackTrace();
                    handler.removeCallbacks(runnable);
                    player.release();
                    player = null;
                    Toast.makeText(TechnologyActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                handler.removeCallbacks(runnable);
                tvTime.setText("00:00:00");
                if (count <= 59) {
                    tvTime.setText(count > 9 ? "00:00:" + count : "00:00:0" + count);
                } else {
                    tvTime.setText("00:01:00");
                }
                player.stop();
                player.release();
                player = null;
                tvReminder.setText("点击播放");
                btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
            }
        }
    }

    /**
     * Playback countdown. It takes one from playerCount each second until 0 and posts itself again
     * even at 0, so it keeps running until a stop path removes it from the handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (playerCount > 0) {
                playerCount--;
                tvTime.setText(playerCount > 9 ? "00:00:" + playerCount : "00:00:0" + playerCount);
            }
            handler.postDelayed(runnable, 1000);
        }
    };

    /**
     * Formats the seconds left out of 60: time 3 gives "00:00:57", 50 gives "00:00:10", 55 gives
     * "00:00:05" (a leading zero is added above 50), and anything over 59 gives "00:01:00".
     */
    public String showTimeCount(long time) {
        String timeCount = "";
        if (time <= 59) {
            timeCount += "00:00:";
            if (time > 50) {
                timeCount += "0" + String.valueOf(60 - time);
            } else {
                timeCount += String.valueOf(60 - time);
            }
        } else {
            timeCount += "00:01:00";
        }
        return timeCount;
    }

    /**
     * Local timestamp as yyyyMMddHHmmss, used to build videoName.
     */
    private String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * Turns each picked or captured image into a LocalMedia that holds its original and compressed
     * paths. It appends them to the group named by typeImage and refreshes that grid and counter;
     * with typeImage 0 the images are dropped.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> ims = result.getImages();
        List<LocalMedia> ls = new ArrayList<LocalMedia>();
        for (TImage t : ims) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(t.getOriginalPath());
            localMedia.setCompressPath(t.getCompressPath());
            ls.add(localMedia);
        }
        switch (typeImage) {
            case IMAGE_TYPE_QDB:
                selectQdbImages.addAll(ls);
                photosQdbAdapter.upData(selectQdbImages);
                checkQdbPhoto();
                break;
            case IMAGE_TYPE_JLB:
                selectJlbImages.addAll(ls);
                photosJlbAdapter.upData(selectJlbImages);
                checkJlbPhoto();
                break;
            case IMAGE_TYPE_XC:
                selectXcImages.addAll(ls);
                photosXcAdapter.upData(selectXcImages);
                checkXcPhoto();
                break;
        }
    }

    /**
     * Captures one photo into the Uri from getImageUri; the result arrives in takeSuccess.
     */
    private void openCamera() {
        getTakePhoto().onPickFromCapture(getImageUri());
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // The gallery limit is the group's free slots; 2 Qdb photos allow picking 3 more. With
        // typeImage 0 the limit stays 0.
        int imageNum = 0;
        switch (typeImage) {
            case IMAGE_TYPE_QDB:
                imageNum = MAX_IMAGE_NUM - selectQdbImages.size();
                break;
            case IMAGE_TYPE_JLB:
                imageNum = MAX_IMAGE_NUM - selectJlbImages.size();
                break;
            case IMAGE_TYPE_XC:
                imageNum = MAX_IMAGE_NUM - selectXcImages.size();
                break;
        }
        getTakePhoto().onPickMultiple(imageNum);
    }

    /**
     * Lets the user choose between camera and gallery; the choice calls openCamera or openGallery.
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

    /**
     * Server ids of the uploaded groups, gathered across the chained callbacks and sent together
     * in the final step.
     */
    private String signFileId;
    private String recordFileId;
    private String photoFileId;

    /**
     * Presenter callback after each upload: type tells which upload finished and fileId is its
     * server id. Each step stores the id and starts the next upload in the order audio, Qdb, Jlb,
     * Xc, and the Xc step sends the form with all ids.
     */
    @Override
    public void uploadFile(int type, String fileId, Boolean isGraffiti) {
        if (type == AUDIO_UPLOAD_TYPE) { // 上传音频
            reordId = fileId;
            technologyPresenter.uploadFile(qdbImages, 1, IMAGE_TYPE_QDB, false);
        } else if (type == IMAGE_TYPE_QDB) {// 签到表
            signFileId = fileId;
            technologyPresenter.uploadFile(jlbImages, 1, IMAGE_TYPE_JLB, false);
        } else if (type == IMAGE_TYPE_JLB) { //记录表
            recordFileId = fileId;
            technologyPresenter.uploadFile(xcImages, 1, IMAGE_TYPE_XC, false);
        } else if (type == IMAGE_TYPE_XC) { // 现场
            photoFileId = fileId;
            Map<String, Object> map = new HashMap<>();
            map.put("signFile", signFileId);
            map.put("recordFile", recordFileId);
            map.put("photoFile", photoFileId);
            map.put("description", reordId);
            map.put("descriptionText", editContent.getText().toString());
            // This id comes from the task detail copied into the bean in getTechnologyDetail.
            map.put("id", technologyListBean.getId());
            map.put("actuallyDate", tvTechnologyTime.getText().toString());
            map.put("isOpen", "1");
            map.put("source", "app");
            technologyPresenter.sendData(map);
        }
    }

    @Override
    public void sendDataOk() {
        finish();
        missDialog();
        if (existSave()) {
            dao.delete(technologyListBean);
        }
        showToast("提交成功");
    }

    @Override
    public void getTechnologyDetail(TechnologyBean bean) {
        // 存储原始数据
        technologyListBean.setId(bean.getId());
        technologyListBean.setLevel(bean.getLevel());
        technologyListBean.setContent(bean.getContent());
        technologyListBean.setUserName(bean.getUserName());
        technologyListBean.setPlanDate(bean.getPlanDate());
        technologyListBean.setUserId(userId);
        technologyListBean.setTaskReceiverOrganizationName(bean.getTaskReceiverOrganizationName());
        //头部数据
        tvDisclosureTitle.setText(bean.getContent());
        String time = "未添加";
        // A plan date of 0 keeps the placeholder text; any other value is formatted as yyyy-MM-dd.
        if (bean.getPlanDate() != 0) {
            time = CommonTools.getDateToString(bean.getPlanDate(), "yyyy-MM-dd");
        }
        tvDisclosureName.setText("交底人：" + bean.getUserName());
        tvDisclosureCompany.setText("被交底单位：" + bean.getTaskReceiverOrganizationName());
        tvDisclosureTime.setText("计划交底日期：" + time);
        // Levels 1 to 3 each pick their own icon; any other level leaves the image the layout
        // already set.
        switch (bean.getLevel()) {
            case 1:
                ivDisclosure.setImageResource(R.mipmap.ic_disclosure_one);
                break;
            case 2:
                ivDisclosure.setImageResource(R.mipmap.ic_disclosure_two);
                break;
            case 3:
                ivDisclosure.setImageResource(R.mipmap.ic_disclosure_three);
                break;
        }
        // Adds to the list the adapter already holds, then notifies the adapter to redraw.
        fileNameList.addAll(bean.getFileNameList());
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void isOpen(IsOpenBean isOpenBean) {

    }

    /**
     * Event-bus receiver, run on the main thread, for an edited photo list. It replaces the whole
     * group named by typeImage, which the photo tap handlers set before opening the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        switch (typeImage) {
            case IMAGE_TYPE_QDB:
                selectQdbImages.clear();
                selectQdbImages.addAll(images);
                photosQdbAdapter.upData(selectQdbImages);
                break;
            case IMAGE_TYPE_JLB:
                selectJlbImages.clear();
                selectJlbImages.addAll(images);
                photosJlbAdapter.upData(selectJlbImages);
                break;
            case IMAGE_TYPE_XC:
                selectXcImages.clear();
                selectXcImages.addAll(images);
                photosXcAdapter.upData(selectXcImages);
                break;
            default:
                break;
        }
    }

    /**
     * Releases the MediaRecorder if one is held, clearing its listeners first, stops both timers,
     * and sets the record button and time label by whether the recording file exists. Recorder
     * exceptions are logged and not rethrown.
     */
    private void stop() {
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (IllegalStateException e) {
                Log.i("Exception", Log.getStackTraceString(e));
            } catch (RuntimeException e) {
                Log.i("Exception", Log.getStackTraceString(e));
            } catch (Exception e) {
                Log.i("Exception", Log.getStackTraceString(e));
            }
        }
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }
        if (SystemUtils.fileExists(path)) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
            canOpen = true;
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(count > 9 ? "00:00:" + count : "00:00:0" + count);
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            stop();
            recorder = null;
        }
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
