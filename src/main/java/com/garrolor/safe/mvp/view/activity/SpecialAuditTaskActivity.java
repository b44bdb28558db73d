/*
 * Shows the list of special audit tasks and opens the second-level screen for the task that is
 * tapped. The presenter is created and asked for the titles only once, during layout setup.
 * showTitleList receives them and installs a new adapter. A tap passes that row's uuid as the
 * "taskId" extra that SpecialAuditSencondTaskActivity reads.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialAuditBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditTitleBean;
import com.garrolor.safe.mvp.presenter.SpecialAuditTaskPresenter;
import com.garrolor.safe.mvp.view.Iview.SpecialAuditTaskView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.SpecialAuditTaskTitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialAuditTaskActivity extends BaseActivity implements SpecialAuditTaskView {



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_response)
    ListView lvResponse;

    private SpecialAuditTaskPresenter presenter;
    private List<SpecialAuditTitleBean> spList;
    private SpecialAuditTaskTitleAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task2);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("专检审核");
        toolbar.setNavigationOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick( View v){
                finish();
            }
        });
        // Starts as an empty list so the click handler always has a list to read; it is replaced
        // by the presenter's result.
        spList=new ArrayList<>();

        createData();

        lvResponse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it=new Intent(SpecialAuditTaskActivity.this,SpecialAuditSencondTaskActivity.class);
                // position indexes into spList, which showTitleList sets together with the
                // adapter, so the rows and the list stay aligned.
                it.putExtra("taskId",spList.get(position).getUuid());
                startActivity(it);
            }
        });
    }



    private void createData() {
        presenter=new SpecialAuditTaskPresenter();
        presenter.attachView(this);
        presenter.getSpecialAuditTitleList(this);
    }

    @Override
    public void showTitleList(List<SpecialAuditTitleBean> spList) {
        // A null or empty result leaves the previous list and adapter untouched.
        if(spList==null || spList.size()<=0){

        }else {
            this.spList = spList;
            // A fresh adapter is built for each non-empty result.
            adapter=new SpecialAuditTaskTitleAdapter(this,spList);
            lvResponse.setAdapter(adapter);
        }
    }

    @Override
    public void showRecordList(List<SpecialAuditBean> list) {

    }
}
