/*
 * Edits a rich-text handover record in an HTML editor and inserts uploaded photos, voice clips and
 * videos into it. Depending on the "type" extra, the HTML either arrives with the intent and goes
 * back out through EventBus on save, or is loaded and saved through ShiftRecordPresenter by
 * recordId. Media always follows the same route: capture, then a presenter upload tagged with a
 * type code, then the uploadFile callback inserts the returned file id into the editor. Capture is
 * a hold-to-record MP3 with a 60-second countdown, a camera or picker image compressed with Luban,
 * or a video from VideoRecordActivity. The recording state (path, count, recorder and the
 * handler's clock runnables) is shared by the long-press, release, stop and reset methods, and
 * stop, cancel and error paths all call resetRecord to halt the recorder and clock and restore the
 * idle panel.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.mp3recorder.MP3Recorder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.EventConditionBean;
import com.garrolor.safe.mvp.model.bean.RecordNoteBean;
import com.garrolor.safe.mvp.presenter.ShiftRecordPresenter;
import com.garrolor.safe.mvp.view.Iview.ShiftRecordView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnCompressListener;
import com.garrolor.safe.view.RichEditor;
import com.shuyu.waveview.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/***
 * 交接班记录
 */
public class ShiftRecordActivity extends BaseActivity implements DialogInterface.OnClickListener, ShiftRecordView {

    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.imbtn_delete)
    ImageButton imbtnDelete;
    @BindView(R.id.layout)
    RelativeLayout layout;//长按录音布局


    private Dialog photosDialog;
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    private ShiftRecordPresenter presenter;
    /**
     * Starts true and is lowered either by the "isEdit" extra or when a fetched note has canEdit
     * other than 1; onPrepareOptionsMenu reads it to show or hide the save item.
     */
    private boolean isEdit = true;
    /**
     * Type codes passed to the presenter's upload and handed back in uploadFile to choose how the
     * returned file id is inserted into the editor.
     */
    public static final int CAMERA = 1;//图片
    public static final int AUDIO = 2;//录音
    public static final int VIDEO = 3;//视频
    /**
     * Full path of the current MP3 recording, set in resolveRecord; the release handler treats an
     * empty path or a missing file as no recording, and it is cleared once an audio upload is
     * inserted.
     */
    private String path;
    /**
     * Seconds elapsed in the current recording, advanced once per tick by mPollTask and zeroed by
     * resetRecord.
     */
    private int count = 0;
    private int playerCount = 0;
    private Handler handler = new Handler();
    private MP3Recorder mRecorder;
    /**
     * File the camera is asked to write to; kept across recreation through the saved-instance
     * bundle so the camera result can still be compressed.
     */
    private String picPath;
    private String recordId;
    /**
     * Mode from the "type" extra: 1001 and 1003 edit HTML passed in and return it through
     * EventBus, while any other value loads and saves a stored note by recordId.
     */
    private int request = 0;
    private boolean isPicture = false;
    private boolean isVoice = false;
    private boolean isVideo = false;
    /**
     * Wall-clock times of the long press start and the finger release, used to get the recording
     * length in whole seconds.
     */
    private long startVoiceT, endVoiceT; //录音时间

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_shift_record);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // initView must run before initData, because it creates the presenter that initData uses
        // to fetch the note.
        initView();
        initData();
    }

    @Override
    public void initPermission() {
        // Audio permission is a hard requirement: a refusal closes the screen.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtil.show("请添加录音权限");
                        finish();
                    }
                });
    }

    private void initData() {
        request = getIntent().getIntExtra("type", 0);
        String html = getIntent().getStringExtra("html");
        String title = getIntent().getStringExtra("title");
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        //是否可以编辑
        if (!isEdit) {
            // Read-only mode hides the bar of media buttons and stops the editor from taking
            // focus.
            bottomBar.setVisibility(View.GONE);
            mEditor.setFocusable(false);
        }

        if (request == 1001) {
            if (!TextUtils.isEmpty(html)) {
                mEditor.setHtml(html);
            }
        } else if (request == 1003) {
            if (!TextUtils.isEmpty(html)) {
                mEditor.setHtml(html);
            }
            toolbar.setTitle("培训实录");
        } else {
            // Any other type loads the note from the server; the result arrives in getRecordNote,
            // which dismisses the loading dialog.
            recordId = getIntent().getStringExtra("recordId");
            presenter.getRecordNote(this, recordId);
        }

        // Runs after the mode branch, so a non-empty title extra replaces the 培训实录 title set for
        // type 1003.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    private void initView() {
        presenter = new ShiftRecordPresenter();
        presenter.attachView(this);
        toolbar.setNavigationOnClickListener(view -> finish());

        mEditor.focusEditor();

        //内容监听
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                LogUtil.e("asd:  " + text);
            }
        });

        // A long press starts recording and the one-second clock; returning false leaves the press
        // unconsumed.
        btnRecord.setOnLongClickListener(v -> {
            LogUtil.e("开始录音");
            resolveRecord();
            startVoiceT = System.currentTimeMillis();
            handler.post(mPollTask);

            return false;
        });

        btnRecord.setOnTouchListener((v, event) -> {
            // Returning false below lets the button keep receiving events, so its long press can
            // still be detected.
            if (event.getAction() == MotionEvent.ACTION_UP) {

                // No path or no file on disk means recording never began (for example the
                // directory could not be made), so only the panel is reset.
                if (TextUtils.isEmpty(path) || !SystemUtils.fileExists(path)) {
                    resetRecord();
                } else {
                    //判断录音时间
                    endVoiceT = System.currentTimeMillis();
                    // Length in whole seconds, truncated: a 12.7 s press gives 12, which is
                    // stopped and uploaded here. At 60 or more nothing is done, because mPollTask
                    // already stopped and uploaded once count reached 60.
                    int recordTime = (int) ((endVoiceT - startVoiceT) / 1000);

                    LogUtil.e("asd:___recordTime" + recordTime);
                    if (recordTime < 60) {
                        resolveStopRecord();
                    }
                }
                LogUtil.e("tigers: up");
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                resetRecord();
            }
            return false;
        });
    }


    /**
     * The voice button only reveals the hold-to-record panel; video and image hide it and start
     * their own capture flows.
     */
    @OnClick({R.id.ib_voice, R.id.ib_video, R.id.ib_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_video:
                layout.setVisibility(View.GONE);
                startVideoRecordActivity();
                break;
            case R.id.ib_img:
                initDialog();
                layout.setVisibility(View.GONE);
                break;
            case R.id.ib_voice:
                layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    //停止录音
    private void resolveStopRecord() {
        // Stops the recorder only if it is running, then removes both clock runnables so no
        // further tick can call back into this method.
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                mRecorder.setPause(false);
                mRecorder.stop();
                LogUtil.e("录音結束————————————————————————————————————————————");
            }
        }
        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }
        showDialog("正在加载...");
        // The path is copied into the list before resetRecord runs; path itself stays set until
        // the AUDIO upload result clears it.
        final List<String> paths = new ArrayList<>();
        paths.add(path);


        layout.setVisibility(View.GONE);
        resetRecord();
        // The upload starts only after a three-second timer delivered on the main thread, with the
        // loading dialog showing meanwhile; the result returns through uploadFile with type AUDIO.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> presenter.uploadFile(paths, AUDIO, this));
    }

    //开始录音
    private void resolveRecord() {
        // If the app directory cannot be created, the method returns before any recorder is made.
        path = FileUtils.getAppPath();
        File destDir = new File(path);
        if (!destDir.exists()) {
            boolean mkdirs = destDir.mkdirs();
            if (!mkdirs) {
                ToastUtil.show("创建文件失败");
                return;
            }
        }
        // A random UUID gives each recording its own file name in that directory.
        path = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";

        LogUtil.e("录音地址：  " + path);
        rxPermissions = new RxPermissions(this);
        // Recorder creation and start happen inside the storage permission callback, so they can
        // run after the long-press handler has returned.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    mRecorder = new MP3Recorder(new File(path));
                    mRecorder.setErrorHandler(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // The error handler reacts only to what == 22, which it reports as a
                            // missing microphone permission and answers by resetting the panel.
                            if (msg.what == 22) {
                                ToastUtil.show("没有麦克风权限");
                                resetRecord();
                            }
                        }
                    });
                    try {
                        mRecorder.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.show("录音出现异常");
                        resetRecord();
                    }
                });
    }

    //重置录音
    private void resetRecord() {
        // Returns the panel to its idle look (countdown 00:01:00, both counters zero) and stops
        // any running recorder and clock; the recorder and handler steps are guarded, so it can be
        // called when nothing is recording.
        imbtnDelete.setVisibility(View.GONE);
        btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
        tvTime.setText("00:01:00");
        count = 0;
        playerCount = 0;
        tvReminder.setText("长按录音");

        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                mRecorder.setPause(false);
                mRecorder.stop();
            }
        }

        if (handler != null) {
            handler.removeCallbacks(mPollTask);
            handler.removeCallbacks(runnable);
        }
    }


    /**
     * Counts playerCount down once per second and shows it as seconds, e.g. 13 becomes 12 and
     * shows 00:00:12, 8 becomes 7 and shows 00:00:07; it reposts itself until removed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (playerCount > 0) {
                playerCount -= 1;
                tvTime.setText(playerCount > 9 ? ("00:00:" + playerCount) : ("00:00:0" + playerCount));
            }
            handler.postDelayed(this, 1000);   //设定一秒执行
        }
    };

    /**
     * Recording clock: each tick advances count and shows the time left. When count reaches 60 it
     * shows 00:01:00 and stops the recording, which also uploads it, and it does not repost.
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            if (count == 60) {
                String time = "" + showTimeCount(count);
                tvTime.setText(time);
                resolveStopRecord();
            } else {
                tvTime.setVisibility(View.VISIBLE);
                count++;
                String time = "" + showTimeCount(count);

                tvTime.setText(time);
                handler.postDelayed(mPollTask, 1000);
            }
        }
    };

    /**
     * Turns elapsed seconds into the time left out of 60, padded to two digits: 5 gives 00:00:55,
     * 55 gives 00:00:05, and 60 or more gives 00:01:00.
     */
    public String showTimeCount(long time) {

        String timeCount = "";

        if (time <= 59) {
            timeCount += "00:00:";
            if (time > 50) {
                timeCount += ("0" + (60 - time));
            } else {
                timeCount += (60 - time);
            }
        } else {
            timeCount = "00:" + "01:" + "00";
        }
        return timeCount;
    }

    //选择图片来源
    private void initDialog() {
        // List items come from the photos string array; the activity itself is the click listener,
        // so the chosen index arrives in onClick.
        photosDialog = new AlertDialog.Builder(ShiftRecordActivity.this)
                .setAdapter(new ArrayAdapter<>(ShiftRecordActivity.this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this)
                .show();
    }

    /**
     * 开启视频录制界面
     */
    private void startVideoRecordActivity() {
        // Code 132 is matched as both request and result code in onActivityResult to receive the
        // recorded video path.
        Intent intent = new Intent();
        intent.setClass(this, VideoRecordActivity.class);
        startActivityForResult(intent, 132);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera path has to survive if the activity is recreated while the camera app is in
        // front, or the camera result could not be matched to a file.
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 opens the camera after CAMERA permission, and index 1 opens the single-photo
        // picker after storage permission; a refusal does nothing.
        switch (which) {
            case 0://拍照
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (!aBoolean) return;
                            File file = TakePhotoUtils.takePhotoFinal(this);
                            // onActivityResult reads this path when TAKE_PHOTO_CODE returns
                            // RESULT_OK.
                            picPath = file.getPath();
                        });
                break;
            case 1://选图库
                RxPermissions rxPermissions2 = new RxPermissions(this);
                rxPermissions2.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (!aBoolean) return;
                            Intent tokenIntent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                            // At most one photo is picked, so only the first returned item is
                            // used.
                            tokenIntent.putExtra("KEY_MAX_PHOTOS", 1);
                            tokenIntent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                            startActivityForResult(tokenIntent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals success with REQUEST_PHOTOS as its result code rather than RESULT_OK.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                try {
                    // Any exception while reading or handling the returned list is caught and only
                    // printed.
                    List<LocalMedia> photos = (List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS");
                    updateCamera(photos.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            if (picPath != null) {
                try {
                    // The captured file is compressed into a LocalMedia and then goes through the
                    // same upload path as a picked photo.
                    updateCamera(TakePhotoUtils.compressPicturesFinal(picPath));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show("压缩图片失败...");
                }
            }
        } else if (requestCode == 132 && resultCode == 132) {
            LogUtil.e("视频回传地址");
            // A video skips compression and goes straight to the presenter with type VIDEO.
            String recordMp4Dir = data.getStringExtra("video_dir");
            showDialog("正在加载...");
            List<String> paths = new ArrayList<>();
            paths.add(recordMp4Dir);
            presenter.uploadFile(paths, VIDEO, this);
        }
    }

    private void updateCamera(LocalMedia media) {
        List<String> upMedias = new ArrayList<>();
        // Uses the compressed path first, then the hidden path, then the raw path, and compresses
        // that file to JPEG with Luban before uploading.
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            upMedias.add(media.getCompressPath());
        } else if (!TextUtils.isEmpty(media.getHidePath())) {
            upMedias.add(media.getHidePath());
        } else {
            upMedias.add(media.getPath());
        }
        showDialog("正在加载...");
        Luban.compress(this, new File(upMedias.get(0)))
                .setMaxSize(250)
                .setCompressFormat(Bitmap.CompressFormat.JPEG).launch(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                List<String> list = new ArrayList<>();
                list.add(file.getAbsolutePath());
                // The upload result returns through uploadFile with type CAMERA, which also
                // dismisses the loading dialog.
                presenter.uploadFile(list, CAMERA);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("压缩图片失败...");
                // On failure the dialog is dismissed here, because no upload callback will follow.
                missDialog();
            }
        });

    }

    @Override
    public void uploadFile(int type, String fileId) {
        // Called by the presenter with the server file id; it dismisses the loading dialog and
        // refocuses the editor before inserting the media by type.
        missDialog();
        mEditor.focusEditor();
        //插入Html
        switch (type) {
            case CAMERA:
                LogUtil.e("CAMERA:" + fileId);
                // The file id is turned into a list of image URLs, and the first entry is
                // inserted.
                mEditor.insertImage(RequestUtils.getImages(fileId).get(0), "");
                break;
            case AUDIO:
                // Clearing path makes a later release with no new recording take the reset branch.
                path = null;
                mEditor.insertAudio(fileId);
                break;
            case VIDEO:
                mEditor.insertVideo(fileId, "");
                break;
        }
    }

    //更新成功
    @Override
    public void updateRecordNote(String msg) {
        // Only the exact string success closes the screen; any other message leaves the user in
        // the editor to try again.
        if (msg.equals("success")) {
            ToastUtil.show("提交成功");
            ShiftRecordActivity.this.finish();
        } else {
            ToastUtil.show("提交失败");
        }
    }

    /**
     * 获取html
     */
    @Override
    public void getRecordNote(RecordNoteBean bean) {
        missDialog();
        // A null bean still dismisses the dialog and refocuses the editor, leaving its content
        // unchanged.
        if (bean != null) {
            mEditor.setHtml(bean.getNote());
            //如果不能修改就关闭编辑
            if (bean.getCanEdit() != 1) {
                isEdit = false;
            }
        }
        mEditor.focusEditor();
        // Running menu preparation again applies an isEdit changed by canEdit, hiding the save
        // item for read-only notes.
        onPrepareOptionsMenu(toolbar.getMenu());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_chinese_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // Types 1001 and 1003 hand the HTML back to the caller through EventBus and close
                // at once; other types save to the server and close later in updateRecordNote.
                if (request == 1001 || request == 1003) {
                    EventConditionBean eventConditionBean = new EventConditionBean();
                    eventConditionBean.setHtmlStr(mEditor.getHtml());
                    EventBus.getDefault().post(eventConditionBean);
                    ShiftRecordActivity.this.finish();
                } else {
                    showDialog("正在提交...");
                    //调用保存接口
                    presenter.updateRecordNote(this, mEditor.getHtml(), recordId);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isEdit) {
            menu.findItem(R.id.save).setVisible(true);
        } else {
            menu.findItem(R.id.save).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The editor's web view and its timers pause with the activity and resume as a pair in
        // onResume.
        mEditor.onPause();
        mEditor.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mEditor.resumeTimers();
        mEditor.onResume();
    }

    @Override
    protected void onDestroy() {
        // A recording still running is stopped with its clock.
        resetRecord();
        // The editor view is destroyed and its reference dropped before the base class tears down.
        mEditor.destroy();
        mEditor = null;
        super.onDestroy();
    }

}
