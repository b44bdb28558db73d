/*
 * Shows one mission's inspection types and check points in an ExpandableListView that opens every
 * group. loadViewLayout reads the mission id and title from the intent, wires
 * SpecialTaskExListAdapter and SpecialTaskPresenter, and then calls loadRecords. loadRecords posts
 * a JSON query, and the presenter answers through showRecordList, which refills the adapter. The
 * same query runs again from onActivityResult, so the list and the server stay in step after
 * edits.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.model.bean.SpecialTaskFirstBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.presenter.SpecialTaskPresenter;
import com.garrolor.safe.mvp.view.Iview.SpecialTaskView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.SpecialTaskExListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The inspection types of one special mission ("taskId", "name"), each with its check points.
 * A check point's menu opens the record screens (rectify or pass) with request code 100; the list
 * reloads when one of them returns.
 */
public class SpecialSencondTaskActivity extends BaseActivity implements SpecialTaskView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ex_listview)
    ExpandableListView exListview;

    private SpecialTaskPresenter presenter;
    private SpecialTaskExListAdapter adapter;
    private int taskId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_second_task);
        ButterKnife.bind(this);
        // A missing "taskId" extra yields 0, which is then sent unchanged as the filter value.
        taskId = getIntent().getIntExtra("taskId", 0);
        String name = getIntent().getStringExtra("name");
        toolbar.setTitle(name != null ? name : "专项任务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new SpecialTaskExListAdapter(this, this);
        exListview.setAdapter(adapter);
        presenter = new SpecialTaskPresenter();
        presenter.attachView(this);
        loadRecords();
    }

    /**
     * Builds {"currentPage":1,"pageSize":100,"whereMap":{"taskId":…,"userId":…}} and serialises it
     * with fastjson. Only one page of up to 100 items is requested, and nothing here asks for
     * further pages.
     */
    private void loadRecords() {
        Map<String, Object> where = new HashMap<>();
        where.put("taskId", taskId);
        where.put("userId", YBaseApplication.getUserId_2());
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", 1);
        map.put("pageSize", 100);
        map.put("whereMap", where);
        showDialog("加载中...");
        presenter.getSpecialRecordProList(JSON.toJSONString(map));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for request code 100 whatever the result code, so even a record screen
        // closed without saving causes a fresh query.
        if (requestCode == 100) {
            loadRecords();
        }
    }

    /**
     * This screen only requests record lists, so the mission-list callback of the shared view
     * interface has nothing to do.
     */
    @Override
    public void showList(List<SpecialTaskFirstBean.ResultObjectBean> beanList) {
    }

    @Override
    public void showRecordList(SpecialTaskSecondBean secondBean) {
        // A null response or a null result list becomes an empty list, so setItems and the expand
        // loop below never receive null.
        List<SpecialTaskSecondBean.ResultObjectBean> groups = secondBean == null || secondBean.getResultObject() == null
                ? new ArrayList<SpecialTaskSecondBean.ResultObjectBean>() : secondBean.getResultObject();
        adapter.setItems(groups);
        // Groups are expanded one by one after setItems, so every inspection type opens with its
        // check points visible. The loop has to follow setItems, or the indexes would refer to the
        // old data.
        for (int i = 0; i < groups.size(); i++) {
            exListview.expandGroup(i);
        }
        // An empty result still clears the list through setItems before the toast tells the user
        // there is nothing to check.
        if (groups.isEmpty()) {
            showToast("暂无检查项");
        }
    }
}
