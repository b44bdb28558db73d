/*
 * Shows a paged list of hidden-danger records for one wbsoneid and opens a detail screen chosen by
 * each record's state when a row is tapped. Every load goes through requestWbsList, which sends
 * the current page, the wbsoneid and the filter values from eventHiddenSelectBean. prepareData,
 * swipe-to-refresh and filter events from EventBus all restart at page 1, and scrolling to the end
 * asks for the next page while isloadIngMore is true. The response callback replaces the list for
 * page 1, appends for later pages, and drops later-page replies whose page is no longer current.
 * The fragment registers with EventBus when the layout is built, registers again in prepareData
 * and onSupportVisible if it is not registered, and unregisters in onDestroy.
 */
package com.garrolor.safe.azh.fragment;

import android.app.Activity;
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
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.mvp.view.activity.HiddenPassDetailsActivity;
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

public class AZHHiddenTracking_Fragment extends YBaseFragment {



    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;
    /**
     * Restored from the arguments in onCreate and sent as the wbsoneid parameter of every list
     * request.
     */
    private long wbsoneid;
    private String state;
    /**
     * Rows requested per page. A later page that returns fewer rows than this ends load-more.
     */
    private int pagesize = 10;
    /**
     * Last page requested, counting from 1. Load-more raises it before a request, and onFailure
     * lowers it again when that request fails.
     */
    private int defaultCurrentPage = 1;
    private Recy_Myhidden_Adapter mydapter;
    /**
     * Gates the load-more listener. It is set true on every restart at page 1 and false once a
     * short page arrives.
     */
    private boolean isloadIngMore;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list handed to the adapter. A page-1 response swaps in a new list object, and later
     * pages are appended to whichever list is current.
     */
    private List<WbsTwoBean> wbstwoLists;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by swipe-to-refresh and not cleared afterwards, so after the first swipe every response
     * also calls setRefreshing(false).
     */
    private boolean isDwonRefreshing = false;
    private String s_state = "1,2,4,5,6,9,30,10";
    /**
     * Placeholder layout shown only when the first page comes back empty.
     */
    private RelativeLayout rl_place;

    /**
     * Assigned by AZHHiddenTracking_Fragment_ViewBinding when ButterKnife.bind runs in
     * loadViewLayout.
     */
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;

    /**
     * Current filter. It starts as a fresh bean and is replaced by onStateBus. Its getters feed
     * the state, level and time-range parameters of every request.
     */
    private EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();

    /**
     * Puts wbsoneid into the arguments Bundle, so onCreate can read it back even when the fragment
     * is recreated.
     */
    public static AZHHiddenTracking_Fragment getInstance(long wbsoneid) {
        AZHHiddenTracking_Fragment sf = new AZHHiddenTracking_Fragment();
        Bundle b = new Bundle();
        b.putLong("wbsoneid", wbsoneid);
        sf.setArguments(b);
        return sf;
    }

