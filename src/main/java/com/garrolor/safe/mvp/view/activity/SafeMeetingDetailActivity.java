/*
 * Shows one safety meeting, fetched by the uuid extra, and lets the user attach sign-in sheet
 * photos, a voice recording and a written note, then submit them as the meeting's record. When
 * SafeMeetingDetailPresenter delivers the meeting to getMeetingDetail, the screen is either filled
 * read-only from an existing record or prepared for a new one with a fresh local mp3 path.
 * Submitting is a chain of presenter callbacks: the audio upload, if there is one, leads into the
 * photo upload through uploadFile, whose photo branch sends the record, and sendDataOk then closes
 * the screen. Recording is driven by a long press and release on one button, with Handler-posted
 * runnables counting seconds up while recording and down while playing; path, count, player and
 * mRecorder are shared by all of these steps. Attendance goes through gotoSign or, when no
 * signature is set yet, a detour to SignActivity that onStart picks up on return.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.mp3recorder.MP3Recorder;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.greendao.gen.TechnologyListBeanDao;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.bean.MeetingDetailBean;
import com.garrolor.safe.mvp.model.bean.TechnologyBean;
import com.garrolor.safe.mvp.model.bean.TechnologyListBean;
import com.garrolor.safe.mvp.presenter.SafeMeetingDetailPresenter;
import com.garrolor.safe.mvp.view.Iview.MeetingDetailView;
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
 * Implements the MeetingDetailView callbacks that SafeMeetingDetailPresenter invokes as each
 * request finishes.
 */
