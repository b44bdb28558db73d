/*
 * Records a video while the start button is held down, shows its progress, and returns the video
 * file path to the caller under result code VIDEO_RECORD. An accelerometer listener supplies the
 * orientation hint that is passed when recording starts. A touch listener tracks whether the
 * finger is still over the button. Releasing inside keeps the recording through stop, and
 * releasing outside discards it through stopRecord and resets the button. iTime, updated by
 * onRecordProgress, decides whether a release counts as too short.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.interfacew.OrientationSensorListener;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.VideoProgressView;
import com.garrolor.safe.view.VideoRecordSurface;

import java.io.File;

import org.xutils.common.util.LogUtil;

public class VideoRecordActivity extends BaseActivity implements VideoRecordSurface.OnRecordListener {
    /**
     * Result code passed to setResult; 0x84 is 132.
     */
    public static final int VIDEO_RECORD = 0X84;
    @BindView(R.id.progress)
    VideoProgressView videoProgressView;
    @BindView(R.id.fl)
    FrameLayout frameLayout;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.activity_video_record)
    FrameLayout activityVideoRecord;
    private VideoRecordSurface videoRecordSurface;
    /**
     * Target folder under the external storage root; it is created in loadViewLayout if it is
     * missing.
     */
    private String videoSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mydao/";
    private Boolean isClick = false;
    /**
     * Latest progress reported by the surface; 0 means no progress has arrived yet.
     */
    private int iTime;
    private OrientationSensorListener listener;
    private SensorManager sm;
    private Sensor sensor;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_video_record);
        ButterKnife.bind(this);
        // The listener is registered here and again in onResume, and unregistered in onPause.
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        //获取加速度传感器
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //实例化监听器
        listener = new OrientationSensorListener();
        //给加速度传感器注册监听器
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        //初始化视频目录
        File fileDir = new File(videoSavePath);
        //如果目录不存在则新建
        if (!fileDir.exists()) {
            // mkdir creates only the last folder level, so the storage root must already exist.
            fileDir.mkdir();
        }
        videoRecordSurface = new VideoRecordSurface(this, videoSavePath);
        frameLayout.addView(videoRecordSurface);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = true;
            }
        });
        // Recording starts only on a long press; a short click only sets isClick.
        btnStart.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tvTips.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.INVISIBLE);
                //通过监听器获取手机角度
                videoRecordSurface.record(VideoRecordActivity.this, listener.getOrientationHintDegrees());
                videoProgressView.startProgress(videoRecordSurface.RECORD_TIME_MAX);
                // Returning false leaves the long press unconsumed, so the click listener can
                // still run when the finger lifts.
                return false;
            }
        });
        btnStart.setOnTouchListener(new View.OnTouchListener() {
            Rect rect = new Rect();
            boolean isInner = true;
            private float moveX;
            private float moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // The rect is filled once, on the first move, with the button's bounds in
                        // its own coordinates, which match the event's view-relative x and y.
                        if (rect.right == 0 && rect.bottom == 0) {
                            btnStart.getFocusedRect(rect);
                        }
                        moveX = event.getX();
                        moveY = event.getY();
                        // Example: for a 200x100 button, a finger at (210, 50) is outside and the
                        // tip turns into the red release-to-cancel state.
                        if (moveY <= 0 || moveX <= 0 || moveX > rect.right || moveY > rect.bottom) {
                            isInner = false;
                            // The tip is only changed when its text differs, so repeated move
                            // events do not reset it.
                            if (!"松开取消".equals(tvTips.getText().toString().trim())) {
                                tvTips.setBackgroundColor(0xffff0000);
                                tvTips.setTextColor(0xffffffff);
                                tvTips.setText("松开取消");
                            }
                        } else {
                            isInner = true;
                            if (!"移开取消".equals(tvTips.getText().toString().trim())) {
                                tvTips.setBackgroundColor(0x00000000);
                                tvTips.setTextColor(getResources().getColor(R.color.holo_red_light));
                                tvTips.setText("移开取消");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.e("asd:" + iTime);
                        // With no progress yet, the recording is not stopped here; the too-short
                        // toast appears only if the finger is still over the button.
                        if (iTime == 0) {
                            if (isInner) {
                                ToastUtil.show("录制时间太短");
                            }
                            break;
                        }
                        if( iTime > 0 ){
                            tvTips.setVisibility( View.INVISIBLE );
                            videoProgressView.stopProgress();
                            // Inside keeps the recording, whose result comes back through
                            // onRecordFinish; outside discards it and resets the button, iTime and
                            // isInner for another try.
                            if (isInner) {
                                videoRecordSurface.stop();
                            } else {
                                videoRecordSurface.stopRecord();
                                btnStart.setVisibility(View.VISIBLE);
                                iTime = 0;
                                isInner = true;
                            }
                        }
                        break;
                }
                // Returning false lets the button's own click and long-click handling still run.
                return false;
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any recording in progress is stopped and the screen is closed as soon as it is no longer
        // visible.
        videoRecordSurface.stopRecord();
        finish();

    }

    @Override
    public void onRecordFinish() {
        if (videoProgressView != null) {
            videoProgressView.stopProgress();
        }
        String thumbDir = videoRecordSurface.getRecordThumbDir();
        String recordMp4Dir = videoRecordSurface.getRecordDir();
        //界面回传
        Intent intent = new Intent();
        // Only the video path is returned, under the key "video_dir".
        intent.putExtra("video_dir", recordMp4Dir);
        setResult(VIDEO_RECORD, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause.
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        //注销监听器
        sm.unregisterListener(listener);
        super.onPause();
    }

    @Override
    public void onRecordProgress(int progress) {
        iTime = progress;
        if (iTime <= 1) {
            isClick = true;
        } else {
            isClick = false;
        }
    }
}
