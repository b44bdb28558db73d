/*
 * Shows a paged, pull-to-refresh list of inspection record entries for one task, whose id and
 * title come from the launching Intent. loadViewLayout binds the views, then initData sets up the
 * toolbar, the adapter over the shared beans list and refresh handling, and then
 * initList(REQUEST_INIT) fetches the first page. initList posts the page number, page size and a
 * nested whereMap holding taskId, then parses the response on the main thread. It either replaces
 * beans (init or refresh) or appends to them (load), notifying the adapter after each change. Each
 * row shows a description, a formatted time, a photo grid and a coloured status label.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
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
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.InspectionRecordDetailBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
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

public class InspectionRecordDetailActivity extends BaseListActivity {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Number of rows asked for per request; also used to judge whether another page may follow.
     */
    private int pageSize = 10;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private BaseQuickAdapter adapter;
    /**
     * Falls back to 0 when the Intent has no "taskId" extra, and that 0 is then sent as the filter
     * value.
     */
    private int taskId;
    /**
     * Backing list handed to the adapter; initList clears and fills this same instance, so it must
     * never be reassigned after the adapter is built.
     */
    private List<InspectionRecordDetailBean.ResultObjectBean> beans;
    private String title;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_inspection_record_detail);
        // Binding has to come before initData, which reads toolbar, swipeTarget and
        // swipeToLoadLayout.
        ButterKnife.bind(this);
        initData();
        initList(REQUEST_INIT);
    }

    private void initData() {
        taskId = getIntent().getIntExtra("taskId", 0);
        // getStringExtra yields null when the extra is absent, and that null goes straight to the
        // toolbar title.
        title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<InspectionRecordDetailBean.ResultObjectBean, BaseViewHolder>(R.layout.item_inspection_record_detail, beans) {
            @Override
            protected void convert(BaseViewHolder helper, InspectionRecordDetailBean.ResultObjectBean bean) {
                GridView gridView=helper.getView(R.id.gv_item);
                helper.setText(R.id.tv_hiddenDescription, bean.getHiddenDescription())
                        .setText(R.id.tv_testingTime, DateUtils.stampToMyDate(bean.getTestingTime()));
                // A fresh photo adapter is built on every bind, so the grid always shows the
                // images that RequestUtils.getImages derives from this record's graffiti image
                // value.
                HiddenPhotoAdapter zgPersonAdapter = new HiddenPhotoAdapter(InspectionRecordDetailActivity.this, RequestUtils.getImages(bean.getGraffitiImg()));
                gridView.setAdapter(zgPersonAdapter);

                // Status codes 1 to 4 each set their own label text and colour. Any other value
                // leaves the label with whatever text and colour the row already had.
                switch (bean.getTestingStatus()){
                    case 1:
                        helper.setText(R.id.tv_testingStatus,"通过").setTextColor(R.id.tv_testingStatus,getResources().getColor(R.color.green));
                        break;
                    case 2:
                        helper.setText(R.id.tv_testingStatus,"纠正").setTextColor(R.id.tv_testingStatus,getResources().getColor(R.color.orgnge));
                        break;
                    case 3:
                        helper.setText(R.id.tv_testingStatus,"上报").setTextColor(R.id.tv_testingStatus,getResources().getColor(R.color.blue));
                        break;
                    case 4:
                        helper.setText(R.id.tv_testingStatus,"整改").setTextColor(R.id.tv_testingStatus,getResources().getColor(R.color.red));
                        break;

                }
            }
        };
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // mp is the request body, and mp2 is the filter nested inside it under "whereMap". Every
        // value is sent as a string; for example, page 2 with pageSize 10 sends "2" and "10".
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        mp2.put("taskId", "" + taskId);
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.findInspectionRecordDetail(
                Utils.getRequestBody(mp)
        );
        // The dialog is shown before subscribing; onNext, onError and onComplete each dismiss it.
        showDialog("加载中...");
        // The request runs on the io scheduler and results are delivered on the main thread.
        // bindToLifecycle ends the subscription with the activity lifecycle, so callbacks do not
        // reach a finished screen.
        observable.subscribeOn(Schedulers.io())
                .compose(InspectionRecordDetailActivity.this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Dismissed on every response, including ones that checkQuit rejects.
                        missDialog();
                        // Rows are parsed only when checkQuit returns true; otherwise beans and
                        // the adapter stay unchanged.
                        if (RequestUtils.checkQuit(InspectionRecordDetailActivity.this, bean)) {
                            // The data field is JSON text, and its resultObject is itself a JSON
                            // array string that is parsed into row beans.
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<InspectionRecordDetailBean.ResultObjectBean> list = JSON.parseArray(ls.getResultObject(), InspectionRecordDetailBean.ResultObjectBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // A full page enables load-more: 10 rows enables it, 7
                                    // disables it. An empty result disables it.
                                    if(list.size() > 0 && list.size() % pageSize == 0 ){
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);

                                    }
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                // Appends the page without changing whether load-more stays
                                // enabled.
                                case REQUEST_LOAD:
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the current rows are kept and only a short toast is shown.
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
