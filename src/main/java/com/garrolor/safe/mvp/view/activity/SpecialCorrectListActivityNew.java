/*
 * Shows the same paged special-rectification list through a BaseQuickAdapter, which supplies the
 * empty view, the load-more footer and the row child clicks. onResume attaches a fresh presenter
 * and requests page 1. The adapter's load-more callback asks for the next page, and a swipe
 * refresh goes back to page 1. showList, called back by the presenter, replaces the rows on page 1
 * and appends them on later pages, ending load more when a page is short. Tapping a child view of
 * a row opens SpecialCorrectDetailsActivity for that row's hazard id.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.presenter.SpecialCorrectListPrensenter;
import com.garrolor.safe.mvp.view.Iview.SpecialCorrectListView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.Recy_Special_correct_Adapter_New;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialCorrectListActivityNew extends BaseActivity implements SpecialCorrectListView {

    private static final String TRACKING_UUID = "UUID";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    /**
     * Rows shown by the adapter; positions from child clicks are looked up here, so this list has
     * to match what the adapter displays.
     */
    private List<SpecialCorrectBean> wbstwoLists;
    private Recy_Special_correct_Adapter_New mydapter;

    private int defaultCurrentPage = 1;  //默认从1 开始请求
    private int pagesize = 10;
    /**
     * Set by a swipe refresh so that showList stops the refresh indicator.
     */
    private boolean isDwonRefreshing = false;
    private SpecialCorrectListPrensenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_correct_list_new);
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
        wbstwoLists = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL)); // 添加分割线
        // The adapter starts with the empty list and the row layout; initAdapter then sets its
        // empty view and load-more listener, and the swipe refresh, before it is attached.
        mydapter = new Recy_Special_correct_Adapter_New(R.layout.recy_sp_correct_item, wbstwoLists);
        initAdapter();
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(getContext(), SpecialCorrectDetailsActivity.class);
                // The adapter reports the position, and the hazard id is read from wbstwoLists,
                // which showList points at each page-1 response.
                it.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                getContext().startActivity(it);
            }
        });
    }

    private void initAdapter() {
        // The adapter shows this no-data layout in place of rows whenever its data is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_nodata, null);
        mydapter.setEmptyView(view);
        mydapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page while the adapter still allows load more; otherwise it
                // marks the end so the footer stops asking.
                if (mydapter.isLoadMoreEnable()) {
                    defaultCurrentPage = defaultCurrentPage + 1;
                    requestPageList(defaultCurrentPage);
                } else {
                    mydapter.loadMoreEnd();
                }
            }
        }, myRecyclerView);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isDwonRefreshing = true;
                // Page 1 makes showList replace the rows instead of appending to them.
                defaultCurrentPage = 1;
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
            // presenter must already be attached; onResume sets it before its first request.
            presenter.getList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is attached on every resume, so coming back from the details screen
        // reloads from page 1.
        presenter = new SpecialCorrectListPrensenter();
        presenter.attachView(this);
        defaultCurrentPage = 1;
        requestPageList(defaultCurrentPage);
    }

    @Override
    public void showList(List<SpecialCorrectBean> list) {
        missDialog();
        // A null response leaves the rows unchanged and only dismisses the dialog.
        if (list != null) {
            if (isDwonRefreshing) {
                swipeLayout.setRefreshing(false);
            }
            if (defaultCurrentPage == 1) {
                wbstwoLists.clear();
                // wbstwoLists now refers to the page-1 response, which is the list later pages are
                // appended to and row clicks are read from.
                wbstwoLists = list;
                mydapter.setNewData(list);
                mydapter.notifyDataSetChanged();
            } else {
                List<SpecialCorrectBean> wbstwoMoreLists = list;
                // Rows from later pages are added to wbstwoLists, and the whole adapter is then
                // refreshed.
                wbstwoLists.addAll(wbstwoMoreLists);
                mydapter.notifyDataSetChanged();
                // With pagesize 10, a page of 10 rows calls loadMoreComplete so scrolling can
                // fetch the next page, while a page of 6 rows calls loadMoreEnd and marks the end
                // of the list.
                if (list.size() < pagesize) {
                    mydapter.loadMoreEnd();
                } else {
                    mydapter.loadMoreComplete();
                }

            }
        }
    }

    @Override
    public void showDetails(SpecialCorrectDetailsBean bean) {

    }
}
