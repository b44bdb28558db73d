/*
 * Shows a paged list of records fetched with state "4" for the wbsoneid passed in the arguments.
 * The first page loads when the fragment is first shown lazily, and it reloads on a swipe-refresh
 * or on an EventBus "refresh" string. Further pages are appended when the list scrolls to the
 * bottom. requestData sends the request with this fragment as the CallbackListener, and
 * onSuccess/onFailure pick out replies for that URL. fillData merges pages into the shared list,
 * guided by pageCurrent, isRefresh and hasMore. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.garrolor.safe.azh.fragment;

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
import com.garrolor.safe.newmodule.Hidden_overdue_DetailActivity;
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
 * Description: 安责环  隐患检查 超期未整改
 */

public class AZHHidden_overdueFragment extends SupportFragment implements CallbackListener {

    /**
     * The root view is held weakly so a later onCreateView can reuse it; if it has been collected,
     * a new one is inflated.
     */
    protected WeakReference<View> mRootView;

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    public static final String HIDDEN_AUDIT_WBS_ID = "hidden_overdue_Wbsoneid";


    @BindView(R.id.audit_listview)
    PullUpToMoreListView listview;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;

    private Hiden_auditAdapter adapter;

    /**
     * Page number sent as "page". It is set to 1 by a refresh, raised by a bottom scroll and
     * lowered again if that load fails.
     */
    private int pageCurrent = 1;

    /**
     * True while a first-page reload is pending. fillData then clears the old rows, and bottom
     * scrolls do not request further pages.
     */
    private boolean isRefresh = false;

    /**
     * Recomputed from every successful reply: false when the reply parsed to an empty list.
     */
    private boolean hasMore = true;

    private String id;

    /**
     * The adapter is built on this same list instance, so clear/addAll here change what the list
     * view shows.
     */
    private List<WbsTwoBean> list = new ArrayList<>();


    public static AZHHidden_overdueFragment newInstance(String wbsoneid) {
        AZHHidden_overdueFragment fragment = new AZHHidden_overdueFragment();
        Bundle bundle = new Bundle();
       bundle.putSerializable(HIDDEN_AUDIT_WBS_ID, wbsoneid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, id stays null and is sent as that wbsoneid.
            id = getArguments().getString(HIDDEN_AUDIT_WBS_ID);
        }
        // Makes onString receive posted String events until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            View root = inflater.inflate(R.layout.fragment_hidden_audit, container, false);
            mRootView = new WeakReference<View>(root);
        } else {
            // A reused root may still be attached to the old container, and Android refuses to add
            // a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        // Fields are bound on every call, reused root or not, so listview and layout always point
        // into the returned view.
        ButterKnife.bind(this, mRootView.get());
        initOnRefresh();
        return mRootView.get();
    }

    /**
     * 刷新
     */
    private void initOnRefresh() {
        layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the reply as a reload so fillData replaces the rows instead of appending.
                isRefresh = true;
                pageCurrent = 1;
                requestData(pageCurrent);
            }
        });

        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // While a reload is in flight, reaching the bottom only closes the footer, so no
                // further page is queued against rows about to be cleared.
                if (isRefresh) {
                    listview.loadingFinish();
                } else {
                    // Another page is requested only while every page so far came back full. With
                    // 20 items it asks for page 3; with 23 it stops. An empty list also gives 0 %
                    // 10 == 0. Once a page comes back empty, nothing more is requested until a refresh.
                    if (list.size() % 10 == 0 && hasMore) {
                        // The page is advanced before the request; onFailure steps it back if the
                        // load fails.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The click position is used directly as an index into list, and the danger id is
                // turned into a String by appending "".
                intent.putExtra("id", list.get(position).getDangerid() + "");
                intent.putExtra("isAzh", true);
                intent.setClass(getActivity(), Hidden_overdue_DetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The parameter hides the field of the same name. The fixed page size of 10 is the same number
     * the bottom-scroll check divides by.
     */
    private void requestData(int pageCurrent) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", pageCurrent + "");
        map.put("pageSize", "10");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", RelationUtils.getSingleTon().getUserOrgId());
        map.put("state", "4");
        map.put("wbsoneid", id);
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID() + "");
        // This fragment is the callback, so the reply comes back through onSuccess or onFailure
        // together with this URL.
        RequestUtils.requestNetParam(getActivity(), CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSINFOLIST,map, false, this);
    }

    /**
     * 填充数据
     */
    private void fillData(String data) {
        // Both loading indicators are stopped before parsing, whichever way the request was
        // started.
        listview.loadingFinish();
        layout.setRefreshing(false);
        List<WbsTwoBean> list_temp = JSON.parseArray(data, WbsTwoBean.class);
        hasMore = !list_temp.isEmpty();

        // Only a reload discards the old rows. For example, after page 1 and page 2 a refresh that
        // returns 10 rows leaves 10, not 30.
        if (isRefresh) {
            list.clear();
            isRefresh = false;
        }

        list.addAll(list_temp);
        // The adapter is created on the first reply and kept afterwards. Later replies only notify
        // it.
        if(adapter == null) {
            adapter = new Hiden_auditAdapter(getActivity(),list);
            listview.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object obj, String time,int totalCount,String url) {
        // Only replies for the list URL are handled; obj is expected to be the raw JSON array
        // text.
        if (url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSINFOLIST)) {
            fillData((String) obj);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message,String url) {
        if (url.equals(CommonConstancts.AZH_COMMON + RequestURI.DANGER_AZH_WBSINFOLIST)) {
            listview.loadingFinish();
            layout.setRefreshing(false);
            // A failed reload just clears the flag and keeps the old rows. A failed page load
            // undoes the increment, so page 3 failing sets pageCurrent back to 2 and the next
            // bottom scroll asks for 3 again.
            if (isRefresh) {
                isRefresh = false;
            } else if (pageCurrent > 1) {
                pageCurrent--;
            }
        }
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The first load: the spinner is shown and the reply is treated as a reload.
        super.onLazyInitView(savedInstanceState);
        // 延迟加载
        layout.setRefreshing(true);
        isRefresh = true;
        requestData(1);

    }
    /**
     * 收到 "refresh" 事件时重新加载第一页
     * @param s
     */
    @Subscribe
    public void onString(String s) {
        // Every String posted on the default bus arrives here; only "refresh" reloads page 1.
        if (s.equals("refresh")) {
            layout.setRefreshing(true);
            isRefresh = true;
            pageCurrent = 1;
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
        // Unregisters the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
