package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.EventHiddenSelectBean;
import com.garrolor.safe.mvp.view.activity.HiddenPassDetailsActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.Recy_MyhiddenPass_Adapter;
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

public class Myhidden_pass_Fragment extends BaseFragment {

    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private  YBaseActivity mybaseActivity;
    private  YBaseApplication myapplication;
    /**
     * Gates the load-more listener: set from whether the last page came back full, and reset to
     * true whenever loading restarts from page 1.
     */
    private boolean isloadIngMore;
    /**
     * Backs the adapter and the item click lookup; page 1 swaps in a newly parsed list and hands
     * it over with updateData, so clicks index the list actually shown.
     */
    private List<WbsTwoBean> wbstwoLists ;
    private int pagesize=10;//每页显示的页码数据10条
    /**
     * Load-more raises this before requesting; a failed load-more lowers it again so the same page
     * is asked for next time.
     */
    private int defaultCurrentPage=1; //默认页码进行加载
    private Recy_MyhiddenPass_Adapter mydapter;
    private  RelativeLayout rl_place;
    private   SwipeRefreshLayout swipeRefreshLayout;
    /**
     * While true, every response or failure also stops the swipe spinner.
     */
    private boolean   isDwonRefreshing=false; //是否正在下拉刷新
    /**
     * Filter values copied into each request; a default instance is used until a sticky
     * EventHiddenSelectBean replaces it.
     */
    private EventHiddenSelectBean eventHiddenSelectBean = new EventHiddenSelectBean();

    private long wbsoneid;

    /**
     * Stores wbsoneid in the arguments Bundle so it survives fragment recreation; initData reads
     * it back with the same key.
     */
    public static Myhidden_pass_Fragment getInstance(long wbsoneid){
        Myhidden_pass_Fragment myhidden_pass_fragment = new Myhidden_pass_Fragment();
        Bundle bundle = new Bundle();
        bundle.putLong("wbsoneid", wbsoneid);
        myhidden_pass_fragment.setArguments(bundle);
        return myhidden_pass_fragment;
    }


