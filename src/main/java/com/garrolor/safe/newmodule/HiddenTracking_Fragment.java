/*
 * Shows a paged, filterable list of records fetched from RequestURI.DANGER_NewPROJECT_LIST for one
 * wbsoneid, and opens a detail screen chosen by each row's state when it is tapped. prepareData,
 * the swipe-to-refresh listener and onStateBus restart at page 1, while the load-more listener
 * advances defaultCurrentPage. Every path goes through requestWbsList, whose callback either
 * replaces wbstwoLists or appends to it. The filter lives in eventHiddenSelectBean, which
 * EventHiddenSelectBean events posted on the default EventBus replace, so later page requests
 * reuse the last filter. defaultCurrentPage, isloadIngMore and isDwonRefreshing are shared between
 * the listeners and the network callbacks.
 */
package com.garrolor.safe.newmodule;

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
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.mvp.view.activity.HiddenPassDetailsActivity;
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
 * Meant to be created through getInstance; without arguments wbsoneid stays 0 and every request
 * sends it as "0".
 */
public class HiddenTracking_Fragment extends YBaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private YBaseApplication myapplication;
    private YBaseActivity mybaseActivity;
    /**
     * Read from the arguments in onCreate and sent as a string in every list request.
     */
    private long wbsoneid;
    private Recy_Myhidden_Adapter mydapter;
    /**
     * Backing list shared by the adapter and the click listener. A page-1 response replaces it
     * with a newly parsed list, so the click listener reads this field at click time rather than
     * holding an older reference.
     */
    private List<WbsTwoBean> wbstwoLists;
    /**
     * A page shorter than this ends paging: for example, 7 rows on page 3 set isloadIngMore to
     * false, so later scrolls to the bottom request nothing.
     */
    private int pagesize = 10;
    /**
     * Page most recently requested; the callbacks compare it with the page they were started for
     * to detect responses that are no longer current.
     */
    private int defaultCurrentPage = 1;
    /**
     * Set by the swipe listener; while it is true both callbacks stop the refresh spinner.
     */
    private boolean isDwonRefreshing = false;
    /**
     * Gate for the load-more listener; each restart at page 1 sets it to true and a short page
     * sets it to false.
     */
    private boolean isloadIngMore;
    private String s_state = "1,2,4,5,6,9,30,10";
    /**
     * Placeholder that is shown only when the first page comes back empty.
     */
    private RelativeLayout rl_place;
    /**
     * Current filter; until the first event arrives, requests send whatever a newly constructed
     * bean returns from its getters.
     */
    private EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();
    private String state;

    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;

    /**
     * Stores wbsoneid under the key "wbsoneid", the same key onCreate reads back.
     */
    public static HiddenTracking_Fragment getInstance(long wbsoneid){
        HiddenTracking_Fragment mInstance = new HiddenTracking_Fragment();
        Bundle args = new Bundle();
        args.putLong("wbsoneid",wbsoneid);
        mInstance.setArguments(args);
        return mInstance;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater ;
        view = inflater.inflate(R.layout.fragment_vp__hidden_correction_, container, false);
        rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onMyClick(View v) {

    }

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
                // The page is advanced before the request goes out; if that request fails and is
                // still current, onFailure steps the counter back so the next scroll asks for the
                // same page again.
                if (isloadIngMore) {
                    defaultCurrentPage++;
                    requestWbsList(defaultCurrentPage);
                }
            }
        });
        // Loading more is enabled before the first page is requested.
        isloadIngMore = true;
        wbstwoLists = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        //线性布局
        myRecyclerView.setLayoutManager(mLayoutManager);
        //滑动监听
        myRecyclerView.setLoadMoreEnable(true);
        //底部加载布局
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        //item固定宽高，优化
        myRecyclerView.setHasFixedSize(true);
        //分割线
        myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The adapter starts with the empty list and receives each new list through updateData.
        mydapter = new Recy_Myhidden_Adapter(wbstwoLists, getActivity());
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new Recy_Myhidden_Adapter.OnrecyclerViewItemClickListener() {
            // Chooses the screen from the row's state. States 1 and 9 open
            // HiddenCorrenctionDetailsActivity with a dangerid extra; 2, 4, 5 and 6 pass the id as
            // a String under "id"; 30 passes it as "snapshotId"; any other state does nothing.
            @Override
            public void onItemClick(View view, int position) {
                //查看详情
                switch (wbstwoLists.get(position).getState()) {
                    case 1:
                        Intent it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        it.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                        it.putExtra("isfromTracking", true);
                        it.putExtra("cansupvise", true);
                        // The emptiness check also guards against a null action state before
                        // equals is called; only the value "10" adds the reject extra.
                        if (!TextUtils.isEmpty(wbstwoLists.get(position).getActionState())){
                            if (wbstwoLists.get(position).getActionState().equals("10")){
                                it.putExtra("reject", "驳回待整改");
                            }
                        }
                        getActivity().startActivity(it);
                        break;
                    case 2:
                        it = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
                        it.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                        it.putExtra("isfromTracking", true);
                        it.putExtra("cansupvise", true);
                        getActivity().startActivity(it);
                        break;
                    case 30:
                        it = new Intent(getActivity(), HiddenPassDetailsActivity.class);
                        it.putExtra("snapshotId", wbstwoLists.get(position).getDangerid());
                        getActivity().startActivity(it);
                        break;
                    case 4:
                        it = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                        it.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                        it.putExtra("isfromTracking", true);
                        it.putExtra("cansupvise", true);
                        getActivity().startActivity(it);
                        break;
                    case 5:
                        it = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                        it.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                        getActivity().startActivity(it);
                        break;
                    case 6:
                        it = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                        it.putExtra("id", "" + wbstwoLists.get(position).getDangerid());
                        it.putExtra("isfromTracking", true);
                        getActivity().startActivity(it);
                        break;
                    case 9:
                        it = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        it.putExtra("dangerid", wbstwoLists.get(position).getDangerid());
                        it.putExtra("isfromTracking", true);
                        it.putExtra("cansupvise", true);
                        getActivity().startActivity(it);
                        break;
                }
            }
        });
        // The refresh layout is looked up by hand because it is not one of the bound fields.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color
                .holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts paging at page 1 and re-enables loading more, so its response
                // replaces the list.
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                isloadIngMore = true;
                requestWbsList(defaultCurrentPage);
            }
        });
    }

    @Override
    protected void prepareData() {
        // Initial load: starts at page 1 with loading more enabled.
        defaultCurrentPage = 1;
        isloadIngMore = true;
        requestWbsList(defaultCurrentPage);
        // Registers only when not already registered, since EventBus rejects a second registration
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LogUtil.e("onSupportVisible:  " + EventBus.getDefault().isRegistered(this));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance stores only wbsoneid, so state is null for fragments created that way.
        if (getArguments() != null) {
            wbsoneid = getArguments().getLong("wbsoneid");
            state = getArguments().getString("state");
        }
    }

    //请求数据
    private void requestWbsList(final int defaultCurrentPage) {
        // Builds the request from the page, the fixed page size and the current filter; for the
        // third page this sends page "3" and pagesize "10", along with wbsoneid, the project UUID
        // and the filter fields.
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + defaultCurrentPage);
        map.put("pagesize", "" + pagesize);
        map.put("wbsoneid", "" + wbsoneid);
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID());
        map.put("state", eventHiddenSelectBean.getState());
        map.put("hiddenLevel", eventHiddenSelectBean.getDegree());
        map.put("level", eventHiddenSelectBean.getLevel());
        map.put("createStartTime", eventHiddenSelectBean.getCheckTimeStart());
        map.put("createEndTime", eventHiddenSelectBean.getCheckTimeEnd());
        map.put("requirementStartTime", eventHiddenSelectBean.getDqTimeStart());
        map.put("requirementEndTime", eventHiddenSelectBean.getDqTimeEnd());
        map.put("rectifyActionStartTime", eventHiddenSelectBean.getZgTimeStart());
        map.put("rectifyActionEndTime", eventHiddenSelectBean.getZgTimeEnd());
        // The dialog opened here is closed in both callbacks.
        String bodycontent = mybaseActivity.getBodyContentTranslate(map);
        mybaseActivity.showDialog("正在请求跟踪列表...");
        mybaseActivity.requestNetTranslate(RequestURI.DANGER_NewPROJECT_LIST, bodycontent, false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                mybaseActivity.missDialog();
                // Stops the spinner only when a pull started refreshing.
                if (isDwonRefreshing) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Page 1 replaces the whole list, for example after a refresh or a filter change.
                // An empty first page shows the placeholder and clears the adapter. Higher pages
                // append, unless a refresh or filter change restarted paging meanwhile.
                if (defaultCurrentPage == 1) {
                    // The parsed list becomes the new backing list, and updateData hands the same
                    // reference to the adapter so later appends reach it.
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
                    // The parameter shadows the field, so this compares the page this call was
                    // made for with the current page. For example, page 3 is requested, then a
                    // pull resets the field to 1; when page 3 arrives, 1 != 3 and the response is
                    // dropped.
                    if (HiddenTracking_Fragment.this.defaultCurrentPage != defaultCurrentPage) {
                        return;
                    }
                    List<WbsTwoBean> wbstwoMoreLists = JSONObject.parseArray(data, WbsTwoBean.class);
                    // For example, with a page size of 10, a reply of 4 rows turns loading more
                    // off, while exactly 10 leaves it on for another request.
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
                // Failure closes the dialog and the spinner and steps the page counter back. The
                // list is left as it was.
                mybaseActivity.missDialog();
                if (isDwonRefreshing) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Page 4 failing while still current sets the counter back to 3, so the next
                // scroll asks for 4 again. A failed page 1 leaves the counter at 1.
                if (defaultCurrentPage > 1 && HiddenTracking_Fragment.this.defaultCurrentPage == defaultCurrentPage) {
                    HiddenTracking_Fragment.this.defaultCurrentPage -= 1;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in loadViewLayout, prepareData and onSupportVisible.
        EventBus.getDefault().unregister(this);
    }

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
     * By EventBus's default, the handler runs on the thread that posted the event.
     */
    @Subscribe
    public void onStateBus(EventHiddenSelectBean bean) {
        // The new filter is used by this request and by every later page request until another
        // event arrives.
        eventHiddenSelectBean = bean;
        // a new filter starts paging from the first page again
        defaultCurrentPage = 1;
        isloadIngMore = true;
        requestWbsList(1);
    }
}
