/*
 * Shows a searchable, paged list of devices for the current project, loaded from
 * AzbService.getDeviceList through Retrofit and RxJava. Each request sends currentPage and
 * pageSize, plus a whereMap holding projectId and the current search text. Each text change in the
 * search box calls the base class's onRefresh. Initial and refresh replies replace the list,
 * load-more replies append to it, and a reply is dropped if the search text changed after it was
 * sent. The activity registers with EventBus in onCreate, unregisters in onDestroy, and finishes
 * on the "back_home" string event.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.DeviceSelectBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;
import com.garrolor.safe.newmodule.adapter.DeviceSelectListAdapter;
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

import retrofit2.Retrofit;

public class DeviceSelectActivity extends BaseListActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Backing list shared with the adapter. It is assigned only in initView and then cleared and
     * refilled in place, so the adapter always holds the same list.
     */
    private List<DeviceSelectBean.ResultObjectBean> beans;
    /**
     * Rows per page. It is also used to decide whether load-more stays on.
     */
    private int pageSize=10;
    private DeviceSelectListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_select);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initView must run before initList, because the response handler writes to beans and
        // adapter, which are created there.
        initView();
        initData();
        initList(REQUEST_INIT);
    }

    @Override
    protected void initList(final int requestDataType) {
        // A new Retrofit service is built on every call.
        Retrofit retrofit= CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service=retrofit.create(AzbService.class);

        Map<String,Object> mp=new HashMap<>();
        Map<String,Object> mp2=new HashMap<>();

        mp.put("currentPage",getPage());
        mp.put("pageSize", pageSize);
        mp2.put("projectId", ""+ RelationUtils.getSingleTon().getProjectID());
        // The text is captured in a final local so onNext can compare it with the box when the
        // reply arrives.
        final String query = etQuery.getText().toString();
        mp2.put("compositeName", query);
        mp.put("whereMap",mp2);

        Observable<BaseBean> observable=service.getDeviceList(Utils.getRequestBody(mp));
        // The dialog is dismissed in onNext, onError and onComplete alike.
        showDialog("加载中...");
        // Network work runs on the io scheduler, callbacks run on the main thread, and
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // The data is parsed only when checkQuit accepts the response and the
                        // search text is still the one this request was sent with.
                        if(RequestUtils.checkQuit(DeviceSelectActivity.this,bean)
                                && query.equals(etQuery.getText().toString())){
                            // The reply is parsed in two steps: the data string becomes a
                            // BaseListBean, and that bean's resultObject string becomes the device
                            // rows.
                            BaseListBean ls= JSON.parseObject(bean.getData(),BaseListBean.class);
                            List<DeviceSelectBean.ResultObjectBean> list= JSON.parseArray(ls.getResultObject(), DeviceSelectBean.ResultObjectBean.class);
                            switch (requestDataType){
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load-more stays on when the count is a multiple of pageSize:
                                    // 10 rows turn it on, 7 turn it off, and 0 rows turn it off.
                                    // Appends (case 2) do not change this flag.
                                    if(list.size()>0&&(list.size()%pageSize)==0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    }else{
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                // Rows are appended after the current ones.
                                case REQUEST_LOAD:
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a toast and leaves the current rows as they are.
                        missDialog();
                        Toast.makeText(getContext(),"数据加载中...",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    private void initView(){
        swipeTarget.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        swipeTarget.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        beans=new ArrayList<>();
        // The row and view click callbacks are empty, so taps here do nothing.
        adapter =new DeviceSelectListAdapter(this, beans, new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {}
            @Override
            public void onItemLongClickListener(int position) {}
        }, new DeviceSelectListAdapter.OnViewClickListener() {
            @Override
            public void onViewClickListener(int position) {}
        });
        swipeTarget.setAdapter(adapter);
        // Hands the swipe layout to the base class's initRefresh.
        initRefresh(swipeToLoadLayout);

    }

    private void initData(){
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rapid typing sends several requests; the query check in onNext keeps only the
                // reply matching the current text.
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no more events reach a finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void eventBackHome(String backHome){
        // Any other string event is ignored.
        if("back_home".equals(backHome)){
            finish();
        }
    }

}
