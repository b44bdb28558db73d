/*
 * Lists cranes in a RefreshRecyclerView built from five sample entries created in code, and opens
 * a detail screen for the tapped crane. loadViewLayout inflates the layout and binds
 * myRecyclerView. findView_AddListener sets the layout manager, load-more footer and fixed size,
 * and prepareData builds the list and adapter. Both later steps use myRecyclerView, so binding
 * must already have happened when they run.
 */
package com.garrolor.safe.newmodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.newmodule.activity.CraneDetailsActivity;
import com.garrolor.safe.newmodule.adapter.RecyCraneAdapter;
import com.garrolor.safe.newmodulemodel.CraneBean;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CraneListFragment extends YBaseFragment {
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    private RecyCraneAdapter mydapter;
    private LinearLayoutManager mLayoutManager;
    private List<CraneBean> wbstwoLists;
    private boolean isDwonRefreshing = false;
    private YBaseApplication myapplication;
    private YBaseActivity mybaseActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rl_place;
    /**
     * The arguments bundle is empty, and nothing in this class reads from it.
     */
    public static  CraneListFragment  getInstance() {
        CraneListFragment  fragment = new  CraneListFragment ();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        //加载布局
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_crane_list, container, false);
        rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
        // ButterKnife.bind fills myRecyclerView from the freshly inflated view, and the later
        // setup steps depend on that.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void findView_AddListener() {
        myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {

            }
        });
        // The host activity must be a YBaseActivity, or this cast throws ClassCastException.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        mLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        /**
         * 设置加载更多资源
         */
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        //设置固定大小
        myRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void prepareData() {
        initata();

    }

    /**
     * 初始化吊车示例数据
     */

    private void initata() {

        wbstwoLists = new ArrayList<>();
        // The first constructor value is the state that getState returns in the click handler.
        // Here two entries use 1 and three use 0.
        CraneBean  bean1 = new CraneBean(1,"塔式吊车","Pc-85125","1#作业区");
        CraneBean  bean2 = new CraneBean(1,"塔式吊车","Pc-85452","2#作业区");
        CraneBean  bean3 = new CraneBean(0,"塔式吊车","Pc-85105","2#作业区");
        CraneBean  bean4 = new CraneBean(0,"塔式吊车","Pc-45115","5#作业区");
        CraneBean  bean5 = new CraneBean(0,"塔式吊车","Pc-45185","7#作业区");
        wbstwoLists.add(bean1);
        wbstwoLists.add(bean2);
        wbstwoLists.add(bean3);
        wbstwoLists.add(bean4);
        wbstwoLists.add(bean5);
        // The adapter and the click handler share wbstwoLists, so a click position indexes the
        // crane that was shown in that row.
        mydapter = new RecyCraneAdapter(wbstwoLists, getActivity());
        myRecyclerView.setAdapter(mydapter);
        mydapter.setOnItemClickListener(new RecyCraneAdapter.OnrecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // States 0 and 1 both open CraneDetailsActivity with the tapped bean as a
                // Serializable "bean" extra. Any other state falls through the switch and does
                // nothing.
                switch (wbstwoLists.get(position).getState()) {
                    case 0:
                        Intent it = new Intent(getActivity(), CraneDetailsActivity.class);
                        it.putExtra("bean", (Serializable) wbstwoLists.get(position));
                        getActivity().startActivity(it);
                        break;
                    case 1:
                        Intent it1 = new Intent(getActivity(), CraneDetailsActivity.class);
                        it1.putExtra("bean", (Serializable) wbstwoLists.get(position));
                        getActivity().startActivity(it1);
                        break;
                }
            }
        });
    }
}
