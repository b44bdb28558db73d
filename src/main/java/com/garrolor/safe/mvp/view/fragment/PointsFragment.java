/*
 * Shows a ranked list of people's point records in a vertical RecyclerView. The list comes in
 * through newInstance as a Serializable argument, is read back in onCreate and is then bound to a
 * PointsRankAdapter in initData.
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

public class PointsFragment extends BaseFragment {
    private List<UserPointRankPersonBean> list;
    private PointsRankAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static PointsFragment newInstance(List<UserPointRankPersonBean> bean) {
        PointsFragment fragment = new PointsFragment();
        Bundle args = new Bundle();
        // The cast needs the caller to pass a List that implements Serializable; onCreate reads it
        // back under the same "bean" key.
        args.putSerializable("bean", (Serializable) bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, list stays null, and that null is what initData hands to the
            // adapter.
            list = (List<UserPointRankPersonBean>) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initData(View view) {
        adapter = new PointsRankAdapter(R.layout.item_points, list, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
