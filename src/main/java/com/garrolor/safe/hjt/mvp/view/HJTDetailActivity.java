/*
 * Shows one video meeting's details and lets the user join, edit, delete or end it, depending on a
 * state code and on whether the current user created the meeting. The meeting bean, state and
 * server domain come from the launching intent. initView wires the buttons and asks
 * DetailVoideMeetPresenter for fresh details, and the presenter answers through the
 * DetailVoideView callbacks, which refresh the shared bean, conferenceId and button visibility.
 * Joining writes the server, number, password and display name into SystemCache and LoginSettings
 * before the join screen starts, and a "Meeting_finish" string posted on EventBus closes this
 * screen.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.NewModuleGvAdapter_NoJianTou;
import com.garrolor.safe.hjt.mvp.cache.SystemCache;
import com.garrolor.safe.hjt.mvp.model.bean.FileUrlBean;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.model.bean.LoginParams;
import com.garrolor.safe.hjt.mvp.model.bean.LoginSettings;
import com.garrolor.safe.hjt.mvp.model.bean.MeetingFilesBean;
import com.garrolor.safe.hjt.mvp.presenter.DetailVoideMeetPresenter;
import com.garrolor.safe.hjt.mvp.view.IView.DetailVoideView;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HJTDetailActivity extends BaseActivity implements DetailVoideView {

    /**
     * Login-type codes that loginType is compared against when the join parameters are filled in.
     */
    public static final int LOGIN_TYPE_PRIVATE = 1;
    public static final int LOGIN_TYPE_PRIVATE_ANONYMOUS = 2;

    public static final int LOGIN_TYPE_CLOUD = 3;
    public static final int LOGIN_TYPE_CLOUD_ANONYMOUS = 4;
    private BaseQuickAdapter fileAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_hjt)
    Button hjtBtn;
    @BindView(R.id.bt_hjt_bj)
    TextView getHjtBtn;
    @BindView(R.id.tv_meeting_name)
    TextView tvMeetingName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_meeting_id)
    TextView tvMeetingId;
    @BindView(R.id.tv_meeting_theme)
    TextView tvMeetingTheme;
    @BindView(R.id.re_meeting_user)
    RecyclerView reMeetingUser;
    @BindView(R.id.tv_meeting_quality)
    TextView tvMeetingQuality;
    @BindView(R.id.re_meeting_files)
    RecyclerView reMeetingFiles;
    @BindView(R.id.ll_meeting_file)
    LinearLayout llMeetingFile;
    @BindView(R.id.btn_hjt_terminate)
    Button btTerminate;
    /**
     * Backing list of the participant grid's adapter. The adapter renders this exact list, so it
     * is filled in place rather than replaced.
     */
    private List<HJTListBean.UserInfoBean> beans = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private NewModuleGvAdapter_NoJianTou myCsradpter;
    private List<SelectorMemberBean> nameCsrLists;
    /**
     * Status code from the intent, 0 when absent. Value 1 offers joining, 2 and 4 hide both action
     * buttons, and any other value keeps the delete and edit buttons.
     */
    private int state;
    private DetailVoideMeetPresenter presenter;
    private HJTListBean bean;
    private String conferenceId;
    private String domainName;
    /**
     * Stays at LOGIN_TYPE_CLOUD in this class. onJoin therefore marks the login as cloud, while
     * setAnonymousConfig sets the join parameter's cloud flag to false and skips its LoginSettings
     * block.
     */
    private int loginType = LOGIN_TYPE_CLOUD;//默认云登录
    private boolean recordingEnabled;
    private List<MeetingFilesBean> fileList = new ArrayList<>();
    private boolean userInLogin = false;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hjt_detail);
        // Binding must happen before initView, which uses the bound buttons and lists right away.
        ButterKnife.bind(this);
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    private void initView() {
        // This registration is what lets getEvent receive the Meeting_finish event.
        EventBus.getDefault().register(this);
        presenter = new DetailVoideMeetPresenter();
        presenter.attachView(this);
        Intent intent = getIntent();
        state = intent.getIntExtra("state", 0);
        domainName = intent.getStringExtra("domainName");
        // The HJTListBean extra is required, because its conferenceId is read below for the detail
        // request; without it initView fails with a NullPointerException.
        bean = (HJTListBean) (intent.getSerializableExtra("HJTListBean"));
        // For example, state 3 matches no branch, so the edit link and hjtBtn stay visible with
        // the layout's text, and a click on hjtBtn deletes the meeting.
        if (state == 1) {
            hjtBtn.setText("加入会议");
            getHjtBtn.setVisibility(View.GONE);
            hjtBtn.setBackgroundColor(Color.parseColor("#FF03A9F4"));
        } else if (state == 2) {
            getHjtBtn.setVisibility(View.GONE);
            hjtBtn.setVisibility(View.GONE);
        } else if (state == 4) {
            getHjtBtn.setVisibility(View.GONE);
            hjtBtn.setVisibility(View.GONE);
        }
/**
 * 编辑会议
 * */
        getHjtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HJTDetailActivity.this, HJTEditActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
        hjtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state 1 the button means join, and the presenter validates first; the join
                // itself is done in onJoin. In any other state that leaves the button visible, it
                // deletes the meeting, and deleteVoide then closes the screen.
                if (state==1){
                        presenter.validateJoin(HJTDetailActivity.this.conferenceId);
                }else {
                    presenter.deleteVoideMeet(HJTDetailActivity.this.conferenceId);
                }
            }
        });
