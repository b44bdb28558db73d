/*
 * Shows a paged, pull-to-refresh list of tracked hidden-danger records for one wbsoneid, loaded
 * from the server. initData registers with EventBus, reads the id stored by getInstance, wires the
 * adapter and the load-more and swipe listeners, then asks for page 1. onSupportVisible and each
 * filter event ask for page 1 again. requestWbsList builds a JSON body from the paging values, the
 * user and project ids from RelationUtils and the filter in eventHiddenSelectBean, and its
 * callback either replaces or extends wbstwoLists. defaultCurrentPage is shared by the load-more,
 * refresh, visibility and filter paths, and tapping a row opens a detail screen chosen by that
 * row's state.
 */
package com.garrolor.safe.newmodule;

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
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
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

public class Myhidden_track_Fragment extends BaseFragment {
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    private Recy_Myhidden_Adapter mydapter;
    /**
     * Load-more only requests while this is true; initData, the swipe refresh and onSupportVisible
     * set it true.
     */
    private boolean isloadIngMore;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backs the adapter: page 1 responses replace it and later pages append to it, and item clicks
     * index into it, so it must stay the same list the adapter shows.
     */
    private List<WbsTwoBean> wbstwoLists;
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;
    /**
     * Read from the fragment arguments in initData and sent as a request filter.
     */
    private long wbsoneid;
    private RelativeLayout rl_place;//没数据时候的占位布局
    /**
     * Rows per page sent to the server.
     */
    private int pagesize = 10;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based number of the last page requested. Load-more raises it, while refresh, visibility
     * and filter events reset it to 1.
     */
    private int defaultCurrentPage = 1;
    /**
     * Set by the swipe gesture; both callbacks stop the refresh spinner while it is true.
     */
    private boolean isDwonRefreshing = false;
    /**
     * Filter criteria. This default instance is used until onStateBus replaces it, and its getters
     * fill the state, level and date-range fields of every request.
     */
    private EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();

    /**
     * Stores the id under "wbsoneid" in the arguments Bundle, which Android keeps when it
     * recreates the fragment, so initData can read it back.
     */
    public static Myhidden_track_Fragment getInstance(long wbsoneid) {
        Myhidden_track_Fragment sf = new Myhidden_track_Fragment();
        Bundle args = new Bundle();
        args.putLong("wbsoneid", wbsoneid);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_vp__hidden_correction_;
    }

