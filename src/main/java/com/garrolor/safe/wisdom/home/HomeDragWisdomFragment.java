/*
 * Builds the home screen: a draggable three-column grid of feature buttons, a rotating banner and
 * a current-project label. Button definitions are parsed from the logged-in user's rule string.
 * Each button's code picks the activity to open. Responses to the network calls all come back
 * through onSuccess, which branches on the request URL: it fills the project label and stored
 * project id, the banner images, the badge counts on the grid, and a refreshed rule list.
 * onSupportVisible sends the refresh requests each time the page is shown. onActivityResult takes
 * in a project picked on the selection screen and saves it.
 */
package com.garrolor.safe.wisdom.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.garrolor.safe.activity.LookBoardNewsDetailsActivity;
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
import com.garrolor.safe.adapter.HomeRecyAdaper;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.greendao.gen.ProjectRecentBeanDao;
import com.garrolor.safe.loader.GlideImageLoader;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.FirstNewsBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.MainBeancountBean;
import com.garrolor.safe.newmodule.HiddenCorrectionListActivity;
import com.garrolor.safe.newmodule.HiddenTrackingActivity;
import com.garrolor.safe.newmodule.Hidden_auditActivity;
import com.garrolor.safe.newmodule.Hidden_copyActivity;
import com.garrolor.safe.newmodule.Hidden_dubanActivity;
import com.garrolor.safe.newmodule.Hidden_overdueActivity;
import com.garrolor.safe.newmodule.MyHiddenActivity;
import com.garrolor.safe.newmodule.SelectProjectActivityNew;
import com.garrolor.safe.newmodule.Vp_Project_Fragment;
import com.garrolor.safe.newmodule.activity.CheckTaskActivity;
import com.garrolor.safe.newmodule.activity.HiddenIssuesActivity;
import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoActivity;
import com.garrolor.safe.newmodule.activity.HiddenTroubleReportActivity;
import com.garrolor.safe.newmodule.activity.MyEngineerGroupActivity;
import com.garrolor.safe.newmodule.activity.ReportToHandleActivity;
import com.garrolor.safe.newmodulemodel.CountBean;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.newmodulemodel.NewProjectBean;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.view.recyclerview.DividerGridItemDecoration;
import com.garrolor.safe.view.recyclerview.MyItemTouchCallback;
import com.garrolor.safe.view.recyclerview.OnRecyclerItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 可拖拽主页
 */

public class HomeDragWisdomFragment extends SupportFragment implements CallbackListener, OnBannerListener, MyItemTouchCallback.OnDragListener {

    /**
     * Request code passed to startActivityForResult when opening the project picker;
     * onActivityResult only acts on results that carry this code.
     */
    private static final int SELECT_PROJECT = 116;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Filled only when the power-list response arrives; it is the application's stored login bean,
     * updated in place and saved back to the database.
     */
    private LoginBean loginBean;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Grid data parsed from the user's rules and padded with blank entries to a multiple of three.
     * The click, drag and visibility logic all index or scan this list.
     */
    private List<AppRulesBean> appRulesBeans;
    private HomeRecyAdaper adapter;
    private PopupWindow popupWindow;
    /**
     * Chooses between banner.update on an existing banner and the first setImages/start setup.
     */
    private boolean isFirst = false;
    /**
     * Project id currently shown in tvProject; saveProjectId writes this field to shared
     * preferences.
     */
    private long projectid;
    /**
     * The user's recently selected projects, newest first after the reverse in onCreateView; entry
     * 0 wins over the server's default project.
     */
    private List<ProjectRecentBean> memberList;
    /**
     * Starts true, so tapping the project label does nothing until the group response reports more
     * than one project.
     */
    private boolean onlyOneProject = true; // 用户项目是否只有一个
    private List<NewProjectBean.GroupsBean> groupBeans; // 有多个项目，项目集合
    /**
     * Announcements from the last banner response; OnBannerClick indexes it with the banner
     * position, so its order must match the image list built in initBanner.
     */
    private List<FirstNewsBean> lookBoardNewsBeansBanner;
    /**
     * Raw "ispro" value from the group response; 1 means the user has a single project, anything
     * else means groups.
     */
    private int ispro;

