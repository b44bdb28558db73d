/*
 * A searchable, paged list of hierarchical hidden-content items fetched from the AZB service,
 * where tapping a non-leaf item pushes a new instance of this fragment for that item's children.
 * Creation arguments travel through the Bundle built in newInstance and are read back in onCreate.
 * Each time the fragment becomes visible, and on every edit of the query box, onRefresh is called;
 * initList then picks a search or browse endpoint, fills the list shared with the adapter, and
 * posts the loaded page on EventBus for other screens.
 */
package com.garrolor.safe.azh.fragment;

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

public class AZHHiddenContentNewFragment2 extends BaseListFragment {

    /**
     * Bundle keys shared by newInstance and onCreate; the value stored under the PARENTID key
     * becomes parentId, and the value under TYPE becomes searchProTypeId.
     */
    private static final String ID = "PARENTID";
    private static final String PROTYPEID = "PROTYPEID";
    private static final String PROJECTID = "PROJECTID";
    private static final String LEAF = "ISLEAF";
    private static final String TYPE = "TYPE";
    private static final String UUID = "UUID";
    Unbinder unbinder;
    @BindView(R.id.et_query)
    EditText etQuery;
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
    Unbinder unbinder1;
    @BindView(R.id.bt_finish)
    Button btFinish;


    private List<HiddenContetBean.DataBean> beans;
    private HiddenContentNewAdapter2 adapter;
    /**
     * Defaults to -1 when the arguments carry no parent id.
     */
    private long parentId;
    /**
     * Sent as the filter type for browse requests only; search requests replace it with
     * searchProTypeId.
     */
    private String proTypeId;
    private String searchProTypeId;
    private long projectId;
    private int isLeaf;
    private String jsonData;
    private boolean isFirst = true;
    /**
     * Sent as the page size, and also used in onNext to decide whether another page may exist.
     */
    private int pageSize = 10;
    private String uuid;

