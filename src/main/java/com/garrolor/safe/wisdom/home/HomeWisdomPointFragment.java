/*
 * Builds the home screen: a collapsing header with the user's points and rank, a project label, a
 * scrolling notice line, and a grid of function icons whose tap opens the screen tied to each rule
 * code. onCreateView binds the views and sends the first requests. Every reply comes back through
 * onSuccess, which branches on the request URL and updates the header, the current project or the
 * grid adapter. Each time the fragment becomes visible it asks again for stats, notices,
 * permissions and points, and for warning counts when the rules call for them. The current project
 * id is kept in the projectid field and written to shared preferences under "projectid" whenever
 * it changes, either from the group reply or from a picker result in onActivityResult.
 */
package com.garrolor.safe.wisdom.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.DailyManageActivity;
import com.garrolor.safe.activity.DailyRegulatorsActivity;
import com.garrolor.safe.activity.DailySuperviseActivity;
import com.garrolor.safe.activity.DailyTaskActivityNew;
import com.garrolor.safe.activity.DutyActivity;
import com.garrolor.safe.activity.ExaminUpreportActivity;
import com.garrolor.safe.activity.ExamineVerifyActivity;
import com.garrolor.safe.activity.ExamineVerifyActivity2;
import com.garrolor.safe.activity.ExamineVerifyActivity3;
import com.garrolor.safe.activity.HiddenDangerIssuedActivityNew;
import com.garrolor.safe.activity.HiddenDangerIssuedXiadaActivityNew;
import com.garrolor.safe.activity.HiddenDangerManagerActivity;
import com.garrolor.safe.activity.HiddenTibaoDisposalActivityNew;
import com.garrolor.safe.activity.HiddenTroubleDisposalActivity;
import com.garrolor.safe.activity.HiddenXidaDisposalActivityNew;
import com.garrolor.safe.activity.Inspection_trackActivity;
import com.garrolor.safe.activity.MySelectionCheckingActivity;
import com.garrolor.safe.activity.MySuperviseActivity;
import com.garrolor.safe.activity.OverdueNoChangeActivity;
import com.garrolor.safe.activity.ProcessTrackActivity;
import com.garrolor.safe.activity.ProgressUpreportActivity;
import com.garrolor.safe.activity.ProjectProgressActivity;
import com.garrolor.safe.activity.QuickTakePhotoFirstActivityNew;
import com.garrolor.safe.activity.SpecialTakePhotoActivityNew;
import com.garrolor.safe.activity.SpecialTaskActivity;
import com.garrolor.safe.activity.SpecialTaskAuditActivity;
import com.garrolor.safe.activity.SpecialTaskCorrectActivity;
import com.garrolor.safe.activity.SpecialTaskJianDuActivity;
import com.garrolor.safe.activity.SpecialTaskJianGuanActivity;
import com.garrolor.safe.activity.SpecialTaskManageActivity;
import com.garrolor.safe.activity.TodayInspectActivity;
import com.garrolor.safe.adapter.HomeUIAdaper;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.greendao.gen.ProjectRecentBeanDao;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.FirstNewsBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.MainBeancountBean;
import com.garrolor.safe.newmodule.HiddenCorrectionListActivity;
import com.garrolor.safe.newmodule.HiddenTrackingActivity;
import com.garrolor.safe.newmodule.Hidden_auditActivity;
import com.garrolor.safe.newmodule.Hidden_classActivity;
import com.garrolor.safe.newmodule.Hidden_copyActivity;
import com.garrolor.safe.newmodule.Hidden_dubanActivity;
import com.garrolor.safe.newmodule.Hidden_leaderClassActivity;
import com.garrolor.safe.newmodule.Hidden_meetingsActivity;
import com.garrolor.safe.newmodule.Hidden_overdueActivity;
import com.garrolor.safe.newmodule.MyHiddenActivity;
import com.garrolor.safe.newmodule.SelectProjectActivityNew;
import com.garrolor.safe.newmodule.Vp_Project_Fragment;
import com.garrolor.safe.newmodule.activity.CheckTaskActivity;
import com.garrolor.safe.newmodule.activity.EmergencyManagementActivity;
import com.garrolor.safe.newmodule.activity.EngineerReviewActivity;
import com.garrolor.safe.newmodule.activity.EquipmentDataActivity;
import com.garrolor.safe.newmodule.activity.HiddenIssuesActivity;
import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoActivity;
import com.garrolor.safe.newmodule.activity.HiddenTroubleReportActivity;
import com.garrolor.safe.newmodule.activity.MyEngineerGroupActivity;
import com.garrolor.safe.newmodule.activity.ReportToHandleActivity;
import com.garrolor.safe.newmodulemodel.CountBean;
import com.garrolor.safe.newmodulemodel.FindOrderByCheckedBean;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.newmodulemodel.NewProjectBean;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.VerticalTextview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 新版首页ui
 */
