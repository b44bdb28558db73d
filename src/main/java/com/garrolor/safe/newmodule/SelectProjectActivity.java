/*
 * Lets the user choose a project, either from the grouped expandable list passed in as the
 * "groupBeans" extra, or from a list of recently chosen projects stored with greenDAO for the
 * logged-in user. prepareData uses views bound in loadViewLayout, so it relies on that hook
 * running first. A child click returns the project under "projectBean" with PROJECT_NAME and posts
 * an EventBus event. A recent-list click stamps the entry's LastSelectTime, saves it and returns
 * it under "projectbean" with SELECTED_PROJECT. The two extra keys differ only in letter case.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.NewModuleProjectAdapter;
import com.garrolor.safe.adapter.NewModule_Project_Adapter;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.greendao.gen.ProjectRecentBeanDao;
import com.garrolor.safe.newmodulemodel.NewProjectBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.GreenDaoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectProjectActivity extends YBaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    @BindView(R.id.exp_list_pro)
    ExpandableListView expListPro;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_recent_selector)
    ListView lvRecentSelector;
    private List<NewProjectBean.GroupsBean> groupBeans;
    private List<ProjectRecentBean> memberList;
    /**
     * Result codes that tell the caller which list the choice came from.
     */
    public static final int PROJECT_NAME=113;
    public static final int SELECTED_PROJECT=114;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_project);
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
        setSupportActionBar(toolbar);

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

        memberList = new ArrayList<>();
        // Unchecked cast; the extra must hold a List of GroupsBean, and it is null if absent.
        groupBeans = (List<NewProjectBean.GroupsBean>) getIntent().getSerializableExtra("groupBeans");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        NewModuleProjectAdapter project_adapter = new NewModuleProjectAdapter(this);
        NewModule_Project_Adapter myadapter = new NewModule_Project_Adapter(this, groupBeans);
        expListPro.setAdapter(myadapter);
        // Only the child click listener is registered on the expandable list.
        expListPro.setOnChildClickListener(this);
        //######## 加载最近项目    ############
        ProjectRecentBeanDao dao = GreenDaoUtils.getSingleTon().getmDaoSession().getProjectRecentBeanDao();
        // The unfiltered query only tests whether any row exists; if none does, memberList stays
        // the empty list made above.
        if (dao.queryBuilder().list().size() != 0) {
            // Keeps rows for the logged-in user id, sorted oldest LastSelectTime first.
            memberList = dao.queryBuilder().where(ProjectRecentBeanDao.Properties.Useid.eq(Long.valueOf(YBaseApplication.getInstance().getLoginBean().getUserid()))).orderAsc(ProjectRecentBeanDao.Properties.LastSelectTime).list();
        }
        // Reversing gives newest first; for example times 1, 3, 2 sort to 1, 2, 3 and become 3, 2,
        // 1.
        Collections.reverse(memberList);
        project_adapter.setItems(memberList);
        lvRecentSelector.setAdapter(project_adapter);
        lvRecentSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position indexes memberList, the same list in the same order handed to the
                // adapter.
                ProjectRecentBean bean = memberList.get(position);
                // A fresh LastSelectTime puts this entry first the next time the list loads.
                bean.setLastSelectTime(DateUtils.getCurrTime());
                GreenDaoUtils.getSingleTon().getmDaoSession().update(bean);
                Intent it = new Intent();
                it.putExtra("projectbean", (Serializable) memberList.get(position));
                setResult(SELECTED_PROJECT, it);
                finish();
            }
        });

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent it = new Intent();
        // The project is looked up by group index, then child index, in the groupBeans extra.
        it.putExtra("projectBean", (Serializable) groupBeans.get(groupPosition).getProject().get(childPosition));
        setResult(PROJECT_NAME, it);
        // Posts an empty String on the default bus, so any subscriber taking String events
        // receives it.
        EventBus.getDefault().post("");
        finish();
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list do its default expand and collapse on group taps.
        return false;
    }
}
