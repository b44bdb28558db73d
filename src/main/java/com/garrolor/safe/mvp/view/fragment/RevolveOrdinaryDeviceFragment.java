/*
 * Shows a paged list of devices for the current project, and a tap on a row opens
 * DeviceRecordActivity with that row's DeviceBean. onLazyInitView wires the adapter to the beans
 * list and to the inherited initRefresh setup, and onSupportVisible calls the inherited onRefresh.
 * initList sends a fixed whereMap with the project id from YBaseApplication, parses the response
 * as a DeviceBean array, and replaces or extends beans on the main thread. The fragment reads no
 * arguments, and initData does nothing.
 */
package com.garrolor.safe.mvp.view.fragment;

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
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.view.activity.DeviceRecordActivity;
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

public class RevolveOrdinaryDeviceFragment extends BaseListFragment {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    /**
     * Rows requested per page, and the threshold the response handler uses to decide whether
     * load-more stays enabled.
     */
    private int pageSize = 10;
    /**
     * Backing list shared with the adapter; replaced on init or refresh, appended on load-more,
     * and indexed by click position in startIntent.
     */
    private List<DeviceBean> beans;
    private BaseQuickAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_common_list2;
    }

    @Override
    protected void initData(View view) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        // Each DeviceBean fills item_device with its name, equipment type name and equipment code.
        adapter = new BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_device, beans) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceBean bean) {
                helper.setText(R.id.item_device_name, bean.getName())
                        .setText(R.id.item_device_type, bean.getEquipmentTypeName())
                        .setText(R.id.item_device_num, bean.getEquipmentCode());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIntent(position);
            }
        });
        swipeTarget.setAdapter(adapter);
        // Hands the swipe layout to the inherited initRefresh.
        initRefresh(swipeToLoadLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Calls the inherited onRefresh on every visibility, not only the first.
        onRefresh();
    }

    /**
     * Passes the whole DeviceBean under "bean", so the record screen gets the row without a second
     * lookup by id.
     */
    private void startIntent(int position) {
        Intent intent = new Intent(getContext(), DeviceRecordActivity.class);
        intent.putExtra("bean", beans.get(position));
        startActivity(intent);
    }

    @Override
    protected void initList(final int requestDataType) {
        // A new Retrofit instance and service are built for each request; mp carries the string
        // paging values and mp2 the filters, nested under whereMap.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        // Fixed string filters sent on every request; only projectId varies, read from
        // YBaseApplication and turned into a string by concatenation.
        mp2.put("type", "1");
        mp2.put("model", "2");
        mp2.put("filterOperationPart", "0");
        mp2.put("projectId", "" + YBaseApplication.getProjectId());
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.deviceList(Utils.getRequestBody(mp));
        showDialog("加载中...");
        // The request runs on the io scheduler, bindToLifecycle ties the stream to the fragment's
        // lifecycle, and observeOn keeps the adapter and layout updates on the main thread.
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
                        // Parsing happens only when RequestUtils.checkQuit returns true for the
                        // response.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            // resultObject is parsed directly as a JSON array of DeviceBean.
                            List<DeviceBean> list = JSON.parseArray(ls.getResultObject(), DeviceBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT://初始化
                                case REQUEST_REFRESH://下拉刷新
                                    // Same load-more rule: 10 rows keep it on, 7 rows or an empty
                                    // result turn it off.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // Init and refresh replace all rows, so rows from earlier
                                    // pages are dropped.
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD://加载更多
                                    // A short or empty page turns load-more off.
                                    if (list.size() < pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // Load-more appends after the existing rows.
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // A failure shows a short toast and leaves the current rows and load-more
                        // state unchanged.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }


}