public class HomeWisdomPointFragment extends SupportFragment implements CallbackListener {

    /**
     * Request code for the project picker; onActivityResult acts on a result only when its request
     * code equals this value.
     */
    private static final int SELECT_PROJECT = 116;

    @BindView(R.id.layout_point) LinearLayout layoutPoint;
    @BindView(R.id.iv_more) ImageView iv_more;
    @BindView(R.id.grid_view) MyGridView gridView;
    @BindView(R.id.tv_company) TextView tvCompany;
    @BindView(R.id.tv_project) TextView tvProject;
    @BindView(R.id.tv_rank) TextView tvRank;
    @BindView(R.id.tv_point) TextView tvPoint;
    @BindView(R.id.layout_rank) LinearLayout layoutRank;
    @BindView(R.id.iv_message) ImageView ivMessage;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appbar;
    @BindView(R.id.tv_notion) VerticalTextview tvNotion;
    @BindView(R.id.layout_point_none) LinearLayout layoutPointNone;
    @BindView(R.id.tv_point_detail) TextView tvPointDetail;
    private PopupWindow popupWindow;
    private List<FirstNewsBean> lookBoardNewsBeansBanner;
    /**
     * Function rules parsed from the login bean's apprules2 and padded with empty rules so the
     * size is a multiple of three; the grid adapter and the item click listener both read this
     * list by position.
     */
    private List<AppRulesBean> appRulesBeans;
    private LoginBean loginBean;
    private HomeUIAdaper adapter;
    /**
     * Recent projects of the logged-in user, newest selection first; when it is not empty, its
     * first entry takes precedence over the project chosen from the server reply.
     */
    private List<ProjectRecentBean> memberList;
    /**
     * Id of the current project, set from the group reply, the recent list or a picker result, and
     * then written to preferences by saveProjectId.
     */
    private long projectid;
    /**
     * Project groups from the server, filled only when the user has more than one project; while
     * it is null, tapping the project label does not open the picker.
     */
    private List<NewProjectBean.GroupsBean> groupBeans;
    /**
     * Flag read from the group reply; the value 1 means the reply carries a single "project"
     * object instead of a list of groups.
     */
    private int ispro;
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * True once the points reply carried data; while it is false, the expanded header shows the
     * no-points layout.
     */
    private boolean isShow = false;
    /**
     * Set from the group reply; while it is true, tapping the project label does nothing.
     */
    private boolean onlyOneProject=true;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeWisdomPointFragment newInstance(){
        Bundle args = new Bundle();
        HomeWisdomPointFragment fragment = new HomeWisdomPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_wisdom_point, container, false);
        ButterKnife.bind(this, view);
        // The order matters: memberList is filled before the group request goes out so the reply
        // can read it, and initData creates the adapter that later replies pass data to through
        // update.
        initToolbar();
        initProject();
        initNotion();
        initData();
        initPoint();
        return view;
    }

    private void initNotion() {
        // Clearing the list first keeps a second view creation from adding the two notices again.
        titleList.clear();
        titleList.add("“安质保”邀请你参加“打卡领红包”活动");
        titleList.add("“安质保”邀请你使用“我的关注”功能");
        // Text style, hold time and animation time are handed to VerticalTextview here, while
        // scrolling itself starts in onResume and stops in onStop.
        tvNotion.setTextList(titleList);
        tvNotion.setText(12, 0, Color.parseColor("#2f2f2f"));
        tvNotion.setTextStillTime(3000);
        tvNotion.setAnimTime(300);
    }

    private void initProject() {
        memberList = new ArrayList<>();
        ProjectRecentBeanDao memberDao = GreenDaoUtils.getSingleTon().getmDaoSession().getProjectRecentBeanDao();
        // The full-table check skips the filtered query when no recent project is stored at all,
        // which leaves memberList empty.
        if (memberDao.queryBuilder().list().size() != 0) {
            // Rows are filtered by the current user id and sorted from oldest to newest by
            // LastSelectTime; the reverse below puts the latest choice at index 0.
            memberList = memberDao.queryBuilder().where(ProjectRecentBeanDao.Properties.Useid.eq(YBaseApplication.getInstance().getLoginBean().getUserid()))
                    .orderAsc(ProjectRecentBeanDao.Properties.LastSelectTime).list();
            Collections.reverse(memberList);
        }
        // The reply is handled in onSuccess under GROUP_FINDGROUPBYPARENT, where it decides which
        // project is shown.
        RequestUtils.requestNet(getActivity(), RequestURI.GROUP_FINDGROUPBYPARENT, "s100347s", this);
    }

    //获取首页数据
    private void initPoint(){
        // Asks for the user's points, rank and name; in onSuccess the reply switches between the
        // points layout and the no-points layout.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());
        RequestUtils.requestNetParam(getActivity(), RequestURI.INDEX_FINDORDERBYCHECKED, map, false, this);//积分
    }


    //获取banner信息
    private void requestNetBanner() {
        // Sends the announcement and personal-stats requests, each with its fixed request tag.
        RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT, "s100319s", this);//今日播报
        RequestUtils.requestNet(getActivity(), RequestURI.USER_PERSONALSTATS, "s100050s", this);//今日数据
    }

    private void requesetCount(){
        // Skips the request while no project is set, which the application reports as -1.
        if (YBaseApplication.getProjectId() != -1) {
            Map<String, Object> params = new HashMap<>();
            // Both ids are sent as strings; the reply is parsed into CountBean and passed to the
            // adapter.
            params.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid() + "");
            params.put("projectid", YBaseApplication.getProjectId() + "");
            RequestUtils.requestNetParam(getActivity(), RequestURI.DANGER_MAIN_COUNT, params, false, this);//首页预警数量
        }
    }

    private void initData() {
        // Sets the gap between the project label's compound drawable and its text.
        tvProject.setCompoundDrawablePadding(16);

        try {
            // Any exception while parsing or padding the rules makes RequestUtils.quit run on the
            // activity.
            appRulesBeans = JSON.parseArray(YBaseApplication.getInstance().getLoginBean().getApprules2(), AppRulesBean.class);
            int iconNum = appRulesBeans.size();
            if (iconNum > 0) {
                // Pads the list to full rows of three. With 7 rules, 7 % 3 = 1 gives addIcon 2 and
                // 9 cells. With 6 rules, addIcon is 3, which the next check treats as no padding.
                // An empty list gets no padding.
                int addIcon = 3 - iconNum % 3;
                if (addIcon != 3) {
                    for (int i = 0; i < addIcon; i++) {
                        AppRulesBean appRulesBean = new AppRulesBean();
                        appRulesBeans.add(appRulesBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RequestUtils.quit(getActivity());
        }
        adapter = new HomeUIAdaper(getActivity(), appRulesBeans);
        gridView.setAdapter(adapter);
        // Makes the grid redraw from the current rules.
        adapter.notifyDataSetInvalidated();
        // Each tap reads the rule at the tapped position and compares its code with the fixed
        // codes below in order; a code that matches none of them opens nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if ("work001".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), TodayInspectActivity.class);
                    startActivity(intent);
                } else if ("work002".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), QuickTakePhotoFirstActivityNew.class);
                    startActivity(intent);
                } else if ("work003".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), ExamineVerifyActivity.class);
                    startActivity(intent);
                } else if ("work004".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), ExamineVerifyActivity2.class);
                    startActivity(intent);
                } else if ("work005".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), ExamineVerifyActivity3.class);
                    startActivity(intent);
                } else if ("work006".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenDangerIssuedActivityNew.class);
                    // Passes tag 1; the work007 branch passes tag 0 to its own issue screen.
                    intent.putExtra("tag", 1);
                    startActivity(intent);
                } else if ("work007".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenDangerIssuedXiadaActivityNew.class);
                    intent.putExtra("tag", 0);
                    startActivity(intent);
                } else if ("work008".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenTroubleDisposalActivity.class);
                    startActivity(intent);
                } else if ("work009".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), DailyManageActivity.class);
                    startActivity(intent);
                } else if ("work010".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), DailyRegulatorsActivity.class);
                    startActivity(intent);
                } else if ("work011".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenDangerManagerActivity.class);
                    startActivity(intent);
                } else if ("work012".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), SpecialTaskActivity.class);
                    startActivity(intent);
                } else if ("work013".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), SpecialTakePhotoActivityNew.class);
                    startActivity(intent);
                } else if ("work014".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), SpecialTaskCorrectActivity.class);
                    // work014 and work015 open the same activity and differ only in the parentFlag
                    // extra, "zhenggai" or "yanzheng".
                    intent.putExtra("parentFlag", "zhenggai");
                    startActivity(intent);
                } else if ("work015".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), SpecialTaskCorrectActivity.class);
                    intent.putExtra("parentFlag", "yanzheng");
                    startActivity(intent);
                } else if ("work016".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), SpecialTaskAuditActivity.class);
                    startActivity(intent);
                } else if ("work017".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), SpecialTaskManageActivity.class);
                    startActivity(intent);
                } else if ("work018".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), SpecialTaskJianGuanActivity.class);
                    startActivity(intent);
                } else if ("work019".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), SpecialTaskJianDuActivity.class);
                    startActivity(intent);
                } else if ("work020".equals(appRulesBeans.get(arg2).getCode())) { //人员管理-日常管理
                    Intent intent = new Intent(getActivity(), DailyTaskActivityNew.class);
                    startActivity(intent);
                } else if ("work021".equals(appRulesBeans.get(arg2).getCode())) { //人员管理-日常监督
                    Intent intent = new Intent(getActivity(), DailySuperviseActivity.class);
                    startActivity(intent);
                } else if ("work026".equals(appRulesBeans.get(arg2).getCode())) { //进度管理-进度上报
                    Intent intent = new Intent(getActivity(), ProgressUpreportActivity.class);
                    startActivity(intent);
                } else if ("work027".equals(appRulesBeans.get(arg2).getCode())) { //进度管理-项目进度
                    Intent intent = new Intent(getActivity(), ProjectProgressActivity.class);
                    startActivity(intent);
                } else if ("work030".equals(appRulesBeans.get(arg2).getCode())) { //履职评价
                    Intent intent = new Intent(getActivity(), DutyActivity.class);
                    startActivity(intent);
                } else if ("work031".equals(appRulesBeans.get(arg2).getCode())) { //履职评价-超期未整改-超期未整改列表
                    Intent intent = new Intent(getActivity(), OverdueNoChangeActivity.class);
                    startActivity(intent);
                } else if ("work032".equals(appRulesBeans.get(arg2).getCode())) { //履职评价-轨迹-处理轨迹
                    Intent intent = new Intent(getActivity(), ProcessTrackActivity.class);
                    startActivity(intent);
                } else if ("work033".equals(appRulesBeans.get(arg2).getCode())) { //履职评价-轨迹-巡视轨迹
                    Intent intent = new Intent(getActivity(), Inspection_trackActivity.class);
                    // work033 and work037 both open Inspection_trackActivity and are told apart by
                    // a boolean extra, "name" here and "isFromSpecial" in the work037 branch.
                    intent.putExtra("name", true);
                    startActivity(intent);
                } else if ("work034".equals(appRulesBeans.get(arg2).getCode())) { //我的关注-我的关注
                    Intent intent = new Intent(getActivity(), MySuperviseActivity.class);
                    startActivity(intent);
                } else if ("work035".equals(appRulesBeans.get(arg2).getCode())) { //我的关注-我的抽检
                    Intent intent = new Intent(getActivity(), MySelectionCheckingActivity.class);
                    startActivity(intent);
                } else if ("work036".equals(appRulesBeans.get(arg2).getCode())) { //我的关注-审核上报
                    Intent intent = new Intent(getActivity(), ExaminUpreportActivity.class);
                    startActivity(intent);
                } else if ("work037".equals(appRulesBeans.get(arg2).getCode())) {//巡视轨迹旁站
                    Intent intent = new Intent(getActivity(), Inspection_trackActivity.class);
                    intent.putExtra("isFromSpecial", true);
                    startActivity(intent);
                } else if ("work038".equals(appRulesBeans.get(arg2).getCode())) {//隐患处理-隐患治理
                    Intent intent = new Intent(getActivity(), HiddenXidaDisposalActivityNew.class);
                    startActivity(intent);
                } else if ("work039".equals(appRulesBeans.get(arg2).getCode())) {//隐患处理-隐患提报
                    Intent intent = new Intent(getActivity(), HiddenTibaoDisposalActivityNew.class);
                    startActivity(intent);
                }else if("work040".equals(appRulesBeans.get(arg2).getCode())){//隐患处理-报事提报
                    // Opens the same activity as work036.
                    Intent intent = new Intent(getActivity(), ExaminUpreportActivity.class);
                    startActivity(intent);
                }
                else if("work047".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), HiddenQuickTakePhotoActivity.class);
                    // From this branch on, most targets also receive the rule's menu name as the
                    // "menuname" extra.
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work048".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), HiddenCorrectionListActivity.class);
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    intent.putExtra("state","1");//整改跟踪不需要传state参数 对于我们后台说值不为空就行
                    startActivity(intent);
                }else if("work049".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), Hidden_auditActivity.class);
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work050".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), Hidden_overdueActivity.class);
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work051".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), HiddenTrackingActivity.class);
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work052".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), MyHiddenActivity.class);
                    startActivity(intent);
                }else if("work053".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), Hidden_dubanActivity.class);
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work054".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), Hidden_copyActivity.class);
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }
                else if("work055".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), HiddenTroubleReportActivity.class); //隐患提报
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work056".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), CheckTaskActivity.class); //现场检查
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work057".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), ReportToHandleActivity.class); //整改跟踪
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work058".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), MyEngineerGroupActivity.class); //工程信息/项目信息（工程组）
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), HiddenIssuesActivity.class); //我的隐患
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work060".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), EquipmentDataActivity.class); //设备信息/项目信息（设备群）
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work061".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), EmergencyManagementActivity.class); //应急部分
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work062".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), Hidden_leaderClassActivity.class); //领导带班
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work063".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), Hidden_meetingsActivity.class); //开会
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work064".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), Hidden_classActivity.class); //开班前会
                    intent.putExtra("menuname",appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if("work066".equals(appRulesBeans.get(arg2).getCode())){
                    Intent intent = new Intent(getActivity(), EngineerReviewActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    private void initToolbar() {
        // The title is left blank. Installing the toolbar as the support action bar and calling
        // setHasOptionsMenu makes onCreateOptionsMenu run, and that method then clears the menu.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as collapsed once the offset's magnitude reaches the total scroll
                // range. For example, with a range of 300, an offset of -300 hides the header
                // details and disables the point layouts, and -120 shows them again.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tvCompany.setVisibility(View.GONE);
                    tvRank.setVisibility(View.GONE);
                    tvPoint.setVisibility(View.GONE);
                    layoutRank.setVisibility(View.GONE);
                    layoutPoint.setClickable(false);
                    layoutPoint.setEnabled(false);
                    layoutPointNone.setEnabled(false);
                    layoutPointNone.setClickable(false);
                    layoutPointNone.setVisibility(View.GONE);
                } else {
                    tvCompany.setVisibility(View.VISIBLE);
                    tvPoint.setVisibility(View.VISIBLE);
                    tvRank.setVisibility(View.VISIBLE);
                    layoutRank.setVisibility(View.VISIBLE);
                    layoutPoint.setClickable(true);
                    layoutPoint.setEnabled(true);
                    // On expanding, the no-points layout is restored only when the last points
                    // reply was empty.
                    if (!isShow) {
                        layoutPointNone.setClickable(true);
                        layoutPointNone.setEnabled(true);
                    layoutPointNone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two pickers answer this request code: Vp_Project_Fragment returns a ProjectsBean under
        // "projectBean", and SelectProjectActivityNew returns a ProjectRecentBean under
        // "projectbean".
        if(requestCode==SELECT_PROJECT&&resultCode==Vp_Project_Fragment.PROJECT_SELECTED){
            NewCompanyBean.ProjectsBean pbean=(NewCompanyBean.ProjectsBean) data.getSerializableExtra("projectBean");
            projectid=pbean.getId();
            tvProject.setText(pbean.getName());
            saveProjectId(projectid);
            // Posts the string "change" on the default EventBus after the new id is stored in
            // preferences, then saves the project as the user's current one.
            EventBus.getDefault().post("change");
            SystemUtils.saveCurrentproject(pbean, YBaseApplication.getInstance().getLoginBean().getUserid());
        }else if(requestCode==SELECT_PROJECT&&resultCode==SelectProjectActivityNew.SELECTED_PROJECT){
            ProjectRecentBean bean=(ProjectRecentBean) data.getSerializableExtra("projectbean");
            projectid=bean.getProjectId();
            tvProject.setText(bean.getProjectName());
            saveProjectId(projectid);
            EventBus.getDefault().post("change");
            // A ProjectsBean is built from the recent entry's id and name so that
            // SystemUtils.saveCurrentproject receives the same type in both branches.
            NewCompanyBean.ProjectsBean project=new NewCompanyBean.ProjectsBean();
            project.setId(projectid);
            project.setName(bean.getProjectName());
            SystemUtils.saveCurrentproject(project, YBaseApplication.getInstance().getLoginBean().getUserid());
        }
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        //获取最近项目名和id
        if (url.equals(RequestURI.GROUP_FINDGROUPBYPARENT)) {
            try {
                JSONObject object = new JSONObject((String) data);
                // When ispro is 1, the single project object is read. Otherwise the groups are
                // parsed and the first project of the first group that has any is taken; the
                // defaults stay in place when no group has a project.
                ispro = object.getInt("ispro");
                String name = "";
                long id = -1;
                if (ispro == 1) {
                    //只有一个项目
                    onlyOneProject=true;
                    JSONObject projectobject = new JSONObject((String) data).getJSONObject("project");
                    name = projectobject.getString("name");
                    id = new JSONObject((String) data).getJSONObject("project").getLong("id");
                } else {//有多个项目
                    onlyOneProject=false;
                    // The groups are kept in groupBeans so the project label can later hand them
                    // to the picker.
                    groupBeans = JSON.parseObject((String) data, NewProjectBean.class).getGroups();
                    for (NewProjectBean.GroupsBean groubean : groupBeans) {
                        if (groubean.getProject().size() == 0) {
                            continue;
                        } else {
                            name = groubean.getProject().get(0).getName();
                            id = groubean.getProject().get(0).getId();
                            break;
                        }
                    }
                }
                // A remembered recent project overrides the server's choice; the server's project
                // is used only when memberList is empty.
                if (memberList.size() > 0) {
                    projectid = memberList.get(0).getProjectId();
                    tvProject.setText(memberList.get(0).getProjectName());
                } else {
                    projectid = id;
                    tvProject.setText(name);
                }
                // Runs on every group reply, including the case where id stays -1 because neither
                // source had a project.
                saveProjectId(projectid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (url.equals(RequestURI.USER_PERSONALSTATS)) {//获取今日数据
            // Today's stats are parsed and handed straight to the adapter.
            MainBeancountBean mainBeancountBean = JSON.parseObject((String) data, MainBeancountBean.class);
            adapter.update(mainBeancountBean);
        }
        if (url.equals(RequestURI.USER_GETPOWER)) {

            // Copies the permission fields apprules2 to apprules6 from the reply onto the
            // application's login bean and saves that bean to the database before the grid is
            // rebuilt from apprules2.
            loginBean = YBaseApplication.getInstance().getLoginBean();
            LoginBean loginbean = JSON.parseObject((String) data, LoginBean.class);
            loginBean.setApprules2(loginbean.getApprules2());
            loginBean.setApprules3(loginbean.getApprules3());
            loginBean.setApprules4(loginbean.getApprules4());
            loginBean.setApprules5(loginbean.getApprules5());
            loginBean.setApprules6(loginbean.getApprules6());
            try {
                YBaseApplication.getInstance().getDB().saveOrUpdate(loginBean);
                // The list is refilled in place rather than replaced, so the same list object
                // given to HomeUIAdaper and read by the click listener stays in use. Padding
                // follows the same rule as in initData.
                appRulesBeans.clear();
                List<AppRulesBean> appRulesBeans_temp = JSON.parseArray(YBaseApplication.getInstance().getLoginBean().getApprules2(),
                        AppRulesBean.class);
                int iconNum = appRulesBeans_temp.size();
                if (iconNum > 0) {
                    int addIcon = 3 - iconNum % 3;
                    if (addIcon != 3) {
                        for (int i = 0; i < addIcon; i++) {
                            AppRulesBean appRulesBean = new AppRulesBean();
                            appRulesBeans_temp.add(appRulesBean);
                        }
                    }
                }
                LogUtil.e("resume");
                appRulesBeans.addAll(appRulesBeans_temp);
                // The adapter is created only if it does not exist yet; otherwise the two notify
                // calls redraw the existing one.
                if (adapter == null) {
                    adapter = new HomeUIAdaper(getActivity(), appRulesBeans);
                    gridView.setAdapter(adapter);
                }
                adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
                // A database failure while saving the login bean makes RequestUtils.quit run on
                // the activity.
                RequestUtils.quit(getActivity());
            }


        }
        //5.警情分析 数量
        if (url.equals(RequestURI.DANGER_MAIN_COUNT)) {
            // The warning counts are parsed and handed to the adapter.
            CountBean countBean = JSON.parseObject((String) data, CountBean.class);
            adapter.update(countBean);
        }
        if(url.equals(RequestURI.INDEX_FINDORDERBYCHECKED)){
            // An empty body means there is no points record, so the no-points layout is shown and
            // isShow stays false for the toolbar listener.
            if(TextUtils.isEmpty((String)data)){
                layoutPoint.setVisibility(View.GONE);
                layoutPointNone.setVisibility(View.VISIBLE);
                isShow = false;
            }else {
                layoutPoint.setVisibility(View.VISIBLE);
                layoutPointNone.setVisibility(View.GONE);
                FindOrderByCheckedBean bean = JSON.parseObject((String) data, FindOrderByCheckedBean.class);
                // The score text is the score string followed by the score resource string, the
                // rank shows the numeric sort value, and the company label shows the name.
                tvPoint.setText(bean.getScore().concat(getString(R.string.score)));
                tvRank.setText(String.valueOf(bean.getSort()));
                    tvCompany.setText(bean.getName());
                isShow = true;
            }
        }

    }

    /**
     * Writes the projectid field under the key "projectid" with a synchronous commit; every caller
     * assigns that field just before the call, so the stored value is the new project.
     */
    private void saveProjectId(long id) {
        SharedPreferences sp = YBaseApplication.getsp();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("projectid", projectid);
        editor.commit();
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        //请求服务更新所有的接口
        RequestUtils.requestNet(getActivity(), RequestURI.USER_PERSONALSTATS, "s100050s", this);
        // The count request is sent only when some rule's code number is above 46. For example,
        // "work055" with "work0" removed leaves "55", and 55 > 46, so requesetCount runs once and
        // the loop stops. "work012" gives 12 and is passed over, as are rules with empty codes.
        if (appRulesBeans != null) {
            for (AppRulesBean bean : appRulesBeans) {
                if (!TextUtils.isEmpty(bean.getCode())) {
                    if (Integer.parseInt(bean.getCode().replace("work0", "")) > 46) {
                        requesetCount();
                        break;
                    }
                }
            }
        }

        RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT, "s100319s", this);
        // The power reply rebuilds the grid from fresh rules, and initPoint refreshes the header
        // points each time the fragment becomes visible.
        RequestUtils.requestNet(getActivity(), RequestURI.USER_GETPOWER, "s100334s", this);
        initPoint();


    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void initPopWindow() {
        // A new popup is built on each tap of the more icon, so the location text is read from
        // preferences at that moment.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.home_menu_item1, null);
        LinearLayout llErweima = (LinearLayout) popView.findViewById(R.id.ll_erweima);
        LinearLayout llLocation = (LinearLayout) popView.findViewById(R.id.ll_location);
        TextView tvLocation = (TextView) popView.findViewById(R.id.tv_location);
        llErweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("asd", "erweima ");
                // Each popup entry starts its activity and then dismisses the popup.
                startActivity(new Intent(getActivity(), ErWeiMaActivity.class));
                popupWindow.dismiss();
            }
        });
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("asd", "位置");
                Intent intent = new Intent();
                intent.setClass(getActivity(), GISActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // Shows the stored place when one is set; otherwise it shows the stored city, or a loading
        // text when no city is stored either.
        if (PreferenceUtils.getString("place", "").equals("")) {
            tvLocation.setText(PreferenceUtils.getString("city", "正在加载..."));
        } else {
            tvLocation.setText(PreferenceUtils.getString("place", ""));
        }
        popView.setFocusable(true);
        // The popup uses wrap-content size, a transparent background and the popMenuAnimation
        // style.
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
    }

    public void showPop(View anchor, int xoff, int yoff) {
        //在按钮下方显示右上角的popwindow
        popupWindow.showAsDropDown(anchor, 10, 0, Gravity.LEFT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

    @OnClick({R.id.tv_project, R.id.iv_more, R.id.layout_point, R.id.layout_point_none, R.id.tv_more, R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // initPopWindow has to run before showPop, because showPop uses the popupWindow
                // field that initPopWindow assigns.
                initPopWindow();
                int[] locations = new int[2];
                iv_more.getLocationOnScreen(locations);//获取按钮的位置
                int x = locations[0];
                int y = locations[1];
                showPop(iv_more, Float.floatToIntBits(iv_more.getX() + 20), Float.floatToIntBits(iv_more.getY() + 50));
                break;
            case R.id.tv_more: {
                Intent intent = new Intent(getActivity(), MyFunctionActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.layout_point:
            // Both points layouts open the same web page activity, whether or not a points record
            // exists.
            case R.id.layout_point_none:
                startActivity(new Intent(getActivity(), PointWebActivity.class));

                break;
            case R.id.tv_project:
                // The picker opens only for users with several projects and only after the group
                // reply has arrived. The groups go along as a Serializable extra, and the choice
                // comes back to onActivityResult under SELECT_PROJECT.
                if (!onlyOneProject&&groupBeans != null) {
                    Intent it = new Intent(getActivity(), SelectProjectActivityNew.class);
                    it.putExtra("groupBeans", (Serializable) groupBeans);
                    startActivityForResult(it, SELECT_PROJECT);
                }
                break;
            default:
                break;
        }
    }

    //在这个方法里面对右上角的menu进行设置，隐藏按钮即可
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        LogUtil.e("onCreateOptionsMenu()");
        // Clearing the menu leaves the toolbar with no option items.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notice scrolling runs between onResume and onStop, matching the time the fragment is on
        // screen.
        tvNotion.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        tvNotion.stopAutoScroll();
    }
}
