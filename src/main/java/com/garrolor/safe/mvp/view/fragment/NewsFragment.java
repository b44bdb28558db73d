/*
 * Shows message notifications for one includeTyps value in a RecyclerView with swipe refresh and
 * load-more, loading through MessageFragmentPresenter. Every load path sets pageCurrent and
 * isRefresh before calling the presenter, which answers through getMessage and missDialog.
 * getMessage clears the list only when isRefresh is set and otherwise appends, so the flag decides
 * between replacing and paging. The presenter and adapter are created in initData, and the
 * visibility and listener paths use both.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.RemindOrgBean;
import com.garrolor.safe.mvp.presenter.MessageFragmentPresenter;
import com.garrolor.safe.mvp.view.Iview.MessageFragmentView;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.LookBoardNotionAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//消息通知
public class NewsFragment extends BaseFragment implements MessageFragmentView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout layout;

    /**
     * Read from the arguments set by newInstance; the same value is wrapped in list_includeTyps
     * for the presenter.
     */
    private int includeTyps;

    private MessageFragmentPresenter presenter;
    private List<MessageBean.ResultObjectBean> list = new ArrayList<>();
    private LookBoardNotionAdapter adapter;
    private int pageCurrent = 1;
    private boolean isRefresh = false;


    /**
     * The presenter takes a list of types; this fragment always sends the single value from its
     * arguments.
     */
    private List<Integer> list_includeTyps = new ArrayList<>();

    public static NewsFragment newInstance(int includeTyps) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("includeTyps", includeTyps);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            includeTyps = getArguments().getInt("includeTyps");
            list_includeTyps.add(includeTyps);
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData(View view) {
        presenter = new MessageFragmentPresenter();
        presenter.attachView(this);
        initRefreshMore();
    }

    private void initRefreshMore() {
        layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                adapter.setEnableLoadMore(false);
                isRefresh = true;
                pageCurrent = 1;
                presenter.getMessage((RxAppCompatActivity) getActivity(), list_includeTyps, pageCurrent, 1);
            }
        });
        // An existing adapter is reused, so the list it already holds is kept.
        if (adapter == null) {
            adapter = new LookBoardNotionAdapter(R.layout.lookbroad_item_news, list, getContext());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                layout.setRefreshing(false);
                // A multiple of 10 rows is taken to mean more may follow, e.g. 20 rows ask for
                // page 3, while 23 rows end loading; an empty list also counts as a multiple.
                if (list.size() % 10 == 0) {
                    adapter.loadMoreEnd(true);
                    pageCurrent++;
                    presenter.getMessage((RxAppCompatActivity) getActivity(), list_includeTyps, pageCurrent, 1);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MessageDetailActivity.class);
                // Passes the tapped entry whole to the detail screen, which needs ResultObjectBean
                // to be Serializable.
                intent.putExtra("messageBean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //加载数据
        layout.setRefreshing(true);
        isRefresh = true;
        pageCurrent = 1;
        presenter.getMessage((RxAppCompatActivity) getActivity(), list_includeTyps, 1, 1);
    }

    @Override
    public void getMessage(List<MessageBean.ResultObjectBean> list_temp) {
        layout.setRefreshing(false);
        adapter.loadMoreComplete();
        if (isRefresh) {
            list.clear();
            isRefresh = false;
            adapter.setEnableLoadMore(true);
        }
        list.addAll(list_temp);
        adapter.notifyDataSetChanged();
    }

    /**
     * The presenter calls this when a load ends, failed or not, so it also stops the spinner.
     */
    @Override
    public void missDialog() {
        super.missDialog();
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }

    /**
     * Part of MessageFragmentView but not used by this screen.
     */
    @Override
    public void changeAddRemindOrg(RemindOrgBean bean) {

    }
}
