/*
 * Shows a paged list of records for one wbsoneid and the signed-in user and project, loaded from
 * the RequestURI.DANGER_AZH_WBSINFOLIST endpoint and narrowed by a filter bean that arrives over
 * EventBus. initData builds the list, registers the listeners and asks for page 1.
 * Pull-to-refresh, onSupportVisible and each filter event restart at page 1, and scrolling to the
 * end asks for the next page. Every path goes through requestWbsList, whose callback replaces
 * wbstwoLists on page 1 and appends later pages, with defaultCurrentPage and isloadIngMore shared
 * between the listeners and the callback. A tap opens a different detail screen depending on the
 * row's state code.
 */
package com.garrolor.safe.azh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.newmodule.CorrectionCompleteDetailActivity;
import com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity;
import com.garrolor.safe.newmodule.Hidden_Track_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdueClose_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdue_DetailActivity;
import com.garrolor.safe.newmodule.adapter.Recy_Myhidden_Adapter;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

/**
 * 我的跟踪
 */
public class AZHMyhidden_track_Fragment extends BaseFragment {

    /**
     * Looked up in initData from R.id.swipe_layout; both callbacks in requestWbsList stop its
     * spinner when a pull-to-refresh is in progress.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Not private because AZHMyhidden_track_Fragment's binding code assigns it directly; initData
     * configures it without a null check, so binding must happen first.
     */
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    private Recy_Myhidden_Adapter mydapter;
    private LinearLayoutManager mLayoutManager;
    private RelativeLayout rl_place;

    /**
     * Read from the fragment arguments in initData and sent as "wbsoneid" in every request.
     */
    private long wbsoneid;

    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;

    /**
     * Number of rows asked for per page, sent as "pagesize".
     */
    private int pagesize = 10;
    /**
     * Last page asked for: load-more adds one before requesting, restarts set it to 1, and a
     * failed later page steps it back.
     */
    private int defaultCurrentPage = 1;

    /**
     * Gate checked by the load-more listener; initData, pull-to-refresh and onSupportVisible each
     * set it true.
     */
    private boolean isloadIngMore;
    private boolean isDwonRefreshing = false;
    /**
     * Rows on screen; the click listener indexes into it by adapter position, so it must stay the
     * list most recently passed to the adapter.
     */
    private List<WbsTwoBean> wbstwoLists;

    //筛选状态
    private EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();

    /**
     * Stores the id under "wbsoneid" in the fragment arguments, the key initData reads back, so it
     * survives recreation of the fragment.
     */
    public static AZHMyhidden_track_Fragment getInstance(long mwbsoneid) {
        AZHMyhidden_track_Fragment danger_Record_Fragment = new AZHMyhidden_track_Fragment();
        Bundle bundle = new Bundle();
        bundle.putLong("wbsoneid", mwbsoneid);
        danger_Record_Fragment.setArguments(bundle);
        return danger_Record_Fragment;

    }

    //请求列表
    private void requestWbsList(final int currentPage) {
        // Each call shows the dialog, and both callbacks dismiss it.
        showDialog("正在请求跟踪列表...");
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + currentPage);
        map.put("pagesize", "" + pagesize);
        map.put("wbsoneid", "" + wbsoneid);
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
        map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
        // Filter values come from the latest bean stored by onStateBus, or from the empty default
        // bean before any event arrives.
        map.put("state", eventHiddenSelectBean.getState());
        map.put("hiddenLevel", eventHiddenSelectBean.getDegree());
        map.put("level", eventHiddenSelectBean.getLevel());
        map.put("createStartTime", eventHiddenSelectBean.getCheckTimeStart());
        map.put("createEndTime", eventHiddenSelectBean.getCheckTimeEnd());
        map.put("requirementStartTime", eventHiddenSelectBean.getDqTimeStart());
        map.put("requirementEndTime", eventHiddenSelectBean.getDqTimeEnd());
        map.put("rectifyActionStartTime", eventHiddenSelectBean.getZgTimeStart());
        map.put("rectifyActionEndTime", eventHiddenSelectBean.getZgTimeEnd());
        JSONObject jsonObject = new JSONObject(map);

