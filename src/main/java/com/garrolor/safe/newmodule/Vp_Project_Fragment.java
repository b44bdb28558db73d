/*
 * prepareData reads the group list from the host activity's intent, not from this fragment's
 * arguments. It hands that list to NewModule_Project_Adapter. onChildClick indexes the same list
 * to find the tapped project, puts it in the result Intent and finishes the host activity.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.NewModule_Project_Adapter;
import com.garrolor.safe.newmodulemodel.NewProjectBean;

import java.util.List;

/**
 * The project tree of SelectProjectActivityNew: the groups the caller passed as "groupBeans" with
 * their projects. A tapped project goes back to the caller with result code 112 under
 * "projectBean".
 */
public class Vp_Project_Fragment extends YBaseFragment implements ExpandableListView.OnChildClickListener {
    /**
     * The result code the caller checks for a picked project.
     */
    public static final int PROJECT_SELECTED = 112;
    @BindView(R.id.exp_list_pro)
    ExpandableListView expListPro;
    private List<NewProjectBean.GroupsBean> groupBeans;

    /**
     * @param groupid the level opened; the activity opens the top (-1), which shows every group
     */
    public static Vp_Project_Fragment getInstance(long groupid) {
        Vp_Project_Fragment fragment = new Vp_Project_Fragment();
        Bundle bundle = new Bundle();
        bundle.putLong("groupid", groupid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_vp_project, container, false);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        // This fragment handles child taps itself through onChildClick.
        expListPro.setOnChildClickListener(this);
    }

    @Override
    protected void prepareData() {
        // Unchecked cast that trusts the caller's "groupBeans" extra. The field is shared with
        // onChildClick.
        groupBeans = (List<NewProjectBean.GroupsBean>) getActivity().getIntent().getSerializableExtra("groupBeans");
        expListPro.setAdapter(new NewModule_Project_Adapter(getActivity(), groupBeans));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent it = new Intent();
        // groupPosition and childPosition index the list given to the adapter. They match the
        // tapped row when the adapter lists groups and projects in list order.
        it.putExtra("projectBean", groupBeans.get(groupPosition).getProject().get(childPosition));
        getActivity().setResult(PROJECT_SELECTED, it);
        getActivity().finish();
        // Returning true marks the click as handled.
        return true;
    }
}
