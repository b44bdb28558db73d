/*
 * Browses a tree of HiddenContetBean items one page at a time, and switches to a server-side
 * search while the query box has text. Tapping a non-leaf item pushes a new instance of this
 * fragment with that item's id as the parent, so each level of the tree is its own fragment.
 * initList builds the request for the type the base list class passes in (init, refresh or load),
 * then replaces or appends to the list shared with the adapter. On init or refresh it posts the
 * page on EventBus as "hiddenAdd" while searching and "hiddenList" otherwise. onCreate posts a
 * "nextPage" event, and the finish button posts "btFinish" before closing the host activity.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.BaseListBean;
import com.garrolor.safe.mvp.model.bean.EventHiddenListBean;
import com.garrolor.safe.mvp.model.bean.EventParamBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListFragment;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;
import com.garrolor.safe.mvp.view.adapter.HiddenContentNewAdapter2;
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

import retrofit2.Retrofit;

/**
 * 隐患库新Fragment
 */
public class HiddenContentNewFragment2 extends BaseListFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; TYPE carries the search type
     * id that becomes searchProTypeId.
     */
    private static final String ID = "PARENTID";
    private static final String PROTYPEID = "PROTYPEID";
    private static final String PROJECTID = "PROJECTID";
    private static final String LEAF = "ISLEAF";
    private static final String TYPE = "TYPE";
    private static final String UUID = "UUID";

    private HiddenContentNewAdapter2 adapter;

    /**
     * One list instance shared by the adapter and the click handler; created in onLazyInitView,
     * cleared on refresh and appended to on load.
     */
    private List<HiddenContetBean.DataBean> beans;
    private long parentId;//隐患的子节点id
    private String proTypeId;
    private long projectId;
    private int isLeaf;
    private String uuid;
    private boolean isFirst = true;
    private String jsonData;
    /**
     * Replaces proTypeId in the request whenever the query is non-empty, and is handed down
     * unchanged to every child level.
     */
    private String searchProTypeId;
    /**
     * Sent as the request page size and also used to decide whether more pages exist.
     */
    private int pageSize = 10;   //默认每页的条数
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.bt_finish)
    Button btFinish;
    Unbinder unbinder1;

    /**
     * The search argument is stored under TYPE, not PROTYPEID, so a child can keep the search type
     * while its own proTypeId differs.
     */
    public static HiddenContentNewFragment2 newInstance(long id, String proTypeId, String search, long projectId, int isLeaf, String uuid) {
        HiddenContentNewFragment2 fragment = new HiddenContentNewFragment2();
        Bundle args = new Bundle();
        args.putLong(ID, id);
        args.putString(PROTYPEID, proTypeId);
        args.putLong(PROJECTID, projectId);
        args.putInt(LEAF, isLeaf);
        args.putString(TYPE, search);
        args.putString(UUID, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to -1 for the parent id and 0 for leaf and project. With no
        // arguments at all, the fields keep their Java defaults, for example parentId 0.
        if (getArguments() != null) {
            parentId = getArguments().getLong(ID, -1);
            isLeaf = getArguments().getInt(LEAF, 0);
            searchProTypeId = getArguments().getString(TYPE);
            proTypeId = getArguments().getString(PROTYPEID);
            projectId = getArguments().getLong(PROJECTID, 0);
            uuid = getArguments().getString(UUID);
        }
        // Posted on every creation, before any view exists, carrying this level's uuid as the
        // parameter.
        EventParamBean eventParamBean = new EventParamBean();
        eventParamBean.setParam(uuid);
        eventParamBean.setType("nextPage");
        EventBus.getDefault().post(eventParamBean);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void initData(View view) {
        initEditText();
    }

    private void initEditText() {
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke triggers a refresh, so typing "abc" issues three requests;
                // outdated replies are dropped in onNext.
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        btFinish.setVisibility(View.VISIBLE);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The list is created before the adapter so that the adapter and beans.get(position) read
        // the same data.
        beans = new ArrayList<>();
        adapter = new HiddenContentNewAdapter2(getActivity(), beans, new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                HiddenContetBean.DataBean bean = beans.get(position);
                // Only items with isleaf 0 open a deeper level. The item with the fixed label
                // keeps searchProTypeId as the child's proTypeId, while any other item passes "0".
                // Both pass projectId 0.
                if(bean.getIsleaf()==0){
                    if ((bean.getName().equals("专业类型"))) {//跳到工程类型界面
                        start(HiddenContentNewFragment2.newInstance(bean.getId(), searchProTypeId, searchProTypeId, 0, bean.getIsleaf(), bean.getUuid()));
                    } else {//跳到各个类型界面
                        start(HiddenContentNewFragment2.newInstance(bean.getId(), "0", searchProTypeId, 0,  bean.getIsleaf(), bean.getUuid()));
                    }
                }

            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        swipeTarget.setAdapter(adapter);
        initRefresh2(swipeToLoadLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetches the current page each time this fragment becomes visible again, not just on
        // first display.
        onRefresh();
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        // mp holds paging values plus the filter map, and mp2 is the filter sent under whereMap.
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        Observable<BaseBean> observable;
        // Page and size are sent as strings.
        mp.put("currentPage", getPage() + "");
        mp.put("pageSize", pageSize + "");
        mp2.put("id", parentId);
        mp2.put("proTypeId", proTypeId);
        mp2.put("projectId", projectId);
        // name is always set, and it is an empty string when browsing.
        mp2.put("name", etQuery.getText().toString());
        // Captured now so that onNext can tell whether the box changed while the request was in
        // flight.
        final String query = etQuery.getText().toString();
        // Searching keeps the parent id but swaps in the search type and the application-wide
        // project id, and calls lazyItemsByPageInfo. Browsing sends the argument values to
        // requestNewHiddenContent.
        if (!TextUtils.isEmpty(etQuery.getText().toString())) {//搜索
            mp2.put("proTypeId", searchProTypeId);
            mp2.put("projectId", YBaseApplication.getProjectId());
            mp.put("whereMap", mp2);
            observable = service.lazyItemsByPageInfo(Utils.getRequestBody(mp));
        } else {
            mp.put("whereMap", mp2);
            observable = service.requestNewHiddenContent(Utils.getRequestBody(mp));
        }
        // The dialog is dismissed in onNext, onError and onComplete, so every outcome closes it.
        showDialog("加载中...");
        // The request runs on the io scheduler, results arrive on the main thread, and the
        // subscription is tied to the fragment lifecycle through the base class transformer.
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        missDialog();
                        // Drops stale replies. For example, if the reply for "a" arrives after the
                        // box reads "ab", it is ignored and beans keeps its content.
                        if (!query.equals(etQuery.getText().toString())) {
                            return;
                        }
                        // Parsing only happens when checkQuit returns true. Otherwise the reply is
                        // ignored apart from closing the dialog.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            // The response data is a JSON string whose resultObject is itself a
                            // JSON array of items.
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            final List<HiddenContetBean.DataBean> list = JSON.parseArray(ls.getResultObject(), HiddenContetBean.DataBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH://目前开启上拉加载功能
                                    // Load more stays on only when the page looks full. A page of
                                    // 10 enables it; 7 and an empty page disable it.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // Clear then add, so a refresh replaces the whole list with
                                    // this first page.
                                    beans.clear();
                                    beans.addAll(list);
                                    // While searching, the adapter gets the query and the page is
                                    // posted as "hiddenAdd"; when browsing, the adapter gets an
                                    // empty string and the page is posted as "hiddenList".
                                    if (!TextUtils.isEmpty(etQuery.getText().toString())) {
                                        adapter.setSearchName(etQuery.getText().toString());
                                        EventHiddenListBean eventHiddenListBean = new EventHiddenListBean();
                                        eventHiddenListBean.setType("hiddenAdd");
                                        eventHiddenListBean.setDataBeans(list);
                                        EventBus.getDefault().post(eventHiddenListBean);
                                    } else {
                                        adapter.setSearchName("");
                                        EventHiddenListBean eventHiddenListBean = new EventHiddenListBean();
                                        eventHiddenListBean.setType("hiddenList");
                                        eventHiddenListBean.setDataBeans(list);
                                        EventBus.getDefault().post(eventHiddenListBean);
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                                // Appends without posting any event. A short page, for example 4
                                // of 10, turns load-more off. An exact 10 keeps it on until a
                                // later load returns fewer.
                                case REQUEST_LOAD:
                                    if (list.size() < pageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    beans.addAll(list);
                                    if (!TextUtils.isEmpty(etQuery.getText().toString())) {
                                        adapter.setSearchName(etQuery.getText().toString());
                                    } else {
                                        adapter.setSearchName("");
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the current list is left as it was, and only a toast is
                        // shown.
                        missDialog();
                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }


    @OnClick({R.id.bt_finish, R.id.search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // The plain string "btFinish" is the event posted on EventBus, and the host
                // activity is then finished.
                EventBus.getDefault().post("btFinish");
                getActivity().finish();
                break;
        }
    }
}
