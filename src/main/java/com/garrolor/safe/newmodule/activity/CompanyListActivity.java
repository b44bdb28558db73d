/*
 * Paged, searchable list of external companies for the current project; tapping one posts that
 * CompanyListBean over EventBus and closes the screen. onCreate binds the views, builds the
 * adapter on the beans list, wires the search box and loads the first page. Each load goes through
 * initList, which posts a JSON query with the page number, page size and search text. The reply
 * then replaces beans on a refresh or is appended on a load-more. Every edit of the search box
 * triggers a refresh.
 */
package com.garrolor.safe.newmodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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
import com.garrolor.safe.mvp.model.bean.CompanyListBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;
import com.garrolor.safe.newmodule.adapter.CompanyListAdapter;
import com.garrolor.safe.util.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * 新模块需要用到的-选择外部单位列表页
 */
public class CompanyListActivity extends BaseListActivity {
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;
    private static final String TRACKING_UUID = "UUID";
    private CompanyListAdapter mydapter;
    private List<CompanyListBean> beans;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    /**
     * Rows requested per page; it is also the divisor that decides whether load-more stays on.
     */
    private int pageSize = 10;
    private Handler mHandler = new Handler();

    /**
     * Left empty because onCreate sets the layout itself.
     */
    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void initList(final int requestDataType) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        try {
            // Both paging values are sent as strings. getPage comes from the base list activity
            // and picks the page the server returns.
            jsonObject.put("currentPage", "" + getPage());
            jsonObject.put("pageSize", "" + pageSize);

            jsonObject2.put("projectId", "" + RelationUtils.getSingleTon().getProjectID());
            // Only shortName carries the search text. name is always sent empty, and an empty
            // search box sends an empty shortName too.
            jsonObject2.put("name", "");
            jsonObject2.put("shortName", etQuery.getText().toString());
            jsonObject.put("whereMap", jsonObject2);
            showDialog("列表加载中");
            //请求列表
            Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
            AzbService service = retrofit.create(AzbService.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Observable<BaseBean> observable = service.publishCompany(body);
            // The request runs on an IO thread, and results come back on the main thread where the
            // adapter is touched. bindToLifecycle ties the subscription to this activity's
            // lifecycle.
            observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            missDialog();
                            // When checkQuit returns false the list stays as it was. Otherwise
                            // data holds JSON whose resultObject is itself the JSON array of
                            // companies, so it is parsed twice.
                            if (RequestUtils.checkQuit(CompanyListActivity.this, baseBean)) {
                                String data = JSON.parseObject(baseBean.getData(), BaseListBean.class).getResultObject();
                                List<CompanyListBean> list = JSON.parseArray(data, CompanyListBean.class);
                                switch (requestDataType) {
                                    // 刷新:替换列表数据
                                    case REQUEST_INIT:
                                    case REQUEST_REFRESH:
                                        // Load-more is enabled when the count is a multiple of
                                        // pageSize. For example, 10 items enable it and 7 disable
                                        // it. An empty result (0) disables it. Only refreshes
                                        // update this flag.
                                        if (list.size() > 0 && list.size() % pageSize == 0) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                        beans.clear();
                                        beans.addAll(list);
                                        mydapter.notifyDataSetChanged();
                                        break;
                                    // 加载更多:追加数据
                                    case REQUEST_LOAD:
                                        // Appending leaves the load-more flag as the last refresh
                                        // set it.
                                        beans.addAll(list);
                                        mydapter.notifyDataSetChanged();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every terminal path closes the loading dialog; on error the current
                            // rows stay.
                            missDialog();
                        }

                        @Override
                        public void onComplete() {
                            missDialog();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);

        ButterKnife.bind(this);
        // Order matters: views must be bound and beans created before initList runs, because the
        // query reads etQuery and the reply fills beans.
        initView();
        initData();
        initList(REQUEST_INIT);
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        mydapter = new CompanyListAdapter(this, beans, new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The position indexes beans, the same list the adapter was built on.
                EventBus.getDefault().post(beans.get(position));
                finish();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        swipeTarget.setAdapter(mydapter);
        initRefresh(swipeToLoadLayout);
    }

    private void initData() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Fires on every edit, so each character typed or deleted starts a new refresh with no
            // delay in between.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /**
                 * 根据搜索的关键字,重新加载数据,并非本地源数据中检索
                 */
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
