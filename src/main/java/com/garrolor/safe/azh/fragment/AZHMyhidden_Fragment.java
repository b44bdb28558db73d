/*
 * Lists records for one wbsoneid, ten at a time, in a RefreshRecyclerView, filtered by a sticky
 * EventHiddenSelectBean. Page 1 is loaded in initData, again each time onSupportVisible runs, on
 * swipe-refresh and on each new filter event once set up. Load-more appends further pages.
 * requestWbsList sends a JSON body through the host YBaseActivity.requestNet, and its inline
 * callback replaces wbstwoLists for page 1 or appends to it otherwise. A tap opens one of two
 * detail screens chosen by the row's state.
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
import com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity;
import com.garrolor.safe.newmodule.Hidden_audit_DetailActivity;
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
 * Description:隐患检查二级列表
 */

public class AZHMyhidden_Fragment extends BaseFragment {

    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    /**
     * Read from the "wbsoneid" long argument and sent to the server as text.
     */
    private long wbsoneid;
    private int pagesize = 10;
    private int defaultCurrentPage = 1;
    private RelativeLayout rl_place;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by a swipe-refresh; replies stop the swipe spinner only when it is set.
     */
    private boolean isDwonRefreshing = false;
    private Recy_Myhidden_Adapter mydapter;
    private YBaseActivity mybaseActivity;
    /**
     * Page 1 replaces this reference with a newly parsed list, which is then handed to the adapter
     * through updateData.
     */
    private List<WbsTwoBean> wbstwoLists;
    private YBaseApplication myapplication;
    private LinearLayoutManager mLayoutManager;
    /**
     * Gate checked by the load-more listener before it requests the next page.
     */
    private boolean isloadIngMore;
    /**
     * Starts as an empty bean, so filter values come from its defaults until a sticky event
     * arrives.
     */
    private EventHiddenSelectBean eventHiddenSelectBean=new EventHiddenSelectBean();

