/*
 * Shows the details of one reported hazard that is waiting to be claimed, and lets the user claim
 * it or play its voice recording. prepareData sets up the toolbar and the optional label, then
 * initData sends a details request keyed by the "id" extra. onSuccess fills the views from the
 * parsed bean and works out recordPath, which soundUse later plays. Tapping claim sends a second
 * request; that response posts "refresh" on EventBus and finishes this screen, after first opening
 * the disposal screen on success. Playback state (player, mTimer, mTimerTask,
 * audioAnimationHandler) is shared between the UI thread and the timer thread, with the activity
 * itself as the lock.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.HiddentroubleBean;
import com.garrolor.safe.util.AudioAnimationHandler;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyGridView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 待认领
 */

public class Hidden_report_to_claimActivity extends YBaseActivity implements CallbackListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_report_state)
    TextView tv_name;
    @BindView(R.id.tv_report_time)
    TextView tv_time;
    @BindView(R.id.tv_report_zybw_detail)
    TextView tv_yhbw;
    @BindView(R.id.tv_report_zybw)
    TextView tvReportZybw;
    @BindView(R.id.tv_report_yhms_detail)
    TextView tv_yhms;
    @BindView(R.id.tv_report_yhms)
    TextView tvReportYhms;
    @BindView(R.id.iv_paly)
    ImageView ivPaly;
    @BindView(R.id.tv_showtime)
    TextView tvShowtime;
    @BindView(R.id.ll_play_record)
    LinearLayout llPlayRecord;
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;


    /**
     * Built from the first details response and reused by any later response.
     */
    private HiddenPhotoAdapter photoAdapter;
    private String zybwStr;
    private boolean notifycation = false;
    /**
     * Non-null only while a clip is being prepared or played. It is set back to null on completion
     * or on a failed start, under the activity lock.
     */
    private MediaPlayer player;
    /**
     * Clip length in seconds from the "recordtime" extra, 0 when absent. It is shown beside the
     * play bubble and forwarded to the disposal screen.
     */
    private int recordtime;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Current animation frame code. It cycles through 0, 1 and 2 via (index + 1) % 3, and starting
     * at 1 makes the first tick send 2.
     */
    private int index = 1;
    /**
     * Set only when the details carry audio, so it stays null for reports without a recording.
     */
    private String recordPath;
    AudioAnimationHandler audioAnimationHandler = null;
    /**
     * Taken from the "id" extra. Claiming is skipped while it is empty.
     */
    private String reportedId;
    private HiddentroubleBean bean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_report_to_claim);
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
        Intent intent = getIntent();
        recordtime = intent.getIntExtra("recordtime", 0);
    }

    @Override
    protected void addActivity() {
    }

    @Override
    protected void prepareData() {
        // The configured word replaces the layout's label only when it is non-empty.
        zybwStr = RelationUtils.getSingleTon().getWord_m_3_228_1();
        if (!TextUtils.isEmpty(zybwStr)) {
            tvReportZybw.setText(zybwStr);
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The details arrive asynchronously in onSuccess under RequestURI.REPPORTED_MYDETAILS.
        initData();
    }

    private void initData() {
        reportedId = getIntent().getStringExtra("id");
        notifycation = getIntent().getBooleanExtra("notifycation", false);
        Map<String, Object> map = new HashMap<>();
        // String concatenation means a missing id is sent as the text "null" rather than as a null
        // value.
        map.put("reportedid", "" + reportedId);
        RequestUtils.requestNetParam(this, RequestURI.REPPORTED_MYDETAILS, map, false, this);
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // This activity listens for both the details and the claim request, so each branch filters
        // on the url.
        if (url.equals(RequestURI.REPPORTED_MYDETAILS)) {
            bean = JSON.parseObject((String) data, HiddentroubleBean.class);
            // An ifanonymous value of 1 hides the reporter's name.
            if (bean.getIfanonymous() == 1) {
                tv_name.setText("匿名");
            } else {
                tv_name.setText(bean.getCreatetusername());
            }
            tv_time.setText(DateUtils.stampToNewDatePoint(bean.getCreatetime()));

            // Joins the names with "-": for ["A","B","C"] the loop builds "A-B-C-", and the
            // trailing dash is then cut to give "A-B-C". An empty list gives "".
            String wbs = "";
            List<String> wbslist = bean.getWbslist();
            for (String wbsName : wbslist) {
                wbs += wbsName + "-";
            }
            if (wbs.endsWith("-")) {
                wbs = wbs.substring(0, wbs.length() - 1);
            }
            tv_yhbw.setText(wbs);
            tv_yhms.setText(bean.getDescribe());

            // The play row is shown only for reports with audio.
            if (!TextUtils.isEmpty(bean.getAudio())) {
                llPlayRecord.setVisibility(View.VISIBLE);
                tvShowtime.setText(recordtime + "s");
                List<String> recordPaths = RequestUtils.getImages(bean.getAudio());
                // Datasource 1 plays the first entry that getImages extracts from the audio field.
                // Other sources treat the audio value as a file id in a download URL.
                if (bean.getDatasource() == 1) {
                    recordPath = recordPaths.get(0);
                } else {
                    // A host address containing "beta1" is reused with its last four characters
                    // dropped; otherwise a fixed file host is used.
                    if (RequestURI.SERVICE_HOST_ADDRESS.contains("beta1")) {
                        recordPath = RequestURI.SERVICE_HOST_ADDRESS.substring(0, RequestURI.SERVICE_HOST_ADDRESS.length() - 4) + "/FileUpload/file/downFile?fileId=" + bean.getAudio();
                    } else {
                        recordPath = "https://files.vendor.example/FileUpload/file/downFile?fileId=" + bean.getAudio();
                    }
                }
            }
            if (photoAdapter == null) {
                // The photo section is hidden when there is no image string, but the adapter is
                // still created from it.
                if (TextUtils.isEmpty(bean.getReportedimage()) || bean.getReportedimage() == null) {
                    llPhoto.setVisibility(View.GONE);
                }
                photoAdapter = new HiddenPhotoAdapter(context, RequestUtils.getImages(bean.getReportedimage()));
            }
            gridView.setAdapter(photoAdapter);
        }

        // An empty response body means the claim succeeded.
        if (url.equals(RequestURI.REPORTED_CLAIM)) {
            if (TextUtils.isEmpty((String)data)) {
                ToastUtil.show("认领成功");
                // Subscribers such as Hidden_report_trackFragment.onString reload their first page
                // on this string.
                EventBus.getDefault().post("refresh");
                Intent intent = new Intent();
                intent.putExtra("id", reportedId);
                intent.putExtra("recordtime", recordtime);
                // Passes on the same id and recordtime this screen received.
                intent.setClass(this, Hidden_reported_to_disposalActivity.class);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.show((String)data);
                EventBus.getDefault().post("refresh");
                finish();
            }
        }

    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    /**
     * Wired through the debounced listeners in Hidden_report_to_claimActivity_ViewBinding.
     */
    @OnClick({R.id.tv_claim, R.id.ll_play_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_play_record://播放
                soundUse();
                break;
            case R.id.tv_claim://认领
                if (TextUtils.isEmpty(reportedId)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The claim carries the user's UUID and org id from RelationUtils together with
                // the report id.
                map.put("userid", RelationUtils.getSingleTon().getUserUUID());
                map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
                map.put("reportedid", "" + reportedId);
                RequestUtils.requestNetParam(this, RequestURI.REPORTED_CLAIM, map, false, this);
                break;
        }

    }

    /**
     * Acts only when no player exists, so taps during playback are ignored. MediaPlayer.prepare is
     * synchronous and blocks the UI thread until the source is ready.
     */
    private void soundUse() {
        if (player == null) {
            player = new MediaPlayer();

            // Stops the ticker, resets the bubble and releases the player under the activity lock,
            // so the timer thread never queries a released player.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    SystemUtils.stopTimer(mTimer, mTimerTask);
                    tvShowtime.setBackgroundResource(R.drawable.usual_bubble_record_c);
                    synchronized (Hidden_report_to_claimActivity.this) {
                        player.stop();
                        player.release();
                        player = null;
                    }
                }
            });

            // Stays false if setDataSource, prepare or start throws, which triggers the release
            // below.
            boolean started = false;
            try {
                player.setDataSource(recordPath);
                player.prepare();
                player.start();
                started = true;
                // Cancels any earlier ticker before a new Timer replaces it.
                SystemUtils.stopTimer(mTimer, mTimerTask);
                mTimer = new Timer();
                // Sends the old handler code 3, the same code the ticker sends when playback is
                // not running, before a new handler replaces it.
                if (audioAnimationHandler != null) {
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);
                }
                audioAnimationHandler = new AudioAnimationHandler(tvShowtime);
                mTimerTask = new TimerTask() {
                    // Lets the ticker cancel itself only after it has seen playback running. A
                    // tick that finds the player not yet playing therefore does not end the
                    // animation early.
                    public boolean hasPlayed = false;

                    @Override
                    public void run() {
                        boolean playing;
                        synchronized (Hidden_report_to_claimActivity.this) {
                            // Player state is read under the same lock the completion listener
                            // uses to release it.
                            playing = player != null && player.isPlaying();
                        }
                        if (playing) {
                            hasPlayed = true;
                            // Rotates the frame code, for example 1 → 2 → 0 → 1, one step per 500
                            // ms tick.
                            index = (index + 1) % 3;
                            Message msg = new Message();
                            msg.what = index;
                            audioAnimationHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 3;
                            audioAnimationHandler.sendMessage(msg);
                            if (hasPlayed) {
                                SystemUtils.stopTimer(mTimer, mTimerTask);
                            }
                        }
                    }
                };
                // Runs at once and then every 500 ms on the Timer's own thread.
                mTimer.schedule(mTimerTask, 0, 500);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Releasing and nulling the player lets the next tap retry with a fresh one.
            if (!started) {
                synchronized (this) {
                    player.release();
                    player = null;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker and releases any player still alive when the screen is destroyed.
        SystemUtils.stopTimer(mTimer, mTimerTask);
        if (player != null) {
            player.stop();
            player.release();
        }
    }
}
