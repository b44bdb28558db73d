/*
 * Shows a paged list of TechnologyListBean tasks assigned to the current user, and opens a tapped
 * task in TechnologyActivity. onCreate binds the views, builds the adapter over the beans list,
 * wires the toolbar, and fires a one-off makePointForApp request. onStart then calls initList, so
 * the first page is reloaded every time the screen becomes visible again. initList posts a paged
 * query and parses the nested reply. It then either replaces beans (initial load or refresh) or
 * appends to it (load more), and switches load-more on or off from the size of the returned page.
 * getPage, initRefresh and the dialog helpers are inherited from BaseListActivity.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.garrolor.safe.mvp.model.bean.TechnologyListBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListActivity;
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

/**
 * 技术交底列表
 */
public class TechnologyListActivity extends BaseListActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.activity_work_position)
    LinearLayout activityWorkPosition;

    /**
     * Fixed page size sent with each request. The load-more checks compare returned counts against
     * it, so changing it changes both the request and the point where paging stops.
     */
    private int pageSize = 10;

    private BaseQuickAdapter adapter;
    /**
     * The adapter is built on this same list, so it is changed in place with clear and addAll and
     * never reassigned. notifyDataSetChanged then redraws from it, and item clicks index into it
     * by adapter position.
     */
    private List<TechnologyListBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_list);
        // Binding must come before initView and initData, which use the bound toolbar,
        // RecyclerView and swipe layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate has created beans and adapter, which the response handler needs.
        // Because onStart repeats whenever the activity becomes visible, coming back from a detail
        // or save screen reloads the list.
        initList(REQUEST_INIT);
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        // The body is nested as {currentPage, pageSize, whereMap: {isOpen: "0", taskAssignerId}},
        // with the user id sent as a string. For example, user 42 on page 1 sends currentPage 1,
        // pageSize 10 and taskAssignerId "42".
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", getPage());
        mp.put("pageSize", pageSize);
        mp2.put("isOpen", "0");
        mp2.put("taskAssignerId", "" + RelationUtils.getSingleTon().getUserID());
        mp.put("whereMap", mp2);
        Observable<BaseBean> observable = service.technologyTaskList(Utils.getRequestBody(mp));
        // The dialog is dismissed in onNext, onError and onComplete, so it closes however the
        // request ends.
        showDialog("加载中...");
        // The network call runs on the IO scheduler, while the callbacks run on the main thread,
        // where the adapter and the swipe layout can be touched.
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
                        // Only a reply that RequestUtils.checkQuit accepts is parsed; otherwise
                        // the list stays as it was. The payload is double-encoded: data parses to
                        // a BaseListBean, and its resultObject is itself the JSON array of items.
                        if (RequestUtils.checkQuit(TechnologyListActivity.this, bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<TechnologyListBean> list = JSON.parseArray(ls.getResultObject(), TechnologyListBean.class);
                            // A null array leaves beans and the load-more state unchanged. An
                            // empty array still goes through the switch.
                            if (list == null) return;
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load-more stays on when the result fills whole pages. For
                                    // example, 10 items leads to enabled, 7 leads to disabled, and
                                    // 0 items also leads to disabled. Appends (type 2) turn it off
                                    // when a page comes back short.
                                    if (list.size() > 0 && list.size() % pageSize == 0)
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    else
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:
                                    if (list.size() < pageSize)
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    // Earlier pages are kept, so beans grows by the page size
                                    // returned. For example, it goes from 10 to 17 after a 7-item
                                    // page.
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // An error only dismisses the dialog and shows a short toast. beans and
                        // the load-more state are untouched, so the previous list stays on screen.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //划线
        swipeTarget.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        beans = new ArrayList<>();
        adapter = new BaseQuickAdapter<TechnologyListBean, BaseViewHolder>(R.layout.item_disclosure, beans) {
            // Fills one row from a task: its content as the title, the user name, the receiver
            // organization, the plan date, and an icon picked by level.
            @Override
            protected void convert(BaseViewHolder helper, TechnologyListBean item) {
                String orginizationName=item.getTaskReceiverOrganizationName();
                String time="未添加";
                // A planDate of 0 counts as unset and keeps the placeholder text set just above.
                // Any other value is formatted as yyyy-MM-dd.
                if(item.getPlanDate()!=0){
                    time=CommonTools.getDateToString(item.getPlanDate(),"yyyy-MM-dd");
                }
                // Names longer than 40 characters are cut to their first 39 plus "...". For
                // example, a 50-character name is shown as 42 characters. A null name skips this
                // check.
                if(null!=orginizationName&&orginizationName.length()>40){
                    orginizationName=orginizationName.substring(0,39)+"...";
                }

                helper.setText(R.id.tv_disclosure_title, item.getContent())
                        .setText(R.id.tv_disclosure_name, "交底人：" + item.getUserName())
                        .setText(R.id.tv_disclosure_company, "被交底单位：" + orginizationName)
                        .setText(R.id.tv_disclosure_time, "计划交底日期：" + time);
                // Only levels 1, 2 and 3 set an icon. Any other level makes no image call for this
                // row.
                switch (item.getLevel()) {
                    case 1:
                        helper.setImageResource(R.id.iv_disclosure_, R.mipmap.ic_disclosure_one);
                        break;
                    case 2:
                        helper.setImageResource(R.id.iv_disclosure_, R.mipmap.ic_disclosure_two);
                        break;
                    case 3:
                        helper.setImageResource(R.id.iv_disclosure_, R.mipmap.ic_disclosure_three);
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TechnologyListActivity.this, TechnologyActivity.class);
                // position indexes beans directly because the adapter's data is that same list.
                // The task id is passed under the extra key "id".
                intent.putExtra("id",beans.get(position).getId());
                startActivity(intent);
            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh(swipeToLoadLayout);
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.technology_list_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every menu click returns true, which marks it handled, but only it_save starts
                // an activity.
                switch (item.getItemId()) {
                    case R.id.it_save:
                        startActivity(new Intent(TechnologyListActivity.this, TechnologySaveListActivity.class));
                        break;
                }
                return true;
            }
        });

        //打点
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        // Sent once per onCreate and shows no dialog. All four observer callbacks are empty, so
        // its reply and any error are ignored.
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = service.makePointForApp();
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
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
