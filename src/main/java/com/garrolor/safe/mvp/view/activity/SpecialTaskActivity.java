/*
 * Lists missions in a ListView backed by a plain ArrayAdapter that uses the missions field as its
 * data. The presenter is attached in loadViewLayout. Each onResume shows the loading dialog and
 * requests the list, and the presenter delivers it to showList. showList replaces the shared
 * list's contents and notifies the adapter. A tapped row passes its mission id and name as extras
 * to the detail screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskFirstBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.presenter.SpecialTaskPresenter;
import com.garrolor.safe.mvp.view.Iview.SpecialTaskView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项任务: the special-inspection missions of the user in the current project (tile
 * menu_m_3_255 and push type 24, both passing "menu_bean"). Tapping one opens its inspection
 * types and check points in SpecialSencondTaskActivity.
 */
public class SpecialTaskActivity extends BaseActivity implements SpecialTaskView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_response)
    ListView lvResponse;

    private SpecialTaskPresenter presenter;
    /**
     * Final because the ArrayAdapter holds this very list object. showList changes its contents
     * rather than replacing it; a new list would leave the adapter showing the old one.
     */
    private final List<SpecialTaskFirstBean.ResultObjectBean> missions = new ArrayList<>();
    private ArrayAdapter<SpecialTaskFirstBean.ResultObjectBean> adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task2);
        ButterKnife.bind(this);
        FuctionBean bean = (FuctionBean) getIntent().getSerializableExtra("menu_bean");
        String title = getIntent().getStringExtra("menuname");
        // Title precedence is the "menuname" extra, then the menu bean's name, then the built-in
        // default, so either launch path yields a title.
        toolbar.setTitle(title != null ? title : bean != null ? bean.getName() : "专项任务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<SpecialTaskFirstBean.ResultObjectBean>(this, R.layout.item_special_task, R.id.tv_name, missions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass inflates item_special_task, or reuses convertView, and writes
                // toString() into tv_name. Both text views are then overwritten from the mission:
                // its name, and its start and end times joined by " ~ ".
                View view = super.getView(position, convertView, parent);
                SpecialTaskFirstBean.ResultObjectBean mission = missions.get(position);
                ((TextView) view.findViewById(R.id.tv_name)).setText(mission.getMissionName());
                ((TextView) view.findViewById(R.id.tv_time)).setText(mission.getStartTime() + " ~ " + mission.getEndTime());
                return view;
            }
        };
        lvResponse.setAdapter(adapter);
        lvResponse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(SpecialTaskActivity.this, SpecialSencondTaskActivity.class);
                // "taskId" and "name" are the keys the detail screen reads. The position indexes
                // the shared missions list, which is exactly what the rows display.
                it.putExtra("taskId", missions.get(position).getId());
                it.putExtra("name", missions.get(position).getMissionName());
                startActivity(it);
            }
        });
        presenter = new SpecialTaskPresenter();
        presenter.attachView(this);
    }

    /**
     * Loading in onResume rather than loadViewLayout refreshes the list each time the user
     * returns, including from the detail screen, at the cost of a request per resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDialog("加载中...");
        presenter.getSpecialProList(0);
    }

    @Override
    public void showList(List<SpecialTaskFirstBean.ResultObjectBean> beanList) {
        // A null list is treated as empty. Clearing first means missions from an earlier load
        // never survive a reload.
        missions.clear();
        if (beanList != null) {
            missions.addAll(beanList);
        }
        adapter.notifyDataSetChanged();
        if (missions.isEmpty()) {
            showToast("暂无专项任务");
        }
    }

    /**
     * Only mission lists are requested here, so the record-list callback is left empty.
     */
    @Override
    public void showRecordList(SpecialTaskSecondBean secondBean) {
    }
}
