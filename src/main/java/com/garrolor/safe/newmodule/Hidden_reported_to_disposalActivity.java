/*
 * Shows one reported hidden-hazard record that is waiting for disposal, and lets the user set its
 * check position, hazard content and check category before opening one of four follow-up screens.
 * prepareData requests the detail by the "id" extra, and onSuccess parses it into bean, fills the
 * views and builds a default wbsBean from the record's position list. EventBus events from the
 * position and content pickers replace wbsBean or set jcdBean, and each action button requires
 * both before it starts the next activity. A MediaPlayer plays the recorded audio while a Timer
 * drives the bubble animation through AudioAnimationHandler; onDestroy stops the timer,
 * unregisters from EventBus and releases the player.
 */
package com.garrolor.safe.newmodule;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.view.activity.CheckPositionActivity;
import com.garrolor.safe.mvp.view.activity.HiddenContentActivity;
import com.garrolor.safe.mvp.view.activity.ReportCorrectionActivity;
import com.garrolor.safe.mvp.view.activity.ReportPassCorrectActivity;
import com.garrolor.safe.mvp.view.activity.ReportReportedActivity;
import com.garrolor.safe.newmodulemodel.CheckPointBean;
import com.garrolor.safe.newmodulemodel.HiddentroubleBean;
import com.garrolor.safe.util.AudioAnimationHandler;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyGridView;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe：报送信息查看（待处置）
 */
