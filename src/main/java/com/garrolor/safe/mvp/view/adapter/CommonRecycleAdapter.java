/*
 * Turns a list of beans into RecyclerView rows of one layout: onCreateViewHolder inflates layoutId
 * into a CommonViewHolder, and onBindViewHolder passes the bean at that position to the subclass's
 * bindData. Count and rows are read from dataList each time the RecyclerView asks, so they follow
 * whatever list the field holds.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout: subclasses only bind a bean to a CommonViewHolder.
 * The list is the caller's, so changes to it show after notifyDataSetChanged.
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context context;
    protected List<T> dataList;
    private int layoutId;
    private final LayoutInflater inflater;

    public CommonRecycleAdapter(Context context) {
        // Starts with an empty list, so getItemCount is 0 until dataList is filled.
        this(context, new ArrayList<T>(), 0);
    }

    public CommonRecycleAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        View itemView = inflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindData(holder, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    protected abstract void bindData(CommonViewHolder holder, T data);
}
