/*
 * Runs the home screen: a grid of menu shortcuts built from the login's permission rules, an
 * announcement banner, and a project selector in the toolbar. On view creation it reads the user's
 * recent projects from the local greenDAO store, newest first, asks the server for project groups
 * and builds the grid from the login bean's apprules2 JSON. Each server reply comes back through
 * onSuccess and is told apart by its URL. That reply sets and saves the current project, fills the
 * banner, pushes stats or counts into the adapter, or refreshes the menu rules. Each time the
 * fragment becomes visible it asks again for stats, announcements and rules. A project picked in
 * the picker screen is saved to shared preferences and posted on EventBus as "change".
 */
package com.garrolor.safe.wisdom.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.garrolor.safe.adapter.HomeUIAdaper;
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
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.newmodulemodel.NewProjectBean;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.view.MyGridView;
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
 * Acts as the CallbackListener for every RequestUtils call it makes, so all replies arrive in
 * onSuccess or onFailure with the request URL. It is also the banner's click listener.
 */
public class HomeWisdomFragment extends SupportFragment implements CallbackListener, OnBannerListener {

    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Picks between refreshing the banner in place with update and configuring and starting it
     * with setImages, in both initRotateView and initBanner.
     */
    private boolean isFirst = false;
    /**
     * Recent projects of the logged-in user, with the latest LastSelectTime first. When it is
     * non-empty, its first entry overrides the server's default project in onSuccess.
     */
    private List<ProjectRecentBean> memberList;
    /**
     * Current project id, written to the "projectid" preference key by saveProjectId whenever it
     * changes.
     */
    private long projectid;
    /**
     * Set only in the USER_GETPOWER branch of onSuccess. It is the application's own login bean,
     * so the rule fields written into it are the ones later reads see.
     */
    private LoginBean loginBean;
    /**
     * Rebuilt by initPopWindow on every tap of the more icon, before showPop uses it.
     */
    private PopupWindow popupWindow;

    //是否显示项目切换
    private boolean onlyOneProject = true;
    /**
     * Value of the "ispro" field from the project reply. 1 takes the single-project path, and any
     * other value takes the group path.
     */
    private int ispro;//判断是否显示项目
    /**
     * Project groups from a multi-project reply. They are passed as a Serializable extra to the
     * project picker and stay null until that reply arrives.
     */
    private List<NewProjectBean.GroupsBean> groupBeans;

    /**
     * Request code for the project picker. onActivityResult pairs it with the result code to tell
     * which picker answered.
     */
    private static final int SELECT_PROJECT = 116;

    /**
     * Menu entries parsed from apprules2, padded with blank beans to a multiple of three. The
     * adapter holds this same list instance, so the USER_GETPOWER branch clears and refills it
     * instead of replacing it.
     */
    private List<AppRulesBean> appRulesBeans ;
    /**
     * Created once, on the first initData or USER_GETPOWER reply, and bound to the grid. Later
     * data changes only notify it.
     */
    private HomeUIAdaper adapter;



    /**
     * Returns a fragment with an empty arguments bundle; nothing else is configured here.
     */
    public static HomeWisdomFragment newInstance() {
        Bundle args = new Bundle();
        HomeWisdomFragment fragment = new HomeWisdomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_wisdom, container, false);
        // Binds the @BindView fields and the @OnClick handler to the inflated view. Every later
        // view access depends on this binding.
        ButterKnife.bind(this, view);
        // Must run after binding, because it reads the bound toolbar.
        initToolbar();
        //最近项目
        memberList = new ArrayList<>();
        // Gets the DAO for recent projects from the shared GreenDaoUtils singleton session.
        ProjectRecentBeanDao projectRecentBeanDao = GreenDaoUtils.getSingleTon().getmDaoSession().getProjectRecentBeanDao();
        // Checks only that the table has any rows at all. The real query then keeps only the
        // current user's rows and sorts them by LastSelectTime ascending.
        if (projectRecentBeanDao.queryBuilder().list().size() != 0) {//不为空
            memberList = projectRecentBeanDao.queryBuilder().where(ProjectRecentBeanDao.Properties.Useid.eq(Long.valueOf(YBaseApplication.getInstance().getLoginBean().getUserid()))).orderAsc(ProjectRecentBeanDao.Properties.LastSelectTime).list();
            // Reversing the ascending list puts the latest selection at index 0. For example,
            // select times 10, 30 and 20 sort to 10, 20, 30 and reverse to 30, 20, 10.
            Collections.reverse(memberList);
        }
        // Requests the project groups. The reply, handled in the first branch of onSuccess, sets
        // the toolbar label and saves the project id.
        RequestUtils.requestNet(getActivity(), RequestURI.GROUP_FINDGROUPBYPARENT, "s100347s", this);


