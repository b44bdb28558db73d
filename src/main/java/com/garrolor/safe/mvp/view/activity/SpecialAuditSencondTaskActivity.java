/*
 * Lists the inspection items of one special audit task, grouped under header rows, and opens the
 * detail screen for the chosen item. The task id comes from the "taskId" intent extra. Both
 * onStart and an EventBus "SpecialAuditTask_change" event ask SpecialAuditTaskPresenter for the
 * list, which arrives through showRecordList. That method flattens the groups into mlist and shows
 * them through a single adapter, which is created on the first non-empty result and refilled after
 * that. EventBus registration in loadViewLayout is paired with unregistration in onDestroy.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialAuditBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditBeans;
import com.garrolor.safe.mvp.model.bean.SpecialAuditTitleBean;
import com.garrolor.safe.mvp.presenter.SpecialAuditTaskPresenter;
import com.garrolor.safe.mvp.view.Iview.SpecialAuditTaskView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.SpecialAuditTaskExListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecialAuditSencondTaskActivity extends BaseActivity implements SpecialAuditTaskView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private SpecialAuditTaskPresenter presenter;
    private SpecialAuditTaskExListAdapter adapter;


    /**
     * Flat row list holding one header entry per group, each followed by that group's detail
     * entries; click positions index into it.
     */
    private List<SpecialAuditBeans> mlist=new ArrayList<>();
    private String taskId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_audit_special_sencond_task);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();

    }

    private void initData() {
        taskId = getIntent().getStringExtra("taskId");
        setSupportActionBar(toolbar);
        toolbar.setTitle("专检审核");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        createDaTA();
    }

    private void createDaTA(){
        presenter=new SpecialAuditTaskPresenter();
        presenter.attachView(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // String concatenation turns a missing extra into the text "null" rather than a null
        // argument.
        presenter.getSpecialAuditList(this,""+taskId);
    }

    @Override
    public void showRecordList(List<SpecialAuditBean> list) {
        // A null or empty result wipes the rows already shown, so stale items do not remain;
        // before the adapter exists there is nothing on screen to clear.
        if (list == null || list.size() == 0) {
            mlist.clear();
            if (adapter != null) {
                adapter.replaceData(mlist);
                adapter.notifyDataSetChanged();
            }
            return;
        }
         if(list.size()==0){
            return;
        }
        mlist.clear();
        // Example: group A with two details and group B with one detail give five rows, in the
        // order A, detail, detail, B, detail.
        for (SpecialAuditBean bean : list) {
            mlist.add(new SpecialAuditBeans(true, bean.getName()));
            for (SpecialAuditBean.DetailsBean detailsBean : bean.getDetails()) {
                mlist.add(new SpecialAuditBeans(detailsBean));
            }
        }
        // The adapter and layout manager are set up once; later results reuse them.
        if (adapter == null) {
            adapter = new SpecialAuditTaskExListAdapter(R.layout.item_child_fragment_specialtask_audit, R.layout.sp_ex_group, mlist);
            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            recycler_view.setAdapter(adapter);
        }else {
            adapter.replaceData(mlist);
        }
        adapter.notifyDataSetChanged();
        // Every group is opened fully after each load.
        adapter.expandAll();
        //展开合并
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialAuditBeans b = mlist.get(position);
                // Tapping a header collapses its group; tapping a detail row passes that row's
                // detail bean, plus several of its fields, as extras.
                if (b.isHeader) {
                    adapter.collapse(position);
                } else {
                    Intent intent = new Intent(SpecialAuditSencondTaskActivity.this, SpecialAuditTaskDetailActivity.class);
                    intent.putExtra("dangerid", b.t.getDangerid());
                    intent.putExtra("state",b.t.getState());
                    intent.putExtra("bean",b.t);
                    intent.putExtra("level",b.t.getLevel());
                    intent.putExtra("checkscore",b.t.getCheckscore());
                    startActivity(intent);
                }

            }
        });


    }

    @Override
    public void showTitleList(List<SpecialAuditTitleBean> spList) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the setup again on every resume, so taskId is re-read and a new presenter is
        // created and attached.
        initData();
    }

    @Subscribe
    public void onEvent(String string) {
        // Other event strings are ignored; the reload uses the same taskId as onStart.
        if(string.equals("SpecialAuditTask_change")){
            presenter.getSpecialAuditList(this,""+taskId);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