    /**
     * Inflates the list layout and binds myRecyclerView, which findView_AddListener then
     * configures. It also registers for EventBus filter events here, so the isRegistered checks in
     * prepareData and onSupportVisible skip a second registration.
     */
    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_vp__hidden_correction_, container, false);
        rl_place =  view.findViewById(R.id.rl_place);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onMyClick(View v) {

    }

    /**
     * Casts the host to YBaseActivity. requestWbsList relies on that activity for the request
     * body, the dialog and the network call, so a different host type fails here with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
    }




    @Override
    protected void findView_AddListener() {
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // The page number advances only while more pages are expected. For example, if
                // page 2 returns 7 rows with pagesize 10, isloadIngMore becomes false and later
                // scroll-ends do nothing until a refresh or a filter event resets it.
                if (isloadIngMore) {
                    defaultCurrentPage += 1;
                    requestWbsList(defaultCurrentPage);
                }
            }
        });
        // Starting state for load-more and an empty list. The adapter below shares this list
        // instance until the first page response replaces it.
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
                // Picks the detail activity from the record's numeric state. States 1 and 9 open
                // the same correction screen with a numeric dangerid, states 2, 4, 5 and 6 pass
                // the id as a String under "id", state 30 passes it as snapshotId, and any other
                // state ignores the tap.
                switch (wbstwoLists.get(position).getState()) {
                    case 1: //"待整改":
                        Intent o_intent = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        o_intent.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                        o_intent.putExtra("isfromTracking",true);
                        o_intent.putExtra("isAzh",true);
                        o_intent.putExtra("cansupvise",false);
                        // Only an actionState of exactly "10" adds the reject extra. A null or
                        // empty actionState is skipped before equals is called.
                        if (!TextUtils.isEmpty(wbstwoLists.get(position).getActionState()) && wbstwoLists.get(position).getActionState().equals("10")) {
                            o_intent.putExtra("reject", "驳回待整改");
                        }
                        getActivity().startActivity(o_intent);
                        break;
                    case 2: //"待审核":
                        Intent p_intent = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
                        p_intent.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                        p_intent.putExtra("isfromTracking",true);
                        p_intent.putExtra("cansupvise",false);
                        p_intent.putExtra("isAzh",true);
                        getActivity().startActivity(p_intent);
                        break;
                    case 4: //"逾期未整改":
                        Intent r_intent = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                        r_intent.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                        r_intent.putExtra("isfromTracking",true);
                        r_intent.putExtra("cansupvise",false);
                        r_intent.putExtra("isAzh",true);
                        getActivity().startActivity(r_intent);
                        break;
                    case 5: //"逾期关闭":
                        Intent intent = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                        intent.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                        intent.putExtra("isAzh",true);
                        getActivity().startActivity(intent);
                        break;
                    case 6: //"已完成":
                        Intent wancheng = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                        wancheng.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                        wancheng.putExtra("isfromTracking",true);
                        wancheng.putExtra("isAzh",true);
                        getActivity().startActivity(wancheng);
                        break;

                    case 9:
                        Intent backtocorrect = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        backtocorrect.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                        backtocorrect.putExtra("isfromTracking",true);
                        backtocorrect.putExtra("cansupvise",false);
                        backtocorrect.putExtra("isAzh",true);
                        getActivity().startActivity(backtocorrect);
                        break;
                    case 30: //"免于整改":
                        Intent q_intent = new Intent(getActivity(), HiddenPassDetailsActivity.class);
                        q_intent.putExtra("snapshotId",wbstwoLists.get(position).getDangerid());
                        q_intent.putExtra("isAzh",true);
                        getActivity().startActivity(q_intent);
                        break;
                    default:
                        break;
                }
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull resets paging to page 1 and re-enables load-more before reloading, so the reply
        // takes the replace-the-list branch.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                isloadIngMore =true;
                requestWbsList(1);
            }
        });

    }

    /**
     * Initial load of page 1. It also registers with EventBus again if onDestroy or another path
     * has left the fragment unregistered.
     */
    @Override
    protected void prepareData() {
        defaultCurrentPage = 1;
        isloadIngMore=true;
        requestWbsList(defaultCurrentPage);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.e("onSupportVisible:  " + EventBus.getDefault().isRegistered(this));
        }
    }

    /**
     * Reads the "state" key with getString, which yields null because getInstance never stores
     * that key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wbsoneid = getArguments().getLong("wbsoneid");
            state = getArguments().getString("state");
        }
    }

    /**
     * Builds the request from the page argument, pagesize, wbsoneid, project UUID and the current
     * filter, shows a blocking dialog and posts to the list endpoint. Inside the callback,
     * defaultCurrentPage means this parameter, which is the page that was requested, while
     * AZHHiddenTracking_Fragment.this.defaultCurrentPage is the page that is current now.
     */
    private void requestWbsList(int defaultCurrentPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + defaultCurrentPage);
        map.put("pagesize", "" + pagesize);
        map.put("wbsoneid", "" + wbsoneid);
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("state", eventHiddenSelectBean.getState());
        map.put("hiddenLevel",eventHiddenSelectBean.getDegree());
        map.put("level",eventHiddenSelectBean.getLevel());
        map.put("createStartTime",eventHiddenSelectBean.getCheckTimeStart());
        map.put("createEndTime",eventHiddenSelectBean.getCheckTimeEnd());
        map.put("requirementStartTime",eventHiddenSelectBean.getDqTimeStart());
        map.put("requirementEndTime",eventHiddenSelectBean.getDqTimeEnd());
        map.put("rectifyActionStartTime",eventHiddenSelectBean.getZgTimeStart());
        map.put("rectifyActionEndTime",eventHiddenSelectBean.getZgTimeEnd());


        // The body is produced by the activity's getBodyContentTranslate from the parameter map.
        String bodyContent = mybaseActivity.getBodyContentTranslate(map);
        mybaseActivity.showDialog("正在请求跟踪列表...");
        mybaseActivity.requestNetTranslate(CommonConstancts.AZH_COMMON+ RequestURI.DANGER_AZHPROJECT_LIST, bodyContent, false,
                new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        mybaseActivity.missDialog();
                        if (isDwonRefreshing) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        List<WbsTwoBean> wbstwoMoreLists = null;
                        // Page 1 replaces the whole list. An empty first page shows the rl_place
                        // placeholder and clears the adapter.
                        if (defaultCurrentPage == 1) {
                            // The parsed page-1 list becomes the new wbstwoLists. Later pages are
                            // appended to this object, so it must be replaced before any append.
                            wbstwoLists = JSONObject.parseArray(data, WbsTwoBean.class);
                            if (wbstwoLists.size() == 0) {
                                rl_place.setVisibility(View.VISIBLE);
                                mydapter.updateData(wbstwoLists);
                                myRecyclerView.notifyData();
                            } else {
                                rl_place.setVisibility(View.GONE);
                                mydapter.updateData(wbstwoLists);
                                myRecyclerView.notifyData();
                            }
                        } else {
                            // Drops a reply for a page that is no longer current. For example, a
                            // reply for page 3 that arrives after a refresh has set the field back
                            // to 1 is not appended to the new results.
                            if (AZHHiddenTracking_Fragment.this.defaultCurrentPage != defaultCurrentPage) {
                                return;
                            }
                            wbstwoMoreLists = JSONObject.parseArray(data, WbsTwoBean.class);
                            // A short page means the server has no more rows, so load-more stops.
                            // Its rows are still appended.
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
                        mybaseActivity.missDialog();
                        if (isDwonRefreshing) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Steps the page back after a failed load-more, so the next scroll-end
                        // asks for the same page again. For example, a failed page 3 with the
                        // field still 3 sets it to 2. Page-1 failures and stale failures leave it
                        // unchanged.
                        if (defaultCurrentPage > 1 && AZHHiddenTracking_Fragment.this.defaultCurrentPage == defaultCurrentPage) {
                            AZHHiddenTracking_Fragment.this.defaultCurrentPage -= 1;
                        }

                    }
                });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy, which pairs with the registration in loadViewLayout and the
        // re-registration checks.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers again when the fragment becomes visible, if it is not registered. It logs the
     * registration state before and after.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtil.e("onSupportVisible:  " + EventBus.getDefault().isRegistered(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.e("onSupportVisible:  " + EventBus.getDefault().isRegistered(this));
        }

    }

    /**
     * Receives filter selections posted on EventBus. The new bean is used by this reload and by
     * every later request, including load-more pages.
     */
    @Subscribe
    public void onStateBus(EventHiddenSelectBean bean) {
        eventHiddenSelectBean = bean;
        // A new filter restarts paging from the first page
        defaultCurrentPage = 1;
        isloadIngMore = true;
        requestWbsList(1);

    }
}
