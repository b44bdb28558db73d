/*
 * Browses a tree of check positions or hidden-trouble categories one level per fragment and
 * returns the chosen node to the caller. Each instance loads, page by page, the children of its
 * parentId. The request argument picks the endpoint: 2 calls hiddenTroubleLazy filtered by typeId,
 * and any other value calls requesNewCheckPosition filtered by proType. Tapping a node with
 * isLastNode 0 pushes a new instance for that node's id. Tapping any other node, or a row's select
 * text, posts a sticky EventRiskBean carrying request and the node, then finishes the hosting
 * activity. Arguments are read in onCreate, the adapter is built in onLazyInitView, and
 * onSupportVisible triggers onRefresh.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.garrolor.safe.mvp.model.bean.CheckRequestBean;
import com.garrolor.safe.mvp.model.bean.EventRiskBean;
import com.garrolor.safe.mvp.model.bean.RiskJCBWBean;
import com.garrolor.safe.mvp.model.bean.RiskListBean;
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

import retrofit2.Retrofit;

public class RiskHiddenContent2Fragment extends BaseListFragment {

    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private BaseQuickAdapter adapter;

    private String typeId;
    private int isLeaf;
    private String proTypeId;
    private long projectId;
    private long parentId;

    private String jsonData;
    private String searchProTypeId;
    private RiskListBean bean;
    private List<RiskJCBWBean> beans = new ArrayList<>();

    private String uuid;
    private boolean isFirst = true;
    private int pageSize = 10;
    /**
     * Chooses both the endpoint and the filter key in initList, and is copied into every posted
     * EventRiskBean and every child fragment so the whole drill-down keeps the same mode.
     */
    private int request = 0;

    /**
     * parentId arrives as an int and is later read back with getInt into the long field, so ids
     * beyond int range cannot be passed this way.
     */
    public static RiskHiddenContent2Fragment newInstance
            (String typeId, int parentId, int request) {
        RiskHiddenContent2Fragment fragment = new RiskHiddenContent2Fragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putInt("parentId", parentId);
        args.putInt("request", request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the list from the field initializer; the adapter built later in onLazyInitView
        // receives this instance.
        beans = new ArrayList<>();
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
            parentId = getArguments().getInt("parentId");
            request = getArguments().getInt("request");
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.risk_common_list;
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRefresh2(swipeToLoadLayout);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<RiskJCBWBean, BaseViewHolder>(R.layout.item_workposition, beans) {
            @Override
            protected void convert(BaseViewHolder helper, final RiskJCBWBean bean) {
                // The title falls back to checkPoint when name is null or empty.
                if (TextUtils.isEmpty(bean.getName())) {
                    helper.setText(android.R.id.text1, bean.getCheckPoint());
                } else {
                    helper.setText(android.R.id.text1, bean.getName());
                }
                // text2, the select control, is made visible in both branches. Only the drill-down
                // icon depends on isLastNode, and it is hidden when that value is 1.
                if (bean.getIsLastNode() == 1) {
                    helper.setVisible(android.R.id.icon, false);
                    helper.setVisible(android.R.id.text2, true);
                } else {
                    helper.setVisible(android.R.id.icon, true);
                    helper.setVisible(android.R.id.text2, true);
                }
                TextView tvSelect = helper.getView(android.R.id.text2);
                // The listener is reattached on every bind because rows are recycled; each time it
                // captures the bean currently bound to that row.
                tvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventRiskBean eventRiskBean = new EventRiskBean();
                        eventRiskBean.setRequest(request);
                        eventRiskBean.setRiskJCBWBean(bean);
                        // A sticky post stays in EventBus after this activity finishes, so a
                        // subscriber that registers afterwards still receives the selection.
                        EventBus.getDefault().postSticky(eventRiskBean);
                        getActivity().finish();
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RiskJCBWBean bean = beans.get(position);
                // Only isLastNode exactly 0 drills down; 1 or any other value is treated as a
                // selectable leaf. For example, tapping a node with id 57 and isLastNode 0 pushes
                // an instance whose request carries parentId 57.
                if (beans.get(position).getIsLastNode() == 0) {
                    start(newInstance(typeId, bean.getId(), request));
                } else {
                    EventRiskBean eventRiskBean = new EventRiskBean();
                    eventRiskBean.setRequest(request);
                    eventRiskBean.setRiskJCBWBean(beans.get(position));
                    EventBus.getDefault().postSticky(eventRiskBean);
                    getActivity().finish();
                }

            }
        });
        swipeTarget.setAdapter(adapter);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The current level is reloaded on each return to visibility, including when a pushed
        // child level is popped.
        onRefresh();
    }

    @Override
    protected void initList(final int requestDataType) {
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        new CheckRequestBean();
        Map<String, Object> mp = new HashMap<>();
        Map<String, Object> mp2 = new HashMap<>();
        mp.put("currentPage", "" + getPage());
        mp.put("pageSize", "" + pageSize);
        // parentId is put as a number while the other whereMap values are strings.
        mp2.put("projectId", "" + RelationUtils.getSingleTon().getProjectID());
        mp2.put("parentId", parentId);
        // In mode 2, typeId is always sent as typeId, even when it is null. In other modes it is
        // sent as proType only when it is non-empty. For example, an empty typeId in mode 1 sends
        // no type filter at all.
        if (request == 2) {
            mp2.put("typeId", typeId);
        } else {
            if (!TextUtils.isEmpty(typeId)) {
                mp2.put("proType", typeId);
            }

        }
        mp.put("whereMap", mp2);


        Observable<BaseBean> observable;
        // The same request test as above selects the endpoint, so the filter key and the service
        // always match.
        if (request == 2) {
            observable = service.hiddenTroubleLazy(Utils.getRequestBody(mp));
        } else {
            observable = service.requesNewCheckPosition(Utils.getRequestBody(mp));
        }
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
                        // A response that checkQuit rejects leaves the list and paging state
                        // untouched.
                        if (RequestUtils.checkQuit(getActivity(), bean)) {
                            BaseListBean ls = JSON.parseObject(bean.getData(), BaseListBean.class);
                            // The rows sit as a JSON array in resultObject, inside the JSON data
                            // string.
                            List<RiskJCBWBean> list = JSON.parseArray(ls.getResultObject(), RiskJCBWBean.class);
                            switch (requestDataType) {
                                case REQUEST_INIT:
                                case REQUEST_REFRESH:
                                    // With pageSize 10, a full page of 10 keeps load-more enabled
                                    // and 4 rows or an empty reply disable it.
                                    if (list.size() > 0 && list.size() % pageSize == 0) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // A refresh discards every loaded page and shows only the
                                    // first page again.
                                    beans.clear();
                                    beans.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case REQUEST_LOAD:
                                    // For example, 3 rows on a load-more call disable further
                                    // loading. A full 10 leaves it enabled until a later short or
                                    // empty page.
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
                        // On error only the dialog is closed and a toast is shown; existing rows
                        // remain.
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
