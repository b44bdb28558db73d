/*
 * Lists a ranking handed over at creation: newInstance copies it into the argument Bundle under
 * "DATA", and prepareData reads it back and sets a Points_My_Adapter on the MyListView. The
 * fragment has to be built through newInstance, since prepareData reads getArguments without a
 * null check, and prepareData has to run after findView_AddListener has set mlv_rank.
 */
package com.garrolor.safe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.Points_My_Adapter;
import com.garrolor.safe.model.Point_Rank;
import com.garrolor.safe.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One month of a project's person ranking (努力之星 / 光荣之星), passed in at creation.
 */
public class Rank_ProjectFragment extends YBaseFragment {

    private MyListView mlv_rank;

    public static Fragment newInstance(List<Point_Rank> rankList) {
        Rank_ProjectFragment fragment = new Rank_ProjectFragment();
        Bundle bundle = new Bundle();
        // A null list becomes an empty one; the ArrayList copy is Serializable whatever List the
        // caller passed and no longer sees the caller's later changes.
        bundle.putSerializable("DATA", rankList == null ? new ArrayList<Point_Rank>() : new ArrayList<>(rankList));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_rank_project, container, false);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        mlv_rank = (MyListView) view.findViewById(R.id.mlv_rank);
    }

    @Override
    protected void prepareData() {
        List<Point_Rank> rankList = (List<Point_Rank>) getArguments().getSerializable("DATA");
        mlv_rank.setAdapter(new Points_My_Adapter(getActivity(), rankList));
    }
}
