/*
 * Shows a paged, pull-to-refresh list of the current project's tasks and opens a detail screen
 * when a row is tapped. onLazyInitView builds the shared beans list, an anonymous adapter over it
 * and the row click handling, then hands the swipe layout to initRefresh. Each time the fragment
 * becomes visible, onSupportVisible calls onRefresh. initList receives a request type (init,
 * refresh or load), posts a JSON body with the page number and filters, and on the main thread
 * either replaces or extends beans. The response also decides whether load-more stays enabled.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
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
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.view.activity.Daily_affairsDetailActivity;
import com.garrolor.safe.mvp.view.activity.Daily_affairsDetailsActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseListFragment;
import com.garrolor.safe.util.DateUtils;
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

public class TaskReceptionFragment extends BaseListFragment {
    private BaseQuickAdapter adapter;
    /**
     * Rows behind the adapter, also read by the click listener by position. initList changes it in
     * place with clear and addAll rather than reassigning it.
     */
    private List<Daily_affairsBean.ResultObjectBean> beans;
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
     * Rows requested per page, and also the size initList compares against to decide whether
     * another page may exist.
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

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<Daily_affairsBean.ResultObjectBean, BaseViewHolder>(R.layout.item_reception_task, beans) {

            @Override
            protected void convert(BaseViewHolder helper, Daily_affairsBean.ResultObjectBean bean) {
                // Each row shows title, creator name, the wished end time formatted down to
                // minutes, and the task level as stars.
                helper.setText(R.id.item_task_title, bean.getTaskTheme())
                        .setText(R.id.item_fbr, bean.getCreateUserName())
                        .setText(R.id.item_time, DateUtils.stampToDateMinDetail(bean.getWishEndtime()));
                RatingBar bar = helper.getView(R.id.itme_quick_ratingbar);
                // Indicator mode makes the stars display-only, so a touch on the row cannot change
                // the shown level.
                bar.setIsIndicator(true);
                bar.setRating(bean.getLevel());
                // Status 1 is shown as awaiting receipt, and 2 and 4 as in progress. Any other
                // status clears the label.
                switch (bean.getStatus()) {
                    case 1:
                        //待接收
                        helper.setText(R.id.tv_item_status, "待接收");
                        break;
                    case 2:
                    case 4:
                        helper.setText(R.id.tv_item_status, "执行中");
                        break;
                    default:
                        helper.setText(R.id.tv_item_status, "");
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 1 and 4 open Daily_affairsDetailActivity by id, status 2 opens
                // Daily_affairsDetailsActivity with the whole row, and a tap on a row with any
                // other status does nothing.
                switch (beans.get(position).getStatus()) {
                    case 1:
                        //待接收  接收
                        startIntent(position);
                        break;
                    case 2:
                        startIntents(position);
                        break;
                    case 4:
                        startIntent(position);
                        break;
                }
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    @Override
    public void onSupportVisible() {
        // Runs each time the fragment becomes visible, so the list is fetched again after coming
        // back from a detail screen.
        super.onSupportVisible();
        onRefresh();
    }

    /**
     * Passes the row's id, a track flag fixed to true and the row's isForward value to the detail
     * screen.
     */
    private void startIntent(int position) {
        Intent intent = new Intent();
        intent.setClass(getContext(), Daily_affairsDetailActivity.class);
        intent.putExtra("id", beans.get(position).getId());
        intent.putExtra("track", true);
        intent.putExtra("isForward",beans.get(position).getIsForward());
        startActivity(intent);
    }
    /**
     * Passes the whole row object as the "bean" extra, which requires the row type to be
     * Serializable or Parcelable for putExtra to accept it.
     */
    private void startIntents(int position) {
        Intent intent = new Intent();
        intent.setClass(getContext(), Daily_affairsDetailsActivity.class);
        intent.putExtra("bean", beans.get(position));
        startActivity(intent);
    }
    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        mp2.put("type", "1");
        mp2.put("projectId", "" + YBaseApplication.getProjectId());
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.findNewReceiveList(Utils.getRequestBody(mp));
        showDialog("加载中...");
        // Network work runs on the io scheduler, the subscription is tied to the fragment
        // lifecycle through bindToLifecycle, and results are delivered on the main thread so the
        // adapter can be updated directly.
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
                        // Only when checkQuit accepts the response is data parsed, in two steps:
                        // first the outer list wrapper, then its resultObject string as an array
                        // of rows. Otherwise the list is left as it was.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<Daily_affairsBean.ResultObjectBean> list = JSON.parseArray(ls.getResultObject(), Daily_affairsBean.ResultObjectBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load-more is enabled only for a full first page. With 10
                                    // rows, 10 % 10 == 0 enables it. With 7 rows it stays off, and
                                    // with 0 rows the size check turns it off.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // Clearing before adding replaces the old rows, so a refresh
                                    // never shows duplicates from the previous fetch.
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:
                                    // A short or empty page turns load-more off.
                                    if (list.size() < pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // New rows are appended after the existing ones, and a full
                                    // page of 10 leaves load-more enabled for the next scroll.
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden on every outcome (next, error, complete), and an
                        // error leaves the rows from the earlier fetch in place.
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
