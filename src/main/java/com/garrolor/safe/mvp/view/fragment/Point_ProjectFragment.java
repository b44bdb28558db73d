/*
 * newInstance stores the ranking list in the fragment arguments. onCreate reads it back, and by
 * the Fragment lifecycle that happens before the view exists. initData then lays the rows out
 * vertically with PointsRankAdapter, passing true as its flag.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.PointsRankAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the project points screen's honour or strive ranking (this month or last month),
 * shown with the project variant of PointsRankAdapter.
 */
public class Point_ProjectFragment extends BaseFragment {
    /**
     * Restored from the arguments in onCreate, and stays null when no arguments were set.
     */
    private List<UserPointRankPersonBean> list;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static Point_ProjectFragment newInstance(List<UserPointRankPersonBean> bean) {
        Point_ProjectFragment fragment = new Point_ProjectFragment();
        Bundle args = new Bundle();
        // The cast requires a Serializable list such as ArrayList. Any other list throws
        // ClassCastException here.
        args.putSerializable("bean", (Serializable) bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast that trusts the list newInstance stored under "bean".
            list = (List<UserPointRankPersonBean>) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initData(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is handed over without a copy.
        recyclerView.setAdapter(new PointsRankAdapter(R.layout.item_points, list, getContext(), true));
    }
}