    /**
     * Factory with an empty arguments bundle; the fragment reads nothing from its arguments.
     */
    public static HomeDragWisdomFragment newInstance() {
        Bundle args = new Bundle();
        HomeDragWisdomFragment fragment = new HomeDragWisdomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is bound before initToolbar and initData, because both use the @BindView
        // fields.
        View view = inflater.inflate(R.layout.fragment_home_drag_wisdom, container, false);
        ButterKnife.bind(this, view);
        initToolbar();
        memberList = new ArrayList<>();
        // Loads the recent-project cache from greenDAO. The first query over all rows only checks
        // whether the table has any rows.
        ProjectRecentBeanDao projectRecentBeanDao = GreenDaoUtils.getSingleTon().getmDaoSession().getProjectRecentBeanDao();
        List<ProjectRecentBean> projectRecentBeanList= projectRecentBeanDao.queryBuilder().list();
        if (projectRecentBeanList.size() != 0) {
            // Keeps only rows for the logged-in user id, sorted by LastSelectTime ascending. The
            // reverse below makes index 0 the most recently selected project, e.g. times 10, 30,
            // 20 sort to 10, 20, 30 and reverse to 30, 20, 10.
            memberList = projectRecentBeanDao.queryBuilder().where(ProjectRecentBeanDao.Properties.
                    Useid.eq(Long.valueOf(YBaseApplication.getInstance().getLoginBean().getUserid())))
                    .orderAsc(ProjectRecentBeanDao.Properties.LastSelectTime)
                    .list();
            Collections.reverse(memberList);
        }
        // The group response is handled in onSuccess, which reads memberList. The list is filled
        // above, before this request is sent.
        RequestUtils.requestNet(getActivity(), RequestURI.GROUP_FINDGROUPBYPARENT, "s100347s", this);
        initData();
        return view;
    }

