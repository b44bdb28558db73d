/*
 * Shows the details of one reported hazard, fetched by the id passed in the launching intent, and
 * plays its voice recording on demand. prepareData reads the id and calls requestData. onSuccess
 * parses the response into bean and fills the state label, time, photo grid, location path and
 * description, and works out recordPath when audio is present. A tap on the recording layout calls
 * soundUse, which creates one MediaPlayer, prepares it asynchronously and starts a 500 ms timer
 * that drives the bubble animation. The player and timer are shared by the callbacks and are
 * released on completion, on error and in onDestroy.
 */
package com.garrolor.safe.newmodule;

import android.media.MediaPlayer;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodulemodel.HiddentroubleBean;
import com.garrolor.safe.util.AudioAnimationHandler;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.view.MyGridView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能:隐患详情  共用
 */

public class Hidden_trouble_DetailActivity extends YBaseActivity implements CallbackListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_report_state)
    TextView tv_name;//隐患状态
    @BindView(R.id.tv_report_time)
    TextView tv_time;//隐患时间
    @BindView(R.id.ll_gradview)
    MyGridView gridView;//条纹九宫格图片布局
    @BindView(R.id.tv_report_zybw_detail)
    TextView tv_yhbw;//隐患部位   内容
    @BindView(R.id.tv_report_zybw)
    TextView tvReportZybw;
    @BindView(R.id.tv_report_yhms_detail)
    TextView tv_yhms;//隐患描述  内容
    @BindView(R.id.tv_report_yhms)
    TextView tvReportYhms;
    private String reportedId;//我上报的主键id
    private HiddenPhotoAdapter photoAdapter;
    private HiddentroubleBean bean;//获取到的信息回显

    @BindView(R.id.iv_paly)
    ImageView ivPaly;
    @BindView(R.id.tv_showtime)
    TextView tvShowtime;//录音时长
    @BindView(R.id.ll_play_record)
    LinearLayout llPlayRecord;//录音布局
    private String recordPath;//录音地址
    private MediaPlayer player;//录音播放
    /**
     * Seconds taken from the intent extra "recordtime" (0 when absent); it is only displayed as
     * the length and is not read from the audio file.
     */
    private int recordtime;//播放时间
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;//隐患图片布局

    private Timer mTimer = null;
    /**
     * 播放录音的控制动画定时任务
     */
    private TimerTask mTimerTask = null;
    /**
     * Animation frame sent to audioAnimationHandler; it cycles through 0, 1 and 2 while audio
     * plays, and 3 is sent separately to reset the bubble.
     */
    private int index = 1;
    /**
     * Replaced on every playback start; the previous instance first gets a reset message in
     * soundUse.
     */
    AudioAnimationHandler audioAnimationHandler = null;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_report_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        // Read here, before prepareData runs, so tvShowtime can show it when the details arrive.
        recordtime = getIntent().getIntExtra("recordtime", 0);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // The request goes out as soon as the toolbar is set up, so the views must already be
        // bound by loadViewLayout.
        reportedId = getIntent().getStringExtra("reportedid");
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // String concatenation sends the text "null" if the extra was missing.
        map.put("reportedid", "" + reportedId);
        RequestUtils.requestNetParam(this, RequestURI.REPPORTED_MYDETAILS, map, false, this);
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Responses for any other URL are ignored.
        if (url.equals(RequestURI.REPPORTED_MYDETAILS)) {
            bean = JSONObject.parseObject((String) data, HiddentroubleBean.class);
            // States 0 to 6 collapse into three labels: 0 is unclaimed, 1 and 2 are claimed, 3 to
            // 6 are disposed; any other value leaves the label as the layout set it.
            switch (bean.getState()) {
                case 0:
                    tv_name.setText("未认领");
                    break;
                case 1:
                    tv_name.setText("已认领");
                    break;
                case 2:
                    tv_name.setText("已认领");
                    break;
                case 3:
                    tv_name.setText("已处置");
                    break;
                case 4:
                    tv_name.setText("已处置");
                    break;
                case 5:
                    tv_name.setText("已处置");
                    break;
                case 6:
                    tv_name.setText("已处置");
                    break;
            }
            tv_time.setText(DateUtils.stampToDate(bean.getCreatetime()));

            // The adapter is built only once, so a second successful response does not replace the
            // first set of images.
            if (photoAdapter == null) {
                // The photo section is hidden when there are no images, but the adapter is still
                // built and attached with the parsed list.
                if (TextUtils.isEmpty(bean.getReportedimage()) || bean.getReportedimage() == null) {
                    llPhoto.setVisibility(View.GONE);
                }
                photoAdapter = new HiddenPhotoAdapter(context, RequestUtils.getImages(bean.getReportedimage()));
            }
            gridView.setAdapter(photoAdapter);
            // Joins the location nodes with "-" and drops the trailing one, e.g. ["A","B"] gives
            // "A-B-" and then "A-B"; an empty list gives "".
            String wbs = "";
            for (String str : bean.getWbslist()) {
                wbs += str + "-";
            }
            if (wbs.endsWith("-")) {
                wbs = wbs.substring(0, wbs.length() - 1);
            }

            //录音
            if (!TextUtils.isEmpty(bean.getAudio())) {
                llPlayRecord.setVisibility(View.VISIBLE);
                tvShowtime.setText(recordtime + "s");

                List<String> recordPaths = RequestUtils.getImages(bean.getAudio());
                // Datasource 1 stores a usable path, and the first entry of the split list is
                // played; other sources store a file id that is appended to a download address.
                if (bean.getDatasource() == 1) {
                    recordPath = recordPaths.get(0);
                }else{
                    String service = RequestURI.SERVICE_HOST_ADDRESS;
                    // Hosts containing "beta1" reuse the configured host with its last four
                    // characters removed as the download prefix; all others use a fixed file host.
                    if (service.contains("beta1")) {
                        recordPath = service.substring(0,service.length()-4) + "/FileUpload/file/downFile?fileId=" + bean.getAudio();
                    } else {
                        recordPath = "https://files.example/FileUpload/file/downFile?fileId=" + bean.getAudio();
                    }
                }

            }

            tv_yhbw.setText(wbs);
            tv_yhms.setText(bean.getDescribe());
        }

    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    @OnClick(R.id.ll_play_record)
    public void onViewClicked() {
        soundUse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the animation timer and frees the player so neither outlives the activity.
        SystemUtils.stopTimer(mTimer, mTimerTask);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * 录音播放
     */
    private void soundUse() {
        // Taps while a player exists do nothing; playback can only restart after completion, error
        // or a failed setup has set player back to null.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Runs on completion: stops the animation, restores the idle bubble and frees
                    // the player so the next tap builds a fresh one.
                    SystemUtils.stopTimer(mTimer, mTimerTask);
                    tvShowtime.setBackgroundResource(R.drawable.usual_bubble_record_c);
                    player.stop();
                    player.release();
                    player = null;
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener; the player is released here instead.
                    SystemUtils.stopTimer(mTimer, mTimerTask);
                    tvShowtime.setBackgroundResource(R.drawable.usual_bubble_record_c);
                    mp.release();
                    player = null;
                    return true;
                }
            });
            // setDataSource and prepareAsync may throw; each catch below releases the player and
            // sets it back to null so a later tap can retry.
            try {
                //设置数据源
                player.setDataSource(recordPath);
                //准备、播放
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // prepareAsync() does not wait on this thread; playback starts once the source is
                // ready.
                player.prepareAsync();

                // Any timer left from an earlier playback is cancelled before a new one replaces
                // the fields.
                SystemUtils.stopTimer(mTimer, mTimerTask);
                //开启定时器，控制动画
                mTimer = new Timer();

                // The old handler gets message 3 so its bubble goes back to the idle image before
                // a new handler takes over the same view.
                if (audioAnimationHandler != null) {
                    Message message = new Message();
                    message.what = 3;
                    audioAnimationHandler.sendMessage(message);
                }


                audioAnimationHandler = new AudioAnimationHandler(tvShowtime);

                mTimerTask = new TimerTask() {
                    // Set once playback has been seen; the ticks during asynchronous preparation
                    // report not playing and must not stop the timer.
                    public boolean hasPlayed = false;

                    @Override
                    public void run() {
                        // player is read once into a local because the listeners on the main
                        // thread can set it to null between the checks.
                        MediaPlayer current = player;
                        boolean playing;
                        try {
                            // isPlaying throws IllegalStateException on a released player; that
                            // case is treated as stopped.
                            playing = current != null && current.isPlaying();
                        } catch (IllegalStateException e) {
                            playing = false;
                        }
                        if (playing) {
                            hasPlayed = true;
                            // Starting from index 1, the ticks send 2, 0, 1, 2, ... while audio
                            // plays.
                            index = (index + 1) % 3;
                            Message message = new Message();
                            message.what = index;
                            audioAnimationHandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            audioAnimationHandler.sendMessage(message);

                            // The timer is stopped only after playback has begun and then ended;
                            // before that, each tick just resends the reset message.
                            if (hasPlayed) {
                                SystemUtils.stopTimer(mTimer, mTimerTask);
                            }
                        }
                    }
                };
                // First tick at once, then one every 500 ms on the timer's own thread, which is
                // why the UI changes go through the handler.
                mTimer.schedule(mTimerTask, 0, 500);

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
        }

    }

}