    /**
     * The type argument is stored under the TYPE key and is the same value that children receive
     * as their search type, so one search type is handed down through the whole hierarchy.
     */
    public static AZHHiddenContentNewFragment2 newInstance(long id, String proTypeId, String type, long projectId, int isLeaf, String uuid) {
        AZHHiddenContentNewFragment2 fragment = new AZHHiddenContentNewFragment2();
        Bundle args = new Bundle();
        args.putLong(ID, id);
        args.putString(PROTYPEID, proTypeId);
        args.putLong(PROJECTID, projectId);
        args.putInt(LEAF, isLeaf);
        args.putString(TYPE, type);
        args.putString(UUID, uuid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getLong(ID,-1);
            isLeaf = getArguments().getInt(LEAF,0);
            searchProTypeId = getArguments().getString(TYPE);
            proTypeId = getArguments().getString(PROTYPEID);
            projectId = getArguments().getLong(PROJECTID,0);
            uuid = getArguments().getString(UUID);

        }

        // Posted after the arguments are read so the event carries this level's uuid. Without
        // arguments the uuid is still null when it is posted, and the event goes out each time the
        // fragment is created.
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

    /**
     * Every character change triggers onRefresh, so each keystroke sends a request; responses for
     * older text are discarded in onNext by comparing against the captured query.
     */
    private void initEditText() {
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.bt_finish, R.id.search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // The "btFinish" string is posted before the activity finishes, so subscribers are
                // notified before it closes. The search_clear case does nothing.
                EventBus.getDefault().post("btFinish");
                getActivity().finish();
                break;
            case R.id.search_clear:
                break;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        btFinish.setVisibility(View.VISIBLE);

        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // This one list instance is shared by reference with the adapter; initList only clears and
        // appends to it, so notifyDataSetChanged is enough to redraw. initList's callback relies
        // on beans and adapter created here.
        beans = new ArrayList<>();

        adapter = new HiddenContentNewAdapter2(getActivity(), beans, new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {

                HiddenContetBean.DataBean tb = beans.get(position);
                // Only items with isleaf 0 open a child level; taps on leaf items are ignored. The
                // child always gets projectId 0.
                if (tb.getIsleaf() == 0) {
                    // An item named exactly 专业类型 passes searchProTypeId down as the child's
                    // proTypeId; every other item passes "0".
                    if (tb.getName().equals("专业类型")){
                        start(AZHHiddenContentNewFragment2.newInstance(tb.getId(), searchProTypeId ,searchProTypeId,
                                0, tb.getIsleaf(),tb.getUuid()));
                    }else {
                        start(AZHHiddenContentNewFragment2.newInstance(tb.getId(), "0",
                                searchProTypeId, 0, tb.getIsleaf(),tb.getUuid()));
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
        // Reloads each time the fragment becomes visible again, for example when returning from a
        // child level.
        onRefresh();

    }

    @Override
    protected void initList(final int requestDataType) {

        // Builds a fresh Retrofit client and service for every request.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON,true);
        AzbService service = retrofit.create(AzbService.class);
        Observable<BaseBean> observable = null;

        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();

        // Paging values are sent as strings; getPage comes from BaseListFragment and selects the
        // page for the request type.
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        mp2.put("id", parentId);
        mp2.put("proTypeId", proTypeId);
        mp2.put("projectId", projectId);
        // The name filter is always sent, as an empty string when nothing is typed.
        mp2.put("name", etQuery.getText().toString());
        // Snapshot of the query at request time, used later to reject responses that no longer
        // match the text box.
        final String query = etQuery.getText().toString();
        // With a query, proTypeId and projectId are overwritten with searchProTypeId and the
        // application's current project, and lazyItemsByPageInfo is called; without one,
        // azhLazyItemsByPageInfo uses this level's own parent, type and project.
        if (!TextUtils.isEmpty(etQuery.getText().toString())) {
            mp2.put("proTypeId", searchProTypeId);
            mp2.put("projectId", YBaseApplication.getProjectId());
            mp.put("whereMap", mp2);
            observable = service.lazyItemsByPageInfo(Utils.getRequestBody(mp));
        } else {
            mp.put("whereMap", mp2);
            observable = service.azhLazyItemsByPageInfo(Utils.getRequestBody(mp));
        }

        showDialog("加载中...");
        // The request runs on the io scheduler, the result is handled on the main thread, and
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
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
                        // Drops stale results: if the user typed "a" then "ab", a response for "a"
                        // arriving after the second keystroke no longer matches the box and is
                        // ignored. The dialog has already been dismissed at this point.
                        if (!query.equals(etQuery.getText().toString())) {
                            return;
                        }
                        // Parsing runs only when RequestUtils.checkQuit accepts the response; the
                        // data field is a JSON string whose resultObject holds the item array.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<HiddenContetBean.DataBean> list = JSON.parseArray(ls.getResultObject(), HiddenContetBean.DataBean.class);

                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load-more stays on only when the page is non-empty and its
                                    // size is a multiple of pageSize: 10 or 20 items enable it,
                                    // while 7 or 0 items disable it.
                                    if (!list.isEmpty() && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }

                                    // Init and refresh replace the whole list contents rather than
                                    // appending.
                                    beans.clear();
                                    beans.addAll(list);
                                    // A search result is announced as "hiddenAdd" and a browse
                                    // result as "hiddenList"; both events carry only this page's
                                    // items, and the adapter receives the current query text or an
                                    // empty string.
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
                                // Loading more appends the page without posting any event and
                                // without changing the load-more flag set by the last refresh.
                                case REQUEST_LOAD:
                                    beans.addAll(list);
                                    if (!TextUtils.isEmpty(etQuery.getText().toString())) {
                                        adapter.setSearchName(etQuery.getText().toString());
                                    } else {
                                        adapter.setSearchName("");
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and a toast is shown, leaving the
                        // current list unchanged.
                        missDialog();
                        Toast.makeText(getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed here as well as in onNext, so a successful request
                        // closes it twice.
                        missDialog();
                    }
                });
    }
}