        // Posts the JSON body with the user's token and id; the callback uses the captured
        // currentPage to decide between replacing and appending.
        mybaseActivity.requestNet(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSINFOLIST, RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserUUID(),
                jsonObject.toJSONString(), false, new ActionCallbackListener<String>() {


                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        missDialog();
                        if (isDwonRefreshing) {//说明正在下拉刷新
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Page 1 replaces the list outright, so a refresh or filter change drops
                        // every appended page; an empty result shows rl_place, and anything else
                        // hides it.
                        if (currentPage == 1) {

                            wbstwoLists = JSONObject.parseArray(data, WbsTwoBean.class);
                            if (wbstwoLists.size() == 0) {
                                rl_place.setVisibility(View.VISIBLE);
                                mydapter.updateData(wbstwoLists);
                            } else {
                                rl_place.setVisibility(View.GONE);
                                mydapter.updateData(wbstwoLists);
                            }
                        } else {//接下来刷新的时候就是增加数据了
                            // A later page is appended to the list the adapter already shows, and
                            // the whole list is handed over again before the recycler view is
                            // notified.
                            List<WbsTwoBean> wbstwoMoreLists = JSONObject.parseArray(data, WbsTwoBean.class);
                            wbstwoLists.addAll(wbstwoMoreLists);
                            mydapter.updateData(wbstwoLists);

                            myRecyclerView.notifyData();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        missDialog();
                        if (isDwonRefreshing) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Steps the counter back so the next scroll retries the same page: if page
                        // 2 fails, the counter goes from 2 to 1 and the next load-more asks for 2
                        // again. When a restart has already reset the counter to 1, the equality
                        // check fails and nothing changes.
                        if (currentPage > 1 && currentPage == defaultCurrentPage) {
                            defaultCurrentPage = currentPage - 1;
                        }
                    }
                });
    }


    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_vp__hidden_correction_;
    }

    @Override
    protected void initData(View fragmentRootView) {
        // Registering delivers any sticky EventHiddenSelectBean immediately; mybaseActivity is
        // still null then, so onStateBus just keeps the filter and the first request below uses
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.e("onSupportVisible:  " + EventBus.getDefault().isRegistered(this));
        }

        // Set by getInstance; it is required here because every request sends it.
        wbsoneid = getArguments().getLong("wbsoneid");
        isloadIngMore = true;
        defaultCurrentPage = 1;

        {
            rl_place = (RelativeLayout) fragmentRootView.findViewById(R.id.rl_place);

            myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMoreListener() {

                    // The counter moves forward before the call so that onFailure can undo it if
                    // this page fails.
                    if (isloadIngMore) {
                        defaultCurrentPage = defaultCurrentPage + 1;//页数从第二页开始

                        requestWbsList(defaultCurrentPage);
                    }

                }
            });

            // Must be assigned before the first requestWbsList, because that method sends through
            // this activity.
            mybaseActivity = (YBaseActivity) getActivity();
            myapplication = mybaseActivity.application;
            isloadIngMore = true;
            wbstwoLists = new ArrayList<>();
            mLayoutManager = new LinearLayoutManager(getActivity());

            myRecyclerView.setLayoutManager(mLayoutManager);
            myRecyclerView.setLoadMoreEnable(true);
            myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
            myRecyclerView.setHasFixedSize(true);
            myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
            // The adapter is built on the empty list, and the first response replaces its data
            // through updateData.
            mydapter = new Recy_Myhidden_Adapter(wbstwoLists, getActivity());
            myRecyclerView.setAdapter(mydapter);

            mydapter.setOnItemClickListener(new Recy_Myhidden_Adapter.OnrecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Chooses the screen by state code: 1 and 9 open
                    // HiddenCorrenctionDetailsActivity with the raw dangerid under "dangerid",
                    // while 2, 4, 5 and 6 each open their own activity with the id as a string
                    // under "id". Any other state matches no case, so the tap does nothing.
                    switch (wbstwoLists.get(position).getState()) {
                        //待整改
                        case 1: {
                            Intent it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                            it.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                            it.putExtra("isfromTracking", true);
                            it.putExtra("isAzh", true);
                            // Adds the "reject" extra only when actionState is exactly "10"; the
                            // isEmpty check keeps a null actionState from reaching equals.
                            if (!TextUtils.isEmpty(wbstwoLists.get(position).getActionState()) && wbstwoLists.get(position).getActionState().equals("10")) {
                                it.putExtra("reject", "驳回待整改");
                            }
                            getActivity().startActivity(it);
                        }
                        break;
                        //待确认
                        case 2: {
                            Intent it = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
                            it.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                            it.putExtra("isfromTracking", true);
                            it.putExtra("isAzh", true);
                            getActivity().startActivity(it);
                        }
                        break;
                        //逾期待整改
                        case 4: {
                            Intent it = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                            it.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                            it.putExtra("isfromTracking", true);
                            it.putExtra("isAzh", true);
                            getActivity().startActivity(it);
                        }
                        break;
                        //逾期待完成
                        case 5: {
                            // This branch sends only "id" and "isAzh", without the
                            // "isfromTracking" flag the other branches add.
                            Intent it = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                            it.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                            it.putExtra("isAzh", true);
                            getActivity().startActivity(it);
                        }
                        break;
                        //通过待审核
                        case 6: {
                            Intent it = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                            it.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                            it.putExtra("isfromTracking", true);
                            it.putExtra("isAzh", true);
                            getActivity().startActivity(it);
                        }
                        break;
                        //逾期待整改
                        case 9: {
                            Intent it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                            it.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                            it.putExtra("isfromTracking", true);
                            it.putExtra("isAzh", true);
                            getActivity().startActivity(it);
                        }
                        break;

                    }
                }
            });

            swipeRefreshLayout = (SwipeRefreshLayout) fragmentRootView.findViewById(R.id.swipe_layout);
            //为刷新组件设置监听
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override

                public void onRefresh() {

                    // Pull-to-refresh restarts from page 1. The spinner is stopped when the request returns.
                    isDwonRefreshing = true;
                    isloadIngMore = true;

                    defaultCurrentPage = 1;
                    requestWbsList(defaultCurrentPage);
                }
            });

            // The first load runs last because requestWbsList needs mybaseActivity, rl_place and
            // swipeRefreshLayout set up above.
            requestWbsList(defaultCurrentPage);
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Every time the fragment becomes visible, load-more is reopened and the list is reloaded
        // from page 1 with the current filter.
        isloadIngMore = true;

        defaultCurrentPage = 1;
        requestWbsList(defaultCurrentPage);
    }

    //主页面广播 刷新状态
    @Subscribe(sticky = true)
    public void onStateBus(EventHiddenSelectBean bean) {
        // Replaces the whole filter and restarts at page 1. The null check skips the request when
        // the event arrives before initData has set up the activity.
        eventHiddenSelectBean = bean;
        defaultCurrentPage = 1;
        if (mybaseActivity != null) {
            requestWbsList(defaultCurrentPage);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so that no filter event reaches this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
