/*
 * Shows the paged running-log records of one device, received as the serialized "bean" intent
 * extra, in a swipe-to-refresh list. onCreate binds views, reads the device, and builds the list
 * and the toolbar. onStart then requests a page of records from AzbService, and the response
 * observer either replaces or appends to the list behind the adapter, depending on the request
 * type. Tapping a row or the toolbar's create item opens DeviceRevolveEditActivity for the same
 * device; only a row click also passes a record id. Because loading starts in onStart, the list
 * reloads each time the screen comes back to the foreground, for example after an edit.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.model.bean.DeviceRecordBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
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

public class DeviceRecordActivity extends BaseListActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Records per page. It is sent as pageSize and compared with each response's size to decide
     * whether more pages may exist.
     */
    private int pageSize = 10;
    /**
     * The list behind the adapter, also read by the row click handler. Only the response handler
     * fills it.
     */
    private List<DeviceRecordBean> beans;
    private BaseQuickAdapter adapter;
    /**
     * The device whose records are listed. It supplies the request filter id and the fixed fields
     * shown on every row.
     */
    private DeviceBean deviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_list);
        ButterKnife.bind(this);
        // Must be read before initView and onStart, because row binding and the request both
        // dereference it.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("bean");
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate, so beans and the adapter exist before any result arrives. It
        // repeats on every start, each time as an initial load.
        initList(REQUEST_INIT);
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        final Map<String, Object> mp = new HashMap<>();
        final Map<String, Object> mp2 = new HashMap<>();
        // The body nests the device filter. With getPage() returning 1 and a device id of 42, it
        // becomes {currentPage:1, pageSize:10, whereMap:{id:42}}.
        mp.put("currentPage", getPage());
        mp.put("pageSize", pageSize);
        mp2.put("id", deviceBean.getId());
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.deviceRunningLogDetail(Utils.getRequestBody(mp));
        showDialog("加载中...");
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // views can be updated. bindToLifecycle ends the subscription along with the activity's
        // lifecycle.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The dialog is dismissed first, so it closes even when the check below
                        // fails.
                        missDialog();
                        // The payload is parsed only when checkQuit returns true. The data is a
                        // JSON string whose resultObject field holds the record array.
                        if (RequestUtils.checkQuit(DeviceRecordActivity.this, bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<DeviceRecordBean> list = JSON.parseArray(ls.getResultObject(), DeviceRecordBean.class);
                            // A null list leaves the current rows and the load-more state
                            // unchanged.
                            if (list != null) {
                                switch (requestDataType) {
                                    case REQUEST_INIT://首次加载
                                    case REQUEST_REFRESH://刷新
                                        // Load-more stays on only when the page is full. For
                                        // example, 10 records turn it on, and 7 or none turn it off.
                                        if (list.size() >= pageSize) {//之后的laoding可用
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                        // The list is cleared and refilled in place rather than
                                        // replaced, because the adapter and the click handler both
                                        // hold this same list.
                                        beans.clear();
                                        beans.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        break;
                                    case REQUEST_LOAD://加载更多
                                        // Load more appends, and turns load-more off when the page
                                        // holds fewer than pageSize records.
                                        if (list.size() < pageSize) {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                        beans.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        break;
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path and the completion path both dismiss the dialog that was
                        // shown before subscribing.
                        missDialog();
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();

                    }
                });
    }

    private void initView() {

        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        beans = new ArrayList<>();
        // Each row combines the device's name, type and code, which are the same on every row,
        // with the record's own name and time.
        adapter = new BaseQuickAdapter<DeviceRecordBean, BaseViewHolder>(R.layout.item_device_record, beans) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceRecordBean item) {
                helper.setText(R.id.item_device_name, deviceBean.getName())
                        .setText(R.id.item_device_type, deviceBean.getEquipmentTypeName())
                        .setText(R.id.item_device_num, deviceBean.getEquipmentCode())
                        .setText(R.id.tv_record_name, item.getRecordName())
                        .setText(R.id.tv_record_time, item.getRecordTime());

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DeviceRecordActivity.this, DeviceRevolveEditActivity.class);
                intent.putExtra("bean", deviceBean);
                // position indexes beans directly because the adapter was built on that list.
                intent.putExtra("recordId", beans.get(position).getId());
                startActivity(intent);

            }
        });
        swipeTarget.setAdapter(adapter);
        // Registers the swipe layout with the base class's refresh and load-more handling.
        initRefresh(swipeToLoadLayout);
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("日志记录");
        toolbar.inflateMenu(R.menu.daliy_affairs_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.daily_create:
                        // No recordId extra is passed here, unlike a row click, so the edit screen
                        // receives only the device.
                        Intent intent = new Intent();
                        intent.setClass(getContext(), DeviceRevolveEditActivity.class);
                        intent.putExtra("bean", deviceBean);
                        startActivity(intent);
                        break;
                }
                // Returns true for every menu item, which marks the click as handled.
                return true;
            }
        });
    }

}
