/*
 * Shows a pull-to-refresh, load-more list of reported progress items, requested from the presenter
 * ten at a time. Tapping a row opens ProgressReportDetailsActivity with that row's uuid. The
 * load-more listener, the refresh listener and showListData share three pieces of state:
 * defaultCurrentPage, isloadIngMore and isDwonRefreshing. showListData replaces the list for page
 * 1 and appends rows for later pages. It stops further paging once a page comes back empty or
 * shorter than pagesize.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.ProgressReportedResultBean;
import com.garrolor.safe.mvp.presenter.ProgressReportedPresenter;
import com.garrolor.safe.mvp.view.Iview.ProgressReportTrackingView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.Recy_ProgressTracking_Adapter;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *  施工。进度上报跟踪
 */
public class ProgressReportTrackingActivity extends BaseActivity implements ProgressReportTrackingView {
    /**
     * Created and attached at the end of initData. requestPageList needs it, so no page can be
     * requested before then.
     */
    private ProgressReportedPresenter presenter;
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView; //RecyclerView
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;

    //下拉刷新属性
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Recy_ProgressTracking_Adapter mydapter;
    /**
     * Backs the adapter and is also used to look up the uuid of a tapped row. Page 1 replaces it
     * and later pages append to it.
     */
    private List<ProgressReportedResultBean.ResultObjectBean> wbstwoLists;

    //加载更多
    private int defaultCurrentPage = 1;
    /**
     * The size of each request, and also the test for the last page: any page with fewer rows than
     * this ends paging.
     */
    private int pagesize = 10;
    /**
     * True while more pages may exist. It is cleared by a short or empty page and set again by
     * pull-to-refresh.
     */
    private boolean isloadIngMore;
    //判断是否在刷新
    private boolean isDwonRefreshing = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * This key must match the one ProgressReportDetailsActivity reads.
     */
    private static final String TRACKING_UUID = "UUID";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_progress_report_tracking);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //销毁改界面  退出
            }
        });

        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // The counter is raised before the request, so after page 1 the next scroll to the
                // end asks for page 2. Once no pages remain, the footer is turned off instead.
                if (isloadIngMore == true) {
                    defaultCurrentPage += 1;
                    requestPageList(defaultCurrentPage); //加载更多数据
                } else {
                    myRecyclerView.setLoadMoreEnable(false);
                }
            }
        });
        isloadIngMore = true;
        wbstwoLists = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(mLayoutManager);

        // Load-more starts out enabled. The footer layout below is the indicator shown while the
        // next page loads.
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        myRecyclerView.setHasFixedSize(true);
        mydapter = new Recy_ProgressTracking_Adapter(wbstwoLists, this);
        myRecyclerView.setAdapter(mydapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and turns load-more back on, so a list that ran
                // out of pages can page again after reloading.
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                isloadIngMore = true;
                myRecyclerView.setLoadMoreEnable(true);
                requestPageList(defaultCurrentPage);
            }
        });
        mydapter.setItemClickListener(new Recy_ProgressTracking_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent it = new Intent(ProgressReportTrackingActivity.this, ProgressReportDetailsActivity.class);
                // The position indexes wbstwoLists, which is also what the adapter displays,
                // because every update passes this list to updateData.
                it.putExtra(TRACKING_UUID, wbstwoLists.get(position).getUuid());
                startActivity(it);
            }
        });

        presenter = new ProgressReportedPresenter();
        presenter.attachView(this);
        requestPageList(defaultCurrentPage);

    }

    /**
     * The parameter hides the field of the same name. For page 2 the body is a JSON object with
     * currentPage 2 and pageSize 10. If put throws, no dialog is shown and no request is sent.
     */
    private void requestPageList(int defaultCurrentPage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPage", defaultCurrentPage);
            jsonObject.put("pageSize", pagesize);
          showDialog("列表加载中");
            presenter.getList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The presenter calls this when a load ends, failed or not, so it also stops the spinner.
     */
    @Override
    public void missDialog() {
        super.missDialog();
        // Because the spinner is cleared here, a pull-to-refresh also ends when the presenter
        // dismisses the dialog without delivering a list.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showListData(ProgressReportedResultBean bean) {
        missDialog();
        if (isDwonRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (bean != null) {
            //展示数据
            if(bean.getResultObject().size() >0){
                if (defaultCurrentPage == 1) {
                    // For page 1 the field takes the result list itself. For example, 7 rows is
                    // fewer than 10, so load-more is turned off at once.
                    wbstwoLists = bean.getResultObject();
                    if (wbstwoLists.size() < pagesize) {
                        isloadIngMore = false;
                    }
                    mydapter.updateData(wbstwoLists);
                } else {
                    List<ProgressReportedResultBean.ResultObjectBean> wbstwoMoreLists = bean.getResultObject();
                    if (wbstwoMoreLists.size() < pagesize) {
                        isloadIngMore = false;
                    }
                    // Later pages are appended. With pages of 10, 10 and 4 rows the list holds 24,
                    // and paging stops after the third page.
                    wbstwoLists.addAll(wbstwoMoreLists);
                    mydapter.updateData(wbstwoLists);
                    myRecyclerView.notifyData(); //刷新数据
                }
            } else {
                isloadIngMore = false;
            }
        }
    }
}