public class SafeMeetingDetailActivity extends TakePhotoActivity implements MeetingDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.im_finish)
    ImageView imFinish;
    @BindView(R.id.activity_my_info)
    LinearLayout activityMyInfo;
    @BindView(R.id.re_file)
    RecyclerView reFile;
    @BindView(R.id.re_file2)
    RecyclerView reFile2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_voice_line)
    TextView tvVoiceLine;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_line)
    TextView tvContentLine;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.imbtn_delete)
    ImageButton imbtnDelete;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_meeting_info)
    LinearLayout llMeetingInfo;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_record_content)
    LinearLayout llRecordContent;
    @BindView(R.id.im_one)
    ImageView imOne;
    @BindView(R.id.tv_meeting_name)
    TextView tvMeetingName;
    @BindView(R.id.tv_meeting_title)
    TextView tvMeetingTitle;
    @BindView(R.id.tv_meeting_date)
    TextView tvMeetingDate;
    @BindView(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    @BindView(R.id.tv_meeting_address)
    TextView tvMeetingAddress;
    @BindView(R.id.tv_meeting_speaker)
    TextView tvMeetingSpeaker;
    @BindView(R.id.tv_meeting_create_time)
    TextView tvMeetingCreateTime;
    @BindView(R.id.ll_meeting_create_time)
    LinearLayout llMeetingCreateTime;
    @BindView(R.id.im_two)
    ImageView imTwo;
    @BindView(R.id.im_two2)
    ImageView imTwo2;
    @BindView(R.id.im_three)
    ImageView imThree;
    @BindView(R.id.ll_xc_gradview)
    MyGridView llXcGradview;
    @BindView(R.id.ll_qdb_gradview)
    MyGridView llQdbGradview;
    @BindView(R.id.ll_jlb_gradview)
    MyGridView llJlbGradview;
    /**
     * Platform MediaRecorder handled only by stop() and onDestroy; recording on this screen is
     * started through mRecorder instead.
     */
    private MediaRecorder recorder;
    @BindView(R.id.ll_xc_photo)
    LinearLayout llXcPhoto;
    @BindView(R.id.iv_qdb_photo)
    ImageView ivQdbPhoto;
    @BindView(R.id.ll_qdb_photo)
    LinearLayout llQdbPhoto;
    @BindView(R.id.ll_jlb_photo)
    LinearLayout llJlbPhoto;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.qdb_currentNum)
    TextView qdbCurrentNum;
    @BindView(R.id.ll_file2)
    LinearLayout llFile2;


    /**
     * greenDao access to locally saved drafts; existSave looks one up by user and meeting id so
     * that sendDataOk can delete it after a successful submit.
     */
    private TechnologyListBeanDao dao;
    // 拍摄的照片
    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Adapter over selectImages, the sign-in sheet photos; in detail mode those entries hold
     * server download URLs instead of local files.
     */
    private PhotosAdapter photosQdbAdapter;  // 签到表
    /**
     * Rebuilt from selectImages just before each photo upload, taking the graffiti path when a
     * photo was drawn on and the compressed path otherwise.
     */
    private List<String> qdbImages = new ArrayList<>();  // 签到表的集合
    private CustomDatePicker customDatePicker;
    private TechnologyListBean technologyListBean;

    private SafeMeetingDetailPresenter presenter;
    private int userId;
    /**
     * Meeting id sent as meetingId; read from the intent first, then overwritten in
     * getMeetingDetail with the id the server returns.
     */
    private String id;
    /**
     * Photo cap: the add button refuses once five are present, and openGallery asks only for the
     * remaining slots.
     */
    private final int MAX_IMAGE_NUM = 5;
    /**
     * Upload type tag for sign-in photos; the presenter hands it back in the uploadFile callback,
     * which branches on it.
     */
    private final int IMAGE_TYPE_QDB = 1;
    private File file;
    /**
     * Audio location: a fresh local mp3 from initPath for a new record, or a server URL built in
     * getMeetingDetail when a record exists; the recorder, player and every existence check use
     * it.
     */
    private String path;


    /**
     * Upload type tag for the audio file; the uploadFile callback uses it to start the photo
     * upload next.
     */
    private final int AUDIO_UPLOAD_TYPE = 0;

    private int typeImage = 0;
    private MediaPlayer player;
    /**
     * Seconds recorded so far, advanced once per second by mPollTask and reset to 0 by
     * resetRecord.
     */
    private int count = 0;
    /**
     * Playback countdown, seeded from count when playback starts and decremented by runnable each
     * second.
     */
    private int playerCount = 0;
    private boolean canOpen = false;
    private Handler handler = new Handler();
    private String photoFileId;
    private String recordFileId;
    private String signFileId;
    private String videoName;
    /**
     * Every path handed out by initPath, one per reset, so each new recording gets its own file
     * name.
     */
    private List<String> recordPaths = new ArrayList<>();

    private MP3Recorder mRecorder;
    /**
     * Server id of the uploaded audio, sent as radioIds; stays empty when the commit skips the
     * audio upload.
     */
    private String reordId = "";
    /**
     * Swallows one click on btnRecord: because onLongClick returns false, lifting the finger after
     * a long press still delivers a click, and while this is 0 that click only raises it to 1
     * instead of starting playback. Detail mode sets it to 1 so the first tap plays.
     */
    private int isfirstRecord = 0;
    private List<TechnologyBean.FileNameListBean> fileNameList = new ArrayList<>();
    private BaseQuickAdapter fileAdapter2;
    /**
     * Expanded state of the four collapsible sections, all open at start and flipped by their
     * header clicks.
     */
    boolean infoOpen = true;
    boolean fileOpen = true;
    boolean fileOpen2 = true;
    boolean recordOpen = true;
    private String uuid;
    private List<MeetingDetailBean.RegularReportListBean> filebeans;
    private BaseQuickAdapter fileAdapter;
    private int status = 0;
    /**
     * True when the server already holds a record for this meeting; the screen then only displays
     * it, with commit, photo adding, recording and delete hidden or skipped.
     */
    private boolean isDetail = false;
    /**
     * Set when the user leaves for SignActivity, so onStart retries attendance on return;
     * attendanceOk clears it.
     */
    private boolean isSign = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_safe_meeting_detail);
        ButterKnife.bind(this);
        initTitle();
        findView_AddListener();
        // initData starts the detail request; its getMeetingDetail callback clears filebeans and
        // fileNameList and refreshes both adapters, so the list setup on the next lines must
        // already have run when it arrives.
        initData();
        initFileList();
        initHazardFile();
        initQdbPhotos();
        tvYhms.setText("会议纪要");
        editContent.setHint("请填写会议纪要内容");
        tvTime.setText("30:00");
        // Stops ancestors from intercepting touches while the finger is on the note field so the
        // text can scroll inside the page, and hands touches back on ACTION_UP; returning false
        // keeps the field's own handling.
        editContent.setOnTouchListener(new View.OnTouchListener() {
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
    }

    /**
     * Makes sure the app directory exists and, on success, points path at a new random-UUID mp3
     * file there; if the directory cannot be created, only a toast is shown and path is left as
     * the directory path.
     */
    public void initPath() {
        path = FileUtils.getAppPath();
        File file = new File(path);
        if (!file.exists() && !file.mkdirs()) {
            ToastUtil.show("创建文件失败");
        } else {
            path = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";
            recordPaths.add(path);
        }
    }

    private void initFileList() {
        reFile2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileNameList = new ArrayList<>();
        // Lists the meeting's additional documents that getMeetingDetail fills from the addition
        // map list.
        fileAdapter2 = new BaseQuickAdapter<TechnologyBean.FileNameListBean, BaseViewHolder>(R.layout.itme_technology_file_name, fileNameList) {
            @Override
            protected void convert(BaseViewHolder helper, TechnologyBean.FileNameListBean item) {
                helper.setText(R.id.itme_file_name, item.getName());
            }
        };
        fileAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole list plus the tapped position so the documents screen knows
                // every document and which one was chosen.
                DisclosureDocumentsActivity.newInstance(SafeMeetingDetailActivity.this, fileNameList, position);
            }
        });
        reFile2.setAdapter(fileAdapter2);
    }

    private void initHazardFile() {
        reFile.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        filebeans = new ArrayList<>();
        // Lists the regular and manual report files; getMeetingDetail merges both kinds into
        // filebeans.
        fileAdapter = new BaseQuickAdapter<MeetingDetailBean.RegularReportListBean, BaseViewHolder>(R.layout.itme_technology_file_name, filebeans) {
            @Override
            protected void convert(BaseViewHolder helper, MeetingDetailBean.RegularReportListBean bean) {
                helper.setText(R.id.itme_file_name, bean.getName());
            }
        };
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the viewer only when both storage permissions are already granted; no
                // request is made here, so without them the tap has no effect.
                if (ContextCompat.checkSelfPermission(SafeMeetingDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(SafeMeetingDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The viewer URL is AZB_CHECK_FILE followed by the item's viewPath, with the
                    // item name as title.
                    FileDisplayActivity.show(SafeMeetingDetailActivity.this, CommonConstancts.AZB_CHECK_FILE.concat(filebeans.get(position).getViewPath()), filebeans.get(position).getName(), -1L);
                }
            }
        });
        reFile.setAdapter(fileAdapter);
    }

    private void initData() {
        userId = RelationUtils.getSingleTon().getUserID();
        dao = GreenDaoUtils.getSingleTon().getmDaoSession().getTechnologyListBeanDao();
        // Registration pairs with the unregister in onDestroy; it lets getImages receive edited
        // photo lists.
        EventBus.getDefault().register(this);
        presenter = new SafeMeetingDetailPresenter();
        presenter.attachView(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        uuid = intent.getStringExtra("uuid");
        // Only uuid is used for the detail request; id is replaced once the response arrives.
        presenter.getMeetingDetail(uuid);
    }


    /**
     * Caches the matching draft in technologyListBean as a side effect; greenDao's unique returns
     * null when nothing matches, which gives false here.
     */
    public boolean existSave() {
        QueryBuilder<TechnologyListBean> qb = dao.queryBuilder();
        qb.where(TechnologyListBeanDao.Properties.UserId.eq(userId));
        qb.where(TechnologyListBeanDao.Properties.Id.eq(id));
        technologyListBean = qb.unique();
        return technologyListBean != null;
    }

    private void initTitle() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        toolbar.setTitle("会议记录");
        toolbar.inflateMenu(R.menu.search_menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs when the user comes back from SignActivity after agreeing in settingSign, resending
        // attendance for this meeting.
        if (isSign) {
            Map<String, Object> map = new HashMap<>();
            map.put("meetingUuid", uuid);
            presenter.addMeetingAttendance(map);
        }
    }

    @OnClick({R.id.bt_save, R.id.bt_commit, R.id.tv_voice, R.id.tv_content, R.id.imbtn_delete, R.id.btn_record,
            R.id.iv_qdb_photo, R.id.ll_info, R.id.ll_file, R.id.ll_record, R.id.ll_file2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                break;
            case R.id.bt_commit:
                btCommit();
                break;
            // Switches to the voice tab: the button shows the play state when an audio file exists
            // at path, otherwise a record prompt or, in detail mode, a no-recording note.
            case R.id.tv_voice://录音
                tvReminder.setVisibility(View.VISIBLE);
                if (SystemUtils.pathExists(path, isDetail)) {
                    btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
                    tvReminder.setText("点击播放");
                } else {
                    if (isDetail) {
                        btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
                        tvReminder.setText("暂无录音");
                    } else {
                        btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
                        tvReminder.setText("长按录音");
                    }
                }
                btnRecord.setVisibility(View.VISIBLE);
                tvVoice.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvVoiceLine.setVisibility(View.VISIBLE);
                editContent.setVisibility(View.GONE);
                tvContent.setTextColor(getResources().getColor(R.color.text_content_color));
                tvContentLine.setVisibility(View.GONE);
                // The delete button appears only in edit mode and only when there is a recording
                // to delete.
                if (SystemUtils.pathExists(path, isDetail)) {
                    if (!isDetail) {
                        imbtnDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    imbtnDelete.setVisibility(View.GONE);
                }
                if (!isDetail) {
                    tvTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_content: //文字记录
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
            case R.id.imbtn_delete:
                resetRecord();
                break;
            // Plays or stops the recording, except for the one click that follows a long press,
            // which isfirstRecord absorbs.
            case R.id.btn_record:
                if (isfirstRecord == 0) {
                    isfirstRecord++;
                } else {
                    soundUse();
                }
                break;
            case R.id.iv_qdb_photo: //添加签到表照片
                // More than four means five are already present, so no picker is opened.
                if (selectImages.size() > 4) {
                    showToast("最多只能添加5张签到表照片");
                } else {
                    addMyImage();
                    typeImage = IMAGE_TYPE_QDB;
                }
                break;
            // Each section header flips its flag, rotates its arrow to -90 when collapsing and
            // back to 0 when expanding, and hides or shows the section body; in detail mode the
            // info header also hides or shows imFinish.
            case R.id.ll_info:
                if (infoOpen) {
                    infoOpen = false;
                    imOne.setRotation(-90);
                    llMeetingInfo.setVisibility(View.GONE);
                    if (isDetail) {
                        imFinish.setVisibility(View.GONE);
                    }
                } else {
                    infoOpen = true;
                    imOne.setRotation(0);
                    llMeetingInfo.setVisibility(View.VISIBLE);
                    if (isDetail) {
                        imFinish.setVisibility(View.VISIBLE);
                    }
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
            case R.id.ll_file2:
                if (fileOpen2) {
                    fileOpen2 = false;
                    imTwo2.setRotation(-90);
                    reFile2.setVisibility(View.GONE);
                } else {
                    fileOpen2 = true;
                    imTwo2.setRotation(0);
                    reFile2.setVisibility(View.VISIBLE);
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

        }
    }


    /**
     * Validates then starts the upload chain. Example: two photos, no recording, empty note gives
     * the note toast; two photos with only a note uploads the photos directly; two photos and a
     * recorded file uploads the audio first.
     */
    private void btCommit() {
        if (selectImages.size() == 0) {
            showToast("请添加照片");
        } else if (!SystemUtils.fileExists(path) && TextUtils.isEmpty(editContent.getText().toString())) {
            showToast("请填写会议纪要");
        } else {
            // With audio present, the photos are uploaded from the AUDIO_UPLOAD_TYPE branch of the
            // uploadFile callback once the audio is done.
            if (SystemUtils.fileExists(path)) {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                presenter.uploadFile(paths, 1, AUDIO_UPLOAD_TYPE, false);
            } else {
                qdbImages.clear();
                for (LocalMedia localMedia : selectImages) {
                    if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                        qdbImages.add(localMedia.getGraffitiPath());
                    } else {
                        qdbImages.add(localMedia.getCompressPath());
                    }
                }
                presenter.uploadFile(qdbImages, 1, IMAGE_TYPE_QDB, false);

            }


        }
    }

    protected void findView_AddListener() {
        // Timestamp-based name with fourteen digits from year to second, built once per screen.
        videoName = getCurrentTime() + ".mp3";
        //控件长按监听事件
        btnRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In edit mode a long press asks for microphone permission and, if granted, starts
                // a recording only when nothing is playing and no file exists yet at path, so an
                // existing recording must be deleted first.
                if (!isDetail) {
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                        if (granted) {
                            if (player == null && !SystemUtils.pathExists(path, isDetail)) {
                                resolveRecord();
                                // Re-arms the click guard, since lifting the finger after this
                                // long press will deliver a click.
                                isfirstRecord = 0;
                                // Starts the per-second counter that limits the recording length.
                                startVoiceT = System.currentTimeMillis();
                                handler.post(mPollTask);
                            }
                        } else {
                            Toast.makeText(SafeMeetingDetailActivity.this, "请添加录音权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                return false;
            }
        });

        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Releasing the finger ends a recording, but only when a file exists at path and
                // nothing is playing.
                if (event.getAction() == MotionEvent.ACTION_UP) {//松开事件发生后执行代码的区域
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                        if (granted) {
                            if (player == null) {
                                if (SystemUtils.pathExists(path, isDetail)) {
                                    endVoiceT = System.currentTimeMillis();
                                    resolveStopRecord();
                                }
                                Log.d("tigers", "up");
                            }

                        } else {
                            Toast.makeText(SafeMeetingDetailActivity.this, "请添加录音权限", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    resetRecord();
                }
                return false;
            }
        });
    }

    /**
     * 签到表图片适配器
     */
    private void initQdbPhotos() {
        // Built once; later calls only reattach the same adapter to the grid.
        if (photosQdbAdapter == null) {
            photosQdbAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override//删除照片监听
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    // Removes the tapped photo, then checkQdbPhoto updates the counter and hides
                    // the strip when the list becomes empty.
                    selectImages.remove(position);
                    photosQdbAdapter.notifyDataSetChanged();
                    checkQdbPhoto();
                }

                @Override//点击照片
                public void onPicLinstenr(int position, LocalMedia media) {
                    typeImage = IMAGE_TYPE_QDB;
                    checkQdbPhoto();
                    // When the adapter reports a status for the tapped item it handles the tap
                    // itself; otherwise the full list opens in the preview screen with request
                    // code 2587.
                    if (photosQdbAdapter.getStatus(position)) {
                        photosQdbAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(SafeMeetingDetailActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        SafeMeetingDetailActivity.this.startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        llQdbGradview.setAdapter(photosQdbAdapter);
    }

    /**
     * 更新签到表照片数量与显示状态
     */
    private void checkQdbPhoto() {
        // Example: three photos shows "3" with the normal add icon; five photos switches to the
        // other icon, matching the cap enforced by the add button.
        if (selectImages != null && selectImages.size() > 0) {
            qdbCurrentNum.setText("" + selectImages.size());
            llQdbPhoto.setVisibility(View.VISIBLE);
            if (selectImages.size() >= MAX_IMAGE_NUM) {
                ivQdbPhoto.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivQdbPhoto.setImageResource(R.drawable.hidden_pictures_camera1);
            }
        } else {
            // An empty or null list is replaced by a fresh empty list and the photo strip is
            // hidden.
            selectImages = new ArrayList<LocalMedia>();
            qdbCurrentNum.setText("0");
            llQdbPhoto.setVisibility(View.GONE);
        }
    }

    private void resolveRecord() {
        // Recording starts only once the storage permission request emits, so it begins slightly
        // after the long press.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            mRecorder = new MP3Recorder(new File(path));
            mRecorder.setErrorHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // On error code 22 from the recorder, a microphone-permission toast is shown
                    // and the partial recording is discarded.
                    if (msg.what == 22) {
                        Toast.makeText(SafeMeetingDetailActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                        resetRecord();
                    }
                }
            });
            // If start throws, the recording is reset, which also deletes any file already created
            // at path.
            try {
                mRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "录音出现异常", Toast.LENGTH_SHORT).show();
                resetRecord();
            }
        });
    }

    //重置录音
    private void resetRecord() {
        // The player is stopped only when a file existed, since playback needs one.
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
        // Restores the initial counter text and state, then stops recorder and timers so no
        // runnable keeps ticking after the reset.
        tvTime.setText("00:30:00");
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
        // Picks a new file name, so the deleted recording's path is never reused.
        initPath();
    }

    /**
     * 录音计时器
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            // count advances once per second, so 1800 ticks is thirty minutes; at that point the
            // recording is stopped and the task is not posted again.
            if (count == 1800) {
                String time = CommonTools.getTime(count);
                tvTime.setText(time);
                resolveStopRecord();
            } else {
                tvTime.setVisibility(View.VISIBLE);
                System.out.println("" + count);
                count++;
                String time = CommonTools.getTime(count);
                tvTime.setText(time);
                canOpen = false;
                // Reposting itself keeps the count going until resolveStopRecord, resetRecord or
                // onDestroy removes the callback.
                handler.postDelayed(mPollTask, 1000);
            }

        }
    };
    private long startVoiceT;
    private long endVoiceT;

    //停止录音
    private void resolveStopRecord() {
        // Stops the recorder and both timers, then sets the button by whether a file now exists at
        // path: playable with the final time and a delete button, or back to the record prompt.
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
        if (SystemUtils.pathExists(path, isDetail)) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
            canOpen = true;
            if (!isDetail) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(CommonTools.getTime(count));
                imbtnDelete.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isDetail) {
                btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
                canOpen = false;
                tvTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 播放录音
     */
    private void soundUse() {
        // Acts as a toggle: with no player it starts playback of path, otherwise it stops and
        // frees the current player.
        if (SystemUtils.pathExists(path, isDetail)) {
            String recordPath = path;
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        handler.removeCallbacks(runnable);
                        tvTime.setText("00:00:00");
                        // Shows the recorded duration again after playback, unless count reaches
                        // 3600 or more, when a fixed text is shown instead.
                        if (count < 3600) {
                            tvTime.setText(CommonTools.getTime(count));
                        } else {
                            tvTime.setText("00:30:00");
                        }
                        if (player != null) {
                            player.stop();
                            player.release();
                            player = null;
                        }
                        btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
                        if (!isDetail) {
                            imbtnDelete.setVisibility(View.VISIBLE);
                        }
                    }
                });
                try {
                    player.setDataSource(recordPath);
                    player.prepare();
                    player.start();
                    // The countdown starts from the recorded length: after a 45-second recording,
                    // the display steps 44, 43 and so on down to 0 once per second.
                    playerCount = count;
                    handler.postDelayed(runnable, 1000);
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    e.printStackTrace();
                    // The next tap builds a new player instead of stopping this unprepared one.
                    player.release();
                    player = null;
                    Toast.makeText(SafeMeetingDetailActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Stopping by tap restores the recorded-length display, like natural completion
                // does.
                handler.removeCallbacks(runnable);
                tvTime.setText("00:00:00");
                if (count <= 3600) {
                    tvTime.setText(CommonTools.getTime(count));
                } else {
                    tvTime.setText("00:30:00");
                }
                player.stop();
                player.release();
                player = null;
                tvReminder.setText("点击播放");
                btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
            }
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //更新播放倒计时
            if (playerCount > 0) {
                playerCount = playerCount - 1;
                tvTime.setText(CommonTools.getTime(playerCount));
            }
            // Reposts itself every second, even after the countdown reaches zero, until it is
            // removed.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Shows seconds remaining out of sixty. Example: time 55 gives "00:00:05", time 30 gives
     * "00:00:30", and anything above 59 gives "00:01:00".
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
            timeCount = "00:01:00";
        }

        return timeCount;
    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // Formats the current time with the device's default time zone and locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return inputFormat.format(date);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Wraps each captured or picked image as a LocalMedia keeping both original and compressed
        // paths, appends them and refreshes the grid and counter.
        super.takeSuccess(result);
        List<TImage> ims = result.getImages();
        List<LocalMedia> ls = new ArrayList<>();
        for (TImage t : ims) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(t.getOriginalPath());
            localMedia.setCompressPath(t.getCompressPath());
            ls.add(localMedia);
        }
        selectImages.addAll(ls);
        photosQdbAdapter.upData(selectImages);
        checkQdbPhoto();
    }

    // 调用相机
    private void openCamera() {
        // The camera path adds one photo at a time; the add button's check keeps the total at five
        // or fewer.
        getTakePhoto().onPickFromCapture(getImageUri());
    }

    //获取相册
    private void openGallery() {
        // Example: with two photos already added the picker allows three more.
        int imageNum = MAX_IMAGE_NUM - selectImages.size();
        getTakePhoto().onPickMultiple(imageNum);
    }

    /**
     * 弹出提示框调用相机或者相册获取照片
     */
    private void addMyImage() {
        // Opens the camera or the gallery depending on the dialog choice.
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
     * Second and third steps of the submit chain: after the audio upload it stores the audio id
     * and uploads the photos; after the photo upload it sends the meeting record built from the
     * note, the photo ids and the audio id.
     */
    @Override
    public void uploadFile(int type, String fileId, Boolean isGraffiti) {
        if (type == AUDIO_UPLOAD_TYPE) {
            reordId = fileId;
            qdbImages.clear();
            for (LocalMedia localMedia : selectImages) {
                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                    qdbImages.add(localMedia.getGraffitiPath());
                } else {
                    qdbImages.add(localMedia.getCompressPath());
                }
            }
            // This progress dialog is dismissed by missDialog in sendDataOk.
            showDialog("提交中");
            presenter.uploadFile(qdbImages, 1, IMAGE_TYPE_QDB, false);
        } else if (type == IMAGE_TYPE_QDB) {
            signFileId = fileId;
            Map<String, Object> map = new HashMap<>();
            map.put("meetingId", id);
            map.put("terminalType", 2);
            map.put("meetingNote", editContent.getText().toString());
            // The presenter returns the photo ids comma-joined, for example "a,b" becomes
            // ["a","b"] for picIdList.
            String[] ims = signFileId.split(",");
            map.put("picIdList", ims);
            map.put("radioIds", reordId);
            presenter.addMeetingRecord(map);
        }

    }

    @Override
    public void gotoSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("meetingUuid", uuid);
        presenter.addMeetingAttendance(map);
    }

    @Override
    public void settingSign() {
        // Offers to set a signature; cancelling closes this screen, confirming opens SignActivity
        // and sets isSign so onStart retries attendance on return.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您尚未设置签名，设置签名")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isSign = true;
                        Intent intent = new Intent(SafeMeetingDetailActivity.this, SignActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void attendanceOk() {
          // Attendance went through, so onStart does not resend it.
          isSign=false;
    }

    @Override
    public void meetingCancelde() {
         finish();
    }

    @Override
    public void sendDataOk() {
        // Closes the screen, dismisses the progress dialog and removes the local draft for this
        // meeting if existSave finds one.
        finish();
        missDialog();
        if (existSave()) {
            dao.delete(technologyListBean);
        }
        showToast("提交成功");
    }

    /**
     * Receives a photo list, such as one edited with graffiti, on the main thread and copies it
     * into selectImages in place so the adapter and the next commit use the edited paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosQdbAdapter.upData(selectImages);

    }

    /**
     * Releases the platform recorder after clearing its listeners, logging any failure, then
     * removes both timers and sets the button by whether an audio file exists at path.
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
            tvTime.setText(CommonTools.getTime(count));
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases recorders, the player and both Handler callbacks, and unregisters from
        // EventBus, so no runnable or playback continues after the screen is gone.
        if (recorder != null) {
            stop();
            recorder = null;
        }
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        handler.removeCallbacks(mPollTask);
        handler.removeCallbacks(runnable);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getMeetingDetail(MeetingDetailBean bean) {
        // Fills the screen from the server reply; which branch runs decides whether the user edits
        // a new record or only views an existing one.
        id = bean.getId() + "";
        status = bean.getStatus();
        // A record with a non-zero id means minutes already exist, so the screen becomes
        // read-only.
        if (bean.getMeetingRecord() != null && bean.getMeetingRecord().getId() != 0) {
            //如果是已有纪要
            isDetail = true;
            ivQdbPhoto.setVisibility(View.GONE);
            imFinish.setVisibility(View.VISIBLE);
            llMeetingCreateTime.setVisibility(View.VISIBLE);
            btCommit.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvMeetingCreateTime.setText(bean.getMeetingRecord().getUpdateTime());
            List<String> ps = bean.getMeetingRecord().getPicIdList();
            selectImages.clear();
            if (ps != null && ps.size() > 0) {
                for (String imageId : ps) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setImageId(imageId);
                    localMedia.setWebImage(true);
                    // Each stored photo is shown from the server download endpoint with its image
                    // id.
                    localMedia.setPath(CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + imageId);
                    selectImages.add(localMedia);
                }
                qdbCurrentNum.setText(ps.size() + "");
                photosQdbAdapter.upData(selectImages);
                llQdbPhoto.setVisibility(View.VISIBLE);
            }
            editContent.setText(bean.getMeetingRecord().getMeetingNote());
            if (!TextUtils.isEmpty(bean.getMeetingRecord().getRadioIds())) {
                tvReminder.setText("点击播放");
                tvTime.setVisibility(View.GONE);
                isfirstRecord = 1;
                btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
                // The existing audio is played straight from the server location built from
                // radioIds.
                path = CommonConstancts.AZB_FILE_UPLOAD + bean.getMeetingRecord().getRadioIds();
            } else {
                // With no stored audio the record button is disabled in detail mode.
                btnRecord.setEnabled(false);
                isfirstRecord = 0;
                tvReminder.setText("暂无录音");
            }
        } else {
            // No record yet: prepare a fresh local file for a new recording.
            initPath();
        }


        // Clears both file lists before refilling them so repeated detail deliveries do not
        // duplicate entries.
        fileNameList.clear();
        filebeans.clear();
        tvMeetingName.setText(bean.getMeetingTypeName());
        tvMeetingTitle.setText(bean.getMeetingTopic());
        int settingType = bean.getSettingType();
        String settingStr = "";
        // Maps the repeat setting: 1 weekly, 2 monthly, 3 quarterly, 4 half-yearly, 5 yearly; any
        // other value leaves the label empty.
        switch (settingType) {
            case 1: // 周
                settingStr = "周会";
                break;
            case 2: // 月
                settingStr = "月会";
                break;
            case 3: // 季度
                settingStr = "季会";
                break;
            case 4: // 半年
                settingStr = "半年会";
                break;
            case 5: // 年
                settingStr = "年会";
                break;
        }
        tvMeetingDate.setText(settingStr);
        tvMeetingTime.setText("召开时间：" + bean.getOpenTime());
        tvMeetingAddress.setText("会议地点：" + bean.getAddress());
        List<MeetingDetailBean.HostListBean> hostList = bean.getHostList();
        String speaker = "";
        // Joins host names with a full-width comma, for example hosts A, B, C give "A，B，C"; an
        // empty list gives an empty name.
        for (int i = 0; i < hostList.size(); i++) {
            if (i == 0) {
                speaker = hostList.get(0).getPeopleName();
            } else {
                speaker += "，" + hostList.get(i).getPeopleName();
            }
        }
        tvMeetingSpeaker.setText("主持人：" + speaker);
        List<MeetingDetailBean.RegularReportListBean> regularFilelist = bean.getRegularReportList();
        List<MeetingDetailBean.ManualReportListBean> ManualFilelist = bean.getManualReportList();
        if (regularFilelist != null) {
            filebeans.addAll(regularFilelist);
        }
        if (ManualFilelist != null) {
            // Manual reports are converted into the regular report type so one adapter shows both;
            // each converted entry takes the meeting's id rather than its own.
            for (MeetingDetailBean.ManualReportListBean b2 : ManualFilelist) {
                MeetingDetailBean.RegularReportListBean bean2 = new MeetingDetailBean.RegularReportListBean();
                bean2.setId(bean.getId());
                bean2.setName(b2.getName());
                bean2.setPath(b2.getPath());
                bean2.setViewPath(b2.getViewPath());
                filebeans.add(bean2);
            }
        }
        List<MeetingDetailBean.AdditionMapListBean> additionMapListBean = bean.getAdditionMapList();
        if (additionMapListBean != null) {
            for (MeetingDetailBean.AdditionMapListBean b3 : additionMapListBean) {
                // Additional documents are converted into the file-name type the documents screen
                // expects.
                TechnologyBean.FileNameListBean bean1 = new TechnologyBean.FileNameListBean();
                bean1.setFileId(b3.getId());
                bean1.setName(b3.getName());
                bean1.setPath(b3.getPath());
                fileNameList.add(bean1);
            }
        }
        // Both lists were changed in place, so notifying the adapters is enough to redraw them.
        fileAdapter.notifyDataSetChanged();
        fileAdapter2.notifyDataSetChanged();

    }

}