    public static AZHMyhidden_Fragment getInstance(long id) {
        AZHMyhidden_Fragment myhidden_fragment = new AZHMyhidden_Fragment();
        Bundle args = new Bundle();
        args.putLong("wbsoneid", id);
        myhidden_fragment.setArguments(args);
        return myhidden_fragment;
    }
    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_vp__hidden_correction_;
    }

    @Override
    protected void initData(View view) {
        // The isRegistered check avoids registering twice if initData runs again. Registration
        // comes before mybaseActivity is set, so a sticky event delivered now is only stored by
        // onStateBus, and the request below uses it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.e("onSupportVisible:  " + EventBus.getDefault().isRegistered(this));
        }
        isloadIngMore=true;
        defaultCurrentPage=1;
        // Requires arguments set by getInstance; getArguments() would be null otherwise.
        wbsoneid = getArguments().getLong("wbsoneid");
        // The host activity must be a YBaseActivity, since requests go through its requestNet.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        isloadIngMore=true;
        wbstwoLists = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mydapter = new Recy_Myhidden_Adapter(wbstwoLists, getActivity());
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new Recy_Myhidden_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // States 1, 2 and 9 each open a detail screen; a tap on a row with any other state
                // does nothing.
                switch (wbstwoLists.get(position).getState()) {
                    case 1://待整改
                        Intent it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        it.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                        // The isEmpty check guards against a null action state before comparing it
                        // with "10", which adds the rejected label.
                        if (!TextUtils.isEmpty(wbstwoLists.get(position).getActionState()) && wbstwoLists.get(position).getActionState().equals("10")) {
                            it.putExtra("reject","驳回待整改");
                        }
                        it.putExtra("isAzh", true);
                        it.putExtra("pending", "待处理");
                        getActivity().startActivity(it);
                        break;
                    case 2://待审核（复查）
                        Intent it2 = new Intent(getActivity(), Hidden_audit_DetailActivity.class);
                        it2.putExtra("id", wbstwoLists.get(position).getDangerid() + "");
                        it2.putExtra("isAzh", true);
                        getActivity().startActivity(it2);
                        break;
                    case 9://复查未通过
                        Intent it3 = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        it3.putExtra("isAzh", true);
                        it3.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                        getActivity().startActivity(it3);
                        break;
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe resets paging and reloads page 1.
                isDwonRefreshing = true;
                isloadIngMore = true;
                defaultCurrentPage = 1;
                requestWbsList(1);
            }

        });
        requestWbsList(defaultCurrentPage);

        rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Advances the page before requesting it; onFailure steps it back if that page
                // fails.
                if (isloadIngMore) {
                    defaultCurrentPage = defaultCurrentPage + 1;
                    requestWbsList(defaultCurrentPage);
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible it reloads page 1, which drops any appended
        // pages.
        isloadIngMore = true;
        defaultCurrentPage = 1;
        requestWbsList(defaultCurrentPage);

    }
    /**
     * 请求隐患待处理列表
     *
     * @param currentPage
     */
    private void requestWbsList(int currentPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + currentPage);
        map.put("pagesize", "" + pagesize);
        map.put("wbsoneid", "" + wbsoneid);
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
        map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
        map.put("state",eventHiddenSelectBean.getState());
        map.put("hiddenLevel",eventHiddenSelectBean.getDegree());
        map.put("level",eventHiddenSelectBean.getLevel());
        map.put("createStartTime",eventHiddenSelectBean.getCheckTimeStart());
        map.put("createEndTime",eventHiddenSelectBean.getCheckTimeEnd());
        map.put("requirementStartTime",eventHiddenSelectBean.getDqTimeStart());
        map.put("requirementEndTime",eventHiddenSelectBean.getDqTimeEnd());
        map.put("rectifyActionStartTime",eventHiddenSelectBean.getZgTimeStart());
        map.put("rectifyActionEndTime",eventHiddenSelectBean.getZgTimeEnd());
        // The parameter map is serialized to a JSON string and sent as the request body.
        JSONObject jsonObject = new JSONObject(map);
        // The progress dialog opened here is closed in both onSuccess and onFailure.
        showDialog("正在请求待处理列表...");
        mybaseActivity.requestNet(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_TODO_LIST, RelationUtils.getSingleTon().getUserToken(), RelationUtils.getSingleTon().getUserUUID() + "", jsonObject.toJSONString(), false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                missDialog();
                if (isDwonRefreshing) {
                    swipeRefreshLayout.setRefreshing(false);

                }
                // currentPage is the page this request asked for, fixed when the callback was
                // created, so a later change to defaultCurrentPage does not alter how this reply
                // is merged.
                if (currentPage == 1) {
                    wbstwoLists = JSONObject.parseArray(data, WbsTwoBean.class);
                    // An empty first page also shows the rl_place placeholder.
                    if (wbstwoLists.size() == 0) {
                        rl_place.setVisibility(View.VISIBLE);
                        mydapter.updateData(wbstwoLists);

                    } else {
                        rl_place.setVisibility(View.GONE);

                        mydapter.updateData(wbstwoLists);

                    }

                } else {
                    // Later pages are appended. For example, 10 rows on page 1 plus 10 on page 2
                    // give 20.
                    List<WbsTwoBean> wbstwoMoreLists = JSONObject.parseArray(data, WbsTwoBean.class);
                    wbstwoLists.addAll(wbstwoMoreLists);
                    mydapter.updateData(wbstwoLists);
                    myRecyclerView.notifyData();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                if (isDwonRefreshing) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The page is rolled back only if nothing has reset it since. Page 3 failing with
                // defaultCurrentPage at 3 gives 2; if a refresh has meanwhile set it to 1, it
                // stays 1.
                if (currentPage > 1 && defaultCurrentPage == currentPage) {
                    defaultCurrentPage = currentPage - 1;
                }
                missDialog();
            }

        });
    }

    @Subscribe(sticky = true)
    public void onStateBus(EventHiddenSelectBean stateBus) {
        // The filter is kept for every later request, including load-more pages.
        eventHiddenSelectBean = stateBus;
        // 注册时收到的粘性事件由 initData 中的首次请求处理
        if (mybaseActivity != null) {
            // A new filter restarts at page 1, and the reply replaces the list.
            defaultCurrentPage = 1;
            requestWbsList(1);
        }


    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy(), pairing with the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
