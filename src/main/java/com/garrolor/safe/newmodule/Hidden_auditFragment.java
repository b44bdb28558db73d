/*
 * Shows a paged list of items for the WBS id given at creation, ten rows per request, with
 * swipe-to-refresh, load-more at the bottom and a tap that opens an item's detail screen.
 * requestData builds the query, and the reply goes through onSuccess to fillData, which adds to or
 * replaces the list shown by the adapter. pageCurrent and isRefresh carry state between a request
 * and its reply, and onFailure rolls them back. The first load starts in onLazyInitView, and a
 * "refresh" string on EventBus starts a reload.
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
import com.garrolor.safe.YBaseApplication;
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

/**
 * Wbs一级菜单下二级界面（二级界面+三级界面）
 */

public class Hidden_auditFragment extends SupportFragment implements CallbackListener {
    /**
     * Bundle key that newInstance writes the WBS id under and onCreate reads it back from.
     */
    public static final String HIDDEN_AUDIT_WBS_ID = "hidden_audit_Wbsoneid";
    /**
     * Sent as the wbsoneid query value; stays null when no arguments were set.
     */
    private String id;
    private Hiden_auditAdapter adapter;
    /**
     * One-based number of the last page requested; the pull-up callback increments it and
     * onFailure steps it back.
     */
    private int pageCurrent = 1;
    /**
     * True while a reload of page 1 is pending; fillData clears the list before adding when it is
     * set, then resets it.
     */
    private boolean isRefresh = false;
    /**
     * Handed to the adapter by reference, so changes here show after the notify calls; item clicks
     * index into it.
     */
    private List<WbsTwoBean> list = new ArrayList<>();
    /**
     * Lets a later onCreateView reuse the inflated root without this field keeping it alive.
     */
    protected WeakReference<View> mRootView;


    @BindView(R.id.audit_listview)
    PullUpToMoreListView listview;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;

    public static Hidden_auditFragment newInstance(String wbsId) {
        Hidden_auditFragment fragment = new Hidden_auditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HIDDEN_AUDIT_WBS_ID, wbsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(HIDDEN_AUDIT_WBS_ID);
        }
        // Unregistered in onDestroy, so onString gets posts for the fragment's whole life, even
        // while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A surviving root view is detached from its old parent first, because Android refuses to
        // add a view that already has a parent.
        if (null != mRootView && null != mRootView.get()) {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (null != parent) {
                parent.removeView(mRootView.get());
            }
        } else {
            View view = inflater.inflate(R.layout.fragment_hidden_audit, container, false);
            mRootView = new WeakReference<View>(view);
        }
        ButterKnife.bind(this, mRootView.get());
        initOnRefresh();
        return mRootView.get();
    }

    /**
     * 刷新数据
     */
    private void initOnRefresh() {
        layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCurrent = 1;
                requestData(pageCurrent);
            }
        });
        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // While a refresh is pending, reaching the bottom only hides the loading footer,
                // so the page number does not move during a reload.
                if (isRefresh) {
                    listview.loadingFinish();
                } else {
                    // With page size 10, 20 items ask for page 3, while 23 items mean the last
                    // page came back short and loading stops; an empty list also passes, since 0 %
                    // 10 is 0.
                    if (list.size() % 10 == 0) {//如果是10的整数倍  说明后面可能会有数据
                        pageCurrent++;
                        requestData(pageCurrent);
                    } else {
                        listview.loadingFinish();
                    }
                }
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("id", "" + list.get(i).getDangerid());
                intent.setClass(getActivity(), Hidden_audit_DetailActivity.class);
                startActivity(intent);
            }
        });

    }



    /**
     * 请求公共基础方法（查询条件完全）
     */
    private void requestData(int page) {
        // Every value goes as a string; the page size of 10 must match the multiple-of-10 test in
        // the pull-up callback.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pageSize", "10");
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());// 登录人ID
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());// 公司ID
        map.put("state", "2");  //状态
        map.put("wbsoneid", id); //WBS一级菜单ID
        map.put("projectid", "" + YBaseApplication.getProjectId());//项目id
        // This fragment is the callback, so the reply arrives at onSuccess or onFailure.
        RequestUtils.requestNetParam(getActivity(), RequestURI.DANGER_WBSINFOLIST, map, false, this);
    }


    private void fillData(String s) {
        listview.loadingFinish();
        layout.setRefreshing(false);
        // The reply text is a JSON array of WbsTwoBean rows; both loading indicators are stopped
        // first.
        List<WbsTwoBean> list_temp = JSON.parseArray(s, WbsTwoBean.class);
        if (isRefresh) {
            list.clear();
            isRefresh = false;
        }
        list.addAll(list_temp);
        //只有刚进入的时候需要初始化
            if (adapter == null) {
                adapter = new Hiden_auditAdapter(getActivity(), list);
                listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Replies for either of two URLs are taken as list data; requestData itself only sends the
        // first.
        if (url.equals(RequestURI.DANGER_WBSINFOLIST)||url.equals(CommonConstancts.AZH_COMMON+RequestURI.DANGER_AZH_WBSINFOLIST)) {
            fillData((String) data);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // Undoes the increment from a failed load-more so the next bottom scroll retries it: a
        // failed page 3 leaves pageCurrent at 2, and the next scroll asks for 3 again.
        if (!isRefresh && pageCurrent > 1) {
            pageCurrent--;
        }
        isRefresh = false;
        listview.loadingFinish();
        layout.setRefreshing(false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load takes the refresh path, so its reply replaces the list and the spinner
        // shows meanwhile.
        isRefresh = true;
        layout.setRefreshing(isRefresh);
        requestData(1);
    }


    /**
     * Any String posted on the default EventBus reaches this method. Only "refresh" reloads page 1
     * as a refresh, and paging goes on from there.
     */
    @Subscribe
    public void onString(String dataWrap) {
        if (dataWrap.equals("refresh")) {
            isRefresh = true;
            layout.setRefreshing(isRefresh);
            pageCurrent = 1;
            requestData(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep this fragment
        // reachable after destruction.
        EventBus.getDefault().unregister(this);
    }
}
