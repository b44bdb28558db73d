/*
 * Drives a hazard-report screen. The user picks an inspection position, attaches up to five
 * photos, and either records a voice note of about sixty seconds at most or types a description,
 * then submits it through HTRPresenter. Whether a voice note exists is judged only by whether a
 * file exists at path, so recording, playback, deletion and submission all test that one file.
 * Submission is a chain of presenter callbacks: an audio upload, then photo compression and one or
 * two image uploads, then hiddenCommit. On success sendData deletes temporary images and resets
 * every field.
 */
package com.garrolor.safe.newmodule.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.mp3recorder.MP3Recorder;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.presenter.HTRPresenter;
import com.garrolor.safe.mvp.view.Iview.HTRView;
import com.garrolor.safe.mvp.view.activity.CheckPositionActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;
import com.garrolor.safe.view.MyGridView;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Registers itself with EventBus in loadViewLayout and unregisters in onDestroy. It is also the
 * click listener for the photo-source dialog and the HTRView that receives the presenter's upload
 * and send results.
 */
public class HiddenTroubleReportActivity extends BaseActivity implements DialogInterface.OnClickListener, HTRView {
    /**
     * Bundle key under which picPath survives recreation of the activity while the camera is in
     * front.
     */
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.imbtn_delete)
    ImageButton imbtnDelete;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.layout_wbs)
    LinearLayout layoutWbs;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_zybw_detail)
    TextView tvZybwDetail;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_voice_line)
    TextView tvVoiceLine;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_line)
    TextView tvContentLine;
    @BindView(R.id.content_hidden_trouble_report)
    ScrollView contentHiddenTroubleReport;


    private PhotosAdapter photosAdapter;
    /**
     * Photos attached to the report, kept at five or fewer by trimming after each add; this list
     * is handed to PhotosAdapter and to the preview screen.
     */
    private List<LocalMedia> selectImages=new ArrayList<>();
    private Dialog photosDialog;
    /**
     * File the camera writes to. It is set when a capture starts and read in updataImages when the
     * result returns, which is why onSaveInstanceState saves it.
     */
    private String picPath;
    /**
     * Target file of the voice note, fixed once in prepareData as a UUID-named .mp3 under the app
     * directory. Reset and deletion reuse this same name, and a file existing here is the only
     * marker that a recording exists.
     */
    private String path;
    /**
     * Selected inspection position. It is null until an EventBean arrives in getCheckPoint, and
     * hiddenCommitCheck refuses to submit while it is null.
     */
    private CheckPositionBean.DataBean wbsBean;
    private String zybwStr;
    /**
     * When true, an upload of the original images is followed by a second upload that uses the
     * graffiti versions. It starts true and is only ever assigned true here.
     */
    private boolean isGraffiti = true;
    /**
     * File ids returned by the two image uploads. Both stay empty strings when no photo is sent,
     * and clearAll empties them again.
     */
    private String originalimage = "";
    private String graffitiimage = "";
    /**
     * Sent as ifanonymous: 1 while the checkbox is ticked, 0 otherwise.
     */
    private int ifAnonymous = 0;

    /**
     * Type codes passed to the presenter and compared in the uploadFile callback to tell image
     * results (1) from audio results (2).
     */
    private final int IMAGE_UPLOAD_TYPE = 1;
    private final int AUDIO_UPLOAD_TYPE = 2;

    /**
     * Seconds recorded so far, raised once per tick of mPollTask. It is sent as the duration and
     * is the starting point of the playback countdown.
     */
    private int count = 0;
    /**
     * Seconds left on the countdown shown while the note plays. It is seeded from count and
     * lowered by runnable.
     */
    private int playerCount = 0;
    private boolean canOpen = false;
    /**
     * Press and release times of the record button, used to reject recordings shorter than half a
     * second.
     */
    private long startVoiceT, endVoiceT;
    /**
     * Main-thread handler that schedules both mPollTask (recording timer) and runnable (playback
     * timer). Every stop path removes both callbacks from it.
     */
    private Handler handler = new Handler();
    private MediaRecorder recorder;
    private String videoName;//录音文件名
    private File file;
    private List<String> recordPaths = new ArrayList<String>();
    /**
     * Server id of the uploaded voice note, sent as audio; it is empty when there is none.
     */
    private String reordId = "";
    private HTRPresenter htrPresenter;
    /**
     * Counts clicks on the record button since the last reset. The first click is swallowed: a
     * long press that is not consumed also fires a click on release, and without this the end of a
     * recording would start playback.
     */
    private int isfirstRecord = 0;
    /**
     * Active player while the note plays. Non-null means playback is running, which also blocks
     * starting a new recording.
     */
    private MediaPlayer player;
    private ProgressDialog lubanDialog;//压缩加载框

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_report);
        // Views must be bound before prepareData runs, because it touches them at once. The
        // EventBus registration here is matched by the unregister at the start of onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        prepareData();

    }

    /**
     * View实例化,监听等
     */
    protected void findView_AddListener() {
        // Starts the form at the top of the scroll view.
        contentHiddenTroubleReport.scrollTo(0,0);

        videoName = getCurrentTime() + ".mp3";
        // A long press starts recording, but only after the microphone permission is granted,
        // while nothing is playing, and when no voice file exists yet. An existing note must be
        // deleted before recording again.
        btnRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {

                                if (player == null) {
                                    boolean fileExists = SystemUtils.fileExists(path);
                                    if (!fileExists) {
                                        resolveRecord();
                                        // The start time taken here is compared on release.
                                        // handler.post runs the first timer tick immediately
                                        // rather than one second later.
                                        startVoiceT = System.currentTimeMillis();
                                        handler.post(mPollTask);
                                    }

                                }
                            } else {
                                Toast.makeText(HiddenTroubleReportActivity.this, "请添加录音权限", Toast.LENGTH_SHORT).show();
                            }
                        });

                // Returning false leaves the long press unconsumed, so lifting the finger also
                // delivers a click to onClick; isfirstRecord absorbs that click.
                return false;

            }
        });
        // Release ends the recording. The listener returns false so the button's own press and
        // long-press handling still run.
        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(granted -> {
                                if (granted) {
                                    if (player == null) {
                                        boolean fileExists = SystemUtils.fileExists(path);
                                        // A file at path means a recording was actually started,
                                        // so a plain tap without a recording does nothing here.
                                        if (fileExists) {
                                            endVoiceT = System.currentTimeMillis();
                                            // Duration is measured in tenths of a second. A 430 ms
                                            // press gives 4, which is below 5, so the file is
                                            // deleted and the user is asked to record again; 500
                                            // ms or more is kept.
                                            int time = (int) ((endVoiceT - startVoiceT) / 100);
                                            if (time < 5) {
                                                resetRecord();
                                                Toast.makeText(HiddenTroubleReportActivity.this, "录音时间太短请重新录入", Toast.LENGTH_SHORT).show();
                                            } else {
                                                //录音不少于0.5秒
                                                resolveStopRecord();
                                            }
                                        }
                                        Log.d("tigers", "up");
                                    }
                                } else {
                                    Toast.makeText(HiddenTroubleReportActivity.this, "请添加录音权限", Toast.LENGTH_SHORT).show();
                                }
                            });

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    resetRecord();
                }
                return false;
            }
        });
        // The emoji filter runs before the 1000-character limit, and input it rejects never
        // reaches the length check.
        editContent.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(1000)});//禁止输入表情
    }

    /**
     * 详细意思请查找MediaRecorder API
     */
    private void startRecord() {
        if (recorder == null) {
            // 判断是否有外部sd卡并可读写
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 从麦克风源进行录音
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 设置输出格式
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 设置音频编码
                // 创建file
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mydaoRecord");
                if (!file.exists()) {
                    file.mkdir();//创建文件
                }
                recorder.setOutputFile(path);
                try {
                    recorder.prepare();// 准备录制
                    recorder.start();// 开始录制
                } catch (IllegalStateException e) {
                    System.out.print(e.getMessage());
                } catch (IOException e) {
                    System.out.print(e.getMessage());
                }
            }
        }

    }

    /**
     * Turns elapsed seconds into the seconds left out of 60. For example, 12 gives "00:00:48", 51
     * gives "00:00:09" (zero-padded because more than 50 have passed), and 60 or more gives
     * "00:01:00".
     */
    public String showTimeCount(long time) {
        if (time <= 59) {
            String timeStr = null;
            long second = 60 - time;
            if (time > 50) {
                timeStr = "00:00:" + "0" + String.valueOf(second);
            } else {
                timeStr = "00:00:" + String.valueOf(second);
            }
            return timeStr;
        }

        return "00:01:00";

    }

    /**
     * 用当前时间生成文件名
     */
    private String getCurrentTime() {
        // Builds a compact timestamp string with no separators, usable as a file name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Starts MP3 recording into path when the storage permission request completes, so recording
     * begins asynchronously after the caller has already started the timer. Failures arrive either
     * as an error message on the handler or as an IOException from start, and both reset the voice
     * state, deleting any partial file.
     */
    private void resolveRecord() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    mRecorder = new MP3Recorder(new File(path));
                    mRecorder.setErrorHandler(new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            // Error code 22 is reported to the user as a missing microphone
                            // permission, and the recording state is reset.
                            if (msg.what == 22) {
                                Toast.makeText(HiddenTroubleReportActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                                resetRecord();
                            }
                        }
                    });
                    try {
                        mRecorder.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "录音出现异常", Toast.LENGTH_SHORT).show();
                        resetRecord();
                    }
                });

    }

    /**
     * 录音的UI
     */
    private void resolveRecordUI() {
    }

     /**
      * Ends a recording: stops the MP3 recorder if it is running and cancels both timers. If the
      * file exists, the button becomes playable and shows the length, e.g. count 7 as "00:00:07";
      * otherwise it returns to the record state. Called on release and by mPollTask at 60 seconds.
      */
     private void resolveStopRecord() {
        tvReminder.setText("点击播放");
        resolveStopUI();
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
            LogUtil.e("結束");
        }
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }

        boolean fileExists = SystemUtils.fileExists(path);
        if (fileExists) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
            canOpen = true;
            tvTime.setVisibility(View.VISIBLE);
            if (count > 9) {
                tvTime.setText("00:00:" + count);
            } else {
                tvTime.setText("00:00:0" + count);
            }
            imbtnDelete.setVisibility(View.VISIBLE);
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 停止录音的UI
     */
    private void resolveStopUI() {
    }

    private void resolveError() {
        FileUtils.deleteFile(path);
        path = "";
        resolveNormalUI();
        if (mRecorder != null && mRecorder.isRecording()) {

            mRecorder.stop();

        }
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
        }
        boolean fileExists = SystemUtils.fileExists(path);
        if (fileExists) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
            canOpen = true;
            tvTime.setVisibility(View.VISIBLE);
            if (count > 9) {
                tvTime.setText("00:00:" + count);
            } else {
                tvTime.setText("00:00:0" + count);
            }
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    private void resolveNormalUI() {
    }


    /**
     * Adds the toolbar menu. Its save item opens the report-tracking screen rather than saving the
     * form.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.trouble_report_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                Intent intent = new Intent();
                intent.setClass(this, HiddenReportTrackActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 数据处理
     */
    protected void prepareData() {
        // A photo path passed in the starting intent becomes the first attachment, so the screen
        // can open with one photo already attached.
        String filePath = getIntent().getStringExtra("path");
        if(!TextUtils.isEmpty(filePath)){
           LocalMedia localPhoto=new LocalMedia();
           localPhoto.setPath(filePath);
            selectImages.add(localPhoto);
            llPhoto.setVisibility(View.VISIBLE);
            currentNum.setText(""+selectImages.size());
        }
        // Listeners and the presenter are set up before path is chosen below. The listeners only
        // read path once the user acts.
        findView_AddListener();
        htrPresenter = new HTRPresenter();
        htrPresenter.attachView(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        initPhotos();
        initCheck();
        // The position label comes from RelationUtils, with a fixed fallback when it is empty;
        // hiddenCommitCheck reuses the same text in its missing-position message.
        zybwStr = RelationUtils.getSingleTon().getWord_m_3_222_1();

        if (!TextUtils.isEmpty(zybwStr)) {
            tvZybw.setText(zybwStr);
        } else {
            tvZybw.setText("隐患部位");
        }
        /**
         * 在手机SD卡上创建一个文件夹
         */
        path = FileUtils.getAppPath();
        // path first holds the app directory and is then replaced by a UUID-named .mp3 inside it.
        // If the directory cannot be created, path keeps the directory value.
        File file = new File(path);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if (!mkdirs) {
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
     * checkbox 的选择状态
     */
    private void initCheck() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifAnonymous = 1;
                } else {
                    ifAnonymous = 0;
                }
            }
        });
    }

    /**
     * 相片的适配器
     */
    private void initPhotos() {
        // The adapter is created once and bound to selectImages. Delete removes an item by
        // position and refreshes the counter. A click is handled by the adapter when getStatus is
        // true for that slot; otherwise it opens the full-screen preview with the whole list and
        // the tapped index.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(HiddenTroubleReportActivity.this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia picMedia, View view) {
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();

                }

                @Override
                public void onPicLinstenr(int pos, LocalMedia mLocalMedia) {
                    checkPhoto();
                    boolean status = photosAdapter.getStatus(pos);
                    if (status) {
                        photosAdapter.onPhotoClick(pos);
                    } else {
                        Intent intent = new Intent(HiddenTroubleReportActivity.this,
                                PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", pos);
                        startActivityForResult(intent, 2587);
                    }

                }
            });
        }
        gridView.setAdapter(photosAdapter);

    }

    /**
     * Restores the camera target path after recreation, so a capture that finishes while this
     * activity was destroyed can still be added.
     */
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    /**
     * Only picPath is written to the bundle.
     */
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

        outState.putString(BUNDLE_CAMERA_PATH, picPath);

    }

    @OnClick({R.id.iv_photo, R.id.imbtn_delete, R.id.layout_wbs, R.id.tv_content, R.id.tv_voice, R.id.tv_commit, R.id.btn_record})
    public void onClick(View view) {
        switch (view.getId()) {
            /**
             * 播放录音
             */
            case R.id.btn_record:
                // The first click after each reset is ignored (see isfirstRecord); later clicks
                // toggle playback through soundUse.
                if (isfirstRecord == 0) {
                    isfirstRecord++;
                } else {
                    soundUse();
                }


                break;
            /**
             * 选择照片
             */
            case R.id.iv_photo:
                initDialog();
                break;
            /**
             * 删除录音
             */
            case R.id.imbtn_delete:

                resetRecord();

                break;
            /**
             * 检查部位
             */
            case R.id.layout_wbs:
                // Started without requesting a result. getCheckPoint is the subscriber that
                // receives a position EventBean.
                startActivity(new Intent(this, CheckPositionActivity.class));

                break;
            /**
             * 提交
             */
            case R.id.tv_commit:
                hiddenCommitCheck();

                break;
            // Switches to the text tab: hides the record button, timer, delete button and
            // reminder, and shows the editor. The voice file is kept, so a recorded note is still
            // uploaded on submit.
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
            // Switches to the voice tab. The icon, reminder text, and the visibility of the delete
            // button and timer all follow whether the voice file exists.
            case R.id.tv_voice:
                tvReminder.setVisibility(View.VISIBLE);
                boolean fileExists = SystemUtils.fileExists(path);
                if (fileExists) {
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

                if (fileExists) {

                    imbtnDelete.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                } else {

                    imbtnDelete.setVisibility(View.GONE);
                    tvTime.setVisibility(View.INVISIBLE);
                }
                break;

        }
    }

    /**
     * 接收选择的检查部位
     */

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCheckPoint(EventBean event) {
        // Runs on the posting thread (default mode) and casts the common bean without a check, so
        // a posted EventBean must carry a CheckPositionBean.DataBean or this throws. The name is
        // also stored in RelationUtils, and onDestroy clears it.
        wbsBean = (CheckPositionBean.DataBean) event.getCommonBean();
        tvZybwDetail.setText(wbsBean.getName());
        tvZybwDetail.setVisibility(View.VISIBLE);
        RelationUtils.getSingleTon().setWbsName(wbsBean.getName());

    }


    /**
     * 重置录音
     */
    private void resetRecord() {
        // Returns the voice part to its empty state. It deletes the file at path (releasing the
        // player only when the file existed), clears the uploaded id, zeroes both counters and
        // isfirstRecord, stops any recording, and cancels both timers. path itself is kept, so the
        // next recording reuses the same file name.
        File f = new File(path);
        if (f.exists()) {
            f.delete();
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

    }

    /**
     * 播放录音
     */
    private void soundUse() {
        // Toggles playback of the note. With no player it plays the file and starts the countdown;
        // otherwise it stops and shows the full length again. It does nothing when no file exists.
        if (SystemUtils.fileExists(path)) {
            String recordPath = path;
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // On natural end the countdown stops and the full length is shown, capped
                        // at "00:01:00" for 60 or more seconds. The player is released, so the
                        // next click starts a fresh one.
                        handler.removeCallbacks(runnable);
                        tvTime.setText("00:00:00");
                        if (count <= 59) {
                            if (count > 9) {
                                tvTime.setText("00:00:" + count);
                            } else {
                                tvTime.setText("00:00:0" + count);
                            }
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

                    // The countdown starts from the recorded length and the first decrement comes
                    // one second later. A 7-second note shows 06, 05 and so on down to 00.
                    playerCount = count;
                    handler.postDelayed(runnable, 1000);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    player.release();
                    player = null;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    player.release();
                    player = null;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    player.release();
                    player = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    player.release();
                    player = null;
                }

            } else {
                // A manual stop shows the full length again instead of the time remaining.
                handler.removeCallbacks(runnable);
                tvTime.setText("00:00:00");
                if (count <= 59) {
                    if (count > 9) {
                        tvTime.setText("00:00:" + count);
                    } else {
                        tvTime.setText("00:00:0" + count);
                    }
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
     * 上传语音
     */
    private void request_addrecord() {

        // Uploads only the voice file, as a one-element list; this local list shadows the
        // recordPaths field. The AUDIO_UPLOAD_TYPE branch of uploadFile continues the chain once
        // the id returns.
        boolean fileExists = SystemUtils.fileExists(path);
        if (fileExists) {
            List<String> recordPaths = new ArrayList<String>();
            recordPaths.add(path);
            htrPresenter.uploadFile(recordPaths, IMAGE_UPLOAD_TYPE, AUDIO_UPLOAD_TYPE, false);
        }
    }

    /**
     * 隐患检查条件
     */
    private void hiddenCommitCheck() {
        // Validation order: a position is required first. If a voice file exists, the description
        // is not required and the audio upload starts the chain; otherwise a non-blank description
        // is required. From here on the commit button is re-enabled only in sendData or
        // sendFailure.
        if (wbsBean == null) {
            if (!TextUtils.isEmpty(zybwStr)) {
                ToastUtil.show("请选择" + zybwStr);
            } else {
                ToastUtil.show("请选择隐患部位");
            }
            return;
        }
        boolean fileExists = SystemUtils.fileExists(path);

        if (fileExists) {//上传语音
            tvCommit.setEnabled(false);
            request_addrecord();
            return;
        }

        if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
            ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
            return;
        }
        tvCommit.setEnabled(false);

        // With photos, compression runs first and the upload chain later ends in hiddenCommit;
        // without photos, the form is sent at once.
        if (selectImages != null && selectImages.size() > 0) {
            //上传图片到服务器
            compressPhotos();
        } else {
            //提交描述
            hiddenCommit();
        }

    }

    /***
     * 压缩照片
     */
    private void compressPhotos() {
        // files is built in selectImages order, and the success handler pairs output i with
        // selectImages entry i.
        final List<File> files = new ArrayList<>();

        for (LocalMedia localMedia : selectImages) {
            files.add(new File(localMedia.getPath()));
        }

        Luban.compress(this, files)
                .setMaxSize(250)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtil.e("onStart");
                        showDialog("正在压缩图片");
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        // Proceeds only when Luban returned one file per input. If the counts
                        // differ, nothing further runs here.
                        if (files.size() == fileList.size()) {

                            for (int i = 0; i < fileList.size(); i++) {

                                LocalMedia localMedia = selectImages.get(i);
                                // A photo takes the new compressed path if it was never
                                // compressed, or if its earlier compressed file no longer exists;
                                // an existing compressed file is reused. A photo marked compressed
                                // with an empty path is left unchanged.
                                if (!localMedia.isCompressed()) {
                                    localMedia.setCompressed(true);
                                    localMedia.setCompressPath(fileList.get(i).getAbsolutePath());
                                } else {
                                    if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                        File file = new File(localMedia.getCompressPath());
                                        if (!file.exists()) {
                                            localMedia.setCompressed(true);
                                            localMedia.setCompressPath(fileList.get(i).getAbsolutePath());
                                        }
                                    }

                                }
                                // Album photos get their stored latitude, longitude and time
                                // written into the compressed file. Camera photos have their EXIF
                                // copied from the original file.
                                if(localMedia.isPhotoAlbum()){
                                    //压缩照片写入经纬度和时间
                                    CommonTools.saveExifInfo(fileList.get(i).getAbsolutePath(),localMedia.getsLat(),
                                            localMedia.getsLon(),localMedia.getsLatR(),
                                            localMedia.getsLonR(),localMedia.getDateTime());
                                }else{
                                    //拍照
                                    CommonTools.saveExif(localMedia.getPath(),fileList.get(i).getAbsolutePath());
                                }

                                selectImages.set(i, localMedia);

                            }

                            // For each photo, the upload path prefers the compressed file, then
                            // the watermark or graffiti file, then the original.
                            List<String> list_upMedias = new ArrayList<>();

                            for (LocalMedia localMedia : selectImages) {
                                if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                    //压缩路径
                                    list_upMedias.add(localMedia.getCompressPath());
                                } else if (!TextUtils.isEmpty(localMedia.getHidePath())) {
                                    //打水印或涂鸦路径
                                    list_upMedias.add(localMedia.getHidePath());
                                } else {
                                    //原路径
                                    list_upMedias.add(localMedia.getPath());
                                }
                                // Any photo with a graffiti path sets isGraffiti, which makes the
                                // uploadFile callback send a second, graffiti batch.
                                if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                                    isGraffiti = true;//是否涂鸦

                                }

                            }


                            // The compression dialog is replaced by an upload dialog before the
                            // first image batch is sent with the graffiti flag false.
                            missDialog();
                            showDialog("正在上传数据...");
                            //多张原图上传
                            htrPresenter.uploadFile(list_upMedias, IMAGE_UPLOAD_TYPE, IMAGE_UPLOAD_TYPE, false);


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the button is re-enabled through sendFailure, and the Luban
                        // cache directory is removed.
                        e.printStackTrace();
                        sendFailure();
                        missDialog();//提交失败
                        ToastUtil.show("图片压缩失败");
                        Luban.deleteFile(Luban.getPhotoCacheDir(HiddenTroubleReportActivity.this));
                    }
                });


    }

    /**
     * 清空缓存
     */
    private void clearAll() {
        // resetRecord deletes the voice file. The photo list is emptied before checkPhoto so that
        // the photo row hides and the counter shows 0.
        resetRecord();
        selectImages.clear();
        originalimage = "";
        graffitiimage = "";

        wbsBean = null;
        checkPhoto();
        checkbox.setChecked(false);
        ifAnonymous = 0;
        photosAdapter.upData(selectImages);

        editContent.setText("");
        tvZybwDetail.setText("");
        tvZybwDetail.setVisibility(View.GONE);

    }

    /**
     * 对话框
     */
    private void initDialog() {
        // Shows the photo-source list from R.array.photos with this activity as the listener. The
        // item index selects camera (0) or gallery (1) in onClick(DialogInterface, int).
        photosDialog = new AlertDialog.Builder(HiddenTroubleReportActivity.this).setAdapter(new ArrayAdapter<String>(HiddenTroubleReportActivity.this,
                        R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    /**
     * Both the camera and the gallery option refuse once five photos are attached; any other index
     * is ignored.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                }else{
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                // picPath is recorded so updataImages can find the photo when the
                                // camera returns.
                                file = TakePhotoUtils.takePhotoFinal(HiddenTroubleReportActivity.this);
                                picPath = file.getPath();
                            });
                }
               break;
            case 1:
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                }else{
                   RxPermissions permissions = new RxPermissions(this);
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (!granted) {
                                    return;
                                }
                                Intent i = new Intent();
                                i.setClass(HiddenTroubleReportActivity.this, SelectFilePhotos_hiddenActivity.class);
                                if (selectImages != null) {
                                    // The picker is limited to the remaining slots: with 2 photos
                                    // attached it may return at most 3.
                                    i.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                } else {
                                    i.putExtra("KEY_MAX_PHOTOS", 5);
                                }
                                startActivityForResult(i, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                            });

                }
           break;
        }

    }

    /**
     * 处理拍照和选择照片的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is recognised by its request code also being the result code, while
        // the camera needs RESULT_OK. Both paths add the images and then refresh the counter.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();

        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();

        }

    }


    /**
     * Syncs the counter and the photo row with the list, and the camera icon changes at five
     * photos. An empty list is replaced by a new ArrayList.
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
            selectImages = new ArrayList<>();
            currentNum.setText("0");
            llPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * 增加图片
     *
     * @param code
     * @param data
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // The camera result is read from picPath rather than from data, because the photo
                // was written to a known file.
                if (picPath != null) {
                    try {
                        LocalMedia local = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(local);
                        if (selectImages.size() >= 5) {
                            // Clearing from index 5 keeps at most five photos. At exactly five the
                            // range is empty, so only the toast appears.
                            selectImages.subList(5, selectImages.size()).clear();//规避超过5张崩溃
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                        photosAdapter.upData(selectImages);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null) {
                    if (data.hasExtra("KEY_PHOTOS")) {
                        // For a list of five or fewer this test always passes. For example, three
                        // existing plus four picked gives seven, which is trimmed to five.
                        if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                            selectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                            if (selectImages.size() >= 5) {
                                selectImages.subList(5, selectImages.size()).clear();//规避超过5张崩溃
                                ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                            }
                        }


                        photosAdapter.upData(selectImages);
                    }
                }

                break;
        }
    }

    /**
     * 接收到集合发生变化
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        // Replaces the whole attachment list with any List<LocalMedia> posted on EventBus, on the
        // main thread, keeping the same list object.
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }


    /**
     * 隐患检查上报
     *
     * originalimage   原始图片id
     graffitiimage   修改后的图片id
     rWbsid          检查部位
     describe        隐患描述
     ifanonymous     是否匿名(0 不匿名；1匿名)
     duration        语音时长
     audio           语音文件
     */
    private void hiddenCommit() {

        // Every value is sent as a string: ids are empty when nothing was uploaded, duration is
        // the recorded seconds in count, and the anonymity flag is "0" or "1". rWbsid is left out
        // only when no position was chosen.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("originalimage", originalimage + "");
        map.put("graffitiimage", graffitiimage + "");
        if (wbsBean != null) {
            map.put("rWbsid", wbsBean.getUuid() + "");
        }
        map.put("describe", editContent.getText().toString() + "");
        map.put("ifanonymous", ifAnonymous + "");
        map.put("duration", count + "");
        map.put("audio", reordId + "");
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());

        htrPresenter.sendData(map);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no further events reach this activity while it is torn down.
        // It then releases the platform recorder, player and MP3 recorder, stops both timers, and
        // clears the position name shared through RelationUtils.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
        if (recorder != null) {

            stop();
            recorder = null;
        }

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }

        RelationUtils.getSingleTon().setWbsName(null);
    }

    /**
     * 删除打水印或者涂鸦后的图片
     **/
    public void deleteCommiTtedBitmap(List<String> list) {

        // Deletes each listed file that exists and logs whether the delete succeeded; missing
        // files are skipped.
        int len = list.size();
        for (int i = 0; i < len; i++) {
            File f = new File(list.get(i));
            String name = f.getAbsolutePath();
            if (f.exists()) {//提交后删除
                boolean deleted = f.delete();
                if (deleted)
                    LogUtil.e("已删除：" + name);
                else {
                    LogUtil.e("未删除：" + name);
                }
            }
        }
    }


    /**
     * 回调
     */
    @Override
    public void uploadFile(int type, String fileId, Boolean isGraffiti) {

        // Images arrive in two passes. The first (parameter false) stores originalimage and may
        // upload a second list in which graffiti files replace their sources. The second
        // (parameter true) stores graffitiimage and sends the form. Audio stores reordId and then
        // continues with photos or the form.
        if (type == IMAGE_UPLOAD_TYPE) {//图片
            if (isGraffiti) {//涂鸦图片
                graffitiimage = fileId;
                hiddenCommit();
            } else {//原图
                originalimage = fileId;
                // The field, not the parameter, decides whether a graffiti pass follows. Because
                // the field is only ever true here, the second pass always follows an original
                // upload.
                if (this.isGraffiti) {

                    List<String> list_upMedias = new ArrayList<>();

                    for (LocalMedia localMedia : selectImages) {

                        // A photo without graffiti falls back to the same compressed, watermark,
                        // original order as the first pass, so both lists have one entry per
                        // photo.
                        if (!TextUtils.isEmpty(localMedia.getGraffitiPath())) {
                            //有涂鸦的
                            list_upMedias.add(localMedia.getGraffitiPath());
                        } else {
                            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                                //压缩图片
                                list_upMedias.add(localMedia.getCompressPath());
                            } else if (!TextUtils.isEmpty(localMedia.getHidePath())) {
                                //打水印图片
                                list_upMedias.add(localMedia.getHidePath());
                            } else {
                                //原图
                                list_upMedias.add(localMedia.getPath());
                            }

                        }

                    }
                    htrPresenter.uploadFile(list_upMedias, IMAGE_UPLOAD_TYPE, IMAGE_UPLOAD_TYPE, true);
                }
            }
        } else if (type == AUDIO_UPLOAD_TYPE) {//录音

            // Photos are compressed only after the voice id is known, so reordId is set before
            // hiddenCommit runs.
            reordId = fileId;
            if (selectImages != null && selectImages.size() > 0) {
                compressPhotos();
            } else {
                hiddenCommit();
            }

        }
    }

    /**
     * 语音结束
     */
    private void stop() {
        // Clears the platform recorder's listeners before stopping and releasing it; any exception
        // is logged instead of thrown. MediaRecorder.stop throws a RuntimeException when no valid
        // audio was captured. Afterwards the timers are cancelled and the button reflects whether
        // the file exists.
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                // 停止录音
                recorder.stop();
                // 释放资源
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
        boolean fileExists = SystemUtils.fileExists(path);
        if (fileExists) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
            canOpen = true;
            tvTime.setVisibility(View.VISIBLE);
            if (count > 9) {
                tvTime.setText("00:00:" + count);
            } else {
                tvTime.setText("00:00:0" + count);
            }
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * MP3 recorder for the current voice note, created per recording in resolveRecord; every stop
     * path checks isRecording first.
     */
    private MP3Recorder mRecorder;
    /**
     * Recording timer, one tick per second. Each tick adds a second to count and shows the time
     * remaining. The tick that finds count at 60 shows "00:01:00" and stops the recording instead
     * of rescheduling. Since the first tick runs at once, count reaches 60 after about 59 seconds,
     * and the stop follows one second later.
     */
    private Runnable mPollTask = new Runnable() {


        public void run() {
            if (count == 60) {
                String time = showTimeCount(count) + "";
                tvTime.setText(time);
                resolveStopRecord();

            } else {
                tvTime.setVisibility(View.VISIBLE);
                System.out.println(count + "");
                count = count + 1;
                String time = showTimeCount(count) + "";
                tvTime.setText(time);
                canOpen = false;
                handler.postDelayed(mPollTask, 1000);
            }

        }
    };
    /**
     * Playback countdown: lowers playerCount once per second until it reaches 0, but keeps
     * rescheduling itself until playback end, a manual stop, reset or destroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (playerCount > 0) {
                playerCount = playerCount - 1;

                tvTime.setText(playerCount > 9 ? "00:00:" + playerCount : "00:00:0" + playerCount);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 发送成功
     */
    @Override
    public void sendData() {
        // Success path: re-enables submit, deletes the watermark and graffiti files and the Luban
        // cache, then clears the form for the next report.
        tvCommit.setEnabled(true);
        ToastUtil.show(R.string.Submitted_successfully);

        List<String> deleteMedia = new ArrayList<>();
        for (LocalMedia localMedia : selectImages) {
            if (!TextUtils.isEmpty(localMedia.getHidePath())) {
                deleteMedia.add(localMedia.getHidePath());
            }
        }
        LogUtil.e("删除可删除的照片");
        deleteCommiTtedBitmap(deleteMedia);

        LogUtil.e("删除压缩的照片");
        Luban.deleteFile(Luban.getPhotoCacheDir(this));

        clearAll();

    }

    @Override
    public void sendFailure() {
        // Re-enables submit so the user can retry; the entered data is left in place.
        tvCommit.setEnabled(true);
    }

    /**
     * Rejects any insertion that contains a character in the listed ranges; the first two are
     * written as UTF-16 surrogate pairs. Returning "" drops the whole inserted text, even a paste
     * with just one such character, while null keeps it unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udC00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(HiddenTroubleReportActivity.this, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };
}