    // 开始请求图片数据
    private void requestNetBanner() {
        // Sends both the announcement request and the personal stats request; their responses are
        // routed by URL in onSuccess.
        RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT, "s100319s", this);
        RequestUtils.requestNet(getActivity(), RequestURI.USER_PERSONALSTATS, "s100050s", this);
    }

    // 请求未确认和待处理数量
    private void requesetCount() {
        // Counts are fetched only when a project has been stored; -1 means no project id is set in
        // the application.
        if (YBaseApplication.getProjectId() == -1) {

        } else {
            // Both ids are sent as strings, built by concatenating them onto an empty string.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userid", "" + YBaseApplication.getInstance().getLoginBean().getUserid());
            map.put("projectid", "" + YBaseApplication.getProjectId());
            RequestUtils.requestNetParam(getActivity(), RequestURI.DANGER_MAIN_COUNT, map, false, this);
        }
    }

    private void initData() {
        // Gap in pixels between the project name and its compound drawable.
        tvProject.setCompoundDrawablePadding(16);

        try {
            // A parse failure or a null result (size() throws) ends up in the catch, which calls
            // RequestUtils.quit instead of showing an empty grid.
            appRulesBeans = JSON.parseArray(YBaseApplication.getInstance().getLoginBean().getApprules2(), AppRulesBean.class);
            int iconNum = appRulesBeans.size();
            if(iconNum>0){
                // Pads the list to whole rows of three. For 7 entries, 7 % 3 = 1 gives addIcon 2
                // and 9 cells. For 6 entries, addIcon is 3 and nothing is added. An empty list
                // skips padding entirely.
                int addIcon = 3 - iconNum % 3;
                if (addIcon != 3) {
                    for (int i = 0; i < addIcon; i++) {
                        // Padding entries have no code. The click handler's equals checks never
                        // match them, and the visibility scan skips them via TextUtils.isEmpty.
                        AppRulesBean appRulesBean = new AppRulesBean();
                        appRulesBeans.add(appRulesBean);
                    }
                }
            }
        } catch (Exception e) {
            RequestUtils.quit(getActivity());
        }

        // Grid, drag helper and click listener are set up only while no adapter exists.
        if (adapter == null) {
            // 按钮列表
            adapter = new HomeRecyAdaper(getActivity(), appRulesBeans);
            recyview.setHasFixedSize(true);
            recyview.setAdapter(adapter);
            // Three columns, matching the padding to multiples of three done above.
            recyview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyview.addItemDecoration(new DividerGridItemDecoration(getActivity()));
            // MyItemTouchCallback receives the adapter and reports drag end to this fragment
            // through onFinishDrag.
            itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter).setOnDragListener(this));
            itemTouchHelper.attachToRecyclerView(recyview);
            recyview.addOnItemTouchListener(new OnRecyclerItemClickListener(recyview) {
                @Override
                public void onLongClick(RecyclerView.ViewHolder vh) {
                    // A long press on the last cell of the grid starts no drag; every other cell
                    // is handed to the ItemTouchHelper.
                    if (vh.getLayoutPosition() == appRulesBeans.size()-1) {

                    } else {
                        itemTouchHelper.startDrag(vh);
                    }
                }

                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    // Layout position indexes appRulesBeans directly, so the adapter must show the
                    // list in the same order it is stored.
                    int position = vh.getLayoutPosition();
                   // Each branch compares the fixed code first ("workNNN".equals), so blank
                   // padding cells with a null code fall through every branch and do nothing.
                   if ("work001".equals(appRulesBeans.get(position).getCode())){
                        //今日检查
                        Intent intent = new Intent(getActivity(),TodayInspectActivity.class);
                        startActivity(intent);
                    }else if ("work002".equals(appRulesBeans.get(position).getCode())){
                        //快速拍照
                        Intent intent = new Intent(getActivity(),QuickTakePhotoFirstActivityNew.class);
                        startActivity(intent);
                    }else if ("work003".equals(appRulesBeans.get(position).getCode())){
                        //整改验证
                        Intent intent = new Intent(getActivity(),ExamineVerifyActivity.class);
                        startActivity(intent);
                    }else if ("work004".equals(appRulesBeans.get(position).getCode())){
                       //验收整改
                        Intent intent = new Intent(getActivity(),ExamineVerifyActivity2.class);
                        startActivity(intent);
                    }else if ("work005".equals(appRulesBeans.get(position).getCode())){
                        //隐患审核
                        Intent intent = new Intent(getActivity(),ExamineVerifyActivity3.class);
                        startActivity(intent);
                    }else if ("work006".equals(appRulesBeans.get(position).getCode())){
                    //隐患整改
                    Intent intent = new Intent(getActivity(),HiddenDangerIssuedActivityNew.class);
                    // The "tag" extra is 1 here and 0 for work007, so the two screens tell the
                    // entry point apart.
                    intent.putExtra("tag",1);
                    startActivity(intent);
                    }else if ("work007".equals(appRulesBeans.get(position).getCode())){
                       //隐患验收
                    Intent intent = new Intent(getActivity(), HiddenDangerIssuedXiadaActivityNew.class);
                        intent.putExtra("tag",0);
                        startActivity(intent);
                    }else if ("work008".equals(appRulesBeans.get(position).getCode())){
                        //隐患处理
                        Intent intent = new Intent(getActivity(),HiddenTroubleDisposalActivity.class);
                        startActivity(intent);
                    }else if ("work009".equals(appRulesBeans.get(position).getCode())){
                        //日常处理
                        Intent intent = new Intent(getActivity(),DailyManageActivity.class);
                        startActivity(intent);
                    }else if("work010".equals(appRulesBeans.get(position).getCode())){
                        //日常监管
                        Intent intent = new Intent(getActivity(),DailyRegulatorsActivity.class);
                        startActivity(intent);
                    }
                    else if("work011".equals(appRulesBeans.get(position).getCode())){
                        //隐患管理
                        Intent intent = new Intent(getActivity(),HiddenDangerManagerActivity.class);
                        startActivity(intent);
                    }else if("work012".equals(appRulesBeans.get(position).getCode())){
                        //专项处理
                        Intent intent = new Intent(getActivity(),SpecialTaskActivity.class);
                        startActivity(intent);
                    }else if("work013".equals(appRulesBeans.get(position).getCode())){
                        //专项拍照
                        Intent intent = new Intent(getActivity(),SpecialTakePhotoActivityNew.class);
                        startActivity(intent);
                    }else if("work014".equals(appRulesBeans.get(position).getCode())){
                        //专项整改
                        Intent intent = new Intent(getActivity(),SpecialTaskCorrectActivity.class);
                        // work014 and work015 open the same activity; only the parentFlag extra
                        // ("zhenggai" or "yanzheng") separates them.
                        intent.putExtra("parentFlag","zhenggai");
                        startActivity(intent);
                    }else if("work015".equals(appRulesBeans.get(position).getCode())){
                        //专项验证
                        Intent intent = new Intent(getActivity(),SpecialTaskCorrectActivity.class);
                        intent.putExtra("parentFlag","yanzheng");
                        startActivity(intent);
                    }else if("work016".equals(appRulesBeans.get(position).getCode())){
                        //专项审计
                        Intent intent = new Intent(getActivity(),SpecialTaskAuditActivity.class);
                        startActivity(intent);
                    }else if("work017".equals(appRulesBeans.get(position).getCode())){
                        //专项管理
                        Intent intent = new Intent(getActivity(),SpecialTaskManageActivity.class);
                        startActivity(intent);
                    }else if("work018".equals(appRulesBeans.get(position).getCode())){
                        //专项监管
                        Intent intent = new Intent(getActivity(),SpecialTaskJianGuanActivity.class);
                        startActivity(intent);
                    }else if("work019".equals(appRulesBeans.get(position).getCode())){
                        //专项监督
                        Intent intent = new Intent(getActivity(),SpecialTaskJianDuActivity.class);
                        startActivity(intent);
                    }else if("work020".equals(appRulesBeans.get(position).getCode())){
                        //日常上报
                        Intent intent = new Intent(getActivity(),DailyTaskActivityNew.class);
                        startActivity(intent);
                    }else if("work021".equals(appRulesBeans.get(position).getCode())){
                        //日常监督

                        Intent intent = new Intent(getActivity(),DailySuperviseActivity.class);
                        startActivity(intent);
                    }else if("work026".equals(appRulesBeans.get(position).getCode())){
                        //项目进度上报
                        Intent intent = new Intent(getActivity(),ProgressUpreportActivity.class);
                        startActivity(intent);
                    }else if("work027".equals(appRulesBeans.get(position).getCode())){
                        // 项目进度
                        Intent intent = new Intent(getActivity(),ProjectProgressActivity.class);
                        startActivity(intent);
                    }else if("work030".equals(appRulesBeans.get(position).getCode())){
                        // 项目责任
                        Intent intent = new Intent(getActivity(),DutyActivity.class);
                        startActivity(intent);
                    }else if("work031".equals(appRulesBeans.get(position).getCode())){
                        // 超期未整改
                        Intent intent = new Intent(getActivity(),OverdueNoChangeActivity.class);
                        startActivity(intent);
                    }else if("work032".equals(appRulesBeans.get(position).getCode())){
                        // 流程跟踪
                        Intent intent = new Intent(getActivity(),ProcessTrackActivity.class);
                        startActivity(intent);
                    }else if("work033".equals(appRulesBeans.get(position).getCode())){
                        // 检查跟踪
                        Intent intent = new Intent(getActivity(),Inspection_trackActivity.class);
                        // work033 and work037 both open Inspection_trackActivity; one sets "name"
                        // to true and the other sets "isFromSpecial" to true.
                        intent.putExtra("name",true); //区分是特殊检查跟踪      true代表特殊检查跟踪  false代表监管跟踪
                        startActivity(intent);
                    }else if("work034".equals(appRulesBeans.get(position).getCode())){
                        // 我的监管
                        Intent intent = new Intent(getActivity(),MySuperviseActivity.class);
                        startActivity(intent);
                    }else if("work035".equals(appRulesBeans.get(position).getCode())){
                        // 抽选检查
                        Intent intent = new Intent(getActivity(),MySelectionCheckingActivity.class);
                        startActivity(intent);
                    }else if("work036".equals(appRulesBeans.get(position).getCode())){
                        // 检查上报
                        Intent intent = new Intent(getActivity(),ExaminUpreportActivity.class);
                        startActivity(intent);
                    }
                    else if("work037".equals(appRulesBeans.get(position).getCode())){
                        // 我的检查
                        Intent intent = new Intent(getActivity(),Inspection_trackActivity.class);
                        intent.putExtra("isFromSpecial",true); //区分特殊任务监管
                        startActivity(intent);
                    }else if("work038".equals(appRulesBeans.get(position).getCode())){
                        //隐患惩罚
                        Intent intent = new Intent(getActivity(),HiddenXidaDisposalActivityNew.class);
                        startActivity(intent);
                    }else if("work039".equals(appRulesBeans.get(position).getCode())){
                        //隐患惩罚处理
                        Intent intent = new Intent(getActivity(),HiddenTibaoDisposalActivityNew.class);
                        startActivity(intent);
                    }
                    else if("work040".equals(appRulesBeans.get(position).getCode())){
                        //监督上报
                        Intent intent = new Intent(getActivity(),ExaminUpreportActivity.class);
                        startActivity(intent);
                    }

                    //隐患管理start
                    else if("work047".equals(appRulesBeans.get(position).getCode())) {
                        //隐患快速拍照
                        Intent intent = new Intent(getActivity(), HiddenQuickTakePhotoActivity.class);
                        // From work047 on, most branches pass the button's menuname so the opened
                        // screen can show the same title as the button.
                        intent.putExtra("menuname", appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }else if("work048".equals(appRulesBeans.get(position).getCode())){
                        //隐患整改
                        Intent intent = new Intent(getActivity(), HiddenCorrectionListActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        // State is sent as the string "1", not an int.
                        intent.putExtra("state","1");
                        startActivity(intent);
                    }else if("work049".equals(appRulesBeans.get(position).getCode())){
                        //隐患审核
                        Intent intent = new Intent(getActivity(), Hidden_auditActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }else if("work050".equals(appRulesBeans.get(position).getCode())){
                        //超期未整改
                        Intent intent = new Intent(getActivity(), Hidden_overdueActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }else if("work051".equals(appRulesBeans.get(position).getCode())){
                        //整改跟踪
                        Intent intent = new Intent(getActivity(), HiddenTrackingActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }else if("work052".equals(appRulesBeans.get(position).getCode())){
                        //我的隐患
                        Intent intent = new Intent(getActivity(), MyHiddenActivity.class);
                        startActivity(intent);
                    }else if("work053".equals(appRulesBeans.get(position).getCode())){
                        //隐患督办
                        Intent intent = new Intent(getActivity(), Hidden_dubanActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }else if("work054".equals(appRulesBeans.get(position).getCode())){
                        //隐患抄送
                        Intent intent = new Intent(getActivity(), Hidden_copyActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }

                    //隐患管理end
                    //质量安全管理

                    else if("work055".equals(appRulesBeans.get(position).getCode())){
                        //质量隐患上报
                        Intent intent = new Intent(getActivity(), HiddenTroubleReportActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }else if("work056".equals(appRulesBeans.get(position).getCode())){
                        //日常检查
                        Intent intent = new Intent(getActivity(), CheckTaskActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }else if("work057".equals(appRulesBeans.get(position).getCode())){
                        //质量隐患处理
                        Intent intent = new Intent(getActivity(), ReportToHandleActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }else if("work058".equals(appRulesBeans.get(position).getCode())){
                        //我的工程组
                        Intent intent = new Intent(getActivity(), MyEngineerGroupActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }

                    else if("work059".equals(appRulesBeans.get(position).getCode())){
                        //监督监管
                        Intent intent = new Intent(getActivity(), HiddenIssuesActivity.class);
                        intent.putExtra("menuname",appRulesBeans.get(position).getMenuname());
                        startActivity(intent);
                    }

                }
            });
        }
        // The listener sends taps to OnBannerClick. Slides change every 2000 ms.
        banner.setOnBannerListener(this); //轮播
        banner.setDelayTime(2000);
    }

    private void initToolbar() {
        // Clears the toolbar title before installing it as the activity's support action bar.
        // setHasOptionsMenu makes onCreateOptionsMenu run for this fragment.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two different pickers can answer the same request code, and each uses its own result
        // code. This one returns a NewCompanyBean.ProjectsBean under the key "projectBean".
        if (requestCode == SELECT_PROJECT && resultCode == Vp_Project_Fragment.PROJECT_SELECTED) {
            NewCompanyBean.ProjectsBean projectBean = (NewCompanyBean.ProjectsBean) data.getSerializableExtra("projectBean");
            this.projectid = projectBean.getId();
            tvProject.setText(projectBean.getName());
            // The field is assigned before saveProjectId, which writes the field's value. The
            // EventBus "change" string then tells subscribers the project switched.
            saveProjectId(projectid);
            EventBus.getDefault().post("change");
            SystemUtils.saveCurrentproject(projectBean, YBaseApplication.getInstance().getLoginBean().getUserid());
        } else if (requestCode == SELECT_PROJECT && resultCode == SelectProjectActivityNew.SELECTED_PROJECT) {
            ProjectRecentBean projectBean = (ProjectRecentBean) data.getSerializableExtra("projectbean");
            this.projectid = projectBean.getProjectId();
            tvProject.setText(projectBean.getProjectName());
            saveProjectId(projectid);
            EventBus.getDefault().post("change");
            // Turns the recent-project entry into a ProjectsBean holding only id and name, so
            // SystemUtils.saveCurrentproject gets the same type as in the other branch.
            NewCompanyBean.ProjectsBean projectsBean = new NewCompanyBean.ProjectsBean();
            projectsBean.setId(projectid);
            projectsBean.setName(projectBean.getProjectName());
            SystemUtils.saveCurrentproject(projectsBean, YBaseApplication.getInstance().getLoginBean().getUserid());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Each URL check below is a separate if, not an else-if, so exactly the matching block
        // runs for a given response.
        if (url.equals(RequestURI.GROUP_FINDGROUPBYPARENT)) { //获取集团下的项目列表
            try {
              // Bad JSON here, or a missing key in the single-project branch, lands in the
              // JSONException catch and leaves the label and stored id unchanged.
              ispro = new JSONObject((String) data).getInt("ispro");
                String projectStr = "";
                // If every group has an empty project list, id stays -1 and projectStr stays
                // empty.
                long id=-1;
                if(ispro!=1){ //不只有一个项目
                    onlyOneProject = false;
                    NewProjectBean projectBean = JSON.parseObject((String) data, NewProjectBean.class);
                    groupBeans = projectBean.getGroups();
                    // Takes the first project of the first group that has any. For groups with 0,
                    // 2 and 1 projects, the second group's first project is chosen.
                    for (NewProjectBean.GroupsBean groubean : groupBeans) {
                        if (groubean.getProject().size()==0) { // 集团下的项目数也有可能为0
                            continue;
                        }else {
                            projectStr = groubean.getProject().get(0).getName();
                            id = groubean.getProject().get(0).getId();
                            break;
                        }
                    }
                }else {
                    onlyOneProject = true;
                    // A single-project response carries a "project" object, read for both its name
                    // and id.
                    projectStr = new JSONObject((String) data).getJSONObject("project").getString("name");
                    id= new JSONObject((String) data).getJSONObject("project").getLong("id");
                }
                // A cached recent project overrides the server default even when one exists, e.g.
                // a cached project 42 wins over the first group project 7.
                if (memberList.size() > 0) {// 有缓存就用最近选择的项目
                    projectid=memberList.get(0).getProjectId();
                    tvProject.setText(memberList.get(0).getProjectName());
                } else {// 遍历集团，取第一个项目。如果集团一个项目都没有，忽略
                    projectid=id;
                    tvProject.setText(projectStr);
                }
                saveProjectId(projectid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (url.equals(RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT)) { //轮播网络图片
            // An empty announcement list falls back to the built-in drawable. The view scrolls
            // back to the top either way.
            lookBoardNewsBeansBanner = JSON.parseArray((String) data, FirstNewsBean.class);
            if(lookBoardNewsBeansBanner!=null&&lookBoardNewsBeansBanner.size()>0) {
                initBanner(); //轮播图初始化
            }
            else{
                initRotateView();
            }
            scrollView.scrollTo(0,0);
        }
        if (url.equals(RequestURI.USER_PERSONALSTATS)) { //获取首页数字，巡查任务数量等
            // Personal stats go to the adapter as badge numbers. This branch needs adapter to be
            // non-null, which initData sets up in onCreateView.
            MainBeancountBean mainBeancountBean = JSON.parseObject((String) data, MainBeancountBean.class);
            adapter.update(mainBeancountBean);
        }

        if (url.equals(RequestURI.USER_GETPOWER)) { //获取权限列表
            loginBean = YBaseApplication.getInstance().getLoginBean();
            // Only the five rule strings are copied from the response; the rest of the stored
            // login bean stays as it was.
            LoginBean bean = JSON.parseObject((String) data, LoginBean.class);
            loginBean.setApprules2(bean.getApprules2());
            loginBean.setApprules3(bean.getApprules3());
            loginBean.setApprules4(bean.getApprules4());
            loginBean.setApprules5(bean.getApprules5());
            loginBean.setApprules6(bean.getApprules6());
            try {
                // Saved to the database first. A DbException skips the grid rebuild and quits
                // through RequestUtils.quit.
                YBaseApplication.getInstance().getDB().saveOrUpdate(loginBean);
                // The list is refilled in place instead of replaced, so the field keeps the same
                // list object the adapter was created with. The temp list gets the same
                // pad-to-three as in initData.
                appRulesBeans.clear();
                List<AppRulesBean> appRulesBeans_temp = JSON.parseArray(YBaseApplication.getInstance().getLoginBean().getApprules2(), AppRulesBean.class);
                int iconNum = appRulesBeans_temp.size();
                if(iconNum>0){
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
                // An adapter is created here only if initData never made one. Either way
                // notifyDataSetChanged redraws the rebuilt grid.
                if(adapter==null){
                    adapter = new HomeRecyAdaper(getActivity(), appRulesBeans);
                    recyview.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
                RequestUtils.quit(getActivity());
            }

        }

        if (url.equals(RequestURI.DANGER_MAIN_COUNT)) { //获取代办，待审核。。。等消息数量
            // Counts for the hidden-danger modules, requested by requesetCount only when the grid
            // has such buttons.
            CountBean countBean = JSON.parseObject((String) data, CountBean.class);
            adapter.update(countBean);
        }
    }

    // 把项目ID存入SharedPreferences
    private void saveProjectId(long PROJECT_ID) {
        // commit writes synchronously and returns only when the value is stored, so anything
        // reading "projectid" afterwards sees the new id.
        SharedPreferences sheet = YBaseApplication.getsp();
        SharedPreferences.Editor ed = sheet.edit();
        ed.putLong("projectid", projectid);
        ed.commit();
    }

    //初始化图片轮播
    private void initRotateView() {
        // A single local drawable is shown when the server returns no announcements.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.usual_banner);
        if (isFirst) {
            banner.update(list);
        } else {
            banner.setImages(list)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        }
    }

    // 初始化图片轮播
    private void initBanner() {
        List<String> list = new ArrayList<>();
        for (FirstNewsBean bean : lookBoardNewsBeansBanner) {
            // Each announcement keeps only the first image that RequestUtils.getImages returns, so
            // the list lines up one-to-one with lookBoardNewsBeansBanner for OnBannerClick.
            list.add(RequestUtils.getImages("" + bean.getImage()).get(0));
        }
        // The image loader is set and the banner started only on the first setup; afterwards the
        // images are swapped with update.
        if (isFirst) {
            banner.update(list);
        } else {
            banner.setImages(list)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time the page becomes visible, e.g. on returning from a module screen, so
        // badges, banner and permissions stay current.
        RequestUtils.requestNet(getActivity(), RequestURI.USER_PERSONALSTATS, "s100050s", this);

        if (appRulesBeans != null) {
            for (AppRulesBean bean : appRulesBeans) {
                // Strips "work0" and compares the number: "work047" gives 47 > 46 and triggers the
                // count request, while "work010" gives 10 and does not. The loop stops at the
                // first match, so the count is requested at most once.
                if (!TextUtils.isEmpty(bean.getCode()) && Integer.parseInt(bean.getCode().replace("work0", "")) > 46) {
                    LogUtil.e("asdfasdf");
                    requesetCount();
                    break;
                }
            }
        }
        // The power response rebuilds appRulesBeans in onSuccess, so this scan reads the rules
        // from the previous load.
        RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT, "s100319s", this);
        RequestUtils.requestNet(getActivity(), RequestURI.USER_GETPOWER, "s100334s", this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void OnBannerClick(int position) {
        // Opens a detail screen only when server announcements exist; the default drawable slide
        // does nothing when tapped.
        if (lookBoardNewsBeansBanner != null && lookBoardNewsBeansBanner.size() > 0) {
            Intent intent = new Intent(getActivity(), LookBoardNewsDetailsActivity.class);
            intent.putExtra("firstNewsBean", lookBoardNewsBeansBanner.get(position));
            intent.putExtra("id", lookBoardNewsBeansBanner.get(position).getId());
            // "MAIN" tells the detail screen it was opened from the home page.
            intent.putExtra("isfrom", "MAIN");// MAIN是首页进入
            startActivity(intent);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play follows the fragment's start and stop, so the slides stop changing while the
        // fragment is stopped.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * 初始化右上角弹出菜单
     */
    private void initPopWindow() {
        // The menu view is inflated again on every call and replaces the previous popupWindow.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.home_menu_item1, null);
        LinearLayout llErweima = (LinearLayout) popView.findViewById(R.id.ll_erweima);
        LinearLayout llLocation = (LinearLayout) popView.findViewById(R.id.ll_location);
        TextView tvLocation = (TextView) popView.findViewById(R.id.tv_location);
        llErweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("asd", "erweima ");
                startActivity(new Intent(getActivity(), ErWeiMaActivity.class));
                // Each item dismisses the popup after starting its activity, so the popup does not
                // stay open behind the new screen.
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

        // The stored "place" is shown when set. Otherwise "city" is shown, or "正在加载..." when that
        // is missing too.
        if (PreferenceUtils.getString("place", "").equals("")) {
            tvLocation.setText(PreferenceUtils.getString("city", "正在加载..."));
        } else {
            tvLocation.setText(PreferenceUtils.getString("place", ""));
        }

        popView.setFocusable(true);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent color (alpha 0) gives the popup a background drawable without a
        // visible fill.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0X000000));
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);

    }


    /**
     * 清空工具栏菜单
     *
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Log.e("asd", "onCreateOptionsMenu()");
        // Clears the menu after the superclass call, so the toolbar shows no option items while
        // this fragment is active.
        menu.clear();
    }

    /**
     * popwindow显示
     *
     * @param parent
     */
    public void showPop(View parent, int x, int y) {
        // Drops the popup below the anchor with a 10 px horizontal offset and gravity 3
        // (Gravity.LEFT). The popupWindow must already exist, which onClick ensures by calling
        // initPopWindow first.
        popupWindow.showAsDropDown(parent, 10, 0, 3);

        // Focus and outside-touch flags are set after showing; update() applies them to the window
        // already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {

        }
    }

    @OnClick({R.id.iv_more, R.id.tv_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // The popup is built fresh before showPop, because showPop uses popupWindow and
                // would fail if it were still null.
                initPopWindow();
                int[] location = new int[2];
                iv_more.getLocationOnScreen(location);
                int x = location[0]; //获取点击view距离屏幕左边的距离。
                int y = location[1]; //获取点击view距离屏幕顶部的距离。
                showPop(iv_more, Float.floatToIntBits(iv_more.getX() + 20.0F), Float.floatToIntBits(iv_more.getY() + 50.0F));
                break;
            case R.id.tv_project:// 切换项目
                // The picker opens only when the group response reported several projects and its
                // group list has been stored.
                if (!onlyOneProject) {// 大于一个项目
                    if (groupBeans != null) {
                        Intent it = new Intent(getActivity(), SelectProjectActivityNew.class);
                        // The group list is cast to Serializable to be passed as an intent extra;
                        // the result comes back in onActivityResult under SELECT_PROJECT.
                        it.putExtra("groupBeans", (Serializable) groupBeans);
                        startActivityForResult(it, SELECT_PROJECT);
                    }
                }
                break;
        }
    }

    @Override
    public void onFinishDrag() {

    }
}
