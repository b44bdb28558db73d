/*
 * Shows a paged list of video meetings with pull-to-refresh and load-more. Each time the fragment
 * starts, onStart resets to page 1 and requests the first page. initList posts currentPage,
 * pageSize and a whereMap holding today's date as endTime to videoMeetingList, then on the main
 * thread parses the nested JSON and either replaces or appends to beans, which backs the adapter.
 * Page tracking and the swipe triggers come from BaseListFragment through getPage, setPage and
 * initRefresh. Tapping a row opens HJTDetailActivity with state 4 and that row's bean.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListFragment;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class HJTHistoryListFragment extends BaseListFragment {
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified, so
     * this same instance must stay in use.
     */
    private List<HJTListBean>beans=new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Sent as a string in each request. It is also the threshold used to decide whether another
     * page may exist.
     */
    private int pageSize = 10;

    public static HJTHistoryListFragment newInstance() {
        HJTHistoryListFragment fragment = new HJTHistoryListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_common_list2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(View view) {

        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Each row shows the name, meeting id, and start and end times, with the status view
        // hidden.
        adapter=new BaseQuickAdapter<HJTListBean, BaseViewHolder>(R.layout.item_hjt_list,beans) {
            @Override
            protected void convert(BaseViewHolder helper, HJTListBean bean) {
                helper.setText(R.id.item_hjt_name,bean.getName());
                helper.setVisible(R.id.tv_item_status,false);
                helper.setText(R.id.item_meet_num,bean.getMeetingId());
                helper.setText(R.id.item_time,bean.getStartTimeStr());
                helper.setText(R.id.item_end_time,bean.getEndTimeStr());
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), HJTDetailActivity.class);
                intent.putExtra("state",4);
                // position indexes beans directly, because the adapter was built on that list.
                intent.putExtra("HJTListBean",beans.get(position));
                startActivity(intent);
            }
        });
        swipeTarget.setAdapter(adapter);
        // Wires the swipe layout's refresh and load-more gestures, after the adapter is in place.
        initRefresh(swipeToLoadLayout);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning from the detail screen reloads page 1 and drops
        // any pages already loaded.
        setPage(1);
        initList(REQUEST_INIT);
    }

    /**
     * @param requestDataType 0首次进入 1刷新 2加载更多
     */
    @Override
    protected void initList(int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        String currentPage = "" + getPage();
        mp.put("currentPage", currentPage);
        mp.put("pageSize", "" + pageSize);
        // Today's date in yyyy-MM-dd is the only filter value sent.
        mp2.put("endTime", CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        mp.put("whereMap", mp2);

        Observable<BaseBean> observable = service.videoMeetingList(Utils.getRequestBody(mp));

        // The dialog is shown before subscribing, and onNext, onError and onComplete each dismiss
        // it.
        showDialog("加载中...");

        // Network work runs on the io scheduler and results arrive on the main thread, so the
        // adapter is updated on the UI thread. bindToLifecycle ends the subscription with the
        // fragment's lifecycle.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Data is parsed only when checkQuit returns true; otherwise the list is
                        // left unchanged.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            // Parsing takes two steps: the data string becomes a BaseListBean, and
                            // its resultObject string becomes the list of meetings.
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<HJTListBean> list= JSON.parseArray(ls.getResultObject(), HJTListBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load more stays on when pageSize divides the item count.
                                    // Example: 10 items enables it and 7 disables it. An empty
                                    // result (0) disables it.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // First load (0) and refresh (1) replace the list. Load more
                                    // (2) appends and turns load more off on a short or empty page.
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                // Example: a full page of 10 keeps load-more on, while a page of 4
                                // turns it off.
                                case REQUEST_LOAD:
                                    if (list.size() < pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is dismissed and the current list is kept as it was.
                        missDialog();
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }



}
