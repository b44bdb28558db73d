/*
 * Shows a paged list of video meetings with pull-to-refresh and load-more, and opens the detail
 * screen for a tapped meeting. onLazyInitView builds the adapter over the shared beans list, which
 * initList later clears, fills or extends from server responses. Each onStart resets the page to
 * 1, reloads the first page and separately fetches a domain name into domainName, which every
 * click passes on to HJTDetailActivity; until a response passes checkQuit that extra is null. Both
 * requests go through bindToLifecycle and deliver their results on the main thread.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.content.Intent;
import android.graphics.Color;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/***
 * 视频会议列表
 */
public class HJTListFragment extends BaseListFragment {
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private List<HJTListBean> beans;
    private BaseQuickAdapter adapter;
    /**
     * Used both as the requested page size and as the threshold for deciding whether more pages
     * exist.
     */
    private int pageSize = 10;
    private String domainName;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HJTListFragment newInstance() {
        HJTListFragment fragment = new HJTListFragment();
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

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<HJTListBean, BaseViewHolder>(R.layout.item_hjt_list, beans) {
            @Override
            protected void convert(BaseViewHolder helper, HJTListBean bean) {
                //按开始、结束时间取状态，已关闭的会议视为已结束
                int state = CommonTools.getTimeState(bean.getStartTimeStr(), bean.getEndTimeStr());
                if (bean.getIsClose() == 1) {
                    state = 2;
                }
                // Any other state value leaves tv_item_status as it was.
                switch (state) {
                    case 0://预约中
                        helper.setTextColor(R.id.tv_item_status, Color.BLUE);
                        helper.setText(R.id.tv_item_status, "预约中");
                        break;
                    case 1://进行中
                        helper.setTextColor(R.id.tv_item_status, Color.GREEN);
                        helper.setText(R.id.tv_item_status, "进行中");
                        break;
                    case 2://已结束
                        helper.setTextColor(R.id.tv_item_status, Color.GRAY);
                        helper.setText(R.id.tv_item_status, "已结束");
                        break;
                }
                helper.setText(R.id.item_hjt_name, bean.getName());
                helper.setText(R.id.item_meet_num, bean.getMeetingId());
                helper.setText(R.id.item_time, bean.getStartTimeStr());
                helper.setText(R.id.item_end_time, bean.getEndTimeStr());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The state is worked out again here by the same rule as in convert, so the label
                // and the opened screen match; for example a closed meeting whose times say it is
                // running shows 已结束 and opens with state 4.
                int state = CommonTools.getTimeState(beans.get(position).getStartTimeStr(), beans.get(position).getEndTimeStr());
                //已关闭的会议视为已结束
                if (beans.get(position).getIsClose() == 1) {
                    state = 2;
                }
                // A scheduled meeting opens the detail screen with no state extra, while running
                // and ended meetings add state 1 and 4.
                switch (state) {
                    case 0://预约中
                        Intent intent = new Intent(getActivity(), HJTDetailActivity.class);
                        // The bean is cast to Serializable so it can travel whole in the intent;
                        // the cast fails at run time if HJTListBean does not implement it.
                        intent.putExtra("HJTListBean", (Serializable) beans.get(position));
                        intent.putExtra("domainName", domainName);
                        startActivity(intent);
                        break;
                    case 1://进行中
                        intent = new Intent(getActivity(), HJTDetailActivity.class);
                        intent.putExtra("HJTListBean", (Serializable) beans.get(position));
                        intent.putExtra("state", 1);
                        intent.putExtra("domainName", domainName);
                        startActivity(intent);
                        break;
                    case 2://已结束
                        intent = new Intent(getActivity(), HJTDetailActivity.class);
                        intent.putExtra("HJTListBean", (Serializable) beans.get(position));
                        intent.putExtra("state", 4);
                        intent.putExtra("domainName", domainName);
                        startActivity(intent);
                        break;
                }
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every start, coming back from a detail or edit screen reloads page
        // 1 and replaces the list; the page is reset first so the init request asks for
        // currentPage 1.
        setPage(1);
        initList(REQUEST_INIT);
        getHJTHttp();
    }

    private void getHJTHttp() {
        // Uses the same base constant and flag as initList; only the service call differs.
        final Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.getDomainName();
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // This request never shows a dialog, but missDialog here can also close
                        // the 加载中 dialog that initList opened, whichever response comes back
                        // first.
                        missDialog();
                        // domainName changes only when checkQuit accepts the response; otherwise
                        // the previous value stays.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            domainName=bean.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    /**
     * 加载列表
     *
     * @param requestDataType 0：第一次加载数据；1：刷新数据；2：加载更多数据
     */
    @Override
    protected void initList(int requestDataType) {
        final Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // mp is the request body and mp2 becomes its nested whereMap; for page 1 the JSON is
        // {currentPage:"1", pageSize:"10", whereMap:{startTime: today as yyyy-MM-dd}}, with the
        // numbers sent as strings.
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        mp2.put("startTime", CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.videoMeetingList(Utils.getRequestBody(mp));
        // The dialog is shown before subscribing and closed by missDialog in onNext, onError or
        // onComplete.
        showDialog("加载中...");
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            // data is itself a JSON string: it is parsed into BaseListBean, and
                            // that object's resultObject is parsed again as the array of
                            // HJTListBean.
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<HJTListBean> list = JSON.parseArray(ls.getResultObject(), HJTListBean.class);
                            // Types 0 and 1 replace the list. Type 2 appends and turns load
                            // more off when the page comes back short or empty.
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH://返回条数不是pageSize的整数倍时禁用加载更多
                                    // With pageSize 10: 10 or 20 rows keep load more on, and 7
                                    // rows or an empty page turn it off.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // Clearing and refilling the same list object keeps the
                                    // adapter in step, because the adapter was built on beans.
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:
                                    // With pageSize 10, a page of 10 rows keeps load more on and 3
                                    // rows or none turn it off; only a later init or refresh turns
                                    // it back on.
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
                        missDialog();
                        // On failure beans and the load-more flag stay as they were, and only a
                        // short toast appears.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }
}
