/*
 * Fills up to six container slots with statistics fragments for one project. The saved login's
 * apprules5 codes decide which fragment goes in which slot. prepareData reads those codes, then
 * either fetches the default project from CHECKSTATISTICS_GETPROJECT or, after a project was
 * picked, builds the child fragments directly with the chosen id. Tapping the project label opens
 * Inspection_trackActivity. Its result sets projectid, the label text and isFromSelectProject,
 * which the next prepareData call consumes and resets.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.Inspection_trackActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectDefaultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountResultFragmentNew extends YBaseFragment {
    private String TAG = "CountResultFragment";

    /**
     * Request code for the project picker; onActivityResult only acts on results that carry it.
     */
    private final static int STATISTICS_TO_TRACKING = 101;

    // ---------------Dependencies Activity----------------------
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;

    /**
     * -1 means no project is known yet. A picker result without intent_id also yields -1 through
     * getLongExtra's default.
     */
    private long projectid = -1;

    /**
     * Set in onActivityResult after a project is picked. When true, prepareData skips the
     * default-project request and builds the children with the picked projectid.
     */
    private boolean isFromSelectProject = false;
    /**
     * Position i in menuList decides what goes into ids[i], so only the first six codes have a
     * slot. For example, codes [work042, work041] put DailyCheckRequestionFragment in frag1 and
     * DailyCheckResultFragment in frag2.
     */
    private int[] ids = new int[]{R.id.frag1, R.id.frag2, R.id.fragment_1, R.id.fragment_2, R.id.fragment_3, R.id.fragment_4};

    private RelativeLayout rl_project;
    private TextView select_project_zgr;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_count_result_fragment_new, container, false);

    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            // Opens the project picker with isfromstatistics set. Its answer returns to
            // onActivityResult under STATISTICS_TO_TRACKING.
            case R.id.select_person_zgr://选择项目 和 进入跟踪

                Intent intent = new Intent(getActivity(), Inspection_trackActivity.class);
                intent.putExtra("isfromstatistics", true);
                startActivityForResult(intent, STATISTICS_TO_TRACKING);

                break;
        }

    }

    @Override
    protected void findView_AddListener() {
        // The code depends on the child order in rl_project: child 0 is the title text and child 1
        // shows the selected project's name.
        rl_project = (RelativeLayout) view.findViewById(R.id.rl_project);
        ((TextView) rl_project.getChildAt(0)).setText(R.string.name_of_project);
        select_project_zgr = (TextView) rl_project.getChildAt(1);
        select_project_zgr.setOnClickListener(this);
        rl_project.setOnClickListener(this);

    }

    @Override
    protected void prepareData() {
        // The host and application are looked up here, which makes them available to
        // requestNetDefault.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;

        // Must run before initView, which walks menuList on both branches below.
        getAllMenuList();


        if (!isFromSelectProject) {
            requestNetDefault();
        } else {
            // Reset right away, so a later prepareData call fetches the default project again
            // unless a new pick sets the flag.
            isFromSelectProject = false;
            initView();
        }

    }

    private List<String> menuList;

    private void getAllMenuList() {
        YBaseActivity mainActivity = (YBaseActivity) getActivity();
        try {
            // Reads the first LoginBean stored in the local database, not the application's login
            // bean. With no saved row, or unparsable rules, the exception message is shown as a
            // toast.
            LoginBean loginBean = mainActivity.db.findAll(LoginBean.class).get(0);
            String apprules = loginBean.getApprules5();
            menuList = new ArrayList<>();
            // apprules5 is a JSON array of rule objects. Only each code is kept, and the order is
            // preserved, because that order maps codes to slots.
            List<AppRulesBean> appRulesBeanList = JSON.parseArray(apprules, AppRulesBean.class);
            for (AppRulesBean appRulesBean : appRulesBeanList) {
                menuList.add(appRulesBean.getCode());
            }
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for the default project with status "3". The whole setup sits in a try whose catch is
     * empty, so a setup failure sends nothing and builds no children.
     */
    protected void requestNetDefault() {
        try {
            LoginBean loginBean = myapplication.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100307s");
            map.put("status", "3");

            String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());

            mybaseActivity.requestNet(RequestURI.CHECKSTATISTICS_GETPROJECT, loginBean.getToken(),
                    loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {

                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                // The reply is one project object. Its name goes into the label
                                // and its id into projectid before the children are built, so they
                                // receive that id. Any failure here only shows a toast.
                                ProjectDefaultBean defaultBean = JSON.parseObject(data, ProjectDefaultBean.class);
                                select_project_zgr.setText(defaultBean.getName());
                                projectid = defaultBean.getId();
                                initView();
                            } catch (Exception e) {
                                Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });

        } catch (Exception ex) {

        }
    }


    /**
     * Each recognised code replaces its slot's fragment with a new instance for projectid;
     * unrecognised codes leave their slot untouched. Three of the builders take the id as a
     * string, together with a title. Because each slot is replaced rather than added to, calling
     * this again after a new pick swaps in fragments for the new project.
     */
    private void initView() {
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).equals("work041")) {
                getChildFragmentManager().beginTransaction()
                        .replace(ids[i], DailyCheckResultFragment.newInstance(projectid)).commit();
            } else if (menuList.get(i).equals("work042")) {
                getChildFragmentManager().beginTransaction()
                        .replace(ids[i], DailyCheckRequestionFragment.newInstance(projectid)).commit();
            } else if (menuList.get(i).equals("work043")) {
                getChildFragmentManager().beginTransaction()
                        .replace(ids[i], CheckStatistics_findSpcheckAbarFragment.newInstance(getString(R.string.issues_found_in_general_inspection), projectid + "")).commit();
            } else if (menuList.get(i).equals("work044")) {
                getChildFragmentManager().beginTransaction()
                        .replace(ids[i], SpCheckStatistics_findSpcheckAbarFragment.newInstance(getString(R.string.issues_found_in_particular_inspection), projectid + "")).commit();
            } else if (menuList.get(i).equals("work045")) {
                getChildFragmentManager().beginTransaction()
                        .replace(ids[i], CheckStatistics_findSpcheckProblemFragment.newInstance(getString(R.string.analysis_of_issues), projectid + "")).commit();
            } else if (menuList.get(i).equals("work065")) {
                getChildFragmentManager().beginTransaction()
                        .replace(ids[i], HiddenHandle_findSpcheckAbarFragment.newInstance("隐患治理", projectid + "")).commit();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with TRACKACTIVITY_TO_STATISTICS is handled; any other result code,
        // such as a back press, leaves the project unchanged. data must be non-null here.
        if (requestCode == STATISTICS_TO_TRACKING && resultCode == Inspection_trackActivity.TRACKACTIVITY_TO_STATISTICS) {//判断请求码
            projectid = data.getLongExtra("intent_id", -1);
            String intent_name = data.getStringExtra("intent_name");
            select_project_zgr.setText(intent_name);
            // The children are not rebuilt here. Only the next prepareData call rebuilds them with
            // the new id.
            isFromSelectProject = true;
        }
    }

}
