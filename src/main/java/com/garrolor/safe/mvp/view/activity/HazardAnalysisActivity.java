/*
 * Lists hazard analysis reports in a list that supports pull-to-refresh and load-more, and opens a
 * tapped report's file in FileDisplayActivity. initList posts a paged query whose filters live in
 * this activity's fields. Results replace the list on init or refresh and are appended on
 * load-more. The right-hand title text opens HazardSelectActivity with the current filters, and
 * that screen sends its choices back as an EventHazareBean over EventBus, which onString copies
 * into the fields. onStart calls the inherited onRefresh each time the activity becomes visible,
 * including on return from the filter screen, by which point the new fields are already set.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.EventHazareBean;
import com.garrolor.safe.mvp.model.bean.HazardAnalysisBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.PopupMenu.RightTopMenu;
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

/**
 * 隐患分析列表
 */
public class HazardAnalysisActivity extends BaseListActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;


    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;

    private String id;

    private BaseQuickAdapter adapter;
    /**
     * Backing list shared with the adapter: it is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<HazardAnalysisBean> beans;
    private RightTopMenu mRightTopMenu;


    //查询
    private String type = "-1", name = "", start = "", end = "", createStart = "", createEnd = "";
    /**
     * name, start, end and createStatus are never reassigned in this class, so every request sends
     * these defaults. Only type, createStart and createEnd change, through onString.
     */
    private int createStatus = -1;
    private int pageSize = 10;
    private int status = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        // Registering here lets onString receive the filter event posted by HazardSelectActivity,
        // so it must happen before that screen can be opened.
        EventBus.getDefault().register(this);
        llTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("隐患分析报告");
        ivTracking.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current filters so the filter screen can pre-select the report type
                // and pre-fill both months.
                Intent intent = new Intent(HazardAnalysisActivity.this, HazardSelectActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("createStart", createStart);
                intent.putExtra("createEnd", createEnd);
                startActivity(intent);


            }
        });

    }

    private void initData() {
        getIntent();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();

        adapter = new BaseQuickAdapter<HazardAnalysisBean, BaseViewHolder>(R.layout.item_hazard_analysis, beans) {
            @Override
            protected void convert(BaseViewHolder helper, HazardAnalysisBean item) {
                helper.setText(R.id.item_tv_title, item.getName());
            }

        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The file viewer opens only when both storage permissions are granted. Otherwise
                // they are requested with REQUEST_EXTERNAL_STORAGE and this tap does nothing
                // further.
                if (ContextCompat.checkSelfPermission(HazardAnalysisActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(HazardAnalysisActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The file address is AZB_CHECK_FILE with the item's viewPath appended.
                    // position indexes beans directly, which matches the rows because the adapter
                    // was built on that same list.
                    FileDisplayActivity.show(HazardAnalysisActivity.this, CommonConstancts.AZB_CHECK_FILE.concat(beans.get(position).getViewPath()), beans.get(position).getName(), -1L);
                } else {
                    //请求权限
                    ActivityCompat.requestPermissions(HazardAnalysisActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                }
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    @Override
    protected void onStart() {
        // Runs on first display and on every return to this screen, so onRefresh is called again
        // after the filter screen has set new values.
        super.onStart();
        //初始化网络获取数据
        onRefresh();
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // requestDataType tells the response handler whether to replace the list (REQUEST_INIT,
        // REQUEST_REFRESH) or append to it (REQUEST_LOAD). Filters are nested under whereMap
        // beside currentPage and pageSize, both sent as strings, e.g. page 2 sends "2" and "10".
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        mp2.put("type", type);
        mp2.put("name", name);
        mp2.put("start", start);
        mp2.put("end", end);
        mp2.put("createStart", createStart);
        mp2.put("createEnd", createEnd);
        mp2.put("createStatus", createStatus);
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.dangerAnalysisReportRegular(Utils.getRequestBody(mp));
        // The loading dialog is dismissed in onNext, onError and onComplete, so any ending of the
        // stream closes it.
        showDialog("加载中...");
        // Network work runs on the io scheduler and results are observed on the main thread, where
        // beans and the adapter are touched.
        observable.subscribeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        missDialog();
                        // The list is changed only when RequestUtils.checkQuit returns true for
                        // this response.
                        boolean checkQuit = RequestUtils.checkQuit(HazardAnalysisActivity.this, baseBean);
                        try {
                            if (checkQuit) {
                                // data is a JSON string whose resultObject is itself a JSON array
                                // string of reports, so two parses are needed. A parse failure or
                                // a null list lands in the catch and shows the failure toast.
                                BaseListBean ls = JSON.parseObject(baseBean.getData(), BaseListBean.class);
                                List<HazardAnalysisBean> list = JSON.parseArray(ls.getResultObject(), HazardAnalysisBean.class);
                                switch (requestDataType) {
                                    case REQUEST_INIT:
                                    case REQUEST_REFRESH:
                                        // Load-more stays on only when the page is full. With
                                        // pageSize 10, 10 items enable it, 7 or none disable it. A
                                        // short appended page (case 2) disables it too.
                                        if (list.size() >= pageSize) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                        // Clearing first keeps a refresh from showing rows left
                                        // over from earlier pages.
                                        beans.clear();
                                        beans.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        break;
                                    case REQUEST_LOAD:
                                        // A page shorter than pageSize is taken as the last one
                                        // and disables load-more. A full page leaves the setting
                                        // as it was.
                                        if (list.size() < pageSize) {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                        beans.addAll(list);
                                        adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // A network error only closes the dialog and shows a toast, and the list
                        // keeps its current rows.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //請求狀態碼
    private static final int REQUEST_EXTERNAL_STORAGE = 1;


    /**
     * With EventBus's default posting thread mode this runs synchronously on the poster's thread,
     * so the fields are set before HazardSelectActivity finishes. Nothing reloads here; the values
     * take effect in the next request built by initList.
     */
    @Subscribe
    public void onString(EventHazareBean bean) {
        createEnd = bean.getCreatEnd();
        createStart = bean.getCreatStart();
        type = bean.getType();

    }
}
