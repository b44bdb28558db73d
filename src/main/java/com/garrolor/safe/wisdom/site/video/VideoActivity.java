/*
 * Plays one live video channel, chosen on the list screen and passed in as the "video" extra,
 * through JPlayer into a SurfaceView that SurFaceViewFactory builds. onCreate binds the views,
 * titles the toolbar, adds the surface and starts the player (init, login, open, startLive on
 * channel 1), then wires the mute checkbox. The player, the current factory and the current
 * surface are shared by every handler. The menu switch moves playback into a new surface in
 * full-screen landscape. Back first restores the portrait surface; a second back, or onDestroy,
 * logs the player out and closes it.
 */
package com.garrolor.safe.wisdom.site.video;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.VibratorUtil;
import com.garrolor.safe.wisdom.site.video.bean.VideoBean;
import com.calrevio.play.jinbase.JPlayer;
import com.calrevio.play.jinbase.PlayerCallback;
import com.calrevio.play.jinbase.SurFaceViewFactory;

import org.xutils.common.task.AbsTask;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * jp.init receives this activity as its first argument; both PlayerCallback methods below only log
 * what the player reports.
 */
public class VideoActivity extends AppCompatActivity implements PlayerCallback {

    @BindView(R.id.surfaceView)
    SurfaceView view;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.cb_voice)
    CheckBox cbVoice;
    @BindView(R.id.tb_con)
    ToggleButton tbCon;
    @BindView(R.id.button_luxiang)
    FloatingActionButton buttonLuxiang;
    @BindView(R.id.button_jieping)
    FloatingActionButton buttonJieping;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.full_layout)
    LinearLayout fullLayout;
    @BindView(R.id.content_video)
    LinearLayout llVideo;
    @BindView(R.id.frame_layout_full)
    FrameLayout frameFull;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Read from the intent in onCreate before initToolbar and initSurfaceView, which both read it:
     * its name becomes the title and its id picks the live stream.
     */
    private VideoBean bean;

    /**
     * Created in initSurfaceView; set back to null after teardown so back and onDestroy release
     * the player at most once between them.
     */
    private JPlayer jp = null;
    /**
     * Recording state; it flips only after the player confirms the change (beginRecord true or
     * stopRecord 0), so a failed call leaves it as it was.
     */
    private boolean isRecord = false;
    private boolean direction = false;
    /**
     * Paths come from TakePhotoUtils and are kept in fields so the task callbacks can show them in
     * the saved-file dialog.
     */
    private String shotPath;
    private String recordPath;
    private Dialog dialog;

    static {
        // Runs once when the class loads, before any SurFaceViewFactory or JPlayer is created by
        // this activity.
        SurFaceViewFactory.loadLibs(false);
    }

    /**
     * Replaced whenever the surface moves between portrait and full screen; the lifecycle
     * callbacks below forward to whichever factory is current.
     */
    SurFaceViewFactory mSurFaceViewFactory;
    SurfaceView mSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video2);
        // Must follow setContentView so the @BindView fields and the @OnClick handler find their
        // views.
        ButterKnife.bind(this);
        bean = (VideoBean) getIntent().getSerializableExtra("video");
        //返回按钮

        initToolbar();

        initSurfaceView();

        // The mute listener calls jp, which initSurfaceView has just created.
        initControl();

    }

    private void initControl() {
        cbVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Channel 1 is the index used for startLive, record, snapshot and close; the
                // checkbox state b is passed straight through.
                jp.setMute(1, b);
                if (b) {
                    Toast.makeText(VideoActivity.this, "视频声音已打开", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VideoActivity.this, "视频声音已关闭", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initLandSurfaceView() {
    }

    private void initSurfaceView() {
        // The chronometer substitutes its elapsed time for %s, so a 65-second recording shows as
        // (01:05) inside the label.
        chronometer.setFormat("录制时间：(%s)");

        mSurFaceViewFactory = new SurFaceViewFactory();
        // Built with the application context, so the surface does not hold this activity.
        mSurfaceView = mSurFaceViewFactory.GetSurfaceView(YBaseApplication.getInstance());

        layout.addView(mSurfaceView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        jp = new JPlayer();
        // Order matters: init, then login to the video server, then open, unmute and startLive
        // with the channel's id; the login result is not checked here.
        jp.init(this, 2);
        jp.login(CommonConstancts.VIDEO_SERVER, 11111, RelationUtils.getSingleTon().getUserUUID(), "PLACEHOLDER_PASSWORD", 2);
        //打开播放器
        jp.open();
        jp.setMute(1, false);
        //打开channel播放实时视频
        jp.startLive(1, bean.getId());

    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setSaveFromParentEnabled(true);
        toolbar.setTitle(bean.getName());
        toolbar.inflateMenu(R.menu.video_menu);
        setSupportActionBar(toolbar);
        // The action bar is non-null because setSupportActionBar was just called with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes through onBackPressed so that in landscape it only leaves full
                // screen.
                VideoActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.change:
                // Switching to full screen detaches the player from the old surface, drops it,
                // builds a fresh factory and surface, hides the app bar and fills frameFull with
                // the new surface.
                if (!direction) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //转换为横屏
                    setFullScreen();
                    JPlayer.unInitSurface();
                    layout.removeAllViews();
                    mSurfaceView = null;
                    mSurFaceViewFactory = null;
                    mSurFaceViewFactory = new SurFaceViewFactory();
                    mSurfaceView = mSurFaceViewFactory.GetSurfaceView(YBaseApplication.getInstance());
                    frameFull.setVisibility(View.VISIBLE);
                    appbar.setVisibility(View.GONE);
                    frameFull.addView(mSurfaceView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                    mSurfaceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.e("surface点击");
                        }
                    });
                }
                break;
        }

        // Other items, including home, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // getRequestedOrientation reports what was requested, so after the menu switch this branch
        // rebuilds the portrait surface and stays on screen instead of closing.
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            layout.removeView(mSurfaceView);
            frameFull.removeAllViews();
            frameFull.setVisibility(View.GONE);
            appbar.setVisibility(View.VISIBLE);
            quitFullScreen();
            // The player surface is released before a new factory and surface are made and put
            // back into the portrait container.
            JPlayer.unInitSurface();
            mSurFaceViewFactory = new SurFaceViewFactory();
            mSurfaceView = mSurFaceViewFactory.GetSurfaceView(YBaseApplication.getInstance());
            layout.addView(mSurfaceView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            // Teardown order: release the surface, log out, close channel 1, then null jp so
            // onDestroy skips it.
            if (jp != null) {
                JPlayer.unInitSurface();
                jp.logout();
                jp.close(1);
                jp = null;
            }
            // Only this branch lets the activity finish.
            super.onBackPressed();

        }
    }

    /**
     * 设置全屏
     */
    private void setFullScreen() {
        // Passing the flag as both value and mask sets just that bit.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * 退出全屏
     */
    private void quitFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the full-screen bit and keeps the window's other flags.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        // Also clears FLAG_LAYOUT_NO_LIMITS.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Only forwards to the superclass; onBackPressed relies on this value.
     */
    @Override
    public int getRequestedOrientation() {
        return super.getRequestedOrientation();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onDestroy() {
        // Finished without back (by the system or a removed task): the same teardown as back.
        if (jp != null) {
            JPlayer.unInitSurface();
            jp.logout();
            jp.close(1);
            jp = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mSurFaceViewFactory is set in onCreate before the first onResume, so the forward always
        // has a target.
        mSurFaceViewFactory.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSurFaceViewFactory.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSurFaceViewFactory.onRestart();
    }

    @OnClick({R.id.button_luxiang, R.id.button_jieping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_luxiang://录像
                // The toggle runs on a background task; onSuccess gets the new recording state and
                // updates the chronometer and dialog.
                x.task().start(new AbsTask<Boolean>() {
                    @Override
                    protected Boolean doBackground() throws Throwable {
                        // Tap 1: a new path is taken and beginRecord(1, path) true sets isRecord.
                        // Tap 2: stopRecord(1) == 0 clears it.
                        if (isRecord == true) {
                            if (0 == jp.stopRecord(1)) {
                                isRecord = false;
                            }
                        } else {
                            recordPath = TakePhotoUtils.snapRecord();
                            if (jp.beginRecord(1, recordPath)) {
                                isRecord = true;
                            }
                        }
                        // true means recording is now running; false means it stopped or failed to
                        // begin.
                        return isRecord;
                    }

                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        // Start resets the chronometer base to now and starts it. Stop, or a
                        // failed begin, vibrates, shows recordPath and resets the timer.
                        if (aBoolean) {
                            chronometer.setVisibility(View.VISIBLE);
                            chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
                            chronometer.start();//开始计时
                            Toast.makeText(VideoActivity.this, "开始录制", Toast.LENGTH_SHORT).show();
                        } else {
                            VibratorUtil.Vibrate(VideoActivity.this, 200);  //震动200ms
                            showDialog("文件地址：\n" + recordPath);
                            chronometer.setVisibility(View.GONE);
                            chronometer.stop();
                            chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
                        }
                    }

                    @Override
                    protected void onError(Throwable throwable, boolean b) {

                    }
                });
                break;
            case R.id.button_jieping://截屏
                // The path is taken before the task starts so both doBackground and onSuccess see
                // it.
                shotPath = TakePhotoUtils.snapShot();
                x.task().start(new AbsTask<Boolean>() {
                    @Override
                    protected Boolean doBackground() throws Throwable {
                        // onSuccess does not check this result; it shows the path dialog either
                        // way.
                        return jp.snapshot(1, shotPath);
                    }

                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        VibratorUtil.Vibrate(VideoActivity.this, 200);  //震动200ms
                        showDialog("文件地址：\n" + shotPath);

                    }

                    @Override
                    protected void onError(Throwable throwable, boolean b) {

                    }
                });
                break;

        }
    }

    /**
     * The dialog can't be cancelled, so only its OK button closes it; AlertDialog dismisses itself
     * on that click.
     */
    private void showDialog(String s) {
        dialog = new AlertDialog.Builder(VideoActivity.this)
                .setTitle(R.string.Save_the_success)
                .setMessage(s)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        return;
                    }
                })
                .show();

    }

    @Override
    public void onPlayerMsg(int handle, int command, long para1, long para2, int user) {
        // Player messages are only logged.
        LogUtil.e("handle:" + handle + "command:" + command + "para1:" + para1 + "para2" + para2 + "user" + user);
    }

    @Override
    public void onUpdateStatus(int handle, int vbps, int abps, int vfps, int afps, int user) {
        // Bit rate and frame rate reports are only logged.
        LogUtil.e("handle:" + handle + "vbps:" + vbps + "abps:" + abps + "vfps:" + vfps + "afps:" + afps + "user:" + user);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches are empty, so this handler adds nothing to the superclass.
        if (this.getResources().getConfiguration().orientation == newConfig.ORIENTATION_LANDSCAPE) {  //切换为横屏

        } else if (this.getResources().getConfiguration().orientation == newConfig.ORIENTATION_PORTRAIT) {//切换为竖屏

        }
    }
}
