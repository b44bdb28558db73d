/*
 * Lists projects from the server and opens the progress list of the tapped project. prepareData
 * sets the title and calls the no-argument requestNet, which overloads the inherited six-argument
 * requestNet. The reply is a bare JSON array mapped onto ProjectProgressBean and handed to
 * ProjectProgressAdapter. The click handler reads from projectProgressBeans, so the adapter rows
 * and that field must come from the same reply.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ProjectProgressAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.ProjectProgressBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectProgressActivity extends YBaseActivity {
    private ListView lv_project_progress;
    private int currentPage = 1;
    /**
     * Stays in step with the adapter because currentPage remains 1 and each reply replaces both.
     */
    private List<ProjectProgressBean> projectProgressBeans;
    private ProjectProgressAdapter specailCheckAdapter;

    @Override
    protected void addActivity() {

    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_project_progress);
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
        lv_project_progress = (ListView) findViewById(R.id.lv_project_progress);
        specailCheckAdapter = new ProjectProgressAdapter(this);
        lv_project_progress.setAdapter(specailCheckAdapter);
        lv_project_progress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProjectProgressActivity.this, ProjectProgressListActivity.class);
                // Passes pid and pname under the keys projectid and projectname, which
                // ProjectProgressListActivity reads in its prepareData.
                intent.putExtra("projectid", projectProgressBeans.get(position).getPid());
                intent.putExtra("projectname", projectProgressBeans.get(position).getPname());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.工程进度));
        // Fetched only once here; this screen has no refetch on resume.
        requestNet();
    }

    private void requestNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("hid", "s100079s");
            String content = getBodyContent(paramMap, loginBean.getKey());
            requestNet(RequestURI.PROJECT_FINDPROJECT, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalpage) {
                    try {
                        // Here the data itself is the array, with no wrapping object. A parse
                        // failure is swallowed and leaves the list unchanged.
                        projectProgressBeans = JSON.parseArray(data, ProjectProgressBean.class);
                        if (currentPage == 1) {
                            specailCheckAdapter.setItems(projectProgressBeans);
                        } else {
                            specailCheckAdapter.addItems(projectProgressBeans);
                        }
                    } catch (Exception e) {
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