        // Builds the grid after memberList is ready, but the grid does not depend on the project
        // reply.
        initData();
        return view;
    }


    /**
     * Sends the announcement and personal-stats requests. Their replies fill the banner and update
     * the adapter in onSuccess.
     */
    private void requestNetBanner() {
        RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT, "s100319s", this);
        RequestUtils.requestNet(getActivity(), RequestURI.USER_PERSONALSTATS, "s100050s", this);
    }

    /**
     * Requests hidden-danger counts for the current user and project. The reply goes to the
     * DANGER_MAIN_COUNT branch of onSuccess.
     */
    private void requesetCount() {
        // No request is sent while getProjectId returns -1.
        if (YBaseApplication.getProjectId() != -1) {
            Map<String, Object> map = new HashMap<>();
            // Both values are sent as strings, made by concatenating them with an empty string.
            map.put("userid", "" + YBaseApplication.getInstance().getLoginBean().getUserid());
            map.put("projectid", "" + YBaseApplication.getProjectId());
            RequestUtils.requestNetParam(getActivity(), RequestURI.DANGER_MAIN_COUNT, map, false, this);
        }


    }

    /**
     * Parses the menu rules, pads them so the three-column grid has full rows, binds or refreshes
     * the adapter, and installs the item click dispatch and the banner settings.
     */
    private void initData() {
        tvProject.setCompoundDrawablePadding(16);

        try {
            // fastjson builds a new list of AppRulesBean from the apprules2 JSON string stored on
            // the login bean.
            appRulesBeans = JSON.parseArray(YBaseApplication.getInstance().getLoginBean().getApprules2(), AppRulesBean.class);

            // 补齐空图标，使每行满三个
            int iconNum = appRulesBeans.size();
            if (iconNum > 0) {
                // Counts the blanks needed to reach the next multiple of three. With 7 entries, 7
                // % 3 = 1, so 2 blanks are added for 9 cells. With 9 entries the result is 3, and
                // the check below adds none.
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
        // The adapter is bound only once; later calls reuse it and only notify.
        if (adapter == null) {
            adapter = new HomeUIAdaper(getActivity(), appRulesBeans);
            gridView.setAdapter(adapter);
        }
      /*    使用适配器刷新界面*/
        adapter.notifyDataSetInvalidated();
        // Looks up the code of the clicked entry and starts the activity mapped to it. Padding
        // beans carry no code, so equals against null fails in every branch and tapping a blank
        // cell does nothing. Codes not listed here do nothing either.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

//                处理菜单对应接口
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
                    // Shares its extra key "tag" with work007, which sends 0 instead of 1.
                    Intent intent = new Intent(getActivity(), HiddenDangerIssuedActivityNew.class);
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
                    // work014 and work015 open the same activity and differ only in their
                    // parentFlag extra.
                    Intent intent = new Intent(getActivity(), SpecialTaskCorrectActivity.class);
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
                } else if ("work020".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), DailyTaskActivityNew.class);
                    startActivity(intent);
                } else if ("work021".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), DailySuperviseActivity.class);
                    startActivity(intent);
                } else if ("work026".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), ProgressUpreportActivity.class);
                    startActivity(intent);
                } else if ("work027".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), ProjectProgressActivity.class);
                    startActivity(intent);
                } else if ("work030".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), DutyActivity.class);
                    startActivity(intent);
                } else if ("work031".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), OverdueNoChangeActivity.class);
                    startActivity(intent);
                } else if ("work032".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), ProcessTrackActivity.class);
                    startActivity(intent);
                } else if ("work033".equals(appRulesBeans.get(arg2).getCode())) {
                    // work033 and work037 both open this activity, each with a different boolean
                    // extra.
                    Intent intent = new Intent(getActivity(), Inspection_trackActivity.class);
                    intent.putExtra("name", true);
                    startActivity(intent);
                } else if ("work034".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), MySuperviseActivity.class);
                    startActivity(intent);
                } else if ("work035".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), MySelectionCheckingActivity.class);
                    startActivity(intent);
                } else if ("work036".equals(appRulesBeans.get(arg2).getCode())) {
                    // work036 and work040 both open this same activity with no extras.
                    Intent intent = new Intent(getActivity(), ExaminUpreportActivity.class);
                    startActivity(intent);
                } else if ("work037".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), Inspection_trackActivity.class);
                    intent.putExtra("isFromSpecial", true);
                    startActivity(intent);
                } else if ("work038".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenXidaDisposalActivityNew.class);
                    startActivity(intent);
                } else if ("work039".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenTibaoDisposalActivityNew.class);
                    startActivity(intent);
                } else if ("work040".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), ExaminUpreportActivity.class);
                    startActivity(intent);
                } else if ("work047".equals(appRulesBeans.get(arg2).getCode())) {
                    // From this entry on, most branches pass the menu entry's menuname along as an
                    // extra.
                    Intent intent = new Intent(getActivity(), HiddenQuickTakePhotoActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work048".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenCorrectionListActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    // This branch alone also adds a string "state" extra with value "1".
                    intent.putExtra("state","1");
                    startActivity(intent);
                } else if ("work049".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), Hidden_auditActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work050".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), Hidden_overdueActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work051".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenTrackingActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work052".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), MyHiddenActivity.class);
                    startActivity(intent);
                } else if ("work053".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), Hidden_dubanActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work054".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), Hidden_copyActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work055".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenTroubleReportActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work056".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), CheckTaskActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work057".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), ReportToHandleActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work058".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), MyEngineerGroupActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work059".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), HiddenIssuesActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work060".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), EquipmentDataActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work061".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), EmergencyManagementActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work062".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), Hidden_leaderClassActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work063".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), Hidden_meetingsActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                } else if ("work064".equals(appRulesBeans.get(arg2).getCode())) {
                    Intent intent = new Intent(getActivity(), Hidden_classActivity.class);
                    intent.putExtra("menuname", appRulesBeans.get(arg2).getMenuname());
                    startActivity(intent);
                }else if ("work066".equals(appRulesBeans.get(arg2).getCode())) {
                    // Unlike its neighbours, this branch sends no menuname extra.
                    Intent intent = new Intent(getActivity(), EngineerReviewActivity.class);
                    startActivity(intent);
                }
            }
        });
        //  轮播图点击监听与切换间隔
        banner.setOnBannerListener(this);
        // The banner switches slides every 2000 ms.
        banner.setDelayTime(2000);
    }


    //处理工具栏
    private void initToolbar() {
        // Clears the toolbar title. The cast then needs the host to be an AppCompatActivity, or it
        // throws ClassCastException.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Without this call onCreateOptionsMenu would not run for this fragment, so the menu
        // clearing there depends on it.
        setHasOptionsMenu(true);
    }

    /**
     * Handles replies from two project pickers that share SELECT_PROJECT but use different result
     * codes and extra keys ("projectBean" and "projectbean"). Both paths set the label, save the
     * id, post "change" on EventBus and store the current project through SystemUtils. The data
     * intent must hold the extra, or the getter call fails on null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PROJECT && resultCode == Vp_Project_Fragment.PROJECT_SELECTED) {
            NewCompanyBean.ProjectsBean bean = (NewCompanyBean.ProjectsBean) data.getSerializableExtra("projectBean");
            projectid = bean.getId();
            tvProject.setText(bean.getName());
            saveProjectId(projectid);
            EventBus.getDefault().post("change");
            SystemUtils.saveCurrentproject(bean, YBaseApplication.getInstance().getLoginBean().getUserid());

        } else if (requestCode == SELECT_PROJECT && resultCode == SelectProjectActivityNew.SELECTED_PROJECT) {
            ProjectRecentBean bean = (ProjectRecentBean) data.getSerializableExtra("projectbean");
            projectid = bean.getProjectId();
            tvProject.setText(bean.getProjectName());
            saveProjectId(projectid);
            EventBus.getDefault().post("change");
            // The recent-project picker returns a ProjectRecentBean, so a ProjectsBean with just
            // the id and name is built for saveCurrentproject.
            NewCompanyBean.ProjectsBean newbean = new NewCompanyBean.ProjectsBean();
            newbean.setId(projectid);
            newbean.setName(bean.getProjectName());
            SystemUtils.saveCurrentproject(newbean, YBaseApplication.getInstance().getLoginBean().getUserid());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Dispatches each reply by comparing its URL with the request constants. Separate if blocks
     * are used, so one URL runs only its own block. The data is treated as a JSON string in every
     * branch.
     */
    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.GROUP_FINDGROUPBYPARENT)) {//请求项目
            String projectName;
            // Stays -1, with an empty name, when a multi-project reply has no group with a
            // project.
            long projectID = -1;
            //判断该用户是否有多个项目
            try {
                JSONObject json = new JSONObject((String) data);
                ispro = json.getInt("ispro");
                // Any ispro other than 1 takes the group path and enables the picker through
                // onlyOneProject.
                if (ispro != 1) {//有多个项目
                    onlyOneProject = false;
                    NewProjectBean selecProjectBean = JSON.parseObject((String) data, NewProjectBean.class);
                    groupBeans = selecProjectBean.getGroups();
                    projectName = "";
                    // Takes the first project of the first group whose project list is non-empty.
                    // For example, with groups holding [], [P5, P6], [P7], the result is P5.
                    for (NewProjectBean.GroupsBean bean : groupBeans) {
                        if (bean.getProject().size() == 0) {
                            continue;
                        }
                        projectName = bean.getProject().get(0).getName();
                        projectID = bean.getProject().get(0).getId();
                        break;
                    }
                } else {//一个项目
                    onlyOneProject = true;
                    // In the single-project reply the data sits under a "project" object, parsed
                    // once for the name and once for the id.
                    projectName = new JSONObject((String) data).getJSONObject("project").getString("name");
                    projectID = new JSONObject((String) data).getJSONObject("project").getLong("id");
                }
                // A recent project wins over the server default. If the latest recent entry is
                // project 12 and the server's first is 5, project 12 is shown and saved.
                if (memberList.size() > 0) {//如果有最近项目，则默认为，最近项目的第一个
                    projectid = memberList.get(0).getProjectId();
                    tvProject.setText(memberList.get(0).getProjectName());
                } else {//默认项目列表第一个
                    projectid = projectID;
                    tvProject.setText(projectName);
                }
                // Saved on both paths, so the preference always holds the project that is shown.
                saveProjectId(projectid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (url.equals(RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT)) {
            // Kept in a field so OnBannerClick can map a slide position back to its announcement.
            lookBoardNewsBeansBanner = JSON.parseArray((String) data, FirstNewsBean.class);
            if (lookBoardNewsBeansBanner != null && lookBoardNewsBeansBanner.size() > 0) {
                initBanner();
            } else {
                // With no announcements, the banner shows a single local image instead.
                initRotateView();
            }
            // Keeps the page at the top after the banner content changes.
            scrollView.scrollTo(0, 0);
        }
        if (url.equals(RequestURI.USER_PERSONALSTATS)) {
            MainBeancountBean bean = JSON.parseObject((String) data, MainBeancountBean.class);
            adapter.update(bean);
        }

        // Copies apprules2 through apprules6 from the reply into the application's login bean,
        // saves it to the local DB, then rebuilds the grid list in place with the same padding
        // rule as initData.
        if (url.equals(RequestURI.USER_GETPOWER)) {
            loginBean = YBaseApplication.getInstance().getLoginBean();
            LoginBean qingqiubean = JSON.parseObject((String) data, LoginBean.class);
            loginBean.setApprules2(qingqiubean.getApprules2());
            loginBean.setApprules3(qingqiubean.getApprules3());
            loginBean.setApprules4(qingqiubean.getApprules4());
            loginBean.setApprules5(qingqiubean.getApprules5());
            loginBean.setApprules6(qingqiubean.getApprules6());
            try {
                YBaseApplication.getInstance().getDB().saveOrUpdate(loginBean);
                // Cleared and refilled rather than reassigned, because the adapter holds this list
                // instance.
                appRulesBeans.clear();
                List<AppRulesBean> appRulesBeans_temp = JSON.parseArray(YBaseApplication.getInstance().getLoginBean().getApprules2(), AppRulesBean.class);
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
                if (adapter == null) {
                    adapter = new HomeUIAdaper(getActivity(), appRulesBeans);
                    gridView.setAdapter(adapter);
                }
                adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
                RequestUtils.quit(getActivity());
            }
        }
        if (url.equals(RequestURI.DANGER_MAIN_COUNT)) {
            CountBean countBean = JSON.parseObject((String) data, CountBean.class);
            // Counts are handed to the adapter through a different update overload than the stats
            // reply uses.
            adapter.update(countBean);
        }
    }

    /**
     * commit writes synchronously, so the new id is in preferences before the method returns.
     */
    private void saveProjectId(long projectid) {
        SharedPreferences sp = YBaseApplication.getsp();
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("projectid", projectid);
        edit.commit();
    }

    /**
     * Fallback banner with one local drawable, used when the announcement list is null or empty.
     */
    private void initRotateView() {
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

    /**
     * Announcements behind the banner, with slide positions matching list indices because
     * initBanner adds one image per announcement.
     */
    private List<FirstNewsBean> lookBoardNewsBeansBanner;

    /**
     * Adds the first image of each announcement, so slide i shows announcement i. Concatenating
     * with an empty string makes the argument to getImages a String even when the image value is
     * null.
     */
    private void initBanner() {
        List<String> list = new ArrayList<>();
        for (FirstNewsBean newsbean : lookBoardNewsBeansBanner) {
            List<String> images = RequestUtils.getImages(newsbean.getImage() + "");
            list.add(images.get(0));
        }
        if (isFirst) {
            banner.update(list);
        } else {
            banner.setImages(list)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        }
    }




    /**
     * Failed requests get no handling here, so the last shown state stays.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

    /**
     * Refreshes stats, announcements and menu rules on every visible transition. Hidden-danger
     * counts are requested only when some menu code is above 46.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        RequestUtils.requestNet(getActivity(), RequestURI.USER_PERSONALSTATS, "s100050s", this);
        if (appRulesBeans != null) {
            // 存在编号大于46的菜单时才请求隐患统计
            for (AppRulesBean appRulesBean:appRulesBeans) {
                // Skips padding beans, whose codes are empty.
                if (TextUtils.isEmpty(appRulesBean.getCode())){
                    continue;
                }
                // Strips the "work0" prefix and parses the rest. For example, "work047" becomes
                // 47, which passes the test, while "work012" becomes 12, which does not.
                int i = Integer.parseInt(appRulesBean.getCode().replace("work0",""));
                if (i>46){
                    LogUtil.e("asdfasdf");
                    requesetCount();
                    // Stops at the first match, so at most one count request goes out per visible
                    // transition.
                    break;
                }
            }
        }
        RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_GETANNOUNCEMENT, "s100319s", this);
        // The rules reply rebuilds the grid in the USER_GETPOWER branch of onSuccess.
        RequestUtils.requestNet(getActivity(), RequestURI.USER_GETPOWER, "s100334s", this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Taps are ignored while the fallback image is showing, because the announcement list is then
     * null or empty. Otherwise the position indexes that list directly.
     */
    @Override
    public void OnBannerClick(int position) {
        if (lookBoardNewsBeansBanner != null && lookBoardNewsBeansBanner.size() > 0) {
            Intent intent = new Intent(getActivity(), LookBoardNewsDetailsActivity.class);

            intent.putExtra("firstNewsBean", lookBoardNewsBeansBanner.get(position));
            intent.putExtra("id", lookBoardNewsBeansBanner.get(position).getId());
            intent.putExtra("isfrom", "MAIN");
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        // Auto-play starts with onStart and stops with onStop, so the banner runs only while the
        // fragment is started.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Inflates a new popup view and window on each call, with tap handlers that start an activity
     * and then dismiss the window.
     */
    private void initPopWindow() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.home_menu_item1, null);
        LinearLayout ll_erweima = (LinearLayout) popView.findViewById(R.id.ll_erweima);
        LinearLayout ll_location = (LinearLayout) popView.findViewById(R.id.ll_location);
        TextView tv_loaction = (TextView) popView.findViewById(R.id.tv_location);


        ll_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("asd", "erweima ");
                startActivity(new Intent(getActivity(), ErWeiMaActivity.class));
                popupWindow.dismiss();
            }
        });
        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("asd", "位置");
                Intent intent = new Intent();
                intent.setClass(getActivity(), GISActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // Shows the stored "place" if it is non-empty; otherwise shows "city", or a loading text
        // when that is missing too.
        if (PreferenceUtils.getString("place", "").equals("")) {
            tv_loaction.setText(PreferenceUtils.getString("city", "正在加载..."));
        } else {
            tv_loaction.setText(PreferenceUtils.getString("place", ""));
        }

        popView.setFocusable(true);

        // Sized to wrap its content.
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // ColorDrawable(0) gives the window a fully transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 动画效果
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
    }

    /**
     * Calls the superclass and then removes every item from the toolbar menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Log.e("asd", "onCreateOptionsMenu()");
        menu.clear();
    }

    /**
     * Drops the popup below the given view, offset 10 px horizontally with left gravity, then
     * makes it focusable and dismissible by an outside touch. popupWindow must already be built by
     * initPopWindow.
     */
    public void showPop(View parent, int x, int y) {

        popupWindow.showAsDropDown(parent, 10, 0, Gravity.LEFT);
        popupWindow.setFocusable(true);
        //用于实现弹出窗口后点击空白处，使弹出窗口关闭
        popupWindow.setOutsideTouchable(true);
        // Applies the focus and outside-touch settings to the window already showing.
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

    /**
     * The more icon rebuilds and shows the popup. The project label opens the picker for a result
     * only when the user has several projects and the groups have loaded. The choice returns to
     * onActivityResult under SELECT_PROJECT.
     */
    @OnClick({R.id.iv_more,  R.id.tv_project})
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.iv_more://更多
                initPopWindow();
                int[] location = new int[2];
                iv_more.getLocationOnScreen(location);
                int locationX = location[0];
                int locationY = location[1];
                showPop(iv_more, Float.floatToIntBits(iv_more.getX() + 20), Float.floatToIntBits(iv_more.getY() + 50));
                break;
            case R.id.tv_project://选择项目
                if (onlyOneProject == false) {//有多个项目
                    if (groupBeans != null) {
                        it = new Intent(getActivity(), SelectProjectActivityNew.class);
                        // The group list is passed as a Serializable extra, so its elements must
                        // be serializable for the intent to carry it.
                        it.putExtra("groupBeans", (Serializable) groupBeans);
                        startActivityForResult(it, SELECT_PROJECT);
                    }
                }
                break;
        }
    }

}
