/*
 * Project picker that hosts Vp_Project_Fragment in the fl_company container and, below it, the
 * same recent-projects list as SelectProjectActivity. The recent list is read from greenDAO for
 * the logged-in user, newest LastSelectTime first. A tap stamps and saves the entry and returns it
 * under "projectbean" with SELECTED_PROJECT. prepareData depends on the views bound in
 * loadViewLayout.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.NewModuleProjectAdapter;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.greendao.gen.ProjectRecentBeanDao;
import com.garrolor.safe.newmodulemodel.NewProjectBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.GreenDaoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectProjectActivityNew extends YBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_recent_selector)
    ListView lvRecentSelector;
    @BindView(R.id.fl_company)
    FrameLayout flCompany;
    private List<NewProjectBean.GroupsBean> groupBeans;
    private List<ProjectRecentBean> memberList;
    /**
     * Same values as SelectProjectActivity's codes, so a caller can handle either screen with the
     * same checks.
     */
    public static final int PROJECT_NAME = 113;
    public static final int SELECTED_PROJECT = 114;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_project_new);
        ButterKnife.bind(this);

    }

    @Override
    protected void back() {

        // Goes through onBackPressedSupport instead of calling finish directly.
        onBackPressedSupport();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

        setSupportActionBar(toolbar);

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // Created with the argument -1 and placed as the root fragment of fl_company.
        loadRootFragment(R.id.fl_company, Vp_Project_Fragment.getInstance(-1l));
        memberList = new ArrayList<>();
        groupBeans = (List<NewProjectBean.GroupsBean>) getIntent().getSerializableExtra("groupBeans");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        NewModuleProjectAdapter project_adapter = new NewModuleProjectAdapter(this);
        //######## 加载最近项目    ############
        ProjectRecentBeanDao dao = GreenDaoUtils.getSingleTon().getmDaoSession().getProjectRecentBeanDao();
        // If the table is empty, memberList stays the empty list; otherwise it holds this user's
        // rows, oldest first.
        if (dao.queryBuilder().list().size() != 0) {
            memberList = dao.queryBuilder().where(ProjectRecentBeanDao.Properties.Useid.eq(Long.valueOf(YBaseApplication.getInstance().getLoginBean().getUserid()))).orderAsc(ProjectRecentBeanDao.Properties.LastSelectTime).list();
        }
        // Reversed so the most recently chosen project is first.
        Collections.reverse(memberList);
        project_adapter.setItems(memberList);
        lvRecentSelector.setAdapter(project_adapter);
        lvRecentSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position matches memberList because the adapter was given that list.
                ProjectRecentBean bean = memberList.get(position);
                bean.setLastSelectTime(DateUtils.getCurrTime());
                // Saves the new LastSelectTime so the entry sorts first next time.
                GreenDaoUtils.getSingleTon().getmDaoSession().update(bean);
                Intent it = new Intent();
                // Same key and result code as SelectProjectActivity's recent list.
                it.putExtra("projectbean", bean);
                setResult(SELECTED_PROJECT, it);
                finish();
            }
        });


    }

}
