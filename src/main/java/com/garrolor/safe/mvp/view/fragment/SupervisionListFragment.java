/*
 * Shows a paged list of supervision records fetched from the server and filtered by values held in
 * the SupervisionSelectDao singleton. Once the view is ready, onLazyInitView builds the adapter
 * over the shared beans list, and each time the fragment becomes visible it refreshes through the
 * base class. initList builds the paged request, and its observer either replaces beans or appends
 * to them depending on the request type, then toggles load-more and the no-data label. Tapping a
 * row opens the detail screen, and an EventBus "isMore" message makes that tap also finish the
 * host activity.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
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
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.SupervisionBean;
import com.garrolor.safe.mvp.model.dao.SupervisionSelectDao;
import com.garrolor.safe.mvp.view.activity.SupervisionDetailActivity;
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

public class SupervisionListFragment extends BaseListFragment {


    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The same beans list object is handed to this adapter, so initList changes beans in place and
     * then calls notifyDataSetChanged instead of swapping in a new list.
     */
    private BaseQuickAdapter adapter;
    private List<SupervisionBean> beans;
    /**
     * Read fresh on every request, so any filter change in the singleton applies on the next load
     * or refresh.
     */
    private SupervisionSelectDao dao;

    /**
     * Sent as the page size and also used to decide whether more pages may exist, so both uses
     * must stay in step.
     */
    private int pageSize = 10;
    Unbinder unbinder;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_common_list2;
    }

    /**
     * Stays false until a "isMore" String arrives on the EventBus, and is never reset, so once set
     * every later row tap also closes the host activity.
     */
    private boolean isMore = false;

    @Override
    protected void initData(View view) {
        dao = SupervisionSelectDao.getInstance();
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Registration happens here and is undone in onDestroy, so getPageStatus only receives
        // events once the lazy view setup has run.
        EventBus.getDefault().register(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<SupervisionBean, BaseViewHolder>(R.layout.item_supervision, beans) {

            @Override
            protected void convert(BaseViewHolder helper, SupervisionBean bean) {
                // The time cell joins begin and end with a dash, so begin "08:00" and end "17:00"
                // show as "08:00-17:00".
                helper.setText(R.id.item_name, bean.getProjectName())
                        .setText(R.id.item_person, bean.getCreatorName())
                        .setText(R.id.item_company, bean.getBelongOrg())
                        .setText(R.id.item_bw, bean.getOperationPartName())
                        .setText(R.id.item_time, bean.getBeginTime() + "-" + bean.getEndTime());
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
        // Triggers a reload on every return to visibility, for example after coming back from the
        // detail screen or a filter screen, so the list reflects the current dao filters.
        onRefresh();
    }

    private void startIntent(int position) {
        Intent intent = new Intent();
        intent.setClass(getContext(), SupervisionDetailActivity.class);
        // The adapter position indexes beans directly, which holds because the adapter is built
        // over beans with no header rows.
        intent.putExtra("id", beans.get(position).getUuid());
        startActivity(intent);
        if (isMore) {
            getActivity().finish();
        }
    }

    @Override
    protected void initList(int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> whereMap = new HashMap<>();
        params.put("currentPage", "" + getPage());
        params.put("pageSize", "" + pageSize);
        // A missing end or start date falls back to today's date as yyyy-MM-dd, so with no filters
        // set the query covers only today.
        if (dao.getEndTime() == null) {
            whereMap.put("endTime", CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        } else {
            whereMap.put("endTime", dao.getEndTime());
        }
        if (dao.getStartTime() == null) {
            whereMap.put("startTime", CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        } else {
            whereMap.put("startTime", dao.getStartTime());
        }
        // These three filters are passed straight from the dao, with no default, unlike the two
        // dates.
        whereMap.put("projectName", dao.getProject());
        whereMap.put("belongOrg", dao.getOrgName());
        whereMap.put("operationPartName", dao.getPosition());
        params.put("whereMap", whereMap);
        Observable<BaseBean> observable = service.supervisionList(Utils.getRequestBody(params));
        // The dialog is shown before subscribing, and each of onNext, onError and onComplete
        // dismisses it, so it closes whether the call succeeds or fails.
        showDialog("加载中...");
        observable
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Parsing and list updates only run when checkQuit accepts the response;
                        // otherwise the list is left unchanged.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<SupervisionBean> list = JSON.parseArray(ls.getResultObject(), SupervisionBean.class);

                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load-more is enabled only for a full, non-empty page: 10
                                    // rows enable it, while 7 rows or 0 rows disable it.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // A refresh replaces the list, so old rows are cleared before
                                    // the new page is added.
                                    beans.clear();
                                    beans.addAll(list);
                                    // The no-data label follows the replaced list: shown for 0
                                    // rows and hidden otherwise.
                                    if (beans.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        tvNoData.setVisibility(View.GONE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:
                                    // A short page marks the end: 4 rows disable load-more, while
                                    // a full 10 leaves it as it was and appends.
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
                        // Only an initial load or refresh that fails while the list is empty shows
                        // the no-data label; a failed load-more keeps the rows already shown.
                        if (requestDataType == REQUEST_INIT||requestDataType==REQUEST_REFRESH) {
                            if (beans.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPageStatus(String status) {
        if ("isMore".equals(status)) {
            isMore = true;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
