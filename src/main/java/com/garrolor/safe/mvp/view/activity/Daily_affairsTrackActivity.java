/*
 * Shows a paged, pull-to-refresh list of tracked daily affairs and opens a detail screen for a
 * tapped item. onRefresh resets to page 1 and asks DailyAffairsPresenter for the track list. The
 * presenter answers through getDailyAffairsList, which replaces or appends rows depending on the
 * isRefresh flag. Scrolling to the end fires the load-more listener, which requests the next page
 * only while the row count is a multiple of ten. The local list mirrors the adapter rows so click
 * handling can look up the tapped item by position.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.presenter.DailyAffairsPresenter;
import com.garrolor.safe.mvp.view.Iview.DailyAffairsView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.DailyAffairsAdapter;

import java.util.ArrayList;
import java.util.List;

public class Daily_affairsTrackActivity extends BaseActivity implements DailyAffairsView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;

    DailyAffairsPresenter presenter;
    private DailyAffairsAdapter adapter;
    /**
     * Last page requested; onRefresh resets it to 1 and each load-more request raises it by one.
     */
    private int pageCurrent = 1;
    /**
     * Set by onRefresh and cleared by the next reply, telling getDailyAffairsList to replace the
     * rows instead of appending to them.
     */
    private boolean isRefresh = false;

    /**
     * Holds the same items in the same order as the shown rows, so item clicks can read the tapped
     * item by position.
     */
    private List<Daily_affairsBean.ResultObjectBean> list = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.daily_affarirs_ac);
        // Binding has to come before initToolbar and initData, since both use the bound views.
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    private void initData() {
        presenter = new DailyAffairsPresenter();
        presenter.attachView(this);

        layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layout.setOnRefreshListener(this);
        if (adapter == null) {
            adapter = new DailyAffairsAdapter(R.layout.item_daily_affairs, list, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                layout.setRefreshing(false);
                // a full page of 10 means there may be more to load
                if (adapter.getData().size() % 10 == 0) {
                    // Example: 20 rows means pages 1 and 2 were full, so page 3 is requested; 15
                    // rows means the last reply was short, so loading ends. Zero rows also passes
                    // the check and asks for the next page.
                    pageCurrent++;
                    presenter.findTrackList(Daily_affairsTrackActivity.this, pageCurrent);
                } else {
                    adapter.loadMoreComplete();
                    // Passing true hides the load-more footer instead of showing an end-of-list
                    // view.
                    adapter.loadMoreEnd(true);
                }

            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Statuses 0 to 2 open Daily_affairsDetailActivity and status 3 opens
                // Daily_affairsDetailsActivity; any other status ignores the tap.
                switch (list.get(position).getStatus()) {
                    case 0:
                        startIntent(position);
                        break;
                    case 1:
                        startIntent(position);
                        break;
                    case 2:
                        startIntent(position);
                        break;
                    case 3:
                        startIntents(position);
                        break;
                }
            }
        });
        // Loads page 1 at startup, so the presenter and adapter must already be set up above.
        onRefresh();
    }


    /**
     * Both detail launchers pass the tapped item as the bean extra and set the track extra to
     * true.
     */
    private void startIntent(int position) {
        Intent intent = new Intent();
        intent.setClass(this, Daily_affairsDetailActivity.class);
        intent.putExtra("bean", list.get(position));
        intent.putExtra("track", true);
        startActivity(intent);
    }

    private void startIntents(int position) {
        Intent intent = new Intent();
        intent.setClass(this, Daily_affairsDetailsActivity.class);
        intent.putExtra("bean", list.get(position));
        intent.putExtra("track", true);
        startActivity(intent);
    }

    //设置标题
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        toolbar.setTitle("任务跟踪");
    }

    @Override
    public void upImages(String isGraffiti, String imgIds) {

    }

    @Override
    public void addTask() {

    }

    @Override
    public void getDailyAffairsList(List<Daily_affairsBean.ResultObjectBean> list_temp) {
        // An empty reply during a refresh empties both list and rows; an empty reply to a
        // load-more request only stops further loading.
        if (list_temp.size() == 0) {
            if (isRefresh) {
                list.clear();
                isRefresh = false;
                adapter.setNewData(list_temp);
            }
            adapter.loadMoreEnd(true);
            layout.setRefreshing(false);
        } else {
            adapter.isLoadMoreEnable();
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
            layout.setRefreshing(false);
            // On refresh the reply replaces the rows; otherwise it is appended to them. In both
            // cases list then gains the same items, which keeps it aligned with the rows.
            if (isRefresh) {
                list.clear();
                isRefresh = false;
                adapter.setNewData(list_temp);
            } else {
                adapter.addData(list_temp);
                adapter.notifyDataSetChanged();
            }
            list.addAll(list_temp);
        }
    }

    @Override
    public void upStatus(String data) {

    }

    @Override
    public void getDailyAffairsDetails(Daily_affairsBean.ResultObjectBean bean) {

    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the refresh and a non-empty reply turns it back on, so
        // scrolling cannot request a later page while page 1 is reloading.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageCurrent = 1;
        presenter.findTrackList(this, pageCurrent);
    }
}
