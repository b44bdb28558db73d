/*
 * Shows a paged list of hidden-danger supervision items for the wbs id passed in the fragment
 * arguments, loading ten items per page from the server. requestData builds the query from
 * fragment state and the RelationUtils singleton and passes the fragment itself as the callback.
 * onSuccess hands the reply to fillData, which parses the JSON and appends to the list that backs
 * the adapter. pageCurrent, isRefresh and hasMore are shared by swipe-refresh, scroll-to-bottom,
 * the EventBus "refresh" event and the network callbacks. Tapping an item opens a detail activity
 * chosen by the item's state.
 */
package com.garrolor.safe.newmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
 * 隐患督办
 */
public class Hidden_dubanFragment extends SupportFragment implements CallbackListener {

    /**
     * Holds the inflated root so a later onCreateView can reuse it while it is still reachable
     * instead of inflating again.
     */
    protected WeakReference<View> mRootView;
    /**
     * Bundle key under which newInstance stores the wbs id and onCreate reads it back.
     */
    public static final String HIDDEN_AUDIT_WBS_ID ="hidden_overdue_Wbsoneid";
    @BindView(R.id.audit_listview)
    PullUpToMoreListView listview;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;
    /**
     * 1-based page number of the latest request: incremented on scroll-to-bottom, reset to 1 on
     * refresh and stepped back by one when a later page fails.
     */
    private int pageCurrent = 1;
    /**
     * While true, scroll-to-bottom loads nothing and the next fillData replaces the list instead
     * of appending; fillData sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Recomputed on every response and false after a null or empty page, so paging stops even when
     * the list size is a multiple of 10.
     */
    private boolean hasMore = true;
    /**
     * The same instance is handed to the adapter, so it is always cleared and filled in place and
     * never reassigned.
     */
    private List<WbsTwoBean> list = new ArrayList<>();
    private Hiden_auditAdapter adapter;
    /**
     * wbsid
     */
    private String id;

