/*
 * Shows emergency plan categories as an expandable list that starts fully expanded and opens a
 * plan screen when any entry is tapped. prepareData builds four groups through initData, hands
 * them to an Emergency_plan_Adapter and then expands every group. It uses expandablelist, so
 * loadViewLayout must already have bound that view. The group click listener passes each group's
 * expansion state and its position to that same adapter instance, so myadapter has to be set
 * before the first tap.
 */
package com.garrolor.safe.newmodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.model.ProjectBeanNew;
import com.garrolor.safe.newmodule.activity.EmergcyPlanActivity;
import com.garrolor.safe.newmodule.adapter.Emergency_plan_Adapter;

import java.util.ArrayList;
import java.util.List;

public class EmergcyPlanFragment extends YBaseFragment {


    @BindView(R.id.expandablelist)
    ExpandableListView expandablelist;
    Unbinder unbinder;
    private Emergency_plan_Adapter myadapter;
    private List<ProjectBeanNew> categaryList;
    private boolean isPartClicked = false;

    public static EmergcyPlanFragment getInstance() {
        EmergcyPlanFragment fragment = new EmergcyPlanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // The view is inflated without attaching it (false), which leaves attaching to the caller.
        // ButterKnife then fills expandablelist from this view, so binding has to come after
        // inflation.
        view = inflater.inflate(R.layout.fragment_emergcy_plan, container, false);
        ButterKnife.bind(this, view);
    }


    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The flag is taken from the tapped group's own state before the list toggles it.
                // The adapter gets the new value with that group's position.
                isPartClicked = parent.isGroupExpanded(groupPosition);
                myadapter.changeSatus(isPartClicked, groupPosition);
                // Returning false lets ExpandableListView do its usual expand or collapse after
                // the adapter has been told.
                return false;
            }
        });
        expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Every child opens the same screen, because neither groupPosition nor
                // childPosition is put into the intent.
                Intent intent = new Intent(getActivity(), EmergcyPlanActivity.class);
                getActivity().startActivity(intent);
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    @Override
    protected void prepareData() {
        categaryList = new ArrayList<>();

        ProjectBeanNew mProjectBang1 = initData(1, "综合", new String[]{"综合预案"});
        ProjectBeanNew mProjectBang2 = initData(2, "专项", new String[]{"专项预案1", "专项预案2"});
        ProjectBeanNew mProjectBang3 = initData(2, "现场处置", new String[]{"处置预案1", "处置预案2"});
        ProjectBeanNew mProjectBang4 = initData(1, "应急处置卡", new String[]{"应用预案"});
        categaryList.add(mProjectBang1);
        categaryList.add(mProjectBang2);
        categaryList.add(mProjectBang3);
        categaryList.add(mProjectBang4);

        myadapter = new Emergency_plan_Adapter(getActivity(), categaryList);
        expandablelist.setAdapter(myadapter);

        // This is read right after setAdapter, when no group is open yet, so the flat count equals
        // the group count, which is 4 here. It is stored before the loop because each expandGroup
        // adds that group's children to the count.
        int groupCount = expandablelist.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandablelist.expandGroup(i);
        }
    }

    /**
     * Builds one group: the name and aid go on the bean, and each string becomes one ProjectTest
     * child in array order. An empty array gives a group with no children.
     */
    private ProjectBeanNew initData(long aid, String categories, String[] strings) {
        ProjectBeanNew mProjectBang = new ProjectBeanNew();
        mProjectBang.setGroupname(categories);
        mProjectBang.setAid(aid);
        List<ProjectBeanNew.ProjectTest> project = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            ProjectBeanNew.ProjectTest bean = new ProjectBeanNew.ProjectTest(strings[i]);
            project.add(bean);
        }
        mProjectBang.setProject(project);
        return mProjectBang;
    }

}
