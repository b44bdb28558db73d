/*
 * Plays a video file from the URL passed in the fileUrl extra, with the platform MediaController
 * for controls; playback starts as soon as the layout loads.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.widget.MediaController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.hjt.mvp.widget.CustomVideoView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

/***
 * 播放视频文件
 */
public class VideoHJTActivity extends BaseActivity {
    @BindView(R.id.mVideoView)
    CustomVideoView videoView;
    private int position = 0;
    private String fileName;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_meeting_video);
        ButterKnife.bind(this);
        String fileUrl=getIntent().getStringExtra("fileUrl");
        videoView.setVideoPath(fileUrl);
        MediaController mediaController = new MediaController(this);
        // Once attached, the controller gives play, pause and seek controls over this video view.
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }
}
