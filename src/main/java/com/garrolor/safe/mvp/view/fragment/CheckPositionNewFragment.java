/*
 * Shows one level of the check-position tree as a paged, pull-to-refresh list, with name filtering
 * done by the server. Each query change and each return to visibility calls onRefresh. initList
 * performs a request: it sends the page, page size, project id, parent id and query text, then
 * replaces or extends beans according to requestDataType. A row tap records the row in
 * SelectAllWbsDao and pushes a new instance for its children. A tap on the row's inner view
 * records it, posts it as a sticky EventBean flagged "checkPosition", and finishes the activity.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;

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
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.CheckRequestBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.EventParamBean;
import com.garrolor.safe.mvp.model.dao.SelectAllWbsDao;
import com.garrolor.safe.mvp.view.activity.base.BaseListFragment;
import com.garrolor.safe.mvp.view.adapter.CheckPositionListAdapter;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;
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
 * 检查部位选择
 */
public class CheckPositionNewFragment extends BaseListFragment {

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    private static final String ID = "PARENTID";
    private static final String LEAF = "ISLEAF";
    private static final String ISLELECT = "ISLELECT";
    private static final String NOSEARCH = "NOSEARCH";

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

    private SelectAllWbsDao dao;

    private long parentId = 0;
    private int isLeaf;
    private boolean isFirst = true;
    private boolean noSearch = false;
    /**
     * Rows requested per page; also the threshold that decides whether another page may exist.
     */
    private int pageSize = 10;
    /**
     * Passed to the adapter and to every child instance, so the whole drill-down shares it. It
     * stays true only when there are no arguments at all, because Bundle.getBoolean returns false
     * for a missing key.
     */
    boolean isSelect = true;

    private String jsonData;

    private CheckPositionListAdapter adapter;

    /**
     * Rows backing the adapter. The list is created in onLazyInitView and afterwards only cleared
     * or appended to, so the adapter keeps the same list object.
     */
    private List<CheckPositionBean.DataBean> beans;

    /**
     * param1 is the id whose children the new fragment lists; isSelect is carried into its
     * adapter.
     */
    public static CheckPositionNewFragment newInstance(long param1, int isLeaf, boolean isSelect) {
        CheckPositionNewFragment fragment = new CheckPositionNewFragment();
        Bundle args = new Bundle();
        args.putLong(ID, param1);
        args.putInt(LEAF, isLeaf);
        args.putBoolean(ISLELECT, isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each drill-down tap and each selection calls addWbs on this dao with the row's id and
        // name.
        dao = SelectAllWbsDao.getInstance();
        if (getArguments() != null) {
            parentId = getArguments().getLong(ID, 0);
            isLeaf = getArguments().getInt(LEAF, 0);
            isSelect = getArguments().getBoolean(ISLELECT);
        }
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
     * Builds the request: currentPage and pageSize as strings at the top level, plus a whereMap
     * holding the project id as a string, parentId as a long, and the untrimmed query text as
     * name.
     */
    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);

        AzbService service = retrofit.create(AzbService.class);
        CheckRequestBean bean_requst = new CheckRequestBean();

        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", getPage() + "");
        mp.put("pageSize", pageSize + "");
        mp2.put("projectId", RelationUtils.getSingleTon().getProjectID() + "");
        mp2.put("parentId", parentId);
        mp2.put("name", etQuery.getText().toString());
        mp.put("whereMap", mp2);

        Observable<BaseBean> observable = service.requesNewCheckPosition(Utils.getRequestBody(mp));
        showDialog("加载中...");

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
                        // Rows are handled only when RequestUtils.checkQuit accepts the response.
                        // The data is parsed as a BaseListBean whose resultObject holds the row
                        // array.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            List<CheckPositionBean.DataBean> list = JSON.parseArray(ls.getResultObject(), CheckPositionBean.DataBean.class);
                            switch (requestDataType) {
                                // refresh
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // Load-more stays on only when the page is full. With pageSize
                                    // 10, 10 items enable it and 7 disable it. An empty page
                                    // disables it.
                                    if (list.size() > 0 && list.size() % pageSize == 0)
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    else swipeToLoadLayout.setLoadMoreEnabled(false);
                                    // Init and refresh replace all rows, but the list object
                                    // itself stays the same for the adapter.
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                // load more
                                case REQUEST_LOAD:
                                    // A page shorter than pageSize is the last one and disables load-more.
                                    if (list.size() < pageSize)
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    // Load-more appends the page after the rows already shown.
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        // Errors only show a toast; the rows and the load-more state are left as
                        // they were.
                        Toast.makeText(getContext(), "数据加载中...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });
    }

    /**
     * 初始化editview
     */
    private void initEditText() {
        // Every text change triggers a refresh, so the server is queried once per keystroke with
        // the current text.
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


    /**
     * Creates beans and the adapter, then hands the swipe layout to initRefresh2. initList writes
     * into beans and adapter, so this must have run before any result arrives.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        beans = new ArrayList<>();
        adapter = new CheckPositionListAdapter(getActivity(), beans, isSelect,
                new CommonViewHolder.onItemCommonClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // A row tap always descends, whatever the row's last-node flag; the flag
                        // is only passed on to the child instance.
                        CheckPositionBean.DataBean bean = beans.get(position);
                        dao.addWbs(bean.getId(), bean.getName());
                        start(newInstance(bean.getId(), bean.getIsLastNode(), isSelect));
                    }

                    @Override
                    public void onItemLongClickListener(int position) {

                    }
                }
                , new CheckPositionListAdapter.OnViewClickListener() {
            @Override
            public void onViewClickListener(int position) {
                EventBean bean = new EventBean();
                bean.setFlag("checkPosition");
                bean.setCommonBean(beans.get(position));
                // The chosen row is stored in the dao before the sticky event is posted and the
                // activity is finished.
                dao.addWbs(beans.get(position).getId(), beans.get(position).getName());
                EventBus.getDefault().postSticky(bean);
                getActivity().finish();
            }
        });
        swipeTarget.setAdapter(adapter);

        initRefresh2(swipeToLoadLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, it broadcasts its parentId as a non-sticky
        // EventParamBean of type "parentid" and then reloads the list.
        EventParamBean eventParamBean = new EventParamBean();
        eventParamBean.setParam(parentId + "");
        eventParamBean.setType("parentid");
        EventBus.getDefault().post(eventParamBean);

        onRefresh();
    }

}
