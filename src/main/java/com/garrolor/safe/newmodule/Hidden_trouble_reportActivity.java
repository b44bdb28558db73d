/*
 * Lets a user file a hidden-danger report: choose a location, describe the danger by typed text or
 * by a held-down voice recording of up to 60 seconds, attach up to five photos, optionally mark it
 * anonymous, and submit. Submitting is a chain of callbacks. hiddenCommitCheck validates the form,
 * request_addrecord uploads the audio, compressPhotos shrinks and uploads the photos, onSuccess
 * uploads the graffiti versions, and hiddenCommit posts the form. Recording state is shared
 * through path, count, mRecorder and handler, on which mPollTask counts recorded seconds and
 * runnable counts down playback. Location and edited photo lists arrive through EventBus, which is
 * registered in loadViewLayout and unregistered in onDestroy.
 */
package com.garrolor.safe.newmodule;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.czt.mp3recorder.MP3Recorder;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.newmodulemodel.ImageUrlBean;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.RequestUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Also acts as the click listener of the photo-source chooser and as the CallbackListener that
 * RequestUtils reports image uploads and the final submit to, so both onClick overloads and
 * onSuccess/onFailure are entry points.
 */
public class Hidden_trouble_reportActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.imbtn_delete)
    ImageButton imbtnDelete;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_gradview)
    MyGridView gridView; //隐患部位照片
    @BindView(R.id.layout_wbs)
    LinearLayout layoutWbs;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.currentNum)
    TextView currentNum;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;
    @BindView(R.id.tv_zybw_detail)
    TextView tvZybwDetail;

    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_voice_line)
    TextView tvVoiceLine;
    @BindView(R.id.tv_content_line)
    TextView tvContentLine;

    @BindView(R.id.content_hidden_trouble_report)
    ScrollView contentHiddenTroubleReport;
    private PhotosAdapter photosAdapter;

    /**
     * Photos attached to the report, in display and upload order; updataImages trims it to five,
     * and checkPhoto swaps in a fresh list when it is empty.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();

    private Dialog photosDialog;
    /**
     * File created by TakePhotoUtils for the camera shot; its path is also kept in picPath.
     */
    private File file;
    /**
     * Starts true and is only ever set true here; when true, the first image upload round is
     * followed by a second round for the graffiti versions.
     */
    private boolean isGraffiti = true;
    /**
     * Server ids of the uploaded original and graffiti images, sent by hiddenCommit; they stay at
     * their current value when no photos are attached.
     */
    private String originalimage = "";
    private String graffitiimage = "";

    /**
     * Location delivered by getWBS; hiddenCommitCheck refuses to submit while it is null, and
     * hiddenCommit sends its id.
     */
    private WorkPositionBean wbsBean;
    /**
     * 1 when the anonymous checkbox is ticked, 0 otherwise; sent as "ifanonymous".
     */
    private int ifAnonymous = 0;
    /**
     * Single progress dialog reused for the compress, upload and send steps; only its message
     * changes between steps.
     */
    private ProgressDialog lubanDialog;

    /**
     * Platform recorder used by startRecord and stop; the voice recording itself is made by
     * mRecorder.
     */
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * File the voice recording is written to and played from; prepareData gives it a random UUID
     * ".mp3" name once, and resets reuse that same name.
     */
    private String path;
    /**
     * Seconds recorded so far, incremented once per second by mPollTask, shown after recording and
     * sent as "duration".
     */
    private int count = 0;
    /**
     * Seconds left while playing back, counted down by runnable.
     */
    private int playerCount = 0;

    /**
     * Press and release times in milliseconds, used to reject recordings shorter than one second.
     */
    private long startVoiceT, endVoiceT;

    /**
     * Set true once a recording file exists after stopping, false while recording or after a
     * reset.
     */
    private boolean canOpen = false;

    /**
     * Created on the main thread with the activity, so both timers run on the UI thread and may
     * touch views.
     */
    private Handler handler = new Handler();

    /**
     * Holds path in the list form that requestNetFile takes for the audio upload.
     */
    private List<String> recordPaths = new ArrayList<>();

    /**
     * Server ids of the uploaded audio, filled in by request_addrecord, sent as "audio" and
     * cleared by resetRecord.
     */
    private String reordId = "";

    /**
     * Views must be bound before any other setup touches them; registering here lets getWBS and
     * getImages receive events for the whole life of the activity.
     */
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_report);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    protected void back() {
        finish();
    }

    protected void onMyClick(View v) {

    }

    private String videoName;

    protected void findView_AddListener() {
        contentHiddenTroubleReport.scrollTo(0, 0);
        // A 14-digit timestamp name with ".mp3" added, taken once when the listeners are set up.
        videoName = getCurrentTime() + ".mp3";
        // Holding the button records and releasing it stops. The listener returns false, so the
        // view still handles the event and the @OnClick handler for btn_record also fires on
        // release.
        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("tigers", "down");
                    // A press starts a new recording only when nothing is recorded at path yet;
                    // once a file exists, the button is used for playback instead.
                    if (!SystemUtils.fileExists(path)) {
                        resolveRecord();
                        //记录开始录音时间
                        startVoiceT = System.currentTimeMillis();
                        handler.post(mPollTask);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (SystemUtils.fileExists(path)) {
                        //计算录音时长，不足1秒则重新录音
                        endVoiceT = System.currentTimeMillis();
                        // The duration in tenths of a second: holding for 750 ms gives 7, which is
                        // under 10, so the file is discarded; 1,400 ms gives 14 and is kept.
                        int time = (int) ((endVoiceT - startVoiceT) / 100);
                        if (time < 10) {
                            resetRecord();
                            ToastUtil.show("录音时间太短请重新录入");
                        } else {
                            //停止录音
                            resolveStopRecord();
                        }
                    }
                    Log.d("tigers", "up");
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.d("tigers", "move");

                    Log.d("tigers", "movex" + event.getX());
                    Log.d("tigers", "movey" + event.getY());
                }
                return false;
            }
        });
    }


    /**
     * Builds an AMR narrowband recorder writing to path, but only when no recorder exists and
     * external storage is mounted. prepare must succeed before start, and failures are only
     * printed.
     */
    private void startRecord() {
        if (recorder == null && Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mydaoRecord");
            if (!file.exists()) {
                file.mkdir();
            }

            recorder.setOutputFile(path);

            try {
                recorder.prepare();
                recorder.start();
            } catch (IllegalStateException e) {
                System.out.print(e.getMessage());
            } catch (IOException e) {
                System.out.print(e.getMessage());
            }
        }
    }

    /**
     * 停止录音
     */
    private void stop() {
        // Listeners are detached before stop and release; any exception from stopping is logged
        // rather than thrown.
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

        // Both timers are removed so neither keeps rewriting tvTime after recording ends.
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }
        // The recorded length is shown with two digits for the seconds: a count of 7 shows
        // "00:00:07", and a count of 15 shows "00:00:15".
        if (SystemUtils.fileExists(path)) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
            canOpen = true;
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(count > 9 ? "00:00:" + count : "00:00:0" + count);
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns seconds recorded into time remaining out of 60: 10 gives "00:00:50", and 55 gives
     * "00:00:05" because values above 50 get a leading zero. Anything above 59 gives "00:01:00".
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
     * Reposts itself every second while recording: it bumps count, shows the remaining time, and
     * keeps canOpen false so nothing plays mid-recording.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            // At 60 seconds the tick stops reposting and ends the recording through
            // resolveStopRecord.
            if (count == 60) {
                tvTime.setText("" + showTimeCount(count));
                resolveStopRecord();
            } else {
                tvTime.setVisibility(View.VISIBLE);
                System.out.println("" + count);
                count++;
                tvTime.setText("" + showTimeCount(count));
                canOpen = false;
                handler.postDelayed(mPollTask, 1000);
            }
        }
    };

    /**
     * Formats the current time as year, month, day, hour, minute and second digits with no
     * separators.
     */
    private String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Playback countdown; it reposts itself every second until a stop or reset removes it, and
     * holds at zero rather than going negative.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (playerCount > 0) {
                playerCount--;
                tvTime.setText(playerCount > 9 ? "00:00:" + playerCount : "00:00:0" + playerCount);
            }
            // 每隔1秒循环一次
            handler.postDelayed(this, 1000);
        }
    };


    private MP3Recorder mRecorder;

    /**
     * Starts an MP3Recorder on path. If start throws, the partial recording is discarded through
     * resolveError and the method returns before the UI hook.
     */
    private void resolveRecord() {
        LogUtil.e("开始");
        mRecorder = new MP3Recorder(new File(path));
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // When the recorder's error handler receives code 22, it shows a toast and
                // discards the recording.
                if (msg.what == 22) {
                    ToastUtil.show("没有麦克风权限");
                    resolveError();
                }
            }
        });
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("录音出现异常");
            resolveError();
            return;
        }
        resolveRecordUI();
    }

    private void resolveRecordUI() {
    }

    /**
     * Ends a recording from the button release or the 60-second limit. setPause(false) is called
     * before stop, and the recorder is stopped only when it is actually recording.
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
        if (SystemUtils.fileExists(path)) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
            canOpen = true;
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(count > 9 ? "00:00:" + count : "00:00:0" + count);
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    private void resolveStopUI() {
    }

    /**
     * Discards a failed recording: it deletes the file and clears path, stops the recorder if it
     * is running, and removes the recording tick.
     */
    private void resolveError() {
        resolveNormalUI();
        FileUtils.deleteFile(path);
        path = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }

        if (handler != null) {
            handler.removeCallbacks(mPollTask);
        }
        if (SystemUtils.fileExists(path)) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
            canOpen = true;
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(count > 9 ? "00:00:" + count : "00:00:0" + count);
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            canOpen = false;
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    private void resolveNormalUI() {
    }

    protected void addActivity() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.trouble_report_menu, menu);
        return true;
    }

    /**
     * The save item opens Hidden_report_trackActivity; every item reports the selection as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.save:
                Intent intent = new Intent();
                intent.setClass(this, Hidden_report_trackActivity.class);
                startActivity(intent);
                break;
        }

        return true;
    }

    /**
     * Sets up the toolbar, photo grid, progress dialog and checkbox, then picks the recording
     * file. The path becomes the app directory plus a random UUID ".mp3" name, and it is added to
     * recordPaths only when that directory exists or could be created.
     */
    protected void prepareData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        settoobarTitle();
        initPhotos();
        initLubanDialog();
        initCheck();
        tvZybw.setText("隐患部位");
        // If mkdirs fails, path is left as the directory itself and recordPaths stays empty.
        path = FileUtils.getAppPath();  //首次进入的语音路径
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

    private void initCheck() {
        // Keeps ifAnonymous in step with the checkbox so hiddenCommit can send it.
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

    private void initLubanDialog() {
        // Not cancelable, so the user cannot dismiss it while compression or upload callbacks are
        // still pending.
        lubanDialog = new ProgressDialog(this);
        lubanDialog.setCancelable(false);
        lubanDialog.setMessage("正在压缩图片..");
        lubanDialog.setIndeterminate(true);
    }

    private void initPhotos() {
        // The adapter is created once and shares selectImages, so removals here show after
        // notifyDataSetChanged.
        if (photosAdapter == null) {
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia localMedia, View v) {
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia localMedia) {
                    checkPhoto();
                    // When the adapter reports a status for the position, the adapter handles the
                    // tap itself; otherwise the whole list opens in the preview screen at that
                    // position.
                    if (photosAdapter.getStatus(position)) {
                        photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_trouble_reportActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }
        gridView.setAdapter(photosAdapter);
    }

    /**
     * Restores the camera output path, because the activity may be recreated while the camera app
     * is in front.
     */
    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    private static final String BUNDLE_CAMERA_PATH = "CameraPath";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves picPath so a camera result can still be matched to its file after recreation.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    /**
     * Click entry point for the bound views.
     */
    @OnClick({R.id.iv_photo, R.id.layout_wbs, R.id.tv_commit, R.id.tv_voice, R.id.tv_content, R.id.imbtn_delete, R.id.btn_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                initDialog();
                break;
            case R.id.layout_wbs:
                Intent intent = new Intent(this, HiddenPositionActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_record:
                // The first click after a reset only bumps isfirstRecord, which absorbs the click
                // fired by releasing a recording press; later clicks play the recording.
                if (isfirstRecord == 0) {
                    isfirstRecord++;
                } else {
                    soundUse();
                }
                break;
            case R.id.imbtn_delete:
                resetRecord();
                break;
            case R.id.tv_commit:
                hiddenCommitCheck();
                break;
            case R.id.tv_voice:
                // Shows the voice tab. The button shows play or record depending on whether a
                // recording exists, and the delete button and timer show only when it exists. Any
                // typed text is kept and still sent.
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
            case R.id.tv_content:
                // Shows the text tab and hides every recording control; any recording is kept and
                // still takes priority at submit.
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
        }
    }

    /**
     * Deletes the recording file and resets the counters, ids, button and timers. path is kept, so
     * the next recording reuses the same file name that recordPaths already lists.
     */
    private void resetRecord() {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        imbtnDelete.setVisibility(View.GONE);
        reordId = "";
        canOpen = false;
        btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
        tvTime.setText("00:01:00");
        count = 0;
        playerCount = 0;
        tvReminder.setText("长按录音");
        // Sets the first-click counter back so the click from the next recording release is
        // absorbed again.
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
     * Counts clicks on the record button since the last reset; 0 means the next click is absorbed
     * instead of playing.
     */
    private int isfirstRecord = 0;

    /**
     * Plays the recording at path only when it exists and no player is active, so clicks during
     * playback are ignored.
     */
    private void soundUse() {
        if (SystemUtils.fileExists(path)) {
            String recordPath = path;
            if (player == null) {
                player = new MediaPlayer();
                // On completion it stops the countdown, restores the recorded length on tvTime
                // (capped at "00:01:00"), and releases the player so the next click can play
                // again.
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
                        btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
                        imbtnDelete.setVisibility(View.VISIBLE);
                    }
                });
                try {
                    // 设置数据源
                    player.setDataSource(recordPath);
                    // 准备播放
                    player.prepare();
                    // 开始播放
                    player.start();
                    // The countdown starts from the recorded length: a 12-second recording shows
                    // 11, 10 and so on, once per second.
                    playerCount = count;
                    handler.postDelayed(runnable, 1000);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    // A player that failed to set up or start is released and cleared, so a later
                    // click can try again.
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
            }
        }
    }

    /**
     * Uploads the recording to ADDFILE with the logged-in user's token and id, stores the returned
     * ids, then continues with the photos or goes straight to hiddenCommit. Without a recording it
     * submits directly.
     */
    private void request_addrecord() {
        if (SystemUtils.fileExists(path)) {
            LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), recordPaths, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // The response must be JSON with an "ids" field; if it is not, the chain
                        // stops here with a toast.
                        JSONObject jsonObject = new JSONObject(data);
                        reordId = jsonObject.getString("ids");
                        if (selectImages != null && selectImages.size() > 0) {
                            compressPhotos();
                        } else {
                            hiddenCommit();
                        }
                    } catch (Exception e) {
                        ToastUtil.show("录音提交失败");
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    // An audio upload failure is only printed, and the submission does not
                    // continue.
                    System.out.println(message);
                }
            });
        } else {
            hiddenCommit();
        }
    }

    /**
     * A location is always required. A recording, when present, replaces the need for typed text;
     * without a recording, a blank or whitespace-only description is rejected.
     */
    private void hiddenCommitCheck() {
        if (wbsBean == null) {
            ToastUtil.show("请选择隐患部位");
        } else {
            if (SystemUtils.fileExists(path)) {
                request_addrecord();
            } else {
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    ToastUtil.show(R.string.Please_enter_a_description_of_the_hidden_danger);
                } else {
                    if (selectImages != null && selectImages.size() > 0) {
                        compressPhotos();
                    } else {
                        hiddenCommit();
                    }
                }
            }
        }
    }

    /**
     * Compresses every attached photo to JPEG through Luban, records each compressed path on its
     * LocalMedia, and uploads the best path for each photo through RequestUtils, whose result
     * comes back to onSuccess.
     */
    private void compressPhotos() {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : selectImages) {
            files.add(new File(media.getPath()));
        }
        Luban.compress(this, files)
                .setMaxSize(250)
                .setCompressFormat(Bitmap.CompressFormat.JPEG).launch(new OnMultiCompressListener() {
            @Override
            public void onStart() {
                LogUtil.e("onStart");
                lubanDialog.show();
            }

            @Override
            public void onSuccess(List<File> fileList) {
                // Results are mapped back to selectImages by index, so this only proceeds when
                // Luban returns one file per input; otherwise no upload starts.
                if (files.size() == fileList.size()) {
                    for (int i = 0; i < fileList.size(); i++) {
                        LocalMedia media = selectImages.get(i);
                        // A new compressed path is recorded when the photo was not compressed yet,
                        // or when its earlier compressed file no longer exists on disk.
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
                        selectImages.set(i, media);
                    }
                    // Each photo contributes one entry, chosen in this order: the compressed path,
                    // then the hidden path, then the original path.
                    List<String> list_upMedias = new ArrayList<>();
                    for (LocalMedia media : selectImages) {
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            list_upMedias.add(media.getCompressPath());
                        } else if (!TextUtils.isEmpty(media.getHidePath())) {
                            list_upMedias.add(media.getHidePath());
                        } else {
                            list_upMedias.add(media.getPath());
                        }
                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                            isGraffiti = true;
                        }
                    }
                    if (lubanDialog.isShowing()) {
                        lubanDialog.setMessage("正在上传图片...");
                        lubanDialog.isShowing();
                    }
                    // The false flag marks this as the original-image round, so onSuccess handles
                    // it as the first upload round.
                    RequestUtils.requestNetFile(Hidden_trouble_reportActivity.this, list_upMedias, false, false, Hidden_trouble_reportActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                if (lubanDialog.isShowing()) {
                    lubanDialog.dismiss();
                }
                ToastUtil.show("图片压缩失败");
                Luban.deleteFile(Luban.getPhotoCacheDir(Hidden_trouble_reportActivity.this));
            }
        });
    }

    /**
     * Returns the form to its empty state after a successful submit. The recording, photos, image
     * ids, location, anonymity flag and description are all cleared.
     */
    private void clearAll() {
        resetRecord();
        selectImages.clear(); //图片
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

    private String picPath;// 相机拍照生成的图片

    /**
     * Lists the photo sources from the photos string array, with this activity as the click
     * listener, so item 0 is the camera and item 1 is the album.
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this).show();
    }

    /**
     * Both sources refuse to open once five photos are attached, and each asks for its permission
     * before going on.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                //拍照
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    // The file path is stored in picPath so that onActivityResult
                                    // can load the shot and it survives recreation.
                                    file = TakePhotoUtils.takePhotoFinal(Hidden_trouble_reportActivity.this);
                                    picPath = file.getPath();
                                }
                            });
                }
                break;
            case 1:
                //相册
                if (selectImages != null && selectImages.size() >= 5) {
                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent();
                                    intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                                    if (selectImages != null) {
                                        // The picker may only add what is left of the five: with 3
                                        // photos attached it gets 2.
                                        intent.putExtra("KEY_MAX_PHOTOS", 5 - selectImages.size());
                                    } else {
                                        intent.putExtra("KEY_MAX_PHOTOS", 5);
                                    }
                                    startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Handles only the album picker, whose result code must equal its request code, and the
     * camera, which must return RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkPhoto();
        }
    }

    /**
     * Shows the photo count and switches the camera icon once five are attached; with no photos it
     * hides the strip and resets the count to 0.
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
     * Adds the new photos and trims the list back to five.
     */
    private void updataImages(int code, Intent data) {
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    try {
                        LocalMedia media = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(media);
                        if (selectImages.size() >= 5) {
                            // Removes everything from index 5 on: with 4 attached and one more
                            // added, there are 5 and subList(5, 5) removes nothing; the toast
                            // still shows whenever the list reaches five.
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                        photosAdapter.upData(selectImages);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    // With 4 attached and 3 picked, the list briefly holds 7, and the trim below
                    // drops the last 2.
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
     * Replaces the whole photo list with the received one on the main thread, so edits made
     * elsewhere show in the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        LogUtil.e("接收到新的涂鸦的集合");
        selectImages.clear();
        selectImages.addAll(images);
        photosAdapter.upData(selectImages);
    }

    /**
     * Receives the chosen location, which makes the form submittable, and shows its name under the
     * location row.
     */
    @Subscribe
    public void getWBS(WorkPositionBean bean) {
        wbsBean = bean;
        tvZybwDetail.setText(bean.getName());
        tvZybwDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Uploads arrive in two rounds through this callback. The originals come first, then the
        // graffiti versions, which RequestUtils marks by passing "isGraffiti" as servertime.
        if (url.equals(RequestURI.ADDFILE)) {
            if (servertime.equals("isGraffiti")) {//涂鸦
                graffitiimage = JSON.parseObject((String) data, ImageUrlBean.class).getIds();
                hiddenCommit();
            } else {//非涂鸦
                // The first round stores the original-image ids and, when isGraffiti is set,
                // uploads one file per photo in the same order for the second round.
                originalimage = (String) data;
                originalimage = JSON.parseObject(originalimage, ImageUrlBean.class).getIds();
                if (isGraffiti) {
                    List<String> list_upMedias = new ArrayList<>();
                    for (LocalMedia media : selectImages) {
                        // For each photo the order of choice is: the graffiti path, then the
                        // compressed path, then the hidden path, then the original.
                        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
                            list_upMedias.add(media.getGraffitiPath());
                        } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                            list_upMedias.add(media.getCompressPath());
                        } else if (!TextUtils.isEmpty(media.getHidePath())) {
                            list_upMedias.add(media.getHidePath());
                        } else {
                            list_upMedias.add(media.getPath());
                        }
                    }
                    // The true flag marks this as the graffiti round, so its reply goes to the
                    // branch that calls hiddenCommit.
                    RequestUtils.requestNetFile(this, list_upMedias, true, false, this);
                }
            }
        } else if (url.equals(RequestURI.REPORTED_ADD)) { //隐患上报提交
            // On a successful submit, the hidden-path copies and Luban's cache are deleted before
            // the form is cleared, because clearAll empties selectImages.
            ToastUtil.show(R.string.Submitted_successfully);

            List<String> deleteMedia = new ArrayList<>();

            for (LocalMedia media : selectImages) {
                if (!TextUtils.isEmpty(media.getHidePath())) {
                    deleteMedia.add(media.getHidePath());
                }
            }

            LogUtil.e("删除可删除的照片");
            deleteCommiTtedBitmap(deleteMedia);
            LogUtil.e("删除压缩的照片");
            Luban.deleteFile(Luban.getPhotoCacheDir(Hidden_trouble_reportActivity.this));
            clearAll();

            if (lubanDialog.isShowing()) {
                lubanDialog.dismiss();
            }
        }
    }

    /**
     * Posts the report to REPORTED_ADD with every value turned into a string. Ids of steps that
     * did not run go out as they are, and the reply comes back to onSuccess.
     */
    private void hiddenCommit() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());//用户id
        map.put("originalimage", "" + originalimage);//原图
        map.put("graffitiimage", "" + graffitiimage);//涂鸦图
        map.put("rWbsid", "" + wbsBean.getId());//部位ID
        map.put("describe", "" + editContent.getText().toString());//描述信息
        map.put("ifanonymous", "" + ifAnonymous);//是否匿名1是0否
        // The recorded length in whole seconds, as counted by mPollTask.
        map.put("duration", "" + count); //语音时长
        map.put("audio", "" + reordId);//语音附件id
        map.put("projectid", "" + YBaseApplication.getProjectId());
        lubanDialog.setMessage("正在发送...");
        RequestUtils.requestNetParam(this, RequestURI.REPORTED_ADD, map, false, this);
    }

    /**
     * Only image-upload failures are handled here: error "300" and other errors get different
     * toasts, then the dialog is closed and Luban's cache is emptied.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.ADDFILE)) {
            if (errorEvent.equals("300")) {
                ToastUtil.show("图片上传失败");
            } else {
                ToastUtil.show("图片上传服务器出错");
            }
            if (lubanDialog.isShowing()) {
                lubanDialog.dismiss();
            }
            Luban.deleteFile(Luban.getPhotoCacheDir(Hidden_trouble_reportActivity.this));
        }
    }

    /**
     * EventBus is unregistered first so no event reaches this activity while it is torn down. Then
     * the recorders and player are stopped and released, and both timers are removed so none of
     * them runs after destruction.
     */
    @Override
    protected void onDestroy() {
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
    }
}
