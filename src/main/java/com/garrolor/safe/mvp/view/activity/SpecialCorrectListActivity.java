/*
 * Shows a paged, pull-to-refresh list of special rectification items for the signed-in user's
 * project. Each onResume builds a new presenter and reloads page 1. Scrolling to the footer
 * requests the next page while more are expected, and a swipe refresh resets to page 1. The
 * presenter answers through showList, which replaces the list on page 1, appends on later pages
 * and toggles the rl_place placeholder. defaultCurrentPage and isloadIngMore are shared by the
 * scroll listener, the refresh listener, onResume and showList, so the page number they hold
 * decides whether a response replaces or extends the list.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.presenter.SpecialCorrectListPrensenter;
import com.garrolor.safe.mvp.view.Iview.SpecialCorrectListView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.Recy_Special_correct_Adapter;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialCorrectListActivity extends BaseActivity implements SpecialCorrectListView {

    private static final String TRACKING_UUID = "UUID";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    /**
     * Backing list for the adapter; a non-empty page 1 replaces it with the response list, and
     * later pages append to it.
     */
    private List<SpecialCorrectBean> wbstwoLists;
    private Recy_Special_correct_Adapter mydapter;

    private int defaultCurrentPage = 1;  //默认从1 开始请求
    private int pagesize = 10;
    /**
     * True while another page is expected; showList clears it when a later page comes back shorter
     * than pagesize, and both refresh and onResume set it again.
     */
    private boolean isloadIngMore;
    /**
     * Set by a swipe refresh so that showList knows to stop the refresh indicator.
     */
    private boolean isDwonRefreshing = false;
    private SpecialCorrectListPrensenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_correct_list);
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

        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // When no further page is expected, the footer trigger turns load more off instead
                // of sending a request.
                if (isloadIngMore) {
                    // Pages are 1-based, so after onResume loads page 1, the first load more asks
                    // for page 2.
                    defaultCurrentPage = defaultCurrentPage + 1;
                    requestPageList(defaultCurrentPage);
                } else {
                    myRecyclerView.setLoadMoreEnable(false);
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

        mydapter = new Recy_Special_correct_Adapter(wbstwoLists, this);
        myRecyclerView.setAdapter(mydapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isDwonRefreshing = true;
                // Going back to page 1 makes showList replace the list rather than append to it,
                // and load more is turned on again in case a short page turned it off.
                defaultCurrentPage = 1;
                isloadIngMore = true;
                myRecyclerView.setLoadMoreEnable(true);
                requestPageList(defaultCurrentPage);
            }
        });
    }

    private void requestPageList(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", "" + page);
            jsonObject.put("pagesize", "" + pagesize);
            jsonObject.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
            jsonObject.put("abaruser", "" + RelationUtils.getSingleTon().getUserUUID());//登录帐号对应人员id
            jsonObject.put("abarUserOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());//登录帐号对应人员所属机构id
            showDialog("列表加载中");
            // This relies on presenter being set, which onResume does before its first request.
            presenter.getList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is attached on every resume, so coming back from another screen always
        // reloads from page 1.
        presenter = new SpecialCorrectListPrensenter();
        presenter.attachView(this);
        defaultCurrentPage = 1;
        isloadIngMore = true;
        myRecyclerView.setLoadMoreEnable(true);
        requestPageList(defaultCurrentPage);
    }

    @Override
    public void showList(List<SpecialCorrectBean> list) {
        missDialog();
        if (list != null) {
            if (isDwonRefreshing) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (defaultCurrentPage == 1) {
                // An empty first page empties the list and shows the rl_place placeholder.
                if (list.size() > 0) {
                    rlPlace.setVisibility(View.GONE);
                    wbstwoLists = list;
                    mydapter.updateData(wbstwoLists);
                } else {
                    wbstwoLists.clear();
                    mydapter.updateData(wbstwoLists);
                    rlPlace.setVisibility(View.VISIBLE);
                }
            } else {
                List<SpecialCorrectBean> wbstwoMoreLists = list;

                // With pagesize 10, a page of 4 items clears isloadIngMore, so the next footer
                // trigger turns load more off; a full page of 10 lets scrolling fetch page after
                // page.
                if (wbstwoMoreLists.size() < pagesize) {
                    isloadIngMore = false;
                }
                // Appended items go into the list most recently passed to the adapter, and the
                // adapter is given that list again.
                wbstwoLists.addAll(wbstwoMoreLists);
                mydapter.updateData(wbstwoLists);
                myRecyclerView.notifyData();
            }
        } else {
            // A null response only shows the placeholder; items already listed stay in the
            // adapter.
            if (isDwonRefreshing) {
                swipeRefreshLayout.setRefreshing(false);
            }
            rlPlace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDetails(SpecialCorrectDetailsBean bean) {

    }
}
