/*
 * Shows a paged list of pending hazards under one first-level node, filtered by the latest
 * EventHiddenSelectBean posted on EventBus. getInstance stores the node id in the arguments.
 * initData registers for events, sets up the list, pull-to-refresh and load-more, and asks for
 * page 1, and onSupportVisible asks for page 1 again each time the fragment is shown.
 * requestWbsList sends the filter with the user and project ids: page 1 replaces wbstwoLists,
 * later pages are appended, and a failed later page moves the page counter back. Tapping an item
 * opens a detail screen chosen by the item's state.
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

/**
 * 功能:我的隐患整改的Fragment
 */
public class Myhidden_Fragment extends BaseFragment {

    private Recy_Myhidden_Adapter mydapter;
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Gate for load-more; it is set to true on every reset in this class.
     */
    private boolean isloadIngMore;
    /**
     * Items per page; page numbers start at 1.
     */
    private int pagesize = 10;
    private int defaultCurrentPage = 1;
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;
    private List<WbsTwoBean> wbstwoLists;//列表数据源
    private RelativeLayout rl_place;//缺省页布局
    /**
     * Read from the arguments in initData and sent with every list request.
     */
    private long wbsoneid;//一级节点id
    /**
     * Once true, each later response also ends the refresh spinner, whether it came from a pull or
     * not.
     */
    private boolean isDwonRefreshing = false;//是否下拉刷新
    private LinearLayoutManager mLayoutManager;
    /**
     * The node id goes into the arguments, so it is read back in initData rather than held in a
     * field here.
     */
    public static Myhidden_Fragment getInstance(long grantsoneid) {
        Myhidden_Fragment cFragment = new Myhidden_Fragment();
        Bundle bundle = new Bundle();
        bundle.putLong("wbsoneid", grantsoneid);
        cFragment.setArguments(bundle);
        return cFragment;
    }

