/*
 * Shows a paged, pull-to-refresh list of items under one first-level WBS id, filtered by a state
 * code, and opens a detail screen when a row is tapped. getInstance puts wbsoneid and state into
 * the arguments, and findView_AddListener reads them back. findView_AddListener also sets up the
 * recycler, adapter, click routing and refresh handling. prepareData loads page 1 through
 * requestWbsList, which either replaces the list (page 1) or appends to it. The load-more
 * listener, the refresh listener and the network callbacks share defaultCurrentPage, isloadIngMore
 * and wbstwoLists. requestWbsList needs myapplication and mybaseActivity, which
 * findView_AddListener assigns, so that setup must run first.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.Recy_HiddenCorrection_Adapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Vp_HiddenCorrection_Fragment extends YBaseFragment {
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;
    /**
     * Overwritten from the arguments; "0" routes a tap by the row's own state, "1" always opens
     * the correction details screen.
     */
    private String state = "0";
    private long wbsoneid;
    /**
     * Rows asked for per page; a later page returning fewer rows than this ends load-more.
     */
    private int pagesize = 10;
    /**
     * Gates the load-more listener; cleared when a later page comes back short, set again by
     * pull-to-refresh.
     */
    private boolean isloadIngMore;
    /**
     * Last page requested: incremented before each load-more, reset to 1 on refresh, and stepped
     * back when a later page fails.
     */
    private int defaultCurrentPage = 1;
    /**
     * Set true on the first pull and never cleared here, so after that every response, refresh or
     * not, stops the spinner.
     */
    private boolean isDwonRefreshing = false;
    /**
     * Backing rows: replaced by a new parsed list for page 1 and appended to for later pages.
     */
    private List<WbsTwoBean> wbstwoLists;
    private Recy_HiddenCorrection_Adapter mydapter;//隐患整改任务列表的适配器
    private RelativeLayout rl_place;//显示暂无数据的控件

    /**
     * Keeps wbsoneid and state in the arguments bundle so they can be read again after the
     * fragment is recreated.
     */
    public static Vp_HiddenCorrection_Fragment getInstance(long wbsoneid, String state) {
        Vp_HiddenCorrection_Fragment home_Fragment = new Vp_HiddenCorrection_Fragment();
        Bundle bundle = new Bundle();
        bundle.putLong("wbsoneid", wbsoneid);
        bundle.putString("state", state);
        home_Fragment.setArguments(bundle);
        return home_Fragment;
    }
    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_vp__hidden_correction_, container, false);
        // rl_place is looked up by hand; ButterKnife.bind then fills only myRecyclerView, through
        // the generated binding class.
        rl_place= (RelativeLayout) view.findViewById(R.id.rl_place);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void findView_AddListener() {
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // After page 1 the first load-more asks for page 2; once a short page clears
                // isloadIngMore, further scroll-ends do nothing.
                if (isloadIngMore) {
                    defaultCurrentPage += 1;
                    requestWbsList(defaultCurrentPage);
                }
            }
        });
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        isloadIngMore = true;
        state = getArguments().getString("state");
        wbstwoLists = new ArrayList<>();
        isloadIngMore = true;
        state = getArguments().getString("state");
        wbstwoLists = new ArrayList<>();
        // The id is sent in every request as a decimal string.
        wbsoneid = getArguments().getLong("wbsoneid");
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1));
        // The adapter starts on the empty list; each response hands it the current list through
        // updateData.
        mydapter = new Recy_HiddenCorrection_Adapter(wbstwoLists);
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new Recy_HiddenCorrection_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Fragment-level state decides the routing; an unknown value does nothing.
                switch (state) {
                    case "0":
                        // Per-row state code: 1 and 2, 4 to 6 each open a different detail screen,
                        // 3 opens nothing.
                        switch (wbstwoLists.get(position).getState()) {
                            case 1://待整改
                                Intent it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                                it.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                                it.putExtra("isfromTracking", true);
                                // The emptiness check also covers a null actionState before equals
                                // is called.
                                if (!TextUtils.isEmpty(wbstwoLists.get(position).getActionState())) {
                                    if (wbstwoLists.get(position).getActionState().equals("10")) {//关闭驳回
                                        it.putExtra("reject", "驳回待整改");
                                    }
                                }
                                getActivity().startActivity(it);
                                break;
                            case 2://待复查
                                Intent its = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
                                its.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                                its.putExtra("isfromTracking", true);
                                getActivity().startActivity(its);
                                break;
                            case 3://待评价
                                break;
                            case 4://延时驳回
                                Intent item = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                                item.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                                item.putExtra("isfromTracking", true);
                                getActivity().startActivity(item);
                                break;
                            case 5://关闭驳回
                                Intent itemclose = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                                // Unlike the other branches, this screen gets no isfromTracking
                                // flag.
                                itemclose.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                                getActivity().startActivity(itemclose);
                                break;
                            case 6:
                                Intent intentright = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                                intentright.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                                intentright.putExtra("isfromTracking", true);
                                getActivity().startActivity(intentright);
                                break;
                            default:
                                break;
                        }
                        break;
                    // Here every row opens the correction details screen with just the danger id,
                    // whatever its own state.
                    case "1":
                        Intent itlat = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        itlat.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                        getActivity().startActivity(itlat);
                        break;
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pull-to-refresh starts over at page 1 and re-enables paging.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isDwonRefreshing = true;
                isloadIngMore = true;
                defaultCurrentPage = 1;
                requestWbsList(defaultCurrentPage);
            }
        });
    }
    @Override
    protected void prepareData() {
        // The first load always asks for page 1, so the list is replaced rather than appended.
        requestWbsList(defaultCurrentPage);
    }

    /**
     * 分页请求一级分类下的隐患列表
     *
     * @param defaultCurrentPage 请求的页码
     */
    private void requestWbsList(final int defaultCurrentPage) {
        LoginBean loginBean = myapplication.getLoginBean();
        Map<String, Object> map = new HashMap<>();
        // Every value except userid and userOrgId is turned into a string with "" + before it goes
        // into the map.
        map.put("page", "" + defaultCurrentPage);// 第几页
        map.put("pagesize", "" + pagesize);// 每页记录条数
        map.put("state", state);
        map.put("wbsoneid", "" + wbsoneid);
        map.put("userid", loginBean.getUserid());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());//所属单位id
        map.put("projectid", "" + YBaseApplication.getProjectId());
        // The body is built from the map and the login key; the token and user id go to requestNet
        // separately.
        String bodyContent = getBodyContent(map, loginBean.getKey());
        mybaseActivity.requestNet(RequestURI.DANGER_WBSINFOLIST, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                if (isDwonRefreshing) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // This is the parameter, the page this request asked for, not the field, which may
                // have moved on by the time the response arrives.
                if (defaultCurrentPage == 1) {
                    wbstwoLists = JSONObject.parseArray(data, WbsTwoBean.class);
                    // An empty first page shows the "no data" placeholder; the adapter is updated
                    // either way so old rows are cleared.
                    if(wbstwoLists.size()==0){
                        rl_place.setVisibility(View.VISIBLE);
                        mydapter.updateData(wbstwoLists);
                    }else {
                        rl_place.setVisibility(View.GONE);
                        mydapter.updateData(wbstwoLists);
                    }
                } else {
                    List<WbsTwoBean> wbstwoMoreLists = JSONObject.parseArray(data, WbsTwoBean.class);
                    // Only later pages end paging: with pagesize 10, if page 3 returns 4 rows,
                    // load-more stops. A short first page leaves it on.
                    if (wbstwoMoreLists.size() < pagesize) {
                        isloadIngMore = false;
                    }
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
                // Rolls back only if no other request moved the field. For example, if the field
                // is 3 and page 3 fails, it becomes 2 and the next load-more asks for 3 again.
                // After a refresh has reset it to 1, nothing changes.
                if (defaultCurrentPage > 1 && Vp_HiddenCorrection_Fragment.this.defaultCurrentPage == defaultCurrentPage) {
                    Vp_HiddenCorrection_Fragment.this.defaultCurrentPage = defaultCurrentPage - 1;
                }
            }

        });
    }

}
