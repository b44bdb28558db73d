/*
 * Shows a paged list of devices fetched from the AZB service and opens DeviceRecordActivity for
 * the tapped device. onLazyInitView creates the RecyclerView and an adapter over the beans list.
 * Each time the fragment becomes visible it calls onRefresh. initList posts a JSON body with
 * paging fields and a fixed whereMap filter; on the main thread it then either replaces beans
 * (init or refresh) or appends to them (load), and switches the swipe layout's load-more on or
 * off. The response handler uses beans and adapter, which exist only after onLazyInitView has run.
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

public class RevolveSpecialDeviceFragment extends BaseListFragment {

    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    Unbinder unbinder;

    private BaseQuickAdapter adapter;

    /**
     * Sent as the request's page size, and also used as the threshold for deciding whether another
     * page can exist.
     */
    private int pageSize = 10;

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

    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than reassigned; a new list would leave the adapter showing the old one.
     */
    private List<DeviceBean> beans;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();

        // Each row binds three DeviceBean fields (name, equipment type name and equipment code)
        // into item_device.
        adapter = new BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_device, beans) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceBean bean) {
                helper.setText(R.id.item_device_name, bean.getName()).setText(R.id.item_device_type, bean.getEquipmentTypeName())
                        .setText(R.id.item_device_num, bean.getEquipmentCode());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes beans directly because the adapter is backed by
                // that same list.
                startIntent(position);
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This runs on every return to visibility, not only the first, so the list is requested
        // again after coming back from the record screen.
        onRefresh();
    }

    private void startIntent(int position) {
        Intent intent = new Intent(getContext(), DeviceRecordActivity.class);
        // The tapped DeviceBean is passed whole as the "bean" extra, so the next screen gets no id
        // to look up.
        intent.putExtra("bean", beans.get(position));
        startActivity(intent);
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();

        // All paging values go out as strings. For example, page 3 gives currentPage "3" and
        // pageSize "10".
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);

        // whereMap is nested inside the outer map, producing {currentPage, pageSize,
        // whereMap:{type:"2", model:"2", filterOperationPart:"0", projectId}} in the request body.
        mp2.put("type", "2");
        mp2.put("model", "2");
        mp2.put("filterOperationPart", "0");
        mp2.put("projectId", "" + YBaseApplication.getProjectId());
        mp.put("whereMap", mp2);

        Observable<BaseBean> observable = service.deviceList(Utils.getRequestBody(mp));
        showDialog("加载中...");
        // The call runs on the io scheduler and the result is delivered on the main thread,
        // because the handler touches views. bindToLifecycle ties the subscription to the
        // fragment's lifecycle.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The dialog is dismissed before the result check, so it closes even when
                        // checkQuit rejects the response.
                        missDialog();
                        // Only a response accepted by checkQuit is parsed. Otherwise beans and the
                        // load-more state stay unchanged.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            // The data field is itself JSON whose resultObject holds the array of
                            // devices.
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<DeviceBean> list = JSON.parseArray(ls.getResultObject(), DeviceBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load-more stays on only when the page came back full. With
                                    // pageSize 10, 10 rows turn it on and 7 or an empty page turn
                                    // it off.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                // A short page such as 6 of 10 ends paging. A full page leaves
                                // load-more as it was, so an exactly full last page costs one more
                                // request that returns 0 rows and then disables it.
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
                        // On failure the list is left as it was; only the dialog is closed and a
                        // toast is shown.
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
