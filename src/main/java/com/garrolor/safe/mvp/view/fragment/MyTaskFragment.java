/*
 * Shows a paged list of task records for one operation part, with pull-down refresh and pull-up
 * load-more. initData reads the arguments, sets up the RefreshRecyclerView, its adapter and the
 * SwipeRefreshLayout, and attaches MyTaskFragmentPresenter. Every request goes through
 * requestPageList, which serialises a TaskRecordBean to JSON and hands it to
 * presenter.getRecordList. The presenter answers in showList, which replaces the data for page 1
 * and appends it for later pages. defaultCurrentPage and isloadIngMore are shared by the refresh,
 * load-more and visibility paths and decide what showList does.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.Rbean.TaskRecordBean;
import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.mvp.presenter.MyTaskFragmentPresenter;
import com.garrolor.safe.mvp.view.MyTaskFragmentView;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.Recy_MyTask_Adapter;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyTaskFragment extends BaseFragment implements MyTaskFragmentView {
    private Recy_MyTask_Adapter mydapter;
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    private MyTaskFragmentPresenter presenter;
    /**
     * Cleared once a page comes back shorter than pagesize; while false, load-more requests are
     * not sent.
     */
    private boolean isloadIngMore;   //判断上啦加载
    /**
     * Sent as the page size and compared in showList to detect the last page.
     */
    private int pagesize = 10;
    private int defaultCurrentPage = 1;
    private long wbsoneid;
    private List<CheckTaskResultBean.DataBean.ResultObjectBean> wbstwoLists;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isDwonRefreshing = false;
    private RelativeLayout rl_place;
    private int type = 0;

    /**
     * initData reads both keys back from the arguments, so instances are expected to come from
     * here.
     */
    public static MyTaskFragment getInstance(long wbsoneid, int type) {
        MyTaskFragment instence = new MyTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("wbsoneid", wbsoneid);
        bundle.putInt("type", type);
        instence.setArguments(bundle);
        return instence;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_vp__hidden_correction_;
    }

    @Override
    protected void initData(View view) {
        isloadIngMore = true;
        defaultCurrentPage = 1;
        Bundle bundle = this.getArguments();
        wbsoneid = bundle.getLong("wbsoneid");
        type = bundle.getInt("type");
        rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
        //上拉加载监听
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                if (isloadIngMore) {
                    defaultCurrentPage++;
                    requestPageList(defaultCurrentPage);
                }
            }
        });

        isloadIngMore = true;
        wbstwoLists = new ArrayList<>();
        //这里用线性显示 类似于listview
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The adapter starts with an empty list; showList pushes each new list in through
        // updateData.
        mydapter = new Recy_MyTask_Adapter(wbstwoLists, getActivity());

        myRecyclerView.setAdapter(mydapter);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        // 设置下拉进度的主题颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 开始刷新，设置当前为刷新状态
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                isloadIngMore = true;
                requestPageList(defaultCurrentPage);
            }
        });
        presenter = new MyTaskFragmentPresenter();
        presenter.attachView(this);
    }


    /**
     * The parameter shadows the field of the same name, so the page sent is the one passed in.
     * Results are ordered by id ascending and filtered by the operation part, project, user and
     * organisation ids, with empty start and end times.
     */
    private void requestPageList(int defaultCurrentPage) {
        TaskRecordBean taskRecordBean = new TaskRecordBean();
        TaskRecordBean.WhereMapBean whereMapBean = new TaskRecordBean.WhereMapBean();

        taskRecordBean.setCurrentPage(defaultCurrentPage);
        taskRecordBean.setOrderColumn("id");
        taskRecordBean.setOrderSort("asc");
        taskRecordBean.setPageSize(pagesize);
        whereMapBean.setOperationPartId(wbsoneid);
        whereMapBean.setProjectId(YBaseApplication.getProjectId());
        whereMapBean.setUserId(YBaseApplication.getUserId_2());
        whereMapBean.setUserOrgId(RelationUtils.getSingleTon().getUserOrgId());
        whereMapBean.setStartTime("");
        whereMapBean.setEndTime("");
        taskRecordBean.setWhereMap(whereMapBean);
        String json = JSONObject.toJSONString(taskRecordBean);
        presenter.getRecordList(json);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from page 1 each time the fragment becomes visible.
        defaultCurrentPage = 1;
        isloadIngMore = true;
        requestPageList(defaultCurrentPage);
    }


    @Override
    public void showList(List<CheckTaskResultBean.DataBean.ResultObjectBean> wbstwoLists) {
        missDialog();
        // The spinner is only stopped after a pull-down has started a refresh.
        if (isDwonRefreshing)
            swipeRefreshLayout.setRefreshing(false);
        // A null result leaves both the list and the adapter unchanged.
        if (wbstwoLists != null) {
            if (defaultCurrentPage == 1) {
                // Page 1 takes over the returned list itself, so later pages are appended into
                // that same object.
                this.wbstwoLists = wbstwoLists;
                if (this.wbstwoLists.size() == 0) {
                    // With no records the placeholder layout is shown in place of the list.
                    rl_place.setVisibility(View.VISIBLE);
                }else {
                    rl_place.setVisibility(View.GONE);
                    mydapter.updateData(this.wbstwoLists);
                }
            } else {//上拉加载
                List<CheckTaskResultBean.DataBean.ResultObjectBean> wbstwoMoreLists = wbstwoLists;
                // A short page ends paging: if page 3 returns 4 items, 4 < 10 and further pull-ups
                // stop. If the last page is exactly full, the next request returns 0 items and
                // stops paging then.
                if (wbstwoMoreLists.size() < pagesize) {
                    isloadIngMore = false;
                }
                this.wbstwoLists.addAll(wbstwoMoreLists);
                mydapter.updateData(this.wbstwoLists);
                myRecyclerView.notifyData();
            }
            mydapter.updateData(this.wbstwoLists);
        }
    }


}
