/*
 * Shows a paged, pull-to-refresh list of special programmes for one type, taken from intent
 * extras, and opens an item's attachment in a file viewer. initData wires the list, refresh and
 * click listeners, attaches the presenter and loads page 1. Every load goes through
 * requestPageList, which serializes a paging request to JSON for the presenter, and showDataList
 * merges each response into wbstwoLists. The load-more listener, swipe refresh, EventBus handler
 * and showDataList share defaultCurrentPage, isloadIngMore and isDwonRefreshing, which decide
 * whether a response replaces or extends the list.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.bean.ListCommonBean;
import com.garrolor.safe.mvp.model.bean.SpecialPrograTypeListBean;
import com.garrolor.safe.mvp.presenter.SpecialPrograTypeListPrensenter;
import com.garrolor.safe.mvp.view.Iview.SpecialPrograTypeListView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.Recy_Special_program_Adapter;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecialPrograTypeListActivity extends BaseActivity implements SpecialPrograTypeListView {
    /**
     * Intent extra keys; only TYPE_ID, TYPE_NAME and MUSTREAD are read in this class.
     */
    private static final String SPECIAL_PROGRATYPELIST_BEAN = "SPECIAL_PROGRATYPELIST_BEAN";
    private static final String TYPE_ID = "TYPE_ID";
    private static final String TYPE_NAME = "TYPE_NAME";
    private static final String MUSTREAD = "MUSTREAD";
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Recy_Special_program_Adapter mydapter;
    /**
     * Backing list shown by the adapter. A non-empty first page swaps it for the response list
     * itself, so later appends and item clicks act on that list.
     */
    private List<SpecialPrograTypeListBean.ResultObjectBean> wbstwoLists;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_spname)
    TextView tvSpname;
    private String typeName;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    private int typeId = 0;
    /**
     * 1-based page counter: load more increments it, refresh and the read event reset it to 1, and
     * showDataList compares it with 1 to choose between replacing and appending.
     */
    private int defaultCurrentPage = 1;
    private int pagesize = 10;
    /**
     * Gate for load more; set true on start and on refresh, and set false once a later page comes
     * back shorter than pagesize.
     */
    private boolean isloadIngMore;
    /**
     * Once set true it is never set back to false here, so every later response also stops the
     * refresh spinner.
     */
    private boolean isDwonRefreshing = false;
    private SpecialPrograTypeListPrensenter presenter;
    /**
     * Filter sent in every request and passed to the adapter; -1 when the intent carries no
     * MUSTREAD extra.
     */
    private int mustRead;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_progra_type_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onSpecialEvent receives String events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // Missing extras fall back to type 0 and must-read -1, and both go into every request
        // filter.
        typeId = getIntent().getIntExtra(TYPE_ID, 0);
        typeName = getIntent().getStringExtra(TYPE_NAME);
        mustRead = getIntent().getIntExtra(MUSTREAD, -1);

        tvSpname.setText(typeName);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Ignored once the last page has arrived; otherwise the page is advanced before
                // requesting, e.g. from 1 to 2.
                if (isloadIngMore) {
                    showDialog("列表加载中");
                    defaultCurrentPage += 1;
                    requestPageList(defaultCurrentPage);
                }
            }
        });


        isloadIngMore = true;
        wbstwoLists = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        myRecyclerView.setHasFixedSize(true);
        mydapter = new Recy_Special_program_Adapter(wbstwoLists, this);
        myRecyclerView.setAdapter(mydapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as onSpecialEvent: back to page 1 with paging re-enabled, so the
                // response replaces the list instead of appending to it.
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                isloadIngMore = true;
                myRecyclerView.setLoadMoreEnable(true);
                requestPageList(defaultCurrentPage);
            }
        });

        mydapter.setItemClickListener(new Recy_Special_program_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A null or empty attachment means there is nothing to open, so only a toast is
                // shown.
                if (wbstwoLists.get(position).getAttachment() == null || "".equals(wbstwoLists.get(position).getAttachment())) {
                    showToast("暂无数据");
                } else {
                    // The file URL is the AZB_Special base plus "api/business/" plus the
                    // attachment path; the item's name and id go along to the viewer.
                    FileDisplayActivity.show(SpecialPrograTypeListActivity.this, CommonConstancts.AZB_Special + "api/business/" + wbstwoLists.get(position).getAttachment(),
                            wbstwoLists.get(position).getName(), wbstwoLists.get(position).getId());
                }
            }
        });
        // The presenter has to be attached before the first requestPageList call below, which uses
        // it.
        presenter = new SpecialPrograTypeListPrensenter();
        presenter.attachView(this);
        showDialog("列表加载中");
        requestPageList(defaultCurrentPage);


    }

    /**
     * Builds the paging body from the page number, a pagesize of 10, and a where map holding the
     * current project id from RelationUtils, typeId and mustRead. It then serializes the body with
     * fastjson and passes it to the presenter.
     */
    private void requestPageList(int page) {
        ListCommonBean bean = new ListCommonBean();
        bean.setCurrentPage(page);
        bean.setPageSize(pagesize);
        ListCommonBean.WhereMapBean whereMapBean = new ListCommonBean.WhereMapBean();
        whereMapBean.setProjectId(RelationUtils.getSingleTon().getProjectID());
        whereMapBean.setTypeId(typeId);
        whereMapBean.setMustRead(mustRead);
        bean.setWhereMap(whereMapBean);
        presenter.getSpecialList(JSON.toJSONString(bean));
    }

    @Override
    public void showDataList(SpecialPrograTypeListBean bean) {
        // The loading dialog is dismissed first, even when bean is null and nothing else changes.
        missDialog();
        if (bean != null) {
            if (isDwonRefreshing) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (bean.getResultObject() != null) {
                rlPlace.setVisibility(View.GONE);
                // Page 1 replaces the list. An empty first page empties the list and shows the placeholder.
                if (defaultCurrentPage == 1) {
                    if (bean.getResultObject().size() > 0) {
                        wbstwoLists = bean.getResultObject();
                        mydapter.updateData(wbstwoLists, mustRead);
                    } else {
                        wbstwoLists.clear();
                        mydapter.updateData(wbstwoLists, mustRead);
                        rlPlace.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Append path: e.g. page 3 returning 4 rows, fewer than pagesize 10, turns
                    // load more off after those rows are added, while a full page of 10 keeps it
                    // on. Only pages after the first can turn paging off.
                    List<SpecialPrograTypeListBean.ResultObjectBean> wbstwoMoreLists = bean.getResultObject();

                    // a short page is the last one
                    if (wbstwoMoreLists.size() < pagesize) {
                        isloadIngMore = false;
                    }
                    wbstwoLists.addAll(wbstwoMoreLists);
                    mydapter.updateData(wbstwoLists, mustRead);
                    myRecyclerView.notifyData();
                }
            } else {
                // A null result object shows the placeholder but leaves the current rows in place.
                rlPlace.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onSpecialEvent(String string) {
        if (string.equals("SpecialIsRead")) {
            isDwonRefreshing = true;
            defaultCurrentPage = 1;
            isloadIngMore = true;
            myRecyclerView.setLoadMoreEnable(true);
            requestPageList(defaultCurrentPage);

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