    /**
     * 功能：按筛选条件分页请求待处理隐患列表
     */
    private void requestWbsList(int defaultCurrentPage) {
        // The parameter shadows the field of the same name; the field is only changed by callers
        // and by the rollback in onFailure.
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + defaultCurrentPage);
        map.put("pagesize", "" + pagesize);
        map.put("wbsoneid", "" + wbsoneid);
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
        map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
        // The filter values are stored as the bean returns them, while the paging and identity
        // values are turned into strings first.
        map.put("state",eventHiddenSelectBean.getState());
        map.put("hiddenLevel",eventHiddenSelectBean.getDegree());
        map.put("level",eventHiddenSelectBean.getLevel());
        map.put("createStartTime",eventHiddenSelectBean.getCheckTimeStart());
        map.put("createEndTime",eventHiddenSelectBean.getCheckTimeEnd());
        map.put("requirementStartTime",eventHiddenSelectBean.getDqTimeStart());
        map.put("requirementEndTime",eventHiddenSelectBean.getDqTimeEnd());
        map.put("rectifyActionStartTime",eventHiddenSelectBean.getZgTimeStart());
        map.put("rectifyActionEndTime",eventHiddenSelectBean.getZgTimeEnd());
        // The whole map is sent as one JSON string body with the user token and id.
        JSONObject jsonObject = new JSONObject(map);
        showDialog("正在请求待处理列表...");
        mybaseActivity.requestNet(RequestURI.DANGER_TODO_LIST, RelationUtils.getSingleTon().getUserToken(), "" + RelationUtils.getSingleTon().getUserUUID(),
                jsonObject.toJSONString(), false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                missDialog();

                if (isDwonRefreshing) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // This checks the page that was requested, not the current field, so a late page-1
                // reply still replaces the list.
                if (defaultCurrentPage == 1) {
                    // wbstwoLists is replaced by the parsed list, and the click handler reads the
                    // same field, so positions stay in line with the adapter.
                    wbstwoLists = JSONObject.parseArray(data, WbsTwoBean.class);
                    if (wbstwoLists.size() == 0) {
                        // An empty first page shows the placeholder layout and still clears the
                        // adapter.
                        rl_place.setVisibility(View.VISIBLE);
                        mydapter.updateData(wbstwoLists);
                    } else {
                        rl_place.setVisibility(View.GONE);
                        mydapter.updateData(wbstwoLists);
                    }
                } else {
                    // Later pages are appended to the existing list, e.g. two replies of 10 give
                    // 20 rows.
                    List<WbsTwoBean> wbstwoManyLists = JSONObject.parseArray(data, WbsTwoBean.class);
                    wbstwoLists.addAll(wbstwoManyLists);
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
                // Moves the counter back only if no reset happened since, e.g. page 3 fails while
                // the counter is still 3 and it becomes 2; page 1 is never moved back.
                if (defaultCurrentPage > 1 && Myhidden_Fragment.this.defaultCurrentPage == defaultCurrentPage) {
                    Myhidden_Fragment.this.defaultCurrentPage = defaultCurrentPage - 1;
                }
            }
        });
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_vp__hidden_correction_;
    }

    @Override
    protected void initData(View view) {

        // The guard stops a second registration if initData runs again on the same instance, since
        // EventBus rejects a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.e("onSupportVisible:  " + EventBus.getDefault().isRegistered(this));
        }

        isloadIngMore = true;
        defaultCurrentPage = 1;
        // The registration above happens before mybaseActivity is set, so a sticky filter
        // delivered during it is only stored and then used by the first request below.
        wbsoneid = getArguments().getLong("wbsoneid");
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
        mydapter = new Recy_Myhidden_Adapter(wbstwoLists, getActivity());
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new Recy_Myhidden_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // State 1 opens the correction details marked as pending, state 9 opens them with
                // the id only, state 2 opens the audit details; other states do nothing on tap.
                switch (wbstwoLists.get(position).getState()) {
                    case 1:
                        Intent it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        it.putExtra("dangerid",wbstwoLists.get(position).getDangerid());
                        // An action state of "10" adds the rejected-awaiting-correction label as
                        // an extra.
                        if (!TextUtils.isEmpty(wbstwoLists.get(position).getActionState())) {
                            if (wbstwoLists.get(position).getActionState().equals("10")) {
                                it.putExtra("reject", "驳回待整改");
                            }
                        }
                        it.putExtra("pending","待处理");
                        getActivity().startActivity(it);
                        break;
                    case 9:
                        Intent intent = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        intent.putExtra("dangerid",wbstwoLists.get(position).getDangerid());
                        getActivity().startActivity(intent);
                        break;
                    case 2:
                        Intent intentHiddenAudit = new Intent(getActivity(), Hidden_audit_DetailActivity.class);
                        // The audit screen gets the id as a string under the key "id", unlike the
                        // correction screen.
                        intentHiddenAudit.putExtra("id",""+wbstwoLists.get(position).getDangerid());
                        getActivity().startActivity(intentHiddenAudit);
                        break;
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to page 1 and marks that the spinner must be stopped when
                // the reply arrives.
                isDwonRefreshing = true;
                isloadIngMore = true;
                defaultCurrentPage = 1;
                requestWbsList(1);
            }
        });
        //获取初始数据
        requestWbsList(defaultCurrentPage);
        rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Each load-more moves to the next page before requesting it, and onFailure moves
                // it back if that page fails.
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
        // Each time the fragment is shown, paging restarts at page 1 and the list is reloaded.
        isloadIngMore = true;
        defaultCurrentPage = 1;
        requestWbsList(defaultCurrentPage);
    }
    /**
     * An empty filter is used until a filter event arrives.
     */
    private EventHiddenSelectBean eventHiddenSelectBean =new EventHiddenSelectBean();
    /**
     * Sticky, so the last posted filter is delivered even if it was posted before registration. It
     * replaces the current filter and, once the views exist, reloads page 1.
     */
    @Subscribe(sticky = true)
    public void onStateBus(EventHiddenSelectBean eventBean) {
        eventHiddenSelectBean=eventBean;
        // 注册时收到的粘性事件由 initData 中的首次请求处理
        if (mybaseActivity != null) {
            // A new filter restarts paging, so the next load-more asks for page 2 of the filtered
            // results.
            defaultCurrentPage = 1;
            requestWbsList(1);
        }
    }
    @Override
    public void onDestroy() {
        // Unregistered before the parent cleanup so no later filter event calls requestWbsList on
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
