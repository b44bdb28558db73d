/*
 * Shows a statistics board of five child fragments, all tied to one project id. On the first lazy
 * init, initData reads the login's rule codes and asks the server for a default project, unless it
 * is returning from the project picker. initView then loads the children with the current id. The
 * server reply (onSuccess) or a picker result (onActivityResult) sets the id and the label, then
 * loads the children again. projectid and isFromSelectProject are the shared state: -1 means no
 * project yet, and the flag makes the next initData skip one request.
 */
package com.garrolor.safe.wisdom.lookboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.Inspection_trackActivity;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.CheckStatistics_findSpcheckAbarFragment;
import com.garrolor.safe.fragment.CheckStatistics_findSpcheckProblemFragment;
import com.garrolor.safe.fragment.DailyCheckRequestionFragment;
import com.garrolor.safe.fragment.DailyCheckResultFragment;
import com.garrolor.safe.fragment.SpCheckStatistics_findSpcheckAbarFragment;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.ProjectDefaultBean;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public class CountResultFragment extends SupportFragment implements CallbackListener {
    @BindView(R.id.select_person_zgr)
    TextView selectPersonZgr;
    @BindView(R.id.tv_zgr)
    TextView tvZgr;

    private static final int STATISTICS_TO_TRACKING = 101;// 统计跳转到选择工程的code
    private List<String> menuList;
    /**
     * -1 stands for "no project yet". onLazyInitView checks it before calling initData, and
     * onSuccess or onActivityResult overwrite it.
     */
    private long projectid = -1;
    /**
     * Set by a picker result so that the next initData skips the default-project request once and
     * then clears the flag. This keeps the server's default from replacing the picked project.
     */
    private boolean isFromSelectProject = false;

    /**
     * The arguments bundle is empty, so the project is found at runtime rather than passed in.
     */
    public static CountResultFragment newInstance() {
        CountResultFragment fragment = new CountResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_count_result_fragment_new, container, false);
        // Binding must come before initData, because initData writes tvZgr's text.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {

        tvZgr.setText(R.string.name_of_project);
        // The stored rules are parsed as a JSON array of AppRulesBean, and each element's code is
        // appended to menuList in the same order.
        String apprules = YBaseApplication.getInstance().getLoginBean().getApprules5();
        menuList = new ArrayList<>();
        List<AppRulesBean> appRulesBeans = JSON.parseArray(apprules, AppRulesBean.class);
        for (AppRulesBean appRulesBean : appRulesBeans) {
            menuList.add(appRulesBean.getCode());
        }
        // After a picker result, no request is sent and the flag is reset, so the picked project
        // stays in place.
        if (!isFromSelectProject) {
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100307s");
            map.put("status", "3");
            // This fragment is the callback, so the reply reaches onSuccess with
            // CHECKSTATISTICS_GETPROJECT as its url.
            RequestUtils.requestNetParam(getActivity(), RequestURI.CHECKSTATISTICS_GETPROJECT, map, true, this);
        } else {
            isFromSelectProject = false;
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Each child gets projectid at the moment it is created, and the last three get it as text
        // (e.g. -1 becomes "-1"). Because initData's reply arrives later, children loaded right
        // after it receive whatever id is held then; onSuccess loads them again with the default
        // project, and onActivityResult with the picked one.
        loadRootFragment(R.id.frag1, DailyCheckResultFragment.newInstance(projectid));
        loadRootFragment(R.id.frag2, DailyCheckRequestionFragment.newInstance(projectid));
        loadRootFragment(R.id.fragment_1, CheckStatistics_findSpcheckAbarFragment.newInstance(getString(R.string.issues_found_in_general_inspection), projectid + ""));
        loadRootFragment(R.id.fragment_2, SpCheckStatistics_findSpcheckAbarFragment.newInstance(getString(R.string.issues_found_in_particular_inspection), projectid + ""));
        loadRootFragment(R.id.fragment_3, CheckStatistics_findSpcheckProblemFragment.newInstance(getString(R.string.analysis_of_issues), projectid + ""));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // With saved state, the fragment manager may already have restored the children. They are
        // reloaded only if at least one of the five is missing. Without saved state this is a
        // fresh start, and they are always loaded.
        if (savedInstanceState != null) {
            SupportFragment mFragment = findChildFragment(DailyCheckResultFragment.class);
            SupportFragment mFragment2 = findChildFragment(DailyCheckRequestionFragment.class);
            SupportFragment mFragment3 = findChildFragment(CheckStatistics_findSpcheckAbarFragment.class);
            SupportFragment mFragment4 = findChildFragment(SpCheckStatistics_findSpcheckAbarFragment.class);
            SupportFragment mFragment5 = findChildFragment(CheckStatistics_findSpcheckProblemFragment.class);
            if (mFragment == null || mFragment2 == null || mFragment3 == null || mFragment4 == null || mFragment5 == null) {
                // The default project is requested only while no id is known; an id set earlier is
                // kept.
                if (projectid == -1) {
                    initData();
                }
                initView();
            }
        } else {
            if (projectid == -1) {
                initData();
            }
            initView();
        }
    }

    @OnClick({R.id.select_person_zgr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_person_zgr:
                Intent toSelectProject = new Intent(getActivity(), Inspection_trackActivity.class);
                // The picker is flagged as opened from statistics and started under
                // STATISTICS_TO_TRACKING, which onActivityResult matches on return.
                toSelectProject.putExtra("isfromstatistics", true);
                startActivityForResult(toSelectProject, STATISTICS_TO_TRACKING);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's reply with result code 103 carries a project, and the children are
        // loaded again for it. Any other request or result code leaves the current project unchanged.
        if (requestCode == STATISTICS_TO_TRACKING && resultCode == Inspection_trackActivity.TRACKACTIVITY_TO_STATISTICS) {
            // If the extra is absent this reads -1, which onLazyInitView treats as no project.
            projectid = data.getLongExtra("intent_id", -1);
            String intent_name = data.getStringExtra("intent_name");
            selectPersonZgr.setText(intent_name);
            // Set so that a later initData call does not replace this pick with the server's
            // default.
            isFromSelectProject = true;
            initView();
        }
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Only the default-project reply is handled. Its data must be the JSON text of a
        // ProjectDefaultBean. The children are loaded again for that project.
        if (url.equals(RequestURI.CHECKSTATISTICS_GETPROJECT)) {
            ProjectDefaultBean bean = JSON.parseObject((String) data, ProjectDefaultBean.class);
            selectPersonZgr.setText(bean.getName());
            // The id has to be stored before initView, since each child reads projectid at the
            // moment it is created.
            projectid = bean.getId();
            initView();
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

}
