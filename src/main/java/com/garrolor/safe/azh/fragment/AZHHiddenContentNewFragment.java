package com.garrolor.safe.azh.fragment;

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

public class AZHHiddenContentNewFragment extends BaseListFragment {

    private long parentId;//上个页面的id（一级分类的时候是0）
    private int isLeaf;//是否为叶子.0.不是 1.是
    /**
     * These Bundle keys are written by newInstance and read back in onCreate. TYPE carries
     * searchProTypeId, not proTypeId.
     */
    private static final String ID = "PARENTID";
    private static final String LEAF = "ISLEAF";
    private static final String TYPE = "TYPE";
    private static final String PROTYPEID = "PROTYPEID";
    private static final String PROJECTID = "PROJECTID";
    private static final String UUID = "UUID";

    private String searchProTypeId;
    private String proTypeId;
    private String uuid;

    private long projectId;//项目id
    private HiddenContentNewAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place: cleared and refilled on a first page,
     * appended to on load-more.
     */
    private List<HiddenContetBean.DataBean> beans;
    Unbinder unbinder;
    private boolean isFirst = true;
    /**
     * This value is sent as the page size and also decides whether load-more stays on, since only
     * a full page suggests more data.
     */
    private int pageSize = 10;


    /**
     * @param parentId        父级分类的id
     * @param proTypeId       隐患的类型id
     * @param searchProTypeId 搜索时使用的类型id
     * @param projectId       项目id
     * @param isLeaf          是否是叶子节点
     * @param uuid            下级uuid
     */
    public static AZHHiddenContentNewFragment newInstance(long parentId, String proTypeId, String searchProTypeId, long projectId, int isLeaf, String uuid) {
        AZHHiddenContentNewFragment fragment = new AZHHiddenContentNewFragment();
        Bundle args = new Bundle();
        args.putLong(AZHHiddenContentNewFragment.ID, parentId);
        args.putString(PROTYPEID, proTypeId);
        args.putLong(PROJECTID, projectId);
        args.putInt(AZHHiddenContentNewFragment.LEAF, isLeaf);
        // The search type id is stored under the TYPE key, which onCreate reads into
        // searchProTypeId.
        args.putString(TYPE, searchProTypeId);
        args.putString(UUID, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults apply only when a key is absent. newInstance sets them all, but with no
        // arguments at all, parentId stays 0 and the id filter is left out of requests.
        if (getArguments() != null) {
            parentId = getArguments().getLong(ID, -1);
            isLeaf = getArguments().getInt(LEAF, 0);
            searchProTypeId = getArguments().getString(TYPE);
            proTypeId = getArguments().getString(PROTYPEID);
            projectId = getArguments().getLong(PROJECTID, 0);
            uuid = getArguments().getString(UUID);
        }
        // Every time an instance is created, it posts a "nextPage" event carrying its uuid. This
        // uuid is null if no arguments were given.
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
                // Each keystroke triggers a refresh, so several requests can be in flight at once.
                // onNext discards any reply whose query no longer matches the box.
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.search_clear)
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
        // beans and the adapter are first created here, so initList must not run before the lazy
        // init.
        beans = new ArrayList<>();
        adapter = new HiddenContentNewAdapter(getActivity(), beans, new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                HiddenContetBean.DataBean bean = beans.get(position);
                // Only non-leaf items open a deeper level, always with project id 0. An item named
                // "专业类型" passes searchProTypeId as its type id; any other item passes "0".
                if (bean.getIsleaf() == 0) {
                    if (bean.getName().equals("专业类型")) {
                        start(AZHHiddenContentNewFragment.newInstance(bean.getId(), searchProTypeId, searchProTypeId, 0, bean.getIsleaf(), bean.getUuid()));
                    } else {
                        start(AZHHiddenContentNewFragment.newInstance(bean.getId(), "0", searchProTypeId, 0, bean.getIsleaf(), bean.getUuid()));
                    }

                } else {
                    // The event is sticky, so a subscriber that registers after this activity
                    // finishes still receives the chosen item.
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
        // The list reloads on every return to visibility, for example after backing out of a child
        // level.
        onRefresh();
    }

    @Override
    protected void initList(final int requestDataType) {

        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", getPage() + "");
        mp.put("pageSize", pageSize + "");
        // A top-level page (parentId 0) sends no id filter. Any other value, including -1, is sent
        // as "id".
        if (parentId != 0)
            mp2.put("id", parentId);
        mp2.put("proTypeId", proTypeId);
        mp2.put("projectId", projectId);
        mp2.put("name", etQuery.getText().toString());
        // The text is captured at send time so onNext can tell whether the reply still matches
        // what is typed.
        final String query = etQuery.getText().toString();
        Observable<BaseBean> observable;
        // A non-empty query switches to the search endpoint. It overwrites proTypeId with
        // searchProTypeId and projectId with the application's project id, replacing this level's
        // values.
        if (!TextUtils.isEmpty(etQuery.getText().toString())) {
            mp2.put("proTypeId", searchProTypeId);
            mp2.put("projectId", YBaseApplication.getProjectId());
            // The filters travel nested under "whereMap", beside the paging fields currentPage and
            // pageSize.
            mp.put("whereMap", mp2);
            observable = service.azhSearchItemsByPageInfo(Utils.getRequestBody(mp));
        } else {
            mp.put("whereMap", mp2);
            observable = service.azhLazyItemsByPageInfo(Utils.getRequestBody(mp));
        }
        // The loading dialog is dismissed in onNext, onError and onComplete, so every way the
        // request ends closes it.
        showDialog("加载中...");
        observable.subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean result) {
                        missDialog();
                        // Example: typing "ab" then "abc" sends two requests. The "ab" reply
                        // arrives while the box reads "abc", so it is ignored.
                        if (!query.equals(etQuery.getText().toString())) {
                            return;
                        }
                        if (RequestUtils.checkQuit(getActivity(), result)) {
                            // The data field holds a BaseListBean as JSON, and its resultObject
                            // holds the item array as JSON in turn.
                            BaseListBean ls = JSON.parseObject(result.getData(), BaseListBean.class);
                            List<HiddenContetBean.DataBean> list = JSON.parseArray(ls.getResultObject(), HiddenContetBean.DataBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // A full page keeps load-more on: 10 items gives 10 % 10 == 0
                                    // → enabled, 7 items → disabled, and so does an empty page.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // A first page replaces all items. Subscribers get only this
                                    // page, as "hiddenAdd" when searching and as "hiddenList"
                                    // otherwise.
                                    beans.clear();
                                    beans.addAll(list);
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
                                    // Load-more only appends and posts no event. The load-more
                                    // switch stays as the last first page left it.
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
                        missDialog();
                        // Any request error gives the same short "数据加载失败" toast and leaves the
                        // current items unchanged.
                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });

    }
}
