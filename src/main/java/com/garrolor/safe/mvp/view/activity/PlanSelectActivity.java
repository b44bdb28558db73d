/*
 * Lets the user pick a plan from a list loaded from the server and returns its id to the calling
 * screen. loadViewLayout inflates and binds the views, then initData sets up the back button, the
 * adapter with an empty-state view, pull-to-refresh and row clicks, and fires the first request.
 * requestPageList asks Points_ScoreModel for the program list; on success the parsed array
 * replaces the adapter content. Tapping a row sends result code PLANSELECT_PLAIND with extra
 * "planId" and closes the screen.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.Points_ScoreBean;
import com.garrolor.safe.mvp.model.entity.Points_ScoreModel;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.Recy_plan_Adapter;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlanSelectActivity extends BaseActivity {
    /**
     * Result code sent back together with the chosen plan id.
     */
    public static final int PLANSELECT_PLAIND = 106;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycle_point)
    RecyclerView recyclePoint;
    private List<Points_ScoreBean> list;
    /**
     * Set true by the refresh listener and not cleared anywhere in this class; the request
     * callbacks hide the refresh spinner only while it is true.
     */
    private boolean isDwonRefreshing = false;
    private Recy_plan_Adapter mydapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_plan_select);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = new ArrayList<>();
        mydapter = new Recy_plan_Adapter(R.layout.recy_sp_plan_item, list);
        // Inflated without a parent and handed to the adapter, which shows it in place of rows
        // when the data is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_nodata, null);
        mydapter.setEmptyView(view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclePoint.setLayoutManager(mLayoutManager);
        recyclePoint.setHasFixedSize(true);
        recyclePoint.addItemDecoration(new DividerItemDecoration(this, 1));
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isDwonRefreshing = true;
                requestPageList();
            }
        });
        mydapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks do nothing while the list is empty; otherwise the position indexes the
                // same list object the adapter shows, because onSucess gives the parsed list to
                // both the field and the adapter.
                if (list.size() > 0) {
                    Intent it = new Intent();
                    it.putExtra("planId", list.get(position).getId());
                    setResult(PLANSELECT_PLAIND, it);
                    finish();
                }
            }
        });
        recyclePoint.setAdapter(mydapter);
        requestPageList();
    }

    //请求计划得分列表
    private void requestPageList() {
        Points_ScoreModel.getProgramList(this, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // Clearing empties the old list object before the field is pointed at the newly
                // parsed one, which then also becomes the adapter's data, keeping the click
                // handler and the adapter reading the same rows.
                list.clear();
                if (isDwonRefreshing) {
                    swipeLayout.setRefreshing(false);
                }
                BaseBean baseBean = (BaseBean) data;
                // The response data is a JSON array string; each element maps to one
                // Points_ScoreBean.
                list = JSON.parseArray(baseBean.getData(), Points_ScoreBean.class);
                mydapter.setNewData(list);
            }

            @Override
            public void onFailure(String message) {
                if (isDwonRefreshing) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                if (isDwonRefreshing) {
                    swipeLayout.setRefreshing(false);
                }
            }

            // Repeats the spinner reset done by the other callbacks; a second setRefreshing(false)
            // on a stopped spinner changes nothing.
            @Override
            public void onComplete() {
                if (isDwonRefreshing) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }
}
