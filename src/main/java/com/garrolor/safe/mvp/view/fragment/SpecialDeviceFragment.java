/*
 * Shows a paged, pull-to-refresh list of devices loaded from AzbService.deviceList, and opens
 * DeviceCheckAcceptDetailActivity for a tapped row. onLazyInitView builds an adapter over the
 * shared beans list. onSupportVisible calls the inherited onRefresh each time the fragment becomes
 * visible. initList receives a request type (init, refresh or load), posts the page request and,
 * back on the main thread, replaces or appends to beans and turns load-more on or off. An EventBus
 * string event "isMore" sets a flag that makes a row tap also finish the hosting activity.
 */
package com.garrolor.safe.mvp.view.fragment;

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
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptDetailActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class SpecialDeviceFragment extends BaseListFragment {
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    Unbinder unbinder;
    /**
     * Used both as the page size sent to the server and as the threshold that decides whether
     * another page may exist.
     */
    private int pageSize = 10;

    /**
     * The adapter wraps this exact list instance, so it is only changed in place with clear and
     * addAll. startIntent indexes it by adapter position.
     */
    private List<DeviceBean> beans;
    private BaseQuickAdapter adapter;

    /**
     * Starts false and is set to true only by getPageStatus. Nothing sets it back to false.
     */
    private Boolean isMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // Paired with unregister in onDestroy. It lets getPageStatus receive string events.
        EventBus.getDefault().register(this);
        //获取传递过来的页面状态

        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Must be created before the adapter, because the adapter is given this instance as its
        // data.
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_device, beans) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceBean bean) {
                helper.setText(R.id.item_device_name, bean.getName())
                        .setText(R.id.item_device_type, bean.getEquipmentTypeName())
                        .setText(R.id.item_device_num, bean.getEquipmentCode());
                // An inspection type of 0 gets the grey pending label. Any other value gets the
                // green in-progress label.
                if (bean.getInspectonType() == 0) {
                    helper.setText(R.id.tv_item_status, "待验收");
                    helper.setTextColor(R.id.tv_item_status, Color.parseColor("#999999"));
                } else {
                    helper.setText(R.id.tv_item_status, "验收中");
                    helper.setTextColor(R.id.tv_item_status, Color.parseColor("#54A57D"));
                }

            }
        };
        // The click position indexes straight into beans, because beans is the adapter's data
        // list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startIntent(position);
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility change, including the first one, so the list is requested again
        // after returning from the detail activity.
        onRefresh();
    }


    /**
     * Sends the device uuid under "id" and its name under "deviceName". The position must lie
     * within beans.
     */
    private void startIntent(int position) {
        Intent intent = new Intent();
        intent.setClass(getContext(), DeviceCheckAcceptDetailActivity.class);
        intent.putExtra("id", beans.get(position).getUuid());
        intent.putExtra("deviceName", beans.get(position).getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        if (isMore) {//如果是更多点进去则点击某一项后关闭当前界面
            getActivity().finish();
        }
    }

    @Override
    protected void initList(int requestDataType) {
        //请求网络
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);

        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        mp2.put("type", "2");
        mp2.put("model", "1");
        mp2.put("filterOperationPart", "0");
        mp2.put("projectId", "" + YBaseApplication.getProjectId());
        mp.put("whereMap", mp2);

        Observable<BaseBean> observable = service.deviceList(Utils.getRequestBody(mp));

        // The dialog is shown before subscribing and dismissed in onNext, onError and onComplete.
        // A successful request therefore calls missDialog twice.
        showDialog("加载中...");

        // The network call runs on the io scheduler and results arrive on the main thread.
        // bindToLifecycle ends the stream with the fragment's lifecycle, so a late response does
        // not touch destroyed views.
        observable
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Only when checkQuit returns true is the data parsed. Otherwise the list
                        // stays as it was. The data string is parsed into BaseListBean, and its
                        // resultObject is then parsed into DeviceBean items.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<DeviceBean> list = JSON.parseArray(ls.getResultObject(), DeviceBean.class);

                            switch (requestDataType) {
                                // initial load or refresh: replace the list
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // A full page (10, 20, ...) keeps load-more on, and a short
                                    // page such as 7 or an empty result turns it off.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }

                                    // Replaces the contents of the same list object so the adapter
                                    // keeps seeing it.
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                // load more: append to the list
                                case REQUEST_LOAD:
                                    // A short or empty page turns load-more off.
                                    if (list.size() < pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // Appends after the earlier pages. A full page leaves
                                    // load-more as it was.
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog and shows a toast. The list keeps its previous
                        // contents.
                        missDialog();
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPageStatus(String str) {
        if ("isMore".equals(str)) {
            isMore = true;
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before the base destroy so no further events reach this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
