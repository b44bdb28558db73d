/*
 * Base activity for paged lists behind a SwipeToLoadLayout. A subclass hands its layout to
 * initRefresh or initRefresh2. The listeners installed there send each pull-down to onRefresh and
 * each pull-up to onLoadMore. Those set the page counter and then call the subclass's initList
 * with the request kind, and the subclass reads getPage for the page to fetch.
 */
package com.garrolor.safe.mvp.view.activity.base;

import android.os.Bundle;
import android.os.Handler;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garrolor.safe.util.ADIWebUtils;

public abstract class BaseListActivity extends BaseActivity {
    /**
     * REQUEST_INIT:初始化  REQUEST_REFRESH（下拉刷新) REQUEST_LOAD(上拉加载)
     */
    public  final static int REQUEST_INIT = 0;
    public  final static int REQUEST_REFRESH = 1;
    public  final static int REQUEST_LOAD = 2;

    private Handler mHandler = new Handler();
    private int mCurrentPage = 1;
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void loadViewLayout() {
    }

    /**
     * 初始化刷新控件
     */
    public void initRefresh(SwipeToLoadLayout layout) {
        swipeToLoadLayout = layout;
        //初始化刷新头
        swipeToLoadLayout.setRefreshHeaderView(ADIWebUtils.setRefreshHead(this));
        //初始化加载更多
        swipeToLoadLayout.setLoadMoreFooterView(ADIWebUtils.setLoadMoreFooter(this));
        // Each spinner is hidden a fixed 1000 ms after the request starts, whether or not the data
        // has arrived by then.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            //刷新方法
            onRefresh();
            mHandler.postDelayed(() -> swipeToLoadLayout.setRefreshing(false), 1000);
        });

        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            //加载方法
            onLoadMore();
            mHandler.postDelayed(() -> swipeToLoadLayout.setLoadingMore(false), 1000);
        });
    }

    /**
     * 初始化刷新控件
     * 不用自定义的刷新头
     * 用自带的刷新头
     */
    public void initRefresh2(SwipeToLoadLayout layout) {
        swipeToLoadLayout = layout;
        swipeToLoadLayout.setOnRefreshListener(() -> {
            //刷新方法
            onRefresh();
            mHandler.postDelayed(() -> swipeToLoadLayout.setRefreshing(false), 1000);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            //加载方法
            onLoadMore();
            mHandler.postDelayed(() -> swipeToLoadLayout.setLoadingMore(false), 1000);
        });
    }

    public void onRefresh() {
        mCurrentPage = 1;
        initList(REQUEST_REFRESH);
    }

    /**
     * Incremented before initList, so getPage already returns the page to fetch: starting from
     * page 1, two load-more gestures give 2 and then 3, and a refresh sets it back to 1.
     */
    public void onLoadMore() {
        mCurrentPage ++;
        initList(REQUEST_LOAD);
    }

    /**
     * Needs initRefresh or initRefresh2 to have run first, as only they set the layout field; a
     * null argument fails when it is unboxed.
     */
    public  void setLoadMore(Boolean isLoadMore){
        if(isLoadMore){
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    public  int getPage(){
        return mCurrentPage;
    }

    protected abstract void initList(int i);

}
