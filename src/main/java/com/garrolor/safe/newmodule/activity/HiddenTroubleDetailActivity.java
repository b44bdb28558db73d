/*
 * Shows the details of one reported hidden-trouble entry and plays its attached voice recording.
 * The recording length comes from an intent extra, and prepareData sends the reportedid extra to
 * the AZB service through Retrofit and RxJava, where the response is logged. onSuccess, for the
 * REPPORTED_MYDETAILS url, parses the entry, fills in the state label, the time, the photo grid,
 * the joined WBS path and the description, and works out recordPath. Tapping the record row calls
 * soundUse, which prepares a MediaPlayer asynchronously while a Timer ticks every 500 ms to drive
 * the bubble animation. The player and the timer are shared fields, released on completion, on
 * error and in onDestroy.
 */
package com.garrolor.safe.newmodule.activity;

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

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.newmodulemodel.HiddentroubleBean;
import com.garrolor.safe.util.AudioAnimationHandler;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.view.MyGridView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import retrofit2.Retrofit;

public class HiddenTroubleDetailActivity extends YBaseActivity implements CallbackListener {
    private String reportedId;
    private HiddentroubleBean bean;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_report_state)
    TextView tv_name;
    @BindView(R.id.tv_report_time)
    TextView tv_time;
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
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
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    private MediaPlayer player;
    private ShowPhotoAdapter photoAdapter;
    private String recordPath;
    /**
     * Length in seconds shown as "<n>s" next to the play bubble; it is 0 when the extra is absent.
     */
    private int recordtime;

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
        // If the extra is missing, reportedId is null and the request body carries the text
        // "null".
        reportedId = getIntent().getStringExtra("reportedid");
        requestData();
    }

    private void requestData() {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON_8002, true);
        AzbService service = retrofit.create(AzbService.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reportedid", "" + reportedId);
            // The body is a one-field JSON object, for example {"reportedid":"42"}, sent as UTF-8
            // JSON.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
            Observable<BaseBean> observable = service.addDanger(body);
            // Work runs on the io scheduler and results are delivered on the main thread;
            // bindToLifecycle ends the stream together with the activity's lifecycle.
            observable.subscribeOn(Schedulers.io())
                    .compose(this.<BaseBean>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean bean) {
                            // Each response is logged as text.
                            LogUtil.e(bean.toString());
                            if (bean.getCode().equals("200")) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object objct, String servertime, int count, String url) {
        if (url.equals(RequestURI.REPPORTED_MYDETAILS)) {
            // The body is cast to String and parsed into the entry bean.
            bean = com.alibaba.fastjson.JSONObject.parseObject((String) objct, HiddentroubleBean.class);
            // State 0 gets one label, states 1 and 2 share a second, and states 3 to 6 share a
            // third. Any other value leaves the label text unchanged.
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
                default:
                    break;
            }
            tv_time.setText(DateUtils.stampToDate(bean.getCreatetime()));
            // The adapter is created only once, so a later success reuses the first image list. An
            // empty image string hides the photo row, but the adapter is still built and set.
            if (photoAdapter == null) {
                if (TextUtils.isEmpty(bean.getReportedimage())||bean.getReportedimage()==null) {
                    llPhoto.setVisibility(View.GONE);
                }
                photoAdapter = new ShowPhotoAdapter(this, getImages(bean.getReportedimage()));
            }
            gridView.setAdapter(photoAdapter);
            // Joins the WBS entries with "-" and removes the trailing one, for example
            // ["A","B","C"] gives "A-B-C-" and then "A-B-C". An empty list gives an empty string.
            StringBuilder wbs = new StringBuilder();
            for (String string : bean.getWbslist()) {
                wbs.append(string + "-");
            }
            if (wbs.toString().endsWith("-")) {
                wbs.deleteCharAt(wbs.lastIndexOf("-"));
            }
            // recordPath is set only when audio is present; otherwise it keeps its previous value.
            if (!TextUtils.isEmpty(bean.getAudio())) {
                llPlayRecord.setVisibility(View.VISIBLE);
                tvShowtime.setText(recordtime + "s");
                List<String> recordPaths = RequestUtils.getImages(bean.getAudio());
                // For datasource 1, the audio string is split with RequestUtils.getImages and its
                // first entry is used directly as the playback path.
                if (bean.getDatasource() == 1) {
                    recordPath = recordPaths.get(0);
                } else {
                    // Other sources store only a file id; build the download URL for the current server
                    String service = RequestURI.SERVICE_HOST_ADDRESS;
                    // On a host containing "beta1", the last four characters of the host string
                    // are dropped before the download path is appended. For a 30-character host,
                    // the first 26 characters are kept.
                    if (service.contains("beta1")) {
                        recordPath = service.substring(0, service.length() - 4) + "/FileUpload/file/downFile?fileId=" + bean.getAudio();
                    } else {
                        recordPath = "https://files.example/FileUpload/file/downFile?fileId=" + bean.getAudio();
                    }
                }
            }
            tv_yhbw.setText(wbs.toString());
            tv_yhms.setText(bean.getDescribe());
        }
    }

    @Override
    public void onFailure(String errorEvent, String msg, String url) {

    }

    /**
     * Current animation frame sent to the handler; each playing tick advances it through 0, 1 and
     * 2. It is not reset between playbacks.
     */
    private int index = 1;
    /**
     * The timer and its task are shared by soundUse, the player listeners, the task itself and
     * onDestroy, and SystemUtils.stopTimer always stops them.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Replaced on every playback; message 3 is sent whenever playback is not running and to the
     * old handler before it is replaced.
     */
    AudioAnimationHandler audioAnimationHandler = null;

    @OnClick(R.id.ll_play_record)
    public void onViewClicked() {
        soundUse();
    }

    /**
     * Stops the animation timer and releases the player so that neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemUtils.stopTimer(mTimer, mTimerTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void soundUse() {
        // Works only when no player exists, so a tap during preparation or playback is ignored.
        if (player == null) {
            player = new MediaPlayer();
            // On completion, the animation stops, the bubble background is reset and the player is
            // released and cleared, so the next tap builds a fresh one.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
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
                    SystemUtils.stopTimer(mTimer, mTimerTask);
                    tvShowtime.setBackgroundResource(R.drawable.usual_bubble_record_c);
                    mp.release();
                    if (player == mp) {
                        player = null;
                    }
                    return true;
                }
            });
            // Playback starts only once asynchronous preparation finishes, which keeps the UI
            // thread free during buffering.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            try {
                player.setDataSource(recordPath);
                player.prepareAsync();


                // Any previous timer is stopped and the previous handler is sent message 3 before
                // both are replaced.
                SystemUtils.stopTimer(mTimer, mTimerTask);
                mTimer = new Timer();
                if (audioAnimationHandler != null) {
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);
                }
                audioAnimationHandler = new AudioAnimationHandler(tvShowtime);
                mTimerTask = new TimerTask() {
                    // Separates "not started yet" from "finished". While the player is still
                    // preparing, the task keeps ticking; it stops itself only after playback has
                    // been seen.
                    public boolean hasPlayed = false;

                    @Override
                    public void run() {
                        // The field is copied to a local because this runs on the timer thread
                        // while the main thread may clear it. A released player throws
                        // IllegalStateException from isPlaying, which counts as not playing.
                        MediaPlayer p = player;
                        boolean playing;
                        try {
                            playing = p != null && p.isPlaying();
                        } catch (IllegalStateException e) {
                            playing = false;
                        }
                        if (playing) {
                            hasPlayed = true;
                            // With index starting at 1, successive playing ticks send 2, 0, 1, 2.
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
                // First tick runs at once, then one runs every 500 ms.
                mTimer.schedule(mTimerTask, 0, 500);

            } catch (IllegalArgumentException e) {
                // setDataSource and prepareAsync throw before the timer is created. Each failure
                // releases and clears the player so a later tap can try again.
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
