/*
 * Lists special-inspection tracking items page by page, with pull-to-refresh and load-more, and
 * opens a detail screen that depends on each item's state. loadViewLayout binds the views, and
 * initData attaches a presenter, requests page 1 and wires the refresh, load-more and item-click
 * listeners. Results come back through showList, the view callback, which replaces or appends data
 * depending on isRefresh. showList updates both list and the adapter's data, and the load-more and
 * item-click handlers read list.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.presenter.SpecialAudiTrackingTaskPresenter;
import com.garrolor.safe.mvp.view.Iview.SpecialAuditTrackingTaskView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.SpecialAuditTrackingAdapter;

import java.util.ArrayList;
import java.util.List;

//专项检查任务跟踪页面

public class SpecialInspectionTrackingActivity extends BaseActivity implements SpecialAuditTrackingTaskView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    private SpecialAudiTrackingTaskPresenter presenter;
    /**
     * True when the next showList result should replace the data. It starts true for the first
     * load, the refresh listener sets it again, and showList clears it after a replace.
     */
    private boolean isRefresh = true;
    /**
     * Page number sent to the presenter, starting at 1 and reset to 1 on refresh.
     */
    private int pageCurrent = 1;
    /**
     * Local copy of every shown item, used for the page-size check and for looking up an item by
     * position.
     */
    private  List<SpecialCorrectBean> list = new ArrayList<>();

    private SpecialAuditTrackingAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_inspectiont_tracking);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new SpecialAudiTrackingTaskPresenter();
        presenter.attachView(this);
        presenter.getSpeciaTracelList(this,pageCurrent);
        layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh runs so the two requests do not
                // overlap; showList switches it back on.
                adapter.setEnableLoadMore(false);
                isRefresh = true;
                pageCurrent = 1;
                presenter.getSpeciaTracelList(SpecialInspectionTrackingActivity.this,pageCurrent);
            }
        });
        if(adapter==null){
            adapter = new SpecialAuditTrackingAdapter(R.layout.recy_sp_correct_item,list,this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                layout.setRefreshing(false);
                // Another page is requested only when the item count is a multiple of 10, taken as
                // a full last page. For example, 20 items asks for page 3, while 17 ends loading.
                if (list.size() % 10 == 0) {
                    pageCurrent = pageCurrent + 1;
                    presenter.getSpeciaTracelList(SpecialInspectionTrackingActivity.this,pageCurrent);
                } else {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // States 1 and 9 open the correction detail, while 2, 4 and 6 open the audit
                // detail with different titles; any other state does nothing on click.
                switch (list.get(position).getState()){
                    case 1:
                        startCorrectDetail(position);
                        break;
                    case 2:
                        startAuditDetail(position,"审核详情");
                        break;
                    case 4:
                        startAuditDetail(position,"逾期详情");
                        break;
                    case 6:
                        startAuditDetail(position,"整改完成");
                        break;
                    case 9:
                        startCorrectDetail(position);
                        break;
                }
            }
        });
    }

    public void startCorrectDetail(int position){
        Intent it = new Intent(this,SpecialCorrectDetailsActivity.class);
        it.putExtra("dangerid",list.get(position).getDangerid());
        it.putExtra("isFromTracking",true);
        startActivity(it);
    }
    /**
     * Passes the state along with dangerid and the tracking flag, so the audit detail screen knows
     * which state it was opened for.
     */
    public void startAuditDetail(int position,String title){
        Intent it = new Intent(this,SpecialAuditTaskDetailActivity.class);
        it.putExtra("dangerid",list.get(position).getDangerid());
        it.putExtra("state",list.get(position).getState());
        it.putExtra("isFromTracking",true);
        startActivity(it);
    }

    @Override
    public void showList(List<SpecialCorrectBean> list_temp) {
        // The empty placeholder shows only when a refresh returns nothing; an empty later page
        // only ends loading.
        if (list_temp.size() == 0 && isRefresh) {
            rlPlace.setVisibility(View.VISIBLE);
        } else {
            rlPlace.setVisibility(View.GONE);
        }
        adapter.isLoadMoreEnable();
        adapter.setEnableLoadMore(true);
        adapter.loadMoreComplete();
        layout.setRefreshing(false);
        // On refresh the new page becomes the adapter's data and list is cleared so it can be
        // rebuilt below; on load-more the page is appended instead.
        if (isRefresh) {
            list.clear();
            isRefresh = false;
            adapter.setNewData(list_temp);
        } else {

            adapter.addData(list_temp);
            adapter.notifyDataSetChanged();
        }
        // This runs in both branches, after the clear on refresh, so list keeps matching what the
        // adapter shows.
        list.addAll(list_temp);
        // An empty page marks the end of the data; passing true makes BaseQuickAdapter hide the
        // end-of-list footer.
        if (list_temp.size() == 0) {
            adapter.loadMoreEnd(true);
        }
    }
}
