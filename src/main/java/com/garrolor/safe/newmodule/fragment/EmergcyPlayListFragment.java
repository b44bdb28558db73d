/*
 * Shows a list of emergency drills in a RefreshRecyclerView that is set up for load-more with a
 * loading footer. findView_AddListener configures the list and reads the application object from
 * the hosting activity. prepareData fills a RecyclerView adapter with four fixed CraneBean
 * entries. Both methods use myRecyclerView, which loadViewLayout binds.
 */
package com.garrolor.safe.newmodule.fragment;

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
import com.garrolor.safe.newmodule.adapter.RecyEmgercyAdapter;
import com.garrolor.safe.newmodulemodel.CraneBean;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EmergcyPlayListFragment extends YBaseFragment {
    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;
    @BindView(R.id.my_recycler_view)
    RefreshRecyclerView myRecyclerView;
    private RelativeLayout rl_place;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private RecyEmgercyAdapter mydapter;
    private List<CraneBean> wbstwoLists;
    private boolean isDwonRefreshing = false;

    public static EmergcyPlayListFragment getInstance() {
        EmergcyPlayListFragment fragment = new EmergcyPlayListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // The layout must contain my_recycler_view, because the bind call below requires it, and
        // rl_place, which is cast to RelativeLayout.
        view = inflater.inflate(R.layout.fragment_crane_list, container, false);
        rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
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

        // The cast throws ClassCastException unless the host activity is a YBaseActivity. That
        // activity's application field is kept in myapplication.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        mLayoutManager = new LinearLayoutManager(getActivity());    //设置布局管理器
        myRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerView.setLoadMoreEnable(true);
        myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
        // setHasFixedSize tells RecyclerView that changes to its items will not change its own
        // size, so it can skip laying itself out again.
        myRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void prepareData() {
        initata();
    }

    private void initata() {
        wbstwoLists = new ArrayList<>();
        // Each entry takes an int, a drill name, a time text and a place. The int is 0 for the
        // first two entries and 1 for the last two.
        CraneBean danOne = new CraneBean(0, "特种设备事故应急救援演练", "09.15 12:20", "示范基地");
        CraneBean danTwo = new CraneBean(0, "火灾事故应急救援演练", "09.15 17:20", "示范基地");
        CraneBean danThree = new CraneBean(1, "停电事故应急救援演练", "09.22 12:20", "示范基地");
        CraneBean danFour = new CraneBean(1, "交通事故应急救援演练", "09.27 12:20", "示范基地");
        wbstwoLists.add(danOne);
        wbstwoLists.add(danTwo);
        wbstwoLists.add(danThree);
        wbstwoLists.add(danFour);


        // The adapter gets the list in insertion order, so the four drills appear in the order
        // they were added.
        mydapter = new RecyEmgercyAdapter(wbstwoLists, getActivity());
        myRecyclerView.setAdapter(mydapter);
    }
}