    /**
     * The parameter shadows the field on purpose: the callbacks compare the page this request was
     * for against the field's current value.
     */
    private void  requestWbsList (final  int defaultCurrentPage){
        showDialog("正在请求跟踪列表...");
        Map<String,Object>   map = new HashMap<String,Object>();
        // Numbers go out as strings, e.g. page 3 with pagesize 10 sends "3" and "10"; the filter
        // getters are put in unchanged.
        map.put("page", ""+defaultCurrentPage);
        map.put("pagesize",""+pagesize);
        map.put("wbsoneid",""+wbsoneid);
        map.put("userid",""+ RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId",""+ RelationUtils.getSingleTon().getUserOrgId());
        map.put("projectid", ""+RelationUtils.getSingleTon().getProjectUUID());
        map.put("state", eventHiddenSelectBean.getState());
        map.put("hiddenLevel",eventHiddenSelectBean.getDegree());
        map.put("level", eventHiddenSelectBean.getLevel());
        map.put("createStartTime",eventHiddenSelectBean.getCheckTimeStart());
        map.put("createEndTime",eventHiddenSelectBean.getCheckTimeEnd());
        map.put("requirementStartTime",eventHiddenSelectBean.getDqTimeStart());
        map.put("requirementEndTime",eventHiddenSelectBean.getDqTimeEnd());
        map.put("rectifyActionStartTime",eventHiddenSelectBean.getZgTimeStart());
        map.put("rectifyActionEndTime",eventHiddenSelectBean.getZgTimeEnd());
        JSONObject jsonObjects = new JSONObject(map);
        // The JSON body is posted with the user token and user id, and the result comes back
        // through the callback below.
        mybaseActivity.requestNet(CommonConstancts.AZB_COMMON_8002+"report/snapshotRecord/todo_list", RelationUtils.getSingleTon().getUserToken(), ""+ RelationUtils.getSingleTon().getUserUUID(),
                jsonObjects.toJSONString(), false, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        missDialog();
                        if(isDwonRefreshing){
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        // On page 1 a new list replaces the old one. An empty page also shows the
                        // rl_place placeholder. A short page ends load-more.
                        if(defaultCurrentPage==1){  //如果为第一次加载
                            wbstwoLists = JSONObject.parseArray(data, WbsTwoBean.class);
                            // A full page of 10 keeps load-more on; a page of 7 means no more data
                            // and turns it off.
                            isloadIngMore = wbstwoLists.size() >= pagesize;
                            if(wbstwoLists.size()==0){
                                rl_place.setVisibility(View.VISIBLE);
                                mydapter.updateData(wbstwoLists);
                            }else{
                                rl_place.setVisibility(View.GONE);
                                mydapter.updateData(wbstwoLists);
                            }

                        }else{ //如果为加载更多
                            // A later page is parsed separately and appended, so rows already
                            // shown keep their positions.
                            List<WbsTwoBean> wbstwoMoreLists = JSONObject.parseArray(data, WbsTwoBean.class);
                            isloadIngMore = wbstwoMoreLists.size() >= pagesize;
                            wbstwoLists.addAll(wbstwoMoreLists);
                            mydapter.updateData(wbstwoLists);
                            myRecyclerView.notifyData();
                        }
                    }
                    @Override
                    public void onFailure(String errorEvent, String message) {
                        // On failure the list is left as it is; the spinner stops and
                        // defaultCurrentPage steps back.
                        missDialog();
                        if(isDwonRefreshing){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // The field is lowered only if it still equals the failed page, so a
                        // refresh or filter change that already reset it to 1 is not undone; e.g.
                        // load-more moved it to 3, the request failed, and it drops back to 2.
                        if (defaultCurrentPage > 1 && Myhidden_pass_Fragment.this.defaultCurrentPage == defaultCurrentPage) {
                            Myhidden_pass_Fragment.this.defaultCurrentPage = defaultCurrentPage - 1;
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
        // Registration is guarded so a second initData does not register twice. A sticky filter
        // event is delivered during register, before mybaseActivity is set, so onStateBus keeps
        // that filter without requesting.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
            LogUtil.e("onSupportVisible:  "+EventBus.getDefault().isRegistered(this));
        }
        // Assumes the fragment was built by getInstance; otherwise getArguments is null here.
        wbsoneid = getArguments().getLong("wbsoneid");
        isloadIngMore=true;
        defaultCurrentPage=1;
        rl_place=(RelativeLayout)view.findViewById(R.id.rl_place);

        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Does nothing once a short page has shown that the list is complete.
                if(isloadIngMore){
                    ++defaultCurrentPage;
                    requestWbsList(defaultCurrentPage);
                }
            }
        });
        // The host must be a YBaseActivity, since every request goes through its requestNet.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication= mybaseActivity.application;
        isloadIngMore=true;
        wbstwoLists = new ArrayList<WbsTwoBean>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The adapter starts on the empty list; the first response fills it through updateData.
        mydapter = new Recy_MyhiddenPass_Adapter(wbstwoLists,getActivity());
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new Recy_MyhiddenPass_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(getActivity(), HiddenPassDetailsActivity.class);//隐患详情
                // Position indexes wbstwoLists, which matches the adapter because each update
                // passes that same list.
                it.putExtra("snapshotId", wbstwoLists.get(position).getSnapshotId());
                getActivity().startActivity(it);
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe restarts paging: load-more is re-enabled and page 1 replaces the list.
                isDwonRefreshing=true;
                isloadIngMore=true;
                defaultCurrentPage=1;
                requestWbsList(1);
            }
        });
        requestWbsList(defaultCurrentPage);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, the list is reloaded from page 1 so it reflects
        // current server state.
        isloadIngMore=true;
        defaultCurrentPage=1;
        requestWbsList(defaultCurrentPage);
    }

    @Subscribe(sticky = true)
    public void onStateBus(EventHiddenSelectBean bean) {
        eventHiddenSelectBean = bean;
        defaultCurrentPage=1;
        if (mybaseActivity != null) {
            requestWbsList(1);
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the register in initData so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
