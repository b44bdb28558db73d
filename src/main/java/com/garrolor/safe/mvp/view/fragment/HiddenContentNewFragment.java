/*
 * Shows a paged, searchable list of hidden-danger content items in a RecyclerView inside a
 * swipe-to-load layout. Each instance announces its uuid on EventBus when created. Every time it
 * becomes visible and on every query edit it refreshes. initList, which the base list class also
 * drives with a request type, builds a paged request. Without a query it browses the children of
 * parentId; with one it searches by name, then replaces or appends the shared beans list and
 * broadcasts the page. Tapping a non-leaf item opens a child instance, and tapping a leaf posts it
 * as a sticky event and finishes the activity.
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
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.EventHiddenListBean;
import com.garrolor.safe.mvp.model.bean.EventParamBean;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.view.activity.base.BaseListFragment;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;
import com.garrolor.safe.mvp.view.adapter.HiddenContentNewAdapter;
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

public class HiddenContentNewFragment extends BaseListFragment {

    /**
     * Argument keys for newInstance and onCreate; TYPE holds the search profession type, not the
     * browsing one.
     */
    private static final String ID = "PARENTID";
    private static final String LEAF = "ISLEAF";
    private static final String PROTYPEID = "PROTYPEID";
    private static final String PROJECTID = "PROJECTID";
    private static final String TYPE = "TYPE";
    private static final String UUID = "UUID";


    @BindView(R.id.search_clear)
    ImageButton searchClear;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;

    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.et_query)
    EditText etQuery;

    Unbinder unbinder;
    private boolean isFirst = true;

    private long parentId;
    /**
     * Browsing profession type sent with non-search requests; "0" when a parent other than the
     * labelled item was opened.
     */
    private String proTypeId;
    private long projectId;
    /**
     * Profession type used only when a query is entered, and handed unchanged to every child
     * instance.
     */
    private String searchProTypeId;
    private int isLeaf;
    private HiddenContentNewAdapter adapter;
    private String jsonData;
    private List<HiddenContetBean.DataBean> beans;
    private String uuid;
    /**
     * Page size sent with each request and also used to decide whether load-more stays enabled.
     */
    private int pageSize = 10;

    public HiddenContentNewFragment() {
    }

    /**
     * Note the order: proTypeId is the browsing type and searchProTypeId is stored under TYPE.
     */
    public static HiddenContentNewFragment newInstance(long parent, String proTypeId,String searchProTypeId, long projectId, int isLeaf, String uuid) {
        HiddenContentNewFragment fragment = new HiddenContentNewFragment();
        Bundle args = new Bundle();
        args.putLong(ID, parent);
        args.putString(PROTYPEID, proTypeId);
        args.putLong(PROJECTID, projectId);
        args.putInt(LEAF, isLeaf);
        args.putString(TYPE, searchProTypeId);
        args.putString(UUID, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getLong(ID, -1);
            isLeaf = getArguments().getInt(LEAF, 0);
            searchProTypeId = getArguments().getString(TYPE);
            proTypeId = getArguments().getString(PROTYPEID);
            projectId = getArguments().getLong(PROJECTID, 0);
            uuid = getArguments().getString(UUID);
        }
        // Posted on every creation, children included, with type "nextPage" and this instance's
        // uuid; it is not sticky, so only subscribers registered at that moment receive it.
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
                // Every character typed triggers a refresh; replies for older text are discarded
                // in onNext.
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                break;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter and the click handler share this one list object; onNext mutates it in
        // place, so it must not be reassigned after this point.
        beans = new ArrayList<>();
        adapter = new HiddenContentNewAdapter(getActivity(),beans, new CommonViewHolder.onItemCommonClickListener(){

            @Override
            public void onItemClickListener(int position) {
                HiddenContetBean.DataBean bean = beans.get(position);
                if (bean.getIsleaf() == 0) {
                    if(bean.getName().equals("专业类型")){
                        // The item whose name equals the fixed label passes searchProTypeId as its
                        // browsing type; other items pass "0"; the child's projectId is always 0
                        // and its uuid comes from the item.
                        start(newInstance(bean.getId(), searchProTypeId,searchProTypeId, 0, bean.getIsleaf(), bean.getUuid()));
                    }else {
                        start(newInstance(bean.getId(), "0",searchProTypeId, 0,bean.getIsleaf(), bean.getUuid()));
                    }
                } else {
                    EventBean bean1 = new EventBean();
                    bean1.setFlag("hiddenContent");
                    bean1.setCommonBean(beans.get(position));
                    EventBus.getDefault().postSticky(bean1);
                    getActivity().finish();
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
        // Refreshing on each visibility change reloads the list when the user returns from a child
        // instance.
        onRefresh();
    }

    @Override
    protected void initList(final int requestDataType) {

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        // The body nests the filter under whereMap, e.g.
        // {"currentPage":"2","pageSize":"10","whereMap":{"id":5,"name":"",...}}; page values are
        // sent as strings.
        mp.put("currentPage", getPage() + "");
        mp.put("pageSize", pageSize + "");
        mp2.put("id", parentId);
        mp2.put("proTypeId", proTypeId);
        mp2.put("projectId", projectId);
        mp2.put("name", etQuery.getText().toString());
        // Captured so a reply can be matched against the text that produced it.
        final String query = etQuery.getText().toString();
        Observable<BaseBean> observable ;
        // A non-empty query switches to the search endpoint and overwrites proTypeId and projectId
        // with the search type and the application-wide project id; id and name stay as set above.
        if(!TextUtils.isEmpty(etQuery.getText().toString())){
            mp2.put("proTypeId", searchProTypeId);
            mp2.put("projectId", YBaseApplication.getProjectId());
            mp.put("whereMap", mp2);
            observable = service.lazyItemsByPageInfo(Utils.getRequestBody(mp));
        }else {
            mp.put("whereMap", mp2);
            observable = service.requestNewHiddenContent(Utils.getRequestBody(mp));
        }

        showDialog("加载中...");
        observable.subscribeOn(Schedulers.io()).compose(this.<BaseBean>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                missDialog();
                // Drops stale replies: if "ab" was sent and "abc" typed before its reply came
                // back, that reply is ignored and only the dialog is dismissed.
                if (!query.equals(etQuery.getText().toString())) {
                    return;
                }
                // Data is parsed only when RequestUtils.checkQuit returns true for this response;
                // its data holds a page object whose resultObject is the item array.
                if (RequestUtils.checkQuit(getActivity(),bean)) {
                    BaseListBean ls = JSON.parseObject(bean.getData(),BaseListBean.class);
                    List<HiddenContetBean.DataBean> list = JSON.parseArray(ls.getResultObject(), HiddenContetBean.DataBean.class);

                    // Types 0 and 1 replace the list, and type 2 appends the next page. A short
                    // page of type 2 turns load-more off.
                    switch (requestDataType) {
                        case REQUEST_INIT:
                        case REQUEST_REFRESH:
                            // Load-more is enabled only for a non-empty full page: 10 items enable
                            // it, while 7 or 0 disable it.
                            if (list.size() > 0 && list.size() % pageSize == 0) {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            // Clearing and refilling keeps the adapter's list reference valid.
                            beans.clear();
                            beans.addAll(list);
                            // Search results go out as "hiddenAdd" and browse results as
                            // "hiddenList"; each event carries only this page, and the adapter
                            // receives the query, or "" when browsing.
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
                        case REQUEST_LOAD:
                            // Only a short page disables further loading; exactly 10 items leave
                            // it on, so the next load may return an empty page.
                            if (list.size() < pageSize) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            // Both branches append the page; they differ only in the search name
                            // handed to the adapter.
                            if (!TextUtils.isEmpty(etQuery.getText().toString())) {
                                beans.addAll(list);
                                adapter.setSearchName(etQuery.getText().toString());
                            } else {
                                beans.addAll(list);
                                adapter.setSearchName("");
                            }
                            adapter.notifyDataSetChanged();
                            break;

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                missDialog();
                // Any network or parse error dismisses the dialog and shows a short toast, leaving
                // the current list as it was.
                Toast.makeText(getContext(),"数据加载失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                missDialog();
            }
        });
    }
}