    @Override
    protected void initData(View rootView) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initData runs again. Because onStateBus is sticky, registering delivers the latest
        // filter event straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.e("onSupportVisible:  " + EventBus.getDefault().isRegistered(this));
        }
        // Expects arguments set by getInstance; a fragment built any other way has no Bundle here.
        wbsoneid = getArguments().getLong("wbsoneid");
        isloadIngMore = true;
        defaultCurrentPage = 1;
        rl_place = (RelativeLayout) rootView.findViewById(R.id.rl_place);
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {

            @Override
            public void loadMoreListener() {
                // The page is raised before the request: at the end of page 1 this asks for page
                // 2, and if that fails onFailure steps the counter back to 1.
                if (isloadIngMore) {
                    defaultCurrentPage++;
                    requestWbsList(defaultCurrentPage);
                }
            }
        });
        // The host must be a YBaseActivity, because every request goes through its requestNet.
        // Once this is set, onStateBus is allowed to request.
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
        // The adapter starts with the empty list; each response hands it the current list through
        // updateData.
        mydapter = new Recy_Myhidden_Adapter(wbstwoLists, getActivity());
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new Recy_Myhidden_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The row state picks the screen. States 1 and 9 send the raw dangerid, states 2,
                // 4, 5 and 6 send it as a string under "id", and any other state does nothing.
                switch (wbstwoLists.get(postion).getState()) {
                    case 1:
                        Intent it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        it.putExtra("dangerid", wbstwoLists.get(postion).getDangerid());
                        it.putExtra("isfromTracking", true);
                        // Only for state 1: an actionState of "10" adds the "reject" extra.
                        if (!TextUtils.isEmpty(wbstwoLists.get(postion).getActionState()) && wbstwoLists.get(postion).getActionState().equals("10")) {
                            it.putExtra("reject","驳回待整改");
                        }
                        getActivity().startActivity(it);
                        break;
                    case 9:
                        Intent it2 = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        it2.putExtra("dangerid", wbstwoLists.get(postion).getDangerid());
                        it2.putExtra("isfromTracking", true);
                        getActivity().startActivity(it2);
                        break;
                    case 2:
                        Intent isDone = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
                        isDone.putExtra("id", wbstwoLists.get(postion).getDangerid() + "");
                        isDone.putExtra("isfromTracking", true);
                        getActivity().startActivity(isDone);
                        break;
                    case 4:
                        // 待确认跳转详情页面(逾期整改)
                        Intent isColse1 = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                        isColse1.putExtra("id", wbstwoLists.get(postion).getDangerid() + "");
                        isColse1.putExtra("isfromTracking", true);
                        getActivity().startActivity(isColse1);
                        break;
                    case 5:
                        //待取证后关闭
                        Intent isInfo = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                        isInfo.putExtra("id", wbstwoLists.get(postion).getDangerid() + "");
                        getActivity().startActivity(isInfo);
                        break;
                    case 6:
                        //整改完成
                        Intent overdueDetailInfo = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                        overdueDetailInfo.putExtra("id", wbstwoLists.get(postion).getDangerid() + "");
                        overdueDetailInfo.putExtra("isfromTracking", true);
                        getActivity().startActivity(overdueDetailInfo);
                        break;
                    default:
                        break;
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging and reloads page 1, which replaces the whole list.
                isDwonRefreshing = true;
                isloadIngMore = true;
                defaultCurrentPage = 1;
                requestWbsList(1);
            }
        });
        // First load; it uses whatever filter the sticky event stored during registration.
        requestWbsList(defaultCurrentPage);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isloadIngMore = true;
        defaultCurrentPage = 1;
        requestWbsList(defaultCurrentPage);
    }

    /**
     * 请求wbs隐患列表信息
     */
    private void requestWbsList(final int currentPage) {
        // The progress dialog is closed in both the success and the failure callback.
        showDialog("正在请求跟踪列表...");
        Map<String, Object> map = new HashMap<>();
        // Paging values and ids are sent as strings. Filter values go in as returned by the bean's
        // getters.
        map.put("page", currentPage + "");
        map.put("pagesize", pagesize + "");
        map.put("wbsoneid", wbsoneid + "");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID() + "");
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId() + "");
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID() + "");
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
        mybaseActivity.requestNet(RequestURI.DANGER_WBSINFOLIST, RelationUtils.getSingleTon().getUserToken(),
                "" + RelationUtils.getSingleTon().getUserUUID(),jsonObject.toJSONString(), false, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        missDialog();
                        if (isDwonRefreshing) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Page 1 replaces wbstwoLists with the parsed list and hands it to the
                        // adapter. An empty result also shows the rl_place placeholder.
                        if (currentPage == 1) {
                            wbstwoLists = JSONObject.parseArray(data, WbsTwoBean.class);
                            if (wbstwoLists.size() == 0) {
                                rl_place.setVisibility(View.VISIBLE);
                                mydapter.updateData(wbstwoLists);
                            } else {
                                rl_place.setVisibility(View.GONE);
                                mydapter.updateData(wbstwoLists);
                            }
                        } else {
                            // Later pages are appended: page 2 after a full page 1 gives 20 rows,
                            // and an empty page adds nothing.
                            List<WbsTwoBean> wbstwoMoreLists = JSONObject.parseArray(data, WbsTwoBean.class);
                            wbstwoLists.addAll(wbstwoMoreLists);
                            mydapter.updateData(wbstwoLists);
                            myRecyclerView.notifyData();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        // On failure the list is left as it is; the spinner stops and the page
                        // counter steps back.
                        missDialog();
                        if (isDwonRefreshing) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Steps back only if the failed page is still the current one. If page 3
                        // fails while the counter is 3, it becomes 2 and the next load-more asks
                        // for 3 again. If a refresh has reset the counter to 1 in the meantime, it
                        // is left alone.
                        if (currentPage > 1 && currentPage == defaultCurrentPage) {
                            defaultCurrentPage = currentPage - 1;
                        }
                    }
                });
    }

    /**
     * 订阅方法，用于接收事件进行筛选
     */
    @Subscribe(sticky = true)
    public void onStateBus(EventHiddenSelectBean bean) {
        // Stores the filter and restarts at page 1. The request waits until initData has set
        // mybaseActivity, because sticky delivery during registration arrives before that;
        // initData's own request then uses this filter.
        eventHiddenSelectBean = bean;
        defaultCurrentPage = 1;
        if (mybaseActivity != null) {
            requestWbsList(defaultCurrentPage);
        }
    }

    /**
     * 解绑eventBus（订阅者）
     */
    @Override
    public void onDestroy() {
        // Pairs with the registration in initData, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
