/*
 * Lists projects fetched from the project endpoint and opens a project's progress list when a row
 * is tapped. Here findView_AddListener both builds the list and fires the request, and prepareData
 * does nothing. The parsed projects are stored in projectProgressBeans and given to the adapter,
 * and row clicks read the project id and name from that same list.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.MainActivity;
import com.garrolor.safe.activity.ProjectProgressListActivity;
import com.garrolor.safe.adapter.ProjectProgressAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectProgressBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectProgressFragment extends YBaseFragment {
    private ProjectProgressAdapter specailCheckAdapter;
    private List<ProjectProgressBean> projectProgressBeans;
    /**
     * Stays 1 in this class, so each response goes through setItems.
     */
    private int currentPage = 1;
    private ListView lv_project_progress;

    @Override
    protected void findView_AddListener() {
        lv_project_progress = (ListView) view.findViewById(R.id.lv_project_progress);
        specailCheckAdapter = new ProjectProgressAdapter(getActivity());
        lv_project_progress.setAdapter(specailCheckAdapter);
        lv_project_progress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProjectProgressListActivity.class);
                // position indexes projectProgressBeans directly, which matches the rows because
                // setItems received that same list.
                intent.putExtra("projectid", projectProgressBeans.get(position).getPid());
                intent.putExtra("projectname", projectProgressBeans.get(position).getPname());
                startActivity(intent);
            }
        });
        // The request is sent only after the adapter is attached, since the success callback
        // writes to it.
        requestNet();
    }

    @Override
    protected void loadViewLayout(LayoutInflater layoutInflater, ViewGroup container) {
        this.inflater = layoutInflater;
        view = inflater.inflate(R.layout.project_progress_fragment, container, false);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void prepareData() {
    }

    private void requestNet() {
        try {
            // The host must be MainActivity; a failed cast or a missing login bean is swallowed by
            // the outer catch, so no request goes out.
            MainActivity mainActivity = (MainActivity) getActivity();
            LoginBean loginbean = mainActivity.application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100079s");
            String content = mainActivity.getBodyContent(map, loginbean.getKey());
            mainActivity.requestNet(RequestURI.PROJECT_FINDPROJECT, loginbean.getToken(), loginbean.getUserid(), content, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        projectProgressBeans = JSON.parseArray(data, ProjectProgressBean.class);
                        if (currentPage == 1) {
                            specailCheckAdapter.setItems(projectProgressBeans);
                        } else {
                            specailCheckAdapter.addItems(projectProgressBeans);
                        }
                    } catch (Exception e) {
                        // If parsing throws, the assignment above never happens, so the previous
                        // items and projectProgressBeans stay as they were.
                        Log.e("ProjectProgressFragment", "Failed to parse project list", e);
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } catch (Exception e) {
        }
    }

}