public class Hidden_reported_to_disposalActivity extends YBaseActivity implements CallbackListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shows the reporter's name, or "匿名" when the record is anonymous.
     */
    @BindView(R.id.tv_report_state)
    TextView tv_name;//上报人
    @BindView(R.id.tv_report_time)
    TextView tv_time;//上报时间
    @BindView(R.id.tv_report_zybw_detail)
    TextView tv_yhbw;//隐患部位
    @BindView(R.id.tv_report_yhms_detail)
    TextView tv_yhms;//隐患描述
    @BindView(R.id.ll_play_record)
    LinearLayout llPlayRecord;//播放条
    @BindView(R.id.iv_paly)
    ImageView ivPaly;
    @BindView(R.id.show)
    ImageView show;
    @BindView(R.id.tv_showtime)
    TextView tvShowtime;//时长
    @BindView(R.id.ll_jclb)
    LinearLayout llJclb;
    @BindView(R.id.tv_jclb)
    TextView tvJclb;
    /**
     * Grid of the reported images, fed by photoAdapter once the detail response arrives.
     */
    @BindView(R.id.ll_gradview)
    MyGridView gridView;
    @BindView(R.id.layout_jclb)
    RelativeLayout layoutJclb;
    @BindView(R.id.tv_zybw)
    TextView tvZybw;//重要部位
    /**
     * Its text must be non-empty before the hazard-content picker can be opened; onSuccess fills
     * it with the joined position path.
     */
    @BindView(R.id.tv_zybw_detail)
    TextView tv_jcbw;//检查部位
    /**
     * Row that onAnim slides in from the right and out again; layout_2 and tv_tbcz are moved
     * vertically by its height so they appear to follow it.
     */
    @BindView(R.id.layout_1)
    LinearLayout layout_1;
    @BindView(R.id.layout_2)
    LinearLayout layout_2;
    @BindView(R.id.tv_tbcz)
    TextView tv_tbcz;
    /**
     * Holds the most recent arrow rotation; each toggle replaces it with a new animator.
     */
    private ObjectAnimator anim;
    @BindView(R.id.layout_jcbw)
    LinearLayout layout_jcbw;
    @BindView(R.id.layout_jcnr)
    LinearLayout layout_jcnr;
    @BindView(R.id.tv_yhnr)
    TextView tv_yhnr;
    @BindView(R.id.layout_yhnr)
    LinearLayout layout_yhnr;
    @BindView(R.id.tv_yhnr_detail)
    TextView tv_yhnr_detail;
    @BindView(R.id.iv_standard)
    ImageView ivStandard;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;//照片
    /**
     * Current check position. It is synthesized from the detail response, then replaced by picker
     * events; while it is null, all four action buttons only show a toast.
     */
    private CheckPositionBean.DataBean wbsBean;


    private HiddenPhotoAdapter photoAdapter;

    /**
     * Chosen hazard content. It is set only by a "hiddenContent" event and reset to null whenever
     * the position changes, so the content must be picked again after each position change.
     */
    private CheckPointBean jcdBean;//检查点

    /**
     * Parsed detail record; its reportedimage string is forwarded as the "images" extra by every
     * action button.
     */
    private HiddentroubleBean bean;
    /**
     * Created on the first play tap and set back to null on completion, on a setup exception or in
     * onDestroy. The timer thread reads it under the activity's monitor.
     */
    private MediaPlayer player;//媒体播放器
    private String recordPath;//音频路径
    /**
     * Taken from the "recordtime" intent extra (default 0) and shown as the duration label, e.g. 7
     * gives "7s".
     */
    private int recordtime;//音频长度
    private Date date = new Date();

    private String reportedId;//隐患id
    /**
     * A fresh Timer is made for each playback; it ticks every 500 ms while the audio plays.
     */
    private Timer mTimer = null;

    /**
     * 播放动画效果
     */
    private TimerTask mTimerTask = null;
    /**
     * Cycles the animation frame number. Starting from 1, the ticks send 2, 0, 1, 2, … because
     * each tick computes (index + 1) % 3.
     */
    private int index = 1;
    /**
     * Receives frame numbers 0–2 while audio plays, and 3 when playback is not running or when it
     * is about to be replaced by a new handler.
     */
    AudioAnimationHandler audioAnimationHandler = null;
    /**
     * Index picked in the category dialog, 0 until the user picks one; it is sent as the
     * "checkType" extra by all four action buttons.
     */
    private int checkType = 0;//检查类别
    /**
     * Optional label from RelationUtils. When it is non-empty it replaces the position caption,
     * the picker title and the wording of the "select position" toast.
     */
    private String zybwStr;//重要部位


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_reported_to_disposal);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that is already set.
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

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
        // Reads the optional position label before any other view set-up, so later clicks can use
        // it.
        zybwStr = RelationUtils.getSingleTon().getWord_m_3_228_1();
        if (!TextUtils.isEmpty(zybwStr)) {
            tvZybw.setText(zybwStr);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        reportedId = getIntent().getStringExtra("id");

        //请求隐患详情
        Map<String, Object> map = new HashMap<>();
        map.put("reportedid", "" + reportedId);
        // The response comes back through onSuccess with REPPORTED_MYDETAILS as the url, and that
        // branch fills the whole screen.
        RequestUtils.requestNetParam(this, RequestURI.REPPORTED_MYDETAILS, map, false, this);
    }

    /**
     * Dispatches every bound click. The four action cases share the same checks: with an empty
     * reportedId they do nothing; otherwise a missing position or a missing content shows a toast
     * and stops.
     */
    @OnClick({R.id.ll_jclb, R.id.ll_play_record, R.id.show, R.id.tv_corrected, R.id.tv_pass, R.id.tv_report, R.id.tv_correction, R.id.layout_jcbw, R.id.iv_standard, R.id.layout_jcnr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_play_record://播放
                soundUse();
                break;
            case R.id.show://转轴
                onAnim(show);
                break;
            case R.id.ll_jclb://点击检查类别
                jclbDialog();
                break;
            case R.id.layout_jcbw://检查部位
                Intent intent_jcbw = new Intent();
                intent_jcbw.setClass(this, CheckPositionActivity.class);
                if (!TextUtils.isEmpty(zybwStr)) {
                    intent_jcbw.putExtra("title", zybwStr);
                } else {
                    intent_jcbw.putExtra("title", "检查部位");
                }
                startActivity(intent_jcbw);

                break;
            case R.id.layout_jcnr://检查内容

                // After the detail loads this text already holds the record's position path, so
                // the check passes unless the text was never set.
                if (TextUtils.isEmpty(tv_jcbw.getText())) {
                    ToastUtil.show("请先选择检查部位");
                    return;
                }
                Intent intent_showHidden = new Intent();
                intent_showHidden.setClass(this, HiddenContentActivity.class);
                intent_showHidden.putExtra("title", "隐患内容");
                // proTypeId is forwarded only when a position exists. It comes from the record's
                // proType, or from the bean chosen in the picker.
                if (wbsBean != null) {
                    intent_showHidden.putExtra("proTypeId", wbsBean.getProType());
                }
                startActivity(intent_showHidden);
                break;
            case R.id.iv_standard:
                // 检查标准
                if (jcdBean == null || TextUtils.isEmpty(jcdBean.getStandard())) {
                    ToastUtil.show("暂无检查标准");
                    return;
                } else {
                    Intent it2 = new Intent(this, FloatingDetaisDescriptionActivity.class);
                    it2.putExtra("desctitle1", "检查标准");
                    it2.putExtra("decscontent", jcdBean.getStandard());
                    it2.putExtra("withrequire", false);
                    startActivity(it2);
                }
                break;
            // Opens ReportPassCorrectActivity with passcorrect 1. The "通过" case below opens the
            // same screen with passcorrect 0; apart from that and the order of the extras, the two
            // intents are the same.
            case R.id.tv_corrected://已整改
                Intent intent_correct = new Intent();
                if (!TextUtils.isEmpty(reportedId)) {
                    //检查部位
                    if (wbsBean == null) {
                        if (!TextUtils.isEmpty(zybwStr)) {
                            ToastUtil.show("请输入或选择" + zybwStr);
                        } else {
                            ToastUtil.show("请输入或选择隐患部位");
                        }
                        return;
                    } else {
                        if (jcdBean == null) {
                            ToastUtil.show("请输入或选择隐患内容");
                            return;
                        }
                        intent_correct.setClass(context, ReportPassCorrectActivity.class);
                        intent_correct.putExtra("passcorrect", 1);
                        intent_correct.putExtra("isfrom", "TBCZ");
                        intent_correct.putExtra("reportedid", reportedId);
                        // The "" + prefix turns the ids into strings whatever type the getters
                        // return; the receiving screens read these extras under the "checkpointid"
                        // and "dwbsid" keys.
                        intent_correct.putExtra("checkpointid", "" + jcdBean.getUuid());
                        intent_correct.putExtra("checkpointName", jcdBean.getName());
                        intent_correct.putExtra("dwbsName", wbsBean.getName());
                        intent_correct.putExtra("dwbsid", "" + wbsBean.getUuid());
                        intent_correct.putExtra("checkType", checkType);

                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getReportedimage())) {
                                intent_correct.putExtra("images", bean.getReportedimage());
                            }
                        }
                        startActivity(intent_correct);

                    }
                }
                break;
            case R.id.tv_pass://通过
                Intent intent_pass = new Intent();
                if (!TextUtils.isEmpty(reportedId)) {
                    //检查部位
                    if (wbsBean == null) {
                        if (!TextUtils.isEmpty(zybwStr)) {
                            ToastUtil.show("请输入或选择" + zybwStr);
                        } else {
                            ToastUtil.show("请输入或选择隐患部位");
                        }
                        return;
                    } else {
                        if (jcdBean == null) {
                            ToastUtil.show("请输入或选择隐患内容");
                            return;
                        }
                        intent_pass.setClass(context, ReportPassCorrectActivity.class);
                        intent_pass.putExtra("passcorrect", 0);
                        intent_pass.putExtra("isfrom", "TBCZ");
                        intent_pass.putExtra("reportedid", reportedId);
                        intent_pass.putExtra("checkpointid", "" + jcdBean.getUuid());
                        intent_pass.putExtra("checkpointName", jcdBean.getName());
                        intent_pass.putExtra("dwbsid", "" + wbsBean.getUuid());
                        intent_pass.putExtra("dwbsName", wbsBean.getName());
                        intent_pass.putExtra("checkType", checkType);
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getReportedimage())) {
                                intent_pass.putExtra("images", bean.getReportedimage());
                            }
                        }
                        startActivity(intent_pass);

                    }
                }
                break;
            // ReportReportedActivity takes the lowercase key "checkpointname" plus
            // "checkpointlevel", unlike the pass/corrected intents, which use "checkpointName" and
            // no level.
            case R.id.tv_report://上报按钮
                Intent intent_report = new Intent();
                if (!TextUtils.isEmpty(reportedId)) {
					//检查部位
                    if (wbsBean == null) {
                        if (!TextUtils.isEmpty(zybwStr)) {
                            ToastUtil.show("请输入或选择" + zybwStr);
                        } else {
                            ToastUtil.show("请输入或选择隐患部位");
                        }
					    return;
				    } else {
                        if (jcdBean == null) {
                            ToastUtil.show("请输入或选择隐患内容");
                            return;
                        }
                        intent_report.setClass(context, ReportReportedActivity.class);
                        intent_report.putExtra("isfrom", "TBCZ");
                        intent_report.putExtra("reportedid", reportedId);
                        intent_report.putExtra("checkpointid", "" + jcdBean.getUuid());
                        intent_report.putExtra("checkpointname", "" + jcdBean.getName());
                        intent_report.putExtra("checkpointlevel", "" + jcdBean.getPrioritylevel());
                        intent_report.putExtra("dwbsid", "" + wbsBean.getUuid());
                        intent_report.putExtra("dwbsName", wbsBean.getName());
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getReportedimage())) {
                                intent_report.putExtra("images", bean.getReportedimage());
                            }
                        }
					    intent_report.putExtra("checkType", checkType);
                        startActivity(intent_report);
                    }
                }
                break;
            // ReportCorrectionActivity gets the same extras as the report case, plus the chosen
            // content's "standard".
            case R.id.tv_correction://整改查验
                Intent intent_modify = new Intent();
                if (!TextUtils.isEmpty(reportedId)) {
                    //检查部位
                    if (wbsBean == null) {
                        if (!TextUtils.isEmpty(zybwStr)) {
                            ToastUtil.show("请输入或选择" + zybwStr);
                        } else {
                            ToastUtil.show("请输入或选择隐患部位");
                        }
                        return;
                    } else {
                        if (jcdBean == null) {
                            ToastUtil.show("请输入或选择隐患内容");
                            return;
                        }
                        intent_modify.setClass(context, ReportCorrectionActivity.class);
                        intent_modify.putExtra("isfrom", "TBCZ");
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getReportedimage())) {
                                intent_modify.putExtra("images", bean.getReportedimage());
                            }
                        }
                        intent_modify.putExtra("reportedid", reportedId);
                        intent_modify.putExtra("checkpointid", "" + jcdBean.getUuid());
                        intent_modify.putExtra("checkpointname", "" + jcdBean.getName());
                        intent_modify.putExtra("checkpointlevel", "" + jcdBean.getPrioritylevel());
                        intent_modify.putExtra("dwbsid", "" + wbsBean.getUuid());
                        intent_modify.putExtra("dwbsName", wbsBean.getName());
                        intent_modify.putExtra("standard", jcdBean.getStandard());
                        intent_modify.putExtra("checkType", checkType);
                        startActivity(intent_modify);
                    }
                }
                break;
            default:
                break;
        }
    }

    //转轴动画
    private void onAnim(View v) {
        //箭头变向
        if (v.isSelected()) {
            anim = ObjectAnimator.ofFloat(v, "rotation", 180, 0);
            anim.setDuration(400);
            anim.start();
            hideLayout();
        } else {
            anim = ObjectAnimator.ofFloat(v, "rotation", 0, 180);
            anim.setDuration(400);
            anim.start();
            showLayout();
        }
        v.setSelected(!v.isSelected());
    }

    //显示button
    private void showLayout() {
        //从右侧滑入
        layout_1.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout_1, "translationX", 1000, 0);
        animator.setDuration(400);
        animator.start();
        //向下展开
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout_2, "translationY", -layout_1.getHeight(), 0);
        animator2.setDuration(400);
        animator2.start();
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", -layout_1.getHeight(), 0);
        animator3.setDuration(400);
        animator3.start();
    }

    //隐藏button
    private void hideLayout() {
        //向右滑出
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout_1, "translationX", 0, 1000);
        animator.setDuration(400);
        animator.start();
        //向上收起
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout_2, "translationY", 0, -layout_1.getHeight());
        animator2.setDuration(400);
        animator2.start();
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", 0, -layout_1.getHeight());
        animator3.setDuration(400);
        animator3.start();
        //等动画效果完成之后再隐藏各个控件，达到功能控件不存在，其他控件不动的效果
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout_1.setVisibility(View.GONE);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout_2, "translationY", 0, 0);
                animator2.setDuration(0);
                animator2.start();
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(tv_tbcz, "translationY", 0, 0);
                animator3.setDuration(0);
                animator3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the player is released, so no tick polls the player while it
        // is being torn down. The player release below runs after super.onDestroy.
        SystemUtils.stopTimer(mTimer, mTimerTask);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // Clears the shared position name that getCheckPoint stores when a position is picked.
        RelationUtils.getSingleTon().setWbsName(null);
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Responses are routed by request url; the second branch shows returned text as a
        // standard.
        if (url.equals(RequestURI.REPPORTED_MYDETAILS)) {
            bean = JSON.parseObject((String) data, HiddentroubleBean.class);
            // An ifanonymous value of 1 hides the reporter's name; any other value shows
            // createtusername.
            if (bean.getIfanonymous() == 1) {
                tv_name.setText("匿名");
            } else {
                tv_name.setText(bean.getCreatetusername());
            }
            tv_time.setText(DateUtils.stampToNewDatePoint(bean.getCreatetime()));

            // Joins the position path with "-" and strips the trailing separator, e.g. ["A","B"]
            // gives "A-B-" and then "A-B". An empty list leaves "".
            String wbs = "";
            for (String string : bean.getWbslist()) {
                wbs += string + "-";
            }
            if (wbs.endsWith("-")) {
                wbs = wbs.substring(0, wbs.length() - 1);
            }
            tv_yhbw.setText(wbs);
            tv_jcbw.setText(wbs);
            tv_jcbw.setVisibility(View.VISIBLE);
            // Builds a position from the record itself, so the action buttons work without the
            // user opening the picker.
            wbsBean = new CheckPositionBean.DataBean();
            wbsBean.setUuid(bean.getWbsid());
            wbsBean.setName(wbs);
            wbsBean.setProType(bean.getProType());
            tv_yhms.setText(bean.getDescribe());

            // The play bar is shown only when the record has an audio value. For datasource 1 the
            // first entry parsed from that value is played directly; otherwise a download address
            // is built with the audio value as fileId. The host depends on whether the configured
            // server address contains a marker, and in that case the address's last four
            // characters are dropped.
            if (!TextUtils.isEmpty(bean.getAudio())) {
                llPlayRecord.setVisibility(View.VISIBLE);
                tvShowtime.setText(recordtime + "s");
                List<String> recordPaths = RequestUtils.getImages(bean.getAudio());
                if (bean.getDatasource() == 1) {
                    recordPath = recordPaths.get(0);
                } else {
                    String service = RequestURI.SERVICE_HOST_ADDRESS;
                    if (service.contains("beta1")) {
                        recordPath = service.substring(0, service.length() - 4) + "/FileUpload/file/downFile?fileId=" + bean.getAudio();
                    } else {
                        recordPath = "https://cloud.example/FileUpload/file/downFile?fileId=" + bean.getAudio();
                    }
                }
            }


            // The adapter is built only once. The photo row is hidden when there is no image
            // string, but the adapter is still created and set.
            if (photoAdapter == null) {
                if (TextUtils.isEmpty(bean.getReportedimage()) || bean.getReportedimage() == null) {
                    llPhoto.setVisibility(View.GONE);
                }
                photoAdapter = new HiddenPhotoAdapter(context, RequestUtils.getImages(bean.getReportedimage()));
            }

            gridView.setAdapter(photoAdapter);
        } else if (url.equals(RequestURI.CHECKPROGRAMPOINT_SEARCHIDPOINT)) {
            // Empty response text means there is no standard; otherwise the text is shown in the
            // description screen under the referenced-standards title.
            if (TextUtils.isEmpty((String) data)) {
                ToastUtil.show("暂无检查标准");
            } else {
                Intent intent = new Intent(this, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1", getString(R.string.standards_referenced));
                intent.putExtra("decscontent", (String) data);
                intent.putExtra("withrequire", false);
                startActivity(intent);
            }
        }
    }

    /**
     * Failures leave the screen as it is, with no toast and no retry.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    @Subscribe
    public void onString(String string) {
        // Any String event equal to "refresh" closes this screen.
        if (string.equals("refresh")) {
            finish();
        }
    }

    /**
     * 播放声音
     */
    private void soundUse() {
        // Acts only while no player exists, so a tap during playback is ignored. A new playback
        // can start only after completion or a failed setup has reset the player to null.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    SystemUtils.stopTimer(mTimer, mTimerTask);
                    tvShowtime.setBackgroundResource(R.drawable.usual_bubble_record_c);
                    // Stop, release and clear happen under the same monitor that the timer task
                    // uses, so a tick never calls isPlaying on a released player.
                    synchronized (Hidden_reported_to_disposalActivity.this) {
                        player.stop();
                        player.release();
                        player = null;
                    }
                }
            });
            try {
                player.setDataSource(recordPath);
                // prepare is synchronous, so start runs only after the source is ready, and any
                // load error reaches the catch blocks below.
                player.prepare();
                player.start();
                // Cancels a timer left from an earlier playback before a new one replaces it.
                SystemUtils.stopTimer(mTimer, mTimerTask);
                mTimer = new Timer();
                //播放动画
                if (audioAnimationHandler != null) {
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);
                }
                audioAnimationHandler = new AudioAnimationHandler(tvShowtime);
                mTimerTask = new TimerTask() {
                    // Ensures that a tick in which the player is not yet seen playing only resets
                    // the animation, and the timer is cancelled only once playback has been
                    // observed and then stopped.
                    public boolean hasPlayed = false;

                    @Override
                    public void run() {
                        boolean playing;
                        synchronized (Hidden_reported_to_disposalActivity.this) {
                            playing = player != null && player.isPlaying();
                        }
                        if (playing) {
                            hasPlayed = true;
                            index = ((index + 1) % 3);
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
                // First tick runs at once, then every 500 ms until stopTimer cancels it.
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

    /**
     * 接收选中的隐患内容或检查部位
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe
    public void getCheckPoint(EventBean bean) {

        // Any flag other than "hiddenContent" is treated as a position selection. The content bean
        // is copied into a CheckPointBean, with the severity grade stored as a string.
        if (bean.getFlag().equals("hiddenContent")) {
            HiddenContetBean.DataBean dataBean = (HiddenContetBean.DataBean) bean.getCommonBean();
            jcdBean = new CheckPointBean();
            jcdBean.setId(dataBean.getId());
            jcdBean.setUuid(dataBean.getUuid());
            jcdBean.setName(dataBean.getName());
            jcdBean.setPrioritylevel("" + dataBean.getSeverityGrade());
            jcdBean.setStandard(dataBean.getStandard());
            jcdBean.setIsleaf(dataBean.getIsleaf());
            layout_yhnr.setVisibility(View.VISIBLE);
            tv_yhnr_detail.setText(jcdBean.getName());
        } else {
            // A new position invalidates the earlier content, so jcdBean is cleared and its row
            // hidden. The action buttons then stop at the content check until a content is picked
            // again.
            wbsBean = (CheckPositionBean.DataBean) bean.getCommonBean();
            tv_jcbw.setText(wbsBean.getName());
            tv_jcbw.setVisibility(View.VISIBLE);
            jcdBean = null;
            layout_yhnr.setVisibility(View.GONE);
            tv_yhnr_detail.setText("");
            RelationUtils.getSingleTon().setWbsName(wbsBean.getName());
        }
    }
    /**
     * 检查类别dialog
     */
    private void jclbDialog() {

        // Lists the R.array.jclb entries; the index picked becomes checkType.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] jcleibie = getResources().getStringArray(R.array.jclb);
        ArrayAdapter<String> dangerTypeAdapter = new ArrayAdapter<>(this, R.layout.item_dialog_text, android.R.id.text1, jcleibie);
        builder.setAdapter(dangerTypeAdapter, (dialog, which) -> {
            // Indexes 0–4 also set the matching label, e.g. 2 gives checkType 2 and "月检". A higher
            // index still changes checkType but leaves the label as it was.
            checkType =which;
            switch (which) {
                case 0:
                    tvJclb.setText("日检");
                    break;
                case 1:
                    tvJclb.setText("周检");
                    break;
                case 2:
                    tvJclb.setText("月检");
                    break;
                case 3:
                    tvJclb.setText("专项检查");
                    break;
                case 4:
                    tvJclb.setText("综合检查");
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }


}
