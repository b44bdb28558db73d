/*
 * Lists the install and acceptance plans of the current project in a paged, pull-to-refresh list
 * with a name filter. Each call of initList posts a body holding currentPage from getPage(),
 * pageSize 10, and a whereMap with the project id from RelationUtils and the current search text.
 * It then parses the response's resultObject into DeviceDismantlingBean items. The requestDataType
 * passed to initList decides whether a page replaces the list (init, refresh) or is appended to it
 * (load), and the page's size decides whether load-more stays enabled. initView must run before
 * any request because it creates beans and adapter; onStart then requests the first page each time
 * the activity becomes visible. Tapping a row opens PointWebActivity with that plan's uuid.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.DeviceBean;
import com.garrolor.safe.mvp.model.bean.DeviceDismantlingBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.Utils;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class DeviceDismantlingPlanListActivity extends BaseListActivity {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backing list of the adapter: it is cleared and refilled on init or refresh, and appended to
     * on load.
     */
    private List<DeviceDismantlingBean> beans;
    private BaseQuickAdapter adapter;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    private DeviceBean deviceBean;
    /**
     * Page size sent with each request and also the load-more threshold: a page with fewer items
     * than this marks the end of the data.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from a detail screen reloads the list using the
        // current search text.
        initList(REQUEST_INIT);
    }

    //请求数据
    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // mp is the outer request body and mp2 holds the filter nested under whereMap. For
        // example, page 2 with search text "abc" sends {currentPage:2, pageSize:10,
        // whereMap:{projectId:…, name:"abc"}}.
        Map<String, Object> mp = new HashMap<>();
        Map<String,Object> mp2=new HashMap<>();
        mp.put("currentPage", getPage());
        mp.put("pageSize", pageSize);

        mp2.put("projectId", RelationUtils.getSingleTon().getProjectID());
        mp2.put("name",etQuery.getText().toString());
        mp.put("whereMap", mp2);

        Observable<BaseBean> observable = service.deviceDismantlingPlan(Utils.getRequestBody(mp));
        // The dialog is dismissed in onNext, onError and onComplete, so every outcome of the
        // request closes it.
        showDialog("加载中...");
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean bean) {
                        missDialog();
                        if (RequestUtils.checkQuit(DeviceDismantlingPlanListActivity.this, bean)) {
                            // The payload is a wrapper whose resultObject holds the JSON array of
                            // plans.
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<DeviceDismantlingBean> list = JSON.parseArray(ls.getResultObject(), DeviceDismantlingBean.class);
                            // A null list leaves both the shown rows and the load-more state
                            // unchanged.
                            if (list != null) {
                                switch (requestDataType) {
                                    case REQUEST_INIT:
                                    case REQUEST_REFRESH:
                                        // Load-more stays on only for a full page: 10 items enables
                                        // it, 7 or none disable it.
                                        if (list.size() >= pageSize) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                        // Clearing before adding makes init and refresh replace
                                        // the shown rows instead of stacking them.
                                        beans.clear();
                                        beans.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        break;
                                    // Appending a page turns load-more off once a page comes back
                                    // with fewer than pageSize items.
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
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a failed request the dialog closes and a short toast appears, while
                        // the list keeps its previous rows.
                        missDialog();
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }

    /**
     * Sets up the vertical list with dividers and its adapter over beans, then hands the swipe
     * layout to the base class's initRefresh.
     */
    private void initView() {


        toolbar.setTitle("安拆方案");

        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<DeviceDismantlingBean, BaseViewHolder>(R.layout.item_device_dismantling, beans) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceDismantlingBean item) {
                String typeStr;
                // Only type 1 is labelled as an install plan; every other value, including unknown
                // ones, shows as an acceptance plan.
                if (item.getType()==1){
                    typeStr="安拆方案";
                }else {
                    typeStr="验收方案";
                }
                helper.setText(R.id.item_device_name, item.getName())
                        .setText(R.id.item_device_type, typeStr);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DeviceDismantlingPlanListActivity.this, PointWebActivity.class);
                // The row's uuid reaches PointWebActivity under the key deviceDismantlingPlanId.
                intent.putExtra("deviceDismantlingPlanId", beans.get(position).getUuid());
                startActivity(intent);
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);

    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("安拆方案");

        // Each text change calls onRefresh, so the list is queried again as the user types, with
        // initList reading the search text at that moment.
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }
}
