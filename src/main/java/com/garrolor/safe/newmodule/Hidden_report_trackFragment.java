/*
 * Shows one tab's paged list of the user's reports for the single category id passed in through
 * newInstance. The first page loads when the fragment is lazily initialised. Pull-to-refresh and a
 * "refresh" EventBus string reload page 1, and reaching the list bottom requests the next page.
 * Every response goes through fillData, which replaces the list after a refresh and appends
 * otherwise. pageCurrent, isRefresh and hasMore are the shared paging state: onFailure rolls back
 * a page increment, and a tapped row opens Hidden_trouble_DetailActivity. Registration with
 * EventBus in onCreate is paired with unregistration in onDestroy.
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
import com.garrolor.safe.adapter.Hidden_report_trackAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodulemodel.ReportBean;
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
import org.xutils.common.util.LogUtil;

public class Hidden_report_trackFragment extends SupportFragment implements CallbackListener {

    @BindView(R.id.audit_listview)
    PullUpToMoreListView listview;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;


    /**
     * The root view is cached weakly and reused across onCreateView calls.
     */
    protected WeakReference<View> mRootView;
    private Hidden_report_trackAdapter adapter;
    /**
     * The page number is 1-based. It is raised before a next-page request and lowered again if
     * that request fails.
     */
    private int pageCurrent = 1;
    /**
     * True while a page-1 reload is in flight. It makes fillData clear the list and blocks
     * bottom-of-list loads.
     */
    private boolean isRefresh = false;
    /**
     * Becomes false after a page comes back empty or unparsable.
     */
    private boolean hasMore = true;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged shows the new rows.
     */
    private List<ReportBean> list = new ArrayList<>();
    /**
     * Category id sent as wbsoneid. It stays null when the fragment has no arguments.
     */
    private String id;


    public static final String HIDDEN_REPORT_TRACK = "hidden_report_track";

    public static Hidden_report_trackFragment newInstance(String wbsOneId) {
        Hidden_report_trackFragment fragment = new Hidden_report_trackFragment();
        Bundle bundle = new Bundle();
        // The value is a String, so getString in onCreate reads it back.
        bundle.putSerializable(HIDDEN_REPORT_TRACK, wbsOneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(HIDDEN_REPORT_TRACK);
        }
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a view on first creation or after the weak reference has been cleared.
        if (mRootView == null || null == mRootView.get()) {
            View view = inflater.inflate(R.layout.fragment_hidden_audit, container, false);
            mRootView = new WeakReference<>(view);
        } else {
            // A reused view may still be attached to its earlier container. Removing it first
            // avoids adding a view that already has a parent.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        ButterKnife.bind(this, mRootView.get());
        initOnRefresh();
        return mRootView.get();
    }


    private void initOnRefresh() {
        layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1.
                isRefresh = true;
                pageCurrent = 1;
                requestData(pageCurrent);

            }
        });
        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Bottom loads are cancelled while a refresh is pending, so old and new pages
                // never mix.
                if (isRefresh) {
                    listview.loadingFinish();
                    return;
                }
                // A full page (a multiple of 10) suggests more data, until a page comes back
                // empty. For example, 20 items requests page 3, while 23 stops loading.
                if (list.size() % 10 == 0 && hasMore) {
                    pageCurrent++;
                    requestData(pageCurrent);
                } else {
                    listview.loadingFinish();
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The report id goes out as a String under "reportedid", and the item's duration
                // goes out as "recordtime".
                intent.putExtra("reportedid", "" + list.get(position).getReportedid());
                intent.putExtra("recordtime", list.get(position).getDuration());
                LogUtil.e("reportedid：" + list.get(position).getReportedid());
                intent.setClass(getActivity(), Hidden_trouble_DetailActivity.class);
                startActivity(intent);
            }
        });
    }


    private void requestData(int pageCurrent) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + pageCurrent);
        // Fixed at 10, which matches the multiple-of-10 check in scrollBottomState.
        map.put("pageSize", "10");
        map.put("userid", YBaseApplication.getInstance().getLoginBean().getUserid());
        map.put("wbsoneid", id);
        map.put("projectid", "" + YBaseApplication.getProjectId());
        RequestUtils.requestNetParam(getActivity(), RequestURI.REPPORTED_MYLIST, map, false, this);
    }

    private void fillData(String data) {
        // Both loading indicators stop before the data is parsed.
        listview.loadingFinish();
        layout.setRefreshing(false);
        List<ReportBean> list_temp = JSON.parseArray(data, ReportBean.class);
        // For example, a 10-item page keeps hasMore true; an empty page that follows sets it false
        // and stops further paging.
        hasMore = list_temp != null && !list_temp.isEmpty();
        if (isRefresh) {
            list.clear();
            isRefresh = false;
        }
        // A null parse result appends nothing.
        if (list_temp != null) {
            list.addAll(list_temp);
        }
        // The adapter is created once over the shared list and then only notified.
        if (adapter == null) {
            adapter = new Hidden_report_trackAdapter(getActivity(), list);
            listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();

    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.REPPORTED_MYLIST)) {
            fillData((String) data);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (url.equals(RequestURI.REPPORTED_MYLIST)) {
            listview.loadingFinish();
            layout.setRefreshing(false);
            // A failed next-page request restores pageCurrent, so the same page is asked for again
            // on the next bottom load. A failed refresh stays on page 1.
            if (!isRefresh && pageCurrent > 1) {
                pageCurrent--;
            }
            isRefresh = false;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load shows the spinner and appends page 1 to the initially empty list without
        // setting isRefresh.
        layout.setRefreshing(true);
        requestData(1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe()
    public void onString(String message) {
        // Posted by Hidden_report_to_claimActivity after a claim. Other strings are ignored.
        if (message.equals("refresh")) {
            layout.setRefreshing(true);
            isRefresh = true;
            pageCurrent = 1;
            requestData(pageCurrent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
