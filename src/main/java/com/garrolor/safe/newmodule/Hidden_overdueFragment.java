/*
 * Shows a paged, pull-to-refresh list of WbsTwoBean records from the DANGER_WBSINFOLIST request,
 * filtered by the wbs id passed in the arguments, a fixed state of "4", and the current user,
 * organization and project. Loading starts lazily in onLazyInitView and is repeated by a swipe
 * refresh or an EventBus "refresh" string. It continues page by page when the list is scrolled to
 * the bottom. Every request goes through requestData, and each answer comes back through the
 * CallbackListener methods into fillData, which either replaces or extends the shared list behind
 * the adapter. Tapping a row opens Hidden_overdue_DetailActivity with that row's danger id.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.Hiden_auditAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 安全隐患整改Fragment
 */
public class Hidden_overdueFragment extends SupportFragment implements CallbackListener {
    /**
     * 1-based number of the page last requested. Scrolling advances it, and onFailure moves it
     * back so that a failed page is asked for again.
     */
    private int pageCurrent = 1;
    /**
     * Argument key. newInstance stores the value with putSerializable and onCreate reads it with
     * getString, which works because the stored value is a String.
     */
    public static final String HIDDEN_AUDIT_WBS_ID = "hidden_overdue_Wbsoneid";
    /**
     * Holds the inflated root weakly, so onCreateView can reuse it while it is still reachable
     * instead of inflating again.
     */
    protected WeakReference<View> mRootView;
    private Hiden_auditAdapter adapter;
    /**
     * True while a first-page load is pending. fillData clears the list only in that case, and
     * scrollBottomState does not page while it is set.
     */
    private boolean isRefresh = false;
    private boolean hasMore = true;
    private List<WbsTwoBean> list = new ArrayList<>();
    @BindView(R.id.audit_listview)
    PullUpToMoreListView listview;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;

    /**
     * Sent as wbsoneid and stays null when the fragment has no arguments.
     */
    private String id;

    public static Hidden_overdueFragment newInstance(String wbs_one_id) {
        Hidden_overdueFragment fragment = new Hidden_overdueFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HIDDEN_AUDIT_WBS_ID, wbs_one_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //传参
        if (getArguments() != null) {
            id = getArguments().getString(HIDDEN_AUDIT_WBS_ID);
        }
        //EventBus注册
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //View复用处理
        if (mRootView == null || mRootView.get() == null) {
            View view = inflater.inflate(R.layout.fragment_hidden_audit, container, false);
            mRootView = new WeakReference<>(view);
        } else {
            // A View can have only one parent, so the reused root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        //View及布局初始化
        ButterKnife.bind(this, mRootView.get());
        initOnRefresh();
        return mRootView.get();
    }

    private void initOnRefresh() {
        layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // A refresh always restarts at page 1, and fillData then replaces the list instead
                // of appending to it.
                pageCurrent = 1;
                requestData(pageCurrent);
            }
        });
        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                if (isRefresh) {
                    listview.loadingFinish();
                } else {
                    // A full page suggests more data, because pageSize is 10. With 20 items, page
                    // 3 is requested; with 15, loading stops. An empty list also counts as full.
                    // Once a page comes back empty, nothing more is requested until a refresh.
                    if(list.size()%10==0 && hasMore){
                        pageCurrent++;
                        requestData(pageCurrent);
                    }else {
                        listview.loadingFinish();
                    }
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // The position indexes the shared list directly, and the id is passed as a string.
                intent.putExtra("id",""+list.get(position).getDangerid());
                intent.setClass(getActivity(), Hidden_overdue_DetailActivity.class);
                startActivity(intent);
            }
        });
    }

    //数据请求
    private void requestData(int current) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", current + "");
        // The page size of 10 must match the %10 test in scrollBottomState, or paging stops early
        // or runs on.
        params.put("pageSize", "10");
        //userid:用户id
        // userOrgId：用户组织机构id
        // wbsoneid：wbsoneid
        // projectid：projectid
        params.put("userid", RelationUtils.getSingleTon().getUserUUID());
        params.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        params.put("state", "4");
        //wbsoneid
        params.put("wbsoneid", id);
        params.put("projectid", RelationUtils.getSingleTon().getProjectUUID() + "");
        // The answer arrives in onSuccess or onFailure together with this URL, which is how those
        // methods route it.
        RequestUtils.requestNetParam(getActivity(), RequestURI.DANGER_WBSINFOLIST, params, false, this);
    }

    //数据填充
    private void fillData(String alllist) {
        // Both loading indicators stop before parsing, whatever the page holds.
        listview.loadingFinish();
        layout.setRefreshing(false);
        List<WbsTwoBean> list_temp = JSON.parseArray(alllist, WbsTwoBean.class);
        // An empty page stops further paging, and any non-empty page, including a refresh, allows
        // it again.
        hasMore = !list_temp.isEmpty();
        // Example: a refresh that returns 10 rows over 20 shown items leaves 10, and a later page
        // of 5 rows makes 15.
        if (isRefresh) {
            list.clear();
            isRefresh = false;
        }
        list.addAll(list_temp);
        // The adapter is created with the first data only, and later calls just notify it, because
        // the same list object is filled in place.
        if (adapter == null) {
            adapter = new Hiden_auditAdapter(getActivity(), list);
            listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object t, String serviceTime, int count, String url) {
        if (url.equals(RequestURI.DANGER_WBSINFOLIST)) {
            fillData((String) t);
        }
        else if(url.equals(CommonConstancts.AZH_COMMON+RequestURI.DANGER_AZH_WBSINFOLIST)){
            fillData((String) t);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.DANGER_WBSINFOLIST)) {
            listview.loadingFinish();
            layout.setRefreshing(false);
            // A failed refresh keeps the old items. A failed page N above 1 goes back to N-1, so
            // if page 3 fails, the next scroll asks for 3 again.
            if (isRefresh) {
                isRefresh = false;
            } else if (pageCurrent > 1) {
                pageCurrent--;
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Setting refreshing from code shows the spinner but does not call onRefresh, so the flag
        // and the request are set up by hand.
        layout.setRefreshing(true);
        isRefresh = true;
        requestData(1);
    }

    @Subscribe
    public void onString(String str) {
        // Every String posted on the default EventBus arrives here, and only "refresh" triggers a
        // reload like a swipe.
        if (str.equals("refresh")) {
            layout.setRefreshing(true);
            // 设置刷新的一些参数
            isRefresh = true;
            pageCurrent = 1;
            //请求数据
            requestData(pageCurrent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //EventBus解除注册
        EventBus.getDefault().unregister(this);
    }

}
