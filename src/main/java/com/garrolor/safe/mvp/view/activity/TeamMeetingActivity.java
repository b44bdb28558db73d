/*
 * Shows a form for recording a meeting in one of two modes, picked from the menu bean's code:
 * source 1 ties the meeting to a team and loads that team's meeting requirement, while source 2
 * collects the topic, host, unit and date by hand. loadViewLayout binds the views, registers for
 * EventBus, then initData picks the mode and asks the presenter for organization info. Presenter
 * callbacks (getOrganizationInfo, getYaoqiu) and EventBus events (getTeam, getCondition) fill
 * shared state such as teamId, parentTeamId, organizationId, meetingRequirementId, html and
 * reqirementtime. commitData validates that state, sends it as a map to meetingSaveOrUpdate, and
 * commitOk closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventConditionBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.MeetingYaoqiuBean;
import com.garrolor.safe.mvp.model.bean.OrganizationInfoBean;
import com.garrolor.safe.mvp.presenter.TeamMeetingPresenter;
import com.garrolor.safe.mvp.view.Iview.TeamMeetingView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.adapter.entity.Expand2Item;
import com.garrolor.safe.view.dateview.CustomDatePicker;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 班组会议
 */

public class TeamMeetingActivity extends BaseActivity implements TeamMeetingView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_banzu)
    LinearLayout llBanzu;
    @BindView(R.id.rb_type_one)
    RadioButton rbTypeOne;
    @BindView(R.id.rb_type_two)
    RadioButton rbTypeTwo;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.ed_person_num)
    EditText edPersonNum;
    @BindView(R.id.ll_yaoqiu)
    LinearLayout llYaoqiu;
    @BindView(R.id.tv_yaoqiu)
    TextView tvYaoqiu;
    @BindView(R.id.ll_ed_yaoqiu)
    LinearLayout llEdYaoqiu;
    @BindView(R.id.ll_hyjl)
    LinearLayout llHyjl;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.tv_hyjl)
    TextView tvHyjl;
    @BindView(R.id.tv_meeting_type)
    TextView tvMeetingType;
    @BindView(R.id.ll_txt)
    LinearLayout llTxt;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_yaoqiu)
    ImageView ivYaoqiu;
    @BindView(R.id.tv_banzu)
    TextView tvBanzu;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    /**
     * Comes from organization info and decides how the team row behaves: 1 fixes the team and
     * disables the row, 2 opens the picker with the organization's own team, 3 opens it with 0 and
     * takes the organization from the chosen item. Any other value makes a tap on the team row do
     * nothing.
     */
    private int isTeam;
    /**
     * Current team, first the organization's team and later replaced by a getTeam event; it is
     * sent as "team" and used for requirement lookups when the meeting type changes.
     */
    private int teamId;
    /**
     * Kept apart from teamId so that with isTeam 2 the picker always opens on the organization's
     * own team, even after another team was chosen.
     */
    private int orgTeamId;
    private int organizationId;
    /**
     * Id of the requirement from the last getYaoqiu call; it is submitted only in source 1.
     */
    private int meetingRequirementId;
    private Expand2Item item;
    private TeamMeetingPresenter presenter;
    private int parentTeamId;
    /**
     * Meeting notes as HTML, set only by getCondition; it is handed to the record screen,
     * submitted as "note", and commit is refused while it is empty.
     */
    private String html;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_vedio)
    ImageView ivVedio;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_iv)
    LinearLayout llIv;
    @BindView(R.id.ed_meeting_zjr)
    EditText edMeetingZjr;
    @BindView(R.id.ed_meeting_company)
    EditText edMeetingCompany;
    @BindView(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    @BindView(R.id.ed_meeting_name)
    EditText edMeetingName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_meeting_time)
    LinearLayout llMeetingTime;
    @BindView(R.id.ll_meeting_zjr)
    LinearLayout llMeetingZjr;
    @BindView(R.id.ll_meeting_company)
    LinearLayout llMeetingCompany;
    @BindView(R.id.ll_meeting_name)
    LinearLayout llMeetingName;
    /**
     * Built in initTime during loadViewLayout, so it exists before the meeting time row can be
     * tapped.
     */
    private CustomDatePicker customDatePicker;
    private String code;
    /**
     * Mode flag set in initData; it drives validation, the fields put in the submit map and which
     * popup entries are shown.
     */
    private int source =1 ;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_team_meeting);
        // Views must be bound before initData, which writes to them right away.
        ButterKnife.bind(this);
        // Registration lets getTeam and getCondition receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initData();
        initTime();

    }

    private void initData() {
        // The view is attached before findOrganizationInfo so the result can reach
        // getOrganizationInfo.
        presenter = new TeamMeetingPresenter();
        presenter.attachView(this);
        presenter.findOrganizationInfo();
        // The caller must pass a FuctionBean under "menu_bean"; without it, bean is null and
        // getCode throws.
        FuctionBean bean = (FuctionBean) getIntent().getSerializableExtra("menu_bean");
        code = bean.getCode();
        // Any code other than this one switches to source 2: host and unit are prefilled from
        // RelationUtils, the team row is hidden, the free-entry rows are shown and the labels
        // change.
        if (!"menu_m_3_273".equals(code)) {
            edMeetingZjr.setText(RelationUtils.getSingleTon().getName());
            edMeetingCompany.setText(RelationUtils.getSingleTon().getEnterpriseName());
            llBanzu.setVisibility(View.GONE);
            llMeetingName.setVisibility(View.VISIBLE);
            llMeetingCompany.setVisibility(View.VISIBLE);
            llMeetingTime.setVisibility(View.VISIBLE);
            llMeetingZjr.setVisibility(View.VISIBLE);
            tvHyjl.setText("会议纪要");
            tvPersonNum.setText("参与人数");
            tvMeetingType.setText("会议类型");
            tvTitle.setText("设备班会");
            source = 2;
        }else {
            source = 1;
        }
        toolbar.setTitle(bean.getName());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Switching the meeting type reloads the requirement only in source 1, using whatever
        // teamId holds at that moment.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_type_one:
                        if (source == 1) {
                            presenter.meetingRequirement("1", teamId);
                        }
                        break;
                    case R.id.rb_type_two:
                        if (source == 1) {
                            presenter.meetingRequirement("2", teamId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_banzu, R.id.ll_hyjl, R.id.bt_commit, R.id.ll_meeting_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_banzu:
                Intent intent = new Intent(TeamMeetingActivity.this, SelectTeamActivity.class);
                // With isTeam 1 or any value other than 2 or 3, no picker opens, so the team stays
                // fixed.
                if (isTeam == 2) {
                    intent.putExtra("teamId", orgTeamId);
                    startActivity(intent);
                } else if (isTeam == 3) {
                    intent.putExtra("teamId", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_meeting_time:
                // The picker opens on the time string that is currently shown.
                customDatePicker.show(tvMeetingTime.getText().toString());
                break;
            case R.id.ll_hyjl:
                // Type 1001 plus the current html lets the record screen start from the existing
                // notes; new notes replace html only through getCondition.
                Intent hyjlIntent = new Intent(this, ShiftRecordActivity.class);
                hyjlIntent.putExtra("type", 1001);
                hyjlIntent.putExtra("html", html);
                hyjlIntent.putExtra("title", "会议记录");
                startActivity(hyjlIntent);
                break;
            case R.id.bt_commit:
                commitData();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        String personCount = edPersonNum.getText().toString();
        String meetingName = edMeetingName.getText().toString();
        String meetingZjr = edMeetingZjr.getText().toString();
        String meetingCompany = edMeetingCompany.getText().toString();
        // The checks run in order and the first failure shows a toast and stops. In source 1 the
        // team counts as unset while its label still shows the prompt text.
        if("请选择".equals(tvBanzu.getText().toString()) && source==1){
            showToast("请选择班组");
        }else if(TextUtils.isEmpty(meetingName) && source==2){
            showToast("请填写会议主题");
        }else if(TextUtils.isEmpty(meetingZjr) && source==2){
            showToast("请填写主持人");
        }else if(TextUtils.isEmpty(meetingCompany) && source==2){
            showToast("请填写所属单位");
        }else if(TextUtils.isEmpty(personCount)||"0".equals(personCount)){
            showToast("请填写"+tvPersonNum.getText());
        }else if("0".equals(personCount.substring(0,1))){
            showToast("请填写正确的"+tvPersonNum.getText());
        }else if(TextUtils.isEmpty(html)){
            showToast("请填写"+tvHyjl.getText());
        }else{
            String type;
            // Type is "1" when the first button is checked and "2" otherwise, even if neither is
            // checked.
            if (rbTypeOne.isChecked()) {
                type = "1";
            } else {
                type = "2";
            }
            Map<String, Object> map = new HashMap<>();
            map.put("project", RelationUtils.getSingleTon().getProjectID());
            map.put("organization", organizationId);
            // Source 1 sends the team ids and the requirement id; source 2 sends host, topic, date
            // and unit instead.
            if(source == 1){
                map.put("parentTeam", parentTeamId);
                map.put("team", teamId);
                map.put("meetingRequirementId", meetingRequirementId);
            }else{
                map.put("hostName", meetingZjr);
                map.put("meetingName", meetingName);
                // Epoch milliseconds, taken from initTime or from the last date picked.
                map.put("meetingDate", reqirementtime);
                map.put("unitsName", meetingCompany);
            }
            map.put("meetingType", type);
            map.put("personCount", personCount);
            map.put("note", html);
            map.put("source",source);
            presenter.meetingSaveOrUpdate(map);

        }
    }

    @Override
    public void getOrganizationInfo(OrganizationInfoBean bean) {
        // teamId and orgTeamId start from the same value; only teamId changes later, through
        // getTeam.
        teamId = bean.getTeamId();
        orgTeamId = bean.getTeamId();
        organizationId = bean.getOrganizationId();
        parentTeamId = bean.getParentTeamId();
        isTeam = bean.getIsTeam();
        // Only a fixed team in source 1 fills the team label (parent/team), locks the row and
        // loads the requirement for the checked type; in all other cases the ids are stored and
        // nothing else changes.
        if (isTeam == 1) {
            if(source ==1 ){
                tvBanzu.setText(bean.getParentTeamName() + "/" + bean.getTeamName());
                llBanzu.setClickable(false);
                if (rbTypeOne.isChecked()) {
                    presenter.meetingRequirement("1", teamId);
                } else {
                    presenter.meetingRequirement("2", teamId);
                }
            }
        }
    }

    @Override
    public void getYaoqiu(MeetingYaoqiuBean bean) {
        // The id is kept even when the requirement text is empty, and an empty text hides both
        // requirement rows.
        meetingRequirementId = bean.getId();
        if (TextUtils.isEmpty(bean.getRequirement())) {
            llYaoqiu.setVisibility(View.GONE);
            llEdYaoqiu.setVisibility(View.GONE);
        } else {
            tvYaoqiu.setText(bean.getRequirement());
            llYaoqiu.setVisibility(View.VISIBLE);
            llEdYaoqiu.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void commitOk(){
        // Called by the presenter after a successful save.
        finish();
        showToast("创建成功");
    }
    /*接收事件*/
    @Subscribe
    public void getTeam(Expand2Item item) {
        // Replaces the team and parent ids with the chosen item; organizationId changes only when
        // isTeam is 3. The label uses "-" here but "/" in getOrganizationInfo.
        this.item = item;
        teamId = item.getId();
        parentTeamId = item.getpId();
        if (isTeam == 3) {
            organizationId = item.getOrganizationId();
        }
        tvBanzu.setText(item.getpName() + "-" + item.getName());
        if (rbTypeOne.isChecked()) {
            // The requirement is reloaded for the new team whatever the mode.
            presenter.meetingRequirement("1", item.getId());
        } else {
            presenter.meetingRequirement("2", item.getId());
        }

    }

    /*解绑*/
    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCondition(EventConditionBean bean) {
        // Stores the new notes and refreshes the preview right away.
        html = bean.getHtmlStr();
        showHtmlText();
    }

    /**
     * 显示文字和图片
     */
    private void showHtmlText() {
        // Non-empty notes show their plain text, and the icon row appears when any media marker is
        // present, with each icon shown only for its own marker; for example, notes that contain
        // "<img" and "video.html" show the picture and video icons and hide the voice icon. Empty
        // or null notes hide the preview.
        if (!TextUtils.isEmpty(html)) {
            String txt = CommonTools.getHtmlTxt(html);
            vLine.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            tvText.setText(txt);
            if (html.contains("<img") || html.contains("audio.html") || html.contains("video.html")) {
                llIv.setVisibility(View.VISIBLE);
                if (html.contains("<img")) {
                    ivPicture.setVisibility(View.VISIBLE);
                } else {
                    ivPicture.setVisibility(View.GONE);
                }
                if (html.contains("audio.html")) {
                    ivVoice.setVisibility(View.VISIBLE);
                } else {
                    ivVoice.setVisibility(View.GONE);
                }
                if (html.contains("video.html")) {
                    ivVedio.setVisibility(View.VISIBLE);
                } else {
                    ivVedio.setVisibility(View.GONE);
                }
            } else {
                llIv.setVisibility(View.GONE);
            }
        } else {
            vLine.setVisibility(View.GONE);
            llTxt.setVisibility(View.GONE);
            llIv.setVisibility(View.GONE);
        }
    }

    //弹窗
    PopupWindow popupWindow;

    /**
     * A new popup is built on each menu tap; in source 2 only the requirement entry stays visible.
     */
    private void initPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.team_meeting_menu_item, null);
        LinearLayout llyaoqiu = popView.findViewById(R.id.ll_yaoqiu);
        LinearLayout lljl = popView.findViewById(R.id.ll_jl);
        LinearLayout lljrfx = popView.findViewById(R.id.ll_jrfx);

        if(source == 2){
            lljl.setVisibility(View.GONE);
            lljrfx.setVisibility(View.GONE);
        }

        llyaoqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeamMeetingActivity.this, ManagementActivity.class);
                // ManagementActivity gets code "3" in source 2 and "4" in source 1.
                if(source == 2){
                    intent.putExtra("code", "3");
                }else{
                    intent.putExtra("code", "4");
                }
                startActivity(intent);
            }
        });
        lljl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(TeamMeetingActivity.this, PointWebActivity.class);
                // The record entry and the training entry (below) both open PointWebActivity and
                // differ only by the extra they pass.
                intent.putExtra("appMeetingRecord", 1);
                startActivity(intent);
            }
        });
        lljrfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TeamMeetingActivity.this, PointWebActivity.class);
                intent.putExtra("trainingType", 1);
                startActivity(intent);
            }
        });
        popView.setFocusable(true);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable lets the popup close on outside touches once
        // setOutsideTouchable is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
        int[] local = new int[2];
        toolbar.getLocationOnScreen(local);
        int w = local[0];
        int h = local[1];
        showPop(toolbar, Float.floatToIntBits(toolbar.getX() + 20), Float.floatToIntBits(toolbar.getY() + 50));
    }

    public void showPop(View anchor, int w, int h) {
        // Drops the popup below the anchor, 10 px to the side; the w and h arguments are not read.
        popupWindow.showAsDropDown(anchor, 10, 0, 5);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the select item opens the popup; true is returned for every item.
        switch (item.getItemId()) {
            case R.id.select:
                initPopWindow();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the select item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.meeting_select_menu, menu);
        return true;
    }

    private void initTime() {
        /**
         * 初始化时间
         */
        tvMeetingTime.setText(CommonTools.getSystemDate());
        //初始化时间
        reqirementtime = CommonTools.dateGetTime();
        // The picker range runs from ten years back up to today.
        String startYear = CommonTools.changeXYear(-10);

        //获取系统时间
        String endYear = CommonTools.getSystemDate();
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The chosen string is parsed back into milliseconds so that the label and
                // reqirementtime stay in step.
                reqirementtime = CommonTools.string2Date(time).getTime();
                tvMeetingTime.setText(time);
            }
        }, startYear, endYear);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }
    /**
     * Meeting date in epoch milliseconds, sent as "meetingDate" only in source 2.
     */
    private long reqirementtime;
}