/**
 * 获取回放文件
 * */
        llMeetingFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getFileIntent = new Intent(HJTDetailActivity.this,HJTVideoListActivity.class);
                // Reads conferenceId from the current bean, which is the refreshed one once
                // getDetailVoide has run.
                getFileIntent.putExtra("conferenceId",bean.getConferenceId());
                startActivity(getFileIntent);
            }
        });

        btTerminate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.controlMeeting(HJTDetailActivity.this.conferenceId);
            }
        });

/**
 * 与会人员列表
 * */
        reMeetingUser.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new BaseQuickAdapter<HJTListBean.UserInfoBean, BaseViewHolder>(R.layout.item_meeting_user, beans) {
            @Override
            protected void convert(BaseViewHolder helper, HJTListBean.UserInfoBean item) {
                helper.setText(R.id.item_tv_name, item.getName());
                ImageView iv = helper.getView(R.id.item_iv_avatar);
                // Avatar paths are relative and get prefixed with AZB_FILE_UPLOAD; a failed load
                // shows the placeholder drawable.
                Glide.with(mContext).load(CommonConstancts.AZB_FILE_UPLOAD + item.getAvatar()).error(R.drawable.placeholder).into(iv);
            }
        };
        reMeetingUser.setAdapter(adapter);
        // Taken from the intent bean so the buttons already have an id before the details arrive;
        // getDetailVoide overwrites it.
        conferenceId = bean.getConferenceId();
        presenter.detailVoideMeet(bean.getConferenceId());

    }

    @Override
    public void getDetailVoide(HJTListBean bean) {
        this.bean = bean;
        // Non-creators lose the edit link and, outside state 1, the delete button, so only the
        // creator can edit or delete. The creator of a meeting in state 1 also gets the terminate
        // button.
        if (bean.getCreatorId() != RelationUtils.getSingleTon().getUserID()){
            if (state!=1){
                hjtBtn.setVisibility(View.GONE);
            }
            getHjtBtn.setVisibility(View.GONE);
        }else{
            if (state==1){
                btTerminate.setVisibility(View.VISIBLE);
            }
        }
        conferenceId = bean.getConferenceId();
        tvStartTime.setText(bean.getStartTimeStr());
        tvEndTime.setText(bean.getEndTimeStr());
        tvMeetingName.setText(bean.getName());
        tvMeetingTheme.setText(bean.getDescription());
        tvMeetingId.setText(bean.getMeetingId());
        // Participants are appended to the existing list without clearing it, and then the grid is
        // refreshed.
        beans.addAll(bean.getUserInfo());
        adapter.notifyDataSetChanged();
        // Profile SVC is labelled quality-first and SVC_ECO bandwidth-first. Any other profile
        // leaves the label as the layout set it.
        if ("SVC".equals(bean.getInfo().getProfile())) {
            tvMeetingQuality.setText("画质优先");
        } else if ("SVC_ECO".equals(bean.getInfo().getProfile())) {
            tvMeetingQuality.setText("带宽优先");
        }
        // Kept for onJoin, which passes it on to the join screen.
        recordingEnabled =bean.getInfo().isRecordingEnabled();
    }

    @Override
    public void deleteVoide() {
        // finish only schedules the close, so the toast is still shown afterwards.
        finish();
        showToast("删除成功");
    }


    @Override
    public void onJoin() {

        Intent intent = new Intent(this, AnonymousJoinMeetActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("conferenceId", conferenceId);
        intent.putExtra("recordingEnabled",recordingEnabled);
        final LoginParams params = new LoginParams();
        params.setServerAddress(domainName);
        // Only the server is stored here. setAnonymousConfig fills in the rest of SystemCache's
        // join parameter, and both steps must come before startActivity.
        SystemCache.getInstance().getJoinMeetingParam().setServer(domainName);
        params.setNumeric_id(bean.getMeetingId());
        SystemCache.getInstance().setCloudLogin(loginType == LOGIN_TYPE_CLOUD);
        setAnonymousConfig();
        startActivity(intent);
    }


    @Override
    public void getFiles(List<MeetingFilesBean> beans) {
        // A null or empty result leaves the file section's visibility unchanged. A non-empty list
        // shows the section and replaces fileList's contents, and the adapter is notified only if
        // one exists.
        if (beans!=null){
            if (beans.size()>0){
                llMeetingFile.setVisibility(View.VISIBLE);
                fileList.clear();
                fileList.addAll(beans);
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getFileUrl(FileUrlBean bean) {
        // Plays a recorded file by passing its URL to VideoHJTActivity.
        Intent intent = new Intent(this,VideoHJTActivity.class);
        intent.putExtra("fileUrl",bean.getUrl());
        startActivity(intent);
    }

    @Override
    public void terminateMeetingOk() {
        showToast("会议已结束");
        finish();
    }

    private void setAnonymousConfig() {
        // The meeting id is split on stars. For example, 12345*6789 gives number 12345 and
        // password 6789, and an id without a star is used whole as the number with an empty
        // password.
        String number = bean.getMeetingId();

        String numberWithoutPassword = number;
        String password = "";

        if (number.contains("*")) {
            String[] strs = number.split("\\*");
            numberWithoutPassword = strs[0];
            password = strs[1];
        }

        String displayName = RelationUtils.getSingleTon().getUserName();

        TextUtils.getTrimmedLength(displayName);
        // Falls back to the device model name when the user name is null or empty.
        if (TextUtils.isEmpty(displayName)) {
            displayName = Build.MODEL;
        }

        SystemCache.getInstance().getJoinMeetingParam().setConferenceNumber(numberWithoutPassword);
        SystemCache.getInstance().getJoinMeetingParam().setPassword(password);
        SystemCache.getInstance().getJoinMeetingParam().setDisplayName(displayName);
        SystemCache.getInstance().getJoinMeetingParam().setCloud(loginType == LOGIN_TYPE_CLOUD_ANONYMOUS);
        // Every join starts with local video and the microphone unmuted.
        SystemCache.getInstance().setUserMuteVideo(false);
        YBaseApplication.getInstance().getAppService().muteMic(false);

        if (loginType == LOGIN_TYPE_CLOUD_ANONYMOUS) {
            LoginSettings.getInstance().setCloudNumberId(numberWithoutPassword);
            LoginSettings.getInstance().setCloudDisplayName(displayName);
            LoginSettings.getInstance().setCloudMuteVideo(false);
            LoginSettings.getInstance().setCloudMuteMic(false);
        }
        // Stores in RelationUtils whether the current user created this meeting.
        if (bean.getCreatorId() != RelationUtils.getSingleTon().getUserID()){
            RelationUtils.getSingleTon().setCreateMeeting(false);
        }else{
            RelationUtils.getSingleTon().setCreateMeeting(true);
        }

    }

    /**
     * Delivered on the main thread, so finish runs there; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        if ("Meeting_finish".equals(event)){
            finish();
        }
    }
}
