/*
 * Shows a paged, refreshable list of reports for the id passed in the fragment arguments, and
 * opens a detail screen when a row is tapped. findView_AddListener sets up the list, adapter, tap
 * handler and pull-to-refresh, and prepareData then loads page 1. Every load goes through
 * requestWbsList, which builds a request body and sends it through the host activity. A page-1
 * response replaces the list, while later pages are appended. The page counter, the load-more flag
 * and the row list are fields shared by all the callbacks.
 */
package com.garrolor.safe.newmodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garrolor.safe.newmodule.ReportDetailActivity;
import com.garrolor.safe.newmodule.activity.ReportHandleDetailsActivity;
import com.garrolor.safe.newmodule.adapter.Recy_ReportHandle_Adapter;
import com.garrolor.safe.newmodulemodel.ReportHandleBean;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportHandle_Fragment extends YBaseFragment {
    /**
     * Assigned by the generated view binding when ButterKnife.bind runs in loadViewLayout, so it
     * is null before then.
     */
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    /**
     * Placeholder that is made visible when page 1 comes back empty and hidden when it has rows.
     */
    private RelativeLayout rl_place;

    private LinearLayoutManager mLayoutManager;
    /**
     * Rows backing the adapter and the tap handler. A page-1 response replaces this reference with
     * a freshly parsed list, and later pages are appended to it.
     */
    private List<ReportHandleBean> wbstwoLists;
    /**
     * Sent with every request. A later page with fewer rows than this turns load-more off.
     */
    private int pagesize = 10;
    private Recy_ReportHandle_Adapter mydapter;
    /**
     * Page counter, starting at 1. Load-more increments it, refresh and prepareData reset it, and
     * a failed later page rolls it back.
     */
    private int defaultCurrentPage = 1;
    private YBaseApplication myapplication;
    /**
     * Gate for load-more: true after any page-1 request and false once a short later page arrives.
     */
    private boolean isloadIngMore;
    private long wbsoneid;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Once the first pull-to-refresh sets this, the shown code never clears it, so every later
     * response also calls setRefreshing(false).
     */
    private boolean isDwonRefreshing = false;
    private YBaseActivity mybaseActivity;

    /**
     * Puts the id and state into the arguments Bundle, so Android restores them when it recreates
     * the fragment. findView_AddListener reads wbsoneid back from it.
     */
    public static ReportHandle_Fragment getInstance(long wbsoneid, String state) {
        ReportHandle_Fragment sf = new ReportHandle_Fragment();
        Bundle bundle = new Bundle();
        bundle.putLong("wbsoneid", wbsoneid);
        bundle.putString("state", state);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // The third argument is false because the fragment framework attaches the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.fragment_vp__hidden_correction_,
                container, false);
        rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
        // Must run after inflation, since binding searches the inflated view for my_recycler_view.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a YBaseActivity or this cast throws. requestWbsList depends on the
        // reference set here.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
    }

    @Override
    protected void findView_AddListener() {
        // Requests the next page only while isloadIngMore is true. For example, after page 3
        // returns 4 rows (fewer than 10) the flag is false, so further scrolling sends nothing and
        // the counter stays at 3.
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                if (isloadIngMore) {
                    defaultCurrentPage++;
                    requestWbsList(defaultCurrentPage);
                }
            }
        });
        isloadIngMore = true;
        wbstwoLists = new ArrayList<>();
        // getArguments() is null unless arguments were set, as getInstance does, so building the
        // fragment another way fails here.
        wbsoneid = getArguments().getLong("wbsoneid");
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // The adapter starts on the empty list. Each response hands it the current list through
        // updateData.
        mydapter = new Recy_ReportHandle_Adapter(wbstwoLists, getActivity());
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new Recy_ReportHandle_Adapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row state 0 opens the handle-details screen and state 1 opens the report-detail
                // screen. Any other state does nothing. Both screens receive upid turned into a
                // String by concatenation, plus datasource.
                if (wbstwoLists.get(position).getState() == 0) {
                    Intent it = new Intent(getActivity(), ReportHandleDetailsActivity.class);
                    it.putExtra("upid", "" + wbstwoLists.get(position).getUpid());
                    it.putExtra("datasource", wbstwoLists.get(position).getDatasource());
                    getActivity().startActivity(it);
                } else if (wbstwoLists.get(position).getState() == 1) {

                    Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                    intent.putExtra("upid", "" + wbstwoLists.get(position).getUpid());
                    intent.putExtra("datasource", wbstwoLists.get(position).getDatasource());
                    getActivity().startActivity(intent);
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout
                .setColorSchemeResources(android.R.color.holo_blue_light,
                        android.R.color.holo_red_light,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts over from page 1 and re-enables load-more, so the page-1 response
                // replaces whatever had been appended.
                isDwonRefreshing = true;
                defaultCurrentPage = 1;
                isloadIngMore = true;
                requestWbsList(defaultCurrentPage);
            }
        });
    }

    @Override
    protected void prepareData() {
        // Initial load, with the same reset as pull-to-refresh but without the refreshing flag.
        defaultCurrentPage = 1;
        isloadIngMore = true;
        requestWbsList(defaultCurrentPage);

    }

    /**
     * The parameter shadows the field. The callbacks compare the page this request asked for
     * against the field's value when the response arrives.
     */
    private void requestWbsList(final int defaultCurrentPage) {
        Map<String, Object> map = new HashMap<>();
        // Each value is sent as a String built by concatenation, so a missing id from
        // RelationUtils would be sent as "null".
        map.put("page", "" + defaultCurrentPage);
        map.put("pagesize", "" + pagesize);

        map.put("wbsoneid", "" + wbsoneid);
        map.put("userid", "" + RelationUtils.getSingleTon().getUserUUID());
        map.put("userOrgId", "" + RelationUtils.getSingleTon().getUserOrgId());
        map.put("projectid", "" + RelationUtils.getSingleTon().getProjectUUID());
        String bodyContent = mybaseActivity.getBodyContentTranslate(map);


        mybaseActivity.requestNetTranslate(RequestURI.REPPORTED_REPORTEDLIST, bodyContent, true,
                new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        // Stops the refresh spinner. This has to happen on both success and
                        // failure, or it would keep spinning.
                        if (isDwonRefreshing) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Branches on the page this request asked for, not on the field, which may
                        // have moved since the request was sent.
                        if (defaultCurrentPage == 1) {
                            wbstwoLists = JSONObject.parseArray(data, ReportHandleBean.class);
                            // The two branches differ only in placeholder visibility. Both give
                            // the new list to the adapter and refresh the view.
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
                            // For example, with a page size of 10, a page 2 with 10 rows leaves
                            // load-more on, and a page 2 with 4 rows turns it off after appending
                            // them.
                            List<ReportHandleBean> wbstwoMoreLists = JSONObject.parseArray(data, ReportHandleBean.class);
                            // a short page is the last one; stop loading more but still show it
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
                        // Rolls back only when this failed request was a later page and the
                        // counter still points at it, so a refresh that reset the counter to 1 in
                        // the meantime is not undone. For example, page 3 fails with the counter
                        // at 3, the counter becomes 2, and the next load-more asks for page 3
                        // again.
                        if (defaultCurrentPage > 1 && ReportHandle_Fragment.this.defaultCurrentPage == defaultCurrentPage) {
                            ReportHandle_Fragment.this.defaultCurrentPage--;
                        }
                    }
                });
    }

}
