/*
 * Lists devices awaiting or in acceptance in a SwipeToLoadLayout and opens a detail screen when
 * one is tapped. onLazyInitView builds the adapter over beans, registers on EventBus and hands the
 * layout to initRefresh. initList, overriding BaseListFragment, requests page getPage() of the
 * device list through AzbService. It then replaces or appends to beans according to
 * requestDataType. onSupportVisible refreshes every time the fragment becomes visible, and a
 * posted "isMore" string makes a tap also close the host activity.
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

public class OrdinaryDeviceFragment extends BaseListFragment {


    /**
     * Used both as the request page size and to decide whether load-more stays enabled.
     */
    private int pageSize = 10;
    /**
     * The same list instance backs the adapter; replies are merged into it in place, never by
     * reassignment.
     */
    private List<DeviceBean> beans;
    private BaseQuickAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Set only by the "isMore" event; once true it stays true for this fragment.
     */
    private boolean isMore = false;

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
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_device, beans) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceBean bean) {
                helper.setText(R.id.item_device_name, bean.getName())
                        .setText(R.id.item_device_type, bean.getEquipmentTypeName())
                        .setText(R.id.item_device_num, bean.getEquipmentCode());
                // An inspection type of 0 shows the first label in grey; any other value shows the
                // second label in green.
                if (bean.getInspectonType() == 0) {
                    helper.setText(R.id.tv_item_status, "待验收");
                    helper.setTextColor(R.id.tv_item_status, Color.parseColor("#999999"));
                } else {
                    helper.setText(R.id.tv_item_status, "验收中");
                    helper.setTextColor(R.id.tv_item_status, Color.parseColor("#54A57D"));
                }
            }
        };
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
        onRefresh();
    }

    private void startIntent(int position) {
        Intent intent = new Intent();
        intent.setClass(getContext(), DeviceCheckAcceptDetailActivity.class);
        // The detail screen gets the device uuid and name for the tapped row.
        intent.putExtra("id", beans.get(position).getUuid());
        intent.putExtra("deviceName", beans.get(position).getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // When opened in "isMore" mode, the host activity closes after launching the detail
        // screen.
        if (isMore) {
            getActivity().finish();
        }
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        // The body nests the filters, e.g.
        // {"currentPage":"2","pageSize":"10","whereMap":{"type":"1","model":"1","filterOperationPart":"0","projectId":"..."}},
        // with every value sent as a string.
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        mp2.put("type", "1");
        mp2.put("model", "1");
        mp2.put("filterOperationPart", "0");
        mp2.put("projectId", "" + YBaseApplication.getProjectId());
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.deviceList(Utils.getRequestBody(mp));
        showDialog("加载中...");
        // The call runs on the io scheduler, is tied to the fragment lifecycle, and delivers on
        // the main thread so onNext can touch views.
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
                        // When RequestUtils.checkQuit returns false, the reply is dropped and the
                        // list stays as it was.
                        if (!RequestUtils.checkQuit(getActivity(), bean)) {
                            return;
                        }
                        // The reply data is a JSON object whose resultObject holds the device
                        // array, so it is parsed in two steps.
                        BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                        List<DeviceBean> list = JSON.parseArray(ls.getResultObject(), DeviceBean.class);

                        //0、1:替换列表数据  2:追加数据
                        switch (requestDataType) {
                            case REQUEST_INIT:
                            case REQUEST_REFRESH:
                                // Load-more stays on only after a page of 10, 20, and so on. A
                                // page of 7 or of 0 items turns it off, here and in case 2.
                                if (list.size() > 0 && list.size() % pageSize == 0) {
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                } else {
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                }
                                beans.clear();
                                beans.addAll(list);
                                adapter.notifyDataSetChanged();
                                break;
                            case REQUEST_LOAD:
                                // On load-more, a full page of 10 keeps it enabled while a page of
                                // 4, or of 0, turns it off.
                                if (list.size() < pageSize) {
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                }
                                beans.addAll(list);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // On error the list is left unchanged and only a short toast is shown.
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
        // Unregisters so the bus no longer holds this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