    /**
     * The id is stored with putSerializable and read with getString, which works because the
     * stored value is a String.
     */
    public static Hidden_dubanFragment newInstance(String wbsId) {
        Hidden_dubanFragment dubanFragment = new Hidden_dubanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HIDDEN_AUDIT_WBS_ID, wbsId);
        dubanFragment.setArguments(bundle);
        return dubanFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(HIDDEN_AUDIT_WBS_ID);
        }
        // Lets onString receive events posted on the default bus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 视图可能已经创建过,复用时先从原父布局中移除
        if (mRootView == null || mRootView.get() == null) {
            View view = inflater.inflate(R.layout.fragment_hidden_audit, container, false);
            mRootView = new WeakReference<>(view);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        // Binding runs on every call, including reuse, so listview and layout point at the views
        // of the returned root.
        ButterKnife.bind(this, mRootView.get());
        // Runs after binding because the listeners are set on the bound views.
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
                pageCurrent = 1;
                // Empties the list before the request so stale rows disappear at once; the adapter
                // only exists after the first response.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                requestData(pageCurrent);
            }
        });
        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // While a refresh is pending, the footer is stopped without requesting another
                // page.
                if (isRefresh) {
                    listview.loadingFinish();
                } else {
                    // A full last page means more may follow, until a page comes back empty. With
                    // pageSize 10, 20 items request page 3 and 17 items stop.
                    if (list.size() % 10 == 0 && hasMore) {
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
                // States 1 and 9 open the same correction screen and pass dangerid unchanged under
                // "dangerid"; states 2, 4, 5 and 6 pass it as a String under "id". Any other state
                // opens nothing.
                switch (list.get(position).getState()) {
                    case 1://整改
                        intent = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        intent.putExtra("dangerid", list.get(position).getDangerid());
                        intent.putExtra("isfromTracking", true);
                        if (!TextUtils.isEmpty(list.get(position).getActionState())) {
                            // Action state "10" adds the rejection label to the correction screen.
                            if (list.get(position).getActionState().equals("10")) {
                                intent.putExtra("reject", "驳回待整改");
                            }
                        }
                        getActivity().startActivity(intent);
                        break;
                    case 2://跟踪
                        intent = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
                        intent.putExtra("id", list.get(position).getDangerid() + "");
                        intent.putExtra("isfromTracking", true);
                        getActivity().startActivity(intent);
                        break;
                    case 4://超期
                        intent = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                        intent.putExtra("id", list.get(position).getDangerid() + "");
                        intent.putExtra("isfromTracking", true);
                        getActivity().startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                        intent.putExtra("id", list.get(position).getDangerid() + "");
                        // State 5 sends "cansupvise" instead of "isfromTracking".
                        intent.putExtra("cansupvise", true);
                        getActivity().startActivity(intent);
                        break;
                    case 6://结束
                        intent = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                        intent.putExtra("id", list.get(position).getDangerid() + "");
                        intent.putExtra("isfromTracking", true);
                        intent.putExtra("cansupvise", true);
                        getActivity().startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                        intent.putExtra("dangerid", list.get(position).getDangerid());
                        intent.putExtra("isfromTracking", true);
                        getActivity().startActivity(intent);
                        break;
                }

            }
        });
    }

    /**
     * The parameter shadows the field, so callers decide the page; every value is sent as a
     * String.
     */
    private void requestData(int pageCurrent) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + pageCurrent);
        map.put("pageSize", "10");
        map.put("userid", RelationUtils.getSingleTon().getUserUUID()+"");
        map.put("userOrgId",RelationUtils.getSingleTon().getUserOrgId()+"");
        map.put("wbsoneid", id);
        map.put("projectid", RelationUtils.getSingleTon().getProjectUUID()+"");
        // This fragment is the listener, so the reply arrives in onSuccess or onFailure.
        RequestUtils.requestNetParam(getActivity(), RequestURI.DANGER_SUPERVISE_LIST, map, false, this);
    }

    private void fillData(String data) {
        // Both loading indicators stop before parsing, whatever the response holds.
        listview.loadingFinish();
        layout.setRefreshing(false);
        List<WbsTwoBean> list_temp = JSON.parseArray(data, WbsTwoBean.class);
        // A page of 0 items sets hasMore to false; a page of 10 keeps it true, so the next scroll
        // asks for the following page.
        hasMore = list_temp != null && !list_temp.isEmpty();
        // Clearing again here makes a refresh response replace the content; resetting the flag
        // lets later pages append.
        if (isRefresh) {
            list.clear();
            isRefresh = false;
        }
        if (list_temp != null) {
            list.addAll(list_temp);
        }
        // The adapter is created on the first response and shares list, so later responses only
        // need notify calls.
        if (adapter == null) {
            adapter = new Hiden_auditAdapter(getActivity(), list);
            listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Only replies for the supervise list are handled; the data is cast to String and parsed
        // as a JSON array.
        if (url.equals(RequestURI.DANGER_SUPERVISE_LIST)) {
            fillData((String) data);
        }
    }

    @Override
    public void onFailure(final String errorEvent, final String message, final String url) {
        // On failure the refresh indicator and loading footer stop and a failed further page is
        // requested again next time; the items already shown stay.
        layout.setRefreshing(false);
        listview.loadingFinish();
        // With page 3 failing, pageCurrent goes back to 2. After a failed refresh isRefresh stays
        // true, so scrolling loads nothing until a later response arrives.
        if (!isRefresh && pageCurrent > 1) {
            pageCurrent--;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First visible load: it requests page 1 directly and leaves pageCurrent and isRefresh
        // unchanged.
        layout.setRefreshing(true);
        list.clear();
        requestData(1);
    }

    @Subscribe
    public void onString(String event) {
        // Every String posted on the default bus arrives here, and only the exact text "refresh"
        // reloads from page 1.
        if (event.equals("refresh")) {
            layout.setRefreshing(true);
            isRefresh = true;
            pageCurrent = 1;
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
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
        EventBus.getDefault().unregister(this);
    }
}
